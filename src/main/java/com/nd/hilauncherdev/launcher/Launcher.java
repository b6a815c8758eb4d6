/*
 * Drives the home-screen activity: it lazily builds the app drawer, folder panel, edit view, menus
 * and read-me overlays into the shared dragLayer, then routes clicks, long presses and keys to
 * them. Base-class lifecycle hooks run in order: onPreCreate and initState prepare theme and
 * intent state, initWidgets and initViews create helpers, onViewsReady registers receivers,
 * content observers and preference callbacks, and onDestroy undoes them. Preference changes arrive
 * through onPrefChanged; dockbar text changes are only flagged there and are applied on the next
 * onResume. The clickedView field, set by onClick, onLongClick and setClickView, is the shared
 * target for folder rename, refresh and removal.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.android.pandahome2.R;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.CallLog;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.nd.hilauncherdev.app.CustomIntentSwitcher;
import com.nd.hilauncherdev.app.OneKeyPhoneTracker;
import com.nd.hilauncherdev.app.ShortcutActionHandler;
import com.nd.hilauncherdev.app.specialicon.SpecialIconFactory;
import com.nd.hilauncherdev.appstore.AppStoreTracker;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.datamodel.NewInstalledAppTracker;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.drawer.view.DrawerView;
import com.nd.hilauncherdev.folder.FolderIconProvider;
import com.nd.hilauncherdev.folder.panel.FolderController;
import com.nd.hilauncherdev.folder.panel.FolderManager;
import com.nd.hilauncherdev.folder.view.FolderUtils;
import com.nd.hilauncherdev.framework.BackKeyHandler;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.effect.WallpaperFilterView;
import com.nd.hilauncherdev.framework.effect.finger.FingerEffect;
import com.nd.hilauncherdev.kitset.LauncherActivityResolver;
import com.nd.hilauncherdev.kitset.StatusBarUtil;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DataUtils;
import com.nd.hilauncherdev.kitset.util.LogUtil;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.StoragePaths;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.broadcast.BuffSimManager;
import com.nd.hilauncherdev.launcher.broadcast.LauncherBroadcastReceiverManager;
import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.drag.DragController;
import com.nd.hilauncherdev.launcher.edit.LauncherEditView;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.navigation.NavigationLoader;
import com.nd.hilauncherdev.launcher.navigation.NavigationView;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.launcher.screens.CellInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.DeleteZone;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarHelper;
import com.nd.hilauncherdev.launcher.support.LauncherObserverRegistry;
import com.nd.hilauncherdev.launcher.support.WallpaperHelper;
import com.nd.hilauncherdev.launcher.view.BaseDeleteZoneTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.provider.IconProviderManager;
import com.nd.hilauncherdev.menu.LauncherMenuProxy;
import com.nd.hilauncherdev.menu.TopMenuPopup;
import com.nd.hilauncherdev.myphone.battery.mybattery.BatterySettings;
import com.nd.hilauncherdev.myphone.battery.service.BatteryNotificationService;
import com.nd.hilauncherdev.notification.LauncherNotificationView;
import com.nd.hilauncherdev.notification.NotificationBubbles;
import com.nd.hilauncherdev.plugin.CallLogObserver;
import com.nd.hilauncherdev.plugin.LocalThemePlugin;
import com.nd.hilauncherdev.plugin.SmsObserver;
import com.nd.hilauncherdev.promo.DoubleTwelveNotifier;
import com.nd.hilauncherdev.readme.ReadMeController;
import com.nd.hilauncherdev.readme.ReadMeNewActivity;
import com.nd.hilauncherdev.readme.StaticReadMeView;
import com.nd.hilauncherdev.recommend.HdInstallPrompt;
import com.nd.hilauncherdev.report.ReportScheduler;
import com.nd.hilauncherdev.scene.SceneConfig;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.panel.ScenePanel;
import com.nd.hilauncherdev.settings.PrefChangeCallback;
import com.nd.hilauncherdev.theme.ThemeResourceManager;
import com.nd.hilauncherdev.theme.cache.ThemeDatabase;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;
import com.nd.hilauncherdev.theme.launch.ThemeInitializer;
import com.nd.hilauncherdev.theme.launch.ThemeIntentHandler;
import com.nd.hilauncherdev.theme.localtheme.LocalThemeConfig;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

import java.io.File;
import java.util.List;

/**
 * Acts as its own PrefChangeCallback for the keys listed in registerSettingsListeners, so each key
 * added there needs a matching branch in onPrefChanged.
 */
public final class Launcher extends BaseLauncher implements PrefChangeCallback {

    /**
     * Created in initWidgets after the base class has set up its widgets, so it is null before
     * that hook runs.
     */
    public GestureHandler workspaceAdapter;

    /**
     * Holds the FolderManager singleton, assigned in initWidgets; it answers whether a folder is
     * already open before a new one is opened.
     */
    public FolderManager folderManager;

    // 最近一次点击或长按的视图
    public View clickedView;

    /**
     * Read only after a null check in this class; onSingleViewCreated queues its inflation on an
     * idle handler while it is still null.
     */
    NavigationView searchNavigationView;

    /**
     * Null until setupFolderPanel inflates the folder layouts; shouldHandleBackKey and
     * hasPendingBackAction test for null, while getFolderPanel creates it on demand.
     */
    FolderController folderPanel;

    /**
     * Created in initWidgets, registered in onViewsReady and unregistered in unregisterObservers,
     * so its register and unregister calls come in pairs over the activity's life.
     */
    private LauncherReceiverManager softUpgradeHelper;

    /**
     * Built lazily by getAppMenu; onStop drops the reference if dismissing throws, so the next
     * call builds a fresh menu.
     */
    private TopMenuPopup appMenu;

    /**
     * Built lazily by getFolderMenu and shown from onMenuOpened when the drawer is closed;
     * dismissed in onStop and on destroy.
     */
    private LauncherMenuProxy folderMenu;

    /**
     * Inflated on first request by getTopReadMeView and cleared by removeReadMeView, which also
     * takes it out of dragLayer and the floating-view list.
     */
    private StaticReadMeView topReadMeView;

    private StaticReadMeView bottomReadMeView;

    /**
     * Created only through getSearchPanel; the back and menu key paths check it for null, so they
     * do nothing until the panel has been requested once.
     */
    private ScenePanel searchPanel;

    /**
     * Created and started in initViews on dragLayer, then paused in onPause and resumed in
     * onResume; those two callbacks rely on initViews having run.
     */
    private FingerEffect fingerEffect;

    /**
     * Inflated into dragLayer by setupDrawer on the first openDrawer; closeDrawer and
     * isCustomizeEnabled return early while it is null.
     */
    public DrawerView drawerView;

    public LauncherEditView editView;

    /**
     * Created with the activity and registered in registerObservers against the LauncherProvider
     * content URI with descendants included, so changes to any row under that URI notify it.
     */
    private final ContentObserver settingsObserver = new WorkspaceObserver(
            this);

    /**
     * Cleared by onPreCreate when the launch intent carries a "from" extra; while false,
     * setDefaultWallpaper skips both the read-me activity and setting the bundled wallpaper.
     */
    boolean showReadMe = true;

    /**
     * Exists only while LocalThemeConfig is enabled; onResume recreates and starts it through
     * updateLocalThemePlugin after onPause has stopped and dropped it.
     */
    private LocalThemePlugin localThemePlugin = null;

    /**
     * Set by onPrefChanged for either dockbar text key and consumed once in onResume, so several
     * toggles while paused cause a single relayoutDockbar call.
     */
    private boolean dockbarTextPending = false;

    /**
     * Starts at -1, a value no shown code treats as a valid widget id.
     */
    public int pendingAppWidgetId = -1;

    /**
     * Holds the CustomIntentSwitcher singleton from initWidgets; onClick hands it shortcut
     * commands for the two special item types.
     */
    public CustomIntentSwitcher appManager;

    /**
     * Null whenever no filter effect is active; setWallpaperFilter creates, updates or removes
     * this view to match the requested effect.
     */
    WallpaperFilterView wallpaperFilter = null;

    // 用于方便主线程操作
    public Handler uiHandler = new LauncherHandler(this);

    private Object dumpLock = new Object();

    private boolean pendingFlag = false;

