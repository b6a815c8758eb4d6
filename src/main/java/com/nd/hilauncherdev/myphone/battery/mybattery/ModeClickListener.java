package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternStore;

/**
 * Mode: uses this mode now. A mode being added or edited is saved under the name typed and then
 * applied; a preset is applied as it is. The screen then closes.
 */
class ModeClickListener implements View.OnClickListener {

    final BatteryPatternActivity activity;

    ModeClickListener(BatteryPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pattern.editable) {
            if (!activity.saveName((TextView) activity.findViewById(R.id.nq_pattern_name_edit), true)) {
                return;
            }
        } else {
            PatternStore.getInstance(activity).applyPattern(activity.pattern.id);
        }
        activity.finish();
    }
}
