/*
 * Routes taps on the first menu grid by position: 0 to 3 open workspace panels, 4 shows the screen
 * preview, and 5 to 7 start the system settings, home settings or personal center activities. The
 * popup is dismissed before anything else, and every handled position logs event 14010303.
 */
package com.nd.hilauncherdev.menu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.framework.view.prompt.PromptView;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.menu.personal.PersonalCenterActivity;
import com.nd.hilauncherdev.settings.HomeSettingsActivity;

class FirstGridClickListener implements AdapterView.OnItemClickListener {
	final MenuScreen menu;

	FirstGridClickListener(MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long arg3) {
		// Dismissed first, even when the item then turns out not to be clickable.
		menu.popup.dismiss();
		// This runs before the clickable check, so the cell's prompt state changes even if the
		// click is then ignored.
		if (view instanceof PromptView)
			((PromptView) view).setPromptState(1);
		// Returns with no action and no event when the menu reports this position as not
		// clickable.
		if (!menu.isItemClickable(position))
			return;
		// Positions above 7 match no case and do nothing.
		switch (position) {
			case 0: {
				((Workspace) menu.launcher.workspace).openPanel("add");
				EventLogger.logEvent(menu.launcher, 14010303, "");
				break;
			}
			case 1: {
				((Workspace) menu.launcher.workspace).openPanel("wallpaper");
				EventLogger.logEvent(menu.launcher, 14010303, "");
				break;
			}
			case 2: {
				((Workspace) menu.launcher.workspace).openPanel("theme");
				EventLogger.logEvent(menu.launcher, 14010303, "");
				break;
			}
			case 3: {
				((Workspace) menu.launcher.workspace).openPanel("effect");
				EventLogger.logEvent(menu.launcher, 14010303, "");
				break;
			}
			case 4: {
				EventLogger.logEvent(menu.launcher, 14010303, "");
				menu.launcher.getPreviewController().showPreview(0);
				break;
			}
			case 5: {
				EventLogger.logEvent(menu.launcher, 14010303, "");
				// NEW_TASK and RESET_TASK_IF_NEEDED make the settings activity start in its own
				// task from the launcher context.
				Intent addIntent = new Intent(menu.launcher, SystemSettingsActivity.class);
				addIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				menu.launcher.startActivity(addIntent);
				break;
			}
			case 6: {
				Intent intent = new Intent();
				intent.setClass(menu.launcher, HomeSettingsActivity.class);
				menu.launcher.startActivity(intent);
				// Position 6 logs an extra event, 14010203, besides the shared one.
				EventLogger.logEvent(menu.launcher, 14010203);
				EventLogger.logEvent(menu.launcher, 14010303, "");
				break;
			}
			case 7: {
				EventLogger.logEvent(menu.launcher, 14010303, "");
				Intent intent = new Intent();
				intent.setClass(menu.launcher, PersonalCenterActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				menu.launcher.startActivity(intent);
			}
		}
	}
}
