/*
 * Keeps the launcher wallpaper's horizontal position in step with the workspace scroll, through a
 * single shared instance. updateRolling and scrollWallpaper turn a scroll position into a fraction
 * that is usually between 0 and 1 and pass it to applyWallpaperOffset. That method either hands
 * the fraction to WallpaperManager or, when LauncherState.drawWallpaperBySelf is set, stores it as
 * scrollProgress and invalidates the drag layer so drawWallpaper paints a cached bitmap shifted by
 * that fraction. drawRollingCycle reuses currentOffset and the page sizes set by updateRolling to
 * cross-fade wallpaper slices when cycle scrolling runs past either end. setScreenGroup,
 * setWorkspaceLayer and setDragLayer must be called before these methods, and onLauncherStart must
 * run before a bitmap is loaded.
 */
package com.nd.hilauncherdev.launcher.support;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.nd.hilauncherdev.framework.effect.WallpaperFilterView;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.LauncherCompat;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.screens.WorkspaceLayer;

import java.lang.ref.WeakReference;

/**
 * Registered as a launcher lifecycle listener so onLauncherStart can record the wallpaper size
 * that loadWallpaperBitmap later checks against.
 */
public class WallpaperHelper implements LauncherLifecycle {

    /**
     * Last fraction given to applyWallpaperOffset in self-draw mode; drawWallpaper multiplies it
     * by bitmapOffset to get the pixel shift.
     */
    public float scrollProgress;
    /**
     * How many pixels the cached bitmap is wider than the screen, i.e. the full travel available
     * for the self-drawn wallpaper.
     */
    public float bitmapOffset;


    /**
     * Static and mutually exclusive pair set by enableForcedRolling/disableForcedRolling;
     * updateRolling reads them only while the extra screen is showing.
     */
    private static boolean forceRollingOn = false;
    private static boolean forceRollingOff = false;

    /**
     * 单例对象
     */
    private static WallpaperHelper instance = new WallpaperHelper();

    /** 壁纸偏移距离 */
    private float currentOffset;

    /** 桌面屏幕宽度 */
    private int pageWidth = 0;

    /** 壁纸总偏移宽度 */
    private int totalScrollWidth = 0;

    /** 壁纸滚动地址偏移标志 */
    private boolean pendingShift = false;

    /** 是否设置了可以循环滚动壁纸 */
    private boolean rollingEnabled;
    /**
     * Held weakly and rebuilt by getWallpaperManager whenever the referent has been cleared, so
     * callers must use that getter, not this field.
     */
    private WeakReference wallpaperManagerRef = null;

    /** 屏幕数量 */
    private int screenCount;

    /** 绘图画笔 */
    Paint paint = new Paint();

    /** 绘制壁纸时重置画布的矩阵 */
    Matrix matrix = new Matrix();

    /**
     * None of these three views is null-checked except dragLayer in drawFilterWallpaper, so the
     * setters must run before any scroll or draw call.
     */
    private ScreenViewGroup screenGroup;
    private WorkspaceLayer workspaceLayer;
    DragLayer dragLayer;

    // 绘制循环壁纸出错后置为 false
    private boolean enabled = true;

    /**
     * Self-drawn wallpaper, filled by loadWallpaperBitmap; desiredWidth and desiredHeight stay 0
     * until onLauncherStart runs.
     */
    Bitmap cachedBitmap;
    int desiredWidth = 0;
    int desiredHeight = 0;

    /** 缓存数据 */
    float[] matrixValues = new float[9];
    /**
     * Last offset that triggered an invalidate; lets applyWallpaperOffset skip redraws when the
     * offset has not changed.
     */
    float lastOffset = 0;


    /**
     * 执行单例初始化
     */
    private WallpaperHelper() {
    }

