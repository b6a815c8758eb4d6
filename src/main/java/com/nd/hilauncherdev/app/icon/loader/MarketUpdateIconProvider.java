/*
 * Themes the app store shortcut icon through the dock icon name for its action, and sets a badge
 * count from an update broadcast. getIntentFilters makes sure a filter for the update action
 * exists even when the parent supplies none. Unlike the other providers it has no shared instance,
 * so the factory creates a new one each time.
 */
package com.nd.hilauncherdev.app.icon.loader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.action.ItemActions;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.DockShortcuts;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * 应用商店
 */
public class MarketUpdateIconProvider extends BaseIconBehavior {

    @Override
    public Bitmap loadBitmap(IconDecorationState iconView, Object tag, Context context, Handler handler){
        iconView.setPinned(true);
        Bitmap bitmap = null;
        if (tag != null && tag instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) tag;

            if (info.intent == null || info.useCustomIcon) {
                // do nothing
            } else {
                // The icon name is looked up by the intent's action. An empty name leaves the
                // result null and info.icon unchanged.
                String iconName = DockShortcuts.getIconNameForKey(context,
                        info.intent.getAction());

                if (!StringUtils.isEmpty(iconName)) {
                    bitmap = ItemActions.loadThemeIcon(info, iconView, iconName);
                    info.icon = bitmap;
                }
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
        // A broadcast without the "num" extra sets the badge to 0.
        int updateCount = intent.getIntExtra("num", 0);
		iconView.setBadgeCount(updateCount);
		// Returns false even after the badge is set, so the intent is reported as not handled.
		return false;
	}
    
    @Override
    public IntentFilter[] getIntentFilters(LauncherIconView iconView) {
		IntentFilter[] intentFilters = super.getIntentFilters(iconView);
		// When the parent returned its shared empty array, a fresh one-element array is built
		// rather than writing into the shared one. Otherwise the action is added to the parent's
		// first filter.
		if (emptyFilters == intentFilters) {
			intentFilters = new IntentFilter[1];
			IntentFilter intentFilter = new IntentFilter();
			intentFilter
					.addAction("com.telmemex.assistant.mobile.market.business.getUpdateBean");
			intentFilters[0] = intentFilter;
		} else {
			intentFilters[0]
					.addAction("com.telmemex.assistant.mobile.market.business.getUpdateBean");
		}

		return intentFilters;
	}
}
