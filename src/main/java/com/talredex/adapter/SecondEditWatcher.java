/*
 * Reuses FirstEditWatcher's afterTextChanged unchanged and only overrides values(). The same write
 * therefore goes to secondValues instead of firstValues.
 */
package com.talredex.adapter;

/**
 * Stores the text typed in a row's second field under the row it currently shows, so the adapter
 * refills it (and ConfirmOrderActivity reads it) from secondValues.
 */
class SecondEditWatcher extends FirstEditWatcher {

	SecondEditWatcher(EditableAdapter adapter, EditableViewHolder holder) {
		super(adapter, holder);
	}

	@Override
	String[] values() {
		return adapter.secondValues;
	}
}
