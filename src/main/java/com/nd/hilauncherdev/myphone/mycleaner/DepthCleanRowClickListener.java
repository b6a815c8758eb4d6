/*
 * Click handler attached to a row's right-hand area; it does the same as the whole-row handler,
 * toasting the close hint and opening the app details page for the package of the ProcessItem
 * captured at bind time.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.UiUtil;
import com.nd.hilauncherdev.myphone.mycleaner.core.ProcessItem;

class DepthCleanRowClickListener implements View.OnClickListener {

    final DepthCleanAdapter adapter;
    private final ProcessItem item;

    DepthCleanRowClickListener(DepthCleanAdapter adapter,
            ProcessItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        UiUtil.showToast(adapter.activity.context, R.string.mycleaner_memory_depth_close_hit);
        IntentUtils.openAppDetails(adapter.activity.context, item.packageName);
    }
}
