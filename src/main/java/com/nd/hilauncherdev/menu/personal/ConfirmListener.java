/*
 * Handles the confirm button of the clear-all dialog: deletes the current page's downloads through
 * the shared download manager, then reloads every list.
 */
package com.nd.hilauncherdev.menu.personal;

import android.content.DialogInterface;

import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

/** Clear all: deletes every download of the page shown, then shows the lists afresh. */
class ConfirmListener implements DialogInterface.OnClickListener {

    final AllDownloadManagerActivity activity;

    ConfirmListener(AllDownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pager's screen index maps to a tab by ordinal; for example, screen 2 is TAB_OTHER.
        DownloadTab tab = DownloadTab.fromIndex(activity.tabContainer.getViewPager().getCurrentScreen());
        // A page with no list yet deletes nothing, but the reload still runs.
        if (tab.downloads != null) {
            for (BaseDownloadInfo info : tab.downloads) {
                activity.downloadManager.delete(info);
            }
        }
        activity.reloadDownloads();
    }
}
