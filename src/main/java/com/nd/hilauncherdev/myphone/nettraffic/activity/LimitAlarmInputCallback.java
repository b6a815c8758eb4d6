/*
 * Handles the daily limit alarm threshold typed in megabytes: blank input just closes the dialog,
 * an invalid number keeps it open with an error toast, and a valid number is committed, shown in
 * the summary and the dialog closed.
 */
package com.nd.hilauncherdev.myphone.nettraffic.activity;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.nettraffic.util.FlowSimHelper;
import com.nd.hilauncherdev.myphone.nettraffic.util.InputCallback;

class LimitAlarmInputCallback implements InputCallback {
    final NetSettingsActivity activity;
    private final Context context;

    LimitAlarmInputCallback(NetSettingsActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onInput(String str, Dialog dialog) {
        // Whitespace-only input counts as blank, so the stored threshold is left unchanged.
        if (str.trim().equals(""))
            dialog.dismiss();
        else if (!FlowSimHelper.isValidNumber(str))
            Toast.makeText(context, R.string.netflow_meal_set_err_info, Toast.LENGTH_LONG).show();
        else {
            NetTrafficPrefs.getInstance(context).putFloat("limit_alarm", Float.parseFloat(str));
            // For example, input "15" is stored as 15.0 and appears in the summary as "15.0MB".
            activity.dailyLimitPref.setSummary(String.format(activity.getString(R.string.netflow_limit_alarm_desc), Float.parseFloat(str) + "MB"));
            dialog.dismiss();
            // The daily warning key is emptied only after the new limit is saved.
            NetTrafficPrefs.getInstance(activity.getBaseContext()).putString("warningDayKey", "");
        }
    }
}
