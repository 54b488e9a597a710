/*
 * Keeps the single fee text view of a FareAdapter row.
 */
package com.talredex.adapter;

import android.widget.TextView;

class FareViewHolder
{
	TextView feeView;
	
	final FareAdapter adapter;

	FareViewHolder(FareAdapter fareAdapter)
	{
		adapter = fareAdapter;
	}
}
