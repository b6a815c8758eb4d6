/*
 * Action that selects index 4 on the launcher's bottom read-me view and always reports success.
 */
package com.nd.hilauncherdev.readme;

import com.nd.hilauncherdev.launcher.Launcher;

class ShowBottomMenuAction implements com.nd.hilauncherdev.launcher.helper.Action{
	
	private final Launcher launcher;

	ShowBottomMenuAction(Launcher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	public boolean perform() {
		//显示底部菜单教程
		launcher.getBottomReadMeView().onIndexSelected(4);
		return true;
	}
}
