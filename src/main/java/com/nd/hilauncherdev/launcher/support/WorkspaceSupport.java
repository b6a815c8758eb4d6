package com.nd.hilauncherdev.launcher.support;

import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

import java.util.List;

/**
 * Keeps the workspace's app icons in step with the apps: when apps are installed again or
 * updated, the icons and titles of their shortcuts on every screen take the new ones.
 */
public class WorkspaceSupport {

    private final ScreenViewGroup workspace;

    public WorkspaceSupport(ScreenViewGroup workspace) {
        this.workspace = workspace;
    }

    /** Gives each shortcut of an updated app (a list of ShortcutInfo) the app's title and icon. */
    public void updateApps(List apps) {
        if (apps == null || apps.isEmpty()) {
            return;
        }
        for (int i = 0; i < workspace.getChildCount(); i++) {
            View screen = workspace.getChildAt(i);
            if (!(screen instanceof ViewGroup)) {
                continue;
            }
            ViewGroup layout = (ViewGroup) screen;
            for (int j = 0; j < layout.getChildCount(); j++) {
                View view = layout.getChildAt(j);
                if (!(view.getTag() instanceof ShortcutInfo)) {
                    continue;
                }
                ShortcutInfo info = (ShortcutInfo) view.getTag();
                ComponentName cn = info.intent == null ? null : info.intent.getComponent();
                if (cn == null) {
                    continue;
                }
                for (Object o : apps) {
                    if (o instanceof ShortcutInfo && o != info && cn.equals(((ShortcutInfo) o).componentName)) {
                        ShortcutInfo app = (ShortcutInfo) o;
                        info.title = app.title;
                        if (app.icon != null) {
                            info.icon = app.icon;
                            if (view instanceof LauncherIconView) {
                                ((LauncherIconView) view).setIconBitmap(app.icon);
                            }
                        }
                        view.invalidate();
                        break;
                    }
                }
            }
        }
    }
}
