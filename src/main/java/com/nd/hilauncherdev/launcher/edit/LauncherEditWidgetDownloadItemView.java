package com.nd.hilauncherdev.launcher.edit;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;

/**
 * A plugin widget of the widget page that has to be downloaded first. While it is on screen it
 * follows the download broadcasts of its widget (extra identification = the widget key) and shows
 * their progress.
 */
public class LauncherEditWidgetDownloadItemView extends LinearLayout {

    static final String ACTION_DOWNLOAD_STATE = "com.nd.android.pandahome2_APK_DOWNLOAD_STATE";

    private DrawerWidgetInfo widget;

    private ProgressBar progressBar;

    private DownloadReceiver receiver;

    public LauncherEditWidgetDownloadItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void bind(DrawerWidgetInfo info) {
        widget = info;
        ((ImageView) findViewById(R.id.item_image)).setImageDrawable(info.getIconOrDefault());
        ((TextView) findViewById(R.id.item_text)).setText(info.getTitle());
        progressBar = (ProgressBar) findViewById(R.id.launcher_edit_widget_down_item);
        progressBar.setMax(100);
    }

    DrawerWidgetInfo getWidget() {
        return widget;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (receiver == null) {
            receiver = new DownloadReceiver(this);
            getContext().registerReceiver(receiver, new IntentFilter(ACTION_DOWNLOAD_STATE));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (receiver != null) {
            getContext().unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * State 0 or 2: downloading, the bar shows the progress; state 3 with progress 100: done;
     * state 4: failed. Broadcasts of other widgets are ignored.
     */
    void handleDownloadIntent(Intent intent) {
        String key = intent.getStringExtra("identification");
        if (widget == null || key == null || !key.equalsIgnoreCase(widget.getKey())) {
            return;
        }
        int progress = intent.getIntExtra("progress", 0);
        int state = intent.getIntExtra("state", 6);
        if (state == 0 || state == 2) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        } else if ((state == 3 && progress == 100) || state == 4) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
