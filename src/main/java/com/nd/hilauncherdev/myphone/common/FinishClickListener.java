/*
 * Back-button handler that BaseTransferActivity passes to its container; a click finishes the
 * activity.
 */
package com.nd.hilauncherdev.myphone.common;

import android.view.View;

/**
 * 关闭界面监听
 */
class FinishClickListener implements View.OnClickListener {

    final BaseTransferActivity activity;

    FinishClickListener(BaseTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
