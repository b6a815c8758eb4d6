/*
 * Callback through which an icon view is told to refresh its icon or show a progress value.
 */
package com.nd.hilauncherdev.launcher.view.icon.receiver;

public interface IconViewCallback {
	
	public void onIconRefresh();
	
	public void onIconProgress(int progress);

}
