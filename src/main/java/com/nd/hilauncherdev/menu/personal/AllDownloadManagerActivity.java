/*
 * Shows the download manager as a tab container whose pages come from the DownloadTab enum:
 * download list tabs backed by DownloadAdapter and a theme tab backed by ThemeAdapter. onCreate
 * builds every tab's view, registers the package and plugin receivers and creates the
 * DownloadManagerModel, then picks the start page from the SHOW_TYPE extra. onResume reloads
 * downloads on a background runnable and requeries the theme list. distributeDownloads sorts a
 * download map into the per-tab lists by file type. Views, adapters and lists are stored on the
 * shared enum constants, so onDestroy clears them, and tapping a list row asks whether to delete
 * that download.
 */
package com.nd.hilauncherdev.menu.personal;

import com.nd.android.pandahome2.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneTabContainer;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.shop.shop3.data.ShopDataLoader;
import com.nd.hilauncherdev.shop.shop3.data.ThemeItem;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

import java.util.ArrayList;
import java.util.Map;

public class AllDownloadManagerActivity extends Activity implements OnItemClickListener {
	private final String tag = "AllDownloadManagerActivity";
	
	Context context;
	MyphoneTabContainer tabContainer;
	Dialog dialog;
	
	private BroadcastReceiver packageReceiver;
	DownloadManagerModel downloadManager = null;
	/**
	 * Created when the activity is constructed on the UI thread, so it posts to the main looper.
	 */
	Handler handler = new Handler();
	/**
	 * Built together with the activity but only registered in registerReceivers; onDestroy
	 * unregisters it and sets it to null.
	 */
	private BroadcastReceiver pluginReceiver = new PluginReceiver(this);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The tab is taken from the page the pager currently shows. A tab without a types array
		// holds no download list, so taps on it are ignored.
		DownloadTab tab = DownloadTab.fromIndex(tabContainer.getViewPager().getCurrentScreen());
		if (tab.types == null) {
			return;
		}
		
		DownloadAdapter adapter = (DownloadAdapter) tab.adapter;
		// Positions past the adapter's last item are dropped; for example, with 3 items pos 3
		// gives 2 < 3 and returns.
		if (adapter == null || adapter.getCount() - 1 < pos) {
			return;
		}
		final BaseDownloadInfo download = (BaseDownloadInfo) adapter.getItem(pos);
		String message = getString(R.string.download_delete_message, 
				download.getTitle());
		// The delete listener gets the item, its adapter and its tab so that it can act on this
		// one row once the user confirms.
		DialogFactory.createConfirmDialog(this, 
			getString(R.string.download_delete_title), message, 
			new DeleteConfirmListener(this,download,adapter,tab), 
			new DeleteCancelListener(this)).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the platform rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		context = this;
		tabContainer = new MyphoneTabContainer(context);
		setContentView(tabContainer);
		
		// The model has to exist before showTab, because initListTab hands downloadManager to
		// every DownloadAdapter.
		registerReceivers();
		
