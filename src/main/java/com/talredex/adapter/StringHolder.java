/*
 * Caches a row's text view together with the adapter that made it.
 */
package com.talredex.adapter;

import android.widget.TextView;

class StringHolder {
	
	final StringArrayAdapter adapter;
	
	StringHolder(StringArrayAdapter adapter){
		
		this.adapter = adapter;
	}

	public TextView textView;
}
