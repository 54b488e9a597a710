/*
 * Pool task that fetches the details for activity.hotel into hotelDetail and always sends message
 * 100; a failed fetch leaves hotelDetail unchanged.
 */
package com.talredex.view;

import com.talredex.dao.HotelDao;

class HotelLoadTask implements Runnable {
	final HotelIntroduceActivity activity;

	HotelLoadTask(HotelIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.hotelDetail = HotelDao.getHotelDetail(activity.hotel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.handler.sendEmptyMessage(100);
	}
}
