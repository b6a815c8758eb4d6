/*
 * A home-screen row of system toggles that builds one view per stored toggle id and keeps those
 * views current. A first refresh is posted one second after inflation. Later refreshes come from
 * broadcast intents, from changes to listed toggle preferences, and from brightness content
 * observers that report through a handler which refreshes on messages 1 and 2. The receiver,
 * preference, theme, cache and content-observer registrations are made when the widget is attached
 * and undone when it is detached. Theme changes recolor the titles, cache updates re-apply the
 * typeface, and clicks launch the toggle's shortcut.
 */
package com.nd.hilauncherdev.widget.systemtoggler.widget;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.app.CustomIntentSwitcher;
import com.nd.hilauncherdev.app.common.cache.LauncherCacheListener;
import com.nd.hilauncherdev.app.data.cache.LauncherCacheManager;
import com.nd.hilauncherdev.observer.BrightnessModeObserver;
import com.nd.hilauncherdev.observer.BrightnessObserver;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.theme.observer.ThemeChangeListener;
import com.nd.hilauncherdev.theme.manager.ThemeManager;
import com.nd.hilauncherdev.theme.ThemeResourceManager;
import com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchToggleReceiver;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchConfig;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchDataUtil;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchItem;
import com.nd.hilauncherdev.widget.systemtoggler.core.ToggleViewFactory;

public class SwitchWidget extends LinearLayout implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, View.OnLongClickListener, LauncherCacheListener, ThemeChangeListener {

    private Context context;

    private CustomIntentSwitcher launcherHelper;

    private SwitchConfig toggleManager;

    /**
     * Package-visible so the intent receiver can clear it; it is null until onFinishInflate runs,
     * so callers check it first.
     */
    LinearLayout container;

