package com.nd.hilauncherdev.shop.shop3.appsoft;

import android.content.Context;

import com.nd.hilauncherdev.appmarket.AppMarketItem;
import com.nd.hilauncherdev.recommend.AppRecommendManager;
import com.nd.hilauncherdev.shop.shop3.model.ThemeRemoteClient;

/**
 * Reports the install of an app that a theme recommends to the shop's statistics, and keeps the
 * record of an app that the current theme recommends.
 */
class PackageChangedTask implements Runnable {

	private final ThemeAppPackageBroadcast receiver;
	private final Context context;
	private final String packageName;

	PackageChangedTask(ThemeAppPackageBroadcast receiver, Context context, String packageName) {
		this.receiver = receiver;
		this.context = context;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		AppMarketItem ami = ThemeAppCache.getInstance().findApp(packageName);
		if (ami != null) {
			ThemeRemoteClient.sendStatistics(context, ami.getId() + "", ami.getIdentifier(), "0");
		}
		AppRecommendManager.getInstance().addRecommendedApp(context, packageName, true);
	}
}
