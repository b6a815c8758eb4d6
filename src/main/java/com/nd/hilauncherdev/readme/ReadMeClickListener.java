/*
 * Click handler for the tutorial overlay. If the controller's current step is still enabled, it
 * shows the launcher guide the code pairs with that step. It then hides the clicked view and
 * disables the step. Once every step the controller tracks is disabled, it releases the overlay
 * and bitmap and marks the flow finished.
 */
package com.nd.hilauncherdev.readme;

import android.view.View;

import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.launcher.Launcher;

class ReadMeClickListener implements View.OnClickListener {

	final ReadMeController manager;
	
	ReadMeClickListener(ReadMeController manager) {
		this.manager = manager;
	}
	
	@Override
	public void onClick(View v) {
		// getContext returns the launcher from DataModelUtils, and the cast relies on it being a
		// Launcher.
		Launcher launcher = (Launcher) manager.getContext();
		// A null or already-disabled step skips everything below, so a repeated click cannot show
		// the same guide twice.
		if (manager.current != null && manager.current.isEnabled()) {
			// equals compares step ids only, so any ReadMeStep with id 0 matches here.
			if (manager.current.equals(ReadMeController.STEP_INTRO)) {
				// 显示桌面教程
				ReadMeGuideHelper.showHomeGuide(launcher);
			}
			
			if (manager.current.equals(ReadMeController.STEP_BOTTOM_MENU)) {
				ReadMeGuideHelper.showDrawerGuide(launcher);
			}

			if (manager.current.equals(ReadMeController.STEP_FOLDER)) {
				ReadMeGuideHelper.showFolderGuide(launcher);
			}
			
			if (manager.current.equals(ReadMeController.STEP_DRAWER)) {
				ReadMeGuideHelper.showBottomMenuGuide(launcher);
			}

			if (manager.current.equals(ReadMeController.STEP_DRAWER_EDIT)) {
				ReadMeGuideHelper.showDrawerEditGuide(launcher);
			}
			
			if (manager.current.equals(ReadMeController.STEP_DRAWER_RECT)) {
				// 显示抽屉高亮教程
				DrawerMainView drawerMainView = (DrawerMainView) launcher.getDrawerView();
				// The highlight needs the drawer content's rectangle, so it is skipped while there
				// is no drawer view.
				if (drawerMainView != null) {
					ReadMeGuideHelper.showDrawerHighlight(launcher, drawerMainView.getDrawerContent().getHighlightRect());
				}
			}
			
			// Hide the overlay view
			v.setVisibility(View.INVISIBLE);
			// Disabling the step after its guide is shown makes the guard above reject further
			// clicks on it.
			manager.current.disable();
			
			// Only the controller's three tracked steps count; for example, disabling the folder
			// step alone never finishes the flow.
			if (manager.allStepsDone()) {
				manager.release();
				
				manager.finished = true;
			}
		}
	}
}
