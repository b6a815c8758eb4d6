/*
 * Runnable that finishes a slide-back drop: it removes the floating view from its wrapper, shows
 * the original item again, reports the end of dragging to a drawer or folder parent and lifts the
 * dimming that ViewInvalidateTask applies; when tag is 1 and delay is set it also clears the
 * drop-target look on the wrapper's target view.
 */
package com.nd.hilauncherdev.launcher;

import com.nd.android.pandahome2.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.folder.view.FolderBoxedViewGroup;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingItemData;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;

/**
 * 动画结束后延时100毫秒执行
 * <p/>
 * 移除拖拽中的 view，恢复 lastView 的显示
 * <p/>
 * tag 为 1 且 delay 时，清除 targetView 的选中效果
 */
class SlideEndRunnable implements Runnable {
    final SlideAnimationListener listener;
    private final View view;
    private final ViewGroup wrapper;
    private final View lastView;
    private final ViewGroup lastParent;
    private final int tag;
    private final boolean delay;

    SlideEndRunnable(SlideAnimationListener slideAnimationListener, View view, ViewGroup wrapper, View lastView, ViewGroup lastParent, int tag, boolean delay) {
        this.listener = slideAnimationListener;
        this.view = view;
        this.wrapper = wrapper;
        this.lastView = lastView;
        this.lastParent = lastParent;
        this.tag = tag;
        this.delay = delay;
    }

    @Override
    public void run() {
        this.view.clearAnimation();
        this.wrapper.removeView(this.view);
        // lastView is made visible whatever its earlier state.
        this.lastView.setVisibility(View.VISIBLE);
        // The flag is reset before it is passed on, so setDragging here always receives false.
        this.listener.dragViewWrapper.dragging = false;
        if (this.lastParent instanceof DrawerSlidingView) {
            ((DrawerSlidingView) this.lastParent).setDragging(this.listener.dragViewWrapper.dragging);
        } else if (this.lastParent instanceof FolderSlidingView) {
            ((FolderSlidingView) this.lastParent).setDragging(this.listener.dragViewWrapper.dragging);
        }
        // Only these two item types carry a dim state; any other lastView type is left as it is.
        if (this.lastView instanceof AppDrawerIconMaskTextView) {
            ((AppDrawerIconMaskTextView) this.lastView).setDimmed(false);
            this.lastView.postInvalidate();
        } else if (this.lastView instanceof FolderBoxedViewGroup) {
            ((FolderBoxedViewGroup) this.lastView).setDimmed(false);
            this.lastView.postInvalidate();
        }
        if (this.tag == 1 && this.delay) {
            // For a plain icon, both the highlight and the dimming are turned off.
            if (this.listener.dragViewWrapper.targetView instanceof AppDrawerIconMaskTextView) {
                ((AppDrawerIconMaskTextView) this.listener.dragViewWrapper.targetView).setDrawHighlight(false);
                ((AppDrawerIconMaskTextView) this.listener.dragViewWrapper.targetView).setDimmed(false);
                this.listener.dragViewWrapper.targetView.postInvalidate();
            } else if (this.listener.dragViewWrapper.targetView instanceof FolderBoxedViewGroup) {
                ((FolderBoxedViewGroup) this.listener.dragViewWrapper.targetView).setDimmed(false);
                // A folder target must contain views with both ids, because the lookups are used
                // directly below.
                ImageView imageView = (ImageView) this.listener.dragViewWrapper.targetView.findViewById(R.id.app_icon_one);
                ImageView imageView2 = (ImageView) this.listener.dragViewWrapper.targetView.findViewById(R.id.app_icon_two);
                // The item data stored under app_items_data decides which icon slot is shown;
                // without it neither slot changes.
                CommonSlidingItemData itemData = (CommonSlidingItemData) this.listener.dragViewWrapper.targetView.getTag(R.id.app_items_data);
                if (itemData != null) {
                    boolean isRankOne;
                    // isRankOne is true only for a ShortcutInfo whose rank is 1; any other item
                    // type counts as not rank one.
                    if (itemData.itemInfo instanceof ShortcutInfo) {
                        isRankOne = ((ShortcutInfo) itemData.itemInfo).rank == 1;
                    } else {
                        isRankOne = false;
                    }
                    // For a rank-one item the first slot keeps its current visibility, otherwise
                    // it is shown; the second slot is hidden in both cases.
                    if (!isRankOne) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    imageView2.setVisibility(View.INVISIBLE);
                    this.lastView.postInvalidate();
                }
            }
        }
    }
}
