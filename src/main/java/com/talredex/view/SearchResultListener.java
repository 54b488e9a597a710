package com.talredex.view;

import com.talredex.view.custom.StringCallback;

class SearchResultListener implements StringCallback {
	final SearchActivity activity;

	SearchResultListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(String classStr) {
		activity.searchText.setText(classStr);
	}
}
