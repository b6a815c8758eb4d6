/*
 * Listener for a sliding view's confirm clicks, which carry the checkbox state and three strings,
 * and for its index clicks.
 */
package com.nd.hilauncherdev.readme;

public interface SlidingCallback {
	void onConfirmed(boolean checked, String url, String id, String themeId);

	void onIndexSelected(int position);
	
}
