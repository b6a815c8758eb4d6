/*
 * Action that selects index 2 on the launcher's top read-me view and always reports success.
 */
package com.nd.hilauncherdev.readme;

import com.nd.hilauncherdev.launcher.Launcher;

class ShowDrawerAction implements com.nd.hilauncherdev.launcher.helper.Action{
	
	private final Launcher launcher;

	ShowDrawerAction(Launcher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	public boolean perform() {
		// 显示抽屉教程
		launcher.getTopReadMeView().onIndexSelected(2);
		return true;
	}
}
