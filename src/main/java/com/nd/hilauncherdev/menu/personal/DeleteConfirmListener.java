/*
 * Confirms deleting one download: the manager deletes it, and then it is dropped from the tab's
 * list and from the adapter's own copy.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.DialogInterface;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

/** Deletes one download (its task and file) and takes its row away. */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final AllDownloadManagerActivity activity;
    private final BaseDownloadInfo download;
    private final DownloadAdapter adapter;
    private final DownloadTab tab;

    DeleteConfirmListener(AllDownloadManagerActivity activity, BaseDownloadInfo download, DownloadAdapter adapter,
                          DownloadTab tab) {
        this.activity = activity;
        this.download = download;
        this.adapter = adapter;
        this.tab = tab;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.downloadManager.delete(download);
        // Both lists must lose the entry: the adapter keeps a copy from setData, so removing it
        // from the tab alone would leave the row showing.
        tab.downloads.remove(download);
        adapter.remove(download);
        // When the last row goes, the empty line takes the list's place.
        tab.showError(adapter.getCount() == 0);
    }
}