    /**
     * 计算桌面屏幕和壁纸之间的比率偏移值
     *
     * @param xOffset 屏幕偏移值
     * @return float 壁纸与桌面比率
     */
    private float offsetForPosition(int xOffset) {
        // Maps a scroll x to the centre of the visible page as a share of all screenCount pages.
        // Example: pageWidth 720, screenCount 5, xOffset 1440 gives (2 + 0.5) / 5 = 0.5; xOffset 0
        // gives 0.1. pageWidth and screenCount are set by updateRolling before this is reached.
        return ((float) xOffset / pageWidth + 0.5f) / (screenCount);
    }

    /**
     * Description：获取单例对象实例
     *
     * @return WallpaperHelper
     */
    public static WallpaperHelper getInstance() {
        return instance;
    }

    /**
     * 更新壁纸偏移
     *
     * @param tw           总偏移量
     * @param x            当前偏移量
     */
    private void updateWallpaperOffset(int tw, int x, boolean screenJudge) {
        // When an extra screen sits on the left (showing, or added in navigation mode) and the
        // call is a smooth one, both the position and the total width move right by one page so
        // the extra screen counts as page 0.
        if ((workspaceLayer.isExtraScreenShowing() || LauncherSettings.getInstance().isNavigationView() && screenGroup.isExtraScreenAdded()) && screenJudge) {
            x += pageWidth;
            tw += pageWidth;
        }
        // Non-smooth calls on the last child with x between one and two pages are moved to the far
        // end by (childCount - 1) pages; drawRollingCycle applies the same remap to its scrollX.
        if (workspaceLayer.isExtraScreenShowing()) {
            if (x <= pageWidth * 2 && x >= pageWidth && screenGroup.getCurrentScreen() == screenGroup.getChildCount() - 1) {
                if (!screenJudge){
                    x += (screenGroup.getChildCount() - 1) * pageWidth;
                }
            }
        }
        // Nothing is sent until the workspace is attached to a window, because WallpaperManager
        // needs the window token.
        IBinder token = screenGroup.getWindowToken();
        if (token != null) {
            // One step per page gap, e.g. screenCount 5 gives steps of 0.25.
            getWallpaperManager().setWallpaperOffsetSteps(1 / (float) (screenCount - 1), 0);

            float xOffset;
            // Inside the normal range the fraction is clamped to [0, 1]; the branches below apply
            // only in cycle mode when the scroll has run past an end, and their results are not
            // clamped.
            if (!rollingEnabled || (rollingEnabled && x >= 0 && x <= tw)) {
                xOffset = Math.max(0f, Math.min(offsetForPosition(x), 1.0f));
            } else {
                // Past the right end, the first half page moves the wallpaper at half speed;
                // beyond that it jumps to mirror the left end. Example: pageWidth 720, tw 2880: x
                // 3240 uses 3060, x 3300 uses (3300 - 3600) / 2 = -150, and x 3600 uses 0, the
                // first page.
                if (x > tw) {
                    if (x <= tw + pageWidth / 2) {
                        xOffset = offsetForPosition(Math.min(tw + (x - tw) / 2, tw + pageWidth / 2));
                    } else {
                        xOffset = offsetForPosition(Math.max((x - tw - pageWidth) / 2, -pageWidth / 2));
                    }
                } else if (x < 0) {
                    // Past the left end the same rule runs in reverse: up to half a page the
                    // position is halved, and further out it maps near the last page; x -720 with
                    // tw 2880 uses 2880.
                    if (x >= -pageWidth / 2) {
                        xOffset = offsetForPosition(Math.max(x / 2, -pageWidth / 2));
                    } else {
                        xOffset = offsetForPosition(Math.min(tw + (pageWidth + x) / 2, tw + pageWidth / 2));
                    }
                } else {
                    xOffset = 0;
                }
            }

            applyWallpaperOffset(token, xOffset, 0);
            // Kept so drawRollingCycle knows which wallpaper slice is currently shown.
            currentOffset = xOffset;
        }
    }

