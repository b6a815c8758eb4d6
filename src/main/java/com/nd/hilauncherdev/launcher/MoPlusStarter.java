/*
 * Runnable that starts the MoPlus service with the launcher's application context, so the start
 * can be posted and run later.
 */
package com.nd.hilauncherdev.launcher;

import com.baidu.android.moplus.MoPlusConstants;

class MoPlusStarter implements Runnable {

    final Launcher launcher;

    MoPlusStarter(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        MoPlusConstants.startService(launcher.getApplicationContext());
    }
}
