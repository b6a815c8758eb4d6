/*
 * Runs on the launcher's UI handler after a theme-change broadcast. It reads the current theme,
 * applies it and refreshes the icon cache. It then walks the workspace two levels deep, first the
 * screens and then their children, and finally broadcasts ACTION_REFRESH_ICON_STYLE.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

class ThemeRefreshTask implements Runnable {

    final ThemeRefreshReceiver receiver;

    ThemeRefreshTask(ThemeRefreshReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        String theme = ThemeManager.getCurrentTheme(receiver.launcherReceivers.launcher);

        ThemeManager.applyTheme(receiver.launcherReceivers.launcher, theme);

        // The theme's icons replace the cached ones, each home-screen app takes its new icon, and
        // the icon views restyle with the theme's mask.
        ThemeIconLoader iconLoader = DataModelUtils.getIconCache();
        iconLoader.refreshIcons();
        ViewGroup workspace = receiver.launcherReceivers.launcher.getWorkspace();
        for (int i = 0; i < workspace.getChildCount(); i++) {
            // Each direct workspace child is cast to ViewGroup, so every child must be a screen
            // container.
            ViewGroup screen = (ViewGroup) workspace.getChildAt(i);
            for (int j = 0; j < screen.getChildCount(); j++) {
                View view = screen.getChildAt(j);
                // Only icon views tagged with a ShortcutInfo are touched; any other child is left
                // as it was.
                if (view.getTag() instanceof ShortcutInfo && view instanceof LauncherIconView) {
                    Bitmap icon = iconLoader.reloadIconForItem((ShortcutInfo) view.getTag());
                    // A null bitmap leaves both the model's icon and the view unchanged, so the
                    // two stay in step.
                    if (icon != null) {
                        ((ShortcutInfo) view.getTag()).icon = icon;
                        ((LauncherIconView) view).setIconBitmap(icon);
                    }
                }
            }
        }
        // Sent only after every view has been updated.
        receiver.launcherReceivers.launcher.sendBroadcast(new Intent(HiBroadcastReceiver.ACTION_REFRESH_ICON_STYLE));
    }

}
