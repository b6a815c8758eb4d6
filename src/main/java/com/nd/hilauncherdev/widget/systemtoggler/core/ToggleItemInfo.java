/*
 * Holds what buildItem works out for one switch: its state code, icon resource, command and
 * shortcut, returned together so callers read each field.
 */
package com.nd.hilauncherdev.widget.systemtoggler.core;

import com.nd.hilauncherdev.app.IntentCommand;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

class ToggleItemInfo {
	int state = ToggleViewFactory.STATE_UNKNOWN;
	int iconId = 0;
	IntentCommand command = null;
	ShortcutInfo shortcutInfo = null;

	ToggleItemInfo(int state, int iconId, IntentCommand command, ShortcutInfo shortcutInfo) {
		this.state = state;
		this.iconId = iconId;
		this.command = command;
		this.shortcutInfo = shortcutInfo;
	}
}
