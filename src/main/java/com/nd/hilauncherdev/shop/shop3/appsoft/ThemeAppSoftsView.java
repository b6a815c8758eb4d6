/*
 * Lays out a theme's recommended apps in two ListViews, each sized to its rows of two. Items with
 * state 6 go to one list; installed or already-downloaded items go to the other. Static helpers
 * fill in missing names and set states from installed packages and existing apk files, and
 * filterUninstalled also drops installed apps. setApps registers download-state and package
 * receivers, and the owner must call release, guarded by isLoaded, to undo that.
 */
package com.nd.hilauncherdev.shop.shop3.appsoft;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.appmarket.AppMarketItem;
import com.nd.hilauncherdev.kitset.res.AppNameUtil;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.shop.shop3.ShopDataCache;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerService;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

import java.io.File;
import java.util.ArrayList;

/**
 * 主题包中的应用推荐View
 */
public class ThemeAppSoftsView extends LinearLayout {

	Context context;
	LayoutInflater inflater;
	/**
	 * The caller's list itself, kept so that refreshStates can recompute states in place.
	 */
	ArrayList allApps;

	private ListView appListView;
	private ListView themeListView;
	private View appListLayout;
	private View themeListLayout;

	private ArrayList appList = new ArrayList();
	private ArrayList themeApps = new ArrayList();
	ShopDataCache appCache = new ShopDataCache();

	ThemeAppAdapter appAdapter;
	ThemeAppAdapter themeAdapter;

	DownloadManagerModel serviceConnection;
	private DownloadStateReceiver downloadStateReceiver;
	private PackageStateReceiver packageReceiver;

	public ThemeAppSoftsView(Context context) {
		super(context);
		initViews(context);
	}

	public ThemeAppSoftsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		// Inflated with this view as root, so the layout's children become children of this
		// LinearLayout.
		View view = LayoutInflater.from(this.context).inflate(
				R.layout.shop_appsoft_list_singleview, this);

