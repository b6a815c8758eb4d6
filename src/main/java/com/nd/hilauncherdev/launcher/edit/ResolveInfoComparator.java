/*
 * Comparator that orders ResolveInfo entries by their activities' labels, which are loaded through
 * the given PackageManager and compared with String.compareTo, so the order is case-sensitive.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

class ResolveInfoComparator implements Comparator {

    final PickShortcutActivity activity;
    private final PackageManager packageManager;

    ResolveInfoComparator(PickShortcutActivity activity, PackageManager packageManager) {
        this.activity = activity;
        this.packageManager = packageManager;
    }

    public int compareLabels(ResolveInfo info, ResolveInfo other) {
        // Both labels are loaded again on every comparison, so sorting n entries loads about
        // 2·n·log n labels.
        String label = info.activityInfo.loadLabel(packageManager).toString();
        String otherLabel = other.activityInfo.loadLabel(packageManager).toString();
        return label.compareTo(otherLabel);
    }

    @Override
    public int compare(Object o, Object o1) {
        return compareLabels((ResolveInfo)o, (ResolveInfo)o1);
    }
}
