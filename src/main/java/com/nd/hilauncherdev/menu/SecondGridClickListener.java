/*
 * Routes taps on the second menu grid by position: feedback, the store page, an update check,
 * ending the launcher process, and the edit-lock toggle. It dismisses the popup first and, unlike
 * the first grid, checks no clickable state.
 */
package com.nd.hilauncherdev.menu;

import com.nd.android.pandahome2.R;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.core.view.ConfirmDialog;
import com.nd.hilauncherdev.framework.view.prompt.PromptView;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.util.DataUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

class SecondGridClickListener implements AdapterView.OnItemClickListener {

	final MenuScreen menu;

	SecondGridClickListener(MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long arg3) {
		menu.popup.dismiss();
		if (view instanceof PromptView)
			((PromptView) view).setPromptState(1);
		switch (position) {
			case 0: {
				DataUtils.openFeedback(menu.launcher);
				EventLogger.logEvent(menu.launcher, 14010303, "");
				break;
			}
			case 1: {
				// Opens this app's details page through a market: URI built from the launcher's
				// package name.
				String mUri = "market://details?id=" + menu.launcher.getPackageName();
				Intent goToMarket = new Intent(Intent.ACTION_VIEW);
				goToMarket.setData(Uri.parse(mUri));
				IntentUtils.startActivitySafely(menu.launcher, goToMarket);
				EventLogger.logEvent(menu.launcher, 14010303, "");
				break;
			}
			case 2: {
				// The dialog's callback is an UpdateCheckClickListener, which reaches the menu
				// through this listener.
				new ConfirmDialog(menu.launcher, menu.launcher
						.getString(R.string.version_update_info_tip), menu.launcher
						.getString(R.string.version_new_ver_reloadable), new UpdateCheckClickListener(this),
						null, true);
				EventLogger.logEvent(menu.launcher, 14010303, "");
				break;
			}
			case 3: {
				// The event is logged and all notifications are cancelled before the process kills
				// itself, because nothing after killProcess can be relied on to run.
				EventLogger.logEvent(menu.launcher, 14010303, "");
				NotificationManager nm = (NotificationManager) menu.launcher
						.getSystemService(Context.NOTIFICATION_SERVICE);
				nm.cancelAll();
				Process.killProcess(Process.myPid());
				break;
			}
			case 4: {
				// handleItemClick uses position 4 as the index into MenuKeys.secondKeys for the
				// edit-lock entry.
				menu.handleItemClick(position);
				EventLogger.logEvent(menu.launcher, 14010303, "");
			}
		}

	}
}
