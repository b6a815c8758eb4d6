package com.nd.hilauncherdev.kitset.analytics;

import android.content.Context;

import com.nd.android.pandahome2.R;

/**
 * Download addresses of the app store client. The address is a setting (string resource).
 */
public class DownloadUrls {

    public static String getAppStoreDownloadUrl(Context context) {
        return context.getString(R.string.app_store_download_url);
    }

}
