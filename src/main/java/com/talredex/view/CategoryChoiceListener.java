/*
 * Callback that puts the category string it receives straight into the search screen's
 * categoryText.
 */
package com.talredex.view;

import com.talredex.view.custom.StringCallback;

class CategoryChoiceListener implements StringCallback {
	final SearchActivity activity;

	CategoryChoiceListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(String classStr) {
		activity.categoryText.setText(classStr);
	}
}
