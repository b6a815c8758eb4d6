package com.nd.hilauncherdev.widget.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.appmarket.AppInfoModel;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadFileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;

/**
 * The search widget (layout baidu_widget_view): the search box with the chosen engine's icon
 * and hint, the microphone and the hot-word bar. A tap on the box searches, the microphone
 * starts voice search, a tapped hot word acts by its type; a SEARCH_ENGINE_CHANGE broadcast
 * switches the engine and refreshes the hot words.
 */
public class WidgetView extends LinearLayout {

    /** Sent with SEARCH_ENGINE_CHANGE (boolean) and SEARCH_ENGINE_NEW (int) when the engine changes. */
    public static final String ACTION_SEARCH_ENGINE_CHANGE = "com.nd.hilauncherdev.widget.baidu.SEARCH_ENGINE_CHANGE";

    final Context context;

    final Activity activity;

    MarqueeHelper marqueeHelper;

    PopupWindow searchPopup;

    private ImageView engineIcon;

    private TextView hint;

    private SearchEngineReceiver engineReceiver;

    public WidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        engineIcon = (ImageView) findViewById(R.id.search_engine_icon);
        hint = (TextView) findViewById(R.id.search_hint_text);
        SearchButtonListener listener = new SearchButtonListener(this);
        hint.setOnClickListener(listener);
        engineIcon.setOnClickListener(listener);
        findViewById(R.id.microphone_search_button).setOnClickListener(listener);
        MarqueeView marquee = (MarqueeView) findViewById(R.id.search_widget_marquee);
        marquee.setItemActionCallback(new ItemActionHandler(this));
        marqueeHelper = marquee.getController();
        onSearchEngineChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (engineReceiver == null) {
            engineReceiver = new SearchEngineReceiver(this);
            context.registerReceiver(engineReceiver, new IntentFilter(ACTION_SEARCH_ENGINE_CHANGE));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (engineReceiver != null) {
            context.unregisterReceiver(engineReceiver);
            engineReceiver = null;
        }
    }

    /** Shows the chosen engine's icon and hint. */
    void onSearchEngineChanged() {
        SearchHelper.setSearchHint(SearchHelper.getSearchEngine(), engineIcon, hint);
    }

    /** A hot word's app: its download is queued. */
    static void startAppDownload(WidgetView view, AppInfoModel app) {
        BaseDownloadInfo info = new BaseDownloadInfo(app.getIdentifier(), DownloadFileType.FILE_APK,
                app.getDownloadUrl(), app.getIdentifier(), DataModelUtils.DOWNLOAD_DIR,
                app.getIdentifier() + ".apk", "");
        if (new DownloadManagerModel(view.context).addDownloadTask(info)) {
            Toast.makeText(view.context, R.string.nd_download_waiting, Toast.LENGTH_SHORT).show();
        }
    }
}
