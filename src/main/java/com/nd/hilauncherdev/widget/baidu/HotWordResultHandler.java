package com.nd.hilauncherdev.widget.baidu;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.os.Handler;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.LauncherState;

import java.util.List;

/**
 * The provider's results on the UI thread: 1 the intervals {hot-word seconds, update seconds}
 * start a hot-word fetch (and the update checks when asked for); 0 the fetched words refresh the
 * bars on the home screen and the intervals are read again after the hot-word interval; 2 an
 * update check is done, the next one comes after the update interval.
 */
class HotWordResultHandler extends Handler {

    final HotWordProvider provider;

    HotWordResultHandler(HotWordProvider provider) {
        super(Looper.getMainLooper());
        this.provider = provider;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                List words = (List) msg.obj;
                if (words != null && !words.isEmpty()) {
                    Activity launcher = LauncherState.getLauncher();
                    if (launcher instanceof Launcher && ((Launcher) launcher).workspace != null) {
                        ((Launcher) launcher).getWorkspace2().refreshMarquee();
                    }
                }
                provider.workerHandler.removeCallbacks(provider.intervalTask);
                provider.workerHandler.postDelayed(provider.intervalTask, provider.hotWordDelay);
                break;
            case 1:
                int[] params = (int[]) msg.obj;
                provider.hotWordDelay = (params[0] > 0 ? params[0] : 43200) * 1000L;
                provider.updateDelay = params.length > 1 && params[1] > 0 ? params[1] * 1000L : 0;
                provider.workerHandler.post(provider.hotWordTask);
                if (provider.updateDelay > 0 && !provider.updateScheduled) {
                    provider.updateScheduled = true;
                    provider.workerHandler.post(provider.updateTask);
                }
                break;
            case 2:
                if (provider.updateDelay > 0) {
                    provider.workerHandler.postDelayed(provider.updateTask, provider.updateDelay);
                } else {
                    provider.updateScheduled = false;
                }
                break;
        }
    }
}
