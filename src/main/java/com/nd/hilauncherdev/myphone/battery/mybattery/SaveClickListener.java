package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.EditText;

/**
 * Save: stores the mode under the name typed, then closes the screen.
 */
class SaveClickListener implements View.OnClickListener {

    final BatteryPatternActivity activity;

    private final EditText editText;

    SaveClickListener(BatteryPatternActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        if (activity.saveName(editText, false)) {
            activity.finish();
        }
    }
}
