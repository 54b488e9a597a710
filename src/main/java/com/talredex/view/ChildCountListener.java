/*
 * Mirror of AdultCountListener for the other count: it writes that count into childNumText, shows
 * insuranceTotal2 as its unit price, prices numValueText as count × insuranceTotal2, then rebuilds
 * the shared insurance summary and the order total. Both listeners read each other's count text,
 * so they stay consistent only while childNumText and numText hold integer strings.
 */
package com.talredex.view;

import android.view.View;

import com.talredex.view.custom.ValueChangeListener;

/**
 * Reprices numValueText from this count, then the shared insurance line and the order total.
 */
class ChildCountListener implements ValueChangeListener {
	final ConfirmOrderActivity activity;

	ChildCountListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueChanged(View v, int num) {
		// A blank unit price becomes "0.00" so the multiplication gets a number.
		if (activity.insuranceTotal2 == null || activity.insuranceTotal2.equals("")) {
			activity.insuranceTotal2 = "0.00";
		}
		// AdultCountListener reads childNumText as an integer, so this text must stay a plain
		// number.
		activity.childNumText.setText(num + "");
		activity.adultCountText.setText(activity.insuranceTotal2);
		// E.g. num 3 and insuranceTotal2 "5.00" give 3 × 5.00 = 15 in numValueText.
		activity.numValueText.setText("￥" + activity.priceFormat.format(Double.valueOf(num) * Double.valueOf(activity.insuranceTotal2)));

		// Blank summands are reset to "￥0.00" because the total strips one leading character and
		// parses the rest.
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
		// With no insurance chosen, insurancePriceText is forced to ￥0.00 so it adds nothing.
		if (activity.insuranceNameText2.getText().equals("不购买保险")
				|| activity.insuranceNameText2.getText()
				== null
				|| activity.insuranceNameText2.getText()
				.equals("")) {
			activity.insuranceSummaryText.setText("不购买保险");
			activity.insurancePriceText.setText("￥0.00");
		} else {
			if (activity.numText.getText().toString() == null) {
				activity.insuranceSummaryText.setText(num + "张*" + activity.insuranceName);
				activity.insurancePriceText.setText("￥" + activity.priceFormat.format(Double.valueOf(num) * Double.valueOf(activity.insurancePrice)));
			} else {
				// Insurance covers this count plus numText's count, e.g. 1 + 2 = 3 at
				// insurancePrice.
				activity.insuranceSummaryText.setText((Integer.valueOf(activity.numText.getText().toString()) + num) + "张*" + activity.insuranceName);
				activity.insurancePriceText.setText("￥" + activity.priceFormat.format((Double.valueOf(num) + Double.valueOf(activity.numText.getText().toString())) * Double.valueOf(activity.insurancePrice)));
			}
		}
		// Of the two count listeners only AdultCountListener fills insuranceLabelC; a blank one is
		// set to ￥0.00 so the subtraction below can parse it.
		if (activity.insuranceLabelC.getText().toString() == null || activity.insuranceLabelC.getText()
				.toString()
				.equals("")) {
			activity.insuranceLabelC.setText("￥0.00");
		}

		// Same total as AdultCountListener: four rows added, insuranceLabelC subtracted, and the
		// result formatted as a price without a currency sign.
		double total = Double.valueOf(activity.childText.getText().toString()
				.substring(1)) + Double.valueOf(activity.numValueText.getText().toString()
				.substring(1)) + Double.valueOf(activity.insuranceDetailB.getText().toString()
				.substring(1)) + Double.valueOf(activity.insurancePriceText.getText().toString()
				.substring(1)) - Double.valueOf(activity.insuranceLabelC.getText().toString().substring(1));
		String ccc = activity.priceFormat.format(total);
		// A leading '.' gets a zero, as in the adult listener.
		if (ccc.substring(0, 1).equals(".")) {
			ccc = "0" + ccc;
		}
		// E.g. rows of ￥20, ￥15, ￥0, ￥0 and a subtracted ￥0 give a total of 35, written without a
		// sign.
		activity.priceText.setText(ccc);
	}
}
