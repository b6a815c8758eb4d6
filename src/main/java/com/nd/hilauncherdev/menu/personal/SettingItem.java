package com.nd.hilauncherdev.menu.personal;

/**
 * One row of the personal settings list; the first row of a group carries the group title.
 */
class SettingItem {
	final String text;
	final String groupTitle;

	SettingItem(String text) {
		this(text, null);
	}

	SettingItem(String text, String groupTitle) {
		this.text = text;
		this.groupTitle = groupTitle;
	}
}
