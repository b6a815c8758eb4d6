/*
 * Shows an on or off theme icon for the mobile data toggle shortcut, chosen from the current
 * mobile data state each time the icon loads. getIntentFilters adds the connectivity action to the
 * parent's first filter so that handleIntent receives those broadcasts. handleIntent then asks the
 * view to reload its icon. One shared instance comes from getInstance.
 */
package com.nd.hilauncherdev.app.icon.loader;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.action.ItemActions;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

public class DataConnectionIconProvider extends BaseIconBehavior {

    private static DataConnectionIconProvider instance = null;

    private DataConnectionIconProvider() {
    }

    public static DataConnectionIconProvider getInstance() {
        if (instance == null) {
            instance = new DataConnectionIconProvider();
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

            // A null intent or a custom icon returns null and leaves info.icon untouched, as does
            // any other action.
            if (info.intent == null || info.useCustomIcon) {
                // do nothing
            } else if ("com.nd.android.pandahome2.SETTING_CONN_DATA".equals(info.intent.getAction())) {
                // The state is read only at load time, so the icon changes only when another load
                // happens, such as after a connectivity broadcast.
                if (SystemToggleManager.isMobileDataEnabled(context)) {
                    bitmap = ItemActions.loadThemeIcon(info, iconView, "dockbar_gprs_on");
                    // The chosen bitmap is also kept on the item's icon field.
                    info.icon = bitmap;
                } else {
                    bitmap = ItemActions.loadThemeIcon(info, iconView, "dockbar_gprs_off");
                    info.icon = bitmap;
                }
            }
        }
        return bitmap;
    }


    @Override
    public boolean handleIntent(Context context, Intent intent,
                                LauncherIconView iconView) {
        if (super.handleIntent(context, intent, iconView)) {
            return true;
        }
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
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
        // This is a reference comparison. When the parent returned its shared empty array, that
        // array is passed back and no action is added.
        if (emptyFilters == intentFilters) {
            intentFilters = emptyFilters;
        } else {
            // Extends the parent's first filter in place instead of adding a separate filter.
            intentFilters[0]
                    .addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }

        return intentFilters;
    }
}
