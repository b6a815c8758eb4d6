/*
 * Action that selects index 6 on the launcher's top read-me view and always reports success.
 */
package com.nd.hilauncherdev.readme;

import com.nd.hilauncherdev.launcher.Launcher;

class ShowDrawerEditAction implements com.nd.hilauncherdev.launcher.helper.Action{
	
	private final Launcher launcher;

	ShowDrawerEditAction(Launcher launcher) {
		this.launcher = launcher;
		
	}
	
	@Override
	public boolean perform() {
		// 抽屉编辑教程
		launcher.getTopReadMeView().onIndexSelected(6);
		return true;
	}
}
