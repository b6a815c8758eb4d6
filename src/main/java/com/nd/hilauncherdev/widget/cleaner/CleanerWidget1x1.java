package com.nd.hilauncherdev.widget.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconSizeHelper;
import com.nd.hilauncherdev.myphone.mycleaner.core.MemoryCleaner;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * The 1x1 memory-clean widget (layout widget_memory_clean_1x1): an icon with the share of memory
 * in use. A tap cleans as the one-key clean does (whitelisted apps stay) and counts the share
 * down while the circle turns; the share is read again every two minutes.
 */
public class CleanerWidget1x1 extends LinearLayout {

    Context mContext;

    /** Posts to the UI thread and runs the two-minute refresh (message 0). */
    Handler handler;

    MemoryCleaner cleanManager;

    /** The icon box and its layers: the clean icon, the used-memory sector, the turning circle. */
    View previewView;
    ImageView cleanView;
    ImageView sectorView;
    ImageView circleView;

    TextView percentText;

    Animation rotateAnimation;

    /** The percentages the count runs from and to while the circle turns. */
    int startPercent;
    int endPercent;

    /** Whether the current theme has its own clean icon. */
    boolean customTheme;

    boolean topMenu;

    /** False while a clean is shown, so the timer does not overwrite the count. */
    private boolean refreshing = true;

    private int iconSize;

    private Widget1x1RefreshReceiver refreshReceiver;

    private Widget1x1ConfigReceiver configReceiver;

    public CleanerWidget1x1(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        handler = new Widget1x1TimerHandler(this);
        cleanManager = new MemoryCleaner(context, handler);
        cleanManager.setEnabled(true);
        topMenu = SettingsPreferences.getInstance2().isTopMenu();
        rotateAnimation = new Widget1x1RotateAnimation(this, 0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setAnimationListener(new Widget1x1AnimationListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        previewView = findViewById(R.id.cleaner1x1_preview);
        cleanView = (ImageView) findViewById(R.id.cleaner1x1_clean);
        sectorView = (ImageView) findViewById(R.id.cleaner1x1_sector);
        circleView = (ImageView) findViewById(R.id.cleaner1x1_circle);
        percentText = (TextView) findViewById(R.id.cleaner1x1_percent);
        circleView.setVisibility(View.INVISIBLE);
        setOnClickListener(new Widget1x1ClickListener(this));
        refreshSettings();
        refreshDisplay();
        refreshWidget();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshReceiver = new Widget1x1RefreshReceiver(this);
        IntentFilter refreshFilter = new IntentFilter("com.nd.pandahome.cleaners.refresh");
        refreshFilter.addAction("com.nd.pandahome.cleaner");
        mContext.registerReceiver(refreshReceiver, refreshFilter);
        configReceiver = new Widget1x1ConfigReceiver(this);
        mContext.registerReceiver(configReceiver, new IntentFilter(HiBroadcastReceiver.ACTION_REFRESH_ICON_STYLE));
        ThreadUtil.execute(new Widget1x1ThemeLoader(this));
        handler.sendEmptyMessageDelayed(0, 120000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(0);
        mContext.unregisterReceiver(refreshReceiver);
        mContext.unregisterReceiver(configReceiver);
    }

    /** Reads the icon size and label style the workspace icons use. */
    void refreshSettings() {
        iconSize = IconSizeHelper.getIconSize(mContext);
    }

    /** Sizes the icon box and styles the label as refreshSettings read them. */
    void refreshDisplay() {
        ViewGroup.LayoutParams lp = previewView.getLayoutParams();
        lp.width = iconSize;
        lp.height = iconSize;
        previewView.setLayoutParams(lp);
        percentText.setTextColor(LauncherSettings.getInstance().getFontAppColor());
        int size = LauncherSettings.getInstance().getFontAppNameSize();
        if (size > 0) {
            percentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /** Shows the share of memory in use now, unless a clean is being shown. */
    void refreshWidget() {
        if (!refreshing || percentText == null) {
            return;
        }
        int percent = getUsedPercent();
        percentText.setText(percent + "%");
        sectorView.setImageLevel(percent * 100);
    }

    /**
     * Called on the UI thread after the clean: the count runs from the share shown before to the
     * share in use now.
     */
    void prepareScan() {
        refreshing = false;
        startPercent = parsePercent(percentText.getText());
        endPercent = getUsedPercent();
        sectorView.setImageLevel(endPercent * 100);
    }

    /** The bottom edge of the icon box, in this view's coordinates; 0 before layout. */
    public float getIconBottom() {
        return previewView == null ? 0 : previewView.getBottom() + getPaddingTop();
    }

    private int getUsedPercent() {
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

    private static int parsePercent(CharSequence text) {
        try {
            return Integer.parseInt(text.toString().replace("%", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
