package com.nd.hilauncherdev.category;

import android.content.Context;
import android.content.pm.ResolveInfo;

/**
 * An installed app as the classifiers group it: its launcher activity and the key that orders it
 * within its group (its category number, or the largest value when it has none).
 */
public class AppEntry {
    public final ResolveInfo info;
    public final Integer sortKey;

    public AppEntry(ResolveInfo info) {
        this(info, Integer.MAX_VALUE);
    }

    public AppEntry(ResolveInfo info, int sortKey) {
        this.info = info;
        this.sortKey = sortKey;
    }

    public String getLabel(Context context) {
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label != null ? label.toString() : info.activityInfo.name;
    }
}
