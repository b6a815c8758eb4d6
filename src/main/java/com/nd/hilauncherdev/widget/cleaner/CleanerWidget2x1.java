package com.nd.hilauncherdev.widget.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.mycleaner.core.MemoryCleaner;
import com.nd.hilauncherdev.theme.ThemeResourceManager;

/**
 * The 2x1 memory-clean widget (layout widget_memory_clean_2x1): a level icon, a bar clipped to
 * the share of memory in use and its percentage, a scan button and a "more" button that opens the
 * cleaner. A scan ends the background apps while the indicator turns and the bar runs from the
 * share before to the share after; the share is read again every two minutes.
 */
public class CleanerWidget2x1 extends LinearLayout implements View.OnClickListener {

    Context mContext;

    /** Posts to the UI thread and runs the two-minute refresh (message 0). */
    Handler handler;

    MemoryCleaner cleanManager;

    View backgroundView;
    ImageView iconView;
    ImageView levelIconView;
    ImageView indicatorView;
    CleanerWidget2x1ProgressView progressView;
    TextView percentText;
    View scanButton;
    ImageView moreButton;
    StateListDrawable moreDrawable;

    Animation rotateAnimation;

    /** The percentages the bar runs from and to while the indicator turns. */
    int startPercent;
    int endPercent;

    /** False while a scan is shown, so the timer does not overwrite the count. */
    private boolean refreshing = true;

    private Drawable lowDrawable, midDrawable, highDrawable, indicatorDrawable, progressDrawable;

    private Widget2x1RefreshReceiver refreshReceiver;

    private Widget2x1ConfigReceiver configReceiver;

    public CleanerWidget2x1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        handler = new Widget2x1TimerHandler(this);
        cleanManager = new MemoryCleaner(context, handler);
        cleanManager.setEnabled(true);
        rotateAnimation = new Widget2x1RotateAnimation(this, 0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setAnimationListener(new Widget2x1AnimationListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        backgroundView = findViewById(R.id.cleaner2x1_background);
        iconView = (ImageView) findViewById(R.id.cleaner2x1_icon);
        levelIconView = (ImageView) findViewById(R.id.cleaner2x1_level);
        indicatorView = (ImageView) findViewById(R.id.cleaner2x1_indicator);
        progressView = (CleanerWidget2x1ProgressView) findViewById(R.id.cleaner2x1_progress);
        percentText = (TextView) findViewById(R.id.cleaner2x1_percent);
        scanButton = findViewById(R.id.cleaner2x1_scan);
        moreButton = (ImageView) findViewById(R.id.cleaner2x1_more);
        scanButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        prepareView();
        refreshWidget();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshReceiver = new Widget2x1RefreshReceiver(this);
        IntentFilter refreshFilter = new IntentFilter("com.nd.pandahome.cleaners.refresh");
        refreshFilter.addAction("com.nd.pandahome.cleaner");
        mContext.registerReceiver(refreshReceiver, refreshFilter);
        configReceiver = new Widget2x1ConfigReceiver(this);
        mContext.registerReceiver(configReceiver, new IntentFilter(HiBroadcastReceiver.ACTION_REFRESH_ICON_STYLE));
        ThreadUtil.execute(new Widget2x1ThemeLoader(this));
        handler.sendEmptyMessageDelayed(0, 120000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(0);
        mContext.unregisterReceiver(refreshReceiver);
        mContext.unregisterReceiver(configReceiver);
    }

    /** Scan: clean off the UI thread, then turn the indicator. More: open the cleaner. */
    @Override
    public void onClick(View view) {
        if (view == moreButton) {
            Intent intent = new Intent();
            intent.setClassName(mContext, "com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            return;
        }
        scanButton.setEnabled(false);
        startPercent = getShownPercent();
        refreshing = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                cleanManager.run();
                handler.post(new Widget2x1ShowRunnable(CleanerWidget2x1.this));
            }
        }).start();
    }

    /** Loads the level icons, indicator and bar of the current theme. */
    void prepareView() {
        ThemeResourceManager theme = ThemeResourceManager.getInstance();
        lowDrawable = theme.getDrawable("widget_cleaner_level_low");
        midDrawable = theme.getDrawable("widget_cleaner_level_mid");
        highDrawable = theme.getDrawable("widget_cleaner_level_high");
        indicatorDrawable = theme.getDrawable("widget_cleaner_indicator");
        progressDrawable = theme.getDrawable("widget_cleaner_progress");
    }

    /** The bar runs from the share shown before the scan to the share in use now. */
    void resetIndicator() {
        endPercent = getPercent();
    }

    void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** Shows the level, bar and share of memory in use now, unless a scan is being shown. */
    void refreshWidget() {
        if (!refreshing || percentText == null) {
            return;
        }
        handler.post(new Widget2x1UpdateRunnable(this, lowDrawable, midDrawable, highDrawable,
                indicatorDrawable, progressDrawable));
    }

    /** The share of memory in use, in percent. */
    int getPercent() {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0;
        }
        return (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    private int getShownPercent() {
        try {
            return Integer.parseInt(percentText.getText().toString().replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
