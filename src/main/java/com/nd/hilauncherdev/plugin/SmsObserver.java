package com.nd.hilauncherdev.plugin;

import android.content.Context;
import android.database.ContentObserver;

import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.Launcher;

/**
 * Watches the message conversations and tells the messaging icon how many messages are unread.
 */
public class SmsObserver extends ContentObserver {

    private final Context context;

    public SmsObserver(Launcher launcher) {
        super(launcher.uiHandler);
        this.context = launcher.getApplicationContext();
    }

    @Override
    public void onChange(boolean selfChange) {
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                PluginHintHelper.sendHint(context, PluginHintHelper.TYPE_SMS,
                        PluginHintHelper.getUnreadSmsCount(context));
            }
        });
    }
}
