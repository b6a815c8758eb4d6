package com.nd.hilauncherdev.myphone.battery.estimate;

import android.content.Context;

import com.nd.hilauncherdev.myphone.battery.model.PatternItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternStore;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;

import java.util.ArrayList;

/**
 * What an estimate of the time left reads: the battery level now and the switch items of a mode.
 */
public class UsageSource {

    private final Context context;

    public UsageSource(Context context) {
        this.context = context;
    }

    /** The battery level now, in percent. */
    public int getLevel() {
        return BatteryHelper.getBatteryLevel(context, null);
    }

    public ArrayList<PatternItem> getItems(int patternId) {
        return PatternStore.getInstance(context).getItems(patternId);
    }
}
