package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.theme.manager.ThemeManager;

class ThemeRefreshTask implements Runnable {

    final ThemeRefreshReceiver receiver;

    ThemeRefreshTask(ThemeRefreshReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        String theme = ThemeManager.getCurrentTheme(receiver.launcherReceivers.launcher);

        ThemeManager.applyTheme(receiver.launcherReceivers.launcher, theme);

    }

}
