/*
 * Loads the scenic spot detail for ticketInfo on a worker thread and always posts 100. If the call
 * throws, ticketIntroInfo keeps its earlier value.
 */
package com.talredex.view;

import com.talredex.dao.TicketDao;

class TicketIntroduceLoader implements Runnable {
	final TicketIntroduceActivity activity;

	TicketIntroduceLoader(TicketIntroduceActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// 加载景点介绍
			activity.ticketIntroInfo = TicketDao.getGoodsDetail(activity.ticketInfo);
		} catch (Exception e) {
			e.printStackTrace();// 记录日志
		}
		// 发送消息
		activity.handler.sendEmptyMessage(100);
	}
}
