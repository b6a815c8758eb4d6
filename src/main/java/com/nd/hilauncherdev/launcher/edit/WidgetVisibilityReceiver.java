/*
 * Broadcast receiver that reopens the theme page only when the workspace is in edit state, the
 * edit view's main panel is hidden, a content container exists and the title shows the theme
 * label.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.nd.android.pandahome2.R;

class WidgetVisibilityReceiver extends BroadcastReceiver {

    final LauncherEditView editView;

    WidgetVisibilityReceiver(LauncherEditView editview) {
        super();
        editView = editview;
    }

    public void onReceive(Context context, Intent intent) {
        if (editView.launcher.workspace.isInEditState() && !editView.mainPanel.isShown() && editView.contentContainer != null && editView.launcher.getResources().getString(R.string.launcher_edit_theme).equals(editView.titleView.getText()))
            editView.showThemePage();
    }
}
