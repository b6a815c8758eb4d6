/*
 * Click handler that only dismisses the dialog it belongs to; RecommendAppList passes it as the
 * second listener of its download confirmation dialog.
 */
package com.nd.hilauncherdev.recommend;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final RecommendAppList parent;

    /**
     * Creates an instance of '<code>DismissClickListener</code>'.
     */
    DismissClickListener(RecommendAppList parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
