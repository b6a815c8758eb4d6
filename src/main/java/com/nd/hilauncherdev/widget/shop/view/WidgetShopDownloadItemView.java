package com.nd.hilauncherdev.widget.shop.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A row of the widget shop's download list: the progress of one widget's download, as the
 * download state broadcasts tell it.
 */
public class WidgetShopDownloadItemView extends LinearLayout {

    private String widgetKey;
    private ProgressBar progressBar;
    private DownloadItemReceiver receiver;

    public WidgetShopDownloadItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String widgetKey, ProgressBar progressBar) {
        this.widgetKey = widgetKey;
        this.progressBar = progressBar;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        receiver = new DownloadItemReceiver(this);
        getContext().registerReceiver(receiver, new IntentFilter("com.nd.android.pandahome2_APK_DOWNLOAD_STATE"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(receiver);
    }

    /** Shows the progress of this row's widget; other widgets' broadcasts are ignored. */
    void handleDownloadBroadcast(Intent intent) {
        if (widgetKey != null && progressBar != null && widgetKey.equalsIgnoreCase(intent.getStringExtra("identification"))) {
            progressBar.setProgress(intent.getIntExtra("progress", 0));
        }
    }
}
