/*
 * Menu action that installs an ApkSystemSorter as the activity's sorter, re-sorts the apk list
 * with it, then dismisses the shared popup menu.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;

class ApkPopupSystemClickListener implements View.OnClickListener {

    final ApkMoreClickListener owner;
    
    ApkPopupSystemClickListener(ApkMoreClickListener owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View arg0) {
        owner.activity.sorter = new ApkSystemSorter(owner.activity);
        owner.activity.sortApkList();
        owner.activity.popupWindow.dismiss();
    }
}
