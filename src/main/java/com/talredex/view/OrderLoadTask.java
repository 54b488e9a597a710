/*
 * Creates an order on a worker thread for the product kind in activity.type, stores the returned
 * order number in orderNum, and always posts code 100 to mHandler, where an orderNum of 0 counts
 * as failure.
 */
package com.talredex.view;

import com.talredex.dao.HotelDao;
import com.talredex.dao.TicketDao;
import com.talredex.dao.TourDao;

class OrderLoadTask implements Runnable {
	/** 活动对象. */
	final OrderPaymentActivity activity;

	/**
	 * 构造函数.
	 *
	 * @param orderPaymentActivity 主活动
	 */
	OrderLoadTask(final OrderPaymentActivity orderPaymentActivity) {
		activity = orderPaymentActivity;
	}

	@Override
	public void run() {
		try {
			// Only "ticket", "hotel" and "tour" create an order; any other type, or a thrown
			// exception, leaves orderNum at its earlier value.
			if (activity.type.equals("ticket")) {
				activity.orderNum = TicketDao.doOrder(activity.ticketOrder);
			} else if (activity.type.equals("hotel")) {
				activity.orderNum = HotelDao.createHotelOrder(activity.hotelOrder);
			} else if (activity.type.equals("tour")) {
				activity.orderNum = TourDao.placeOrder(activity.tourOrder);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		activity.mHandler.sendEmptyMessage(100);
	}

}
