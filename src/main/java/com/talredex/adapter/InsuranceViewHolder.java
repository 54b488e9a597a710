/*
 * Keeps the views of one insurance row. InsuranceAdapter fills selectButton on every bind and the
 * other views once, when the row is inflated.
 */
package com.talredex.adapter;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class InsuranceViewHolder
{
	TextView titleView;
	TextView subtitleView;
	TextView descriptionView;
	TextView priceView;
	ImageView iconView;
	RadioButton selectButton;
	
	final InsuranceAdapter adapter;

	InsuranceViewHolder(InsuranceAdapter adapter)
	{
		this.adapter = adapter;
	}
}
