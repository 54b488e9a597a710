/*
 * Returns the tapped insurance choice to the calling screen. It ticks the row's radio button,
 * records the choice on the activity, packs it into a result intent and finishes.
 */
package com.talredex.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;

import com.talredex.R;

class BuyInsuranceItemClickListener implements AdapterView.OnItemClickListener {
	final BuyInsuranceActivity activity;

	BuyInsuranceItemClickListener(BuyInsuranceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 设置单选按钮为选中状态
		RadioButton rb = (RadioButton) view.findViewById(R.id.insurance_checkbox);
		rb.setChecked(true);
		
		// 用户选中保险时，更新选择中的保险状态
		Intent intent = new Intent(activity, ConfirmOrderActivity.class);
		// The no-insurance row sends only its name, so the caller gets no id or price extras for
		// that choice.
		if(activity.insuranceList.get(position).getName().equals("不购买保险")) {
			activity.selectedName = activity.insuranceList.get(position).getName();
			intent.putExtra("insuranceName", activity.selectedName + "");
		} else {
			activity.selectedName = activity.insuranceList.get(position).getName();
			intent.putExtra("insuranceName", activity.selectedName + "");
			
			activity.selectedId = activity.insuranceList.get(position).getId();
			intent.putExtra("insuranceId", activity.selectedId + "");
			
			activity.selectedPrice = activity.insuranceList.get(position).getPrice();
			intent.putExtra("insurancePrice", activity.selectedPrice + "");
		}
		
		// Result code 0 goes back with the intent, and the activity closes at once, so the caller
		// reads the choice in its result callback.
		activity.setResult(0, intent);
		activity.finish();
	}
}
