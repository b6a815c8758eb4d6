/*
 * Worker task that calls MemoryCleaner.clean with the activity's context, reached through the
 * StorageCleanCallback that created it.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import com.nd.hilauncherdev.myphone.mycleaner.core.MemoryCleaner;

class StorageCleanFinishRunnable implements Runnable {

    final StorageCleanCallback owner;

    StorageCleanFinishRunnable(StorageCleanCallback owner) {
        this.owner = owner;
    }

    public void run() {
        MemoryCleaner.clean(owner.activity.context);
    }
}
