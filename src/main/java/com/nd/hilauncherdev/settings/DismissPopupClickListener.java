/*
 * Closes the screen settings list dialog without storing any selection.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * 关闭popupwindow按钮点击
 *
 */
class DismissPopupClickListener implements View.OnClickListener {

    final ScreenSettingsActivity activity;

    DismissPopupClickListener(ScreenSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.listDialog.dismiss();
    }
}
