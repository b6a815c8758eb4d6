/*
 * Shows one widget-shop item from the extras of its launching intent and lets the user download,
 * install or update it. onCreate copies the extras into fields, fills the text views, builds one
 * dot per preview URL, wires the buttons, shows the undownloaded row, registers receivers for
 * download-progress and widget-installed broadcasts, and then starts a DownloadStateChecker off
 * the UI thread. updateState is where the field state changes and where the visible row of buttons
 * and the panel are chosen; the receivers and handlers are built here with this activity. Both
 * receivers are registered in onCreate and released in onDestroy.
 */
package com.nd.hilauncherdev.widget.shop.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadManagerModel;
import com.nd.hilauncherdev.widget.shop.util.WidgetInstallManager;

import java.io.File;
import java.util.ArrayList;

/**
 * A widget of the widget shop: its preview pictures, and download, install or update. The intent
 * carries the widget: EXTRA_KEY (package or plugin key), EXTRA_IS_APK, EXTRA_TITLE, EXTRA_DESC,
 * EXTRA_SIZE, EXTRA_PREVIEWS (picture URLs), EXTRA_PACKAGE_URL (update download), EXTRA_TYPE,
 * EXTRA_SOURCE_ID, EXTRA_DETAIL_URL and EXTRA_COMMENT_URL.
 */
public class WidgetInfoActivity extends HiActivity {

    public static final String EXTRA_KEY = "widgetKey";
    public static final String EXTRA_IS_APK = "isApk";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESC = "desc";
    public static final String EXTRA_SIZE = "size";
    public static final String EXTRA_PREVIEWS = "previewUrls";
    public static final String EXTRA_PACKAGE_URL = "packageUrl";
    public static final String EXTRA_TYPE = "widgetType";
    public static final String EXTRA_SOURCE_ID = "sourceId";
    public static final String EXTRA_DETAIL_URL = "detailUrl";
    public static final String EXTRA_COMMENT_URL = "commentUrl";

    /** The states updateState shows; each has its own row of buttons. */
    final int stateUndownloaded = 0;
    /**
     * These values double as indexes into stateViews, so they must stay 0 to 4 and in the same
     * order as that array.
     */
    final int stateDownloading = 1;
    final int stateCompleted = 2;
    final int stateInstalled = 3;
    final int stateFailed = 4;

    Context context;
    String widgetKey;
    boolean isApk;
    String packageUrl;
    int widgetType;
    int sourceId;
    /** 1 for an APK widget, 2 for a plugin: which event the action button logs. */
    int downloadType;
    private String detailUrl;
    private String commentUrl;

    ArrayList previewUrls = new ArrayList();
    ArrayList previewDrawables = new ArrayList();

    Gallery gallery;
    ImageGalleryAdapter adapter;
    /**
     * Starts empty and is replaced in buildIndicators with one view per preview URL.
     */
    ImageView[] indicatorViews = new ImageView[0];
    View loadingView;
    ProgressBar progressBar;
    ImageView statusIcon;
    Button actionButton;
    private View panel;
    private View[] stateViews;
    /**
     * Stays -1 until the first updateState call at the end of onCreate's setup.
     */
    int state = -1;

    DownloadManagerModel downloadModel;
    Handler statusHandler;
    Handler messageHandler;

