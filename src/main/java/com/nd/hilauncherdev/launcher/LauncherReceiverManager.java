/*
 * Owns the launcher's in-process intent handlers and registers them with the shared
 * LauncherBroadcastReceiverManager singleton. Every handler except the double-twelve one is built
 * with this manager, and through it reaches the launcher, the broadcast manager and the
 * package-visible download and network fields. registerReceivers registers them all and
 * unregisterReceivers removes them. The recommend, download-state and network handlers are created
 * only while their field is null, and DownloadStateReceiver can unregister the download and
 * network handlers itself and clear downloadStateReceiver.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.nd.hilauncherdev.promo.DoubleTwelveReceiver;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.broadcast.IntentHandler;
import com.nd.hilauncherdev.launcher.broadcast.LauncherBroadcastReceiverManager;

/**
 * 管理Launcher启动的广播接收器
 */
public class LauncherReceiverManager {
    /**
     * app名字字体接收器
     */
    private AppNameFontReceiver appNameReceiver;

    private IntentHandler flashToggleReceiver;

    // 刷新Launcher界面接收器
    private RefreshUIReceiver refreshUIReceiver;

    boolean enabled = true;

    boolean paused = false;

    /**
     * Package-visible so that handlers reach the launcher through this manager. It may be null,
     * which AppFilterReceiver checks before use.
     */
    Launcher launcher;

    private ThemeRefreshReceiver themeRefreshReceiver;

    private DynamicIconRefreshReceiver dynamicIconReceiver;

    private MediaMountReceiver mediaReceiver;

    private BackupRestoreReceiver backupReceiver;

    private WallpaperChangedReceiver wallpaperChangedReceiver;

    private WallpaperEditReceiver wallpaperEditReceiver;

    private IntentHandler screenOffReceiver;

    /**
     * Obtained once in the constructor; DownloadStateReceiver also uses it directly to unregister
     * handlers.
     */
    LauncherBroadcastReceiverManager broadcastManager;

    private SceneMenuDismissReceiver sceneMenuReceiver;

    private LocaleChangedReceiver localeReceiver;
    private DoubleTwelveReceiver iconCreateReceiver;

    private AppFilterReceiver filterReceiver;

    private UninstallWidgetsReceiver uninstallWidgetsReceiver;

    private FingerEffectReceiver fingerEffectReceiver;

    private RecommendAppReceiver recommendReceiver;
    /**
     * Package-visible and possibly null: DownloadStateReceiver clears it after unregistering
     * itself, which is why unregisterReceivers checks it.
     */
    DownloadStateReceiver downloadStateReceiver;

    /**
     * DownloadStateReceiver unregisters this handler without clearing the field, so
     * registerConnectivityReceiver keeps treating it as present.
     */
    NetworkChangeReceiver networkReceiver;

    /**
     * Nothing is registered here; handlers exist only after registerReceivers runs.
     */
    public LauncherReceiverManager(Launcher launcher) {
        this.launcher = launcher;
        this.broadcastManager = LauncherBroadcastReceiverManager.getInstance();
    }

    private void registerUninstallWidgetsReceiver() {
        // Not guarded: each call builds a new handler and overwrites the field, unlike the
        // null-guarded registrations of the recommendation handlers.
        uninstallWidgetsReceiver = new UninstallWidgetsReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nd.android.ilauncher.uninstall_widgets");
        broadcastManager.register(uninstallWidgetsReceiver, filter);
    }

    private void registerFingerEffectReceiver() {
        fingerEffectReceiver = new FingerEffectReceiver(this);
        IntentFilter fingerEffectFilter = new IntentFilter();
        fingerEffectFilter.addAction("nd.ilauncher.internal.theme.finger.effect.change");
        broadcastManager.register(fingerEffectReceiver, fingerEffectFilter);
    }

    private void registerAutoDownAppReceiver() {
        // The null guard keeps a second call from registering a duplicate recommend handler.
        if (recommendReceiver == null) {
            Log.e("registerAutoDownAppReceiver", "registerAutoDownAppReceiver");
            recommendReceiver = new RecommendAppReceiver(this);
            // The filter takes the single auto_down_app action, and RecommendAppReceiver starts a
            // download for every such broadcast.
            IntentFilter recommendFilter = new IntentFilter("com.nd.android.ilauncher.auto_down_app");
            broadcastManager.register(recommendReceiver, recommendFilter);
        }
    }

