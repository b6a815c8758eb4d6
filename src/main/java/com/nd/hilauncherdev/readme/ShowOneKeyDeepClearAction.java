/*
 * Action that selects index 9 on the launcher's bottom read-me view and always reports success,
 * whatever that view does.
 */
package com.nd.hilauncherdev.readme;

import com.nd.hilauncherdev.launcher.Launcher;

class ShowOneKeyDeepClearAction implements com.nd.hilauncherdev.launcher.helper.Action{
	
	private final Launcher launcher;

	ShowOneKeyDeepClearAction(Launcher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	public boolean perform() {
		// 一键深度清理省电教程
		launcher.getBottomReadMeView().onIndexSelected(9);
		return true;
	}
}
