/*
 * Idle callback that finishes shortcut loading on the queue's thread. It hides the loading layout
 * and, if the edit view's app tab is still shown, turns the loader's appList into shortcut items.
 * It then shows the sliding view, appends the items to the data source and refreshes the pages.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.view.View;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingData;
import com.nd.hilauncherdev.launcher.edit.data.model.ShortcutSource;

class ShortcutIdleHandler implements android.os.MessageQueue.IdleHandler {

    final ShortcutLoader loader;

    private final LinearLayout layout;

    private final ShortcutSource source;

    private final LauncherEditSlidingView view;

    private final SlidingData container;

    ShortcutIdleHandler(ShortcutLoader loader, LinearLayout layout, ShortcutSource source, LauncherEditSlidingView view, SlidingData dataSource) {
        this.loader = loader;
        this.layout = layout;
        this.source = source;
        this.view = view;
        container = dataSource;
    }

    public boolean queueIdle() {
        layout.setVisibility(View.GONE);
        if (loader.editView.isAppTabShown()) {
            loader.shortcutList = loader.buildShortcutList(loader.appList, source);
            view.setVisibility(View.VISIBLE);
            container.getDataList().addAll(loader.shortcutList);
            loader.editView.refreshPages();
        }
        // Returning false removes this handler from the queue after it runs once.
        return false;
    }
}
