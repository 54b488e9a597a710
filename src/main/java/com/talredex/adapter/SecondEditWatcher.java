package com.talredex.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stores the text typed in a row's second field under the row it currently shows, so the adapter
 * refills it (and ConfirmOrderActivity reads it) from secondValues.
 */
class SecondEditWatcher implements TextWatcher {
	final EditableAdapter adapter;
	final EditableViewHolder holder;

	SecondEditWatcher(EditableAdapter adapter, EditableViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		adapter.secondValues[holder.position] = s.toString();
	}
}
