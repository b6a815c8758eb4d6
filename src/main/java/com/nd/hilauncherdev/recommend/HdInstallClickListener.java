/*
 * Handles the confirm click of the HD install dialog. It tells the user that the download is
 * starting, then builds the download description from the URL supplied by the prompt that created
 * this listener. Adding the task is left to a DownloadStartTask passed to ThreadUtil.execute.
 */
package com.nd.hilauncherdev.recommend;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.appmarket.AppMarketConstants;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;

class HdInstallClickListener implements DialogInterface.OnClickListener {

    private final Context context;
    private final String appName;
    final HdInstallPrompt prompt;

    HdInstallClickListener(HdInstallPrompt prompt, Context context, String appName) {
        this.prompt = prompt;
        this.context = context;
        this.appName = appName;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The app name fills the placeholder in the downloading message.
        String toastText = this.context.getString(R.string.laun_hd_downloading, this.appName);
        Toast.makeText(this.context,
                toastText,
                Toast.LENGTH_SHORT).show();
        // The same unredirected URL serves as both the download's identifier and its source, with
        // a fixed APK file name in the market download folder.
        BaseDownloadInfo downloadInfo = new BaseDownloadInfo(
                this.prompt.getRedirectUrl(false),
                DownloadFileType.FILE_APK,
                this.prompt.getRedirectUrl(false),
                this.appName,
                AppMarketConstants.DOWNLOAD_DIR,
                "com.nd.android.pandahome.hd.apk",
                null
        );
        ThreadUtil.execute(new DownloadStartTask(this, this.context, downloadInfo));
    }
}
