/*
 * Closes the screen settings custom dialog without saving the seek bar values.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * 点击对话框的按钮自动进行消失
 *
 */
class DismissDialogClickListener implements View.OnClickListener {

    final ScreenSettingsActivity activity;

    DismissDialogClickListener(ScreenSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.customDialog.dismiss();
    }
}