    private void applyWallpaperOffset(IBinder windowToken, float xOffset, float yOffset) {
        // In self-draw mode no system call is made; the drag layer is invalidated only when the
        // offset really changed, so its draw pass calls drawWallpaper with the new scrollProgress.
        if (LauncherState.drawWallpaperBySelf) {
            setScrollProgress((float) xOffset);
            if (lastOffset != xOffset) {
                dragLayer.invalidate();
                lastOffset = xOffset;
            }
        } else {
            getWallpaperManager().setWallpaperOffsets(windowToken, (float) xOffset, yOffset);
        }
    }

    private void setOffset(float xOffset) {
        // Skips silently if the workspace has no window token yet.
        IBinder token = screenGroup.getWindowToken();
        if (token != null) {
            applyWallpaperOffset(token, xOffset, 0.0f);
        }
    }

    private void drawFilterWallpaper(Canvas c) {
        if (dragLayer != null) {
            // Only the drag layer's first child is checked for a filter view; any other child
            // means nothing is drawn.
            View v = dragLayer.getChildAt(0);
            if (v != null && v instanceof WallpaperFilterView && !LauncherState.isWallpaperFilterDisabled()) {
                Bitmap bitmap = ((WallpaperFilterView) v).getFilterBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    // matrixValues[2] is the canvas's x translation; translating by its negative
                    // keeps the filter bitmap fixed on screen while the workspace canvas is
                    // scrolled.
                    c.getMatrix().getValues(matrixValues);
                    int[] screens = ScreenUtils.getScreenSize();
                    // Centres the bitmap on the screen, e.g. a 1000-pixel-wide bitmap on a
                    // 1080-pixel screen starts at x 40.
                    int lf = (screens[0] - bitmap.getWidth()) / 2;
                    int tp = (screens[1] - bitmap.getHeight()) / 2;
                    // The paint's alpha is saved and restored around the draw so this call leaves
                    // the shared paint unchanged.
                    int alpha = paint.getAlpha();
                    c.save();
                    c.translate(-matrixValues[2], 0);
                    c.drawBitmap(bitmap, lf, tp, paint);
                    c.restore();
                    paint.setAlpha(alpha);
                }
            }
        }
    }

    /**
     * 强制打开桌面滚动
     */
    public static void enableForcedRolling() {
        // Setting one flag always clears the other, so at most one is true.
        forceRollingOn = true;
        forceRollingOff = false;
    }

    /**
     * 强制关闭桌面滚动
     */
    public static void disableForcedRolling() {
        forceRollingOn = false;
        forceRollingOff = true;
    }

    /*
     * 获取壁纸位图，尺寸小于屏幕时返回 null
     */
    private Bitmap getWallpaperBitmap() {
        // In self-draw mode the cached bitmap is returned as it is, without the screen-size check
        // below.
        if (LauncherState.drawWallpaperBySelf) {
            return getCachedBitmap();
        } else {
            Bitmap result = null;

            WeakReference mimg = new WeakReference(getWallpaperManager().peekDrawable());
            if (mimg != null && mimg.get() != null) {
                // The cast assumes a bitmap-backed drawable; any other drawable throws
                // ClassCastException, which drawRollingCycle catches and which turns off cycle
                // drawing.
                result = ((BitmapDrawable) mimg.get()).getBitmap();
                // A wallpaper narrower or shorter than the screen gives null, and drawRollingCycle
                // then draws nothing.
                if (result.getHeight() < ScreenUtils.getScreenHeight(LauncherState.getContext())
                        || result.getWidth() < ScreenUtils.getScreenWidth(LauncherState.getContext())) {
                    result = null;
                }
            }

            return result;
        }
    }

    /** 加载壁纸 */
    private void loadWallpaperBitmap() {
        try {
            cachedBitmap = ((BitmapDrawable) getWallpaperManager().getDrawable()).getBitmap();
            // bitmapOffset is the spare width, e.g. a 1440-pixel bitmap on a 720-pixel screen
            // gives 720.
            bitmapOffset = (cachedBitmap.getWidth() - ScreenUtils.getScreenSize()[0]);
            if (cachedBitmap != null) {
                // Rescales only once onLauncherStart has stored a desired size, then recomputes
                // the spare width for the new bitmap.
                if (cachedBitmap.getWidth() != desiredWidth && desiredWidth != 0 && desiredHeight != 0) {
                    cachedBitmap = BitmapUtils.scaleBitmap(cachedBitmap, desiredWidth, desiredHeight);
                    bitmapOffset = (cachedBitmap.getWidth() - ScreenUtils.getScreenSize()[0]);
                }
            }
            // A width that still differs from desiredWidth, including any width while desiredWidth
            // is still 0, turns self-drawing off for the whole launcher.
            if (cachedBitmap == null || cachedBitmap.getWidth() != desiredWidth) {
                //如果获取的图片与预计的大小不符，则说明图片有问题，禁用
                LauncherState.drawWallpaperBySelf = false;
            }
        } catch (OutOfMemoryError e2) {
            // Both out-of-memory and any other failure fall back to system-drawn wallpaper and
            // drop the cache.
            LauncherState.drawWallpaperBySelf = false;
            cachedBitmap = null;
        } catch (Exception e3) {
            LauncherState.drawWallpaperBySelf = false;
            cachedBitmap = null;
        }
        // Always redraws, so the next frame uses either the new bitmap or the system wallpaper.
        dragLayer.invalidate();
    }

    /**
     * Description： 设置桌面滚动的进度
     *
     * @param scrollProgress 进度
     */
    public void setScrollProgress(float scrollProgress) {

        // Read by drawWallpaper on the next draw; no clamping is done here.
        this.scrollProgress = scrollProgress;
    }

    /**
     * Description：滚动壁纸
     *
     * @param ctx             上下文
     * @param scrollXPosition 滚动 的位置
     * @param screenWidth     屏幕宽
     * @param specialWidth    特殊区域
     */
    public void scrollWallpaper(Context ctx, int scrollXPosition, int screenWidth, int specialWidth) {
        // Unlike updateRolling, the total width here is the last child's right edge minus the
        // screen width not covered by specialWidth, and the rolling setting is read into a local,
        // leaving the field untouched.
        if (!LauncherCompat.isWallpaperScrollable(ctx))
            return;
        int count = screenGroup.getChildCount() - 1;
        int totalScrollWidth = screenGroup.getChildAt(count).getRight()
                - (screenWidth - specialWidth);

        boolean rollingEnabled = LauncherSettings.getInstance()
                .isRollingCycle();

        IBinder token = screenGroup.getWindowToken();
        if (token != null) {
            // count is the number of page gaps, e.g. 5 children give steps of 0.25.
            getWallpaperManager().setWallpaperOffsetSteps(1 / (float) (count), 0);

            float xOffset;
            if (!rollingEnabled || (rollingEnabled && scrollXPosition >= 0 && scrollXPosition <= totalScrollWidth)) {
                // Navigation mode treats an extra page on the left: the position moves right one
                // page and the divisor grows by one. Example: pageWidth 720, 5 children, x 1440
                // without navigation gives (2 + 0.5) / 4 = 0.625. pageWidth must already be set by
                // updateRolling.
                if (LauncherSettings.getInstance().isNavigationView()) {
                    scrollXPosition += pageWidth;
                    count += 1;
                }
                xOffset = Math.max(0.0f, Math.min(((float) scrollXPosition / pageWidth + 0.5f) / count, 1.0f));
            } else {
                // Positions past either end in cycle mode pin the wallpaper to its left edge.
                xOffset = 0.0f;
            }

            applyWallpaperOffset(token, xOffset, 0.0F);
            currentOffset = xOffset;
        }
    }

    /**
     * 更新桌面壁纸
     *
     * @param ctx     上下文
     * @param scrollX 偏移
     * @param smooth  方向
     */
    public void updateRolling(Context ctx, int scrollX, boolean smooth) {
        // While the extra screen is showing, forced rolling on ignores non-smooth updates and
        // forced rolling off ignores smooth ones.
        if (workspaceLayer.isExtraScreenShowing() && forceRollingOn && !smooth)
            return;
        if (workspaceLayer.isExtraScreenShowing() && forceRollingOff && smooth)
            return;
        if (!LauncherCompat.isWallpaperScrollable(ctx))
            return;
        rollingEnabled = LauncherSettings.getInstance()
                .isRollingCycle();
        // pageWidth is read from the screen group once and then kept; offsetForPosition and
        // drawRollingCycle depend on it.
        if (pageWidth == 0) {
            pageWidth = screenGroup.getPageWidth();
        }
        if (workspaceLayer.isExtraScreenShowing()) {
            // Total scroll width is one page less than all pages, except with the extra screen
            // showing, where it covers every child. Example: 5 children, pageWidth 720 gives 2880
            // normally and 3600 with the extra screen.
            totalScrollWidth = screenGroup.getChildCount() * pageWidth;
        } else {
            totalScrollWidth = screenGroup.getChildCount() * pageWidth - pageWidth;
        }
        // The extra screen adds one page to screenCount; both branches then pass the same values
        // to updateWallpaperOffset.
        if (workspaceLayer.isExtraScreenShowing() || (LauncherSettings.getInstance().isNavigationView() && screenGroup.isExtraScreenAdded())) {
            screenCount = screenGroup.getChildCount() + 1;
            updateWallpaperOffset(totalScrollWidth, scrollX, smooth);
        } else {
            screenCount = screenGroup.getChildCount();
            updateWallpaperOffset(totalScrollWidth, scrollX, smooth);
        }
    }

    /** 绘制壁纸 */
    public void drawWallpaper(Canvas c) {
        if (LauncherState.drawWallpaperBySelf) {
            // The bitmap is loaded lazily on the first self-drawn frame; a recycled one is dropped
            // here and reloaded on the next draw.
            if (cachedBitmap == null) {
                loadWallpaperBitmap();
            }
            if (cachedBitmap != null) {
                if (cachedBitmap.isRecycled())
                    cachedBitmap = null;
            }
            if (cachedBitmap != null) {
                c.save();
                // Example: bitmapOffset 720 and scrollProgress 0.5 draw the bitmap at x -360,
                // showing its middle.
                float offset = bitmapOffset * scrollProgress;
                // Resetting the canvas to an identity matrix makes the bitmap draw in screen
                // coordinates, whatever translation the caller's canvas carries.
                matrix.setTranslate(0, 0);
                c.setMatrix(matrix);
                c.drawBitmap(cachedBitmap, -offset, 0, paint);
                c.restore();
            }
        }
    }

    /**
     * Description：绘制桌面滚动循环
     *
     * @param c        画布
     * @param smooth   方向
     * @param scrollX  滚动数
     * @param right    右边框
     * @param left     左边框
     */
    public void drawRollingCycle(Canvas c, boolean smooth, int scrollX, int right, int left) {
        // Stays off for later calls once a drawing error has set enabled to false; live
        // wallpapers, which report WallpaperInfo, are never cycle-drawn.
        if (!enabled)
            return;
        if (getWallpaperManager()
                .getWallpaperInfo() != null)
            return;
        try {
            if (workspaceLayer.isExtraScreenShowing()) {
                // Same remap as in updateWallpaperOffset; pendingShift remembers it so a
                // smooth-branch draw below can move the destination back by the same amount, and
                // it stays set until such a draw consumes it.
                if (scrollX <= pageWidth * 2 && scrollX >= pageWidth && screenGroup.getCurrentScreen() == screenGroup.getChildCount() - 1) {
                    scrollX += (screenGroup.getChildCount() - 1) * pageWidth;
                    pendingShift = true;
                }
            }
            Rect rect = new Rect();
            // The visible frame gives the slice height; top is forced to 0 so slices always start
            // at the top of the bitmap.
            screenGroup.getWindowVisibleDisplayFrame(rect);
            rect.top = 0;
            final Paint cyclePaint = new Paint();
            Bitmap bitmap = getWallpaperBitmap();
            // Returning here inside the try also skips drawFilterWallpaper.
            if (bitmap == null)
                return;
            // Non-smooth calls handle overscroll at the left end. alpha grows with the distance
            // past 0, capped at one page, e.g. pageWidth 720 and scrollX -180 give alpha 63.
            if (!smooth) {
                int alpha = (int) ((float) Math.min(Math.abs(scrollX), pageWidth) / pageWidth * 255f);
                if (scrollX >= -pageWidth / 2) {
                    cyclePaint.setAlpha(255);
                    Rect srcRect = new Rect();
                    // The opaque base slice is the part of the wallpaper now shown, e.g.
                    // currentOffset 0.5, bitmap width 1440, pageWidth 720 give left 360.
                    srcRect.left = (int) (currentOffset * (bitmap.getWidth() - pageWidth));
                    srcRect.right = srcRect.left + pageWidth;
                    srcRect.top = rect.top;
                    srcRect.bottom = rect.bottom;
                    Rect dstRect = new Rect();

                    dstRect.left = left + scrollX;
                    dstRect.right = right + scrollX;
                    // Without the extra screen, the destination moves one page left to line up
                    // with the first workspace page.
                    if (!workspaceLayer.isExtraScreenShowing()) {
                        dstRect.left = dstRect.left - pageWidth;
                        dstRect.right = dstRect.right - pageWidth;
                    }
                    dstRect.top = 0;
                    dstRect.bottom = srcRect.bottom - srcRect.top;
                    c.drawBitmap(bitmap, srcRect, dstRect, cyclePaint);
                    cyclePaint.setAlpha(Math.max(Math.min(alpha, 255), 0));

                    // The overlay slice is shifted by the full-width fraction and blended in with
                    // alpha, fading toward the wallpaper part at the other end.
                    srcRect.left = (int) ((currentOffset + offsetForPosition(totalScrollWidth)) * (bitmap.getWidth() - pageWidth));
                    srcRect.right = srcRect.left + pageWidth;
                    srcRect.top = rect.top;
                    srcRect.bottom = rect.bottom;
                    c.drawBitmap(bitmap, srcRect, dstRect, cyclePaint);
                } else {
                    // Beyond half a page, the overlay uses the negative shift with 255 - alpha, so
                    // the blend keeps changing as the scroll continues.
                    cyclePaint.setAlpha(255);
                    Rect srcRect = new Rect();
                    srcRect.left = (int) (currentOffset * (bitmap.getWidth() - pageWidth));
                    srcRect.right = srcRect.left + pageWidth;
                    srcRect.top = rect.top;
                    srcRect.bottom = rect.bottom;
                    Rect dstRect = new Rect();

                    dstRect.left = left + scrollX;
                    dstRect.right = right + scrollX;
                    if (!workspaceLayer.isExtraScreenShowing()) {
                        dstRect.left = (int) (dstRect.left - pageWidth);
                        dstRect.right = (int) (dstRect.right - pageWidth);
                    }
                    dstRect.top = 0;
                    dstRect.bottom = srcRect.bottom - srcRect.top;
                    c.drawBitmap(bitmap, srcRect, dstRect, cyclePaint);
                    cyclePaint.setAlpha(Math.max(Math.min(255 - alpha, 255), 0));

                    srcRect.left = (int) ((currentOffset - offsetForPosition(totalScrollWidth)) * (bitmap.getWidth() - pageWidth));
                    srcRect.right = srcRect.left + pageWidth;
                    srcRect.top = rect.top;
                    srcRect.bottom = rect.bottom;
                    c.drawBitmap(bitmap, srcRect, dstRect, cyclePaint);
                }
            } else {
                // Smooth calls handle overscroll at the right end; alpha measures the distance
                // past totalScrollWidth, capped at one page.
                int alpha = (int) ((float) Math.min(Math.abs(scrollX - totalScrollWidth), pageWidth) / pageWidth * 255f);
                if (scrollX <= totalScrollWidth + pageWidth / 2) {
                    cyclePaint.setAlpha(255);
                    Rect srcRect = new Rect();
                    srcRect.left = (int) (currentOffset * (bitmap.getWidth() - pageWidth));
                    srcRect.right = srcRect.left + pageWidth;
                    srcRect.top = rect.top;
                    srcRect.bottom = rect.bottom;
                    Rect dstRect = new Rect();

                    dstRect.left = left + scrollX;
                    dstRect.right = right + scrollX;
                    if (!workspaceLayer.isExtraScreenShowing()) {
                        dstRect.left = dstRect.left - pageWidth;
                        dstRect.right = dstRect.right - pageWidth;
                    }
                    // Consumes the shift recorded at the start of this method so the slice is
                    // drawn where the remapped page really sits.
                    if (pendingShift) {
                        pendingShift = false;
                        dstRect.left -= (screenGroup.getChildCount() - 1) * pageWidth;
                        dstRect.right -= (screenGroup.getChildCount() - 1) * pageWidth;
                    }
                    dstRect.top = 0;
                    dstRect.bottom = srcRect.bottom - srcRect.top;
                    c.drawBitmap(bitmap, srcRect, dstRect, cyclePaint);
                    cyclePaint.setAlpha(Math.max(Math.min(alpha, 255), 0));

                    srcRect.left = (int) ((currentOffset - offsetForPosition(totalScrollWidth)) * (bitmap.getWidth() - pageWidth));
                    srcRect.right = srcRect.left + pageWidth;
                    srcRect.top = rect.top;
                    srcRect.bottom = rect.bottom;
                    c.drawBitmap(bitmap, srcRect, dstRect, cyclePaint);
                } else {
                    cyclePaint.setAlpha(255);
                    Rect srcRect = new Rect();
                    srcRect.left = (int) (currentOffset * (bitmap.getWidth() - pageWidth));
                    srcRect.right = srcRect.left + pageWidth;
                    srcRect.top = rect.top;
                    srcRect.bottom = rect.bottom;
                    Rect dstRect = new Rect();

                    dstRect.left = left + scrollX;
                    dstRect.right = right + scrollX;
                    if (!workspaceLayer.isExtraScreenShowing()) {
                        dstRect.left = dstRect.left - pageWidth;
                        dstRect.right = dstRect.right - pageWidth;
                    }
                    if (pendingShift) {
                        pendingShift = false;
                        dstRect.left -= (screenGroup.getChildCount() - 1) * pageWidth;
                        dstRect.right -= (screenGroup.getChildCount() - 1) * pageWidth;
                    }
                    dstRect.top = 0;
                    dstRect.bottom = srcRect.bottom - srcRect.top;
                    c.drawBitmap(bitmap, srcRect, dstRect, cyclePaint);
                    cyclePaint.setAlpha(Math.max(Math.min(255 - alpha, 255), 0));

                    srcRect.left = (int) ((currentOffset + offsetForPosition(totalScrollWidth)) * (bitmap.getWidth() - pageWidth));
                    srcRect.right = srcRect.left + pageWidth;
                    srcRect.top = rect.top;
                    srcRect.bottom = rect.bottom;
                    c.drawBitmap(bitmap, srcRect, dstRect, cyclePaint);
                }
            }
        } catch (Exception e) {
            // Any drawing failure turns cycle drawing off for later calls and logs the message;
            // the filter overlay below is still drawn.
            enabled = false;
            android.util.Log.w("updateRollingCycleWallpaper error", e.toString());
        }

        drawFilterWallpaper(c);
    }

    public void setDragLayer(DragLayer dragLayer) {
        this.dragLayer = dragLayer;
    }

    public void setScreenGroup(ScreenViewGroup screenGroup) {
        this.screenGroup = screenGroup;
    }

    public void setWorkspaceLayer(WorkspaceLayer workspaceLayer) {
        this.workspaceLayer = workspaceLayer;
    }

    @Override
    public int getPriority() {
        // Fixed priority of 0 reported to the lifecycle dispatcher.
        return 0;
    }


    @Override
    public void onLauncherStart(Context context) {
        Log.e("WallpaperHelper", "onLauncherStart");
        BaseLauncher mAppLauncher = (BaseLauncher) LauncherState.getLauncher();
        if (mAppLauncher != null) {
            WallpaperManager wallpaperManager = (WallpaperManager) mAppLauncher.getSystemService(Context.WALLPAPER_SERVICE);
            Display display = mAppLauncher.getWindowManager().getDefaultDisplay();
            // Width and height are taken in portrait order whatever the current rotation, so w is
            // always the shorter side.
            boolean portrait = (display.getWidth() < display.getHeight()) ? true : false;

            int w = (portrait) ? display.getWidth() : display.getHeight();
            int h = (portrait) ? display.getHeight() : display.getWidth();
            // ratio compares the real height with a 480x800-proportion height for the same width.
            // Example: w 720, h 1440 expect 1200, ratio 1.2, so h becomes 1728; a ratio of 1 or
            // less leaves h unchanged.
            if (ScreenUtils.shouldAdjustWallpaperHeight()) {
                float ratio = h / (w / 480f * 800f);
                if (ratio > 1f) {
                    h = (int) (h * ratio);
                }
            }
            // Requests a wallpaper two screens wide and stores the same size for
            // loadWallpaperBitmap to check against.
            wallpaperManager.suggestDesiredDimensions(w * 2, h);
            desiredWidth = w * 2;
            desiredHeight = h;
            Log.e("devlog", "onstart w=" + desiredWidth + "H=" + desiredHeight);
        }
    }

    public WallpaperManager getWallpaperManager() {
        // Rebuilds the manager from the launcher context when none is cached or the weak referent
        // was cleared.
        if(wallpaperManagerRef==null || wallpaperManagerRef.get()==null) {
            wallpaperManagerRef=new WeakReference(WallpaperManager
                    .getInstance(LauncherState.getContext()));
        }
        return (WallpaperManager)wallpaperManagerRef.get();
    }

    public void onLauncherResume() {
    }

    public void resetOffsetToCenter() {
        // 0.5 centres the wallpaper, as long as the workspace has a window token.
        setOffset(0.5f);
    }

    public Bitmap getCachedBitmap() {
        return cachedBitmap;
    }

    public void refreshWallpaperBitmap() {
        int[] p = ScreenUtils.getScreenSize();
        // A 320x480 screen with a static wallpaper always switches to self-drawing.
        if (p[0] == 320 && p[1] == 480&& getWallpaperManager().getWallpaperInfo()==null) {
            LauncherState.drawWallpaperBySelf = true;
        }
        if (LauncherState.drawWallpaperBySelf) {
            // The old bitmap is detached from the field before recycling so drawWallpaper never
            // draws a recycled bitmap; loadWallpaperBitmap then reloads and invalidates.
            if (this.cachedBitmap != null) {
                Bitmap temp = this.cachedBitmap;
                this.cachedBitmap = null;
                BitmapUtils.recycle(temp);
            }
            loadWallpaperBitmap();
        }
    }
}
