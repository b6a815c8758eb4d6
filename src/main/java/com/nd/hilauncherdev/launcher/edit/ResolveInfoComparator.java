package com.nd.hilauncherdev.launcher.edit;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

/**
 * Orders ResolveInfo entries by activity label using String.compareTo. This order is
 * case-sensitive and compares UTF-16 units, not locale collation.
 */
class ResolveInfoComparator implements Comparator {

    final PickShortcutActivity activity;
    private final PackageManager packageManager;

    ResolveInfoComparator(PickShortcutActivity pickshortcutactivity, PackageManager packagemanager) {
        activity = pickshortcutactivity;
        packageManager = packagemanager;
    }

    public int compareLabels(ResolveInfo resolveinfo, ResolveInfo resolveinfo1) {
        // Labels are reloaded through the PackageManager on every comparison.
        String s = resolveinfo.activityInfo.loadLabel(packageManager).toString();
        String s1 = resolveinfo1.activityInfo.loadLabel(packageManager).toString();
        return s.compareTo(s1);
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareLabels((ResolveInfo)o, (ResolveInfo)o1);
    }
}
