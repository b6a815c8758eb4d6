/*
 * Two-minute refresh timer for the 1x1 widget: each message with what 0 schedules the next one
 * 120000 ms later, then refreshes unless the launcher's workspace is being edited.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.Launcher;

class Widget1x1TimerHandler extends Handler {

    final CleanerWidget1x1 widget;


    Widget1x1TimerHandler(CleanerWidget1x1 widget) {
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Rescheduling comes first, so the timer keeps running on ticks that skip the refresh;
            // a missing launcher counts as not editing.
            widget.handler.sendEmptyMessageDelayed(0, 120000);
            Launcher launcher = (Launcher) DataModelUtils.getLauncher();
            if (launcher == null || !launcher.isWorkspaceEditing()) {
                widget.refreshWidget();
            }

        }
    }

}
