package com.nd.hilauncherdev.widget.systemtoggler.view;

/**
 * Refreshes each toggle id of the main view in array order. An empty array does nothing.
 */
class ItemRefreshTask implements Runnable {

    final SystemSwitchMainView mainView;

    ItemRefreshTask(SystemSwitchMainView mainView) {
        this.mainView = mainView;
    }

    public void run() {
        int ai[];
        int i;
        int j;
        ai = mainView.toggleIds;
        j = ai.length;
        i = 0;
        while (i < j) {
            int k = ai[i];
            mainView.refreshToggle(k);
            i++;
        }
    }

}
