/*
 * Closes the download manager screen when the header's back control is tapped.
 */
package com.nd.hilauncherdev.menu.personal;

import android.view.View;

/** The header's Back: closes the download manager. */
class TabSelectListener implements View.OnClickListener {

    final AllDownloadManagerActivity activity;

    TabSelectListener(AllDownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
