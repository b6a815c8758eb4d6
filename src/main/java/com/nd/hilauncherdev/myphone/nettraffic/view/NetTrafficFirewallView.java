/*
 * Lists every installed app that holds the INTERNET permission, with its mobile and Wi-Fi bytes
 * since the plan month's start. Each network's totals come from the recorder's ranking, turned
 * into a map keyed by package name, so each app costs one lookup per network; an app missing from
 * a ranking shows 0 for that network.
 */
package com.nd.hilauncherdev.myphone.nettraffic.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficRecorder;
import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficStats;
import com.nd.hilauncherdev.myphone.nettraffic.view.base.NetTrafficTabBaseView;

import java.util.HashMap;
import java.util.Map;

/**
 * Control page: each app that may use the network, with its mobile / Wi-Fi data this plan month.
 */
public class NetTrafficFirewallView extends NetTrafficTabBaseView {

    public NetTrafficFirewallView(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        // Sets dataLoaded, so onActivityResume clears and rebuilds the list.
        super.initData();
        PackageManager pm = getContext().getPackageManager();
        String from = TrafficStats.getInstance(getContext()).monthStart();
        Map<String, Long> mobile = byPackage(TrafficRecorder.NET_MOBILE, from);
        Map<String, Long> wifi = byPackage(TrafficRecorder.NET_WIFI, from);
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            // Apps not granted INTERNET get no row.
            if (pm.checkPermission(Manifest.permission.INTERNET, app.packageName) != PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            Long m = mobile.get(app.packageName);
            Long w = wifi.get(app.packageName);
            addRow(pm.getApplicationLabel(app), mb(m == null ? 0 : m) + " / " + mb(w == null ? 0 : w), null);
        }
    }

    private Map<String, Long> byPackage(int netType, String from) {
        Map<String, Long> map = new HashMap<String, Long>();
        for (TrafficRecorder.Record r : TrafficRecorder.getInstance(getContext()).getRanking(netType, from)) {
            // A package listed twice keeps only its later record; the bytes are not added
            // together.
            map.put(r.pkg, r.bytes);
        }
        return map;
    }
}
