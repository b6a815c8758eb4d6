/*
 * Finishes the given activity when its view is clicked; the settings screens use it for their back
 * button.
 */
package com.nd.hilauncherdev.settings;

import android.app.Activity;
import android.view.View;

class HomeSettingsBackListener implements View.OnClickListener {
    private final Activity activity;

    HomeSettingsBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
