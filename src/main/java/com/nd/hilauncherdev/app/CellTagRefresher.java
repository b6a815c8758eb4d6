/*
 * Walks every cell of every workspace screen. For each shortcut that currently carries a new mask,
 * it resets the stored timestamp to 0 through the tracker and invalidates the view so it redraws.
 * OneKeyPhoneTracker posts this task when its refresh alarm fires.
 */
package com.nd.hilauncherdev.app;

import android.view.View;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.framework.NewMaskHelper;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;

class CellTagRefresher implements Runnable
{
    private final OneKeyPhoneTracker tracker;

    CellTagRefresher(OneKeyPhoneTracker controller)
    {
        tracker = controller;
    }

    public void run()
    {
        // If the launcher or its workspace is not available yet, the run does nothing.
        Launcher launcher = (Launcher) DataModelUtils.getLauncher();
        if (launcher != null)
        {
            ScreenViewGroup workspace = launcher.workspace;
            if (workspace != null)
            {
                int screenNum = workspace.getChildCount();
                for (int i = 0; i < screenNum; i++)
                {
                    CellLayout layout = workspace.getCellLayoutAt(i);
                    int childNum = layout.getChildCount();
                    for (int j = 0; j < childNum; j++)
                    {
                        View cellTag = layout.getChildAt(j);
                        Object tag = cellTag.getTag();
                        if ((tag != null)
                                && ((tag instanceof ShortcutInfo)))
                        {
                            ShortcutInfo shortcut = (ShortcutInfo) tag;
                            if (NewMaskHelper.hasNewMask(shortcut))
                            {
                                // A timestamp of 0 makes isExpired true for this action key, since
                                // the current time minus 0 exceeds refreshInterval.
                                tracker.saveTimestamp(
                                        shortcut.intent.getAction(), 0L);
                                cellTag.invalidate();
                            }
                        }
                    }
                }

            }
        }
    }
}
