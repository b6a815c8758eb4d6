/*
 * Static entry points that each ask LauncherCompat to show one tutorial, passing an Action whose
 * perform() selects that tutorial's index on the launcher's top or bottom read-me view. The
 * boolean result comes straight from LauncherCompat. ReadMeController and ReadMeClickListener call
 * these methods and ignore it.
 */
package com.nd.hilauncherdev.readme;

import android.content.Context;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.LauncherCompat;

/**
 * 教程逻辑辅助类
 *
 */
public class ReadMeGuideHelper {

    /**
     * 是否可以显示教程
     */
    public static boolean canShowGuide(Context context) {
        // Passes the context straight through, with no Launcher cast needed.
        return LauncherCompat.canShowReadMe(context);
    }

    /**
     * 显示抽屉教程
     *
     * @return 显示了返回true，没显示返回false
     */
    public static boolean showDrawerGuide(final Launcher launcher) {
        // The action, when performed, selects index 2 on the top read-me view.
        return LauncherCompat.showDrawerReadMe(launcher, new ShowDrawerAction(launcher));
    }

    /**
     * 显示抽屉高亮教学
     */
    public static boolean showDrawerHighlight(final Launcher launcher, final Rect rect) {
        // rect is captured in the action and later handed to setHighlight together with index 5.
        return LauncherCompat.showDrawerHighlightReadMe(launcher, new ShowDrawerHighlightAction(launcher, rect));
    }

    /**
     * 底部菜单教程
     *
     * @return 显示了返回true，没显示返回false
     */
    public static boolean showBottomMenuGuide(final Launcher launcher) {
        // The action selects index 4 on the bottom read-me view.
        return LauncherCompat.showBottomMenuReadMe(launcher, new ShowBottomMenuAction(launcher));
    }

    /**
     * 显示桌面教程
     *
     * @return 显示了返回true，没显示返回false
     */
    public static boolean showHomeGuide(final Launcher launcher) {
        // The action selects index 0 on the top read-me view.
        return LauncherCompat.showHomeReadMe(launcher, new ShowHomeAction(launcher));
    }

    /**
     * 显示文件夹教程
     *
     * @return 显示了返回true，没显示返回false
     */
    public static boolean showFolderGuide(final Launcher launcher) {
        // The action selects index 3 on the top read-me view.
        return LauncherCompat.showFolderReadMe(launcher, new ShowFolderAction(launcher));
    }

    /**
     * 显示抽屉编辑教程
     *
     * @return 显示了返回true，没显示返回false
     */
    public static boolean showDrawerEditGuide(final Launcher launcher) {
        // The action selects index 6 on the top read-me view.
        return LauncherCompat.showDrawerEditReadMe(launcher, new ShowDrawerEditAction(launcher));
    }

    /**
     * 显示搜索教程
     *
     * @return 显示了返回true，没显示返回false
     */
    public static boolean showSearchGuide(final Launcher launcher) {
        // The action selects index 7 on the top read-me view.
        return LauncherCompat.showSearchReadMe(launcher, new ShowSearchAction(launcher));
    }

    /**
     * 显示一键刷皮肤教程
     *
     * @return 显示了返回true，没显示返回false
     */
    public static boolean showOneKeyWallGuide(final Launcher launcher) {
        // The action selects index 8 on the bottom read-me view.
        return LauncherCompat.showOneKeyWallReadMe(launcher, new ShowOneKeyWallAction(launcher));
    }

    /**
     * 显示一键深度清理省电教程
     *
     * @return 显示了返回true，没显示返回false
     */
    public static boolean showOneKeyDeepClearGuide(final Launcher launcher) {
        // The action selects index 9 on the bottom read-me view.
        return LauncherCompat.showOneKeyDeepClearReadMe(launcher, new ShowOneKeyDeepClearAction(launcher));
    }
}
