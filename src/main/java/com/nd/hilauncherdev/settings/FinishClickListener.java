/*
 * Closes the advanced settings screen when the attached view is clicked.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * 高级设置页面点击完成监听
 *
 */
class FinishClickListener implements View.OnClickListener {

    final AdvancedSettingsActivity activity;

    FinishClickListener(AdvancedSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
