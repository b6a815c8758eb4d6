/*
 * Chooses the icon behavior for a launcher item. Shortcuts are dispatched by item type first, then
 * by checks in ItemActions and other helpers. The first matching branch wins, so order matters
 * when an item could pass several checks. Live folder items get LiveFolderIconProvider. Null and
 * anything unmatched fall to the parent factory. Most returned providers are shared instances, but
 * MarketUpdateIconProvider, HintTypeBehavior, BaseIconBehavior and ThemeIconBehavior are created
 * anew on each call.
 */
package com.nd.hilauncherdev.app.specialicon;

import android.content.Context;

import com.nd.hilauncherdev.app.CalendarBatteryWidget;
import com.nd.hilauncherdev.app.icon.action.ItemActions;
import com.nd.hilauncherdev.app.icon.loader.BatteryIconProvider;
import com.nd.hilauncherdev.app.icon.loader.ComponentIconProvider;
import com.nd.hilauncherdev.app.icon.loader.DataConnectionIconProvider;
import com.nd.hilauncherdev.app.icon.loader.IconLoader;
import com.nd.hilauncherdev.app.icon.loader.LiveFolderIconProvider;
import com.nd.hilauncherdev.app.icon.loader.MarketUpdateIconProvider;
import com.nd.hilauncherdev.app.icon.loader.OverlayIconProvider;
import com.nd.hilauncherdev.app.icon.loader.PackageInstallIconProvider;
import com.nd.hilauncherdev.app.icon.loader.RingerModeIconProvider;
import com.nd.hilauncherdev.app.icon.loader.ShortcutIconProvider;
import com.nd.hilauncherdev.app.icon.loader.TrayExpandIconProvider;
import com.nd.hilauncherdev.launcher.IconItemInfo;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.loader.HintTypeBehavior;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.loader.ThemeIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.ui.factory.IconBehaviorFactory;
import com.nd.hilauncherdev.myphone.manager.MyPhoneManager;
import com.nd.hilauncherdev.theme.icon.ThemeIconResolver;

public class SpecialIconFactory extends IconBehaviorFactory {
        @Override
        public BaseIconBehavior createBehavior(Object object) {
            // Only the recommended-package check below takes this context.
            Context context = LauncherState.getContext();
            if (object != null) {
                if (object instanceof ShortcutInfo) {
                    ShortcutInfo shortcutInfo = (ShortcutInfo) object;
                    // Type 2015 items are tested in order: ringer mode, data connection, news,
                    // one-key, app store. Anything else gets the generic shortcut provider, so
                    // type 2015 never reaches the recommended or tracked checks below.
                    if (2015 == shortcutInfo.itemType)
                    {
                        if (ItemActions.isRingModeTriAction(shortcutInfo)) {
                            return RingerModeIconProvider.getInstance();
                        } else if (ItemActions.isDataConnAction(shortcutInfo)) {
                            return DataConnectionIconProvider.getInstance();
                        } else if (ItemActions.isDailyFreshNews(shortcutInfo)) {
                            return OverlayIconProvider.getInstance();
                        } else if (ItemActions.isOneKeyAction(shortcutInfo)) {
                            return IconLoader.getInstance();
                        } else if (ItemActions.isAppStore(shortcutInfo)) {
                            // A new instance per call, since this provider has no getInstance.
                            return new MarketUpdateIconProvider();
                        } else {
                            return ShortcutIconProvider.getInstance();
                        }
                    } else if (2012 == shortcutInfo.itemType) {
                        // Type 2012 splits into battery and plain component providers.
                        if (MyPhoneManager.isBatteryShortcut(shortcutInfo)) {
                            return BatteryIconProvider.getInstance();
                        } else {
                            return ComponentIconProvider.getInstance();
                        }
                    } else if (1 == shortcutInfo.itemType) {
                        // 主题
                        if (ItemActions.isThemeIntentValid(shortcutInfo)) {
                            // The theme package name is resolved from the intent and passed to
                            // HintTypeBehavior. Type 1 items that fail the check get a plain
                            // BaseIconBehavior rather than the parent factory's choice.
                            String pkgName = ThemeIconResolver.getInstance().getPackageName(shortcutInfo.intent);
                            return new HintTypeBehavior(pkgName);
                        } else {
                            return new BaseIconBehavior();
                        }
                    } else if (2026 == shortcutInfo.itemType) {
                        return TrayExpandIconProvider.getInstance();
                    } else if (ItemActions.isRecommendedPackage(context, shortcutInfo)) {
                        return PackageInstallIconProvider.getInstance();
                    } else if (CalendarBatteryWidget.getInstance().isTrackedItem(shortcutInfo)) {
                        // A tracked item gets a fresh ThemeIconBehavior. A shortcut failing both
                        // checks drops to the parent factory.
                        return new ThemeIconBehavior();
                    }
                } else if (object instanceof IconItemInfo) {
                    return LiveFolderIconProvider.getInstance();
                }
            }
            // Reached for null, for objects that are neither ShortcutInfo nor IconItemInfo, and
            // for shortcuts matching no branch.
            return super.createBehavior(object);
        }
}
