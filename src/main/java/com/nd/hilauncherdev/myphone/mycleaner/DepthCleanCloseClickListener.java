/*
 * Click handler for a whole deep-clean row: shows a hint toast and opens the system app details
 * page for the bound ProcessItem's package, using the adapter's activity context. The item is
 * fixed when the adapter binds the row.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.UiUtil;
import com.nd.hilauncherdev.myphone.mycleaner.core.ProcessItem;

class DepthCleanCloseClickListener implements View.OnClickListener {

    final DepthCleanAdapter adapter;
    private final ProcessItem item;

    DepthCleanCloseClickListener(DepthCleanAdapter adapter,
            ProcessItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        UiUtil.showToast(adapter.activity.context, R.string.mycleaner_memory_depth_close_hit);
        IntentUtils.openAppDetails(adapter.activity.context, item.packageName);
    }
}
