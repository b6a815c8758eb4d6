/*
 * Save for the whitelist screen. For each row index it copies the list's check state onto the
 * matching item, collects ticked items, and writes each listed package on or off to
 * WhiteListManager. It then reloads the whitelist into cleanMap and returns its size as
 * "lock_num".
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.WhiteListManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.model.AppItem;

/**
 * Save: puts the ticked apps on the whitelist and takes the others listed off it, then returns
 * the whitelist's size as "lock_num".
 */
class CleanSelectClickListener implements View.OnClickListener {

    final CleanLockActivity activity;

    CleanSelectClickListener(CleanLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // items and the list rows are only set when the scan's message arrives, so nothing is
        // saved until then.
        if (activity.scanning) {
            return;
        }
        WhiteListManager whiteList = WhiteListManager.getInstance(activity);
        activity.selectedItems.clear();
        for (int i = 0; i < activity.items.size(); i++) {
            AppItem item = (AppItem) activity.items.get(i);
            boolean checked = activity.listView.isItemChecked(i);
            item.setSelected(checked);
            if (checked) {
                activity.selectedItems.add(item);
            }
            // Only listed packages are written, so whitelist entries for apps the scan skipped
            // stay; lock_num counts the whole whitelist, not just ticked rows.
            whiteList.setWhiteListed(item.getPackageName(), checked);
        }
        activity.cleanMap = whiteList.getWhiteList();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("lock_num", activity.cleanMap.size()));
        Toast.makeText(activity, R.string.mb_whitelist_saved, Toast.LENGTH_SHORT).show();
    }
}
