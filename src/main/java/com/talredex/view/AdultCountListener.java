/*
 * Called when the adult count changes on the confirm order screen: it rewrites that count's own
 * price rows from the activity's unit prices, rebuilds the insurance summary from this count plus
 * the child count, and recomputes the total in priceText. All values travel as display text, so
 * each summed TextView must hold a one-character sign followed by a number; ChildCountListener
 * does the same work from the other count.
 */
package com.talredex.view;

import android.view.View;

import com.talredex.view.custom.ValueChangeListener;

/**
 * Reprices the rows driven by this count, then the insurance line and the order total in
 * priceText.
 */
class AdultCountListener implements ValueChangeListener {
	final ConfirmOrderActivity activity;

	AdultCountListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueChanged(View v, int num) {
		// Blank unit prices become "0.00" so Double.valueOf always gets a number.
		if (activity.insuranceTotal == null || activity.insuranceTotal.equals("")) {
			activity.insuranceTotal = "0.00";
		}
		if (activity.insuranceFee == null || activity.insuranceFee.equals("")) {
			activity.insuranceFee = "0.00";
		}
		// numText must keep the count as an integer string, because ChildCountListener parses it
		// when adding both counts.
		activity.numText.setText(num + "");
		// adultText shows the unit price behind childText.
		activity.adultText.setText(activity.insuranceTotal);
		// E.g. num 2 and insuranceTotal "10.00" give 2 × 10.00 = 20, shown in childText with a ￥
		// sign.
		String aa = activity.priceFormat.format(Double.valueOf(num) * Double.valueOf(activity.insuranceTotal)) + "";
		// A formatted value that starts with '.', such as ".50", gets a leading zero to read
		// "0.50".
		if (aa.substring(0, 1).equals(".")) {
			aa = "0" + aa;
		}
		activity.childText.setText("￥" + aa);
		// insuranceLabelA, B and C show count, insuranceFee and their product; C is later
		// subtracted from the total while insurancePriceText is added.
		activity.insuranceLabelA.setText(num + "");
		activity.insuranceLabelB.setText(activity.insuranceFee);
		String bb = activity.priceFormat.format(Double.valueOf(num) * Double.valueOf(activity.insuranceFee)) + "";
		if (bb.substring(0, 1).equals(".")) {
			bb = "0" + bb;
		}
		activity.insuranceLabelC.setText("￥" + bb);

		// Every text summed below must start with a one-character currency sign and parse as a
		// number, so empty ones are set to "￥0.00" first.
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
		// The no-insurance choice sets the insurance price to zero, so it adds nothing to the
		// total.
		if (activity.insuranceNameText2.getText().equals("不购买保险")
				|| activity.insuranceNameText2.getText()
				== null
				|| activity.insuranceNameText2.getText()
				.equals("")) {
			activity.insuranceSummaryText.setText("不购买保险");
			activity.insurancePriceText.setText("￥0.00");
		} else {
			if (activity.childNumText.getText().toString() == null) {
				activity.insuranceSummaryText.setText(num + "张*" + activity.insuranceName);
				activity.insurancePriceText.setText("￥" + activity.priceFormat.format(Double.valueOf(num) * Double.valueOf(activity.insurancePrice)));
			} else {
				// The insurance count is this count plus childNumText's, e.g. 2 + 1 = 3 copies at
				// insurancePrice.
				activity.insuranceSummaryText.setText((Integer.valueOf(activity.childNumText.getText().toString()) + num) + "张*" + activity.insuranceName);
				activity.insurancePriceText.setText("￥" + activity.priceFormat.format((Double.valueOf(num) + Double.valueOf(activity.childNumText.getText().toString())) * Double.valueOf(activity.insurancePrice)));
			}
		}
		if (activity.insuranceLabelC.getText().toString() == null || activity.insuranceLabelC.getText()
				.toString()
				.equals("")) {
			activity.insuranceLabelC.setText("￥0.00");
		}

		// Total = childText + numValueText + insuranceDetailB + insurancePriceText −
		// insuranceLabelC, each without its leading sign; e.g. 20 + 10 + 0 + 5 − 5 gives "30.00".
		double total = Double.valueOf(activity.childText.getText().toString()
				.substring(1)) + Double.valueOf(activity.numValueText.getText().toString()
				.substring(1)) + Double.valueOf(activity.insuranceDetailB.getText().toString()
				.substring(1)) + Double.valueOf(activity.insurancePriceText.getText().toString()
				.substring(1)) - Double.valueOf(activity.insuranceLabelC.getText().toString().substring(1));
		String ccc = activity.priceFormat.format(total);
		if (ccc.substring(0, 1).equals(".")) {
			ccc = "0" + ccc;
		}
		// priceText gets the number alone; no ￥ sign is added here.
		activity.priceText.setText(ccc);
	}
}
