/*
 * Keeps a persisted list of newly installed app components in the launcher's shared preferences,
 * along with the most recent entry and two flags for pending "new" marks. recordInstalledApps is
 * the entry point: it stores each ShortcutInfo as a "package|class" entry, broadcasts an add-app
 * intent and raises the dock flag. Other callers check whether a component is listed or read the
 * latest entry, and the remove methods rewrite the list. Removing a whole package that empties the
 * list also clears both flags. Each change is written with commit, so it is stored before the call
 * returns.
 */
package com.nd.hilauncherdev.drawer.newapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.util.List;

/**
 * 新安装的应用追踪器
 *
 */
public class NewInstalledAppTracker {

    /**
     * Static, but it is assigned in the private constructor, so it can only be used after
     * getInstance has run once.
     */
    private static SharedPreferences prefs;
    private static NewInstalledAppTracker instance;
    private PackageManager packageManager;

    /**
     * 采用单例，使用 getInstance()获取对象
     */
    private NewInstalledAppTracker() {
        // Layout of this file: "new_installed_packages" holds ';'-separated "package|class"
        // entries, "latest_installed" holds one such entry, and two boolean flags track what still
        // needs showing.
        // The same preferences as datamodel.NewInstalledAppTracker, so marks set by one are seen by the other.
        prefs = com.nd.hilauncherdev.launcher.settings.LauncherConfig.getInstance().getPreferences();
        packageManager = DataModelUtils.getContext().getPackageManager();
    }

    /**
     * Synchronized so that two threads arriving first at the same time cannot create two
     * instances.
     */
    public static synchronized NewInstalledAppTracker getInstance() {
        if (instance == null) {
            instance = new NewInstalledAppTracker();
        }
        return instance;
    }

    /**
     * 记录新安装的应用
     */
    private void recordInstalledApp(ShortcutInfo itemInfo) {
        // Entries without a component are skipped, because no "package|class" key can be built
        // from them.
        if (itemInfo == null || itemInfo.componentName == null) {
            return;
        }
        StringBuilder value = new StringBuilder();
        value.append(itemInfo.componentName.getPackageName());
        value.append("|");
        value.append(itemInfo.componentName.getClassName());
        // The latest entry is overwritten even when the component is already in the list below.
        prefs.edit().putString("latest_installed", value.toString()).commit();
        String installedValue = prefs.getString("new_installed_packages", "");
        // 新安装的应用去重
        boolean isRecorded = false;
        // Matching is on the whole "package|class" key. With a stored "a|A;b|B", recording b|B
        // finds a match and changes neither the list nor the find-latest flag.
        String[] installedArray = installedValue.split(";");
        for (int i = 0; i < installedArray.length; i++) {
            if (installedArray[i].equals(value.toString())) {
                isRecorded = true;
                break;
            }
        }
        if (!isRecorded) {
            // The first entry is stored without a leading ';', so "" becomes "a|A" and then
            // "a|A;b|B".
            installedValue = "".equals(installedValue) ? value.toString() : (installedValue + ";" + value.toString());
            prefs.edit().putString("new_installed_packages", installedValue).commit();
            prefs.edit().putBoolean("is_need_to_find_latest_app", true).commit();
            return;
        }
    }

    /**
     * 去除新安装的应用
     *
     */
    public void removeInstalledPackage(String packageName) {
        if (packageName == null) {
            return;
        }
        String installedValue = prefs.getString("new_installed_packages", "");
        StringBuilder newInstalledValue = new StringBuilder();
        String[] installedArray = installedValue.split(";");
        // The trailing '|' limits the prefix match to whole package names: removing "com.a" drops
        // "com.a|Main" but keeps "com.ab|Main".
        String packageNameStart = packageName + "|";
        for (int i = 0; i < installedArray.length; i++) {
            if (!installedArray[i].startsWith(packageNameStart)) {
                // A ';' is written only between kept entries, so the rebuilt list has no leading
                // or trailing separator.
                if (!"".equals(newInstalledValue.toString()))
                    newInstalledValue.append(";");

                newInstalledValue.append(installedArray[i]);
            }
        }
        prefs.edit().putString("new_installed_packages", newInstalledValue.toString()).commit();

        // Only an emptied list clears the flags; removing one package while others remain leaves
        // both set.
        if ("".equals(newInstalledValue.toString())) {
            clearNeedToFindLatestApp();
            clearShowNewMarkInDock();
        }
    }

