package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * The title bar's Back: closes the power mode screen.
 */
class HeaderBackListener implements View.OnClickListener {

    final BatteryPatternActivity activity;

    HeaderBackListener(BatteryPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
