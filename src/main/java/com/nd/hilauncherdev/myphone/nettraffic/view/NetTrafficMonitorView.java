/*
 * Builds the monitor page from three sources: the plan size in megabytes from preferences, the
 * plan month's mobile total returned by TrafficStats.refresh, and today's per-network totals from
 * the recorder. The two rows for today open the day-by-day activity for their network.
 */
package com.nd.hilauncherdev.myphone.nettraffic.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.nettraffic.activity.NetTrafficEveryDayActivity;
import com.nd.hilauncherdev.myphone.nettraffic.activity.NetTrafficPrefs;
import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficRecorder;
import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficStats;
import com.nd.hilauncherdev.myphone.nettraffic.view.base.NetTrafficTabBaseView;

/**
 * Monitor page: the plan, the mobile data used this plan month and what is left, today's mobile
 * and Wi-Fi data, and the day-by-day views of each.
 */
public class NetTrafficMonitorView extends NetTrafficTabBaseView {

    public NetTrafficMonitorView(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        super.initData();
        Context ctx = getContext();
        // -1 means no plan is set; the plan and left rows then show "--".
        float plan = NetTrafficPrefs.getInstance(ctx).getFloat("total_net", -1f);
        long used = TrafficStats.getInstance(ctx).refresh();
        String today = TrafficRecorder.today();
        TrafficRecorder recorder = TrafficRecorder.getInstance(ctx);
        addRow(ctx.getString(R.string.net_traffic_monitor_plan), plan < 0 ? "--" : plan + "MB", null);
        addRow(ctx.getString(R.string.net_traffic_monitor_used), mb(used), null);
        // The plan is turned into bytes before subtracting: a 100 MB plan is 104857600 bytes, and
        // with 20 MB (20971520 bytes) used, 83886080 bytes are left; usage above the plan gives a
        // negative value.
        addRow(ctx.getString(R.string.net_traffic_monitor_left), plan < 0 ? "--" : mb((long) (plan * 1048576) - used), null);
        addRow(ctx.getString(R.string.net_traffic_monitor_today_gprs), mb(recorder.getTotal(TrafficRecorder.NET_MOBILE, today)),
                new EveryDayListener(TrafficRecorder.NET_MOBILE));
        addRow(ctx.getString(R.string.net_traffic_monitor_today_wifi), mb(recorder.getTotal(TrafficRecorder.NET_WIFI, today)),
                new EveryDayListener(TrafficRecorder.NET_WIFI));
    }

    private class EveryDayListener implements OnClickListener {
        /**
         * Fixed per row: the GPRS row gets NET_MOBILE, the Wi-Fi row NET_WIFI.
         */
        private final int netType;

        EveryDayListener(int netType) {
            this.netType = netType;
        }

        @Override
        public void onClick(View v) {
            // The network type travels as the int extra "netType".
            getContext().startActivity(new Intent(getContext(), NetTrafficEveryDayActivity.class).putExtra("netType", netType));
        }
    }
}
