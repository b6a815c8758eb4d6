package com.nd.hilauncherdev.launcher.task;

/**
 * A piece of launcher work posted to the UI thread with its params; run() marks it as done.
 */
public class LauncherTask implements Runnable {

    protected final TaskParams params;

    private boolean done;

    public LauncherTask(TaskParams params) {
        this.params = params;
    }

    @Override
    public void run() {
        done = true;
    }

    public boolean isDone() {
        return done;
    }
}
