/*
 * Drives the zoom-style folder, in which a bubble grows from the folder icon into a vertically
 * centred panel and shrinks back. prepareLayout sizes the folder view from the host's computed
 * height, centres it and starts the open animation. playEntrance starts the close animation and,
 * for mask icons, a short pulse on the icon. animateFolder builds a FolderZoomAnimation from the
 * icon rect and the screen rect, keeping the item count, target height and the icon parent's top
 * between opening and closing.
 */
package com.nd.hilauncherdev.folder.panel;

import com.nd.android.pandahome2.R;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.folder.FolderZoomAnimation;
import com.nd.hilauncherdev.folder.panel.base.FolderViewBase;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.FolderIconTextView;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;

/**
 * 缩放样式的文件夹展开Controller
 *
 */
public class FolderZoomController extends FolderViewBase {

    private LinearLayout.LayoutParams contentParams;

    /**
     * refreshLayout sets this and opening clears it; when set, the close recomputes targetHeight.
     */
    private boolean wasOpened; // 打开后是否重新布局过

    /**
     * Captured only when opening, so the close returns the bubble to the same place.
     */
    private int savedTop; // 图标父视图的顶边位置

    /**
     * Item count at opening; a larger count at closing forces targetHeight to be recomputed.
     */
    private int lastCount;

    /**
     * Height of the source rect; opening sets it and closing reuses it unless the folder was
     * relaid out or grew.
     */
    private int targetHeight;

    /**
     * Milliseconds, used for both opening and closing.
     */
    int duration = 300;

    private int[] location = new int[2];

    private int[] center = new int[2];

    private DecelerateInterpolator interpolator = new DecelerateInterpolator();

    /**
     * Black at alpha 165 of 255; set as the container background while open and cleared on close.
     */
    ColorDrawable maskDrawable = new ColorDrawable(Color.parseColor("#000000"));

    FolderView folderView;

    FolderController host;

    private AnimationListener openListener = new FolderOpenListener(this);

    AnimationListener closeListener = new FolderCloseListener(this);

    private AnimationListener shrinkListener = new FolderShrinkListener(this);

    public FolderZoomController(Launcher launcher, FolderController host) {
        super(launcher);
        this.host = host;
        this.launcher = launcher;
        // dragLayer must be set before findViews searches it.
        this.dragLayer = this.launcher.getDragLayer();

        maskDrawable.setAlpha(165);
        findViews();
    }

    /** 计算文件夹Bubble位置 */
    private int calcTopOffset(int folderHeight) {
        // Also records the icon's screen centre in center. The returned top ignores the icon and
        // centres the given height: a 1280 screen and height 500 give 390.
        final int[] loc = this.location;
        host.container.getLocationOnScreen(loc);

        int[] size = ScreenUtils.getScreenSize();
        int screenHeight = size[1];

        center[0] = loc[0] + host.container.getWidth() / 2;
        center[1] = loc[1] + host.container.getHeight() / 2;

        // 文件夹Bubble在屏幕中垂直居中
        return (screenHeight - folderHeight) / 2;
    }

    /** 播放点击图标动画 */
    private void playPulse(View view) {
        if (view != null) {
            // Shrinks from 105% to normal size around the view's centre over 150 ms.
            ScaleAnimation anim = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(150);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setAnimationListener(new PulseAnimationListener(this, view));
            view.startAnimation(anim);
        }
    }

    private void findViews() {
        if (contentRoot == null) {
            contentRoot = dragLayer.findViewById(R.id.folder_root);
            folderView = (FolderView) contentRoot.findViewById(R.id.fav_folder_content);
        }
    }

    /** 打开动画 */
    private void animateOpen() {
        if (contentRoot != null) {
            animateFolder(contentRoot.findViewById(R.id.fav_folder_content_bubble), 0, duration, openListener);
        }
    }

    /** 关闭动画 */
    private void animateClose() {
        if (contentRoot != null) {
            animateFolder(contentRoot.findViewById(R.id.fav_folder_content_bubble), 1, duration, closeListener);
        }
    }

    /**
     * 计算文件夹内容高度，顶部偏移
     */
    @Override
    public void prepareLayout() {
        // The view's height is the computed height plus 20 dp, but its top is centred on a fixed
        // three-row height. Example: density 2 and padding 40 give 114 + 240 = 354, so the top is
        // 463 on a 1280 screen, and larger folders extend lower.
        int folderHeight = host.computeFolderHeight();

        int maxPadding = ScreenUtils.dipToPx(launcher, 20f);
        folderHeight = folderHeight + maxPadding;
        contentParams = (LinearLayout.LayoutParams) folderView.getLayoutParams();

        int paddingTopPx = (int) (57 * ScreenUtils.getDensity());
        int rowPx = launcher.getResources().getDimensionPixelSize(R.dimen.folder_item_padding) * 2 * 3;
        int defaultHeightPx = paddingTopPx + rowPx;

        contentParams.topMargin = calcTopOffset(defaultHeightPx);
        contentParams.height = folderHeight;

        // The mode change must happen before the open animation starts.
        host.getContentView().onModeChanged(2);
        animateOpen();
    }

