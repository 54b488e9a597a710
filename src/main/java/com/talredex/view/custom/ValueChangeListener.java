/*
 * Receives the AddAndSubView and its new count after a tap or edit.
 */
package com.talredex.view.custom;

import android.view.View;

public interface ValueChangeListener {
	public void onValueChanged(View v, int value);
}
