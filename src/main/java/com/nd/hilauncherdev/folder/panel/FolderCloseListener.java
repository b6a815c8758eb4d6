/*
 * Finishes the zoom-style close once its animation ends. It writes the folder state back through
 * the content view, hides the root and clears the mask background that the open listener set.
 * Unless the folder icon is a mask icon, it then starts the icon's own close animation. It reads
 * package-private fields of its FolderZoomController owner.
 */
package com.nd.hilauncherdev.folder.panel;

import com.nd.android.pandahome2.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;

class FolderCloseListener implements AnimationListener {

    final FolderZoomController owner;

    FolderCloseListener(FolderZoomController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.host.getContentView() != null) {
            owner.host.getContentView().updateFolder(owner.host.getFolderInfo(), owner.host.dragging);
        }

        if (owner.contentRoot != null) {
            owner.contentRoot.setVisibility(View.GONE);
            owner.contentRoot.findViewById(R.id.folder_container).setBackgroundDrawable(null);
        }

        // Assumes a non-mask icon is a FolderIconTextView, as animateFolder does.
        if (!owner.folderView.isMaskIcon(owner.folderView.getCurrentFolder())) {
            ((FolderIconTextView) owner.host.container).startCloseAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
