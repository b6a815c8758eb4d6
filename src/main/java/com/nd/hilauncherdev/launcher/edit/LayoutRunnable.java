/*
 * Runnable that stores the folder returned by findFolderAt for the given positions as the edit
 * view's openedFolder, then calls setCurrentScreen with a fixed value.
 */
package com.nd.hilauncherdev.launcher.edit;

class LayoutRunnable implements Runnable {

    final LauncherEditView editView;

    private final int positions[];

    LayoutRunnable(LauncherEditView editview, int positionArray[])
    {
        editView = editview;
        positions = positionArray;
    }

    public void run() {
        editView.openedFolder = editView.findFolderAt(positions);
        editView.launcher.setCurrentScreen(0x12c);
    }
}
