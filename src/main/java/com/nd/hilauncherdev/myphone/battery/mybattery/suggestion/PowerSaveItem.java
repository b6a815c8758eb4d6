/*
 * Suggestion that sets the power-save level to 30 through BatteryHelper during computeSavings,
 * sets the static executed flag and returns zero.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.suggestion;

import com.nd.android.pandahome2.R;
import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;

public class PowerSaveItem extends SuggestionItem {


    private Context context;
    public static boolean executed = false;


    public PowerSaveItem(Context context) {
        super();
        this.context = context;
    }

    @Override
    public long computeSavings() {
        BatteryHelper.setPowerSaveLevel(context, 30);
        executed = true;
        return 0l;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.mb_suggt_turn_pwr_sav);
    }

    @Override
    public boolean isVisible() {
        // Visible for levels 1 to 30 and also for negative levels; 0 or anything above 30 hides
        // it.
        int savepower = BatteryHelper.getPowerSaveLevel(context);
        return  savepower<=30&&savepower!=0;
    }
}
