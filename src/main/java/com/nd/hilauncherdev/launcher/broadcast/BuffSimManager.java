package com.nd.hilauncherdev.launcher.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nd.hilauncherdev.launcher.BaseLauncher;

/**
 * Keeps the last SIM state the system reported while the launcher is shown, and redraws the dock,
 * whose phone and message items depend on it.
 */
public class BuffSimManager implements IntentHandler {

    public static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

    private static final BuffSimManager INSTANCE = new BuffSimManager();

    private BaseLauncher launcher;

    private String simState;

    private boolean registered;

    /** Starts hearing SIM state changes for the launcher. */
    public static void register(BaseLauncher launcher) {
        INSTANCE.launcher = launcher;
        if (!INSTANCE.registered) {
            INSTANCE.registered = true;
            LauncherBroadcastReceiverManager.getInstance().register(INSTANCE,
                    new IntentFilter(ACTION_SIM_STATE_CHANGED));
        }
    }

    /** Stops hearing SIM state changes. */
    public static void unregister(BaseLauncher launcher) {
        if (INSTANCE.registered) {
            INSTANCE.registered = false;
            LauncherBroadcastReceiverManager.getInstance().unregister(INSTANCE);
        }
        INSTANCE.launcher = null;
    }

    /** The last SIM state heard ("ABSENT", "READY", ...), or null. */
    public static String getSimState() {
        return INSTANCE.simState;
    }

    @Override
    public void handleIntent(Context context, Intent intent) {
        simState = intent.getStringExtra("ss");
        if (launcher != null && launcher.getDockbar() != null) {
            launcher.getDockbar().invalidate();
        }
    }
}
