package com.nd.hilauncherdev.menu.personal.assist;

import android.app.Activity;
import android.view.View;

class CloseListener implements View.OnClickListener {
    private final Activity activity;

    CloseListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
