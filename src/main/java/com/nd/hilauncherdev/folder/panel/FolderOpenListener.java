/*
 * Brackets the zoom-style opening animation. On start it blocks clicks on the folder icon, sets
 * the owner's translucent black mask as the folder container background, and outside mode 1 hides
 * the drawer view. On end it restores icon clicks and shows the inner content and the lightbar
 * container.
 */
package com.nd.hilauncherdev.folder.panel;

import com.nd.android.pandahome2.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.launcher.Launcher;

class FolderOpenListener implements AnimationListener {

    final FolderZoomController owner;

    FolderOpenListener(FolderZoomController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (owner.host.container != null) {
            owner.host.container.setClickable(true);
        }

        // These two views are made visible here and in FolderZoomController.refreshLayout.
        owner.folderView.findViewById(R.id.folder_inner_view).setVisibility(View.VISIBLE);
        owner.folderView.findViewById(R.id.fav_lightbar_container).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (owner.host.container != null) {
            owner.host.container.setClickable(false);
        }

        owner.contentRoot.findViewById(R.id.folder_container).setBackgroundDrawable(owner.maskDrawable);

        // Outside mode 1, the launcher's drawer view is assumed to be a DrawerMainView.
        if (owner.host.mode != 1) {
            ((DrawerMainView) ((Launcher) owner.launcher).drawerView).setVisibility(View.INVISIBLE);
        }
    }
}
