/*
 * Cancel on the mode screen resets the name field and closes without calling saveName.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.EditText;

/**
 * Cancel: drops the name typed and closes the screen without saving.
 */
class NameCancelListener implements View.OnClickListener {

    final BatteryPatternActivity activity;

    private final EditText editText;

    NameCancelListener(BatteryPatternActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // activity.pattern must be set before a click, since its name is read here.
        editText.setText(activity.pattern.name);
        activity.finish();
    }
}
