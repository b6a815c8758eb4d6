/*
 * Checks for a search update. When one exists and is not yet downloaded, it saves the file id in
 * settings and queues a zip download in the shared download directory. It then posts message 2 to
 * the provider's result handler whether or not a download was queued.
 */
package com.nd.hilauncherdev.widget.baidu;

import android.os.Message;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.drawer.view.searchbox.data.SearchUpdateChecker;
import com.nd.hilauncherdev.drawer.view.searchbox.data.SearchUpdateInfo;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

class UpdateDownloadTask implements Runnable {

    final UpdateCheckTask task;

    UpdateDownloadTask(UpdateCheckTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        //检查搜索升级，后台下载
        SearchUpdateInfo updateInfo = SearchUpdateChecker.check();
        if (updateInfo.hasUpdate() && !updateInfo.isDownloaded()) {
            String apkFileId = updateInfo.getFileId();
            String apkUrl = updateInfo.getDownloadUrl();

            // The file id is saved under the WiFi auto-download setting before the task is queued.
            SettingsPreferences.getInstance2().setWifiAutoDownloadFileId(apkFileId);
            // The file id serves as the download id, as the fourth argument and as the base of the
            // file name: id "abc" is saved as "abc.zip".
            BaseDownloadInfo downloadModel = new BaseDownloadInfo(apkFileId,
                    DownloadFileType.FILE_UPDATE_ZIP,
                    apkUrl,
                    apkFileId,
                    DataModelUtils.DOWNLOAD_DIR,
                    apkFileId.concat(".zip"),
                    "");
            new DownloadManagerModel(DataModelUtils.getContext()).addDownloadTask(downloadModel);
        }

        Message msg = new Message();
        msg.what = 2;
        task.provider.resultHandler.sendMessage(msg);
    }
}
