/*
 * On click, hands over to the activity's confirmation dialog and deletes nothing itself.
 */
package com.nd.hilauncherdev.menu.personal;

import android.view.View;

/** The footer's Clear all: asks first. */
class FooterClickListener implements View.OnClickListener {

    final AllDownloadManagerActivity activity;

    FooterClickListener(AllDownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog();
    }
}
