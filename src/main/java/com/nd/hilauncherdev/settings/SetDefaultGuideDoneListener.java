/*
 * Returns RESULT_OK and closes the set-default-launcher guide when its done button is clicked.
 */
package com.nd.hilauncherdev.settings;

import android.app.Activity;
import android.view.View;

/**
 * 设为默认指南页面点击完成按钮监听
 *
 */
class SetDefaultGuideDoneListener implements View.OnClickListener {

    final SetDefaultLauncherGuideActivity activity;

    SetDefaultGuideDoneListener(SetDefaultLauncherGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The result is set before finish so that the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
