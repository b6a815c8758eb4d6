package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window setup for full-screen pages such as the guide.
 */
public class ActivityUtil {

    /**
     * Hides the title and the status bar; call before setContentView.
     */
    public static void setup(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
