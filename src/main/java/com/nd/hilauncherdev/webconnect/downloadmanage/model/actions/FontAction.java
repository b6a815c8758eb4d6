/*
 * Handles finished font downloads: the button shows the localized set label, launch opens the font
 * activity by class name, and completion does nothing.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model.actions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.webconnect.downloadmanage.ui.DownloadCallback;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

/**
 * 字体下载完成操作
 *
 */
public class FontAction implements DownloadAction {

    public String getButtonText() {
        // Reads the label through DataPaths' context, because this method is given no context.
        Context dataPathsContext = DataPaths.getContext();
        return dataPathsContext.getResources().getString(R.string.common_button_set);
    }

    public void launch(Context context, DownloadCallback callback, BaseDownloadInfo info) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, "com.nd.hilauncherdev.myphone.myfont.activity.FontMainActivity"));
        // CLEAR_TOP brings an existing font activity in the task to the front and finishes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void onDownloadCompleted(Context context, BaseDownloadInfo info, String option) {
    }

    public String getIconName() {
        return "drawable:" + "downloadmanager_font_icon";
    }
}
