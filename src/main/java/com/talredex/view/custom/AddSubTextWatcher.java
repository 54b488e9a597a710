/*
 * Keeps AddAndSubView's count in step with typed text: after each edit the text is parsed into num
 * and numChangeListener gets the new value. A negative number only shows a toast and leaves num as
 * it was.
 */
package com.talredex.view.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class AddSubTextWatcher implements TextWatcher {

	final AddAndSubView view;
	
	AddSubTextWatcher(AddAndSubView view) {
		this.view = view;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		String text = editable.toString();
		if (text != null && !text.equals("")) {
			int value = Integer.parseInt(text);
			if (value < 0) {
				Toast.makeText(view.context, "请输入一个大于0的数字", Toast.LENGTH_SHORT).show();
			}else{
				//设置光标在文本的最后
				view.numberInput.setSelection(view.numberInput.getText().toString().length());
				view.num = value;
				if (view.numChangeListener != null) {
					view.numChangeListener.onValueChanged(view, view.num);
				}
			}
		}else{
			// Clearing the field reports 0 but does not write "0" back into it, unlike a button
			// tap on an empty field.
			view.num = 0;
			if (view.numChangeListener != null) {
				view.numChangeListener.onValueChanged(view, view.num);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
