/*
 * Closes the recommendation dialog when its dismiss button is pressed, and does nothing else; the
 * manager reference is only stored.
 */
package com.nd.hilauncherdev.recommend;

import android.content.DialogInterface;

class InstallDismissClickListener implements DialogInterface.OnClickListener {
    final AppRecommendManager outer;

    InstallDismissClickListener(AppRecommendManager manager) {
        this.outer = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