    private void registerDownloadStateReceiver() {
        // Because DownloadStateReceiver nulls this field after unregistering, a later call here
        // registers a fresh handler.
        if (downloadStateReceiver == null) {
            downloadStateReceiver = new DownloadStateReceiver(this);
            // DownloadStateReceiver matches download-state broadcasts to the stored recommended
            // URL.
            IntentFilter downloadFilter = new IntentFilter("com.nd.android.pandahome2_APK_DOWNLOAD_STATE");
            broadcastManager.register(downloadStateReceiver, downloadFilter);
        }
    }

    private void registerConnectivityReceiver() {
        // Same guard, but this field is never cleared, so this method registers the network
        // handler at most once per manager.
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver(this);
            IntentFilter conFilter = new IntentFilter();
            conFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            broadcastManager.register(networkReceiver, conFilter);
        }
    }

    private void registerScreenOffReceiver() {
        IntentFilter screenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // The handler object is created once and reused, but the register call below runs on every
        // invocation.
        if (screenOffReceiver == null) {
            screenOffReceiver = new ScreenOffReceiver(this);
        }
        broadcastManager.register(screenOffReceiver, screenOffFilter);
    }

    private void unregisterScreenOffReceiver() {
        // Exceptions from unregistering are caught and printed, so unregisterReceivers carries on
        // with the remaining handlers.
        try {
            if (screenOffReceiver != null) {
                broadcastManager.unregister(screenOffReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerWallpaperEditReceiver() {
        wallpaperEditReceiver = new WallpaperEditReceiver(this);
        IntentFilter wallpaperEditFilter = new IntentFilter("com.nd.android.pandahome.wallpaper_edit");
        broadcastManager.register(wallpaperEditReceiver, wallpaperEditFilter);
    }

    private void registerWallpaperChangedReceiver() {
        wallpaperChangedReceiver = new WallpaperChangedReceiver(this);
        IntentFilter wallpaperChangedFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        broadcastManager.register(wallpaperChangedReceiver, wallpaperChangedFilter);
    }

    private void registerMediaReceiver() {
        mediaReceiver = new MediaMountReceiver(this);
        IntentFilter mediaReceiverFilter = new IntentFilter();
        mediaReceiverFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaReceiverFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // Media mount broadcasts carry a file: URI, and a filter that lists actions but no scheme
        // would not match intents that have data.
        mediaReceiverFilter.addDataScheme("file");
        broadcastManager.register(mediaReceiver, mediaReceiverFilter);
    }

    private void registerThemeRefreshReceiver() {
        // 主题刷新广播接收器
        themeRefreshReceiver = new ThemeRefreshReceiver(this);
        IntentFilter dynamicIconFilter = new IntentFilter(HiBroadcastReceiver.THEME_CHANGED);
        broadcastManager.register(themeRefreshReceiver, dynamicIconFilter);
    }

    private void registerFlashToggleReceiver() {
        // 手电筒开关广播接收器
        flashToggleReceiver = new FlashToggleReceiver(this);
        IntentFilter flashToggleFilter = new IntentFilter(SystemToggleManager.TOGGLE_ON_OFF_FLASHLIGHT);
        broadcastManager.register(flashToggleReceiver, flashToggleFilter);
    }

    private void registerAppNameFontReceiver() {
        // 程序名修改接受器
        appNameReceiver = new AppNameFontReceiver(this);
        IntentFilter appNameFilter = new IntentFilter();
        appNameFilter.addAction("nd.panda.action.internal.ACTION_MODIFY_APP_NAME_FONT");
        // The follow-up refresh action shares this handler, which re-broadcasts a font change
        // under it.
        appNameFilter.addAction("nd.panda.action.internal.refresh.app.name");
        broadcastManager.register(appNameReceiver, appNameFilter);
    }

    private void registerRefreshUIReceiver() {
        // 刷新界面接收器
        refreshUIReceiver = new RefreshUIReceiver(this);
        IntentFilter refreshUIFilter = new IntentFilter("nd.pandahome.internal.launcher.refreshUI");
        broadcastManager.register(refreshUIReceiver, refreshUIFilter);
    }

    private void registerDynamicIconReceiver() {
        // 动态图标刷新广播接收器
        dynamicIconReceiver = new DynamicIconRefreshReceiver(this);
        IntentFilter dynamicIconFilter = new IntentFilter(Intent.ACTION_TIME_CHANGED);
        dynamicIconFilter.addAction(Intent.ACTION_DATE_CHANGED);
        // One handler takes time, date and battery changes and tells them apart by action.
        dynamicIconFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        broadcastManager.register(dynamicIconReceiver, dynamicIconFilter);
    }

    private void registerBackupReceiver() {
        backupReceiver = new BackupRestoreReceiver(this);
        IntentFilter backupFilter = new IntentFilter();
        backupFilter.addAction("action_myphone_mybackup_CALL_BACKUP");
        backupFilter.addAction("action_myphone_mybackup_CALL_RESTORE");
        broadcastManager.register(backupReceiver, backupFilter);
    }

    private void registerSceneMenuReceiver() {
        // Reuses an existing handler, as the screen-off registration does.
        if (sceneMenuReceiver == null) {
            sceneMenuReceiver = new SceneMenuDismissReceiver(this);
        }
        IntentFilter mFilter = new IntentFilter("com.nd.hilauncherdev.scene.top.menu.dismiss");
        broadcastManager.register(sceneMenuReceiver, mFilter);
    }

    private void registerFilterReceiver() {
        filterReceiver = new AppFilterReceiver(this);
        IntentFilter filterReceiverFilter = new IntentFilter("com.nd.android.ilauncher.myphone.apply.filter");
        broadcastManager.register(filterReceiver, filterReceiverFilter);
    }

    /**
     * 注册Launcher相关的所有接收器
     */
    public void registerReceivers() {
        registerAppNameFontReceiver();
        registerFlashToggleReceiver();
        registerRefreshUIReceiver();
        registerThemeRefreshReceiver();
        registerMediaReceiver();
        registerWallpaperEditReceiver();
        registerWallpaperChangedReceiver();
        registerDynamicIconReceiver();
        registerScreenOffReceiver();
        registerBackupReceiver();
        registerSceneMenuReceiver();
        registerLocaleReceiver();
        registerIconCreateReceiver();
        registerFilterReceiver();
        registerUninstallWidgetsReceiver();
        registerFingerEffectReceiver();

        // These three are built only when absent, while most earlier registrations build a new
        // handler on every call.
        registerAutoDownAppReceiver();
        registerDownloadStateReceiver();
        registerConnectivityReceiver();
    }

    /**
     * 取消注册所有接收器
     */
    public void unregisterReceivers() {
        // The earlier handlers are unregistered without a null check. The last three are skipped
        // when null, because their fields may never have been set or may have been cleared.
        broadcastManager.unregister(appNameReceiver);
        broadcastManager.unregister(refreshUIReceiver);
        broadcastManager.unregister(themeRefreshReceiver);
        broadcastManager.unregister(flashToggleReceiver);
        broadcastManager.unregister(mediaReceiver);
        broadcastManager.unregister(wallpaperEditReceiver);
        broadcastManager.unregister(wallpaperChangedReceiver);
        broadcastManager.unregister(dynamicIconReceiver);
        // Screen-off goes through a helper that catches exceptions.
        unregisterScreenOffReceiver();
        broadcastManager.unregister(backupReceiver);
        broadcastManager.unregister(sceneMenuReceiver);
        broadcastManager.unregister(localeReceiver);
        broadcastManager.unregister(iconCreateReceiver);
        broadcastManager.unregister(filterReceiver);
        broadcastManager.unregister(uninstallWidgetsReceiver);
        broadcastManager.unregister(fingerEffectReceiver);

        if (recommendReceiver != null) {
            broadcastManager.unregister(recommendReceiver);
        }
        if (downloadStateReceiver != null) {
            broadcastManager.unregister(downloadStateReceiver);
        }
        if (networkReceiver != null) {
            broadcastManager.unregister(networkReceiver);
        }
    }

    /**
     * 注册多语言切换接收器
     */
    public void registerLocaleReceiver() {
        // Public and not guarded: each call builds a new handler and overwrites localeReceiver,
        // and unregisterReceivers removes only the one in the field.
        localeReceiver = new LocaleChangedReceiver(this);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        broadcastManager.register(localeReceiver, mFilter);
    }

    /**
     * 注册应用图标创建接收器(双12活动)
     */
    public void registerIconCreateReceiver() {
        // Built without this manager, unlike the other handlers.
        iconCreateReceiver = new DoubleTwelveReceiver();
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("action_compaign_double_twelve_ICON_CREATE");
        broadcastManager.register(iconCreateReceiver, mFilter);
    }
}