		appListView = (ListView) view.findViewById(R.id.theme_theme_app_list);
		themeListView = (ListView) view.findViewById(R.id.theme_theme_num_list);
		appListLayout = view.findViewById(R.id.theme_app_list_layout);
		themeListLayout = view.findViewById(R.id.theme_theme_apps_layout);
	}

	/**
	 * 补全应用名称，并根据本地安装及下载情况设置应用状态
	 */
	public static void prepareApps(Context context, ArrayList appList) {
		if (appList != null) {
			for (int i = 0; i < appList.size(); i++) {
				AppMarketItem ami = (AppMarketItem) appList.get(i);
				if (TextUtils.isEmpty(ami.getName())) { // 没有名称的情况
					String appName = AppNameUtil.getAppName(context, ami.getIdentifier(), ami.getIdentifier());
					ami.setName(appName + "");
				}
				// States are reset on each call: 6 by default, 5 when the package is installed,
				// otherwise 3 when the file at getApkPath exists. Items are changed in place.
				ami.setState(6);
				boolean install = IntentUtils.isAppInstalled(context, ami.getPackageName());
				if (install) {
					ami.setState(5);
				} else {
					boolean download = new File(ami.getApkPath()).exists();
					if (download) {
						ami.setState(3);
					}
				}
			}
		}
	}

	/**
	 * 过滤本地已经安装过的应用
	 */
	public static ArrayList filterUninstalled(Context context, ArrayList appList) {
		// Always returns a new list, empty for a null input, while the items themselves are
		// updated in place.
		ArrayList result = new ArrayList();
		if (appList != null) {
			for (int i = 0; i < appList.size(); i++) {
				AppMarketItem ami = (AppMarketItem) appList.get(i);
				if (TextUtils.isEmpty(ami.getName())) { // 没有名称的情况
					String appName = AppNameUtil.getAppName(context, ami.getIdentifier(), ami.getIdentifier());
					ami.setName(appName + "");
				}
				boolean install = IntentUtils.isAppInstalled(context, ami.getPackageName());
				if(install) {
					// An installed app is left out of the result, and its installed version is
					// saved under its id.
					ami.setState(5);
					DeviceUtil.saveAppVersion(ami.getId()+"", DeviceUtil.getAppVersion(context, ami.getPackageName()));
				} else {
					boolean download = new File(ami.getApkPath()).exists();
					// Unlike prepareApps, the state is not reset first, so an item with no apk
					// keeps whatever state it had.
					if (download) {
						ami.setState(3);
					}
					result.add(ami);
				}
			}
			return result;
		}
		return result;
	}

	final void bindDownloadService() {
		if (serviceConnection == null) {
			try {
				// mContext is the protected context field inherited from View.
				serviceConnection = new DownloadManagerModel(mContext);
				Intent serviceIntent = new Intent(mContext,
						DownloadServerService.class);
				mContext.bindService(serviceIntent, serviceConnection,
						Context.BIND_AUTO_CREATE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private void unbindDownloadService() {
		if (serviceConnection != null) {
			try {
				mContext.unbindService(serviceConnection);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 注册自身广播组件 包括： 下载状态广播组件 应用程序包状态广播组件
	 */
	private void registerReceivers() {
		// The null check makes a repeated setApps register only once. If registering throws,
		// packageReceiver can stay null, which unregisterReceivers tolerates.
		if (downloadStateReceiver == null) {
			try {
				downloadStateReceiver = new DownloadStateReceiver(ThemeAppSoftsView.this);
				IntentFilter downloadReceiverFilter = new IntentFilter(
						"com.nd.android.pandahome2_APK_DOWNLOAD_STATE");
				mContext
						.registerReceiver(downloadStateReceiver, downloadReceiverFilter);

				packageReceiver = new PackageStateReceiver(this);
				IntentFilter packageIntentFilter = new IntentFilter(
						Intent.ACTION_PACKAGE_ADDED);
				packageIntentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
				packageIntentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
				// Package broadcasts carry package: URIs, so the filter needs this scheme to match
				// them.
				packageIntentFilter.addDataScheme("package");
				mContext.registerReceiver(packageReceiver,
						packageIntentFilter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 注销广播组件
	 */
	private void unregisterReceivers() {
		try {
			if (downloadStateReceiver != null) {
				mContext.unregisterReceiver(downloadStateReceiver);
			}
			if (packageReceiver != null) {
				mContext.unregisterReceiver(packageReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setApps(ArrayList apps) {
		// A null list leaves the view untouched and registers nothing.
		if (apps != null) {
			this.allApps = apps;
			themeApps.clear();
			appList.clear();
			ThemeAppSoftsView.prepareApps(this.context, allApps);
			for (int i = 0; i < allApps.size(); i++) {
				AppMarketItem ami = (AppMarketItem) allApps.get(i);
				// The split uses the states prepareApps just set, so an app that is neither
				// installed nor downloaded goes to themeApps.
				if (ami.getState() == 6) {
					themeApps.add(ami);
				} else {
					appList.add(ami);
				}
			}

			loaded = true;
			if (appList.size() > 0) {
				appListLayout.setVisibility(View.VISIBLE);
				appAdapter = new ThemeAppAdapter(this, appListView);
				appAdapter.setAppList(appList);
				appListView.setAdapter(appAdapter);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) appListView
						.getLayoutParams();
				// Height is the number of two-app rows times 76dp: 5 apps give 3 rows and 228dp.
				int n = appList.size() / 2 + (appList.size() % 2 == 0 ? 0 : 1);
				lp.height = ScreenUtils.dipToPx(mContext, n * 76);

				appListView.setLayoutParams(lp);
			} else {
				appListLayout.setVisibility(View.GONE);
			}

			if (themeApps.size() > 0) {
				themeListLayout.setVisibility(View.VISIBLE);
				themeAdapter = new ThemeAppAdapter(this, themeListView);
				themeAdapter.setAppList(themeApps);
				themeListView.setAdapter(themeAdapter);
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) themeListView
						.getLayoutParams();
				int n = themeApps.size() / 2
						+ (themeApps.size() % 2 == 0 ? 0 : 1);
				lp.height = ScreenUtils.dipToPx(mContext, n * 76);

				themeListView.setLayoutParams(lp);
			} else {
				themeListLayout.setVisibility(View.GONE);
			}

			registerReceivers();
		}
	}

	/** Reads the apps' states again and shows them. */
	void refreshStates() {
		// Items stay in the list setApps put them in; only their states and the drawn rows change.
		prepareApps(context, allApps);
		if (appAdapter != null) {
			appAdapter.notifyDataSetChanged();
		}
		if (themeAdapter != null) {
			themeAdapter.notifyDataSetChanged();
		}
	}

	boolean loaded = false;

	public boolean isLoaded() {
		return loaded;
	}

	public void release() {
		// Reset first so that the activity's onDestroy check does not release a second time.
		loaded = false;
		if (appCache != null) {
			appCache.clear();
		}
		this.unregisterReceivers();
		unbindDownloadService();
	}

}
