/*
 * Handles taps on the plus and minus buttons of an AddAndSubView, telling them apart by the view
 * tag "+" or "-". It steps the shared num by one, writes it back to numberInput and notifies
 * numChangeListener, and undoes any step that lands below 0 or above 99.
 */
package com.talredex.view.custom;

import android.view.View;
import android.widget.Toast;

class AddSubClickListener implements View.OnClickListener {

	final AddAndSubView view;
	
	AddSubClickListener(AddAndSubView view){
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		String text = view.numberInput.getText().toString();
		// An empty field resets the count to 0 without calling numChangeListener, and the tap
		// makes no step.
		if (text == null || text.equals("")) {
			view.num = 0;
			view.numberInput.setText("0");
			return;
		}
		// 根据按钮标签加一或减一
		if (v.getTag().equals("+")) {
			view.num++;
			if (view.num < 0) {
				view.num--;
				Toast.makeText(view.context, "请输入一个大于0的数字", Toast.LENGTH_SHORT).show();
			} else if (view.num > 99) {
				// The field holds two digits, so 99 stays.
				view.num--;
			} else {
				// Only an accepted step is written back and reported; a rejected step leaves the
				// text and listener untouched.
				view.numberInput.setText(String.valueOf(view.num));
				if (view.numChangeListener != null) {
					view.numChangeListener.onValueChanged(view, view.num);
				}
			}
		} else if (v.getTag().equals("-")) {
			view.num--;
			if (view.num < 0) {
				view.num++;
				Toast.makeText(view.context, "请输入一个大于0的数字", Toast.LENGTH_SHORT).show();
			} else {
				view.numberInput.setText(String.valueOf(view.num));
				if (view.numChangeListener != null) {
					view.numChangeListener.onValueChanged(view, view.num);
				}
			}
		}
	}

}
