package com.nd.hilauncherdev.myphone.battery.mybattery.model;

/**
 * What a battery usage record stands for: an app a person uses, or a part of the phone itself.
 */
public enum UsageType {
    HUMAN_APP, SYSTEM_APP, SCREEN, CELL, WIFI, BLUETOOTH, IDLE
}
