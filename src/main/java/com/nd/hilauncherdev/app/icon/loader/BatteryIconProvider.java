/*
 * Supplies the icon for a battery shortcut. It prefers a battery image from the current theme and
 * otherwise falls back to the cached icon for the shortcut's intent, switching the view's
 * large-icon mode and the item's visible flag to match. It also asks the view to reload when a
 * battery refresh broadcast arrives. One shared instance is handed out by getInstance.
 */
package com.nd.hilauncherdev.app.icon.loader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.loader.ThemeIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.theme.ThemeResourceManager;

/**
 * 电池快捷
 */
public class BatteryIconProvider extends ThemeIconBehavior {

    /**
     * Created lazily on the first getInstance call and reused afterwards.
     */
    private static BatteryIconProvider instance = null;

    private BatteryIconProvider() {
    }

    public static BatteryIconProvider getInstance() {
        if (instance == null) {
            instance = new BatteryIconProvider();
        }
        return instance;
    }

    @Override
    public Bitmap loadBitmap(IconDecorationState iconView, Object tag,
                             Context context, Handler handler) {
        iconView.setPinned(true);

        // The parent's return value is ignored; only the bitmap chosen below is returned, and any
        // tag that is not a ShortcutInfo gives null.
        super.loadBitmap(iconView, tag, context, handler);

        Bitmap bitmap = null;
        if (tag instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) tag;
            Drawable batteryImage = ThemeResourceManager.getInstance().getCurrentTheme().getIconResources().getDrawable("com_nd_hilauncherdev_myphone_battery_mybattery_mybatteryactivity", false);
            // Without the themed drawable, the item is marked visible and the view uses large-icon
            // mode with the intent's cached icon. With it, visible is cleared and large-icon mode
            // turned off.
            if (batteryImage == null) {
                info.visible = true;
                iconView.setLargeIconMode(true);
                bitmap = DataModelUtils.getIconCache().getIconForIntent(info.intent);
            } else {
                info.visible = false;
                iconView.setLargeIconMode(false);
                bitmap = BitmapUtils.drawableToBitmap(batteryImage);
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
        if (HiBroadcastReceiver.ACTION_BATTERY_ICON_REFRESH.equals(action)) {
            iconView.reloadIcon();
        }
        // Returns true for every intent the parent declined, refresh action or not, so callers
        // always see it as handled.
        return true;
    }
}
