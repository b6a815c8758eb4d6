/*
 * Handles install notifications for package broadcasts. An uninstall removes the package from the
 * '#'-separated notify_new_app list in drawer_preferences and, when app notify management is on,
 * clears its NotifyTypeDb rows through a NotifyListRemoveTask. A fresh install goes to
 * AppInstallNotifier when new-app notification is on, and replacements skip both branches. Each
 * call then broadcasts the other-app toggle if the package is the phonemanager one, and finally
 * forwards the intent to the application's package receiver if one is set.
 */
package com.nd.hilauncherdev.datamodel.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.datamodel.AppInstallNotifier;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.datamodel.IntentReceiver;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.LauncherApplication;
import com.nd.hilauncherdev.settings.SettingsPreferences;

//Android 应用安装通知
public class NewAppNotifyReceiver implements IntentReceiver {

    /**
     * Reads the stored list before checking the name; a null or empty name returns without writing
     * anything back.
     */
    private void removeFromNotifyList(String packageName) {
        SharedPreferences preferences = DataModelUtils.getContext()
                .getSharedPreferences("drawer_preferences",
                        Context.MODE_PRIVATE);
        String result = preferences.getString(
                "notify_new_app", "");
        if (packageName == null || "".equals(packageName)) {
            return;
        }
        // The list is padded with '#' on both ends so only whole entries match. Example: "a#b#c"
        // minus "b" gives "a#c".
        String padded = "#" + result + "#";
        // If the name is absent, result keeps its stored value but is still committed below.
        if (padded.indexOf("#" + packageName + "#") != -1) {
            padded = padded.replace("#" + packageName + "#", "#");
            // Example: list "a" minus "a" gives padded "#" of length 1, so the result becomes ""
            // rather than failing on substring(1, 0).
            result = padded.length() > 1 ? padded.substring(1, padded.length() - 1) : "";
        }
        // commit writes synchronously and runs even when nothing was removed.
        preferences.edit().putString("notify_new_app", result)
                .commit();
    }

    @Override
    public void handle(Context aContext, Intent aIntent) {

        String action = aIntent.getAction();
        String packageName = aIntent.getData().getSchemeSpecificPart();
        boolean isUpdate = aIntent.getBooleanExtra(Intent.EXTRA_REPLACING, false);

        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {

            if (!isUpdate) {
                removeFromNotifyList(packageName);

                if (SettingsPreferences.getInstance2().isAppNotifyManageEnabled()) {
                    // The NotifyTypeDb delete is handed to ThreadUtil rather than done in this
                    // method.
                    ThreadUtil.execute(
                            new NotifyListRemoveTask(this, aContext, packageName)
                            );
                }
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            //应用安装事件
            if (!isUpdate) {
                if (SettingsPreferences.getInstance2().isNewAppNotifyEnabled()) {
                    AppInstallNotifier.getInstance().onPackageAdded(
                            packageName);
                }
            }
        }
        //安装或卸载的是 phonemanager 应用,则发出广播
        if ("com.nd.hilauncherdev.phonemanager"
                .equals(packageName)) {
            Intent i = new Intent(
                    "hilauncherdev.application.other.hint");
            // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in apps that are in
            // the stopped state.
            i.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            i.putExtra(
                    "hilauncherdev.application.other.toggle",
                    SettingsPreferences.getInstance2()
                            .getOtherAppToggle());
            aContext.sendBroadcast(i);
        }

        // Assumes the application context is a LauncherApplication; any other type throws
        // ClassCastException here.
        LauncherApplication application = (LauncherApplication) aContext.getApplicationContext();
        if (application.getPackageReceiver() != null) {
            // Forwarded for every action, including ones this method otherwise ignored.
            application.getPackageReceiver().onReceive(aContext, aIntent);
        }
    }
}
