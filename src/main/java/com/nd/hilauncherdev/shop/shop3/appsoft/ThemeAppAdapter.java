/*
 * Lists a theme's recommended apps as text rows and acts on taps by each app's numeric state. The
 * constructor makes the adapter its ListView's click listener, setAppList swaps the whole list and
 * redraws, getView labels each row from the state, and onItemClick installs, downloads or ignores
 * the app by the same states.
 */
package com.nd.hilauncherdev.shop.shop3.appsoft;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.appmarket.AppMarketItem;
import com.nd.hilauncherdev.kitset.util.ApkTools;

import java.io.File;
import java.util.ArrayList;

/**
 * The rows of a theme's apps: name and state. A tap installs a downloaded app and downloads
 * one that is neither downloaded nor installed.
 */
class ThemeAppAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private final ThemeAppSoftsView host;
	/**
	 * Raw list whose elements are cast to AppMarketItem in getView and onItemClick. It must not be
	 * null, since getCount calls size on it.
	 */
	private ArrayList appList = new ArrayList();

	ThemeAppAdapter(ThemeAppSoftsView host, ListView listView) {
		this.host = host;
		listView.setOnItemClickListener(this);
	}

	void setAppList(ArrayList appList) {
		this.appList = appList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return appList.size();
	}

	@Override
	public Object getItem(int position) {
		return appList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(host.context);
		AppMarketItem ami = (AppMarketItem) appList.get(position);
		// State 5 reads as installed, 3 as ready to install, and any other as downloadable. For
		// example, an app named Foo in state 3 shows "Foo - " followed by the install string.
		int state = ami.getState() == 5 ? R.string.shop_app_installed
				: ami.getState() == 3 ? R.string.shop_app_install : R.string.shop_app_download;
		view.setText(ami.getName() + " - " + host.context.getString(state));
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppMarketItem ami = (AppMarketItem) appList.get(position);
		if (ami.getState() == 3) {
			ApkTools.install(host.context, new File(ami.getApkPath()));
		} else if (ami.getState() != 5) {
			ThemeAppDownloader.downloadRecommendApp(host.context, ami.getDownloadUrl(), ami.getId() + "",
					ami.getName(), ami.getIconUrl());
		}
	}
}
