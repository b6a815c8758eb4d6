/*
 * Suggestion that turns Wi-Fi off through BatteryHelper when computeSavings runs, sets the shared
 * static executed flag and returns zero savings. Visibility comes from SystemToggleManager, and
 * the item shows only while Wi-Fi is reported off.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.suggestion;

import com.nd.android.pandahome2.R;
import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;

public class WifiItem extends SuggestionItem {


    private Context context;
    public static boolean executed = false;

    public WifiItem(Context context) {
        super();
        this.context = context;
    }

    @Override
    public long computeSavings() {
        BatteryHelper.setWifiEnabled(context,false);
        executed = true;
        return 0l;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.mb_suggt_turn_off_wifi);
    }


    @Override
    public boolean isVisible() {
        return  !SystemToggleManager.isWifiEnabled(context);
    }
}
