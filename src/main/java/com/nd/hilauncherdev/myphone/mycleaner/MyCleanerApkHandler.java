/*
 * Main-thread dispatcher for the apk cleaner screen, where each message code updates
 * MyCleanerApkActivity's views and shared state. Scan progress arrives as text (100) or as a
 * number (17), each ApkInfo (16) is appended to apkList, and code 18 closes the scan. Codes 3, 4
 * and 2 keep the select-all container and loaded flag in line with the adapter's selection.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.mycleaner.core.ApkInfo;
import com.nd.hilauncherdev.myphone.mycleaner.core.ApkScanner;
import com.nd.hilauncherdev.myphone.mycleaner.core.CleanerUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MyCleanerApkHandler extends Handler {
    final MyCleanerApkActivity activity;

    MyCleanerApkHandler(MyCleanerApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100 :
                // Appends the string form of msg.obj to the scanning label.
                activity.descView.setText(activity
                        .getString(R.string.mycleaner_clean_scaning_text)
                        + msg.obj);
                break;
            case 16 :
                // Only ApkInfo payloads are accepted; each one is added and the whole list is
                // pushed to the adapter again so the new row appears while scanning continues.
                if (msg.obj != null && msg.obj instanceof ApkInfo) {
                    activity.dataView.setVisibility(View.GONE);
                    ApkInfo apkInfo = (ApkInfo) msg.obj;
                    activity.apkList.add(apkInfo);
                    if (activity.apkList == null
                            || activity.apkList.size() == 0) {
                        activity.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        activity.emptyView.setVisibility(View.GONE);
                        activity.apkAdapter.setItems(activity.apkList);
                        activity.apkAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 17 :
                // obj must be the text of an int, because Integer.parseInt throws on anything
                // else.
                int n = Integer.parseInt(msg.obj.toString());
                activity.descView.setProgress(n);
                break;
            case 18 :
                activity.dataView.setVisibility(View.GONE);
                activity.descView.setProgress(0);
                activity.apkAdapter.setItems(activity.apkList);
                activity.apkAdapter.notifyDataSetChanged();
                activity.updateSummary();
                // A notification is posted only when the screen is paused and the installing flag
                // is set.
                if (activity.paused && activity.installing) {
                    Intent intent = new Intent(activity.context,
                            MyCleanerApkActivity.class);
                    CleanerUtil.showNotification(activity.context, 688808, intent, activity
                            .getString(R.string.mycleaner_notify_apk_scan_finish_hit));
                }
                // Setting busy to true lets ApkMoreClickListener open its menu; the selection
                // state is reset.
                activity.busy = true;
                activity.container.setSelected(false);
                activity.loaded = false;
                break;
            case 3 :
                // Entries for this package are pulled out, given a fresh install state from
                // PackageManager using their own versionCode, and appended at the end before the
                // list is re-sorted; the selection is cleared because the rows change.
                String packageName = msg.obj.toString();
                Iterator iter = activity.apkList.iterator();
                List templist = new ArrayList();
                while (iter.hasNext()) {
                    ApkInfo apkInfo = (ApkInfo) iter.next();
                    if (packageName.equals(apkInfo.packageName)) {
                        iter.remove();
                        apkInfo.installState = ApkScanner.getInstallState(activity.context
                                .getPackageManager(), packageName,
                                apkInfo.versionCode);
                        templist.add(apkInfo);
                    }
                }
                activity.apkList.addAll(templist);
                activity.apkAdapter.selectedItems.clear();
                activity.container.setSelected(false);
                activity.loaded = false;
                activity.sortApkList();
                break;
            case 4 :
                // The container shows as selected only when the list is non-empty and every row is
                // selected: 5 rows with 5 selected selects it, while 0 rows never does.
                int count1 = activity.apkAdapter.getCount();
                if (count1 != 0
                        && count1 == activity.apkAdapter.selectedItems.size()) {
                    activity.container.setSelected(true);
                    activity.loaded = true;
                } else {
                    activity.container.setSelected(false);
                    activity.loaded = false;
                }
                break;
            case 2 :
                // Selected entries are removed before the selection is cleared; the progress
                // dialog must already exist when this code arrives.
                activity.apkAdapter.getItems().removeAll(
                        activity.apkAdapter.selectedItems);
                activity.apkAdapter.selectedItems.clear();
                activity.apkAdapter.notifyDataSetChanged();
                activity.progressDialog.dismiss();
                activity.updateSummary();
                activity.container.setSelected(false);
                activity.loaded = false;
                break;

        }
    }
}
