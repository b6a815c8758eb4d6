/*
 * Wraps a widget view in a panda widget container; attached to a window during workspace editing,
 * it resets the edit layout and changes the launcher's current screen.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.nd.hilauncherdev.core.widget.PandaWidgetViewContainer;
import com.nd.hilauncherdev.datamodel.DataModelUtils;

class EditModePandaWidgetContainer extends PandaWidgetViewContainer {
    EditModePandaWidgetContainer(Context context, View widgetView) {
        super(context, widgetView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Launcher launcher = (Launcher) DataModelUtils.getLauncher();
        if ((launcher != null) && (launcher.isWorkspaceEditing())) {
            // Only Jelly Bean and later reset the edit layout; the screen change runs on every
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                launcher.workspace.resetEditLayout();
            }
            launcher.setCurrentScreen(300);
        }
    }
}