    private DownloadProgressReceiver progressReceiver;
    private PackageChangeReceiver packageReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.widget_info_activity);
        Intent intent = getIntent();
        widgetKey = intent.getStringExtra(EXTRA_KEY);
        isApk = intent.getBooleanExtra(EXTRA_IS_APK, false);
        packageUrl = intent.getStringExtra(EXTRA_PACKAGE_URL);
        widgetType = intent.getIntExtra(EXTRA_TYPE, 0);
        // A missing extra gives -1 here and 0 for widgetType above.
        sourceId = intent.getIntExtra(EXTRA_SOURCE_ID, -1);
        downloadType = isApk ? 1 : 2;
        detailUrl = intent.getStringExtra(EXTRA_DETAIL_URL);
        commentUrl = intent.getStringExtra(EXTRA_COMMENT_URL);
        // The list extra may be absent; previewUrls then stays empty and no indicators are built.
        ArrayList<String> urls = intent.getStringArrayListExtra(EXTRA_PREVIEWS);
        if (urls != null) {
            previewUrls.addAll(urls);
        }
        ((TextView) findViewById(R.id.widget_info_name)).setText(intent.getStringExtra(EXTRA_TITLE));
        ((TextView) findViewById(R.id.widget_info_desc)).setText(intent.getStringExtra(EXTRA_DESC));
        ((TextView) findViewById(R.id.widget_info_size)).setText(intent.getStringExtra(EXTRA_SIZE));

        gallery = (Gallery) findViewById(R.id.widget_info_gallery);
        gallery.setOnItemSelectedListener(new IndicatorSelectionListener(this));
        loadingView = findViewById(R.id.widget_info_loading);
        progressBar = (ProgressBar) findViewById(R.id.widget_info_progress);
        statusIcon = (ImageView) findViewById(R.id.widget_info_status);
        actionButton = (Button) findViewById(R.id.widget_action_button);
        panel = findViewById(R.id.widget_info_panel);
        // Indexed by the state values: 0 download button, 1 downloading row, 2 install button, 3
        // installed row, and 4 (failed) reuses the downloading row.
        stateViews = new View[]{findViewById(R.id.widget_download_button), findViewById(R.id.widget_info_type_downloading),
                findViewById(R.id.widget_action_button_install), findViewById(R.id.widget_info_type_installed),
                findViewById(R.id.widget_info_type_downloading)};
        // Runs after previewUrls is filled, because the number of dots is read from it.
        buildIndicators();

        ButtonClickListener listener = new ButtonClickListener(this);
        for (int id : new int[]{R.id.widget_action_button, R.id.widget_download_button, R.id.widget_action_button_install,
                R.id.details_layout, R.id.comments_layout, R.id.panel_close_button, R.id.widget_info_title_back}) {
            findViewById(id).setOnClickListener(listener);
        }
        findViewById(R.id.widget_info_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update download uses packageUrl and runs on a worker thread; the downloading
                // row is shown at once, before the task reports anything.
                ThreadUtil.execute(new StartDownloadTask(WidgetInfoActivity.this, packageUrl));
                updateState(stateDownloading);
            }
        });
        // The update button appears only when the intent carried a package URL.
        findViewById(R.id.widget_info_update).setVisibility(packageUrl != null ? View.VISIBLE : View.GONE);

        statusHandler = new RefreshViewHandler(this);
        messageHandler = new WidgetInfoMessageHandler(this);
        // Must come after stateViews and panel are assigned, since updateState reads both.
        updateState(stateUndownloaded);

        progressReceiver = new DownloadProgressReceiver(this);
        registerReceiver(progressReceiver, new IntentFilter("com.nd.android.pandahome2_APK_DOWNLOAD_STATE"));
        packageReceiver = new PackageChangeReceiver(this);
        registerReceiver(packageReceiver, new IntentFilter(WidgetInstallManager.ACTION_WIDGET_INSTALLED));

        // Runs after both receivers are registered.
        ThreadUtil.execute(new DownloadStateChecker(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are registered in onCreate, so each is unregistered exactly once here.
        unregisterReceiver(progressReceiver);
        unregisterReceiver(packageReceiver);
    }

    private void buildIndicators() {
        LinearLayout box = (LinearLayout) findViewById(R.id.widget_info_pointzone);
        // One dot per preview picture; for three URLs the dots are focused, unfocused, unfocused,
        // so the first picture starts out marked.
        indicatorViews = new ImageView[previewUrls.size()];
        for (int i = 0; i < indicatorViews.length; i++) {
            indicatorViews[i] = new ImageView(this);
            indicatorViews[i].setImageResource(i == 0 ? R.drawable.indicator_focused : R.drawable.indicator_unfocused);
            box.addView(indicatorViews[i]);
        }
    }

    /** Shows the row of buttons of the state. */
    void updateState(int newState) {
        state = newState;
        // Every row is hidden first, so exactly one row is visible afterwards.
        for (View v : stateViews) {
            v.setVisibility(View.GONE);
        }
        // A value outside 0 to 4 throws ArrayIndexOutOfBoundsException here, after state has
        // already been set.
        stateViews[newState].setVisibility(View.VISIBLE);
        // The panel is visible only in the completed (2) and installed (3) states and is hidden in
        // all others.
        panel.setVisibility(newState == stateCompleted || newState == stateInstalled ? View.VISIBLE : View.GONE);
        if (newState == stateFailed) {
            // Failure shows the same row as downloading; only the status icon's background tells
            // them apart.
            statusIcon.setBackgroundResource(R.drawable.downloading_symbol_play);
        }
    }

    /** An installed widget is added from the launcher's widget list, so there is nothing to install. */
    void refreshButtons() {
        actionButton.setText(R.string.widget_action_button_installed);
        // The button is disabled and keeps the installed label until something sets it again.
        actionButton.setEnabled(false);
    }

    void dismissPanel() {
        panel.setVisibility(View.GONE);
    }

    /** The downloaded file must still be on the storage. */
    boolean canInstall() {
        // The name follows the download naming: key "clock" with isApk false checks widgetJarDir
        // plus "clock.jar"; a missing file or a directory gives false.
        return new File(DataPaths.widgetJarDir + widgetKey + (isApk ? ".apk" : ".jar")).isFile();
    }

    boolean isDownloadRunning() {
        BaseDownloadInfo info = downloadModel.getDownloadInfo(widgetKey);
        // With no task for the key, info is null and the result is false; a task in any other
        // state also gives false.
        return info != null && info.getState() == BaseDownloadInfo.STATE_DOWNLOADING;
    }

    void openDetails() {
        IntentUtils.openUrl(this, detailUrl);
    }

    void openComments() {
        IntentUtils.openUrl(this, commentUrl);
    }

    /** Fetches the preview pictures once; the gallery shows them when they are there. */
    void updateImages(ArrayList urls) {
        // The download starts only while no pictures are loaded and the list is non-empty; once
        // previewDrawables has entries, later calls do nothing.
        if (previewDrawables.isEmpty() && urls != null && !urls.isEmpty()) {
            ThreadUtil.execute(new DownloadPreviewImagesTask(this, urls));
        }
    }
}
