package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;

/** Popup item three: back to the first order, largest first. */
class ApkPopupSizeClickListener implements View.OnClickListener {

    final ApkMoreClickListener owner;

    ApkPopupSizeClickListener(ApkMoreClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.sorter = new ApkSortComparator(owner.activity);
        owner.activity.sortApkList();
        owner.activity.popupWindow.dismiss();
    }
}
