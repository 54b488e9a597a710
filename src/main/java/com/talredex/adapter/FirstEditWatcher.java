/*
 * Copies each edit of a row's first text field into the adapter's firstValues array, at the row
 * index its holder shows. Subclasses send the same write to another array by overriding values().
 */
package com.talredex.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Stores the text typed in a row's first field under the row it currently shows, so the adapter
 * refills it (and ConfirmOrderActivity reads it) from firstValues.
 */
class FirstEditWatcher implements TextWatcher {
	final EditableAdapter adapter;
	final EditableViewHolder holder;

	FirstEditWatcher(EditableAdapter adapter, EditableViewHolder holder) {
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
		// holder.position is read at each edit, not fixed when the watcher is built. A recycled
		// row's watcher therefore writes to whichever row it shows now, and any setText on the
		// field lands here too.
		values()[holder.position] = s.toString();
	}

	/** The adapter's array that this field's text goes to. */
	String[] values() {
		return adapter.firstValues;
	}
}
