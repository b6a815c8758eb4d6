/*
 * Worker job that clears any queued copy of the provider's update task, then runs an
 * UpdateDownloadTask through the web executor.
 */
package com.nd.hilauncherdev.widget.baidu;

import com.nd.hilauncherdev.webconnect.WebConnectExecutor;

class UpdateCheckTask implements Runnable {

    final HotWordProvider provider;

    UpdateCheckTask(HotWordProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        provider.workerHandler.removeCallbacks(provider.updateTask);
        WebConnectExecutor.getInstance().execute(new UpdateDownloadTask(this));
    }
}