    /**
     * Returns true when a back press has something to close: edit mode, preview, an active helper,
     * the navigation view, an open folder or a search panel. onKeyDown only runs its per-case back
     * handling when this is true.
     */
    private boolean shouldHandleBackKey(KeyEvent event) {
        boolean handle = false;

        // The helper and navigation checks are skipped for a cancelled event, so a cancelled back
        // press counts only if edit mode or the preview is showing.
        if (workspace.isOnEditMode() || previewController.isPreviewShown()
                || (!event.isCanceled() && isHelperActive())
                || (!event.isCanceled() && workspaceLayer.isNavigationVisible())) {
            handle = true;
        }

        if (folderPanel != null) {
            if (folderPanel.isFolderOpened() || hasPendingBackAction()) {
                handle = true;
            }
        }
        if (searchPanel != null) {
            if (searchPanel.isSubPanelShown() || searchPanel.isPanelShown()) {
                handle = true;
            }
        }
        return handle;
    }

    /**
     * 向数据层注册回调
     */
    private void registerDrawerCallback() {
        // Registers a fresh MainDesktopListener on each call; if dataModel is still null the
        // listener is dropped and nothing is registered.
        MainDesktopListener listener = new MainDesktopListener(this);
        if (dataModel != null) {
            dataModel.addCallback(listener);
        }
    }

    /**
     * Builds a home-category intent and asks LauncherActivityResolver which candidate is preferred
     * and which is this app. The prompt to set the default launcher appears only when a preferred
     * index exists (zero or more) and differs from this app's index; a negative preferred index
     * means no prompt.
     */
    final void checkDefaultHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            LauncherActivityResolver launcherActivityResolver = new LauncherActivityResolver(
                    this, intent);
            int preferedIndex = launcherActivityResolver.findPreferredIndex();
            int selfLauncherIndex = launcherActivityResolver.findSelfIndex();

