package com.nd.hilauncherdev.myphone.mycleaner.core;

import android.graphics.drawable.Drawable;

/**
 * One .apk file found on storage. installState is one of ApkScanner's STATE_* values.
 */
public class ApkInfo {
    public String path;
    public String label;
    public String packageName;
    public String versionName;
    public int versionCode;
    public long size;
    public int installState;
    public Drawable icon;
}
