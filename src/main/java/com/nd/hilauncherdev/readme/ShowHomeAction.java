/*
 * Action that selects index 0 on the launcher's top read-me view and always reports success.
 */
package com.nd.hilauncherdev.readme;

import com.nd.hilauncherdev.launcher.Launcher;

class ShowHomeAction implements com.nd.hilauncherdev.launcher.helper.Action{

	private final Launcher launcher;

	ShowHomeAction(Launcher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	public boolean perform() {
		// 显示教程
		launcher.getTopReadMeView().onIndexSelected(0);
		return true;
	}
}
