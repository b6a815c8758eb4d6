/*
 * Queues an apk download when the user confirms a dialog. onClick describes the file in a
 * BaseDownloadInfo built from the stored url, a title string resource, DataModelUtils.DOWNLOAD_DIR
 * and a fixed apk name. It then hands that info to a fresh DownloadManagerModel bound to the
 * activity.
 */
package com.nd.hilauncherdev.settings;

import com.nd.android.pandahome2.R;
import android.content.DialogInterface;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

class ApkDownloadConfirmListener implements DialogInterface.OnClickListener {

    final CommunicatePreferenceActivity activity;
    private final String url;

    ApkDownloadConfirmListener(CommunicatePreferenceActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // The url is passed as both the first and the third constructor argument. The apk name is
        // a constant, so every click describes the same target file, whichever button was pressed.
        BaseDownloadInfo info = new BaseDownloadInfo(
                url
                , DownloadFileType.FILE_APK
                , url
                , activity.getString(R.string.settings_communicate_download)
                ,DataModelUtils.DOWNLOAD_DIR
                , "com.nd.hilauncherdev.phonemanager.apk"
                , null);

        // A new model is built on each click. Nothing is kept between clicks, so each confirmation
        // adds its own task.
        DownloadManagerModel downloadManagerModel = new DownloadManagerModel(activity);
        downloadManagerModel.addDownloadTask(info);
    }

}
