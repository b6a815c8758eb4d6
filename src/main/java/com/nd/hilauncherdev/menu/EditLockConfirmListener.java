/*
 * Handles the confirm button of the dialog that turns the edit lock on, given the menu, the
 * edit-lock MenuItem and its grid position. It stores the locked state, swaps the item's label and
 * icon, shows a notification once, shows a toast, and redraws the second grid.
 */
package com.nd.hilauncherdev.menu;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.NotificationHelper;

/**
 * 关闭编辑锁. 对话框事件监听器
 * 
 */
class EditLockConfirmListener implements DialogInterface.OnClickListener {
	
	private final MenuItem item;
	private final int position;

	final MenuScreen menu;

	EditLockConfirmListener(MenuScreen menu, MenuItem item, int position) {
		this.menu = menu;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// This must run before loadIcon below, because getIconResId reads isEditLocked when it
		// picks the icon.
		LauncherPreferences.getInstance().setEditLocked(true);
		this.item.label = this.menu.launcher.getText(R.string.second_menu_editlock_on_text).toString();
		// Drops the cached bitmap so loadIcon decodes a fresh one instead of returning the
		// unlocked icon.
		this.menu.bitmapCache.remove(MenuKeys.secondKeys[this.position]);
		this.item.icon = this.menu.loadIcon(MenuKeys.secondKeys[this.position]);
		
		SharedPreferences sf = this.menu.launcher.getSharedPreferences("config",
		        Context.MODE_PRIVATE);
		// The notification appears only the first time; the flag in the private "config"
		// preferences is then set, so later locks skip it.
		if (!sf.getBoolean("is_edit_lock_show", false)) {
			Intent intent = new Intent();
			NotificationHelper.showNotification(this.menu.launcher.getBaseContext(), R.drawable.theme_item_grid_default,
					R.string.dialog_title_off_editlock, R.string.notification_content_off_editlock, intent );
			SharedPreferences.Editor editor = this.menu.launcher.getSharedPreferences("config",
			        Context.MODE_PRIVATE).edit();
			editor.putBoolean("is_edit_lock_show", true);
			editor.commit();
		}
		Toast.makeText(this.menu.launcher, this.menu.launcher.getText(R.string.menu_msg_off_editlock),
		        Toast.LENGTH_SHORT).show();

		// Redraws the second grid so the new label and icon appear.
		this.menu.secondAdapter.notifyDataSetChanged();
	}
}
