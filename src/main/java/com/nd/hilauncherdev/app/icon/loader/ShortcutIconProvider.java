/*
 * Serves as the general loader for shortcut icons. The intent action is looked up as a dock icon
 * name, and when one exists, the theme icon of that name is loaded and stored on the item. The
 * factory uses it for ordinary shortcuts, and OverlayIconProvider uses it for its base bitmap. One
 * shared instance comes from getInstance.
 */
package com.nd.hilauncherdev.app.icon.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nd.hilauncherdev.app.icon.action.ItemActions;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.DockShortcuts;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;

/**
 * 快捷方式类型图标取值(通用)
 */
public class ShortcutIconProvider extends BaseIconBehavior {

    private static ShortcutIconProvider instance = null;

    private ShortcutIconProvider() {
    }

    public static ShortcutIconProvider getInstance() {
        if (instance == null) {
            instance = new ShortcutIconProvider();
        }
        return instance;
    }

    @Override
    public Bitmap loadBitmap(IconDecorationState iconView, Object tag, Context context, Handler handler){
        // Unlike most providers here, the parent's loadBitmap is not called.
        iconView.setPinned(true);
        Bitmap bitmap = null;
        if (tag != null && tag instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) tag;

            // A null intent or a custom icon returns null.
            if (info.intent == null || info.useCustomIcon) {
                // do nothing
            } else {
                String iconName = DockShortcuts.getIconNameForKey(context,
                        info.intent.getAction());

                // An empty name returns null and leaves info.icon as it was.
                if (!StringUtils.isEmpty(iconName)) {
                    bitmap = ItemActions.loadThemeIcon(info, iconView, iconName);
                    info.icon = bitmap;
                }
            }
        }
        return bitmap;
    }
}
