/*
 * Applies the select-all box to the adapter's selection, then redraws the rows.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;
import android.widget.CheckBox;

/** The select-all box: ticks every file, or none. */
class ApkSelectionListener implements View.OnClickListener {

    final MyCleanerApkActivity activity;

    ApkSelectionListener(MyCleanerApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Read after the click has toggled the box, so this is the new state.
        boolean all = ((CheckBox) v).isChecked();
        activity.apkAdapter.selectedItems.clear();
        if (all) {
            activity.apkAdapter.selectedItems.addAll(activity.apkAdapter.getItems());
        }
        // loaded follows the box: it is true only after select all.
        activity.loaded = all;
        activity.apkAdapter.notifyDataSetChanged();
    }
}
