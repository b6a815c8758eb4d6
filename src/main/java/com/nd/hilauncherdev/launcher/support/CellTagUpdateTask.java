package com.nd.hilauncherdev.launcher.support;

import android.view.View;

import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;

class CellTagUpdateTask
        implements Runnable {

    private final View itemView;
    private final int x;
    private final int y;
    final CellAnimatorListener owner;

    CellTagUpdateTask(CellAnimatorListener cellAnimatorListener, View view, int x, int y) {
        owner = cellAnimatorListener;

        itemView = view;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        // The view's tag must be an ItemInfo. The screen is the workspace's current one, the cell from
        // the animation target, and then the position is written to the database.
        ItemInfo itemInfo = (ItemInfo) itemView.getTag();
        itemInfo.screen = owner.owner.launcher.getWorkspace().getCurrentScreen();
        itemInfo.cellX = x;
        itemInfo.cellY = y;
        BaseLauncherModel.updateItemPosition(LauncherState.getContext(), itemInfo);
    }
}
