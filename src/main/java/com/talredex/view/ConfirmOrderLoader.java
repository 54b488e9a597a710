/*
 * Loads data for the order being confirmed on a worker thread and then always posts code 100.
 * orderType picks ticket, hotel or tour data.
 */
package com.talredex.view;

import com.talredex.dao.HotelDao;
import com.talredex.dao.TicketDao;
import com.talredex.dao.TourDao;

class ConfirmOrderLoader implements Runnable {
	final ConfirmOrderActivity activity;

	ConfirmOrderLoader(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// An orderType other than these three changes no field, yet code 100 is still sent.
			if (activity.orderType.equals("ticket")) {
				// 门票
				activity.ticketCalendarInfo = TicketDao.getGoodsType(activity.ticketInfo);
			} else if (activity.orderType.equals("hotel")) {
				// 住店
				activity.hotelCalendarInfo = HotelDao.getHotelDetail(activity.hotelInfo);
			} else if (activity.orderType.equals("tour")) {
				// 旅游
				activity.tourCalendarInfo = TourDao.getGoodsType(activity.tourInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();// 记录日志
		}
		
		// 发送消息
		activity.uiHandler.sendEmptyMessage(100);
	}
}
