/*
 * Groups three text views for one list row.
 */
package com.talredex.adapter;

import android.widget.TextView;

class ThreeTextHolder {
	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
}
