/*
 * Reacts to package broadcasts by passing the lower-cased package name to a PackageChangedTask on
 * a worker thread. A removal counts only when the package is being replaced.
 */
package com.nd.hilauncherdev.shop.shop3.appsoft;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;

/**
 * 应用程序包状态监听器
 */
public class ThemeAppPackageBroadcast extends HiBroadcastStaticReceiver {
	
	private void handlePackageChange(Context context, String dataString) {
		if(dataString != null) {
			// Strips the "package:" prefix and lower-cases the rest, so "package:com.Example.App"
			// becomes "com.example.app", the form ThemeAppCache.findApp compares against.
			String appdatastr = dataString.replaceAll("package:", "").toLowerCase();
			ThreadUtil.execute(new PackageChangedTask(this, context, appdatastr));
		}
	}

	@Override
	public void handleIntent(Context context, Intent intent) {
		Log.e("ThemeAppPackageBroadcast", "intent.getAction()="+intent.getAction());
		String dataString = intent.getDataString();
		// A plain uninstall is ignored; only the removal half of an update goes on.
		if(Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction()) && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
			handlePackageChange(context, dataString);
		}
		
		if(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			handlePackageChange(context, dataString);
		}
		
		if(Intent.ACTION_PACKAGE_CHANGED.equals(intent.getAction())) {
			handlePackageChange(context, dataString);
		}
	}

}