		Intent intent = getIntent();
		// A missing intent or extra falls back to -1, which fromShowType then turns into a start
		// index.
		int showType = intent != null ? intent.getIntExtra("SHOW_TYPE", -1) : -1;
		showTab(DownloadTab.fromShowType(showType));
		tabContainer.setIconClickListener(new TabSelectListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate too, so the downloads and the theme list are read again each time
		// the screen comes back to the foreground.
		reloadDownloads();
		loadThemeList();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// All cleanup steps share one try block, so an exception in one step skips the steps after
		// it.
		try {
			// Tab state lives on enum constants that outlive this activity, so the views and
			// adapters are dropped here and the next instance rebuilds them.
			resetTabs();
			if (packageReceiver != null) {
				unregisterReceiver(packageReceiver);
				packageReceiver = null;
			}
			if (pluginReceiver != null) {
				unregisterReceiver(pluginReceiver);
				pluginReceiver = null;
			}
			downloadManager.release();
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		int showType = intent.getIntExtra("SHOW_TYPE", -1);
		// Only a real SHOW_TYPE switches pages, and it scrolls the existing pager instead of
		// rebuilding the tabs.
		if (showType != -1 && tabContainer != null) {
			int index = DownloadTab.fromShowType(showType);
			tabContainer.getViewPager().scrollToPage(index);
		}
	}
	
	private void resetTabs() {
		for (DownloadTab tab : DownloadTab.values()) {
			tab.view = null;
			tab.listView = null;
			tab.adapter = null;
			tab.footerView = null;
			tab.loadingView = null;
			tab.emptyView = null;
		}
	}
	
	/**
	 * Views and titles are filled in enum order, so titles[i] and views[i] belong to page i, and
	 * index picks the start page.
	 */
	private void showTab(int index) {
		DownloadTab[] tabs = DownloadTab.values();
		int length = tabs.length;
		if (length > 0) {
			String[] titles = new String[length];
			View[] views = new View[length];
			for (int i = 0; i < length; i ++) {
				DownloadTab tab = tabs[i];
				titles[i] = getString(tab.titleRes);
				initTab(tab);
				views[i] = tab.view;
			}
			
			tabContainer.initTabs(null, getString(R.string.download_manager_title), views, titles);
			tabContainer.setInitTab(index);
		}
	}
	
	private void initTab(DownloadTab tab) {
		// The theme tab is checked first. Other tabs get a list view only when they define types.
		if (tab == DownloadTab.TAB_THEME) {
			initThemeTab(tab);
		} else if (tab.types != null) {
			initListTab(tab);
		}
	}
	
	void distributeDownloads(Map<String, BaseDownloadInfo> map) {
		// A null map leaves every tab's previous list untouched. Otherwise the lists of typed tabs
		// are replaced with empty ones before filling.
		if (map != null) {
			DownloadTab[] tabs = DownloadTab.values();
			for (DownloadTab tab : tabs) {
				if (tab.types != null) {
					tab.downloads = new ArrayList<BaseDownloadInfo>();
				}
			}
			for (Map.Entry<String, BaseDownloadInfo> entry : map.entrySet()) {
				BaseDownloadInfo info = new BaseDownloadInfo(entry.getValue());
				for (DownloadTab tab : tabs) {
					// The search stops at the first tab that takes the entry. An entry whose type
					// appears in two tabs lands only in the earlier tab, and an entry that matches
					// no tab is dropped.
					if (assignToTab(tab, info)) {
						break;
					}
				}
			}
		}
	}

	private boolean assignToTab(DownloadTab tab, BaseDownloadInfo download) {
		boolean assigned = false;
		// A tab with null types never takes anything. Otherwise the download's file type must
		// equal one entry of types.
		if (tab.types != null) {
			for (int i = 0; i < tab.types.length; i ++) {
				if (tab.types[i] == download.getFileType()) {
					tab.downloads.add(download);
					assigned = true;
					break;
				}
			}
		}
		return assigned;
	}
	
	private void registerReceivers() {
		packageReceiver = new PackageReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package add and remove broadcasts carry a package: data URI, so without this scheme the
		// filter would match none of them.
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
		
		IntentFilter filter2 = new IntentFilter("nd.panda.action.internal.dynamicwidget.enable_plugin");
		registerReceiver(pluginReceiver, filter2);
		
		// Created after the receivers. reloadDownloads and the list adapters use this model.
		downloadManager = new DownloadManagerModel(this);
		downloadManager.setCallback(new ModelCallback(this));
	}
	
	private void initThemeTab(DownloadTab tab) {
		tab.view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.download_manager_theme_tab, null);
		tab.listView = (ListView) tab.view.findViewById(R.id.dynamic_list);
		tab.adapter = new ThemeAdapter(this, this);
		tab.listView.setAdapter(tab.adapter);
		tab.emptyView = DialogFactory.createStateView(this, tab.view, 5);
		// The adapter now exists, so the first query runs here. onResume queries again later.
		loadThemeList();
	}
	
	private void loadThemeList() {
		DownloadTab tab = DownloadTab.TAB_THEME;
		// Before initThemeTab, or after resetTabs, the adapter is null and nothing is loaded.
		if (tab.adapter != null) {
			try {
				ArrayList<ThemeItem> list = ShopDataLoader.getInstance(this).queryThemes(3L);
				((ThemeAdapter) tab.adapter).setData(list);
				((ThemeAdapter) tab.adapter).notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
				// On any query failure the tab switches to its error state instead of updating the
				// list.
				tab.showError(true);
			}
		}
	}
	
	private void initListTab(DownloadTab tab) {
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.download_manager_list_tab, null);
		tab.view = view;
		tab.footerView = (FooterView) view.findViewById(R.id.dynamic_list_footer);
		// showFooter decides whether the clear-all button appears. Otherwise the footer is set to
		// GONE and takes no space.
		if (tab.showFooter) {
			tab.footerView.setupButton(getString(R.string.download_clear_all), -1, new FooterClickListener(this));
		} else {
			tab.footerView.setVisibility(View.GONE);
		}
		tab.listView = (ListView) view.findViewById(R.id.dynamic_list);
		tab.adapter = new DownloadAdapter(this, downloadManager);
		tab.listView.setAdapter(tab.adapter);
		tab.listView.setOnItemClickListener(this);
		tab.loadingView = DialogFactory.createStateView(this, view, 1);
		// The loading view starts visible and the empty view hidden until downloads arrive.
		tab.loadingView.setVisibility(View.VISIBLE);
		tab.emptyView = DialogFactory.createStateView(this, view, 5);
		tab.emptyView.setVisibility(View.GONE);
	}
	
	final synchronized void reloadDownloads() {
		// When the model is not ready yet, nothing is queued and the next call, such as a later
		// onResume, has to try again.
		if (downloadManager.isReady()) {
			ThreadUtil.execute(new ReloadRunnable(this));
		}
	}
	
	final void showConfirmDialog() {
		DialogFactory.createConfirmDialog(this,
				getString(R.string.download_delete_title),
				getString(R.string.download_clear_message),
				new ConfirmListener(this),
				new CancelListener(this)
				).show();
	}
	
	/**
	 * The item, the list, the position and the adapter go to ThemeDeleteListener so that it can
	 * act on that one entry after the warning is accepted.
	 */
	public Dialog buildItemDialog(
			ThemeItem item,
			ArrayList list,
			int position,
			ThemeAdapter adapter) {
		return DialogFactory.createWarningDialog(this,
				context.getString(R.string.dialog_title_notice),
				context.getString(R.string.theme_delete_message), 
				new ThemeDeleteListener(this, item, list, position, adapter));
	}
}
