/*
 * Handles the uninstall broadcast by walking the launcher's panda widgets. For each match, it
 * detaches the widget's view from its parent, deletes its row and clears its cache entry.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.core.widget.PandaWidgetViewContainer;
import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;

import java.util.ArrayList;

/**
 * com.nd.android.ilauncher.uninstall_widgets: removes from the screens and the database the
 * widgets of the package in the "package" extra (every outside widget when it is absent).
 */
class UninstallWidgetsReceiver implements IntentHandler {

    final LauncherReceiverManager launcherReceivers;

    UninstallWidgetsReceiver(LauncherReceiverManager launcherReceivers) {
        this.launcherReceivers = launcherReceivers;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        Launcher launcher = launcherReceivers.launcher;
        if (launcher == null || intent == null) {
            return;
        }
        String pkg = intent.getStringExtra("package");
        // A copy is walked, so changes to launcher.pandaWidgets during the removals cannot break
        // the loop.
        for (Object o : new ArrayList(launcher.pandaWidgets)) {
            PandaWidgetViewContainer container = (PandaWidgetViewContainer) o;
            // With a package given, widgets of other packages are kept; a null package matches
            // every widget.
            if (pkg != null && !pkg.equals(container.getWidgetPackageName())) {
                continue;
            }
            View view = (View) container;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Only a view tagged with an ItemInfo has a row to delete; an untagged view is just
            // detached.
            if (view.getTag() instanceof ItemInfo) {
                LauncherModel.deleteItemFromDatabase(launcher, (ItemInfo) view.getTag());
            }
            launcher.ifNeedClearCache(view);
        }
    }
}
