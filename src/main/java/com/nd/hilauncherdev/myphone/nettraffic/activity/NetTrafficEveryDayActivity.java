/*
 * Shows the per-day traffic screen in a header-plus-view layout. The "netType" extra from the
 * launching intent, defaulting to 1, is passed to NetTrafficEveryDayView as its query parameter.
 * The view loads data only if it has not already done so.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.myphone.nettraffic.view.NetTrafficEveryDayView;

import java.util.HashMap;

public class NetTrafficEveryDayActivity extends Activity {

    private HashMap<String, Integer>        queryParams = new HashMap<String, Integer>();
	private NetTrafficEveryDayView everyDayView;

    private HeaderView              headerView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.net_traffic_everyday_main);

        // When the launching intent has no "netType" extra, 1 is used.
        queryParams.put("netType", this.getIntent().getIntExtra("netType", 1));
        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.setTitle(getString(R.string.net_traffic_monitor_app_everyday_detail_title));
        headerView.setContentClickListener(new EveryDayCloseListener(this));
        headerView.setSearchVisibility(View.INVISIBLE);

        everyDayView = (NetTrafficEveryDayView) findViewById(R.id.every_day_view);
        // Null-checked because the view comes from the layout; loading is skipped when the view
        // reports its data as already loaded.
        if (everyDayView != null && !everyDayView.isDataLoaded()) {
            everyDayView.loadData(queryParams);
        }
    }

}
