package com.nd.hilauncherdev.myphone.battery.mybattery.model;

/**
 * What a battery usage record stands for; every record is an app a person uses.
 */
public enum UsageType {
    HUMAN_APP
}
