/*
 * Listener that BaseTransferActivity gives its controller. It maps transfer callbacks onto the
 * screen's progress bar at 40, 80 and 100 percent and shows a toast for any error code.
 */
package com.nd.hilauncherdev.myphone.common;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 基础的进度改变等监听
 */
class TransferProgressListener implements TransferListener {

    final BaseTransferActivity activity;

    TransferProgressListener(BaseTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Context context) {
        // The bar is made visible here, so a transfer that starts reveals it.
        if (activity.progressBar.getVisibility() != View.VISIBLE) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
        activity.progressBar.setProgress(40, true);
    }

    @Override
    public void onError(Context context, int code) {
        Toast.makeText(context, activity.getString(R.string.myphone_puller_other_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinish(Context context) {
    }

    @Override
    public void onNearlyDone(Context context) {
        activity.progressBar.setProgress(80, true);
    }

    @Override
    public void onDone(Context context) {
        // Only a visible bar moves to 100, so a NORMAL launch, which calls onDone without onStart,
        // does not reveal the bar.
        if (activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.progressBar.setProgress(100, true);
        }
    }

}
