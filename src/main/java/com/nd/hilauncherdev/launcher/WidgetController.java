package com.nd.hilauncherdev.launcher;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.shortcut.LauncherAppWidgetInfo;

/**
 * Acts on a widget of the home screen: opens the settings screen its provider gives.
 */
public class WidgetController {

    private final BaseLauncher launcher;

    public WidgetController(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    /** Opens the configure activity of the widget the view shows, when it has one. */
    public void handleItemView(View view) {
        if (view == null || !(view.getTag() instanceof LauncherAppWidgetInfo)) {
            return;
        }
        int appWidgetId = ((LauncherAppWidgetInfo) view.getTag()).appWidgetId;
        AppWidgetProviderInfo info = appWidgetId == -1 ? null
                : launcher.getAppWidgetManager().getAppWidgetInfo(appWidgetId);
        if (info != null && info.configure != null) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
            intent.setComponent(info.configure);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            IntentUtils.startActivitySafely(launcher, intent);
        }
    }
}
