/*
 * Closes the communicate preference screen when the attached view is clicked.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

class CommunicateFinishListener implements View.OnClickListener {

    final CommunicatePreferenceActivity activity;

    CommunicateFinishListener(CommunicatePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
