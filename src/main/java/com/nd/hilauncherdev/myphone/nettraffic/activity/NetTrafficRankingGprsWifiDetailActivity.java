/*
 * Shows the ranking detail for one app on one network type. The app's uid, package name and app
 * name are read from the launching intent, together with a "netType" defaulting to 1. These go
 * into a map for NetTrafficRankingTabContralDetailView, which loads only if it has not already
 * done so. The header then shows a fixed title and no search icon.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.myphone.nettraffic.view.NetTrafficRankingTabContralDetailView;

import java.util.HashMap;

/** 
 * 流量排行--Gprs或wifi详情
 */

public class NetTrafficRankingGprsWifiDetailActivity extends Activity {

	private HeaderView headerView;
	private NetTrafficRankingTabContralDetailView detailView;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.net_traffic_ranking_detail_main);

		// The view comes from the layout and is dereferenced without a null check.
		detailView = (NetTrafficRankingTabContralDetailView) findViewById(R.id.ll_tab_contral);
		if (!detailView.isDataLoaded()) {
			String detailUid = NetTrafficRankingGprsWifiDetailActivity.this.getIntent().getStringExtra("uid");
			String detailPkgName = NetTrafficRankingGprsWifiDetailActivity.this.getIntent().getStringExtra("pkgName");
			String detailAppName = NetTrafficRankingGprsWifiDetailActivity.this.getIntent().getStringExtra("appName");
			// When the launching intent has no "netType" extra, 1 is used.
			int netType = NetTrafficRankingGprsWifiDetailActivity.this.getIntent().getIntExtra("netType", 1);

			HashMap<String, Object> map = new HashMap<String, Object>();
			// Appending "" turns a missing string extra into the text "null" rather than a null
			// value in the map.
			map.put("uid", detailUid + "");
			map.put("pkgName", detailPkgName + "");
			map.put("appName", detailAppName + "");
			// netType is stored as an Integer while the other three values are Strings, so the map
			// is typed with Object values.
			map.put("netType", netType);

			detailView.loadData(map);
		}

        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.setTitle(this.getString(R.string.net_traffic_detail_title));
        // The back or close action is handled by RankingDetailCloseListener, which is given this
        // activity.
        headerView.setContentClickListener(new RankingDetailCloseListener(this));
        headerView.setSearchVisibility(View.INVISIBLE);
    }
}
