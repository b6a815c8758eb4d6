/*
 * Builds and runs the launcher's top menu: a PopupWindow holding a tab strip and a pager whose two
 * pages are rows of toggle views. show() works as a toggle. From hidden, it rebuilds the toggles,
 * registers a broadcast receiver, a preference listener and brightness observers, shows the window
 * at the top and fades in the overlay; PopupDismissListener undoes the registrations. While the
 * popup is shown, broadcasts, preference changes and brightness messages all lead to
 * refreshToggles, which rebuilds both pages from scratch. Clicks hand the toggle's shortcut to
 * CustomIntentSwitcher, and long presses on certain toggles open the matching system settings
 * screen.
 */
package com.nd.hilauncherdev.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.CustomIntentSwitcher;
import com.nd.hilauncherdev.observer.BrightnessModeObserver;
import com.nd.hilauncherdev.observer.BrightnessObserver;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.framework.view.ViewPager;
import com.nd.hilauncherdev.framework.view.prompt.PromptHelper;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.readme.ReadMeGuideHelper;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.theme.ThemeResourceManager;
import com.nd.hilauncherdev.theme.observer.ThemeChangeListener;
import com.nd.hilauncherdev.theme.manager.ThemeManager;
import com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchToggleReceiver;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchConfig;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchDataUtil;
import com.nd.hilauncherdev.widget.systemtoggler.core.SwitchItem;
import com.nd.hilauncherdev.widget.systemtoggler.core.ToggleViewFactory;