    /**
     * Weight 1, so each toggle takes an equal share of the row.
     */
    private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);

    /**
     * Only row 0 is filled, with the ids refreshItems loads when it builds the toggles.
     */
    private int[][] itemIds = new int[2][];

    /**
     * Bound to the looper of the thread that creates the widget; used to post the first, delayed
     * refresh.
     */
    private Handler handler = new Handler();

    /**
     * Listens for toggle broadcasts and refreshes, clears or adjusts the flashlight through this
     * widget.
     */
    private SystemSwitchToggleReceiver receiver = new WidgetIntentReceiver(this);

    /**
     * Given to both brightness observers; its messages 1 and 2 trigger refreshItems.
     */
    private Handler updateHandler = new WidgetHandler(this);

    private BrightnessObserver brightnessObserver;

    private BrightnessModeObserver brightnessModeObserver;

    public SwitchWidget(Context context) {
        super(context);
        this.context = context;

        toggleManager = new SwitchConfig();
        brightnessObserver = new BrightnessObserver(updateHandler);
        brightnessModeObserver = new BrightnessModeObserver(updateHandler);
    }

    public SwitchWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // This shared switcher is used when building toggle views and when a toggle is clicked.
        launcherHelper = CustomIntentSwitcher.getInstance();

        toggleManager = new SwitchConfig();
        brightnessObserver = new BrightnessObserver(updateHandler);
        brightnessModeObserver = new BrightnessModeObserver(updateHandler);
    }

    private void registerObservers(Context context) {
        // With notifyForDescendants set to false, only changes to these exact settings URIs are
        // reported.
        Uri brightnessModeUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
        context.getContentResolver().registerContentObserver(brightnessModeUri, false, brightnessModeObserver);
        Uri brightnessUri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        context.getContentResolver().registerContentObserver(brightnessUri, false, brightnessObserver);
    }

    private void unregisterObservers(Context context) {
        context.getContentResolver().unregisterContentObserver(brightnessModeObserver);
        context.getContentResolver().unregisterContentObserver(brightnessObserver);
    }

    private void registerReceivers() {
        context.registerReceiver(receiver, receiver.getIntentFilter());
        // Preference changes arrive at onSharedPreferenceChanged, which filters the keys before
        // refreshing.
        SystemToggleManager.getPreferences(context).registerOnSharedPreferenceChangeListener(this);
    }

    private void unregisterReceivers() {
        context.unregisterReceiver(receiver);
        SystemToggleManager.getPreferences(context).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCacheUpdated() {
        // Before inflation there is no container, so a cache update does nothing.
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child != null) {
                    TextView title = (TextView) child.findViewById(R.id.switcher_item_title);
                    // Only the typeface is re-applied here; title colors are left to applyTheme.
                    PaintUtils.applyTypeface(title.getPaint());
                    title.invalidate();
                }
            }
        }
    }

    private void refreshChildren() {
        for (int i = 0; i < container.getChildCount(); i++) {
            // Existing views are updated in place, so their order and listeners stay as they are.
            ToggleViewFactory.updateView(context, container.getChildAt(i), true, false);
        }
    }

    final void refreshItems() {
        if (container != null) {
            // Children being present means the toggles were already built, so they are only
            // updated. An empty container, such as after the modify broadcast clears it, is
            // rebuilt from the stored ids.
            if (container.getChildCount() > 0) {
                refreshChildren();
            } else {
                // Example: three stored ids give three child views, each taking a third of the row
                // through the weight-1 layout params.
                itemIds[0] = SwitchDataUtil.loadItemIds(context);
                for (int i = 0; i < itemIds[0].length; i++) {
                    View child = ToggleViewFactory.createView(toggleManager, context, launcherHelper,
                            new SwitchItem(itemIds[0][i]), true, false);
                    // Each child sends clicks to onClick and long presses to onLongClick.
                    child.setOnClickListener(this);
                    child.setOnLongClickListener(this);
                    container.addView(child, itemLayoutParams);
                }
                // Newly built titles need the theme color and typeface at once, since a theme
                // change may have arrived before they existed.
                applyTheme();
            }
        }
    }

    @Override
    public void applyTheme() {
        if (container != null) {
            ThemeResourceManager.getInstance().getDrawable("widget_switch_indicator");
            for (int i = 0; i < container.getChildCount(); i++) {
                TextView title = (TextView) container.getChildAt(i).findViewById(R.id.switcher_item_title);
                // The color is read from the current theme value on each call, so a theme switch
                // recolors every title.
                title.setTextColor(ColorUtil.parseColor(ThemeResourceManager.getInstance().getThemeValue("panda_widget_text_color")));
                PaintUtils.applyTypeface(title.getPaint());
            }
        }
        invalidate();
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each registration here is paired with an unregister in onDetachedFromWindow, so attach
        // and detach must alternate.
        registerReceivers();
        ThemeManager.getInstance().addListener(this);
        registerObservers(context);
        LauncherCacheManager.getInstance().registerListener(this);
    }

    public void onClick(View view) {
        // The toggle's tag is cast to ShortcutInfo and passed to the switcher together with the
        // value 2.
        launcherHelper.handleIntent(context, (ShortcutInfo) view.getTag(), 2);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterReceivers();
        ThemeManager.getInstance().removeListener(this);
        unregisterObservers(context);
        LauncherCacheManager.getInstance().unregisterListener(this);
    }

    protected void onFinishInflate() {
        container = (LinearLayout) findViewById(R.id.container);
        // The container must be found before the refresh runs; the first build happens one second
        // later on the handler's thread.
        handler.postDelayed(new RefreshWidgetTask(this), 1000L);
    }

    @Override
    public boolean onLongClick(View view) {
        // A long press on any toggle acts as a long press on the whole widget.
        return performLongClick();
    }

    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Only these toggle keys refresh the row; changes to any other key are ignored.
        if (key.equals("brightness")
                || key.equals("isGPSOn")
                || key.equals("autoLockScreen")
                || key.equals("autoRotate")
                || key.equals("mountSdcard")
                || key.equals("screenOvertime")
                || key.equals("tactilityReaction")
                || key.equals("widgetFlashLight")
                || key.equals("largeCapacity")) {
            refreshItems();
        }
    }

}
