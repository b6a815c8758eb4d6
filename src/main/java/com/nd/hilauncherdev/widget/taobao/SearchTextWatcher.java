package com.nd.hilauncherdev.widget.taobao;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search button of the shopping search screen is enabled only while there is text to search.
 */
class SearchTextWatcher implements TextWatcher {

	final TaobaoWidgetActivity activity;

	SearchTextWatcher(TaobaoWidgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.searchButton.setEnabled(s.toString().trim().length() > 0);
	}
}
