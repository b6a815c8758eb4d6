package com.nd.hilauncherdev.plugin;

import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;

import com.nd.hilauncherdev.datamodel.DataPaths;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.theme.localtheme.LocalThemeManager;

import java.io.File;

/**
 * While the local theme setting is on, watches the theme folder: a theme moved (or made) there
 * becomes the pending local theme, and the launcher's handler is asked (message 0) to apply it.
 */
public class LocalThemePlugin {

    private final Context context;
    private final Handler handler;
    private FileObserver observer;

    public LocalThemePlugin(Launcher launcher, Handler handler) {
        this.context = launcher.getApplicationContext();
        this.handler = handler;
    }

    public synchronized void start() {
        if (observer != null) {
            return;
        }
        final File dir = new File(DataPaths.THEME_DIR);
        dir.mkdirs();
        observer = new FileObserver(dir.getPath(), FileObserver.MOVED_TO | FileObserver.CREATE) {
            @Override
            public void onEvent(int event, String path) {
                if (path != null && new File(dir, path).isDirectory()) {
                    context.getSharedPreferences("theme", Context.MODE_PRIVATE).edit()
                            .putString(LocalThemeManager.KEY_PENDING, path).commit();
                    handler.sendEmptyMessage(0);
                }
            }
        };
        observer.startWatching();
    }

    public synchronized void stop() {
        if (observer != null) {
            observer.stopWatching();
            observer = null;
        }
    }
}
