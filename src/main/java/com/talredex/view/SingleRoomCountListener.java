/*
 * Responds to a room counter's value change on the order screen. It shows the new count, prices
 * `insuranceDetailB` at count × `insuranceFeeTotal`, refreshes the insurance line when an
 * insurance is chosen, and rewrites `priceText` as the sum of the priced rows. Every row it adds
 * must hold a one-character currency sign before a number, so blank rows are first set to "￥0.00".
 */
package com.talredex.view;

import android.view.View;

import com.talredex.view.custom.ValueChangeListener;

/**
 * Reprices insuranceDetailB from this count, then the insurance line and the order total.
 */
class SingleRoomCountListener implements ValueChangeListener {
	final ConfirmOrderActivity activity;

	SingleRoomCountListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueChanged(View v, int num) {
		if (activity.insuranceTotal == null || activity.insuranceTotal.equals("")) {
			activity.insuranceTotal = "0.00";
		}
		// A blank insuranceFeeTotal becomes "0.00" so it parses; e.g. 2 × "15" prices the row at
		// 30 before formatting.
		if (activity.insuranceFeeTotal == null || activity.insuranceFeeTotal.equals("")) {
			activity.insuranceFeeTotal = "0.00";
		}
		// The counter's value is written to `childCountText`.
		activity.childCountText.setText(num + "");
		// Shows the per-unit fee that the row below multiplies.
		activity.insuranceDetailA.setText(activity.insuranceFeeTotal);
		activity.insuranceDetailB.setText("￥" + activity.priceFormat.format(Double.valueOf(num) * Double.valueOf(activity.insuranceFeeTotal)));

		// Blank summands are reset so the total below can strip the sign and parse.
		if (activity.childText.getText().toString() == null || activity.childText.getText().toString()
				.equals("")) {
			activity.childText.setText("￥0.00");
		}
		if (activity.numValueText.getText().toString() == null || activity.numValueText.getText()
				.toString()
				.equals("")) {
			activity.numValueText.setText("￥0.00");
		}
		if (activity.insuranceDetailB.getText().toString() == null || activity.insuranceDetailB.getText()
				.toString()
				.equals("")) {
			activity.insuranceDetailB.setText("￥0.00");
		}
		if (activity.insurancePriceText.getText().toString() == null || activity.insurancePriceText.getText()
				.toString()
				.equals("")) {
			activity.insurancePriceText.setText("￥0.00");
		}
		// Recomputed only when `insuranceNameText2` shows a plan other than "不购买保险".
		if (!activity.insuranceNameText2.getText().equals("")
				&& !activity.insuranceNameText2.getText().equals("不购买保险")
				&& activity.insuranceNameText2.getText()
				!= null) {
			// The insurance line counts the adults and children, as the other counters do.
			int insured = Integer.valueOf(activity.numText.getText().toString()) + Integer.valueOf(activity.childNumText.getText().toString());
			// For example, `numText` "2" and `childNumText` "1" give "3张*" followed by the plan
			// name.
			activity.insuranceSummaryText.setText(insured + "张*" + activity.insuranceName);
			// With `insurancePrice` "10" and 3 insured, the row is "￥" followed by 30 formatted by
			// `priceFormat`.
			activity.insurancePriceText.setText("￥" + activity.priceFormat.format(Double.valueOf(insured) * Double.valueOf(activity.insurancePrice)));
		}
		if (activity.insuranceLabelC.getText().toString() == null || activity.insuranceLabelC.getText()
				.toString()
				.equals("")) {
			activity.insuranceLabelC.setText("￥0.00");
		}

		// Order total: four rows summed minus insuranceLabelC, each parsed after its first
		// character.
		double total = Double.valueOf(activity.childText.getText().toString()
				.substring(1)) + Double.valueOf(activity.numValueText.getText().toString()
				.substring(1)) + Double.valueOf(activity.insuranceDetailB.getText().toString()
				.substring(1)) + Double.valueOf(activity.insurancePriceText.getText().toString()
				.substring(1)) - Double.valueOf(activity.insuranceLabelC.getText().toString().substring(1));
		String ccc = activity.priceFormat.format(total);
		// A formatted total that starts with "." gets a leading "0", so ".50" shows as "0.50".
		if (ccc.substring(0, 1).equals(".")) {
			ccc = "0" + ccc;
		}
		activity.priceText.setText(ccc);
	}
}
