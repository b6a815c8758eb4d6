/*
 * Action that selects index 5 on the launcher's top read-me view, then highlights the captured
 * rectangle there with a drawable; it always reports success.
 */
package com.nd.hilauncherdev.readme;

import android.graphics.Rect;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.launcher.Launcher;

class ShowDrawerHighlightAction implements com.nd.hilauncherdev.launcher.helper.Action{

	private final Launcher launcher;
	private final Rect rect;

	ShowDrawerHighlightAction(Launcher launcher, Rect rect) {
		this.launcher = launcher;
		this.rect = rect;
	}
	
	@Override
	public boolean perform() {
		// 显示抽屉教程
		launcher.getTopReadMeView().onIndexSelected(5);
		// Set after the index is selected, and it reuses the rect captured when the action was
		// built.
		launcher.getTopReadMeView().setHighlight(R.drawable.drawer_multi_choose_cycle_icon, rect);
		return true;
	}
}
