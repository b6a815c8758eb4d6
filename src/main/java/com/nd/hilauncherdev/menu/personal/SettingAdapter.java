/*
 * Backs the personal settings list with a list of SettingItem rows. Each row is inflated from
 * personal_setting_item only when no recycled view is given, then filled with the item's text and,
 * if the item has one, its group title.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

import java.util.List;

/**
 * Rows of the personal settings list: a group title above the first row of each group.
 */
class SettingAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final List<SettingItem> items;

	SettingAdapter(Context context, List<SettingItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row's position doubles as its id, so ids follow list order rather than the item.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ListView passes back earlier rows as convertView, so inflation happens only for rows not
		// yet created.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.personal_setting_item, parent, false);
		}
		SettingItem item = items.get(position);
		TextView group = (TextView) convertView.findViewById(R.id.personal_setting_group);
		// A recycled row may still show another item's title, so the title view is hidden
		// explicitly whenever groupTitle is null.
		if (item.groupTitle != null) {
			group.setText(item.groupTitle);
			group.setVisibility(View.VISIBLE);
		} else {
			group.setVisibility(View.GONE);
		}
		((TextView) convertView.findViewById(R.id.personal_setting_text)).setText(item.text);
		return convertView;
	}
}
