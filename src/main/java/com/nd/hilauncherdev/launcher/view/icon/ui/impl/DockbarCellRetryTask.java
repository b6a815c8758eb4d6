/*
 * Delayed retry posted by DockbarCell.onDraw: if the icon is still missing, it reloads the icon
 * and counts the attempt, then it redraws the cell either way.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.impl;

class DockbarCellRetryTask implements Runnable {
    final DockbarCell owner;

    DockbarCellRetryTask(DockbarCell dockbarCell) {
        owner = dockbarCell;
    }

    @Override
    public void run() {
        if (owner.iconBitmap == null) {
            owner.reloadIcon();
            owner.retryCount++;
        }
        owner.invalidate();
    }
}
