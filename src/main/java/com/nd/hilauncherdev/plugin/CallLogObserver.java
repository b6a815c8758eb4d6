package com.nd.hilauncherdev.plugin;

import android.content.Context;
import android.database.ContentObserver;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.Launcher;

/**
 * Watches the call log and tells the phone icon how many missed calls are unseen.
 */
public class CallLogObserver extends ContentObserver {

    private final Context context;

    public CallLogObserver(Launcher launcher) {
        super(launcher.uiHandler);
        this.context = launcher.getApplicationContext();
    }

    @Override
    public void onChange(boolean selfChange) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                PluginHintHelper.sendHint(context, PluginHintHelper.TYPE_PHONE,
                        PluginHintHelper.getHintCount(context));
            }
        });
    }
}
