/*
 * Deletes each path through AssetCopier.delete, then sends what=1 to the activity's handler, the
 * code ToastHandler answers with its done toast; non-String elements fail the cast.
 */
package com.nd.hilauncherdev.datamodel;

import com.nd.hilauncherdev.kitset.util.AssetCopier;

import java.util.List;

class DeleteFilesTask implements Runnable {
    final ClearConfirmListener listener;
    private final List files;

    DeleteFilesTask(ClearConfirmListener listener, List list) {
        this.listener = listener;
        files = list;
    }

    public void run() {
        for (String path : (List<String>) files) {
            AssetCopier.delete(path);
        }

        listener.activity.handler.sendEmptyMessage(1);
    }
}
