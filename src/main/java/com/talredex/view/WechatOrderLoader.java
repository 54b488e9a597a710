/*
 * Requests WeChat pay parameters for backupParams on a worker thread, then always posts 102 so
 * QuickRechargeHandler can sign and send the request.
 */
package com.talredex.view;

import com.talredex.dao.PayDao;

class WechatOrderLoader implements Runnable {
	final QuickRechargeActivity activity;

	WechatOrderLoader(QuickRechargeActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// 加载微信商户信息
			activity.rechargeParams = PayDao.getRechargeWepayData(activity.backupParams);
		} catch (Exception e) {
			e.printStackTrace();// 记录日志
		}
		// 发送消息
		activity.handler.sendEmptyMessage(102);
	}
}
