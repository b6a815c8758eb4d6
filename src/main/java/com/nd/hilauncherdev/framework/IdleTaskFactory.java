package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.os.MessageQueue;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

import java.util.List;

/**
 * Builds tasks that prepare a list of items on a worker thread and then let the caller's thread
 * finish the work when it is idle.
 */
public class IdleTaskFactory {

    /**
     * A task that loads the icons of the first limit items still without one (all of them when
     * limit is negative) into the items, then adds the handler to the queue.
     */
    public static Runnable create(final int limit, final Context context, final MessageQueue queue,
                                  final List items, final MessageQueue.IdleHandler handler) {
        return new Runnable() {
            @Override
            public void run() {
                int loaded = 0;
                if (items != null) {
                    for (Object item : items) {
                        if (limit >= 0 && loaded >= limit) {
                            break;
                        }
                        if (item instanceof ShortcutInfo) {
                            ShortcutInfo info = (ShortcutInfo) item;
                            if (info.icon == null && info.intent != null) {
                                info.icon = DataModelUtils.getIconCache().getIconForIntent(info.intent);
                                loaded++;
                            }
                        }
                    }
                }
                queue.addIdleHandler(handler);
            }
        };
    }
}
