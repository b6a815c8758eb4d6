/*
 * Saves the tapped list position as the folder style setting for the owner's launcher, then
 * dismisses the owner's folder-style dialog; the position indexes the style title array shown in
 * that list.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.settings.SettingsPreferences;

class FolderStyleClickListener implements AdapterView.OnItemClickListener {

	final ItemActionBar owner;

	FolderStyleClickListener(ItemActionBar owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		SettingsPreferences.getInstance2().setFolderStyle(owner.launcher, position);
		owner.dialog.dismiss();
	}

}
