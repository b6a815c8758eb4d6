/*
 * Picks a theme icon for a component shortcut by turning its activity class name into a resource
 * key. Shortcuts with a custom icon get their front, mask and background layers turned off and no
 * bitmap. One shared instance comes from getInstance.
 */
package com.nd.hilauncherdev.app.icon.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.action.ItemActions;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;

public class ComponentIconProvider extends BaseIconBehavior {
    private static ComponentIconProvider instance = null;

    private ComponentIconProvider() {
    }

    public static ComponentIconProvider getInstance() {
        if (instance == null) {
            instance = new ComponentIconProvider();
        }
        return instance;
    }

    @Override
    public Bitmap loadBitmap(IconDecorationState iconView, Object tag, Context context, Handler handler){
        iconView.setPinned(true);
        Bitmap bitmap = null;
        if (tag != null && tag instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) tag;

            // This branch returns null, as does a shortcut with neither a custom icon nor a
            // component name.
            if (info.useCustomIcon) {
                iconView.setIconFrontground(false);
                iconView.setIconMask(false);
                iconView.setIconBackground(false);
            } else if (info.componentName != null) {
                // The key is the class name lower-cased with every dot replaced by an underscore,
                // so a class a.b.MyActivity becomes a_b_myactivity.
                bitmap = ItemActions.loadThemeIcon(info, iconView, info.componentName.getClassName().toLowerCase().replaceAll("\\.", "_"));
            }
        }
        return bitmap;
    }
}
