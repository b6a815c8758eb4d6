/*
 * Cache record for one component: icon, label, theme-icon flag, shared-package flag and inset
 * flags.
 */
package com.nd.hilauncherdev.launcher.support;

import android.graphics.Bitmap;

public class IconEntry
{
    public Bitmap icon;
    public String label;
    public boolean fromResource;
    public boolean shared;
    public int iconFlags[];

    public IconEntry()
    {
        iconFlags = AppIconCache.sizeFlags;
    }
}
