/*
 * Menu action that switches the apk list's sorter to an ApkCleanSorter, re-sorts the list and
 * closes the popup that owns this entry.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;

class ApkPopupCleanClickListener implements View.OnClickListener{

    final ApkMoreClickListener owner;
    ApkPopupCleanClickListener(ApkMoreClickListener owner){
        this.owner = owner;
    }
    
    @Override
    public void onClick(View arg0) {
        owner.activity.sorter = new ApkCleanSorter(owner.activity);
        owner.activity.sortApkList();
        owner.activity.popupWindow.dismiss();
    }
}
