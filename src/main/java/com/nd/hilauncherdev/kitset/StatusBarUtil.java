/*
 * Controls the status bar from launcher code. It toggles a window flag that forces the status bar
 * to stay shown, and opens the notification panel through reflection on the StatusBarManager
 * class. Both methods consult the launcher's status-bar switch setting and print, rather than
 * rethrow, the errors they catch.
 */
package com.nd.hilauncherdev.kitset;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.SystemUtil;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;

import java.lang.reflect.Method;

public class StatusBarUtil {

    public static void setFullscreen(Activity activity, boolean fullscreen) {
        final Window window = activity.getWindow();
        try {
            if (!fullscreen) {
                // Passing false always clears the force-not-fullscreen flag. Passing true adds it
                // only when the status-bar switch is on, and otherwise leaves the window flags
                // unchanged.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            } else if (LauncherSettings.getInstance().isStatusBarSwitch()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    public static void expandStatusBar(Context context) {
        try {
            // With the switch off on a restricted ROM, shows a hint toast instead of trying to
            // expand the panel.
            if (!LauncherSettings.getInstance().isStatusBarSwitch() && SystemUtil.isRestrictedRom()) {
                Toast.makeText(context,
                        R.string.main_dock_notification_disable_hint,
                        Toast.LENGTH_SHORT).show();
            } else {
                // The service is fetched by its string name and the manager class is loaded by
                // name, because StatusBarManager is not part of the public SDK.
                Object service = context.getSystemService("statusbar");
                Class<?> statusbarManager = Class
                        .forName("android.app.StatusBarManager");
                Method expand;
                // Below API 17 the panel is opened by expand(); from 17 onward the method is
                // expandNotificationsPanel().
                if (Build.VERSION.SDK_INT < 17) {
                    expand = statusbarManager.getMethod("expand");
                } else {
                    expand = statusbarManager
                            .getMethod("expandNotificationsPanel");
                }
                expand.invoke(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
