package com.nd.hilauncherdev.launcher.edit;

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

/**
 * When the drop animation ends, allocates a widget id and binds it, either directly or through the
 * system bind permission screen.
 */
class WidgetBindAnimationListener extends BaseAnimationListener {

    final LauncherEditView editView;

    private final DrawerWidgetInfo widgetItem;
    WidgetBindAnimationListener(LauncherEditView editview, LauncherEditView launcheredit, DrawerWidgetInfo drawerwidgetinfo) {
        super(editview);
        editView = launcheredit;
        widgetItem = drawerwidgetinfo;
    }

    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // Every path below uses this one id; it is also stored on the launcher.
        int i = editView.launcher.getWidgetHost().allocateAppWidgetId();
        editView.launcher.savedRequestCode = i;
        try {
            ComponentName componentname = new ComponentName(widgetItem.getPackageName(), widgetItem.getClassName());
            // bindAppWidgetIdIfAllowed is looked up by reflection. Where it is absent, getMethod
            // throws and execution falls through to the cleanup after the catch.
            Method method1 = AppWidgetManager.class.getMethod("bindAppWidgetIdIfAllowed", new Class[] {
                Integer.TYPE, android.content.ComponentName.class
            });
            Object obj = ReflectUtil.invokeMethod(method1, editView.launcher.getAppWidgetManager(), new Object[] {
                Integer.valueOf(i), componentname
            });
            // A null result skips every branch and goes straight to the cleanup below.
            if (obj != null) {
                if (((Boolean)obj).booleanValue()) {
                    // A widget with a configure activity launches it under request code 5 and
                    // returns early, skipping the shared cleanup.
                    if (widgetItem.getComponent() != null) {
                        Intent intent1 = new Intent("android.appwidget.action.APPWIDGET_CONFIGURE");
                        intent1.setComponent(widgetItem.getComponent());
                        intent1.putExtra("appWidgetId", i);
                        IntentUtils.startActivityForResultSafely(editView.launcher, intent1, 5);
                        editView.postSetInteractive(true, 1000L);
                        editView.launcher.dragLayer.removeView(getView());
                        EventLogger.logEvent(editView.mContext, 14011202, widgetItem.getTitle());
                        return;
                    }
                    // Without a configure activity, the result is delivered in-process as a
                    // successful pick with RESULT_OK (-1).
                    Intent intent2 = new Intent("android.appwidget.action.APPWIDGET_PICK");
                    intent2.putExtra("appWidgetId", i);
                    LauncherResultHandler.onActivityResult(5, -1, intent2, editView.launcher);
                    EventLogger.logEvent(editView.mContext, 14011202, widgetItem.getTitle());
                } else {
                    // If binding is not allowed, the user is asked to grant it, and the result
                    // returns under request code 14.
                    Intent intent3 = new Intent("android.appwidget.action.APPWIDGET_BIND");
                    intent3.putExtra("appWidgetId", i);
                    intent3.putExtra("appWidgetProvider", componentname);
                    IntentUtils.startActivityForResultSafely(editView.launcher, intent3, 14);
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
