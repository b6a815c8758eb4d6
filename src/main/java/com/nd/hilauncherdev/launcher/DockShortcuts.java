/*
 * Holds a static table of launcher shortcuts and builds ShortcutInfo items from it, plus the
 * handlers behind several of those shortcuts. Each table row holds, in order, a title string
 * resource, an icon drawable resource, the intent action and a theme icon name. Lookups by title
 * resolve each row's string resource in the current locale and compare it with the given text.
 * Lookups by key compare the action column directly. addShortcut builds an item from a title,
 * saves it and places it on the current workspace screen. The remaining methods each flip or
 * advance one setting, apply it to the launcher views and mostly confirm the change with a Toast.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.framework.effect.EffectManager;
import com.nd.hilauncherdev.kitset.StatusBarUtil;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.config.LauncherCompat;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.support.WallpaperHelper;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.ThemeResourceManager;

public class DockShortcuts {

    // Title string ID, icon drawable ID, shortcut intent action, icon name
    static Object[][] shortcutTable = new Object[][]{
            {R.string.main_dock_allapps, R.drawable.main_dock_allapps,
                    "com.nd.android.pandahome2.OPEN_DRAWER",
                    "main_dock_allapps"},

            {R.string.main_dock_notification,
                    R.drawable.main_dock_notification,
                    "com.nd.android.pandahome2.NOTIFICATION_SWITCH",
                    "main_dock_notification"},
            {R.string.main_dock_transition_effect,
                    R.drawable.main_dock_transition_effect,
                    "com.nd.android.pandahome2.TRANSITION_EFFECT",
                    "main_dock_transition_effect"},
            {R.string.main_dock_icon_mask, R.drawable.main_dock_icon_mask,
                    "com.nd.android.pandahome2.ICON_MASK_SWITCH",
                    "main_dock_icon_mask"},
            {R.string.main_dock_home_settings,
                    R.drawable.main_dock_home_settings,
                    "com.nd.android.pandahome2.HOME_SETTINGS",
                    "main_dock_home_settings"},
            {R.string.main_dock_screen_preview,
                    R.drawable.main_dock_screen_preview,
                    "com.nd.android.pandahome2.SCREEN_PREVIEW",
                    "main_dock_screen_preview"},
            {R.string.main_dock_notification_bar,
                    R.drawable.main_dock_notification_bar,
                    "com.nd.android.pandahome2.NOTIFICATION_BAR",
                    "main_dock_notification_bar"},
            {R.string.main_dock_drawer_myphone,
                    R.drawable.main_dock_drawer_myphone,
                    "com.nd.android.pandahome2.DRAWER_MYPHONE",
                    "main_dock_drawer_myphone"},
            {R.string.main_dock_offscreen, R.drawable.main_dock_offscreen,
                    "com.nd.android.pandahome2.SETTING_WIDGET_OFFSCREEN",
                    "main_dock_offscreen"},
            {R.string.main_dock_flashlight, R.drawable.main_dock_flashlight,
                    "com.nd.android.pandahome2.SETTING_WIDGET_FLASHLIGHT",
                    "main_dock_flashlight"},

            // 应用市场
            {R.string.app_market_app_icon, R.drawable.app_market_app_icon,
                    "com.nd.android.pandahome2.ONE_KEY_PHONE_NEED",
                    "app_market_app_icon"},
            {R.string.app_market_app_icon_play,
                    R.drawable.app_market_app_icon_play,
                    "com.nd.android.pandahome2.ONE_KEY_PHONE_PLAY",
                    "app_market_app_icon_play"},

            // DockBar
            {R.string.dockbar_wifi_choose, R.drawable.dockbar_wifi_choose,
                    "com.nd.android.pandahome2.SETTING_WIFI_ADAPTER",
                    "dockbar_wifi_choose"},
            {R.string.dockbar_onekey_clean, R.drawable.dockbar_onekey_clean,
                    "com.nd.android.pandahome2.SETTING_ONEKEY_CLEAN",
                    "dockbar_onekey_clean"},
            {R.string.dockbar_gprs_on, R.drawable.dockbar_gprs_on,
                    "com.nd.android.pandahome2.SETTING_CONN_DATA",
                    "dockbar_gprs_on"},
            {R.string.dockbar_ring_mode, R.drawable.dockbar_ring_mode,
                    "com.nd.android.pandahome2.SETTING_RING_MODE_TRI",
                    "dockbar_ring_mode"},

            {R.string.personal_compaign, R.drawable.personal_compaign,
                    "com.nd.android.pandahome2.DAILY_FRESH_NEWS",
                    "personal_compaign"},

            {R.string.myphone_app_store, R.drawable.myphone_app_store,
                    "com.nd.android.pandahome2.APP_STORE", "myphone_app_store"},

            {R.string.main_dock_desktop_menu,
                    R.drawable.main_dock_desktop_menu,
                    "com.nd.android.pandahome2.OPEN_DESKTOP_MENU",
                    "main_dock_desktop_menu",},
            {R.string.main_dock_twodimensioncode_scan,
                    R.drawable.main_dock_twodimensioncode_scan,
                    "com.nd.android.pandahome2.TWO_DIMENSION_CODE_SCAN",
                    "main_dock_twodimensioncode_scan",},
            {R.string.scene_exit_scene, R.drawable.main_dock_twodimensioncode_scan,
                    "com.nd.android.pandahome2.SCENE_EXIT_SCENE",
                    "main_dock_twodimensioncode_scan",},
            // 移动桌面图标
            {R.string.move_desk_item_icon, R.drawable.move_desk_item_icon,
                    "com.nd.android.pandahome2.MOVE_DESK_ITEM",
                    "move_desk_item_icon",},
            // 一键关机
            {R.string.one_key_shutdown_icon, R.drawable.one_key_shutdown_icon,
                    "com.nd.android.pandahome2.ONE_KEY_SHUTDOWN",
                    "one_key_shutdown_icon",},

            // 一键重启
            {R.string.one_key_reboot_icon, R.drawable.one_key_reboot_icon,
                    "com.nd.android.pandahome2.ONE_KEY_REBOOT",
                    "one_key_reboot_icon",},

            // 系统截图
            {R.string.one_key_screencapture_icon, R.drawable.one_key_screencapture_icon,
                    "com.nd.android.pandahome2.ONE_KEY_SCREENCAPTURE",
                    "one_key_screencapture_icon",},
    };

    /**
     * Finds the intent action for a localized title by resolving column 0 of each row and
     * comparing it with stringId. The first matching row wins, and an unknown title gives ""
     * rather than null.
     */
    private static String getShortcutKey(Context context, String stringId) {
        Resources res = context.getResources();
        for (Object[] element : shortcutTable) {
            if (res.getString((Integer) element[0]).equals(stringId)) {
                return (String) element[2];
            }
        }
        return "";
    }

    /**
     * Reverse lookup: matches shortcutKey against the action in column 2 and only then resolves
     * that row's title string. Returns "" when no row has that action.
     */
    private static String getShortcutTitle(Context context, String shortcutKey) {
        Resources res = context.getResources();
        for (Object[] element : shortcutTable) {
            if (element[2].equals(shortcutKey)) {
                return res.getString((Integer) element[0]);
            }
        }
        return "";
    }

    /**
     * Same title match as getShortcutKey, but returns the drawable resource id from column 1, or
     * -1 when no row's title equals stringId.
     */
    private static int getIconResId(Context context, String stringId) {
        Resources res = context.getResources();
        for (Object[] element : shortcutTable) {
            if (res.getString((Integer) element[0]).equals(stringId)) {
                return (Integer) element[1];
            }
        }
        return -1;
    }

    /**
     * Same title match, returning the theme icon name from column 3, or "" when no title matches.
     */
    private static String getIconName(Context context, String stringId) {
        Resources res = context.getResources();
        for (Object[] element : shortcutTable) {
            if (res.getString((Integer) element[0]).equals(stringId)) {
                return (String) element[3];
            }
        }
        return "";
    }

    /**
     * Public entry to the action-to-title lookup, so callers holding only an intent action can
     * show the localized name.
     */
    public static String getTitleForKey(Context context, String shortcutKey) {
        return getShortcutTitle(context, shortcutKey);
    }

    /**
     * Matches on the action column like getShortcutTitle but needs no Resources, since column 3 is
     * a plain string; unknown keys give "".
     */
    public static String getIconNameForKey(Context context, String shortcutKey) {
        for (Object[] element : shortcutTable) {
            if (element[2].equals(shortcutKey)) {
                return (String) element[3];
            }
        }
        return "";
    }

    /**
     * stringId is the localized title, not a resource id, and it is stored as the title unchanged.
     * Three separate table scans fill the icon resource, the action and the icon name, and each
     * scan resolves every title string until one matches.
     */
    public static ShortcutInfo createShortcutInfo(Context context,
                                                  String stringId) {
        Resources res = context.getResources();
        ShortcutInfo shortcut = new ShortcutInfo();
        shortcut.useCustomIcon = false;
        shortcut.title = stringId;
        // The icon resource is recorded as a package and resource reference, separate from the
        // bitmap in shortcut.icon below.
        shortcut.iconResource = Intent.ShortcutIconResource.fromContext(
                context, DockShortcuts.getIconResId(context, stringId));
        shortcut.itemType = 2015;
        // getShortcutKey never returns null, so a title that no row matches yields an empty action
        // string here.
        String shortcutKey = String.valueOf(DockShortcuts.getShortcutKey(context, stringId));
        String shortcutIcon = DockShortcuts.getIconName(context, stringId);
        // Every table row has a non-empty icon name, so the theme drawable is used whenever the
        // title matched a row. The plain drawable resource is only reached when getIconName found
        // no row.
        if (StringUtils.isEmpty(shortcutIcon)) {
            shortcut.icon = BitmapUtils.drawableToBitmap(res
                    .getDrawable(DockShortcuts.getIconResId(context, stringId)));
        } else {
            shortcut.icon = BitmapUtils.drawableToBitmap(ThemeResourceManager
                    .getInstance().getDrawable(shortcutIcon));
        }
        // The table's action string becomes the Intent action. For example, the all-apps row gives
        // an Intent whose action is "com.nd.android.pandahome2.OPEN_DRAWER".
        String uri = shortcutKey;
        shortcut.intent = new Intent(uri);
        return shortcut;
    }

    /**
     * Builds a lighter item from an action key. Only the title, item type and intent are set, with
     * no icon or icon resource. The title is "" if the key is not in the table.
     */
    public static ShortcutInfo createTitledShortcut(Context context,
                                                    String shortcutKey) {
        ShortcutInfo shortcut = new ShortcutInfo();
        shortcut.useCustomIcon = false;
        shortcut.title = DockShortcuts.getShortcutTitle(context, shortcutKey);
        shortcut.itemType = 2015;
        String uri = shortcutKey;
        shortcut.intent = new Intent(uri);
        return shortcut;
    }

    /**
     * 加入到桌面
     */
    public static ShortcutInfo addShortcut(Launcher launcher, int cX, int cY, String actionKey) {
        // actionKey is passed to createShortcutInfo as a localized title, so it must equal one of
        // the table's resolved title strings for the lookups to find a row.
        Workspace workspace = launcher.getWorkspace2();
        ShortcutInfo info = DockShortcuts.createShortcutInfo(launcher, actionKey);
        // The item always goes on whichever screen is current when the call is made, at the cell
        // (cX, cY) given by the caller.
        int screen = workspace.getCurrentScreen();
        info.container = -100L;
        info.cellX = cX;
        info.cellY = cY;
        // The span comes from CellFinder for a 1x1 request on this item; the two returned values
        // become spanX and spanY.
        final int[] cellXY = CellFinder.findSpan(1, 1, info);
        info.spanX = cellXY[0];
        info.spanY = cellXY[1];
        info.screen = screen;
        // The item is written to the database before its view is built and added to the workspace,
        // so the view and the stored row describe the same cell, span and screen.
        LauncherModel.addItemToDatabase(launcher, info, false);
        View shortcutView = LiveFolderViews.createShortcutView(launcher, info);
        workspace.addWorkspaceItem(shortcutView, screen, info.cellX, info.cellY, info.spanX, info.spanY);
        return info;
    }

    public static void cycleOption(Launcher launcher, SettingsPreferences prefs) {
        Resources res = launcher.getResources();
        // Advances a stored index through the status mode names and wraps at the end. For example,
        // with three modes and a stored index of 2, (2 + 1) % 3 gives 0, so the first mode is
        // saved and named in the Toast.
        String[] options = res.getStringArray(R.array.launcher_status_modes);
        int pos = prefs.getCycleIndex();
        pos = (pos + 1) % options.length;
        prefs.setCycleIndex(pos);
        Toast.makeText(launcher, launcher.getString(R.string.toast_statusbar_set_to, options[pos]), Toast.LENGTH_SHORT).show();
    }

    public static void toggleDrawerPadding(Launcher launcher, SettingsPreferences prefs) {
        // Stops with a message while the data model reports data as unavailable, so neither the
        // preference nor the fullscreen state changes.
        if (DataModelUtils.isDataUnavailable()) {
            Toast.makeText(launcher, R.string.launcher_drawer_is_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        int padding = 0;
        DrawerMainView drawerView = (DrawerMainView) launcher.getDrawerView();
        // Flips the status bar switch. Turning it on also sets fullscreen and uses the status bar
        // height as the drawer's top padding. Turning it off clears fullscreen and leaves the
        // padding at 0.
        boolean enabled = prefs.isStatusBarSwitch();
        if (enabled) { // disable status bar
            prefs.setStatusBarSwitch(false);
            StatusBarUtil.setFullscreen(launcher, false);
        } else {
            prefs.setStatusBarSwitch(true);
            StatusBarUtil.setFullscreen(launcher, true);
            padding = launcher.getResources().getDimensionPixelSize(R.dimen.statusbar_height);
        }
        // The drawer view may not exist yet. The preference and fullscreen state are still
        // updated, and only the padding and refresh are skipped.
        if (drawerView != null) {
            // Only the top padding is replaced; left, right and bottom keep their current values.
            drawerView.setPadding(drawerView.getPaddingLeft(), padding, drawerView.getPaddingRight(), drawerView.getPaddingBottom());
            drawerView.getContentView().refresh();
        }
    }

    /**
     * Applies the stored status bar switch without flipping it, using the same mapping as
     * toggleDrawerPadding: on means fullscreen plus status-bar-height top padding, off means no
     * fullscreen and zero padding.
     */
    public static void refreshDrawerLayout(Launcher launcher, SettingsPreferences prefs) {
        int padding = 0;
        boolean enabled = prefs.isStatusBarSwitch();
        if (enabled) {
            StatusBarUtil.setFullscreen(launcher, true);
            padding = launcher.getResources().getDimensionPixelSize(R.dimen.statusbar_height);
        } else {
            StatusBarUtil.setFullscreen(launcher, false);
        }
        // Also requires the drawer's content view, because refresh is called on it right after the
        // padding is set.
        if (launcher.getDrawerView() != null && ((DrawerMainView) launcher.getDrawerView()).getContentView() != null) {
            DrawerMainView drawerView = (DrawerMainView) launcher.getDrawerView();
            drawerView.setPadding(drawerView.getPaddingLeft(), padding, drawerView.getPaddingRight(), drawerView.getPaddingBottom());
            drawerView.getContentView().refresh();
        }
        // Both the drag layer and the workspace are asked to lay out again, so they pick up the
        // fullscreen change even when there is no drawer.
        launcher.getDragLayer().requestLayout();
        launcher.workspace.requestLayout();
    }

    public static void toggleWorkspaceMode(Launcher launcher, SettingsPreferences prefs) {
        // After writing the flipped value, the mode is read back from LauncherCompat and not taken
        // from the local flag. The workspace hook and the Toast label then follow the state
        // LauncherCompat actually reports.
        boolean enabled = !LauncherCompat.isWorkspaceMode(launcher);
        LauncherCompat.setWorkspaceMode(launcher, enabled);
        if (LauncherCompat.isWorkspaceMode(launcher)) {
            launcher.getWorkspace2().onWorkspaceModeEnabled();
        } else {
            launcher.getWorkspace2().onWorkspaceModeDisabled();
        }
        Toast.makeText(launcher, getStateLabel(launcher, launcher.getResources(), prefs), Toast.LENGTH_SHORT).show();
    }

    public static void toggleSwitchSetting(Launcher launcher, SettingsPreferences prefs) {
        // Flips the top-menu preference. The Toast label is built after the write, so it names the
        // new setting.
        boolean enabled = !prefs.isTopMenu();
        prefs.setTopMenu(enabled);
        Toast.makeText(launcher, getSwitchLabel(launcher.getResources(), prefs), Toast.LENGTH_SHORT).show();
    }

    public static void toggleDock(Launcher launcher, SettingsPreferences prefs) {
        // enabled holds the value before the flip. A dock that was on is hidden and one that was
        // off is made visible, matching the value just stored.
        boolean enabled = prefs.isDockSwitch();
        prefs.setDockSwitch(!enabled);
        if (enabled) {
            launcher.dockbar.setHidden(true);
        } else {
            launcher.dockbar.setVisible(true);
        }
    }

    /** Turns on or off the wallpaper's scrolling with the screens; off puts it back in the centre. */
    public static void toggleWallpaperScrolling(Launcher launcher, SettingsPreferences prefs) {
        // The new value is stored directly in the "settings" shared preferences under
        // "settings_wallpaper_scroll". commit writes it synchronously before the wallpaper is
        // re-centred and the Toast is shown.
        boolean enabled = !LauncherCompat.isWallpaperScrollable(launcher);
        launcher.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
                .putBoolean("settings_wallpaper_scroll", enabled).commit();
        if (!enabled) {
            WallpaperHelper.getInstance().resetOffsetToCenter();
        }
        Toast.makeText(launcher, enabled ? R.string.wallpaper_scrolling_on : R.string.wallpaper_scrolling_off,
                Toast.LENGTH_SHORT).show();
    }

    /** Moves on to the next screen switch effect, and shows its name. */
    public static void switchTransitionEffect(Launcher launcher, SettingsPreferences prefs) {
        // Cycles through the screen effect names the same way cycleOption does. For example, with
        // 5 names and effect 4 saved, (4 + 1) % 5 gives 0. The new index is both saved and applied
        // through EffectManager straight away.
        String[] effects = launcher.getResources().getStringArray(R.array.screen_effect_names);
        int next = (prefs.getScreenEffects() + 1) % effects.length;
        prefs.setScreenEffects(next);
        EffectManager.applyScreenEffect(next);
        Toast.makeText(launcher, launcher.getString(R.string.screen_effect_set_to, effects[next]),
                Toast.LENGTH_SHORT).show();
    }

    /** Turns the icon mask on or off; the icons redraw when told. */
    public static void toggleIconMask(Launcher launcher, SettingsPreferences prefs) {
        // The launcher is passed along with the new value so that the preference setter can act on
        // the launcher as well as store the flag.
        boolean enabled = !prefs.isIconMaskSwitch();
        prefs.setIconMaskSwitch(launcher, enabled);
        Toast.makeText(launcher, enabled ? R.string.icon_mask_on : R.string.icon_mask_off,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Chooses the workspace-mode or classic-mode name from LauncherCompat's current state and
     * formats it into the enabled tip. Called after toggleWorkspaceMode has written the new mode.
     */
    public static CharSequence getStateLabel(Context context, Resources res, SettingsPreferences prefs) {
        String modeName = LauncherCompat.isWorkspaceMode(context) ? res.getString(R.string.pref_workspace_mode) : res.getString(R.string.pref_classic_mode);
        return res.getString(R.string.desktop_action_has_enabled_tip, modeName);
    }

    /**
     * Names whichever menu position isTopMenu currently reports, top or bottom.
     */
    public static CharSequence getSwitchLabel(Resources res, SettingsPreferences prefs) {
        return res.getString(prefs.isTopMenu() ? R.string.pref_icon_top_menu : R.string.pref_icon_bottom_menu);
    }
}