public class TopMenuPopup implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener,
        View.OnLongClickListener, ThemeChangeListener {
    /**
     * Top offset used when show() gets a margin of 0 and DataModelUtils.needsPadding() is true.
     */
    private int popupYOffset;

    private CustomIntentSwitcher appLauncher;

    /**
     * One params object shared by every toggle: it fills both ways with weight 1, so the toggles
     * in a row split its width equally.
     */
    private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);

    /**
     * Two toggle rows, one per pager page. Row 0 is reloaded from stored ids on each refresh, and
     * row 1 is fixed to SwitchConfig.reservedIds by the constructor.
     */
    private int[][] toggleRows = new int[2][];

    private SwitchConfig toggleConfig;

    private BrightnessObserver brightnessObserver;
    private BrightnessModeObserver brightnessModeObserver;

    private PopupWindow popupWindow;
    
    private TopMenuNewFlagPagerTab pagerTab;
    /**
     * Package-visible because PagerSelectTask reads it directly.
     */
    ViewPager viewPager;
    
    /**
     * Package-visible because PopupDismissListener and SystemToggleActionReceiver read it
     * directly.
     */
    Launcher launcher;

    /**
     * handler and toggleReceiver are declared at the end of the class, but Java runs field
     * initializers before the constructor body, so both are set by the time the observers are
     * created here.
     */
    public TopMenuPopup(Launcher launcher) {
        this.launcher = launcher;
        this.popupYOffset = launcher.getResources().getDimensionPixelSize(R.dimen.top_menu_split_margin_top);
        this.appLauncher = CustomIntentSwitcher.getInstance();
        this.brightnessObserver = new BrightnessObserver(handler);
        this.brightnessModeObserver = new BrightnessModeObserver(handler);

        // Inflate the view and create the popup window
        View view = LayoutInflater.from(launcher).inflate(R.layout.top_menu, null);
        this.popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // This height, taken from a dimension, replaces the WRAP_CONTENT given to the constructor.
        this.popupWindow.setHeight(launcher.getResources().getDimensionPixelSize(R.dimen.top_menu_height));

        // Background Drawable
        applyTheme();
        // applyTheme above calls into popupWindow, so it must come after the window is created;
        // registering with ThemeManager lets later theme changes call applyTheme again.
        ThemeManager.getInstance().addListener(this);

        // General popup configurations
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        // Every dismissal runs PopupDismissListener, which unregisters what show() registered and
        // fades out the overlay.
        this.popupWindow.setOnDismissListener(new PopupDismissListener(this));

        pagerTab = (TopMenuNewFlagPagerTab) view.findViewById(R.id.flag_tab);
        viewPager = (ViewPager)view.findViewById(R.id.pager);
        
        this.toggleRows[1] = SwitchConfig.reservedIds;
        
        // Tab names come from act_tab_title, the same array the tab strip checks for its guide
        // badge.
        pagerTab.setTabNames(launcher.getResources().getStringArray(R.array.act_tab_title));
        pagerTab.setPager(viewPager);
        // The tab strip and the pager are linked both ways: the tab scrolls the pager on touch,
        // and the pager is handed the tab.
        viewPager.setTab(pagerTab);

        // refreshToggles needs toggleConfig, and nothing in the constructor calls refreshToggles
        // before this line.
        toggleConfig = new SwitchConfig();
    }


    /**
     * notifyForDescendants is false, so only the exact brightness-mode and brightness URIs are
     * observed; both observers were built with the refresh handler.
     */
    private void registerBrightnessObservers(Context context) {
        // Register the BrightnessObservers to monitor the changes in the screen
        // brightness mode and value so we can update the Brightness toggle
        Uri uriBrightnessMode = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
        context.getContentResolver().registerContentObserver(uriBrightnessMode, false, brightnessModeObserver);

        Uri uriBrightness = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        context.getContentResolver().registerContentObserver(uriBrightness, false, brightnessObserver);
    }
    

    /**
     * Updates the view
     */
    final void refreshToggles() {
        // Rebuilds both pages on every call. Removing the old pages first keeps the pager at
        // exactly two, and reloading row 0 makes saved toggle changes show up while row 1 keeps
        // the reserved ids.
        viewPager.removeAllViews();
        
        // Load the toggle ids of the first page
        toggleRows[0] = SwitchDataUtil.loadItemIds(launcher);

        // Reload the toggles
        for (int i = 0; i < toggleRows.length; i++) {
            int[] toggleIds = toggleRows[i];

            // Create the container for the list of toggles
            LinearLayout toggleContainer = (LinearLayout) LayoutInflater.from(launcher)
                    .inflate(R.layout.top_menu_item_row, null);

            // Create and add each toggle
            for (int j = 0; j < toggleIds.length; j++) {
                // Each id becomes a new factory-built view with this popup as its click and
                // long-click listener; lastToggleView only carries the view through this loop.
                lastToggleView = ToggleViewFactory.createView(toggleConfig, launcher, appLauncher, new SwitchItem(
                        toggleRows[i][j]), true, false);

              // Without padding, the toggle title's top margin is forced to 0.
              if (!DataModelUtils.needsPadding()){
                  LinearLayout.LayoutParams lp =(LinearLayout.LayoutParams) lastToggleView.findViewById(R.id.switcher_item_title).getLayoutParams();
                    lp.topMargin = 0;
                    lastToggleView.findViewById(R.id.switcher_item_title).setLayoutParams(lp);
                }
                lastToggleView.setOnClickListener(this);
                lastToggleView.setOnLongClickListener(this);
                toggleContainer.addView(lastToggleView, itemLayoutParams);
            }
            
            // Each row becomes one pager page, so the reserved row is page 1, the page
            // PagerSelectTask scrolls to.
            viewPager.addView(toggleContainer);
        }
    }
    
    private void unregisterBrightnessObservers(Context context) {
        // Unregister the BrightnessObservers
        context.getContentResolver().unregisterContentObserver(brightnessModeObserver);
        context.getContentResolver().unregisterContentObserver(brightnessObserver);
    }

    /**
     * Adds listeners
     */
    private void registerListeners() {
        // Register the receiver for toggle state broadcasts
        launcher.registerReceiver(toggleReceiver, toggleReceiver.getIntentFilter());

        // Add listener to listen for toggle preference changes
        SystemToggleManager.getPreferences(launcher).registerOnSharedPreferenceChangeListener(this);

        // Register BrightnessObservers to listen to brightness related changes
        registerBrightnessObservers(launcher);
    }

    /**
     * Removes listeners
     */
    final void unregisterListeners() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on show() having registered before each dismissal that
        // reaches here.
        launcher.unregisterReceiver(toggleReceiver);

        SystemToggleManager.getPreferences(launcher).unregisterOnSharedPreferenceChangeListener(this);
        unregisterBrightnessObservers(launcher);
    }

    /**
     * Dismisses the popup
     */
    public void dismiss() {
        // Dismissing runs PopupDismissListener, which unregisters the listeners and hides the
        // overlay.
        popupWindow.dismiss();
    }

    /**
     * Shows the popup at the specified top margin, or dismisses it if it is already showing
     */
    public void show(int marginTop) {
        // From hidden, the popup is built, wired and shown; otherwise the call dismisses it. The
        // toggles are rebuilt before the listeners are registered, so none of those listeners can
        // trigger a refresh during the build.
        if (!popupWindow.isShowing()) {
            popupWindow.dismiss();

            // Update the state of the entire popup
            refreshToggles();

            // Register the callback listeners
            registerListeners();

            // Position the popup
            if (marginTop == 0) {
                // A margin of 0 uses the normal animation and places the popup at the top, lowered
                // by popupYOffset only when padding is needed. Any other margin uses the split
                // animation and that margin as the y offset.
                popupWindow.setAnimationStyle(R.style.TopMenuPopupAnimation);
                if (DataModelUtils.needsPadding())
                    popupWindow.showAtLocation(launcher.workspace, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                            this.popupYOffset);
                else
                    popupWindow.showAtLocation(launcher.workspace, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                popupWindow.setAnimationStyle(R.style.TopMenuPopupAnimationSplit);
                popupWindow.showAtLocation(launcher.workspace, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, marginTop);
            }

            // The overlay and guide steps run only if the window actually showed.
            if (popupWindow.isShowing()) {
                // The overlay is faded in only from GONE; an INVISIBLE overlay is left as it is.
                if (launcher.getOverlayView().getVisibility() == View.GONE) {
                    launcher.getOverlayView().setVisibility(View.VISIBLE);
                    // 设置显示动画
                    Animation alphaAnimation = AnimationUtils.loadAnimation(launcher, R.anim.top_menu_overlay_open);
                    launcher.getOverlayView().startAnimation(alphaAnimation);
                }
                
                // new Handler() binds to the calling thread's Looper, so show must run on a thread
                // that has one; the guide scroll to page 1 follows one second later.
                if(ReadMeGuideHelper.canShowGuide(launcher)){
                    new Handler().postDelayed(new PagerSelectTask(this),1000);
                }
            }
        } else {
            popupWindow.dismiss();
        }
    }


    /**
     * Uses the theme's top_menu_background drawable when there is one, else a fixed color, so the
     * window gets a background in both cases.
     */
    @Override
    public void applyTheme() {
        // Background Drawable
        Drawable bmp = ThemeResourceManager.getInstance().getDrawable("top_menu_background");
        if (bmp != null) {
            this.popupWindow.setBackgroundDrawable(bmp);
        } else {
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(0xF0F0F0F0));
        }
    }

    /**
     * Reads the SwitchItem from the switcher_item_id tag and the ShortcutInfo from the plain tag,
     * so each view given this listener must carry both; refreshToggles attaches it only to
     * factory-built toggle views.
     */
    @Override
    public void onClick(View v) {
        SwitchItem item = (SwitchItem) v.getTag(R.id.switcher_item_id);
        ShortcutInfo info = (ShortcutInfo) v.getTag();
        // For the toggle carrying this settings action, a click while the prompt is due marks the
        // prompt shown, hides this toggle's prompt view and turns off the tab strip badge.
        if("com.nd.android.pandahome2.SETTING_SETTING_WHITESPOT".equals(info.intent.getAction()) && PromptHelper.shouldShowPrompt()) {
            PromptHelper.markPromptShown();
            v.findViewById(R.id.switcher_item_prompt).setVisibility(View.GONE);
            pagerTab.setShowIcons(false);
        } 
         
        // A selected item closes the popup first; the shortcut intent is handled in every case.
        if (item.selected) {
            // A selected item hides the popup
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        // Activate the associated item
        appLauncher.handleIntent(launcher, info, 1);
    }

    /**
     * Unlike onClick, this closes the popup when the item is not selected, and it does so before
     * the id check, so long presses that return false close it too.
     */
    @Override
    public boolean onLongClick(View v) {

        SwitchItem item = (SwitchItem) v.getTag(R.id.switcher_item_id);
        if (!item.selected) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        }
        Intent intent = null;
        // Long press on these view ids opens the matching system settings screen. Matched ids
        // consume the long press; other ids return false, so the click is still delivered.
        switch (v.getId()) {
            case R.string.switchitem_wifi:
                intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                IntentUtils.startActivitySafely(launcher, intent);
                break;
            case R.string.switchitem_bluetooth:
                intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                IntentUtils.startActivitySafely(launcher, intent);
                break;
            case R.string.switchitem_gps:
                intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                IntentUtils.startActivitySafely(launcher, intent);
                break;
            case R.string.switchitem_data_netwok:
                intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                IntentUtils.startActivitySafely(launcher, intent);
                break;
            case R.string.switchitem_auto_sync:
                intent = new Intent(Settings.ACTION_SYNC_SETTINGS);
                IntentUtils.startActivitySafely(launcher, intent);
                break;
            case R.string.switchitem_flight_mode:
                String castModel = DeviceUtil.getModel().toUpperCase();
                // For a listed set of device models, and for one manufacturer except one model,
                // flight mode opens the general settings screen; all other devices get the
                // wireless settings screen.
                if (castModel != null
                        && (castModel.contains("LENOVO K910") || castModel.contains("HUAWEI")
                                || castModel.contains("SM-") || castModel.contains("VIVO X510T") || ("OPPO"
                                .equalsIgnoreCase(DeviceUtil.getManufacturer()) && !"N1T"
                                .equals(castModel)))) {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                } else {
                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                }
                IntentUtils.startActivitySafely(launcher, intent);
                break;
            case R.string.switchitem_ring:
                intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
                IntentUtils.startActivitySafely(launcher, intent);
                break;
            // Auto-rotate falls through to brightness, so both open the display settings screen.
            case R.string.switchitem_autorotate:
            case R.string.switchitem_brightness:
                intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
                IntentUtils.startActivitySafely(launcher, intent);
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * Refreshes only for the listed preference keys and ignores all others; the listener is
     * registered only while the popup is showing.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Update view
        if (key.equals("brightness")
                || key.equals("autoLockScreen")
                || key.equals("autoRotate") || key.equals("mountSdcard")
                || key.equals("isGPSOn") || key.equals("screenOvertime")
                || key.equals("tactilityReaction")
                || key.equals("widgetFlashLight")
                || key.equals("largeCapacity")) {
            refreshToggles();
        }
    }

    /**
     * Routes brightness observer messages to refreshToggles; it is set during field
     * initialization, so the constructor can pass it to the observers.
     */
    private Handler handler = new PopupRefreshHandler(this);

    /**
     * Registered in show() with its own intent filter and unregistered on dismissal.
     */
    private SystemSwitchToggleReceiver toggleReceiver = new SystemToggleActionReceiver(this);

    /**
     * Most recently built toggle view; only refreshToggles uses it.
     */
    private View lastToggleView = null;

}
