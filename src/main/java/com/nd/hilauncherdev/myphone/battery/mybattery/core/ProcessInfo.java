package com.nd.hilauncherdev.myphone.battery.mybattery.core;

/**
 * A running process as CacheScanner found it: its process name, packages and importance.
 */
public class ProcessInfo {

    public String processName;

    public String[] packages;

    public int importance;

    public ProcessInfo(String processName, String[] packages, int importance) {
        this.processName = processName;
        this.packages = packages;
        this.importance = importance;
    }
}
