/*
 * When clicked, starts a version update check through VersionUpdateChecker, using the launcher and
 * handler of the MenuScreen reached through the parent SecondGridClickListener.
 */
package com.nd.hilauncherdev.menu;

import android.view.View;

import com.nd.hilauncherdev.webconnect.versionupdate.VersionUpdateChecker;

class UpdateCheckClickListener implements android.view.View.OnClickListener {

	final SecondGridClickListener parent;

	UpdateCheckClickListener(SecondGridClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		VersionUpdateChecker.checkUpdate(parent.menu.launcher, parent.menu.handler, true);
	}
}
