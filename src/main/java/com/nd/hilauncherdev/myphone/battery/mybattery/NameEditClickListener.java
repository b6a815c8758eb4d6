package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.EditText;

import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * The pencil beside the name: puts the cursor in the name, selected, with the keyboard up.
 */
class NameEditClickListener implements View.OnClickListener {

    final BatteryPatternActivity activity;

    private final EditText editText;

    NameEditClickListener(BatteryPatternActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.requestFocus();
        editText.selectAll();
        IntentUtils.showSoftInput(editText);
    }
}
