/*
 * Handles taps on the personal settings list by row position. Most rows open another screen
 * through open(). One row signs the user out and closes the settings screen. Another opens the
 * store page for this app's own package.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.kitset.util.DataUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.shop.ndcomplatform.ShopSession;
import com.nd.hilauncherdev.shop.shop3.ThemeShopV3LauncherExAPI;

/**
 * Rows of the personal settings list: account (orders, recharge records, sign out), downloads
 * (all downloads, downloaded themes), other (feedback, rate, about, sign-in switch).
 */
class SettingItemClickListener implements AdapterView.OnItemClickListener {
	final PersonalCenterSettingActivity activity;

	SettingItemClickListener(PersonalCenterSettingActivity activity) {
		this.activity = activity;
	}

	/**
	 * Starts the named activity in this app's package. A negative showType adds no SHOW_TYPE
	 * extra: position 3 passes -1 and sends none, while position 4 passes 0 and so opens the
	 * download manager with SHOW_TYPE 0.
	 */
	private void open(String className, int showType) {
		Intent intent = new Intent();
		intent.setClassName(activity, className);
		if (showType >= 0) {
			intent.putExtra("SHOW_TYPE", showType);
		}
		IntentUtils.startActivitySafely(activity, intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cases are tied to row order in the list, so reordering rows means renumbering these
		// cases. Position 7 and any later row fall to the default.
		switch (position) {
			case 0:
				open("com.nd.hilauncherdev.menu.personal.PersonalOrderListActivity", -1);
				break;
			case 1:
				open("com.nd.hilauncherdev.menu.personal.PersonalRechargeRecordActivity", -1);
				break;
			case 2:
				// Sign out clears the logged-in state in both the shop session and the theme shop.
				// It also sets PersonalCenterActivity's static flags to logged out and needing
				// refresh, then finishes this screen.
				ShopSession.setLoggedIn(activity, false);
				ThemeShopV3LauncherExAPI.setLoggedIn(activity, false);
				PersonalCenterActivity.loggedIn = false;
				PersonalCenterActivity.needRefresh = true;
				activity.finish();
				break;
			case 3:
				open("com.nd.hilauncherdev.menu.personal.AllDownloadManagerActivity", -1);
				break;
			case 4:
				open("com.nd.hilauncherdev.menu.personal.AllDownloadManagerActivity", 0);
				break;
			case 5:
				DataUtils.openFeedback(activity);
				break;
			case 6:
				IntentUtils.startActivitySafely(activity, new Intent(Intent.ACTION_VIEW,
						android.net.Uri.parse("market://details?id=" + activity.getPackageName())));
				break;
			default:
				open("com.nd.hilauncherdev.settings.AboutSettingsActivity", -1);
				break;
		}
	}
}
