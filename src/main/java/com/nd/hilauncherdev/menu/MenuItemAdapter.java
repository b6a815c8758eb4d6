/*
 * Feeds a list of MenuItem objects to a grid, inflating menu_grid_item cells and filling each one
 * with the item's icon, label and tag.
 */
package com.nd.hilauncherdev.menu;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nd.hilauncherdev.app.view.FontableTextView;

import java.util.List;

public class MenuItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items;

	public MenuItemAdapter(Context context) {
		initInflater(context);
	}

	private void initInflater(Context context) {
		inflater = LayoutInflater.from(context);

	}

	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {

		// A null list, as before setItems is called, gives an empty grid.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {

		// Unlike getCount, this indexes the list directly, so it relies on setItems having
		// supplied a list.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates only when no recycled view is offered; every field is rewritten below, so a
		// reused cell never keeps the previous item's data.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.menu_grid_item, null);
		}
		MenuItem item = (MenuItem) items.get(position);

		ImageView iconImageView = (ImageView) convertView.findViewById(R.id.menuitem_icon);
		FontableTextView textView = (FontableTextView) convertView.findViewById(R.id.menuitem_text);
		
		iconImageView.setImageBitmap(item.icon);
		// Puts the item's key on the cell view itself, where it can be read back through the
		// view's tag.
		convertView.setTag(item.tag);
		textView.setFontText(item.label, true);

		return convertView;
	}
}
