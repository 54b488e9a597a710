/*
 * Fetches insurance products on a worker thread, appends the no-insurance entry, then always posts
 * code 100. If the fetch fails, the list keeps its prior value.
 */
package com.talredex.view;

import com.talredex.dao.InsuranceDao;

class BuyInsuranceLoader implements Runnable {
	final BuyInsuranceActivity activity;

	BuyInsuranceLoader(BuyInsuranceActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// 加载保险产品
			activity.insuranceList = InsuranceDao.getInsuranceList();
			activity.insuranceList.add(activity.noInsurance);
		} catch (Exception e) {
			e.printStackTrace();// 记录日志
		}
		// 发送消息
		activity.handler.sendEmptyMessage(100);
	}
}
