/*
 * Suggestion that turns GPS off through BatteryHelper when its savings are computed, then sets the
 * shared static executed flag and returns zero. It is visible only while GPS is reported off.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.suggestion;

import com.nd.android.pandahome2.R;
import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;

public class GpsItem extends SuggestionItem {


    private Context context;
    public static boolean executed = false;

    public GpsItem(Context context) {
        super();
        this.context = context;
    }

    @Override
    public long computeSavings() {
        BatteryHelper.setGpsEnabled(context, false);
        executed = true;
        return 0l;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.mb_suggt_turn_off_gps);
    }


    @Override
    public boolean isVisible() {
        return  !BatteryHelper.isGpsEnabled(context);
    }
}
