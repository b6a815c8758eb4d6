package com.nd.hilauncherdev.myphone.mycleaner;

import com.nd.hilauncherdev.myphone.mycleaner.core.ApkInfo;

import java.text.Collator;
import java.util.Comparator;

/** Sorts the APK list by name, in the phone's language order. */
class ApkSystemSorter implements Comparator {

    final MyCleanerApkActivity activity;

    ApkSystemSorter(MyCleanerApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return Collator.getInstance().compare(((ApkInfo) lhs).label, ((ApkInfo) rhs).label);
    }
}
