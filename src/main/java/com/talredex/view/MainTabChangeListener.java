/*
 * Switches MainActivity's tab host when a bottom radio button is checked and recolors the four tab
 * labels so only the chosen one uses tab_selected. Tabs are found by their Chinese tag strings,
 * which must match existing tab tags for the switch to take effect.
 */
package com.talredex.view;

import com.talredex.R;
import android.widget.RadioGroup;

class MainTabChangeListener implements RadioGroup.OnCheckedChangeListener{
	final MainActivity activity;
	
	MainTabChangeListener(MainActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case pairs one radio id with one tab tag; a new tab needs its own case plus a color
		// line for its label in every case.
		switch (checkedId) {
		// 选择条目发生改变
		case R.id.radio_button_home:
			activity.tabHost.setCurrentTabByTag("首页");
			// All four labels are set on every change so the label selected before is reset to
			// tab_default.
			activity.homeRadio.setTextColor(activity.getResources().getColor(R.color.tab_selected));
			activity.rechargeRadio.setTextColor(activity.getResources().getColor(R.color.tab_default));
			activity.orderRadio.setTextColor(activity.getResources().getColor(R.color.tab_default));
			activity.merchantRadio.setTextColor(activity.getResources().getColor(R.color.tab_default));
			break;
		case R.id.radio_button_recharge:
			activity.tabHost.setCurrentTabByTag("快速充值");
			activity.homeRadio.setTextColor(activity.getResources().getColor(R.color.tab_default));
			activity.rechargeRadio.setTextColor(activity.getResources().getColor(R.color.tab_selected));
			activity.orderRadio.setTextColor(activity.getResources().getColor(R.color.tab_default));
			activity.merchantRadio.setTextColor(activity.getResources().getColor(R.color.tab_default));
			break;
		case R.id.radio_button_order:
			activity.tabHost.setCurrentTabByTag("订单查询");
			activity.homeRadio.setTextColor(activity.getResources().getColor(R.color.tab_default));
			activity.rechargeRadio.setTextColor(activity.getResources().getColor(R.color.tab_default));
			activity.orderRadio.setTextColor(activity.getResources().getColor(R.color.tab_selected));
			activity.merchantRadio.setTextColor(activity.getResources().getColor(R.color.tab_default));
			break;
		case R.id.radio_button_merchant:
			activity.tabHost.setCurrentTabByTag("商户中心");
			activity.homeRadio.setTextColor(activity.getResources().getColor(R.color.tab_default));
			activity.rechargeRadio.setTextColor(activity.getResources().getColor(R.color.tab_default));
			activity.orderRadio.setTextColor(activity.getResources().getColor(R.color.tab_default));
			activity.merchantRadio.setTextColor(activity.getResources().getColor(R.color.tab_selected));
			break;
		// An unknown id falls back to the home tab but leaves all label colors as they were.
		default:
			activity.tabHost.setCurrentTabByTag("首页");
			break;
		}
	}
}
