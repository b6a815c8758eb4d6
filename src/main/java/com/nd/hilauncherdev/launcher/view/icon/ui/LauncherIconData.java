/*
 * Holds per-icon layout and paint state: the bitmap, the truncated title, the IconLayoutEntry of
 * regions, and the paints for the label, its shadow and dimming. loadStyle must be called with the
 * view size before the rect getters return real rectangles. Until then getIconRect and getTextRect
 * return an empty Rect, while getTextOffset reads iconStyle directly. Every getter picks a region
 * by overlay mode, by whether launcher icons are enabled, and by the icon size type setting. The
 * view's layers and IconAnimator draw with the rectangles and paints returned here.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.support.AppIconCache;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

/**
 * 图标数据
 */
public class LauncherIconData {
	
	/**
	 * Metrics from IconSizeCache: icon, big icon and background sizes, padding and text sizes. The
	 * layout regions are built from these.
	 */
	public IconMetrics styleSet;
	/**
	 * Set to true by loadStyle and never reset. The rect getters return an empty Rect while it is
	 * false.
	 */
	protected boolean styleReady;
	/**
	 * loadStyle reuses the entry IconSizeCache holds for the same width and height, and stores any
	 * entry it builds there.
	 */
	public IconLayoutEntry iconStyle;
	protected Bitmap icon;
	public CharSequence title;
	protected Context context;
	protected int textWidth;
	public int textHeight;
	public int textTop;
	/**
	 * Set by loadStyle. Gives the horizontal center for IconAnimator and the limit used when the
	 * title is truncated.
	 */
	public int width;
	/** The count the badge layer draws (update count, progress); 0 draws none. */
	public int spare;
	/**
	 * Starts as a reference to AppIconCache.sizeFlags. LauncherIconView.setIconBitmap replaces it
	 * with the insets of the icon.
	 */
	public int[] insets = AppIconCache.sizeFlags;
	
	public Paint iconPaint;
	public Paint labelPaint;
	public Paint labelShadowPaint;
	public boolean selected;
	public float verticalOffset = 0.0f;
    public float heightScale = 1.0f;
    /**
     * Black paint; IconAnimator animates its alpha, which starts at 150.
     */
    public Paint dimPaint;
	
	public LauncherIconData(Context context) {
		this.context = context;
		
		styleSet = IconSizeCache.getInstance().getMetrics(context);
		
		iconPaint = new Paint();
		iconPaint.setDither(true);
		iconPaint.setAntiAlias(true);
		
		labelPaint = new Paint();
		labelPaint.setDither(true);
		labelPaint.setAntiAlias(true);
		int labelColor = LauncherSettings.getInstance().getFontAppColor();
		int labelShadowColor = ColorUtil.getShadowColor(255, labelColor);
		labelPaint.setColor(labelColor);
		labelPaint.setShadowLayer(1, 1, 1, labelShadowColor);
		labelPaint.setTextSize(LauncherSettings.getInstance().getFontAppNameSize());
		PaintUtils.applyTypeface(labelPaint);
		
		labelShadowPaint = new Paint();
		labelShadowPaint.setDither(true);
		labelShadowPaint.setAntiAlias(true);
		labelShadowPaint.setColor(0xFFFFFFFF);
		labelShadowPaint.setShadowLayer(1, 1, 1, 0xFF000000);
		labelShadowPaint.setTextSize(LauncherSettings.getInstance().getFontAppNameSize());

        dimPaint = new Paint();
        dimPaint.setDither(true);
        dimPaint.setAntiAlias(true);
        dimPaint.setColor(0xFF000000);
        dimPaint.setAlpha(150);
	}
	
