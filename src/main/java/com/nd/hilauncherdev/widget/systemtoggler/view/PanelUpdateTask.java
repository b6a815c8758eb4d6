/*
 * Runnable that reloads the data of one of the main view's two panels and then refreshes that
 * panel's layout.
 */
package com.nd.hilauncherdev.widget.systemtoggler.view;

class PanelUpdateTask
        implements Runnable {

    final SystemSwitchMainView mainView;

    private final int panelIndex;

    PanelUpdateTask(SystemSwitchMainView mainView, int panelIndex) {
        super();
        this.mainView = mainView;
        this.panelIndex = panelIndex;
    }

    public void run() {
        // Index 0 selects the primary panel, and any other value, negative ones included, selects
        // the secondary panel.
        if (panelIndex == 0) {
            mainView.primaryPanel.reloadData();
            mainView.primaryPanel.refreshLayout();
        } else {
            mainView.secondaryPanel.reloadData();
            mainView.secondaryPanel.refreshLayout();
        }
    }

}
