/*
 * When the animation ends, this allocates an app widget id and tries to bind it to the widget's
 * provider without a prompt, calling bindAppWidgetIdIfAllowed through reflection. Depending on the
 * result, it starts the widget's configure activity, reports a successful pick to
 * LauncherResultHandler directly, or starts the system bind activity, and logs the same event on
 * each path. Except on the configure path, it then leaves edit mode, changes the screen, restores
 * interaction and removes the dragged view.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.animation.Animation;

import com.nd.hilauncherdev.drawer.widget.DrawerWidgetInfo;
import com.nd.hilauncherdev.kitset.analytics.EventLogger;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.kitset.util.ReflectUtil;
import com.nd.hilauncherdev.launcher.LauncherResultHandler;

import java.lang.reflect.Method;

class WidgetBindAnimationListener extends BaseAnimationListener {

    final LauncherEditView editView;

    private final DrawerWidgetInfo widgetItem;
    WidgetBindAnimationListener(LauncherEditView baseEditView, LauncherEditView editView, DrawerWidgetInfo widgetItem) {
        super(baseEditView);
        this.editView = editView;
        this.widgetItem = widgetItem;
    }

    public void onAnimationEnd(Animation animation) {
        // super clears the launcher's ready flag before binding starts.
        super.onAnimationEnd(animation);
        int appWidgetId = editView.launcher.getWidgetHost().allocateAppWidgetId();
        // The id is stored on the launcher as pendingAppWidgetId before any activity is started.
        editView.launcher.pendingAppWidgetId = appWidgetId;
        try {
            ComponentName provider = new ComponentName(widgetItem.getPackageName(), widgetItem.getClassName());
            Method bindMethod = AppWidgetManager.class.getMethod("bindAppWidgetIdIfAllowed", new Class[] {
                Integer.TYPE, android.content.ComponentName.class
            });
            Object bound = ReflectUtil.invokeMethod(bindMethod, editView.launcher.getAppWidgetManager(), new Object[] {
                Integer.valueOf(appWidgetId), provider
            });
            // A null result leaves the id allocated, starts no activity and falls through to the
            // cleanup below.
            if (bound != null) {
                if (((Boolean)bound).booleanValue()) {
                    if (widgetItem.getComponent() != null) {
                        Intent configureIntent = new Intent("android.appwidget.action.APPWIDGET_CONFIGURE");
                        configureIntent.setComponent(widgetItem.getComponent());
                        configureIntent.putExtra("appWidgetId", appWidgetId);
                        IntentUtils.startActivityForResultSafely(editView.launcher, configureIntent, 5);
                        // The configure path returns early and skips closing edit mode;
                        // interaction is restored after a one-second delay instead.
                        editView.postSetInteractive(true, 1000L);
                        editView.launcher.dragLayer.removeView(getView());
                        EventLogger.logEvent(editView.mContext, 14011202, widgetItem.getTitle());
                        return;
                    }
                    // Without a configure activity, the result is delivered in-process as a
                    // successful pick.
                    Intent pickIntent = new Intent("android.appwidget.action.APPWIDGET_PICK");
                    pickIntent.putExtra("appWidgetId", appWidgetId);
                    LauncherResultHandler.onActivityResult(5, Activity.RESULT_OK, pickIntent, editView.launcher);
                    EventLogger.logEvent(editView.mContext, 14011202, widgetItem.getTitle());
                } else {
                    Intent bindIntent = new Intent("android.appwidget.action.APPWIDGET_BIND");
                    bindIntent.putExtra("appWidgetId", appWidgetId);
                    bindIntent.putExtra("appWidgetProvider", provider);
                    IntentUtils.startActivityForResultSafely(editView.launcher, bindIntent, 14);
                    EventLogger.logEvent(editView.mContext, 14011202, widgetItem.getTitle());
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        editView.launcher.closeEditMode();
        editView.launcher.setCurrentScreen(500);
        editView.setInteractive(true);
        editView.launcher.dragLayer.removeView(getView());
    }
}
