package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.nd.hilauncherdev.core.widget.PandaWidgetViewContainer;
import com.nd.hilauncherdev.datamodel.DataModelUtils;

class EditModePandaWidgetContainer extends PandaWidgetViewContainer {
    EditModePandaWidgetContainer(Context paramContext, View paramView) {
        super(paramContext, paramView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Launcher localLauncher = (Launcher) DataModelUtils.getLauncher();
        if ((localLauncher != null) && (localLauncher.isWorkspaceEditing())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                localLauncher.workspace.resetEditLayout();
            }
            localLauncher.setCurrentScreen(300);
        }
    }
}
