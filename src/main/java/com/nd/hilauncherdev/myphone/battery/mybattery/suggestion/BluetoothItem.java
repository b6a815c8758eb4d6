/*
 * Suggestion whose action toggles Bluetooth through SystemToggleManager and records the run in the
 * static executed flag. Its savings are always zero.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.suggestion;

import com.nd.android.pandahome2.R;
import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;

public class BluetoothItem extends SuggestionItem {


    private Context context;
    /**
     * Static, so one flag is shared by every instance and stays set once any instance has acted;
     * nothing here resets it.
     */
    public static boolean executed = false;

    public BluetoothItem(Context context) {
        super();
        this.context = context;
    }

    @Override
    public long computeSavings() {
        return 0l;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.mb_suggt_turn_off_blt);
    }

    @Override
    public void performAction(){
        super.performAction();
        SystemToggleManager.toggleBluetooth(context);
        executed = true;
    }


    @Override
    public boolean isVisible() {
        // Visible only while Bluetooth is reported disabled.
        return !SystemToggleManager.isBluetoothEnabled(context);
    }
}
