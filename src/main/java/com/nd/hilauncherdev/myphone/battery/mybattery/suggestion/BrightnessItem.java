/*
 * Suggestion that writes brightness 31 through BatteryHelper inside computeSavings, not
 * performAction, so computing savings already changes the setting and sets the static executed
 * flag. Savings are always zero.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.suggestion;

import com.nd.android.pandahome2.R;
import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;

public class BrightnessItem extends SuggestionItem {

    private Context context;
    public static boolean executed = false;

    public BrightnessItem(Context context) {
        super();
        this.context = context;
    }

    @Override
    public long computeSavings() {
        BatteryHelper.setBrightness(context,31);
        executed = true;
        return 0l;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.mb_suggt_adj_lgt);
    }

    @Override
    public boolean isVisible() {
        // Shown when the current brightness reads 79 or less, so a reading of 80 hides it.
        return  BatteryHelper.getBrightness(context)<=79;
    }
}