    /**
     * 执行动画
     *
     * @param duration
     * @param listener
     */
    public void animateFolder(View target, int direction, int duration, AnimationListener listener) {
        // 第一步: 计算文件夹Bubble边距以及大小
        // 文件夹Bubble左右边距
        int sideSpace = ScreenUtils.dipToPx(launcher, 40f);
        // 文件夹Bubble顶部阴影占位区域
        int topSpace = ScreenUtils.dipToPx(launcher, 45f);

        // Bubble top: 45 dp of shadow space plus the centred top margin.
        int t = topSpace + contentParams.topMargin;

        // 第二步: 计算源矩形
        Rect fromRect = new Rect();
        Rect bounds = null;
        // Mask icons and folder icons report their icon rect through different methods; left and
        // top are offsets within the icon's parent.
        if (!folderView.isMaskIcon(folderView.getCurrentFolder())) {
            FolderIconTextView icon = (FolderIconTextView) host.container;
            bounds = icon.getIconBounds();
            fromRect.left = icon.getLeft() + bounds.left;
            fromRect.top = icon.getTop() + bounds.top;
        } else {
            IconMaskTextView icon = (IconMaskTextView) host.container;
            bounds = icon.getIconRect();
            fromRect.left = icon.getLeft() + bounds.left;
            fromRect.top = icon.getTop() + bounds.top;
        }

        fromRect.right = fromRect.left + bounds.width();

        // Opening derives the source height from the icon height plus 3 dp on each side, reduced
        // for sparse folders. Example: a 120 px icon at density 2 gives 132, or 44 for fewer than
        // 3 items, or 88 for 3 to 5.
        if (direction == 0) {
            wasOpened = false;

            lastCount = host.getFolderInfo().contents.size();
            targetHeight = bounds.height() + ScreenUtils.dipToPx(launcher, 3f) * 2;

            if (host.getFolderInfo().contents.size() < 3) {
                targetHeight /= 3;
            } else if (host.getFolderInfo().contents.size() < 6) {
                targetHeight /= 1.5;
            }
        } else {
            // 关闭
            if (wasOpened || lastCount < host.getFolderInfo().contents.size()) {
                targetHeight = bounds.height() + ScreenUtils.dipToPx(launcher, 3f) * 2;

                if (host.getFolderInfo().contents.size() < 3) {
                    targetHeight /= 3;
                } else if (host.getFolderInfo().contents.size() < 6) {
                    targetHeight /= 1.5;
                }
            }
        }

        fromRect.bottom = fromRect.top + targetHeight;

        // 第三步: 计算目标矩形
        final Rect toRect = new Rect();
        toRect.left = 0;
        toRect.right = ScreenUtils.getScreenSize()[0];
        toRect.top = 0;
        toRect.bottom = ScreenUtils.getScreenSize()[1];

        // Space left below the folder view.
        int collapseHeight = toRect.height() - contentParams.topMargin - contentParams.height;

        if (direction == 0) {
            // Mode 1 uses the top of the icon's parent; other modes use the grandparent's top.
            if (host.getMode() == 1) {
                savedTop = ((View) host.container.getParent()).getTop();
            } else {
                savedTop = ((View) host.container.getParent().getParent()).getTop();
            }
        }

        FolderZoomAnimation anim = new FolderZoomAnimation(toRect, fromRect, sideSpace, t, collapseHeight, direction, savedTop);
        anim.setDuration(duration);
        anim.setInterpolator(interpolator);

        if (listener != null) {
            anim.setAnimationListener(listener);
        }

        target.startAnimation(anim);
    }

    @Override
    public void playEntrance() {
        animateClose();
        if (folderView.isMaskIcon(folderView.getCurrentFolder())) {
            playPulse(host.container);
        }
    }

    @Override
    public void onHide() {
        // The zoom style closes through playEntrance instead.
        return;
    }

    @Override
    public View getRootView() {
        return contentRoot;
    }

    @Override
    public void refreshLayout() {
        FolderInfo folderInfo = host.getFolderInfo();
        // An empty folder is closed as a drag; otherwise the folder is relaid out in place without
        // animating.
        if (folderInfo.getCount() <= 0) {
            host.closeFolder(true);
        } else {
            int folderHeight = host.computeFolderHeight();

            int maxPadding = ScreenUtils.dipToPx(launcher, 20f);
            folderHeight = folderHeight + maxPadding;
            folderView.findViewById(R.id.folder_inner_view).setVisibility(View.VISIBLE);
            folderView.findViewById(R.id.fav_lightbar_container).setVisibility(View.VISIBLE);
            contentParams = (LinearLayout.LayoutParams) folderView.getLayoutParams();

            int paddingTopPx = (int) (57 * ScreenUtils.getDensity());
            int rowPx = launcher.getResources().getDimensionPixelSize(R.dimen.folder_item_padding) * 2 * 3;
            int defaultHeightPx = paddingTopPx + rowPx;

            contentParams.topMargin = calcTopOffset(defaultHeightPx);
            contentParams.height = folderHeight;

            // Ensures the next close recomputes its source height for the new layout.
            wasOpened = true;
            folderView.relayout();
        }
    }
}
