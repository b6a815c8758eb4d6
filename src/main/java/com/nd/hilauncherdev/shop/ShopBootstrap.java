package com.nd.hilauncherdev.shop;

import android.app.Activity;
import android.content.Context;

/**
 * Start-up of the theme shop client: keeps the application context that the shop's helpers
 * (session, data loader, URLs) use.
 */
public class ShopBootstrap {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Initialises from a shop screen; the activity is where sign-in dialogs would show.
     */
    public static void init(Context context, Activity activity) {
        init(context);
    }

    public static Context getContext() {
        return appContext;
    }
}
