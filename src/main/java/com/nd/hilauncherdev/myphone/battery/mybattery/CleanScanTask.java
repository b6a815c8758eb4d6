package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.kitset.util.DataUtils;
import com.nd.hilauncherdev.kitset.util.WhiteListManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.model.AppItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.model.PackageEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Background part of the whitelist screen: lists the installed user apps by title, each marked
 * selected when it is on the whitelist, and hands the list and the whitelist to the screen's
 * handler (message 1).
 */
class CleanScanTask implements Runnable {

    final CleanLockActivity activity;

    CleanScanTask(CleanLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scanning = true;
        Map<String, Boolean> whiteList = WhiteListManager.getInstance(activity).getWhiteList();
        List<AppItem> found = new ArrayList<AppItem>();
        for (PackageEntry entry : DataUtils.getInstalledApps(activity, true)) {
            if (entry.packageName.equals(activity.getPackageName())) {
                continue;
            }
            AppItem item = new AppItem();
            item.setPackageName(entry.packageName);
            item.setTitle(entry.appName);
            item.setSelected(whiteList.containsKey(entry.packageName));
            found.add(item);
        }
        Collections.sort(found);
        activity.handler.obtainMessage(1, new Object[]{found, whiteList}).sendToTarget();
    }
}
