/*
 * Loads the tour detail for tourInfo on a worker thread and always posts 100. If the call throws,
 * tourIntroInfo is left as it was.
 */
package com.talredex.view;

import com.talredex.dao.TourDao;

class TourIntroduceLoader implements Runnable {
	final TourIntroduceActivity activity;

	TourIntroduceLoader(TourIntroduceActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// 加载旅游介绍
			activity.tourIntroInfo = TourDao.getGoodsDetail(activity.tourInfo);
		} catch (Exception e) {
			e.printStackTrace();// 记录日志
		}
		// 发送消息
		activity.handler.sendEmptyMessage(100);
	}
}
