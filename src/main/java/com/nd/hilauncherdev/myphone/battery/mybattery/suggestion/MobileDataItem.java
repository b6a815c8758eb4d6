/*
 * Suggestion that disables mobile data through BatteryHelper during computeSavings and sets the
 * static executed flag, returning zero savings. Visibility instead reads the state from
 * SystemToggleManager, and the item shows only while mobile data is reported off.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.suggestion;

import com.nd.android.pandahome2.R;
import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;

public class MobileDataItem extends SuggestionItem {


    private Context context;
    public static boolean executed = false;

    public MobileDataItem(Context context) {
        super();
        this.context = context;
    }

    @Override
    public long computeSavings() {
        BatteryHelper.setMobileDataEnabled(context, false);
        executed = true;
        return 0l;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.mb_suggt_turn_off_mbd);
    }

    @Override
    public boolean isVisible() {
        return  !SystemToggleManager.isMobileDataEnabled(context);
    }
}
