package com.nd.hilauncherdev.launcher.task;

/**
 * What a launcher task is run with: how long after it is posted it runs.
 */
public class TaskParams {

    public long delayMillis;

    public TaskParams(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
