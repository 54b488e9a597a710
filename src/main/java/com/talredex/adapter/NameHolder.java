/*
 * Caches the single label of a NameAmountAdapter row.
 */
package com.talredex.adapter;

import android.widget.TextView;

public class NameHolder {
	final NameAmountAdapter owner;
	TextView labelText;

	public NameHolder(NameAmountAdapter nameAmountAdapter) {
		this.owner = nameAmountAdapter;
	}
}