            if (preferedIndex >= 0) {
                if (preferedIndex != selfLauncherIndex) {
                    DataUtils.promptSetDefaultLauncher(this);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Reverses onViewsReady: the three content observers, both upgrade receivers and the broadcast
     * receiver manager. appsObserver and smsObserver are assigned only in registerObservers, so
     * that method must already have run.
     */
    private void unregisterObservers() {
        getContentResolver().unregisterContentObserver(settingsObserver);
        getContentResolver().unregisterContentObserver(appsObserver);
        getContentResolver().unregisterContentObserver(smsObserver);
        LauncherSoftUpgradeHelper.getInstance(this).unregisterReceiver();
        softUpgradeHelper.unregisterReceivers();
        LauncherBroadcastReceiverManager.getInstance().destroy();
    }

    private ContentObserver appsObserver;

    private ContentObserver smsObserver;

    /**
     * appsObserver is a CallLogObserver watching the call log, and smsObserver watches the mms-sms
     * conversations URI. Both use notifyForDescendants true, so changes to any child row also
     * reach them.
     */
    private void registerObservers() {
        // 初始化所需监听器
        appsObserver = new CallLogObserver(this);
        smsObserver = new SmsObserver(this);
        ContentResolver contentResolver = getContentResolver();
        contentResolver.registerContentObserver(LauncherProvider.getContentUri(), true,
                settingsObserver);

        // 监听通话记录变化
        contentResolver.registerContentObserver(CallLog.Calls.CONTENT_URI,
                true, appsObserver);

        // 监听短信会话变化
        contentResolver.registerContentObserver(
                Uri.parse("content://mms-sms/conversations/"), true,
                smsObserver);
    }

    /**
     * Each key registered here is dispatched to onPrefChanged; the three screen-grid keys share
     * one branch there.
     */
    private void registerSettingsListeners() {
        SettingsPreferences.getInstance2().addPrefCallback(
                "settings_screen_countxy", this);
        SettingsPreferences.getInstance2().addPrefCallback(
                "screen_count_x", this);
        SettingsPreferences.getInstance2().addPrefCallback(
                "screen_count_y", this);

        SettingsPreferences.getInstance2().addPrefCallback(
                "settings_drawer_countxy", this);
        SettingsPreferences.getInstance2().addPrefCallback(
                "settings_personal_folder_style", this);
        SettingsPreferences.getInstance2().addPrefCallback(
                "settings_drawer_tab", this);
        SettingsPreferences.getInstance2().addPrefCallback(
                "settings_drawer_rolling_cycle", this);
        SettingsPreferences.getInstance2().addPrefCallback("settings_drawer_tabs_lock", this);
        SettingsPreferences.getInstance2().addPrefCallback(
                "settings_screen_navigation_view", this);
        SettingsPreferences.getInstance2().addPrefCallback(
                "settings_personal_status_bar_switch", this);
        SettingsPreferences.getInstance2().addPrefCallback(
                "settings_drawer_bg_transparent", this);
        //画面底部状态栏Text显示
        SettingsPreferences.getInstance2().addPrefCallback(
                "settings_dockbar_text_show", this);
        //画面底部状态栏Text显示是否跟随主题
        SettingsPreferences.getInstance2().addPrefCallback(
                "settings_dockbar_text_show_follow_theme", this);
    }

    /**
     * 调整底部背景的高度
     */
    private void adjustDockbarHeight() {
        // Outside scene mode, the dockbar and its container only shrink when text is hidden: a
        // text height of 20 px gives a delta of -20 on both heights. Nothing is added when text is
        // shown, so the layout heights are taken to already include the text.
        if (!DataModelUtils.isSceneMode()) {
            if (!SettingsPreferences.getInstance2().isDockbarTextShow()) {
                //若底部Dockbar不显示文字，则减去文字所占的高度
                final int delta = -DockbarHelper.getTextHeight(this);
                ViewGroup.LayoutParams lp0 = dockbar.getLayoutParams();
                lp0.height += delta;
                dockbar.requestLayout();
                ViewGroup.LayoutParams lp1 = lightBarContainer.getLayoutParams();
                lp1.height += delta;
                lightBarContainer.requestLayout();
            }
        } else {
            // In scene mode the dock takes the scene's size, and the container moves by the same
            // difference. For example, a current height of 100 and a scene dockHeight of 140 give
            // delta1 = 40, so both heights end up 40 px taller. A hidden scene dock removes the
            // container from layout instead.
            SceneConfig sceneCfg = SceneManager.getInstance(this).getCurrentScene();
            // With no current scene or no dock config, nothing is changed and the layout keeps its
            // inflated sizes.
            if (sceneCfg != null && sceneCfg.dockConfig != null) {
                if (sceneCfg.dockConfig.isHidden()) {
                    lightBarContainer.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams lp0 = dockbar.getLayoutParams();
                    final int delta1 = sceneCfg.dockHeight - lp0.height;
                    lp0.height = sceneCfg.dockHeight;
                    lp0.width = sceneCfg.dockWidth;
                    dockbar.requestLayout();
                    ViewGroup.LayoutParams lp1 = lightBarContainer.getLayoutParams();
                    lp1.height += delta1;
                    lightBarContainer.requestLayout();
                }
            }
        }
    }

    /**
     * 检测是否需要启动私密空间锁定界面
     */
    private void checkPrivateZoneLock() {
        if (getSharedPreferences("private_zone_config",
                Context.MODE_PRIVATE).getBoolean(
                "key_is_lock_screen_show", false)) {
            if (getSharedPreferences("private_zone_config",
                    Context.MODE_PRIVATE).getBoolean(
                    "settings_enable_pwd_validate", false)) {
                Intent intent = new Intent();
                intent.setClassName(this,
                        "com.nd.hilauncherdev.privatezone.LockScreenActivity");
                IntentUtils.startActivitySafely(this, intent);
            }
        }
    }

    /**
     * Fades the workspace layer and the dock container from 20% to full opacity over 500 ms,
     * decelerating. Both views share one AlphaAnimation instance, so they run in step.
     */
    private void fadeInWorkspace() {
        // 工作区
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.2f, 1f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(500);
        workspaceLayer.startAnimation(alphaAnimation);
        // 底部dock栏动画
        if (null != lightBarContainer) {
            lightBarContainer.startAnimation(alphaAnimation);
        }
    }

    /*
     * 清理workspaceLayer以及Dockbar上的动画
     */
    private void clearWorkspaceAnimation() {
        if (workspaceLayer.getAnimation() != null) {
            workspaceLayer.clearAnimation();
        }
        if (null != lightBarContainer && null != lightBarContainer.getAnimation()) {
            lightBarContainer.clearAnimation();
        }
    }

    /**
     * Builds the folder view through LiveFolderViews and places it at the cell position and span
     * stored in folderInfo, without persisting anything.
     */
    void addFolderToScreen(FolderInfo folderInfo) {
        View view = LiveFolderViews.createFolderView(this, folderInfo);
        workspace.addInScreen(view, folderInfo.screen, folderInfo.cellX,
                folderInfo.cellY, folderInfo.spanX, folderInfo.spanY, false, false);
    }

    /**
     * The instanceof test on folderInfo also rejects a null folder. An already open folder is not
     * reopened; a hint is shown instead.
     */
    private void openFolderFromView(FolderInfo folderInfo, View view) {
        if (view != null && folderInfo instanceof FolderInfo) {
            if (folderManager.findOpenedFolder(folderInfo, 1) == null) {
                folderPanel.openFromView(view, folderInfo);
                folderPanel.enterMode(1);
            } else {
                FolderUtils.showFolderOpenedHint(this, folderInfo, 2005, 1);
            }
        }
    }

    /**
     * 添加小部件到指定屏幕
     */
    public View addWidgetToScreen(
            LauncherAppWidgetInfo entertainmentWidgetInfo, View child,
            int screen) {
        // The requested span is first passed through CellFinder.findSpan and written back into the
        // info, so the workspace placement and the database row both use the adjusted span.
        int spans[] = CellFinder.findSpan(entertainmentWidgetInfo.spanX, entertainmentWidgetInfo.spanY,
                entertainmentWidgetInfo);
        entertainmentWidgetInfo.spanX = spans[0];
        entertainmentWidgetInfo.spanY = spans[1];
        // Any exception during placement, the database insert or widget registration ends in a
        // toast plus a dialog offering a restart, and the method returns null. Callers must
        // therefore handle a null view.
        try {
            // Sets the item's container to a fixed value and its screen to the target screen
            // before the insert, so the stored row records where the widget was placed.
            entertainmentWidgetInfo.container = -100L;
            entertainmentWidgetInfo.screen = screen;
            workspace.addInScreen(child, screen, entertainmentWidgetInfo.cellX,
                    entertainmentWidgetInfo.cellY, entertainmentWidgetInfo.spanX,
                    entertainmentWidgetInfo.spanY, false, false);
            LauncherModel.addItemToDatabase(this, entertainmentWidgetInfo, false);
            registerPandaWidget(entertainmentWidgetInfo, child);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.widget_add_failed, Toast.LENGTH_SHORT).show();
            ConfirmClickListener listener = new ConfirmClickListener(this);
            DialogDismissListener dismissListener = new DialogDismissListener(this);
            DialogFactory.createDialog(this, -1,
                    getString(R.string.dialog_title_notice), getString(R.string.widget_add_failed),
                    getString(R.string.restart_launcher),
                    getString(R.string.dialog_cancel), listener,
                    dismissListener).show();
            child = null;
        }
        return child;
    }

    /**
     * Add a item to the workspace. 添加FolderInfo
     */
    public FolderIconTextView addFolderIcon(CellLayout cell, long type,
                                            int screen, int positionX, int positionY, String title) {
        // Wraps the two coordinates into an int array and delegates to the array form.
        return addFolderIcon(cell, type, screen, new int[]{positionX,
                positionY}, title);
    }

    /**
     * 添加一个文件夹图标
     */
    public FolderIconTextView addFolderIcon(CellLayout cell, long type,
                                            int screen, int[] pos, String title) {
        // Create the view
        FolderInfo info = new FolderInfo();
        // An empty or null title falls back to the default folder title resource.
        info.title = StringUtils.isEmpty(title) ? getText(R.string.folder_default_title)
                : title;
        info.container = type;
        info.screen = screen;
        info.cellX = pos[0];
        info.cellY = pos[1];
        // 计算1x1所占的格数
        int spans[] = CellFinder.findSpan(1, 1, null);
        info.spanX = spans[0];
        info.spanY = spans[1];
        // 将信息存入数据库
        LauncherModel.addItemToDatabase(this, info, false);
        final FolderIconTextView view = (FolderIconTextView) createItemView(cell, info);
        workspace.addInScreen(view, screen, info.cellX, info.cellY, info.spanX,
                info.spanY, isReady(), false);
        return view;
    }

    /**
     * Reacts only at the two ends of a transition: exactly 1.0 hides all views, and exactly 0.0
     * shows them and starts the fade-in. Values in between change nothing.
     */
    public void onTransitionProgress(float transitionProgress) {
        if (transitionProgress == 1.0f) {
            hideAllViews();
        }
        if (transitionProgress == 0.0f) {
            showAllViews();
            fadeInWorkspace();
        }
    }

    /**
     * Posts a PendingTagRunnable on the UI handler after the given delay in milliseconds.
     */
    public void postPendingTag(long delayMillis) {
        uiHandler.postDelayed(new PendingTagRunnable(this), delayMillis);
    }

    /**
     * 重命名文件夹并更新数据库
     */
    public void updateFolderTitle(long itemId, String title) {
        if ((TextUtils.isEmpty(title) && itemId == -1)
                || clickedView == null || !(clickedView instanceof FolderIconTextView)) {
            return;
        }
        FolderIconTextView folderIcon = (FolderIconTextView) clickedView;
        FolderInfo folderInfo = (FolderInfo) (folderIcon).getTag();
        // The tag is updated first, then the row is rewritten from it, then the visible label is
        // redrawn, so the database and the icon show the same title.
        if (folderInfo != null && folderInfo.itemId == itemId) {
            folderInfo.title = title;
            LauncherModel.updateItemInDatabase(Launcher.this, folderInfo);
            folderIcon.setTitle(title);
            folderIcon.invalidate();
        }
    }

    @Override
    public void onPrefChanged(SharedPreferences sp, String key) {
        // All three screen-grid keys lead to setModelLoaded(true).
        if ("settings_screen_countxy".equals(key) ||
                "screen_count_x".equals(key)
                || "screen_count_y".equals(key)) {
            setModelLoaded(true);
        } else if ("settings_drawer_countxy".equals(key)) {
            if (drawerView != null) {
                DrawerMainView dMainView = (DrawerMainView) drawerView;
                dMainView.applyGridConfig(dMainView.getGridConfig());
                dMainView.relayout();
            }
        } else if ("settings_personal_folder_style".equals(key)) {
            // Switching the folder style reinitialises the panel's views; setupFolderPanel runs
            // first so the panel exists even if no folder has been opened yet.
            setupFolderPanel();
            folderPanel.reinitViews();
        } else if ("settings_drawer_tab".equals(key)) {
        } else if ("settings_drawer_rolling_cycle".equals(key)) {
            // The drawer settings branches act only when the drawer has been inflated; otherwise
            // the new value takes effect when setupDrawer builds it.
            if (drawerView != null) {
                boolean rollingCycle = SettingsPreferences.getInstance2()
                        .isDrawerRollingCycle();
                DrawerMainView dMainView = (DrawerMainView) drawerView;
                dMainView.getPagedView().setEndlessScroll(rollingCycle);
            }
        } else if ("settings_drawer_tabs_lock".equals(key)) {
            if (drawerView != null) {
                boolean isLock = SettingsPreferences.getInstance2().isDrawerTabsLock();
                DrawerMainView dMainView = (DrawerMainView) drawerView;
                dMainView.setTabsLocked(isLock);
            }
        } else if ("settings_screen_navigation_view".equals(key)) {
            workspaceLayer.onNavigationSettingChanged();
            lightBar.onNavigationSettingChanged();
        } else if ("settings_personal_status_bar_switch"
                .equals(key)) {
            DockShortcuts.refreshDrawerLayout(this,
                    SettingsPreferences.getInstance2());
        } else if ("settings_drawer_bg_transparent".equals(key)) {
            if (drawerView != null) {
                DrawerMainView dMainView = (DrawerMainView) drawerView;
                // The themed "drawer" drawable is applied when transparency is off; when it is on,
                // the background is cleared to null.
                if (!SettingsPreferences.getInstance2().isDrawerBgTransparent()) {
                    dMainView.setBackgroundDrawable(ThemeResourceManager.getInstance()
                            .getDrawable("drawer"));
                } else {
                    dMainView.setBackgroundDrawable(null);
                }
            }
        } else if ("settings_dockbar_text_show".equals(key) ||
                "settings_dockbar_text_show_follow_theme".equals(key)) {
            // Only sets a flag; relayoutDockbar runs on the next onResume, while the activity is
            // in the foreground again.
            dockbarTextPending = true;
        }
    }

    @Override
    public void setupViewGroup(ViewGroup bubble) {
        // Skipped while the workspace is being edited. Otherwise the name field inside the
        // bubble's first child gets focus and the soft keyboard opens on it.
        if (!isWorkspaceEditing() && bubble.getChildCount() > 0) {
            EditText viewById = (EditText) bubble.getChildAt(0).findViewById(R.id.editview_name);
            if (viewById != null) {
                viewById.requestFocus();
                IntentUtils.showSoftInput(viewById);
            }
        }
    }

    /**
     * Posts the cleanup to the UI handler, so it runs after the current message; nothing is posted
     * while workspace is null.
     */
    public void postWorkspaceCleanup(FolderInfo folderInfo) {
        if (workspace != null) {
            uiHandler.post(new WorkspaceCleanupRunnable(this, folderInfo));
        }
    }

    /**
     * 点击文件夹
     */
    void handleFolderClick(FolderInfo folderInfo,
                           View folderView) {
        // The panel is set up before the dirty check, so it exists even for a dirty folder. A
        // dirty folder breaks out of the labelled block and stays closed. Otherwise any open
        // folder is closed through performBackAction before this one opens.
        setupFolderPanel();
        openFolder: {
            if (folderInfo.dirty) {
                break openFolder;
            }
            performBackAction();
            openFolderFromView(folderInfo, folderView);
        }
    }

    /**
     * Only the two cached read-me views are removed; any other view returns early and is left in
     * dragLayer.
     */
    public void removeReadMeView(StaticReadMeView view) {
        if (view == topReadMeView) {
            topReadMeView = null;
        } else if (view == bottomReadMeView) {
            bottomReadMeView = null;
        } else {
            return;
        }
        dragLayer.removeView(view);
        removeFloatingView(view);
    }

    public void showPanel(Object object) {
        // The delete zone is refreshed before it is shown with the given object.
        refreshDeleteZone();
        getDeleteZone().show(object);
    }

    @Override
    public void onListUpdated(List apps, String packageName) {
        // The promote slot always receives the new list. The analytics event is logged only when
        // both stored recommendation values are non-empty and the recommended package is the one
        // that changed.
        getWorkspace2().getPromoteSlot().updateApps(apps);
        String promotePackageName = LauncherPreferences.getInstance()
                .getRecommendAppPackageName();
        String promoteAppName = LauncherPreferences.getInstance()
                .getRecommendAppName();
        if (!StringUtils.isEmpty(promotePackageName)
                && !StringUtils.isEmpty(promoteAppName)
                && promotePackageName.equals(packageName)) {
            EventLogger.logEvent(this, 14051803, promoteAppName);
        }
    }

    /**
     * Syncs the clicked folder's opened flag with FolderManager's state and redraws the icon.
     * Views that are not folders, and a null clickedView, are left untouched.
     */
    public void refreshClickedFolderIcon() {
        if (clickedView != null) {
            Object tag = clickedView.getTag();
            if (tag instanceof FolderInfo) {
                FolderInfo folderInfo = (FolderInfo) tag;
                if (folderManager.isFolderOpened(folderInfo.itemId, 1)) {
                    folderInfo.opened = true;

                } else {
                    folderInfo.opened = false;
                }
                clickedView.invalidate();

            }

        }
    }

    /**
     * 转型 强制取得Workspace视图
     */
    public Workspace getWorkspace2() {
        // Casts the base workspace field to Workspace; this throws ClassCastException if another
        // implementation is installed.
        return (Workspace) workspace;
    }

    /**
     * Writes the base state values and the model's own dump to the log under the "Launcher" tag.
     * dispatchKeyEvent calls it on volume-down when the debug system property is non-zero.
     */
    public void dumpLauncherState() {
        Log.d("Launcher", "BEGIN launcher2 dump state for launcher "
                + this);
        Log.d("Launcher", "mSavedState=" + getSavedState());
        Log.d("Launcher", "mRestoring=" + isModelLoaded());
        Log.d("Launcher", "mWaitingForResult=" + isReady());
        model.dumpState();
        Log.d("Launcher", "END launcher2 dump state");
    }

    /**
     * 关闭App Drawer，回到Workspace
     */
    public void closeDrawerToWorkspace() {
        // Closes any open navigation first, leaves drawer mode, resets the Workspace drawer state,
        // then animates the drawer shut.
        if (workspaceLayer.isNavigationVisible()) {
            workspaceLayer.closeNavigation();
        }
        workspace.setDrawerMode(false);
        ((Workspace) workspace).resetDrawerState();
        closeDrawer(true);
    }

    /**
     * 桌面显示Workspace，并打开App Drawer
     */
    public void showWorkspaceAndDrawer() {
        ((Workspace) workspace).prepareDrawerState(true, true);
        workspace.setDrawerMode(true);
        openDrawer(true);
    }

    /**
     * 获得当前的应用抽屉视图
     */
    public DrawerView getDrawerView() {
        return drawerView;
    }

    /**
     * Queues the inflation if the view does not exist yet. The inflation runs when the main
     * thread's queue goes idle, so the first call can still return null.
     */
    public NavigationView getSearchNavigationView() {
        onSingleViewCreated();
        return searchNavigationView;
    }

    /** The launcher's own search panel, which the search widget opens. */
    public NavigationView getSearchController() {
        return getSearchNavigationView();
    }

    /**
     * Builds the panel on first use, so the returned value is never null.
     */
    public FolderController getFolderPanel() {
        setupFolderPanel();
        return folderPanel;
    }

    /**
     * Lazily creates the menu proxy once and reuses it afterwards.
     */
    public LauncherMenuProxy getFolderMenu() {
        if (folderMenu != null) {
            return folderMenu;
        } else {
            folderMenu = new LauncherMenuProxy(this);
            return folderMenu;
        }
    }

    public TopMenuPopup getAppMenu() {
        if (appMenu != null) {
            return appMenu;
        } else {
            appMenu = new TopMenuPopup(this);
            return appMenu;
        }
    }

    /**
     * On first use it inflates the read-me layout, adds it to dragLayer, links it to this activity
     * and registers it as a floating view; removeReadMeView undoes all of this.
     */
    public StaticReadMeView getTopReadMeView() {
        if (topReadMeView != null) {
            return topReadMeView;
        } else {
            topReadMeView = (StaticReadMeView) View.inflate(this,
                    R.layout.launcher_static_readme, null);
            dragLayer.addView(topReadMeView);
            topReadMeView.setLauncher(this);
            addFloatingView(topReadMeView);
            return topReadMeView;
        }
    }

    /**
     * Same lazy setup as getTopReadMeView, but with the drawer variant of the read-me layout.
     */
    public StaticReadMeView getBottomReadMeView() {
        if (bottomReadMeView != null) {
            return bottomReadMeView;
        } else {
            bottomReadMeView = (StaticReadMeView) View.inflate(this,
                    R.layout.launcher_static_readme_for_drawer, null);
            dragLayer.addView(bottomReadMeView);
            bottomReadMeView.setLauncher(this);
            addFloatingView(bottomReadMeView);
            return bottomReadMeView;
        }
    }

    /**
     * When enabled, the plugin and its config listener are created only if absent, then the plugin
     * is started on every call. When disabled, an existing plugin is stopped, dropped and its
     * listener removed.
     */
    public void updateLocalThemePlugin() {
        if (LocalThemeConfig.getInstance().isEnabled()) {
            if (localThemePlugin == null) {
                localThemePlugin = new LocalThemePlugin(this, uiHandler);
                LocalThemeConfig.getInstance().addListener(this);
            }
            localThemePlugin.start();
        } else {
            if (localThemePlugin != null) {
                localThemePlugin.stop();
                localThemePlugin = null;
                LocalThemeConfig.getInstance().removeListener(this);
            }
        }

    }

    public ScenePanel getSearchPanel() {
        if (searchPanel == null) {
            searchPanel = new ScenePanel(this);
        }
        return searchPanel;
    }

    /**
     * Applies a changed dockbar-text setting. It returns early if any of the three views is
     * missing, in scene mode, or when the dockbar already matches the setting, so repeated calls
     * do not move heights twice.
     */
    public void relayoutDockbar() {
        if (dockbar == null || lightBarContainer == null || workspace == null) {
            return;
        }
        if (DataModelUtils.isSceneMode()) {
            return;
        }
        boolean showText = SettingsPreferences.getInstance2().isDockbarTextShow();
        ViewGroup.LayoutParams lp0 = dockbar.getLayoutParams();
        if (showText == dockbar.isTextShown()) {
            return;
        }
        dockbar.setTextShown(showText);
        // Example with a text height of 20 px: showing text gives delta = +20, so the dockbar and
        // container grow by 20 and content padding becomes the default minus 20. The workspace
        // bottom padding becomes the base plus 20. Hiding text applies -20 the same way.
        int delta = 0;
        if (showText) {
            delta = DockbarHelper.getTextHeight(this);
        } else {
            delta = -DockbarHelper.getTextHeight(this);
        }
        lp0.height += delta;
        dockbar.setContentPadding(DockbarHelper.getDefaultPadding() - delta);
        dockbar.requestLayout();
        ViewGroup.LayoutParams lp1 = lightBarContainer.getLayoutParams();
        lp1.height += delta;
        lightBarContainer.requestLayout();
        workspace.setBottomPadding(CellFinder.getBottomPadding() + delta);
        workspace.requestLayout();
        // During edit mode the workspace's dockbar offset is shifted by the same delta.
        if (isWorkspaceEditing()) {
            ((Workspace) workspace).offsetDockbarHeight(delta);
        }
    }

    public View getClickedView() {
        return clickedView;
    }

    @Override
    public void onPreCreate() {
        checkPrivateZoneLock();
        String intentData = this.getIntent().getStringExtra("from");
        if (!StringUtils.isEmpty(intentData)) {
            showReadMe = false;
            ThemeManager.getInstance(this).applyTheme(intentData.substring(11));
        }

    }

    @Override
    public void onPostCreate() {
        // The drawer callback is registered after creation; registerDrawerCallback does nothing if
        // dataModel is still null.
        DoubleTwelveNotifier.show(this);
        registerDrawerCallback();
    }

    @Override
    public void onBeforeFirstFrame() {
        // The launcher tip preference is set only on non-tablet screens. Then the default
        // wallpaper and read-me are handled and navigation data is preloaded.
        if (!ScreenUtils.isTablet()) {
            LauncherPreferences.getInstance().setLauncherTip("1");
        }
        setDefaultWallpaper();
        NavigationLoader.preload(11, 1, 1);
    }

    @Override
    public void onSwitchedIn() {

        DataUtils.checkFirstRun(this);
        // A stored intent-to-where value of 2 is reset to 0; other values are kept. The
        // communication monitor service is started on each call.
        if (SettingsPreferences.getInstance2().getIntentToWhere() == 2) {
            SettingsPreferences.getInstance2().setIntentToWhere(this, 0);
        }

        Intent serviceIntent = new Intent();
        serviceIntent.setClassName(this,
                "com.nd.hilauncherdev.privatezone.service.CommunicationMonitorService");
        startService(serviceIntent);
    }

    @Override
    public void onDeleteZoneRemoved() {
        // Re-inflates the delete zone layout into dragLayer and stores the newly found view as the
        // delete zone.
        View.inflate(this, R.layout.launcher_delete_zone, dragLayer);
        setDeleteZone((DeleteZone) dragLayer.findViewById(R.id.delete_zone));

    }

    @Override
    public void onSingleViewCreated() {
        // Adds an idle handler only while the search navigation view is missing, so a view that
        // already exists is not inflated again.
        if (searchNavigationView == null) {
            Looper.myQueue().addIdleHandler(new NavigationInflater(this));
        }

    }

    @Override
    public View createOverlayContent() {
        return View.inflate(this, R.layout.launcher_menu_viewpager, null);
    }

    @Override
    public boolean isCustomizeEnabled() {
        // True only while the drawer exists and is open; toggleDrawer, onMenuOpened and the back
        // handling use it to tell drawer state from workspace state.
        return drawerView != null ? drawerView.isOpened() : false;
    }

    @Override
    public void onLauncherPaused() {
        // Sends the read-me event and notifies the search navigation view, if it exists, that the
        // search screen was entered; onLauncherStopped sends the matching exit.
        sendReadMeEvent("IN_SEARCH_SCREEN");
        if (searchNavigationView != null) {
            searchNavigationView.onSearchScreenIn();
        }
    }

    @Override
    public void onLauncherStopped() {
        sendReadMeEvent("OUT_SEARCH_SCREEN");
        if (searchNavigationView != null) {
            searchNavigationView.onSearchScreenOut();
        }
    }

    @Override
    public void onLauncherDestroyed() {
        // getFolderMenu creates the proxy if needed, so dismiss is never called on null.
        getFolderMenu().dismiss();
    }

    @Override
    public boolean hasPendingBackAction() {
        // An open folder counts as a pending back action; shouldHandleBackKey, dispatchKeyEvent
        // and onMenuOpened consult this.
        return folderPanel != null && folderPanel.isFolderOpened();
    }

    @Override
    public BaseDeleteZoneTextView getRemoveTextView() {
        return (BaseDeleteZoneTextView) findViewById(R.id.delete_zone_text_remove);
    }

    @Override
    public BaseDeleteZoneTextView getUninstallTextView() {
        return (BaseDeleteZoneTextView) findViewById(R.id.delete_zone_text_uninstall);

    }

    @Override
    public void performBackAction() {
        // getFolderPanel builds the panel if needed, so the null test always passes; the open
        // folder closes only if the panel is idle.
        if (getFolderPanel() != null) {
            getFolderPanel().closeIfIdle();
        }
    }

    @Override
    public DragController createDragController() {

        // The drag controller is a FolderData. setupDrawer and setupFolderPanel cast
        // dragController to FolderData, so this factory must keep returning that type.
        return new FolderData(this);
    }

    /**
     * 设置默认壁纸
     */
    void setDefaultWallpaper() {
        // The read-me activity and the bundled default wallpaper are both skipped when onPreCreate
        // cleared showReadMe.
        if (showReadMe) {
            startActivity(new Intent(this, ReadMeNewActivity.class));
        }

        try {
            // 设置默认壁纸
            if (showReadMe) {
                WallpaperManager wallpaperManager = WallpaperManager
                        .getInstance(Launcher.this);
                wallpaperManager.setResource(R.drawable.default_wallpaper);
            }
            // 备份默认壁纸
            File folder = new File(StoragePaths.getWallpaperDir());
            // 判断文件夹是否存在
            if (folder == null || !folder.exists()) {
                // 若不存在，创建目录来保存图片
                folder.mkdirs();
            }
            BitmapUtils.writeStream(this.getResources().openRawResource(
                    R.drawable.default_wallpaper),
                    folder.getAbsolutePath() + "/default_wallpaper.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化抽屉
     */
    public void setupDrawer() {
        // Runs once: the drawer is inflated into dragLayer and wired to the FolderData drag
        // controller. The drawer, drag controller and preview controller are added as key
        // listeners, so onKeyDown also offers keys to them.
        if (drawerView == null) {
            View.inflate(this, R.layout.drawer_main, dragLayer);
            LogUtil.log("setupDrawer OK");
            drawerView = (DrawerView) dragLayer.findViewById(R.id.launcher_drawer);
            drawerView.setLauncher(this);
            DrawerMainView dMainView = (DrawerMainView) drawerView;
            dMainView.setWillNotDraw(false);
            dMainView.setFocusable(false);
            dMainView.setDragController((FolderData) dragController);
            addListener((BackKeyHandler) drawerView);
            addListener(dragController);
            addListener(previewController);
        }
    }

    /**
     * Runs once: it inflates the three folder-panel layouts into dragLayer, then links the panel
     * and the FolderData drag controller in both directions before registering the panel as a key
     * listener.
     */
    public void setupFolderPanel() {
        if (folderPanel == null) {
            View.inflate(this, R.layout.launcher_folder_open_layout, dragLayer);
            View.inflate(this, R.layout.launcher_folder_open_android_style_layout, dragLayer);
            View.inflate(this, R.layout.launcher_folder_open_fullscreen_style, dragLayer);
            folderPanel = new FolderController(this);
            folderPanel.setFolderData((FolderData) dragController);
            ((FolderData) dragController).setFolderController(folderPanel);
            addListener(folderPanel);
        }
    }

    /**
     * Runs once, inflating the edit view into dragLayer and giving it this activity, the dockbar
     * and the light bar.
     */
    public void setupEditView() {
        if (editView == null) {
            View.inflate(this, R.layout.launcher_edit_view, dragLayer);
            editView = (LauncherEditView) dragLayer
                    .findViewById(R.id.editmode_dragcontroller_main);
            editView.setLauncher(this);
            editView.setDockbar(dockbar);
            editView.setLightBar(lightBar);
        }
    }

    /**
     * Closes the window's panels; the ready flag is cleared whether or not closing throws.
     */
    void closeAllPanelsSafely() {
        try {
            getWindow().closeAllPanels();
            setReady(false);
        } catch (Exception e) {
            e.printStackTrace();
            setReady(false);
        }
    }

    /**
     * Opens the drawer when it is closed and closes it when it is open, both animated.
     */
    public void toggleDrawer() {
        if (isCustomizeEnabled()) {
            closeDrawer(true);
        } else {
            openDrawer(true);
        }
    }

    /**
     * Removes only a clicked folder: its view leaves the cell layout on the folder's screen, its
     * row is deleted, and FolderManager forgets it. Other clicked items are left alone.
     */
    public void removeClickedItem() {
        if (clickedView != null) {
            Object tag = clickedView.getTag();
            if (tag instanceof FolderInfo) {
                FolderInfo folderInfo = (FolderInfo) tag;
                workspace.getCellLayoutAt(folderInfo.screen).removeView(clickedView);
                LauncherModel.deleteItemFromDatabase(this, folderInfo);
                FolderManager.getInstance().removeFolder(folderInfo.itemId, 1);
            }
        }
    }

    @Override
    public View createDragView(com.nd.hilauncherdev.launcher.info.LauncherItem dragInfo) {
        // The drag info is cast to LauncherAppWidgetInfo, so any other item type throws
        // ClassCastException here.
        return LiveFolderViews.createView(this, (LauncherAppWidgetInfo) dragInfo);
    }

    /**
     * Like closeDrawerToWorkspace but without resetting the Workspace drawer state; requestCode
     * plays no part.
     */
    public void closeDrawerAndShowScreen(int requestCode) {
        if (workspaceLayer.isNavigationVisible()) {
            workspaceLayer.closeNavigation();
        }
        workspace.setDrawerMode(false);
        closeDrawer(true);
    }

    @Override
    public void onSearchCleared(String text) {
        // Both search callbacks forward the text to the Panda widgets through PandaWidgetHelper.
        PandaWidgetHelper.clearSearch(pandaWidgets, text, this, uiHandler);
    }

    @Override
    public void onSearchUpdated(String text) {
        PandaWidgetHelper.updateSearch(pandaWidgets, text, workspace,
                this);
    }

    @Override
    public void onSearchSubmitted(String text) {
        // The submitted text is treated as a package name and its new-install mark is removed.
        NewInstalledAppTracker.getInstance().removeNewInstalledPackage(
                text);

    }

    /** An uninstalled package's icons leave the home screen, the dock and the folders. */
    @Override
    public void onListRemoved(List apps, String packageName) {
        removeItemsOfPackage(workspace, packageName);
        removeItemsOfPackage(getDockbar(), packageName);
    }

    /**
     * Matches only ShortcutInfo items whose intent names a component in the given package;
     * packageName must not be null.
     */
    private static boolean isOfPackage(Object item, String packageName) {
        return item instanceof ShortcutInfo && ((ShortcutInfo) item).intent != null
                && ((ShortcutInfo) item).intent.getComponent() != null
                && packageName.equals(((ShortcutInfo) item).intent.getComponent().getPackageName());
    }

    /**
     * Walks the children from last to first, so removing by index never shifts a child that has
     * not been visited yet. Shortcuts are removed directly; entries inside a folder are removed
     * from its contents through the iterator and the folder is redrawn. Any other child is
     * searched recursively.
     */
    private static void removeItemsOfPackage(View view, String packageName) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (isOfPackage(child.getTag(), packageName)) {
                group.removeViewAt(i);
            } else if (child.getTag() instanceof FolderInfo) {
                java.util.Iterator it = ((FolderInfo) child.getTag()).contents.iterator();
                while (it.hasNext()) {
                    if (isOfPackage(it.next(), packageName)) {
                        it.remove();
                        child.invalidate();
                    }
                }
            } else {
                removeItemsOfPackage(child, packageName);
            }
        }
    }

    @Override
    void initState() {
        // The default theme gets icon mask "0", other themes get the mask id saved in settings.
        if (ThemeManager.getInstance(this).isDefaultTheme()) {
            ThemeDatabase.applyIconMask("0");
        } else {
            // 应用Mask样式
            ThemeDatabase.applyIconMask(SettingsPreferences.getInstance2().getMaskId());
        }

        ThemeIntentHandler.handle(this, getIntent());

        // The cursor is only opened and closed; no rows are read from it.
        Cursor cursor = getBaseContext().getContentResolver().query(
                LiveFolderUris.getContentUri(), null, null, null, null);
        if (cursor != null) {
            cursor.close();
        }

        ThemeInitializer.init(this, null);

    }

    /**
     * 滑屏，滑到指定的桌面
     */
    public void moveToScreen(int screen) {
        // Closes navigation and drawer mode, scrolls the Workspace to the given screen, then
        // animates the drawer shut.
        if (workspaceLayer.isNavigationVisible()) {
            workspaceLayer.closeNavigation();
        }
        workspace.setDrawerMode(false);

        ((Workspace) workspace).scrollToScreen(screen);
        closeDrawer(true);
    }

    @Override
    void initWidgets() {
        // The base widgets come first; the gesture handler, intent switcher, folder manager and
        // receiver manager are created afterwards.
        super.initWidgets();
        workspaceAdapter = new GestureHandler(this);
        appManager = CustomIntentSwitcher.getInstance();
        folderManager = FolderManager.getInstance();
        softUpgradeHelper = new LauncherReceiverManager(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only key-down events are filtered here: Home is consumed, volume-down dumps state when
        // the debug property is non-zero, and Menu is consumed while a folder is open. Everything
        // else reaches the superclass.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_HOME:
                        return true;
                    case KeyEvent.KEYCODE_VOLUME_DOWN:
                        if (SystemProperties.getInt(
                                "debug.launcher2.dumpstate", 0) != 0) {
                            dumpLauncherState();
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_MENU:
                        if (hasPendingBackAction()) {
                            return true;
                        }
                }
                break;
            default:
                break;
        }
        return super
                .dispatchKeyEvent(event);
    }

    public void sendReadMeEvent(String event) {
        // Null or empty events are dropped before reaching ReadMeController.
        if (!StringUtils.isEmpty(event)) {
            ReadMeController.getInstance().onEvent(event);
        }
    }

    // 设置壁纸效果
    public void setWallpaperFilter(String effect) {
        // A null effect removes the filter view from dragLayer and drops it; a non-null effect
        // updates the existing view or creates one.
        if (effect == null) {
            if (wallpaperFilter != null) {
                dragLayer.removeView(wallpaperFilter);
                wallpaperFilter.setEffect(effect);
                wallpaperFilter = null;
            }

        } else {
            if (wallpaperFilter != null) {
                wallpaperFilter.setEffect(effect);
            } else {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                wallpaperFilter = new WallpaperFilterView(getBaseContext());
                wallpaperFilter.setEffect(effect);
                // Inserted at index 0 with full-size params, so it is drawn beneath every other
                // child of dragLayer.
                dragLayer.addView(wallpaperFilter, 0, lp);

            }
        }

    }

    @Override
    void initViews() {
        // The listeners are added after the base views exist. The dockbar is then resized for the
        // current text and scene settings, and the saved filter effect is applied.
        super.initViews();
        addListener(dragController);
        addListener(previewController);
        fingerEffect = new FingerEffect(dragLayer);
        fingerEffect.start();
        adjustDockbarHeight();
        String effect = SettingsPreferences.getInstance2().getFilterEffect();
        setWallpaperFilter(effect);
    }

    /**
     * 打开App Drawer
     */
    public void openDrawer(boolean ui) {
        // Any workspace fade is cleared and the drawer inflated before the open check, so a call
        // while the drawer is already open returns with no other effect.
        clearWorkspaceAnimation();
        setupDrawer();

        if (drawerView == null || drawerView.isOpened()) {
            return;
        }
        sendReadMeEvent("OPEN_DRAWER");
        // After the drawer starts animating open, the other views are hidden and focus moves to
        // the drawer; the delete zone is hidden and the dockbar refreshes its icons for the open
        // drawer.
        drawerView.animateTo(1f, ui);
        hideAllViews();
        ((View) drawerView).setFocusable(true);
        ((View) drawerView).requestFocus();
        if (getDeleteZone() != null) {
            getDeleteZone().setVisibility(View.GONE);
        }
        ((MagicDockbar) dockbar).refreshOpenDrawerIcons(false);
    }

    @Override
    void onViewsReady() {
        // The receivers, content observers and preference callbacks are registered only once the
        // views exist; onDestroy unregisters the receivers and observers.
        super.onViewsReady();
        LauncherSoftUpgradeHelper.getInstance(this).registerReceiver();
        softUpgradeHelper.registerReceivers();
        registerObservers();
        registerSettingsListeners();
    }

    /**
     * 关闭App Drawer
     */
    public void closeDrawer(boolean ui) {
        // Returns when the drawer was never built or is already closed. Otherwise drawer edit mode
        // is left before the close animation starts.
        if (drawerView == null) {
            return;
        }

        if (!drawerView.isOpened()) {
            return;
        }
        if (((DrawerMainView) drawerView).isEditMode()) {
            ((DrawerMainView) drawerView).setEditMode(false, false);
        }
        drawerView.animateTo(0f, ui);
        ((View) drawerView).setFocusable(false);
        // Focus goes back to the current workspace screen when that screen's view exists.
        if (workspace != null
                && workspace.getChildAt(workspace.getCurrentScreen()) != null) {
            workspace.getChildAt(workspace.getCurrentScreen()).requestFocus();
            workspace.restoreFocus();
        }

        sendReadMeEvent("CLOSE_DRAWER");
        ((DrawerMainView) drawerView).onDrawerClosed();
    }

    @Override
    void onStartupComplete() {
        // The battery notification service starts at once if auto-start is on. The other start-up
        // tasks are staggered on the UI handler at 20, 30, 40, 50 and 60 seconds.
        if (BatterySettings.getInstance(this).getBoolean("auto_start", false)) {
            startService(new Intent(this, BatteryNotificationService.class));
        }

        uiHandler.postDelayed(new StartBatteryServiceRunnable(this), 20 * 1000);
        uiHandler.postDelayed(new StartNetTrafficServiceRunnable(this), 30 * 1000);

        // 距上次检查超过18小时才再次执行
        if (System.currentTimeMillis() - LauncherPreferences.getInstance().getLastDetectUpgradeTime() > 18 * 60 * 60 * 1000) {
            uiHandler.postDelayed(new StartSoftUpdateServiceRunnable(this), 40 * 1000);
        }

        uiHandler.postDelayed(new UserStateStarter(this), 50 * 1000);

        ReportScheduler.schedule(uiHandler);

        uiHandler.postDelayed(new MoPlusStarter(this), 60 * 1000);

        if (HdInstallPrompt.shouldPrompt()) {
            uiHandler.post(new HdInstallPrompt());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Results are handled entirely by LauncherResultHandler.
        LauncherResultHandler.onActivityResult(requestCode, resultCode, data, this);
    }

    /**
     * The empty body keeps the default Activity behaviour, finishing the activity, from running;
     * back presses are handled in onKeyDown instead.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Clears the notification bubble and new-install mark on the view, then stores it as
     * clickedView before dispatching on the tag type.
     */
    @Override
    public void onClick(final View v) {
        final boolean isNotification = (v instanceof LauncherNotificationView);

        NotificationBubbles.clear(v);
        NewInstalledAppTracker.getInstance().clearNewMarkOnView(v);
        // 记住当前选中的view.
        clickedView = v;
        Object tag = v.getTag();

        if (tag instanceof ShortcutInfo) {
            ShortcutInfo shortcutInfo = (ShortcutInfo) tag;
            Intent intent = shortcutInfo.intent;
            int type = shortcutInfo.itemType;

            // Items of these two types go through the intent switcher instead of being launched
            // directly, and the method returns early.
            if (type == 2015
                    || type == 2026) {
                appManager.addCommand(new ShortcutActionHandler(shortcutInfo));
                appManager.handleIntent(this, shortcutInfo, 4);
                OneKeyPhoneTracker.getInstance().markItemSeen(v, shortcutInfo);
                return;
            }
            // Launch activities
            int[] pos = new int[2];
            // The on-screen rectangle of the icon is passed as the intent's source bounds, except
            // for theme URIs, which are launched without them.
            v.getLocationOnScreen(pos);
            if (!ThemeIconResolver.isThemeUri(intent.toUri(0))) {
                intent.setSourceBounds(new Rect(pos[0], pos[1], pos[0]
                        + v.getWidth(), pos[1] + v.getHeight()));
            }
            ActivityLauncher.launch(v, this, intent);
        } else if (tag instanceof FolderInfo) {
            // Clicking a folder icon hides its badge before the folder opens.
            if (v instanceof FolderIconTextView) {
                ((FolderIconTextView) v).setShowBadge(false);
            }
            FolderInfo folderInfo = (FolderInfo) tag;
            handleFolderClick(folderInfo, v);
        } else if (tag instanceof IconItemInfo) {
            LiveFolderViews.showLiveFolderChooser(this, (ItemInfo) tag, v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two icon providers are registered after the superclass onCreate has finished.
        IconProviderManager.getInstance().register(new SpecialIconFactory());
        IconProviderManager.getInstance().register(new FolderIconProvider());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消所有通知
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
                .cancelAll();
        // A NullPointerException from stopping the widget host is logged rather than allowed to
        // abort the rest of the teardown.
        try {
            getWidgetHost().stopListening();
        } catch (NullPointerException ex) {
            Log.w("Launcher",
                    "problem while stopping AppWidgetHost during Launcher destruction",
                    ex);
        }
        TextKeyListener.getInstance().release();

        model.stopLoader();
        unregisterObservers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass result is kept in handled. back records whether a handler below consumed
        // a back press; if none did, the default back action further down runs.
        boolean handled = super.onKeyDown(keyCode, event);
        boolean back = false;

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (shouldHandleBackKey(event)) {
                // An open search panel takes precedence: its sub-panel is hidden first, otherwise
                // the whole panel, and the method returns true at once.
                if (searchPanel != null && searchPanel.isPanelShown()) {
                    if (searchPanel.isSubPanelShown()) {
                        searchPanel.setSubPanelShown(false);
                    } else {
                        searchPanel.hidePanel();
                    }
                    return true;
                }
                // In edit mode a visible edit panel is hidden first; otherwise edit mode is
                // exited.
                if (workspace.isOnEditMode()) {
                    if (editView != null && editView.getPanel().getVisibility() == View.VISIBLE) {
                        if (editView != null) {
                            editView.hide();
                            back = true;
                        }
                    } else {
                        workspace.exitEditMode();
                        back = true;
                    }
                }
                if (!event.isCanceled() && isHelperActive()) {
                    resetHelper();
                    back = true;
                }
                if (searchNavigationView != null) {
                    if (!event.isCanceled() && workspaceLayer.isNavigationVisible()) {
                        // Navigation is closed by back only while the drawer is not open.
                        if (!isCustomizeEnabled()) {
                            searchNavigationView.closeNavigation();
                            back = true;
                        }
                    }
                }
            }

        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            // The search key is offered to each registered listener, and the first one that
            // handles it ends the method with true.
            for (BackKeyHandler backKeyHandler : (List<BackKeyHandler>) getListeners()) {
                if (backKeyHandler != null) {
                    if (backKeyHandler.handleKeyDown(keyCode, event)) {
                        return true;
                    }
                }
            }

        }
        // Outside edit mode every listener still sees the key. back only becomes true, never
        // false, so once a listener consumes back the default back action below is skipped.
        if (!workspace.isOnEditMode()) {
            for (BackKeyHandler backKeyHandler : (List<BackKeyHandler>) getListeners()) {
                if (backKeyHandler != null) {
                    back = back || backKeyHandler.handleKeyDown(keyCode, event);
                }
            }
        }
        // When nothing consumed back, the workspace returns to its default screen and dock page 1.
        // This happens when navigation is visible, when another screen is shown, or when the
        // navigation view setting is off. Otherwise the navigation view opens.
        if (keyCode == KeyEvent.KEYCODE_BACK && back == false) {
            if (workspaceLayer.isNavigationVisible() || workspace.getDefaultScreen() != workspace.getCurrentScreen() ||
                    !SettingsPreferences.getInstance2().isNavigationView()) {
                workspace.requestFocus();
                workspace.snapToScreen(workspace.getDefaultScreen());
                dockbar.setCurrentPage(1);
            } else {
                WallpaperHelper.disableForcedRolling();
                workspaceLayer.openNavigation();
            }
        }
        // Only if not in fullscreen-edit mode do we really do quick-search
        if (!handled && isNotInFullscreenInput()
                && keyCode != KeyEvent.KEYCODE_ENTER
                && TextKeyListener.getInstance().onKeyDown(workspace,
                getInputBuffer(), keyCode, event)
                && getInputBuffer() != null
                && getInputBuffer().length() > 0) {
            handled = onSearchRequested();
        } else if ((keyCode == KeyEvent.KEYCODE_MENU && event.isLongPress())
                || (keyCode == KeyEvent.KEYCODE_MENU && isHelperActive())) {
            handled = true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU && searchPanel != null &&
                searchPanel.isPanelShown()) {
            handled = true;
        }
        return handled;
    }

    //Workspace拖动等编辑模式
    @Override
    public boolean onLongClick(View v) {

        // Returns true so the long press is consumed whenever editing is disallowed or the overlay
        // is not shown yet. In the second case a loading toast is shown.
        if (!DataModelUtils.canEditWorkspace(this.getBaseContext())) {
            return true;
        }
        if (!isOverlayShown()) {
            Toast.makeText(this, R.string.personal_loading,
                    Toast.LENGTH_SHORT).show();
            return true;
        }
        clickedView = v;
        // clickedView is recorded before this check. While the ready flag set by
        // startActivityForResult is on, false is returned so the long press is not consumed here.
        if (isReady()) {
            return false;
        }
        View cellLayout = null;
        // A long press on a child view reads the CellInfo from its parent, so only views placed
        // directly in a cell layout can start a drag.
        if (v instanceof CellLayout) {
            cellLayout = v;
        } else {
            // 传过来的应该是view的parent
            cellLayout = (View) v.getParent();
        }
        CellInfo cellInfo = (CellInfo) cellLayout.getTag();
        if (cellInfo == null) {
            return true;
        }
        // 处理长按桌面事件
        if (workspace.acceptsLongPress()) {
            // An empty cell enters edit mode, or forwards the press to the workspace when already
            // editing; an occupied cell clears its new mark and starts a drag.
            if (cellInfo.cell == null) {
                if (!workspace.isOnEditMode()) {
                    workspace.setDrawerMode(false);
                    workspace.performHapticFeedback(
                            HapticFeedbackConstants.LONG_PRESS, 1);
                    ((Workspace) workspace).enterEditMode();
                    if (dragController != null) {
                        dragController.onWorkspaceLongPressed();
                    }
                } else {
                    workspace.onEditModeLongPress();
                }
            } else {
                // 清除new标签
                NewInstalledAppTracker.getInstance().clearNewMarkOnView(
                        cellInfo.cell);
                workspace.performHapticFeedback(
                        HapticFeedbackConstants.LONG_PRESS, 1);
                workspace.startDrag(cellInfo);
            }
        }
        return true;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        // Either menu opens only when no folder is open, edit mode and the preview are off and
        // navigation is hidden. The drawer state picks between the launcher menu and the drawer
        // menu.
        boolean menuOpen = ((!hasPendingBackAction())
                && !workspace.isOnEditMode()
                && !previewController.isPreviewShown() && !workspaceLayer
                .isNavigationVisible());
        if (menuOpen && !isCustomizeEnabled()) {
            getFolderMenu().show();
            EventLogger.logEvent(this,
                    14010302, "");
        } else if (menuOpen && isCustomizeEnabled()) {
            ((DrawerMainView) drawerView).showMenu();
            EventLogger.logEvent(this,
                    14010304, "");
        }

        // Returning false keeps the framework options panel from showing, so only the launcher's
        // own menus appear.
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A null intent is ignored before the superclass sees it.
        if (intent == null) {
            return;
        }
        super.onNewIntent(intent);

        // The lock screen takes priority: with both private-zone flags on, it is started and the
        // rest of the intent is not processed.
        SharedPreferences lockSp = getSharedPreferences("private_zone_config", Context.MODE_PRIVATE);
        if (lockSp
                .getBoolean("key_is_lock_screen_show", false)
                && lockSp.getBoolean(
                "settings_enable_pwd_validate", false)) {
            Intent lockIntent = new Intent();
            lockIntent.setClassName(this,
                    "com.nd.hilauncherdev.privatezone.LockScreenActivity");
            IntentUtils.startActivitySafely(this, lockIntent);
        } else {
            String exitFlag = intent.getStringExtra("exit");
            // A non-empty "exit" extra cancels notifications, finishes the activity and kills the
            // process.
            if (!StringUtils.isEmpty(exitFlag)) {
                ((NotificationManager) getSystemService(
                        NOTIFICATION_SERVICE)).cancelAll();
                finish();
                android.os.Process.killProcess(android.os.Process
                        .myPid());
            } else {
                ThemeIntentHandler.handle(this, intent);

                // The intent delivered when the launcher is already open.
                String action = intent.getAction();
                // On a Home intent, panels are closed, an open folder in panel mode 2 is closed
                // without animation, and the soft keyboard is hidden.
                if (Intent.ACTION_MAIN.equals(action)) {
                    // also will cancel mWaitingForResult.
                    closeAllPanelsSafely();

                    if (folderPanel != null && folderPanel.isFolderOpened()
                            && folderPanel.getMode() == 2) {
                        folderPanel.closeFolder(false);
                    }

                    // 隐藏软键盘
                    View v = getWindow().peekDecorView();
                    if (v != null && v.getWindowToken() != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(
                                INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Finger effects pause, any drag is cancelled, and edit mode is closed. The local theme
        // plugin is stopped and dropped, and onResume recreates it.
        fingerEffect.pause();
        dragController.cancelDrag();
        if (DataModelUtils.isSceneMode() && editView != null) {
            editView.onLauncherPause();
        }

        closeEditMode();

        if (localThemePlugin != null) {
            localThemePlugin.stop();
            localThemePlugin = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        fingerEffect.resume();
        // Fullscreen is reapplied on each resume, then the deferred dockbar text change is applied
        // and the local theme plugin refreshed.
        StatusBarUtil.setFullscreen(this, true);

        if (dockbarTextPending) {
            relayoutDockbar();
            dockbarTextPending = false;
        }
        updateLocalThemePlugin();
    }

    /**
     * 在桌面直接按搜索。
     */
    @Override
    public boolean onSearchRequested() {
        startSearch(null, false, null, true);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The observers are registered with LauncherObserverRegistry on every onStart.
        LauncherObserverRegistry.getInstance().register(WallpaperHelper.getInstance());
        LauncherObserverRegistry.getInstance().register(UsageStatistics.getInstance());
        LauncherObserverRegistry.getInstance().register(NavigationLoader.getInstance());
        LauncherObserverRegistry.getInstance().register(AppStoreTracker.getInstance());
        LauncherObserverRegistry.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // getAppMenu and getFolderMenu create the menus if absent, so dismiss may build a menu
            // first. On any exception both references are dropped so they are rebuilt on next use.
            getAppMenu().dismiss();
            getFolderMenu().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            if (appMenu != null) {
                appMenu = null;
            }
            if (folderMenu != null) {
                folderMenu = null;
            }
        }
        BuffSimManager.unregister(this);


    }

    public void setClickView(View view) {
        this.clickedView = view;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // A request code of zero or more sets the ready flag that onLongClick checks; a null
        // intent is not started.
        if (requestCode >= 0) {
            setReady(true);
        }
        if (intent != null) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery,
                            Bundle appSearchData, boolean globalSearch) {

        // The drawer is closed first. With no initial query, text typed on the launcher becomes
        // the query and the buffer is cleared. A missing bundle is replaced by one marking the
        // search as a launcher search.
        closeDrawer(true);
        if (initialQuery == null) {
            // Use any text typed in the launcher as the initial query
            initialQuery = getInputText();
            clearInputText();
        }
        if (appSearchData == null) {
            appSearchData = new Bundle();
            appSearchData
                    .putString("search", "launcher-search");
        }
        final SearchManager searchManager = (SearchManager) getSystemService(
                Context.SEARCH_SERVICE);
        searchManager.startSearch(initialQuery,
                selectInitialQuery, getComponentName(),
                appSearchData, globalSearch);
    }

}
