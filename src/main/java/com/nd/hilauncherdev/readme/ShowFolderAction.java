/*
 * Action that selects index 3 on the launcher's top read-me view and always reports success.
 */
package com.nd.hilauncherdev.readme;

import com.nd.hilauncherdev.launcher.Launcher;

class ShowFolderAction implements com.nd.hilauncherdev.launcher.helper.Action{
	
	private final Launcher launcher;

	ShowFolderAction(Launcher launcher) {
		this.launcher = launcher;
	}
	
	@Override
	public boolean perform() {
		//显示文件夹教程
		launcher.getTopReadMeView().onIndexSelected(3);
		return true;
	}
}
