/*
 * Shows a silent, vibrate or ring theme icon for the three-state ringer mode shortcut, chosen from
 * the current mode when the icon loads. getIntentFilters adds the ringer-mode-changed action to
 * the parent's first filter. handleIntent asks the view to reload when that broadcast arrives. One
 * shared instance comes from getInstance.
 */
package com.nd.hilauncherdev.app.icon.loader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.action.ItemActions;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * 铃声模式
 */
public class RingerModeIconProvider extends BaseIconBehavior {

	private static RingerModeIconProvider instance = null;

	private RingerModeIconProvider() {
	}
	
	public static RingerModeIconProvider getInstance() {
		if (instance == null) {
			instance = new RingerModeIconProvider();
		}
		return instance;
	}

	@Override
	public Bitmap loadBitmap(IconDecorationState iconView, Object tag,
			Context context, Handler handler) {
		iconView.setPinned(true);

		super.loadBitmap(iconView, tag, context, handler);
		Bitmap bitmap = null;
		if (tag != null && tag instanceof ShortcutInfo) {
			ShortcutInfo info = (ShortcutInfo) tag;

			// A null intent, a custom icon or a non-matching action returns null and leaves
			// info.icon untouched.
			if (info.intent == null || info.useCustomIcon) {
				// do nothing
			} else if ("com.nd.android.pandahome2.SETTING_RING_MODE_TRI".equals(info.intent
					.getAction())) {
				int ringMode = SystemToggleManager.getRingerMode(context);
				// Values 0, 1 and 2 pick the three icons. Any other value leaves bitmap null, and
				// that null is still written to info.icon below.
				switch (ringMode) {
				case 0:// 静音
					bitmap = ItemActions.loadThemeIcon(info, iconView,
							"dockbar_silent_mode");
					break;
				case 1: // 震动
					bitmap = ItemActions.loadThemeIcon(info, iconView,
							"dockbar_virbrate_mode");
					break;
				case 2:// 铃声
					bitmap = ItemActions.loadThemeIcon(info, iconView,
							"dockbar_ring_mode");
					break;
				}
				// Stored for every matching action, so an unknown mode clears the item's icon.
				info.icon = bitmap;
			}
		}
		return bitmap;
	}


	@Override
	public boolean handleIntent(Context context, Intent intent,
			LauncherIconView iconView) {
        if(super.handleIntent(context, intent, iconView))
        {
            return true;
        }
		String action = intent.getAction();
		if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(action)) {
			iconView.reloadIcon();
		} else {
			// Any other action is reported as not handled.
			return false;
		}
		return true;
	}

	@Override
	public IntentFilter[] getIntentFilters(LauncherIconView iconView) {
		IntentFilter[] intentFilters = super.getIntentFilters(iconView);
		// When the parent returned its shared empty array, it is passed through and the ringer
		// action is not registered.
		if (emptyFilters == intentFilters) {
			intentFilters = emptyFilters;
		} else {
			intentFilters[0]
					.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
		}

		return intentFilters;
	}
}
