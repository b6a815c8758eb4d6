/*
 * Handles a newly installed package. onPackageAdded looks the package up and passes it first to
 * notifyInstalled. That method picks action code 0–4 from whether the install ran in the
 * background and whether any market packages were counted. It then posts delayed messages to the
 * shared handler and records the name in the "notify_new_app" entry of the "drawer_preferences"
 * store. notifyGroupInstalled then reads that recorded list, which by now holds the new name, and
 * posts one combined message with code 5–8 after three seconds. Because of the delays, the group
 * message comes after the single-app ones (1 or 2 seconds). Each message carries a DialogData
 * built by buildMessage.
 */
package com.nd.hilauncherdev.datamodel;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * 收到应用安装后，按顺序发送安装通知消息
 */
public class AppInstallNotifier {

    private static AppInstallNotifier instance;

    private Handler handler = new MessageDialogHandler(this);

    /**
     * Created lazily on first call, and the same instance is returned afterwards.
     */
    public static AppInstallNotifier getInstance() {
        if (instance == null) {
            instance = new AppInstallNotifier();
        }

        return instance;
    }

    /**
     * 应用安装后发送应用信息
     *
     * @param packageName 应用包名
     * @param packageManager 包管理器
     * @param packageInfo 应用包信息
     * @return
     */
    private int notifyInstalled(String packageName, PackageManager packageManager, PackageInfo packageInfo) {
        String label = packageInfo.applicationInfo.loadLabel(packageManager).toString(); //应用名称
        Drawable icon = packageInfo.applicationInfo.loadIcon(packageManager); //应用图标

        Context context = DataModelUtils.getContext();

        AppInstallHelper.recordInstall(context, label, loadDefaultIcon());
        boolean isBackEnd = AppInstallHelper.isBackgroundInstall(context, packageName);
        // This count is returned to onPackageAdded, which hands it on to notifyGroupInstalled as
        // its starting value.
        int packageCount = AppInstallHelper.countMarketPackages(context, packageInfo);
        // Four cases. Background install with count > 0 posts code 0 at 1 s and code 1 at 2 s;
        // background with count 0 posts code 2. Foreground with count > 0 posts code 3, and
        // foreground with count 0 posts code 4. Every branch saves the package name, so the group
        // step sees it.
        if (isBackEnd) { //后台安装
            if (packageCount != 0) {  //有下载市场包
                handler.sendMessageDelayed(buildMessage(0, label, packageCount, icon), 1000);
                handler.sendMessageDelayed(buildMessage(1, label, packageCount, icon), 2000);
                saveNotifiedApp(packageName);
            } else {
                handler.sendMessageDelayed(buildMessage(2, label, packageCount, icon), 1000);
                saveNotifiedApp(packageName);
            }
        } else {
            if (packageCount != 0) {
                handler.sendMessageDelayed(buildMessage(3, label, packageCount, icon), 1000);
                saveNotifiedApp(packageName);
            } else { //不在市场
                handler.sendMessageDelayed(buildMessage(4, label, packageCount, icon), 1000);
                saveNotifiedApp(packageName);
            }
        }

        return packageCount;
    }

    /**
     * 消息传递
     *
     * @param action
     * @param label
     * @param count
     * @param icon
     * @return
     */
    private Message buildMessage(int action, String label, int count, Drawable icon) {
        Message msg = new Message();
        msg.what = action;

        DialogData dialogData = new DialogData(this);
        dialogData.label = label;
        dialogData.count = count;
        // The icon argument is not stored here. Every message's icon is a bundled notification
        // bitmap, decoded anew for each message.
        dialogData.icon = loadDefaultIcon();
        msg.obj = dialogData;

        return msg;
    }


