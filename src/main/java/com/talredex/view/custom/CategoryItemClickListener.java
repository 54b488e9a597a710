package com.talredex.view.custom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Sends the tapped row's text to the callback, then closes the dialog.
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryDialog dialog;
	
	CategoryItemClickListener(CategoryDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View arg1, int position, long id) {
		// Expects each row view to be a TextView itself.
		TextView textView = (TextView) arg1;
		CharSequence text = textView.getText();
		dialog.callback.back(String.valueOf(text));
		dialog.dismiss();
	}

}
