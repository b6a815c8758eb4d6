/*
 * Click handler that finishes the MyCleanerActivity it was built with, closing that screen.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;

/**
 * 点击退出页面
 */
class FinishClickListener implements View.OnClickListener {
    final MyCleanerActivity activity;
    
    FinishClickListener(MyCleanerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
