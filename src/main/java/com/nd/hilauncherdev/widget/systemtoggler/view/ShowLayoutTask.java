/*
 * Runnable that makes the main view's content layout visible when run.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.view.View;

class ShowLayoutTask
        implements Runnable {

    final SystemSwitchMainView mainView;

    ShowLayoutTask(SystemSwitchMainView mainView) {
        this.mainView = mainView;
    }

    public void run() {
        mainView.contentLayout.setVisibility(View.VISIBLE);
    }

}
