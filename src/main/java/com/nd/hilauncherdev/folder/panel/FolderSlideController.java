/*
 * Runs the full-screen folder style: the panel slides up from below its own height and back down,
 * inside the launcher's drag layer. The host controller supplies the folder, the content view and
 * the folder height. prepareLayout computes the height, tells the content view mode 1 and slides
 * the root in. playEntrance slides it out, then hides the root and has the content view write the
 * folder back. refreshLayout closes the folder once it has no items.
 */
package com.nd.hilauncherdev.folder.panel;

import com.nd.android.pandahome2.R;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;

import com.nd.hilauncherdev.folder.panel.base.FolderViewBase;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;

/**
 * Full-screen folder style: the panel slides up from the bottom of the screen and back down.
 */
public class FolderSlideController extends FolderViewBase {

    private static final int DURATION = 300;

    private final FolderController host;

    private FolderView folderView;

    public FolderSlideController(Launcher launcher, FolderController host) {
        super(launcher);
        this.host = host;
        // The base constructor leaves contentRoot null, so the lookup runs here. folderView is
        // only set in this branch.
        if (contentRoot == null) {
            contentRoot = dragLayer.findViewById(R.id.folder_switch_fullscreen_layout);
            folderView = (FolderView) contentRoot.findViewById(R.id.fav_folder_content);
        }
    }

    @Override
    public void prepareLayout() {
        host.computeFolderHeight();
        FolderContentView view = host.getContentView();
        if (view != null) {
            view.onModeChanged(1);
        }
        contentRoot.setVisibility(View.VISIBLE);
        // A from-Y of 1 relative to the view's own height starts it one full height below its
        // place and ends it in place.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        anim.setDuration(DURATION);
        contentRoot.startAnimation(anim);
    }

    @Override
    public void lockClicks(int n) {
        // The count n is not used; any call turns the content's clicks off.
        folderView.setClickable(false);
    }

    /** Slides the open panel down, then hides it and writes the folder back. */
    @Override
    public void playEntrance() {
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f);
        anim.setDuration(DURATION);
        anim.setAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentRoot.setVisibility(View.GONE);
                FolderContentView view = host.getContentView();
                if (view != null) {
                    // host.dragging is passed as the resort flag. With DrawerPanelView, true
                    // rewrites every item's container and screen even when they are unchanged.
                    view.updateFolder(host.getFolderInfo(), host.dragging);
                }
            }
        });
        contentRoot.startAnimation(anim);
    }

    @Override
    public void onHide() {
        // Stops a running slide and hides the root at once; unlike playEntrance, no write-back
        // happens here.
        contentRoot.clearAnimation();
        contentRoot.setVisibility(View.GONE);
    }

    @Override
    public View getRootView() {
        return contentRoot;
    }

    @Override
    public void refreshLayout() {
        FolderInfo folderInfo = host.getFolderInfo();
        // A folder with a count of zero or less is closed instead of laid out again; a null folder
        // still gets the relayout.
        if (folderInfo != null && folderInfo.getCount() <= 0) {
            host.closeFolder(true);
            return;
        }
        host.computeFolderHeight();
        folderView.relayout();
    }
}
