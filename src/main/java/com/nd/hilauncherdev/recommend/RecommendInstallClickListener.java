/*
 * Accept handler for the recommendation download dialog: it asks the owning RecommendAppList to
 * start downloading the stored package, then dismisses the dialog.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.content.DialogInterface;

class RecommendInstallClickListener implements DialogInterface.OnClickListener {

    private final String pkg;
    private final Context context;
    final RecommendAppList parent;


    /**
     * Creates an instance of '<code>RecommendInstallClickListener</code>'.
     */
    RecommendInstallClickListener(RecommendAppList parent, Context context, String pkg) {
        this.parent = parent;
        this.context = context;
        this.pkg = pkg;
    }

    public void onClick(DialogInterface dialog, int which) {
        // startDownload ignores an empty package, so in that case only the dismiss takes effect.
        parent.startDownload(context, pkg);
        dialog.dismiss();
    }
}
