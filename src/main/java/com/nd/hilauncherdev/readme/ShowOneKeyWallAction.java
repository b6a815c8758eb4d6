/*
 * Action that selects index 8 on the launcher's bottom read-me view and always reports success.
 */
package com.nd.hilauncherdev.readme;

import com.nd.hilauncherdev.launcher.Launcher;

class ShowOneKeyWallAction implements com.nd.hilauncherdev.launcher.helper.Action{
	
	private final Launcher launcher;

	ShowOneKeyWallAction(Launcher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	public boolean perform() {
		// 显示一键刷皮肤教程
		launcher.getBottomReadMeView().onIndexSelected(8);
		return true;
	}
}