    /**
     * 应用分类安装通知
     *
     * @param packageName
     * @param packageManager
     * @param packageCount
     */
    private void notifyGroupInstalled(String packageName, PackageManager packageManager, int packageCount) {
        SharedPreferences prefs = DataModelUtils.getContext().getSharedPreferences("drawer_preferences", Context.MODE_PRIVATE);
        // With nothing recorded, the method returns before any message is posted.
        String pkgGroup = prefs.getString("notify_new_app", "");
        if (pkgGroup == null || "".equals(pkgGroup)) {
            return;
        }

        String[] split = pkgGroup.split("#");
        boolean hasPkgInMarket = false;
        boolean hasPkgInBack = false;
        // A group message needs at least two recorded names. For "a" the split has length 1, so
        // only notifyInstalled's message goes out.
        if (split != null && split.length > 1) {
            String[] labels = new String[split.length];
            for (int i = 0; i < split.length; i++) {
                // Empty entries leave their label null; a missing package shows its name.
                if (split[i] == null || "".equals(split[i])) {
                    continue;
                }

                try {
                    PackageInfo pinfo = packageManager.getPackageInfo(split[i], PackageManager.GET_PERMISSIONS);
                    labels[i] = pinfo.applicationInfo.loadLabel(packageManager).toString();
                    boolean isBack = AppInstallHelper.isBackgroundInstall(DataModelUtils.getContext(), split[i]);
                    // Overwritten by each entry that resolves. The message therefore carries the
                    // count of the last resolvable entry, or the caller's value if none resolved.
                    packageCount = AppInstallHelper.countMarketPackages(DataModelUtils.getContext(), pinfo);
                    if (isBack) {
                        hasPkgInBack = true;
                    } //后台安装标识
                    // Both flags are ORed across all entries: one background or one market entry
                    // is enough to set them.
                    if (packageCount > 0) {
                        hasPkgInMarket = true;
                    } //下载安装标识
                } catch (Exception e) {
                    labels[i] = split[i];
                    e.printStackTrace();
                }
            }

            StringBuilder sbNames = new StringBuilder();
            // Only the first and last labels are joined. For "a#b#c" with labels A, B, C the text
            // is "A,C". A null label from an empty entry is appended as the text "null".
            sbNames.append(labels[0]).append(",").append(labels[labels.length - 1]);

            // Codes: background with market 5, background only 7, market only 6, neither 8. All
            // are posted 3 s out. In the code-8 branch saveNotifiedApp is not called.
            if (hasPkgInBack) { //后台安装标识
                if (hasPkgInMarket) { //下载安装标识
                    handler.sendMessageDelayed(buildMessage(5, sbNames.toString(), packageCount, null), 3000);
                    saveNotifiedApp(packageName);
                } else {
                    handler.sendMessageDelayed(buildMessage(7, sbNames.toString(), packageCount, null), 3000);
                    saveNotifiedApp(packageName);
                }
            } else {
                if (hasPkgInMarket) { //下载安装标识
                    handler.sendMessageDelayed(buildMessage(6, sbNames.toString(), packageCount, null), 3000);
                    saveNotifiedApp(packageName);
                } else { //不在市场
                    handler.sendMessageDelayed(buildMessage(8, sbNames.toString(), packageCount, null), 3000);
                }
            }
        }

    }

    /**
     * 获取通知图标
     *
     * @return
     */
    private Bitmap loadDefaultIcon() {
        // Decodes the resource on every call; nothing is cached.
        return BitmapFactory.decodeResource(DataModelUtils.getContext().getResources(), R.drawable.install_notify_icon);
    }

    /**
     * 排除不需要检查通知的包名
     *
     * @param packageName
     * @return
     */
    private boolean isExcludedPackage(String packageName) {
        // Returns true for a fixed list of seven package names, and onPackageAdded stops early for
        // these.
        return "com.hiapk.marketpho".equals(packageName)
                || "com.nd.assistance".equals(packageName)
                || "com.belnevio.android.pandaspace".equals(packageName)
                || "com.nd.android.smarthome".equals(packageName)
                || "com.nd.desktopcontacts".equals(packageName)
                || "com.nd.sms".equals(packageName)
                || "com.nd.shortcut.shortcutslot".equals(packageName);
    }

    /**
     * 保存已发送通知的包名
     *
     * @param packageName
     */
    private void saveNotifiedApp(String packageName) {
        // Same store and key that notifyGroupInstalled reads, so names saved here feed the next
        // group message.
        SharedPreferences prefs = DataModelUtils.getContext().getSharedPreferences("drawer_preferences", Context.MODE_PRIVATE);
        String prevPkgs = prefs.getString("notify_new_app", "");

        // Skips names already present as a whole entry in the stored string.
        if (packageName == null || "".equals(packageName) || ("#" + prevPkgs + "#").contains("#" + packageName.trim() + "#")) {
            return;
        }

        // Worked cases: a stored "" with "x" gives "#x", and the leading "#" is cut to leave "x".
        // A stored "a" with "b" gives "a#b".
        String currPkgs = prevPkgs + "#" + packageName.trim();
        if (currPkgs.startsWith("#")) {
            currPkgs = currPkgs.substring(1);
        }

        // commit() writes synchronously, so the value is in place before notifyGroupInstalled
        // reads it in the same call chain.
        prefs.edit().putString("notify_new_app", currPkgs).commit();
    }


    /**
     * 有新应用安装后运行
     *
     * @param packageName
     */
    public void onPackageAdded(String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return;
        }

        if (isExcludedPackage(packageName)) {
            return;
        }

        Context context = DataModelUtils.getContext();
        PackageManager packageManager = context.getPackageManager();

        PackageInfo packageInfo = null;
        try {
            // If the name cannot be found, packageInfo stays null and no message is posted or
            // saved.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (packageInfo != null) {
            //单个应用安装通知
            int packageCount = notifyInstalled(packageName, packageManager, packageInfo);

            //应用分类安装通知
            notifyGroupInstalled(packageName, packageManager, packageCount);
        }
    }

}
