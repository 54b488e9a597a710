/*
 * Responds to count changes from an AddAndSubView by repricing ticket or hotel orders, or by
 * pulling an out-of-range count back to the nearest bound with a toast. Tickets take their unit
 * price from insuranceTotal and hotels from insuranceDataRaw. Both branches then write the count,
 * unit price and total into the same shared text views. Other order types are ignored.
 */
package com.talredex.view;

import android.view.View;

import com.talredex.view.custom.AddAndSubView;
import com.talredex.view.custom.ValueChangeListener;

/**
 * Checks a ticket or hotel count against its bounds before repricing: extraOption is the minimum
 * and stock the maximum, and both must be integer strings.
 */
class TicketCountListener implements ValueChangeListener {
	final ConfirmOrderActivity activity;
	/**
	 * The control whose number is reset when a count falls outside the bounds.
	 */
	private final AddAndSubView addAndSubView;

	TicketCountListener(ConfirmOrderActivity activity, AddAndSubView addAndSubView) {
		this.activity = activity;
		this.addAndSubView = addAndSubView;
	}

	@Override
	public void onValueChanged(View view, int value) {
		if (activity.orderType.equals("ticket")) {
			if (value >= Integer.valueOf(activity.extraOption)) {
				if (value <= Integer.valueOf(activity.stock)) {
					// A missing unit price becomes 0.00 and is stored back, so totals come out as
					// zero.
					if (activity.insuranceTotal == null || activity.insuranceTotal.equals("")) {
						activity.insuranceTotal = "0.00";
					}
					activity.numText.setText(value + "");
					activity.adultText.setText(activity.insuranceTotal);
					// Total is count times unit price, formatted by priceFormat; 3 at 12.50 gives
					// 37.5 before formatting.
					String aa = activity.priceFormat.format(Double.valueOf(value) * Double.valueOf(activity.insuranceTotal)) + "";
					// Adds the leading zero when the formatted total starts with a dot, turning
					// .50 into 0.50.
					if (aa.substring(0, 1).equals(".")) {
						aa = "0" + aa;
					}
					activity.childText.setText("￥" + aa);
					activity.priceText.setText(aa);
				} else {
					activity.toastMessage(activity, "对不起，总库存为" + activity.stock);
					addAndSubView.setNum(Integer.valueOf(activity.stock));
				}
			} else {
				activity.toastMessage(activity, "对不起，最小购买数量为" + activity.extraOption);
				addAndSubView.setNum(Integer.valueOf(activity.extraOption));
			}
		} else if (activity.orderType.equals("hotel")) {
			if (value >= Integer.valueOf(activity.extraOption)) {
				if (value <= Integer.valueOf(activity.stock)) {
					if (activity.insuranceDataRaw == null || activity.insuranceDataRaw.equals("")) {
						activity.insuranceDataRaw = "0.00";
					}
					activity.numText.setText(value + "");
					activity.adultText.setText(activity.insuranceDataRaw);
					String aa = activity.priceFormat.format(Double.valueOf(value) * Double.valueOf(activity.insuranceDataRaw)) + "";
					if (aa.substring(0, 1).equals(".")) {
						aa = "0" + aa;
					}
					activity.childText.setText("￥" + aa);
					activity.priceText.setText(aa);
				} else {
					activity.toastMessage(activity, "对不起，总库存为" + activity.stock);
					addAndSubView.setNum(Integer.valueOf(activity.stock));
				}
			} else {
				activity.toastMessage(activity, "对不起，最小购买数量为" + activity.extraOption);
				addAndSubView.setNum(Integer.valueOf(activity.extraOption));
			}
		}
	}
}
