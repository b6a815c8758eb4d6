package com.nd.hilauncherdev.myphone.mycleaner;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * Shows a scan's list (message 1 the first scan, 2 a rescan); with nothing left to close it
 * shows the finished view.
 */
class DepthCleanHandler extends Handler {

    final DepthCleanActivity activity;

    DepthCleanHandler(DepthCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 && msg.what != 2) {
            return;
        }
        activity.dataList = (List) msg.obj;
        activity.dataView.setVisibility(View.GONE);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.adapter.setItems(activity.dataList);
        activity.adapter.notifyDataSetChanged();
        activity.finishView.setVisibility(activity.dataList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
