/*
 * Shows two header rows that switch the network, then the recorder's per-app ranking since the
 * plan month's start for the current network, each row with the app's name and total. The netType
 * field is the shared state: the header listeners set it and rebuild the whole page, and each app
 * row's intent copies its value when the row is built.
 */
package com.nd.hilauncherdev.myphone.nettraffic.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.nettraffic.activity.NetTrafficRankingGprsWifiDetailActivity;
import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficRecorder;
import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficStats;
import com.nd.hilauncherdev.myphone.nettraffic.view.base.NetTrafficTabBaseView;

/**
 * Ranking page: the apps by their data this plan month, on mobile or on Wi-Fi (the two switches at
 * the top); a tap on an app opens its day-by-day detail.
 */
public class NetTrafficRankingTabContralView extends NetTrafficTabBaseView {

    /**
     * Starts on mobile and changes only in NetTypeListener; the field outlives a rebuild, so a
     * resume keeps the chosen network.
     */
    private int netType = TrafficRecorder.NET_MOBILE;

    public NetTrafficRankingTabContralView(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
        addRow(getContext().getString(R.string.net_traffic_gprs), null, new NetTypeListener(TrafficRecorder.NET_MOBILE));
        addRow(getContext().getString(R.string.net_traffic_wifi), null, new NetTypeListener(TrafficRecorder.NET_WIFI));
        PackageManager pm = getContext().getPackageManager();
        String from = TrafficStats.getInstance(getContext()).monthStart();
        for (TrafficRecorder.Record r : TrafficRecorder.getInstance(getContext()).getRanking(netType, from)) {
            // The package name stays as the label when the package manager no longer finds the
            // app.
            CharSequence name = r.pkg;
            try {
                name = pm.getApplicationLabel(pm.getApplicationInfo(r.pkg, 0));
            } catch (PackageManager.NameNotFoundException e) {
                // an app removed since: its package name stands
            }
            // Built once per row and final so the click listener can hold it; the uid goes as a
            // string, and netType is the value current when this row was made.
            final Intent detail = new Intent(getContext(), NetTrafficRankingGprsWifiDetailActivity.class)
                    .putExtra("uid", String.valueOf(r.uid)).putExtra("pkgName", r.pkg)
                    .putExtra("appName", name.toString()).putExtra("netType", netType);
            addRow(name, mb(r.bytes), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getContext().startActivity(detail);
                }
            });
        }
    }

    private class NetTypeListener implements OnClickListener {
        private final int type;

        NetTypeListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // The type is set before initData, which reads it; removeAllViews drops the old header
            // rows as well, and initData adds them again.
            netType = type;
            removeAllViews();
            initData();
        }
    }
}