	/**
	 * Same setup as the one-argument constructor. When attributes are given, it then takes the
	 * label color and shadow color from styleable indices 0 and 1 and the text size from
	 * styleSet.textSize. While useLargeText is false, loadStyle later sets the text size back to
	 * the value in settings.
	 */
	public LauncherIconData(Context context, AttributeSet attrs) {
		this.context = context;
		
		styleSet = IconSizeCache.getInstance().getMetrics(context);
		
		iconPaint = new Paint();
		iconPaint.setDither(true);
		iconPaint.setAntiAlias(true);
		
		labelPaint = new Paint();
		labelPaint.setDither(true);
		labelPaint.setAntiAlias(true);
		int labelColor = LauncherSettings.getInstance().getFontAppColor();
		int labelShadowColor = ColorUtil.getShadowColor(255, labelColor);
		labelPaint.setColor(labelColor);
		labelPaint.setShadowLayer(1, 1, 1, labelShadowColor);
		labelPaint.setTextSize(LauncherSettings.getInstance().getFontAppNameSize());
		PaintUtils.applyTypeface(labelPaint);
		
		labelShadowPaint = new Paint();
		labelShadowPaint.setDither(true);
		labelShadowPaint.setAntiAlias(true);
		labelShadowPaint.setColor(0xFFFFFFFF);
		labelShadowPaint.setShadowLayer(1, 1, 1, 0xFF000000);
		labelShadowPaint.setTextSize(LauncherSettings.getInstance().getFontAppNameSize());

        dimPaint = new Paint();
        dimPaint.setDither(true);
        dimPaint.setAntiAlias(true);
        dimPaint.setColor(0xFF000000);
        dimPaint.setAlpha(150);
		
		if(attrs != null){
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LauncherIconView);
			labelPaint.setColor(array.getColor(0, labelColor));
			labelPaint.setShadowLayer(1, 1, 1, array.getColor(1, labelShadowColor));
			labelPaint.setTextSize(styleSet.textSize);
			array.recycle();
		}
	}
	
	/**
	 * 获取图标Bitmap
	 * @return the icon
	 */
	public Bitmap getBitmap() {
		return icon;
	}
	
	/**
	 * 获取图标边界
	 * @param state
	 * @return
	 */
    public Rect getIconRect(IconDecorationState state) {
        // Order of choice: overlay mode with overlay enabled picks the overlay or shadow region.
        // Launcher icons pick frameBounds, or iconBounds when the theme is supported, the icon is
        // fitted and insets[0] is not -1. Otherwise size type 1 picks backgroundBounds and any
        // other type picks iconBounds.
        if (styleReady) {
            if (LauncherState.isOverlayMode() && state.isOverlayEnabled()) {
                if (!state.isShadowed()) return iconStyle.overlayRegion.bounds;
                else return iconStyle.shadowRegion.bounds;
            }

            if (state.isLauncherIconsEnabled()) {
                if (ThemeManager.getInstance(LauncherState.getContext()).isThemeSupported() && state.isIconFitted()) {
                    if (insets[0] == -1) {
                        if (insets[2] == -1) {
                            return iconStyle.frameBounds.bounds;
                        } else {
                            return iconStyle.frameBounds.bounds;
                        }
                    }

                    return iconStyle.iconBounds.bounds;
                } else {
                    return iconStyle.frameBounds.bounds;
                }
            }

            if (LauncherSettings.getInstance().getAppIconSizeType() == 1) {
                return iconStyle.backgroundBounds.bounds;
            } else if (LauncherSettings.getInstance().getAppIconSizeType() == 0) {
                return iconStyle.iconBounds.bounds;
            } else {
                return iconStyle.iconBounds.bounds;
            }
        }
        // Each call before loadStyle gets a new empty Rect, so drawing uses zero-size bounds.
        return new Rect();
    }

	/**
	 * When false, the label follows the settings font size and its height is floored at
	 * LauncherState.minFontHeight. When true, styleSet.textSize is used without the floor.
	 */
	private boolean useLargeText = false;
	
	/**
	 * 加载大小
	 * @param width
	 * @param height
	 */
	public void loadStyle(int width, int height) {
		iconStyle = IconSizeCache.getInstance().getEntry(width, height);
		// Regions are computed and cached only when the cache has no entry for this size.
		if (iconStyle == null) {
			iconStyle = new IconLayoutEntry();

			// Paint.getFontMetricsInt(null) returns the recommended line spacing for the label
			// paint at its current size.
			textHeight = labelPaint.getFontMetricsInt(null);
			// Keeps room for at least LauncherState.minFontHeight even with a small font.
			textHeight = textHeight < LauncherState.minFontHeight ? LauncherState.minFontHeight : textHeight;
			int currentSize = styleSet.iconSize;
			int currentPadding = styleSet.minPadding;
			// Each region reserves the icon size, padding above and below, and the text height.
			// Example: icon 48, padding 4 and text 16 pass 72 as the content height.
			int currentHeight = currentSize + currentPadding + currentPadding + textHeight;
			iconStyle.iconBounds = IconSizeCache.computeScaledRegion(width, height, currentSize,
					currentHeight, styleSet.iconSize);

			currentSize = styleSet.bigIconSize;
			currentPadding = styleSet.minPadding;
			currentHeight = currentSize + currentPadding + currentPadding + textHeight;
			iconStyle.backgroundBounds = IconSizeCache.computeScaledRegion(width, height, currentSize,
					currentHeight, styleSet.bigIconSize);

			currentSize = styleSet.backgroundSize;
			currentPadding = styleSet.minPadding;
			currentHeight = currentSize + currentPadding + currentPadding + textHeight;
			iconStyle.frameBounds = IconSizeCache.computeScaledRegion(width, height, currentSize,
					currentHeight, styleSet.backgroundSize);

			iconStyle.highlightRegion = new IconRegion();
			// The highlight and inner regions are derived from frameBounds, so frameBounds must be
			// computed before them.
			iconStyle.highlightRegion.bounds = IconSizeCache.scaleRectAround(iconStyle.frameBounds.bounds, 1.25f);

			iconStyle.innerRegion = new IconRegion();
			iconStyle.innerRegion.bounds = IconSizeCache.getPaddedRect(iconStyle.frameBounds.bounds);

			iconStyle.overlayRegion = IconSizeCache.createSquareRegion(width, height, false);

			iconStyle.shadowRegion = IconSizeCache.createSquareRegion(width, height, true);

			IconSizeCache.getInstance().putEntry(width, height, iconStyle);
		}
		this.width = width;
		styleReady = true;
		// Runs even on a cache hit, because textHeight belongs to this instance and the font size
		// setting is read again here.
		if(!useLargeText){
			labelPaint.setTextSize(LauncherSettings.getInstance().getFontAppNameSize());
			textHeight = labelPaint.getFontMetricsInt(null);
			textHeight = textHeight < LauncherState.minFontHeight ? LauncherState.minFontHeight : textHeight;
		}else{
			labelPaint.setTextSize(styleSet.textSize);
			textHeight = labelPaint.getFontMetricsInt(null);
		}
	}

	/**
	 * 设置图标
	 * @param icon the icon to set
	 */
	public void setBitmap(Bitmap icon) {
		this.icon = icon;
	}
	
	/**
	 * 设置标题，超出宽度时截断
	 * @param title
	 */
	public void setTitle(CharSequence title){
		// Measures the title at the text size loadStyle uses. A title wider than width minus 7dp
		// is cut to its longest prefix that fits. Before loadStyle sets width, the limit is
		// negative and a non-empty title is cut to an empty one; LauncherIconView applies the
		// label again in onLayout.
		this.title = title;
		if (StringUtils.isEmpty(title)) {
			textWidth = 0;
		} else {
			if (!styleReady) {
				textWidth = 0;
			}
			
			if(useLargeText){
				labelPaint.setTextSize(styleSet.textSize);
			}else{
				labelPaint.setTextSize(LauncherSettings.getInstance().getFontAppNameSize());
			}
        	textWidth = (int)labelPaint.measureText(title.toString());
        	
			int maxwidth = this.width - ScreenUtils.dipToPx(context, 7);

        	if (textWidth > maxwidth) {
        		int length = 0;
        		// Finds the first prefix that is too wide and keeps one character less. Example:
        		// limit 80 px and prefix widths 30, 60 and 85 stop at i=3, leaving the first two
        		// characters.
        		for (int i = 1; i <= title.length(); i++) {
        			int w = (int) labelPaint.measureText(title, 0, i);
        			if (w > maxwidth) {
        				length = i;
        				break;
        			}
        		}
        		if (length != 0) {
        			--length;
        			this.title = title.subSequence(0, length);
        		} else {
        			this.title = title;
        		}
        		
            	textWidth = (int)labelPaint.measureText(this.title.toString());
        	}
		}
	}
	
	/**
	 * 设置是否焦点
	 * @param selected
	 */
	public void setSelected(boolean selected){
		this.selected = selected;
	}
	
	/**
	 * 获取文本边界
	 * @param state
	 * @return
	 */
    public Rect getTextRect(IconDecorationState state) {
        // Same choice as getIconRect, except that launcher icons always pick frameBounds, whatever
        // the theme or insets.
        if (styleReady) {
            if (LauncherState.isOverlayMode() && state.isOverlayEnabled()) {
                if (!state.isShadowed()) return iconStyle.overlayRegion.bounds;
                else return iconStyle.shadowRegion.bounds;
            }

            if (state.isLauncherIconsEnabled()) {
                return iconStyle.frameBounds.bounds;
            }

            if (LauncherSettings.getInstance().getAppIconSizeType() == 1) {
                return iconStyle.backgroundBounds.bounds;
            } else if (LauncherSettings.getInstance().getAppIconSizeType() == 0) {
                return iconStyle.iconBounds.bounds;
            } else {
                return iconStyle.iconBounds.bounds;
            }
        }
        return new Rect();
    }

	/**
	 * @return 标题
	 */
	public CharSequence getTitle() {
		return this.title;
	}
	
	/**
	 * 获取文本偏移量
	 * @param state
	 * @return
	 */
    public float getTextOffset(IconDecorationState state) {
        // Returns the scale of the region that getTextRect would pick. It has no styleReady check,
        // so loadStyle must have run first.
        if (LauncherState.isOverlayMode() && state.isOverlayEnabled()) {
            if (!state.isShadowed()) return iconStyle.overlayRegion.scale;
            else return iconStyle.shadowRegion.scale;
        }

        if (state.isLauncherIconsEnabled()) {
            return iconStyle.frameBounds.scale;
        }

        if (LauncherSettings.getInstance().getAppIconSizeType() == 1) {
            return iconStyle.backgroundBounds.scale;
        } else if (LauncherSettings.getInstance().getAppIconSizeType() == 0) {
            return iconStyle.iconBounds.scale;
        } else {
            return iconStyle.iconBounds.scale;
        }
    }
    
    public int[] getInsets() {
        return insets;
    }
    
    public Paint getLabelShadowPaint() {
        return labelShadowPaint;
    }
    
    /**
     * No gap between icon and label when launcher icons are enabled; otherwise the gap is the
     * metric text padding.
     */
    public int getLabelGap(IconDecorationState state) {
        if (state.isLauncherIconsEnabled()) {
            return 0;
        }
        return styleSet.textPadding;
    }

    public int getTextWidth() {
        return textWidth;
    }
    
}
