package com.nd.hilauncherdev.drawer.view.searchbox.model;

import java.util.Observable;

/**
 * The download state of a server app that the app search shows, told to its observers:
 * -1 not started, 1 downloading (with progress), 2 waiting, 4 done.
 */
public class DownloadController extends Observable {

    private int status = -1;

    private int progress;

    public int getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    public void setStatus(int status, int progress) {
        this.status = status;
        this.progress = progress;
        setChanged();
        notifyObservers();
    }

    @Override
    public void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }
}
