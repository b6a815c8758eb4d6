/*
 * Reads the order list straight from the activity's orders field rather than keeping a copy, so a
 * new list shows once notifyDataSetChanged is called. Each row is a TextView, reused when
 * possible.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.hilauncherdev.shop.shop3.bean.PurchasedItem;

/**
 * The rows of the order list: theme name, price and time of payment.
 */
class OrderAdapter extends BaseAdapter {

	private final Context context;
	private final PersonalOrderListActivity activity;

	OrderAdapter(Context context, PersonalOrderListActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A list not yet loaded counts as zero rows, so the list view asks for no rows before
		// orders is set.
		return activity.orders == null ? 0 : activity.orders.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// Each item must be a PurchasedItem; the row text joins name, price and payment time with
		// two spaces.
		PurchasedItem order = (PurchasedItem) getItem(position);
		view.setText(order.getResName() + "  " + order.getPrice() + "  " + order.getPayTime());
		return view;
	}
}
