/*
 * Opens a drop-down menu of apk list actions under the clicked view, but only while the activity's
 * busy flag is true; each menu listener keeps this object to reach the activity.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.UiUtil;

class ApkMoreClickListener implements View.OnClickListener {

    final MyCleanerApkActivity activity;

    ApkMoreClickListener(MyCleanerApkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.busy) {
            if (activity.popupWindow == null) {
                String[] menulist = activity.getString(
                        R.string.mycleaner_apk_popup_arrys).split(",");
                // Built on the first click and kept in the activity for reuse; the labels come
                // from one comma-separated resource and are matched to the four listeners by
                // position.
                activity.popupWindow = UiUtil.createPopupMenu(activity.context,
                        0, menulist, new View.OnClickListener[]{
                                new ApkPopupSystemClickListener(this),
                                new ApkPopupCleanClickListener(this),
                                new ApkPopupSizeClickListener(this),
                                new ApkPopupRescanClickListener(this)});
            }
            activity.popupWindow.showAsDropDown(v);

        }
    }
}
