package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.os.Binder;

/**
 * What BatteryService answers to the components bound to it.
 */
public abstract class BatteryStateStub extends Binder {

    /** Whether the battery is charging. */
    public abstract boolean isCharging();

    /** Time left until full charge, in milliseconds. */
    public abstract long getLeftMillis();
}
