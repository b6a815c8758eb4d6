/*
 * Keeps one IconLayoutEntry per cell size, keyed by the text width|height, together with a single
 * lazily built IconMetrics. Callers register entries with putEntry. recalculateLayouts then parses
 * each key back into numbers and fills the entry's icon, background and frame regions from the
 * metrics and the current app-name font height, deriving the highlight and inner regions from the
 * frame.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.graphics.Rect;

import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;

import java.util.HashMap;

/**
 * IconSizeCache 的作用
 * 应该是去得图标尺寸缓存，再根据当前的尺寸算出所要画在某个区域图标的实际尺寸。
 */
public class IconSizeCache {
    private static IconSizeCache instance;
    private HashMap entries = new HashMap();

    private IconMetrics metrics;

    private int lastSize = -1;

    private IconSizeCache() {
    }

    static public IconSizeCache getInstance() {
        if (instance == null) {
            instance = new IconSizeCache();
        }
        return instance;
    }

    /**
     * Returns null until putEntry has stored an entry for exactly this size; the key format must
     * match putEntry's.
     */
    public IconLayoutEntry getEntry(int originWidth, int originHeight) {
        String key = originWidth + "|" + originHeight;
        return (IconLayoutEntry) entries.get(key);
    }

    /**
     * Widens src to 148/120 of its width, split evenly on both sides, and sets the height to
     * 151/120 from the same top; integer math multiplies before dividing. Example: a 120x120 rect
     * at left 10, top 0 gives paddingWidth 28 and dx 14, so left -4, right 144, bottom 151.
     */
    static public Rect getPaddedRect(Rect src){
        Rect rect = new Rect();
        int paddingWidth = src.width() * 148/120 - src.width();
        int dx = paddingWidth / 2;
        rect.left = src.left - dx;
        rect.right = src.right + dx;
        rect.top = src.top;
        rect.bottom = rect.top + src.height() * 151/120;
        return rect;
    }

    /**
     * Grows every side by half the height increase; the width uses the height too, so a square
     * source stays square. Example: 100x100 at scale 1.25 gives scaledHeight 125, dy 12, and a
     * 124x124 rect.
     */
    static public Rect scaleRectAround(Rect source, float scale){
        Rect targetRect = new Rect();
        int originHeight = source.height();
        int scaledHeight = (int) (originHeight * scale);
        int dy = (scaledHeight - originHeight)/2;
        targetRect.top = source.top - dy;
        targetRect.left = source.left - dy;
        targetRect.right = source.right + dy;
        targetRect.bottom = source.bottom + dy;
        return targetRect;
    }

    /**
     * 按目标尺寸计算图标绘制区域，超出可用宽高时给出缩放比例
     *
     * @param maxSize 可用宽度
     * @param maxIconHeight 可用高度
     * @param iconHidth 图标所需宽度
     * @param iconHeight 图标所需高度（含间距与文字）
     * @param targetSize 区域边长
     */
    static public IconRegion computeScaledRegion(int maxSize, int maxIconHeight, int iconHidth, int iconHeight, int targetSize){
        Context context = LauncherState.getContext();

        IconRegion region = new IconRegion();
        region.bounds = new Rect();
        float sizeScale = 1;
        float heightScale = 1;

        // When too wide, the shrink factor is recorded and the region pinned to the left edge;
        // bounds keep targetSize, so the caller applies scale. Example: with width and target 80,
        // maxSize 100 fits and gives left 10, right 90, while maxSize 60 gives scale 0.75 and left
        // 0.
        if (iconHidth > maxSize){
            sizeScale = (float)maxSize / iconHidth;
            region.bounds.left = 0;
        } else {
            region.bounds.left = (maxSize  - targetSize) / 2;
        }
        region.bounds.right = region.bounds.left + targetSize;

        // When too tall, the top is set to minPadding with a shrink factor; otherwise the
        // icon-plus-label block is centered. Example: maxIconHeight 120 and iconHeight 116 give
        // top 2, bottom 82 for a target of 80.
        if (iconHeight > maxIconHeight){
            heightScale = (float)maxIconHeight / iconHeight;
            region.bounds.top = IconSizeCache.getInstance().getMetrics(context).minPadding;
        } else {
            region.bounds.top = (maxIconHeight - iconHeight)/2;
        }
        region.bounds.bottom = region.bounds.top + targetSize;

        // The smaller factor wins so the icon fits both ways; it stays 1 when neither limit is
        // exceeded.
        region.scale = sizeScale < heightScale ? sizeScale : heightScale;
        return region;
    }

