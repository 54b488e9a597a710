/*
 * Holds one order row's six child views. RechargeRecordAdapter.getView fills them when it inflates
 * a row and reads them back from the row's tag when the row is recycled.
 */
package com.talredex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one order row's child views so a recycled row skips findViewById.
 */
class RechargeRecordHolder {
	
	final RechargeRecordAdapter adapter;
	
	RechargeRecordHolder(RechargeRecordAdapter adapter){
		this.adapter = adapter;
	}

	public ImageView imageView;
	
	public TextView orderTitle;
	
	public TextView orderTime;
	
	public TextView offlineTag;
	
	public TextView statusView;
	
	public TextView priceView;
}
