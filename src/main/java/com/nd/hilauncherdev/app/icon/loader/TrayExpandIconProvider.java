/*
 * Loads the theme's tray expand icon for items of type 2026, after turning off the view's large
 * background and front layers; other items get null. One shared instance comes from getInstance.
 */
package com.nd.hilauncherdev.app.icon.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.action.ItemActions;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;

/**
 * 托盘展开按钮图标
 */
public class TrayExpandIconProvider extends BaseIconBehavior {

	private static TrayExpandIconProvider instance = null;

	private TrayExpandIconProvider() {
	}

	public static TrayExpandIconProvider getInstance() {
		if (instance == null) {
			instance = new TrayExpandIconProvider();
		}
		return instance;
	}

	@Override
	public Bitmap loadBitmap(IconDecorationState iconView, Object tag,
			Context context, Handler handler) {
		// Here the parent's loading runs before pinning. The two layer flags are cleared for every
		// tag, even those that get no bitmap.
		super.loadBitmap(iconView, tag, context, handler);
		iconView.setPinned(true);
		iconView.setLargeIconBackground(false);
		iconView.setFrontgroundEnabled(false);
		Bitmap bitmap = null;
		if (tag != null && tag instanceof ShortcutInfo) {
			ShortcutInfo info = (ShortcutInfo) tag;
			// 托盘展开按钮类型
			if (info.itemType == 2026) {
				// The same bitmap becomes both the return value and info.icon.
				info.icon = bitmap = ItemActions.loadThemeIcon(info, iconView, "pandahome_style_icon_tray_expand");
			}
		}
		return bitmap;
	}

}
