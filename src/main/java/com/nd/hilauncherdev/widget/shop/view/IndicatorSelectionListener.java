/*
 * Keeps the indicator dots in step with the gallery. On each selection, the dot at the selected
 * position gets the focused image and all the others get the unfocused one; clearing the selection
 * changes nothing.
 */
package com.nd.hilauncherdev.widget.shop.view;

import android.view.View;
import android.widget.AdapterView;

import com.nd.android.pandahome2.R;

/**
 * 图片状态监听
 */
class IndicatorSelectionListener implements AdapterView.OnItemSelectedListener {
	final WidgetInfoActivity activity;

	IndicatorSelectionListener(WidgetInfoActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
		for (int i = 0; i < activity.indicatorViews.length; i++) {
			if (i == position) // 当前选中的页
				activity.indicatorViews[i].setImageResource(R.drawable.indicator_focused);
			else
				// 未选中 的页
				activity.indicatorViews[i].setImageResource(R.drawable.indicator_unfocused);
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
