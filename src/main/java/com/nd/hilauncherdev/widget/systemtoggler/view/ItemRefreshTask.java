/*
 * Runnable that refreshes each toggle of a SystemSwitchMainView, one at a time, in toggleIds
 * order.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

class ItemRefreshTask implements Runnable {

    final SystemSwitchMainView mainView;

    ItemRefreshTask(SystemSwitchMainView mainView) {
        this.mainView = mainView;
    }

    public void run() {
        // The array is read when the task runs, not when it is created, and an empty array
        // refreshes nothing.
        int[] toggleIds = mainView.toggleIds;
        int count = toggleIds.length;
        int i = 0;
        while (i < count) {
            mainView.refreshToggle(toggleIds[i]);
            i++;
        }
    }

}
