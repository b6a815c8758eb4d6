package com.nd.hilauncherdev.menu.scene;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.menu.MenuScreen;
import com.nd.hilauncherdev.theme.ThemeResourceManager;

/**
 * The menu shown while a scene is in use: the classic menu's pages on the scene's own
 * background (launcher_scene_menu_background), else the classic background.
 */
public class SceneMenu extends MenuScreen {

    public SceneMenu(Launcher launcher) {
        super(launcher);
    }

    @Override
    public void applyTheme() {
        Drawable d = ThemeResourceManager.getInstance().getDrawable("launcher_scene_menu_background");
        if (d != null) {
            popup.setBackgroundDrawable(d);
        } else {
            super.applyTheme();
        }
    }
}
