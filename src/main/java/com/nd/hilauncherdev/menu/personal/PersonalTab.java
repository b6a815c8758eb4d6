package com.nd.hilauncherdev.menu.personal;

/**
 * The page the personal centre opens on: the centre itself, or the daily news (campaigns).
 */
enum PersonalTab {
	PERSONAL_CENTER, DAILY_FRESH_NEWS
}
