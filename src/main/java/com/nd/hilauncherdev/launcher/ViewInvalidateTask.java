/*
 * Launcher task that dims each item view in the folder data except the drag view and asks each of
 * them to redraw; SlideEndRunnable later clears the dim state of the dragged item's original view.
 */
package com.nd.hilauncherdev.launcher;

import android.view.View;

import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.folder.view.FolderBoxedViewGroup;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggerSlidingItem;
import com.nd.hilauncherdev.launcher.task.LauncherTask;
import com.nd.hilauncherdev.launcher.task.TaskParams;

import java.util.Iterator;

/**
 * 刷新folder中除 dragView 以外的view
 */
class ViewInvalidateTask extends LauncherTask {
    final FolderData folderData;

    ViewInvalidateTask(FolderData folderData, TaskParams params) {
        super(params);
        this.folderData = folderData;
    }

    @Override
    public void run() {
        DraggerSlidingItem item;
        // The base task runs first; a null item list leaves all views unchanged.
        super.run();
        if (this.folderData.items != null) {
            Iterator iterator = this.folderData.items.iterator();
            while (iterator.hasNext()) {
                item = (DraggerSlidingItem) iterator.next();
                View view = item.getView();
                // Views of other types are still redrawn but not dimmed; items with no view are
                // skipped.
                if (view != null && view != this.folderData.dragView) {
                    if (view instanceof AppDrawerIconMaskTextView) {
                        ((AppDrawerIconMaskTextView) view).setDimmed(true);
                    } else if (view instanceof FolderBoxedViewGroup) {
                        ((FolderBoxedViewGroup) view).setDimmed(true);
                    }
                    view.postInvalidate();
                }
            }
        }
    }
}