    /**
     * 创建从原点开始的区域，square 为 true 时取宽高中较小者作为边长
     */
    static public IconRegion createSquareRegion(int width, int height, boolean square){
        // For 80x100 with square true the region runs from 0,0 to 80,80; with square false it runs
        // from 0,0 to 80,100.
        IconRegion region = new IconRegion();
        region.bounds = new Rect();

        int regionWidth;
        int regionHeight;
        if (square) {
            if (width < height) {
                regionWidth = width;
            } else {
                regionWidth = height;
            }
            regionHeight = regionWidth;
        } else {
            regionWidth = width;
            regionHeight = height;
        }
        region.bounds.left = 0;
        region.bounds.top = 0;
        region.bounds.right = regionWidth;
        region.bounds.bottom = regionHeight;
        return region;
    }

    /**
     * Built once with the first context passed; later calls ignore their argument.
     */
    public IconMetrics getMetrics(Context context) {
        if (metrics == null) {
            metrics = new IconMetrics(this, context);
        }
        return metrics;
    }

    public void putEntry(int originWidth, int originHeight, IconLayoutEntry entry) {
        String key = originWidth + "|" + originHeight;
        entries.put(key, entry);
    }

    /**
     * Uses the app-name font size from settings for the label height, floored like the title font;
     * overlayRegion and shadowRegion are left untouched.
     */
    public void recalculateLayouts() {
        Context context = LauncherState.getContext();
        metrics = getMetrics(context);

        metrics.defaultPaint.setTextSize(LauncherSettings.getInstance().getFontAppNameSize());
        int fontHeight = metrics.defaultPaint.getFontMetricsInt(null);
        if(fontHeight < LauncherState.minFontHeight){
            fontHeight = LauncherState.minFontHeight;
        }

        String[] cmp = null;
        int width = 0, height = 0;

        // Keys are the strings built by putEntry; a half that does not parse throws
        // NumberFormatException, which is caught so the remaining entries still update.
        for (Object key : entries.keySet()) {
            cmp = key.toString().split("\\|");
            if (cmp == null || cmp.length != 2)
                continue;

            try {
                width = Integer.parseInt(cmp[0]);
                height = Integer.parseInt(cmp[1]);

                // Each band's required height is its square size plus two minPadding gaps plus the
                // label height, so larger fonts leave less room and can push a region into the
                // scaled branch.
                final IconLayoutEntry entry = (IconLayoutEntry) entries.get(key);
                //获得图标应该画到的区域
                entry.iconBounds = computeScaledRegion(width, height, metrics.iconSize, metrics.iconSize + metrics.minPadding + metrics.minPadding + fontHeight, metrics.iconSize);
                entry.backgroundBounds = computeScaledRegion(width, height, metrics.bigIconSize, metrics.bigIconSize + metrics.minPadding + metrics.minPadding + fontHeight, metrics.bigIconSize);
                entry.frameBounds = computeScaledRegion(width, height, metrics.backgroundSize, metrics.backgroundSize + metrics.minPadding + metrics.minPadding + fontHeight, metrics.backgroundSize);

                // The highlight and inner regions are reused across recalculations; only their
                // bounds are replaced, and both follow frameBounds.
                if (entry.highlightRegion == null) {
                    entry.highlightRegion = new IconRegion();
                }
                entry.highlightRegion.bounds = scaleRectAround(entry.frameBounds.bounds, 1.25f);

                if(entry.innerRegion == null){
                    entry.innerRegion = new IconRegion();
                }
                entry.innerRegion.bounds = getPaddedRect(entry.frameBounds.bounds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
