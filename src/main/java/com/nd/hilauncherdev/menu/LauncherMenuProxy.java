/*
 * Wraps one of two menus, a SceneMenu or a classic MenuScreen, and forwards each call to whichever
 * one was built. The choice is made once in the constructor from whether SceneManager reports a
 * current scene, and useNewMenu then selects the target in every method. Only the chosen menu is
 * created, so the other field stays null.
 */
package com.nd.hilauncherdev.menu;

import android.util.Log;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.menu.scene.SceneMenu;
import com.nd.hilauncherdev.scene.SceneManager;

/**
 * <pre>
 *  Launcher菜单自适应代理类.
 *  根据皮肤的有无来初始化菜单.
 *  普通皮肤初始化传统菜单
 *  金刚皮肤初始化金刚菜单
 * </pre>
 */
public class LauncherMenuProxy {

    private final String tag = "LauncherMenuProxy";
    private Launcher launcher;
    private boolean useNewMenu = false;

    //传统菜单
    private MenuScreen classicMenu;

    //金刚菜单
    private SceneMenu menuScreen;

    public LauncherMenuProxy(Launcher context) {
        launcher = context;

        // A scene that is set or cleared after construction does not change which menu this proxy
        // drives.
        if (SceneManager.getInstance(launcher.getApplicationContext()).getCurrentScene() != null) {
            useNewMenu = true;
            menuScreen = new SceneMenu(launcher);
        } else {
            useNewMenu = false;
            classicMenu = new MenuScreen(launcher);
        }
    }

    public void updateMenu() {
        try {
            if (useNewMenu) {
                menuScreen.updateMenu();
            } else {
                classicMenu.updateMenu();
            }
        } catch (Exception e) {
            Log.w(tag, " update Menu failed!", e);
        }
    }

    public void notifyDataChanged() {
        if (useNewMenu) {
            menuScreen.notifyDataChanged();
        } else {
            classicMenu.notifyDataChanged();
        }
    }

    public void closeMenu() {
        if (useNewMenu) {
            menuScreen.closeMenu();
        } else {
            classicMenu.closeMenu();
        }
    }

    /** Shows the menu, or closes it if it is showing. */
    public void show() {
        if (useNewMenu) {
            menuScreen.show();
        } else {
            classicMenu.show();
        }
    }

    public void dismiss() {
        if (useNewMenu) {
            menuScreen.dismiss();
        } else {
            classicMenu.dismiss();
        }
    }

    /** Redraws the item titles after the app name font changed. */
    public void refreshAppNames() {
        if (useNewMenu) {
            menuScreen.refreshAppNames();
        } else {
            classicMenu.refreshAppNames();
        }
    }

}
