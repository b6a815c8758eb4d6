package com.nd.hilauncherdev.myphone.mycleaner.core;

import android.graphics.drawable.Drawable;

/**
 * One running app process as the cleaner lists it. memorySize is in bytes.
 */
public class ProcessItem {
    public String packageName;
    public String processName;
    public int pid;
    public int importance;
    public Drawable icon;
    public String label;
    public long memorySize;
}
