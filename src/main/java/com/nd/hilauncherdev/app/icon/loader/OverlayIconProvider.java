/*
 * Adds a marker bitmap near the bottom-right of a shortcut's label when ItemActions reports the
 * news flag visible, and redraws when a news flag change broadcast arrives. The base icon comes
 * from ShortcutIconProvider, so loading matches a plain shortcut and drawIcon only paints the
 * overlay on top. getIntentFilters adds the flag-change action to the parent's first filter. One
 * shared instance comes from getInstance.
 */
package com.nd.hilauncherdev.app.icon.loader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.action.ItemActions;
import com.nd.hilauncherdev.datamodel.DrawableCache;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * OverlayIcon 覆盖图标取值
 */
public class OverlayIconProvider extends BaseIconBehavior {

    private static OverlayIconProvider instance = null;

    private OverlayIconProvider() {
    }

    public static OverlayIconProvider getInstance() {
        if (instance == null) {
            instance = new OverlayIconProvider();
        }
        return instance;
    }

    @Override
    public Bitmap loadBitmap(IconDecorationState iconView, Object tag, Context context, Handler handler){
        // Loading is fully delegated, so this class changes only drawing and broadcast handling.
        return ShortcutIconProvider.getInstance().loadBitmap(iconView, tag, context, handler);
    }
    
    @Override
    public void drawIcon(Context context,
    				ShortcutInfo info, 
    				Canvas canvas, 
    				LauncherIconView iconView, 
    				IconDecorationState iconState, 
    				LauncherIconData iconData){
		if(ItemActions.isDailyFreshNewsVisible(info)){
			Bitmap bitmap = DrawableCache.getInstance().getFallbackBitmap(context);
			// Aligns the bitmap's bottom edge with the bottom of the label rectangle.
			float startY = iconView.getLabelRect().bottom - bitmap.getHeight();
			// The left edge sits 6/7 of the bitmap width left of the label's right edge. For a 70
			// px wide bitmap it starts 60 px to the left, so 10 px overhang past the right edge.
			canvas.drawBitmap(bitmap, iconView.getLabelRect().right-bitmap.getWidth()*6/7f, startY, null);
		}
    }

	@Override
	public boolean handleIntent(Context context, Intent intent,
			LauncherIconView iconView) {
        if(super.handleIntent(context, intent, iconView))
        {
            return true;
        }
		String action = intent.getAction();
		if (HiBroadcastReceiver.ACTION_NEWS_FLAG_CHANGED.equals(action)) {
			// Only invalidates the view, which redraws the overlay without reloading the icon
			// bitmap.
			iconView.invalidate();
		} else {
			return false;
		}
		return true;
	}

	@Override
	public IntentFilter[] getIntentFilters(LauncherIconView iconView) {
		IntentFilter[] intentFilters = super.getIntentFilters(iconView);
		// When the parent returned its shared empty array, it is passed through and the
		// flag-change action is not registered.
		if (emptyFilters == intentFilters) {
			intentFilters = emptyFilters;
		} else {
			intentFilters[0]
					.addAction(HiBroadcastReceiver.ACTION_NEWS_FLAG_CHANGED);
		}

		return intentFilters;
	}
}
