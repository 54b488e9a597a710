/*
 * Fetches a page of recharge records on a worker thread and posts 105 when isMore marks a
 * load-more request, otherwise 100. The result is cleared first, so a failed fetch reaches the
 * handler as null.
 */
package com.talredex.view;

import com.talredex.dao.RechargeDao;

class RechargeRecordLoader implements Runnable {
	final RechargeRecordActivity activity;

	RechargeRecordLoader(RechargeRecordActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		activity.backupRecordParams = null;
		try {
			activity.backupRecordParams = RechargeDao.getRechargeList(activity.recordParams);
		} catch (Exception e) {
			e.printStackTrace();// 记录日志
		}
		// 发送消息
		if(RechargeRecordActivity.isMore) {
			activity.handler.sendEmptyMessage(105);
		} else {
			activity.handler.sendEmptyMessage(100);
		}
	}
}
