/*
 * Stores the floating-window display mode picked in the selection dialog, updates the summary text
 * and refreshes the floating window so the change shows at once.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.nettraffic.util.DisplayModeItem;
import com.nd.hilauncherdev.myphone.nettraffic.util.NetTrafficUtils;
import com.nd.hilauncherdev.myphone.nettraffic.util.SelectionCallback;

import java.util.List;

class WinDisModeCallback implements SelectionCallback {
    final NetSettingsActivity activity;

    WinDisModeCallback(NetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(DisplayModeItem item, List list) {
        int value = 1;
        // Only the value "1" selects mode 1; any other value, such as "3", maps to mode 2,
        // matching the two descriptions the prefs class uses.
        if (item.value.equals("1")) {
            value = 1;
            activity.suspensionModePref.setSummary(R.string.netflow_win_dis_mode_fir);
        } else {
            value = 2;
            activity.suspensionModePref.setSummary(R.string.netflow_win_dis_mode_sec);
        }
        NetTrafficPrefs.getInstance(activity).setWinDisMode(value);
        // The refresh runs after the new mode has been committed to preferences.
        NetTrafficUtils.refreshFloatWindow(activity.getBaseContext());
    }
}
