package com.nd.hilauncherdev.menu.personal;

import android.view.View;

import com.nd.hilauncherdev.shop.ShopBootstrap;
import com.nd.hilauncherdev.shop.shop3.model.ThemeStoreApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the signed-in user's theme orders off the main thread and shows them; with none (or no
 * one signed in) the list's empty hint shows.
 */
class OrderLoadRunnable implements Runnable {

	private final PersonalOrderListActivity activity;

	OrderLoadRunnable(PersonalOrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ShopBootstrap.init(activity.context);
		List items = ThemeStoreApi.getOrderList(activity.context, 1, 50).getItems();
		final List orders = items == null ? new ArrayList() : items;
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.orders = orders;
				activity.emptyText.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
				activity.adapter.notifyDataSetChanged();
			}
		});
	}
}
