/*
 * Loads the app list and, when it holds at least two entries, posts a PostNotifyRunnable to the
 * activity's handler so the list row update runs on that handler's thread.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import com.nd.hilauncherdev.myphone.mycleaner.core.AppListLoader;

import java.util.List;

class CheckAppCountRunnable implements Runnable {
    final MyCleanerActivity activity;
    
    CheckAppCountRunnable(MyCleanerActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void run() {
        List all = AppListLoader.load(activity.context
                .getApplicationContext());
        if (all.size() >= 2) {
            activity.handler.post(new PostNotifyRunnable(this));
        }
    }
}
