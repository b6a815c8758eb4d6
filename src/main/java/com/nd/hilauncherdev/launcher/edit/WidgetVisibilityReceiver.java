package com.nd.hilauncherdev.launcher.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WidgetVisibilityReceiver extends BroadcastReceiver {

    final LauncherEditView editView;

    WidgetVisibilityReceiver(LauncherEditView editview) {
        super();
        editView = editview;
    }

    public void onReceive(Context context, Intent intent) {
        // Reopens the theme page only when the workspace is editing, the main panel is hidden, a
        // content container exists, and the title matches a fixed string resource.
        if (editView.launcher.workspace.isInEditState() && !editView.mainPanel.isShown() && editView.contentContainer != null && editView.launcher.getResources().getString(2131364146).equals(editView.titleView.getText()))
            editView.showThemePage();
    }
}
