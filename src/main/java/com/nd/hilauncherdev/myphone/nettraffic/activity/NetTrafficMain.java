/*
 * Hosts the network-assistant main screen: three lazily created tab pages (ranking, monitor,
 * firewall) in a MyPhoneLazyViewPager linked to a tab strip, under a header whose search icon
 * opens settings. onCreate fills the pager, loads the monitor page's data, and starts
 * NetTrafficBytesFloatService if monitoring is enabled and the service is not already running.
 * Each activity lifecycle event (destroy, new intent, pause, resume) is forwarded to every page
 * that exists, always in the same order.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.MyPhoneLazyViewPager;
import com.nd.hilauncherdev.framework.view.MyPhoneViewPagerTab;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.myphone.nettraffic.util.NetTrafficUtils;
import com.nd.hilauncherdev.myphone.nettraffic.service.NetTrafficBytesFloatService;
import com.nd.hilauncherdev.myphone.nettraffic.view.NetTrafficFirewallView;
import com.nd.hilauncherdev.myphone.nettraffic.view.NetTrafficMonitorView;
import com.nd.hilauncherdev.myphone.nettraffic.view.NetTrafficRankingTabContralView;
import com.nd.hilauncherdev.myphone.nettraffic.view.base.NetTrafficTabBaseView;

/**
 * 网络助手主界面
 * 
 */
public class NetTrafficMain extends Activity {

    private Context                   context;


	/**
	 * Title order must match the order pages are added in onCreate: index 0 ranking, 1 monitor, 2
	 * firewall.
	 */
	private final int[]               tabTitles     = new int[] {
                                                    R.string.net_traffic_main_tab_ranking,
                                                    R.string.net_traffic_main_tab_monitor,
                                                    R.string.net_traffic_main_tab_firewall };

	private MyPhoneLazyViewPager viewPager;

	private MyPhoneViewPagerTab pagerTab;

    private HeaderView           headerView;

    private NetTrafficTabBaseView  rankingView;
	private NetTrafficMonitorView monitorView;
    private NetTrafficTabBaseView firewallView;

    /**
     * 消耗排行
     * 
     */
    private View getRankingView() {
        // Each page is built on first request and then reused; because onCreate calls all three
        // getters, all three pages exist after creation.
        if (null == rankingView) {
            rankingView = new NetTrafficRankingTabContralView(this);
        }
        return rankingView;
    }

    /**
     * 流量监测
     * 
     */
	private View getMonitorView() {
		if (null == monitorView) {
			monitorView = new NetTrafficMonitorView(this);
        }
		return monitorView;
    }

    /**
     * 流量管控
     * 
     */
    private View getFirewallView() {
        if (null == firewallView) {
            firewallView = new NetTrafficFirewallView(this);
        }
        return firewallView;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.net_traffic_main);

        context = this;
        viewPager = (MyPhoneLazyViewPager) findViewById(R.id.nettraffic_viewpager);
        // Adding order sets the page index, so reordering these calls requires reordering
        // tabTitles.
        viewPager.addView(getRankingView());
        viewPager.addView(getMonitorView());
        viewPager.addView(getFirewallView());

        pagerTab = (MyPhoneViewPagerTab) findViewById(R.id.nettraffic_pagertab);
        pagerTab.setTitles(new String[] { getResources().getString(tabTitles[0]), getResources().getString(tabTitles[1]),
                        getResources().getString(tabTitles[2]) });
        // The pager and tab strip each hold a reference to the other, so switching on either side
        // can update both.
        pagerTab.setViewPager(viewPager);
		viewPager.setTab(pagerTab);

        headerView = (HeaderView) findViewById(R.id.headerView);
        headerView.setSearchIcon(R.drawable.common_setting);
        headerView.setTitle(getString(R.string.net_traffic_main_title));
        headerView.setContentClickListener(new MainCloseListener(this));
        headerView.setSearchVisibility(View.VISIBLE);
        headerView.setSearchClickListener(new OpenSettingsListener(this));
        // getMonitorView has already created the page, so this initial data load runs unless the
        // page reports its data as loaded.
        if (monitorView != null && !monitorView.isDataLoaded()) {
            monitorView.initData();
        }

        // 启动悬浮窗服务
        boolean startNetLis = NetTrafficPrefs.getInstance(this).getBoolean("start_net_lis", false);
        // The service is started only when the "start_net_lis" flag, default false, is true and no
        // service with this class name is running in this package.
        if (startNetLis && !NetTrafficUtils.isServiceRunning(this, getPackageName(),
                        NetTrafficBytesFloatService.class.getName())) {
            Intent i = new Intent();
            i.setClass(this, NetTrafficBytesFloatService.class);
            startService(i);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null checks let lifecycle forwarding run even for pages that were never created.
        if (rankingView != null) {
            rankingView.onActivityDestroy();
        }

        if (monitorView != null) {
            monitorView.onActivityDestroy();
        }

        if (firewallView != null) {
            firewallView.onActivityDestroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent is passed to every existing page, so each page decides for itself whether
        // it applies.
        if (rankingView != null) {
            rankingView.onActivityNewIntent(intent);
        }

        if (monitorView != null) {
            monitorView.onActivityNewIntent(intent);
        }

        if (firewallView != null) {
            firewallView.onActivityNewIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pause and resume are forwarded in the same ranking, monitor, firewall order.
        if (rankingView != null) {
            rankingView.onActivityPause();
        }

        if (monitorView != null) {
            monitorView.onActivityPause();
        }

        if (firewallView != null) {
            firewallView.onActivityPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (rankingView != null) {
            rankingView.onActivityResume();
        }

        if (monitorView != null) {
            monitorView.onActivityResume();
        }

        if (firewallView != null) {
            firewallView.onActivityResume();
        }
    }


}
