/*
 * Action that selects index 7 on the launcher's top read-me view and always reports success.
 */
package com.nd.hilauncherdev.readme;

import com.nd.hilauncherdev.launcher.Launcher;

class ShowSearchAction implements com.nd.hilauncherdev.launcher.helper.Action{

	private final Launcher launcher;

	ShowSearchAction(Launcher launcher) {
		this.launcher = launcher;
		
	}
	
	@Override
	public boolean perform() {
		// 搜索教程
		launcher.getTopReadMeView().onIndexSelected(7);
		return true;
	}
}
