/*
 * On click, wraps the file list in a DeleteFilesTask handed to ThreadUtil.execute, then finishes
 * the activity; the task reports completion through that activity's handler.
 */
package com.nd.hilauncherdev.datamodel;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;

import java.util.List;

class ClearConfirmListener implements View.OnClickListener {
    final SdCacheCleanActivity activity;
    private final List files;

    ClearConfirmListener(SdCacheCleanActivity activity, List list) {
        this.activity = activity;
        files = list;
    }

    public void onClick(View view) {
        ThreadUtil.execute(new DeleteFilesTask(this, files));
        activity.finish();
    }
}
