/*
 * Reopens an unpaid recharge for payment. Tapping a record builds a QuickRechargeActivity intent
 * with a date-prefixed order id, the amount and the record entry type. It starts only when the
 * status is 0.
 */
package com.talredex.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talredex.utils.DateUtil;

class RechargeRecordItemClickListener implements AdapterView.OnItemClickListener {
	final RechargeRecordActivity activity;

	RechargeRecordItemClickListener(RechargeRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, QuickRechargeActivity.class);
		// position - 1 maps list rows to records, so row 1 is records[0].
		intent.putExtra("orderId", DateUtil.formatCompactDate(Long.valueOf(activity.records.get(position - 1).getPayTime()).longValue())
				+ activity.records.get(position - 1).getOrderNo());
		intent.putExtra("price", activity.records.get(position - 1).getAmount());
		intent.putExtra("enter", "rechargeRecord");
		if(activity.records.get(position - 1).getStatus().equals("0")) {
			activity.startActivity(intent);
		}
	}
}
