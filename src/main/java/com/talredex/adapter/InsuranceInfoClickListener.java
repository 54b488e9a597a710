/*
 * Opens a dialog in the DialogBuy style that shows the HTML-rendered description of the insurance
 * option at the captured position, with a confirm button that dismisses it.
 */
package com.talredex.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.text.Html;
import android.view.View;

import com.talredex.R;
import com.talredex.model.UserInfo;

class InsuranceInfoClickListener implements View.OnClickListener
{
	private final int position;

	final InsuranceAdapter adapter;
	
	InsuranceInfoClickListener(InsuranceAdapter insuranceAdapter, int position)
	{
		adapter = insuranceAdapter;
		this.position = position;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.DialogBuy);
		// The option is read from the adapter's list by index when the icon is clicked, not kept
		// from bind time.
		UserInfo insurance = (UserInfo)adapter.insurances.get(position);
		builder.setMessage(Html.fromHtml(insurance.getDescription()));
		builder.setPositiveButton("确定", new DialogDismissListener(this));
		builder.create().show();
	}

}
