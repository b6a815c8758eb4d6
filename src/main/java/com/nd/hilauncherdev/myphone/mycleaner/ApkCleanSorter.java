/*
 * Orders APK entries in two bands, then by size within a band. rank gives 0 to every state other
 * than not installed or update, and those rank-0 entries sort first.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import com.nd.hilauncherdev.myphone.mycleaner.core.ApkInfo;
import com.nd.hilauncherdev.myphone.mycleaner.core.ApkScanner;

import java.util.Comparator;

/**
 * Puts first the files that can go: already installed, outdated or broken; then the largest.
 */
class ApkCleanSorter implements Comparator {

    final MyCleanerApkActivity activity;

    ApkCleanSorter(MyCleanerApkActivity activity) {
        this.activity = activity;
    }

    private static int rank(ApkInfo apk) {
        return apk.installState == ApkScanner.STATE_NOT_INSTALLED || apk.installState == ApkScanner.STATE_UPDATE ? 1 : 0;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        ApkInfo l = (ApkInfo) lhs;
        ApkInfo r = (ApkInfo) rhs;
        int c = rank(l) - rank(r);
        // The arguments are swapped so that the bigger file comes first: in the same band, 8 MB
        // sorts before 3 MB.
        return c != 0 ? c : Long.compare(r.size, l.size);
    }
}
