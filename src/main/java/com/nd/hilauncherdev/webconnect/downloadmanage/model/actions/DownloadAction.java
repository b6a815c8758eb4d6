/*
 * Defines what a download type offers: button text, a launch step, a completion hook and an icon
 * tag, all in a Serializable type.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.actions;

import android.content.Context;

import com.nd.hilauncherdev.webconnect.downloadmanage.ui.DownloadCallback;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.io.Serializable;

/**
 * 下载完成后执行的操作
 */
public interface DownloadAction extends Serializable{

    String getButtonText();

    void launch(Context context, DownloadCallback callback, BaseDownloadInfo info);

    /**
     * DownloadTask passes the downloaded file's real path as option.
     */
    void onDownloadCompleted(Context context, BaseDownloadInfo info, String option);

    /**
     * 用来获取对应DownloadType图标的标记，以推出其DownloadAction的类型。
     */
    String getIconName();

}
