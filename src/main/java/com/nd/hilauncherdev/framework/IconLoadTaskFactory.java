package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.os.MessageQueue;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * Builds tasks that load an item's icon on a worker thread and hand back to the caller's thread.
 */
public class IconLoadTaskFactory {

    /**
     * A task that stores the item's icon from the icon cache in info.icon, then adds the callback
     * to the queue, which runs it when its thread is idle.
     */
    public static Runnable create(final Context context, final MessageQueue queue, final ShortcutInfo info,
                                  final MessageQueue.IdleHandler callback) {
        return new Runnable() {
            @Override
            public void run() {
                if (info.intent != null) {
                    info.icon = DataModelUtils.getIconCache().getIconForIntent(info.intent);
                }
                queue.addIdleHandler(callback);
            }
        };
    }
}
