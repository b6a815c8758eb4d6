/*
 * Runs off the UI thread to read all downloads from the shared manager, then posts to the
 * activity's handler so the page lists change on the UI thread.
 */
package com.nd.hilauncherdev.menu.personal;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.util.Map;

/** Reads the downloads off the UI thread, then shows each page's share of them. */
class ReloadRunnable implements Runnable {

    final AllDownloadManagerActivity activity;

    ReloadRunnable(AllDownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Map<String, BaseDownloadInfo> map = activity.downloadManager.getDownloads();
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs before the loop, which reads each tab's downloads list.
                activity.distributeDownloads(map);
                for (DownloadTab tab : DownloadTab.values()) {
                    // Only list pages with an adapter are refreshed; TAB_THEME has null types and
                    // is skipped.
                    if (tab.types != null && tab.adapter != null) {
                        ((DownloadAdapter) tab.adapter).setData(tab.downloads);
                        tab.loadingView.setVisibility(android.view.View.GONE);
                        tab.showError(tab.downloads.isEmpty());
                    }
                }
            }
        });
    }
}
