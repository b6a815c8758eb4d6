package com.nd.hilauncherdev.kitset;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Tracks which activity of the app is in the foreground, so that the launcher can tell whether
 * it is the one the user sees.
 */
public class ViewStateUtil {

    private static boolean registered;
    private static WeakReference<Activity> resumed = new WeakReference<Activity>(null);

    /** Starts tracking; called once from the launcher's onCreate, before it is resumed. */
    public static synchronized void init(Activity launcher) {
        Application app = launcher.getApplication();
        if (registered || app == null) {
            return;
        }
        registered = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                resumed = new WeakReference<Activity>(activity);
            }

            public void onActivityPaused(Activity activity) {
                if (resumed.get() == activity) {
                    resumed = new WeakReference<Activity>(null);
                }
            }

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** True while the launcher is resumed and not finishing. */
    public static boolean isLauncherVisible(Activity launcher) {
        return launcher != null && resumed.get() == launcher && !launcher.isFinishing();
    }
}