    /**
     * 去除新安装的指定组件
     *
     */
    public void removeInstalledComponent(String pkgName, String clsName) {
        if (pkgName == null || clsName == null) {
            return;
        }
        StringBuilder value = new StringBuilder();
        value.append(pkgName);
        value.append("|");
        value.append(clsName);
        String installedValue = prefs.getString("new_installed_packages", "");
        StringBuilder newInstalledValue = new StringBuilder();
        String[] installedArray = installedValue.split(";");
        for (int i = 0; i < installedArray.length; i++) {
            if (!installedArray[i].equals(value.toString())) {
                if (!"".equals(newInstalledValue.toString()))
                    newInstalledValue.append(";");

                newInstalledValue.append(installedArray[i]);
            }
        }
        // Unlike removeInstalledPackage, emptying the list here leaves both flags as they were.
        prefs.edit().putString("new_installed_packages", newInstalledValue.toString()).commit();
    }

    /**
     * 记录新安装的应用
     */
    public void recordInstalledApps(List workspaceAppsInfoList) {
        // Each element must be a ShortcutInfo or the cast below throws ClassCastException. A null
        // or empty list returns before any broadcast or flag change.
        if (workspaceAppsInfoList == null || workspaceAppsInfoList.size() == 0)
            return;
        for (int i = 0; i < workspaceAppsInfoList.size(); i++) {
            ShortcutInfo item = (ShortcutInfo) workspaceAppsInfoList
                    .get(i);
            recordInstalledApp(item);
        }

        // 发送新增应用的广播
        Intent intent = new Intent(
                "com.nd.android.ilauncher.addapp");
        // Sent once per call, after every item has been recorded, however many the list held.
        DataModelUtils.getContext().sendBroadcast(intent);

        // 更新DOCK上的新标志状态为显示
        prefs.edit().putBoolean("show_new_mark_in_dock", true).commit();

    }

    /**
     * 判断组件是否在新安装列表中
     *
     * @return true 在列表中, false 不在列表中
     */
    public boolean hasInstalledComponent(String pkgName, String clsName) {
        if (pkgName == null || clsName == null) {
            return false;
        }
        StringBuilder value = new StringBuilder();
        value.append(pkgName);
        value.append("|");
        value.append(clsName);
        String installedValue = prefs.getString("new_installed_packages", "");
        String[] installedArray = installedValue.split(";");
        for (int i = 0; i < installedArray.length; i++) {
            if (installedArray[i].equals(value.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取最新的安装的应用
     */
    public String[] getLatestInstalled() {
        // split takes a regular expression, so '|' is escaped. "com.a|com.a.Main" yields ["com.a",
        // "com.a.Main"], and null means nothing has been recorded.
        String lastInstalled = prefs.getString("latest_installed", "");
        if ("".equals(lastInstalled)) {
            return null;
        } else {
            String[] lastestInstalledArray = lastInstalled.split("\\|");
            return lastestInstalledArray;
        }
    }

    /**
     * 判断是否需要检查最新的安装的应用
     */
    public boolean isNeedToFindLatestApp() {
        return prefs.getBoolean("is_need_to_find_latest_app", false);
    }

    /**
     * 清除“需要检查最新的安装的应用”的标识
     */
    public void clearNeedToFindLatestApp() {
        prefs.edit().putBoolean("is_need_to_find_latest_app", false).commit();
    }

    /**
     * 判断是否需要在DOCK应用上显示新标志
     */
    public boolean isShowNewMarkInDock() {
        return prefs.getBoolean("show_new_mark_in_dock", false);
    }

    /**
     * 清除“需要在DOCK图标上显示新标志”的标识，即不显示
     */
    public void clearShowNewMarkInDock() {
        prefs.edit().putBoolean("show_new_mark_in_dock", false).commit();
    }

}
