/*
 * Passes the text of the tapped row, not its position, to the dialog's callback and then dismisses
 * the dialog; each row view is cast to TextView.
 */
package com.talredex.view.custom;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

	final CategoryDialog dialog;
	
	CategoryItemClickListener(CategoryDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
		TextView textView = (TextView) view;
		dialog.callback.back(String.valueOf(textView.getText()));
		dialog.dismiss();
	}

}
