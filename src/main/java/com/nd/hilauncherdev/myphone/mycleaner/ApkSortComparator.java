/*
 * Sorts APK entries by size, descending, by comparing the right entry's size with the left's.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import com.nd.hilauncherdev.myphone.mycleaner.core.ApkInfo;

import java.util.Comparator;

/** The APK list's first order: the largest file first. */
class ApkSortComparator implements Comparator {

    final MyCleanerApkActivity activity;

    ApkSortComparator(MyCleanerApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // For example, 1 MB against 4 MB gives 1, so the 4 MB file goes first.
        return Long.compare(((ApkInfo) rhs).size, ((ApkInfo) lhs).size);
    }
}
