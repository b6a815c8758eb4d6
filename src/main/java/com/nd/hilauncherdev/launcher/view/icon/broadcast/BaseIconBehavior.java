package com.nd.hilauncherdev.launcher.view.icon.broadcast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;

import com.nd.hilauncherdev.launcher.SceneLauncherModel;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconData;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * How an icon view loads its bitmap, decorates itself and reacts to broadcasts. The base loads the
 * item's stored icon and reloads it on the icon refresh broadcasts; subclasses add their own.
 */
public class BaseIconBehavior {

    /** Returned by getIntentFilters when the view listens to nothing. */
    protected static final IntentFilter[] emptyFilters = new IntentFilter[0];

    public BaseIconBehavior() {
    }

    /**
     * The bitmap to show for the tag, or null to keep the current one. The base applies
     * drawIcon's decorations and returns the shortcut's stored icon.
     */
    public Bitmap loadBitmap(IconDecorationState state, Object tag, Context context, Handler handler) {
        if (tag instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) tag;
            drawIcon(context, info, state);
            return info.icon;
        }
        return null;
    }

    /**
     * Handles a broadcast for the view; true when it was consumed. An icon refresh reloads the
     * view when it names no component or the view's one; a style refresh restyles it.
     */
    public boolean handleIntent(Context context, Intent intent, LauncherIconView iconView) {
        String action = intent.getAction();
        if (HiBroadcastReceiver.ACTION_REFRESH_ICON.equals(action)) {
            ComponentName component = intent.getParcelableExtra("componentName");
            ShortcutInfo info = iconView.getTagInfo();
            if (component == null || (info != null && component.equals(info.componentName))
                    || (info != null && info.intent != null && component.equals(info.intent.getComponent()))) {
                iconView.reloadIcon();
            }
            return true;
        } else if (HiBroadcastReceiver.ACTION_REFRESH_ICON_STYLE.equals(action)) {
            iconView.onIconRefresh();
            return true;
        }
        return false;
    }

    /**
     * The filters the view registers while attached: one filter with the icon refresh actions,
     * new on each call so subclasses may add to it; emptyFilters for a view without a shortcut.
     */
    public IntentFilter[] getIntentFilters(LauncherIconView iconView) {
        if (iconView.getTagInfo() == null) {
            return emptyFilters;
        }
        IntentFilter filter = new IntentFilter(HiBroadcastReceiver.ACTION_REFRESH_ICON);
        filter.addAction(HiBroadcastReceiver.ACTION_REFRESH_ICON_STYLE);
        return new IntentFilter[]{filter};
    }

    /**
     * Sets the state's marks for the item before the layers are drawn. The base sets the
     * new-install mark while the model counts the app as newly installed.
     */
    public void drawIcon(Context context, ShortcutInfo info, IconDecorationState state) {
        state.setNewInstall(SceneLauncherModel.getInstance().isComponentShortcut(info));
    }

    /**
     * Draws extra art over the finished icon. The base draws nothing.
     */
    public void drawIcon(Context context, ShortcutInfo info, Canvas canvas, LauncherIconView iconView,
                         IconDecorationState iconState, LauncherIconData iconData) {
    }
}
