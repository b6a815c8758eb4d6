/*
 * Lays out and paints one launcher folder icon: a background bitmap, shrunken copies of the first
 * shortcut icons, the title, and a cover bitmap while the folder is open. It supports three folder
 * styles: a 2x2 grid, a stack of three, and a 3x3 grid. onMeasure and updateLayout fill shared
 * geometry fields (iconRect, iconBoundsRect, the stack edges, scale), and onDraw and the per-style
 * draw helpers read them. Drag callbacks and startCloseAnimation set flags and animStartTime; the
 * animation helpers work out progress from the clock and call invalidate until they finish. The
 * item methods change FolderInfo and the database together, and attach/detach register and
 * unregister the theme listener and the refresh receiver.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.DragListener;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.config.CellLayoutFactory;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.support.IconViewFactory;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.FolderBitmapCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconSizeCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconSizeHelper;
import com.nd.hilauncherdev.launcher.view.icon.ui.manager.IconViewManager;
import com.nd.hilauncherdev.theme.observer.ThemeChangeListener;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

import java.util.ArrayList;
import java.util.Collections;

public class FolderIconTextView extends EditableIconView implements DragListener, ThemeChangeListener {
	/**
	 * Whole-view shrink factor that onDraw applies around (centerX, 0); -1 means no shrink, and
	 * computeLayout resets it to -1 on each pass.
	 */
	private float scale = -1;
	private float textX = -1;
	private Paint textPaint;
	private Paint titlePaint;
	private Paint backgroundPaint;
	/**
	 * Centre of the icon area, used as the pivot for the press shrink and for the animated
	 * iconDrawable bounds.
	 */
	private float centerX;
	private float centerY;
	/**
	 * At most one of the fade flags is set by the drag callbacks; animStartTime is the wall-clock
	 * start in ms shared by the fade and close animations.
	 */
	private boolean fadingIn;
	private boolean fadingOut;
	private long animStartTime;
	/**
	 * Alpha for the background and cover paints: 255 normally, 155 while this view is drag source
	 * and drop target, 0 from onDragEnter until the fade-in ends.
	 */
	private int alpha = 0xFF;
	private long animElapsed;
	/**
	 * Top-left corner of the iconSize square; in Android style it is re-centred inside the larger
	 * appIconSize bounds.
	 */
	private int iconLeft;
	private int iconTop;
	/**
	 * Height reserved for the title line, or 0 when shouldDrawTitle says no title is shown.
	 */
	private int textHeight;
	/**
	 * title may be cut by setTitle to fit the view width; fullTitle keeps the text as given and is
	 * what getTitle returns.
	 */
	private CharSequence title;
	private CharSequence fullTitle;
	private int textWidth;
	private boolean drawTitle = true;
	public BaseLauncher launcher;
	public FolderInfo folderInfo;
	public boolean sorted = false;
	/**
	 * iconSize is the inner folder square; appIconSize is the larger square used for bounds in
	 * Android style.
	 */
	private int iconSize;
	private int appIconSize;
	private int textDrawPadding;
	/**
	 * Vertical space that each style needs (padding on both sides, square, title); computeLayout
	 * compares both values with the view height.
	 */
	private int cellWidth;
	private int cellHeight;
	private int boundsLeft;
	private int boundsTop;
	
	/**
	 * Default gaps for the 2x2 grid; computeEditLayout rescales gridSpacingSmall and iconMargin to
	 * the cell size.
	 */
	private int gridSpacingSmall = 3;
	private int iconMargin = 4;
	private int androidIconMargin = 4;
	/**
	 * In the 3x3 grid, gridPaddingY is the outer margin and gridPaddingX is the gap on each side
	 * of a cell.
	 */
	private int gridPaddingX = ScreenUtils.dipToPx(launcher, 2.0F);
	private int gridPaddingY = ScreenUtils.dipToPx(launcher, 3.0F);
	private int minPadding;

	// Buffers for performance
	private final RectF tmpRectF = new RectF();
	/**
	 * srcRect is reused for the size of each bitmap drawn; dstRect is the 0..iconSize square into
	 * which child icons are drawn before the canvas scale shrinks them.
	 */
	private final Rect srcRect = new Rect();
	private final Rect dstRect = new Rect();
	private Rect iconRect = new Rect();
	private Rect iconBoundsRect = new Rect();
	/**
	 * iconBoundsRect grown by a factor of 1.25 about its centre, set at the end of computeLayout.
	 */
	private Rect scaledBounds;

	/**
	 * Background and cover bitmaps come from the shared FolderBitmapCache; each style uses one
	 * pair (normal, small or grid), and applyTheme reloads them.
	 */
	Bitmap normalBackground;
	Bitmap smallBackground;
	Bitmap gridBackground;
	private Bitmap badgeBitmap;
	private Bitmap frameBitmap;
	private Bitmap frontBitmap;
	/**
	 * Background drawable that the fade and close animations scale around the centre; it is chosen
	 * per folder style.
	 */
	Drawable iconDrawable;
	
	/**
	 * Width of the mark bitmap, used to place the badge flush with the right edge.
	 */
	private int closeWidth;
	
	/**
	 * When true, geometry and drawing use iconBoundsRect and appIconSize instead of iconRect and
	 * iconSize.
	 */
	boolean useAndroidStyle = false;

	/**
	 * Range over which the stacked style places the top-left corners of its miniatures: the back
	 * one sits at (rightEdge, topEdge), the front one at (leftEdge, bottomEdge).
	 */
	private float rightEdge;
    private float leftEdge;
    private float bottomEdge;
    private float topEdge;
    private float halfOffsetX;
    private float halfOffsetY;
    /**
     * Growth in relative size per stack level (0.15 of the square), so the levels come out at 0.4,
     * 0.55 and 0.7.
     */
    private float scaleStep;

	/**
	 * Set by computeEditLayout in scaled mode; it turns off the canvas shrink and keeps the
	 * animated drawable inside iconRect.
	 */
	boolean editing = false;

	/**
	 * 是否绘制文字标题背景
	 */
	private boolean drawShadow = true;

	private int textColor;
	private int shadowColor;
	private float pendingScale = 0;
	/**
	 * When true, each background, child icon and cover is drawn with a SRC_ATOP colour filter
	 * taken from the folder colour resource.
	 */
	private boolean tinted = false;
	private boolean closing = false;

	/**
	 * Set on ACTION_DOWN and cleared by onDraw, so the 0.90 shrink applies to the frame drawn just
	 * after the press.
	 */
	boolean pressed = false;
	float pressedScale = 0.90f;

	private boolean showBadge = false;

	/**
	 * Content index left out when the miniatures are drawn; -1 leaves none out.
	 */
	private int hiddenIndex = -1;
	
	private FolderListener folderListener;
	private RefreshReceiver refreshReceiver;

	/**
	 * Each constructor finishes with initialize, so the paints and bitmaps exist before the first
	 * measure or draw.
	 */
	public FolderIconTextView(Context context) {
		super(context);
		initialize(context);
	}

	public FolderIconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
	}

	public FolderIconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(context);
	}

	/**
	 * Reads the font colour and size from LauncherSettings, builds the title and background
	 * paints, loads the dimension resources and the six cached bitmaps, and picks iconDrawable for
	 * the current folder style.
	 */
	private void initialize(Context context) {
		final Resources resources = context.getResources();
        textColor = LauncherSettings.getInstance().getFontAppColor();
		shadowColor = ColorUtil.getShadowColor(255, textColor);
		textPaint = new Paint();
		textPaint.setDither(true);
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		// A 1px shadow offset by (1,1) in a colour derived from the text colour;
		// drawTextBackground clears it whenever a title background is painted.
		textPaint.setShadowLayer(1, 1, 1, shadowColor);
		textPaint.setTextSize(LauncherSettings.getInstance().getFontAppNameSize());
		PaintUtils.applyTypeface(textPaint);

		backgroundPaint = new Paint();
		backgroundPaint.setDither(true);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(0xFF000000);

		titlePaint = new Paint();
		titlePaint.setDither(true);
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(0xFFFFFFFF);
		titlePaint.setShadowLayer(1, 1, 1, 0xFF000000);
		titlePaint.setTextSize(resources
				.getDimensionPixelSize(R.dimen.text_size));
		
		iconMargin = resources.getDimensionPixelSize(R.dimen.folder_icon_margin);
		androidIconMargin = resources.getDimensionPixelSize(R.dimen.android_folder_icon_margin);
		minPadding = resources.getDimensionPixelSize(R.dimen.min_padding);
		textDrawPadding = resources.getDimensionPixelSize(R.dimen.text_drawpadding);

		// Starting size only; computeLayout reads it again outside scale mode, and
		// computeEditLayout replaces it in scale mode.
		iconSize = IconSizeHelper.getIconSize(mContext);
		appIconSize = mContext.getResources().getDimensionPixelSize(R.dimen.app_background_size);

		normalBackground = FolderBitmapCache.getInstance().getNormalBackground(resources);
		badgeBitmap = FolderBitmapCache.getInstance().getNormalCover(resources);
		smallBackground = FolderBitmapCache.getInstance().getSmallBackground(resources);
		frameBitmap = FolderBitmapCache.getInstance().getSmallCover(resources);
		gridBackground = FolderBitmapCache.getInstance().getGridBackground(resources);
		frontBitmap = FolderBitmapCache.getInstance().getGridCover(resources);

		// Style codes match onDraw: 0 is the 2x2 grid, 1 is the stack, and any other value is the
		// 3x3 grid.
		if (LauncherSettings.getInstance().getFolderStyle() == 0) {
			iconDrawable = new BitmapDrawable(mContext.getResources(), normalBackground);
		} else if (LauncherSettings.getInstance().getFolderStyle() == 1) {
			iconDrawable = new BitmapDrawable(mContext.getResources(), smallBackground);
		} else {
			iconDrawable = new BitmapDrawable(mContext.getResources(), gridBackground);
		}
		
		useAndroidStyle = LauncherState.isAndroidStyle();

		closeWidth = FolderBitmapCache.getInstance().getMarkBitmap().getWidth();
		// The listener comes from the current icon style and receives attach, detach, change and
		// collapse events from this view.
		folderListener = IconViewManager.getInstance().getCurrentStyle().getFolderListener();
	}

	/**
	 * 画标题背景
	 * @param canvas
	 * @param textBgAlpha 标题背景的透明度
	 */
	private void drawTextBackground(Canvas canvas, int textBgAlpha) {
		// Draws a rounded rectangle behind the title. Example: view width 100, textWidth 60, title
		// x 20 and 5dip = 10px gives a span of 10..90. When the text is wider than the view, the
		// right side is clamped to the view width. Painting the rectangle clears the shadows on
		// both text paints, and skipping it restores them; the paints are shared, so this state
		// carries into later title draws.
		if (drawShadow && LauncherSettings.getInstance().isIconTitleBackground()) {//是否绘制文字标题背景阴影
			backgroundPaint.setAlpha(textBgAlpha);
			float left = getTitleX() - ScreenUtils.dipToPx(mContext, 5.0F);
			float right = (textWidth > getWidth()) ? (getTitleX() + getWidth()) : (getTitleX() + textWidth + ScreenUtils.dipToPx(mContext, 5.0F));
			
			if (left < 0) {
				left = 0;
			}
			if (right > getWidth()) {
				right = getWidth();
			}
			
			// The top is placed just under the square (Android style) or under the icon plus
			// textDrawPadding, which matches the title baselines used by the draw helpers.
			float top = (useAndroidStyle) ? (boundsTop + appIconSize) : (iconTop + iconSize + textDrawPadding);
			tmpRectF.set(left, top+ScreenUtils.dipToPx(mContext, 1.0F), right, top + textHeight+ScreenUtils.dipToPx(mContext, 4.0F));
			canvas.drawRoundRect(tmpRectF, 8, 8, backgroundPaint);
			textPaint.clearShadowLayer();
			titlePaint.clearShadowLayer();
		} else {
			textPaint.setShadowLayer(1, 1, 1, shadowColor);
			titlePaint.setShadowLayer(1, 1, 1, shadowColor);
		}
	}
	
	private void computeLayout(int w, int h) {
	    // In scale mode iconSize is kept as computeEditLayout set it, so it is not reset to the
	    // default here.
	    if(!LauncherState.isScaleMode()) {
	        iconSize = IconSizeHelper.getIconSize(mContext);
        }

		// getFontMetricsInt(null) returns the recommended line spacing; it is raised to
		// LauncherState.minFontHeight when smaller.
		int fontHeight = textPaint.getFontMetricsInt(null);
		if (shouldDrawTitle()) {
			textHeight = fontHeight < LauncherState.minFontHeight ? LauncherState.minFontHeight
					: fontHeight; 
		} else {
			textHeight = 0;
		}

		// cellWidth is the height needed by the plain layout, and cellHeight the height needed by
		// the Android layout. Example: minPadding 6, iconSize 72, textHeight 20 gives cellWidth
		// 104.
		cellWidth = minPadding * 2 + iconSize + textHeight;
		cellHeight = minPadding * 2 + appIconSize + textHeight;

		// Reset on each pass, so a later, larger measure drops an earlier shrink.
		scale = -1;
		textX = -1;

		float scaleW = 1f;
		float scaleH = 1f;

		// Too narrow: the icon is pinned at minPadding and a shrink factor is recorded. Example: w
		// 60, iconSize 72, minPadding 6 gives 60/78 ≈ 0.77. Otherwise the icon is centred: w 100
		// gives iconLeft 14.
		if (w < iconSize + minPadding) {
			scaleW = w * 1.0f / (iconSize + minPadding);
			iconLeft = minPadding;
		} else {
			iconLeft = (w - iconSize) / 2;
			scaleW = 1.0f;
		}

		// Same test vertically against cellWidth. Example: h 100 and cellWidth 104 give scaleH ≈
		// 0.96 and iconTop 6; h 120 gives iconTop 8.
		if (h < cellWidth) {
			scaleH = h * 1.0f / cellWidth;
			iconTop = minPadding;
		} else {
			iconTop = (h - cellWidth) / 2;
			scaleH = 1.0f;
		}
		
		float scaleBigW = 1f;
		float scaleBigH = 1f;
		
		if (w < appIconSize + minPadding) {
			scaleBigW = w * 1.0f / (appIconSize + minPadding);
			boundsLeft = minPadding;
		} else {
			boundsLeft = (w - appIconSize) / 2;
			scaleBigW = 1.0f;
		}
		
		if (h < cellHeight) {
			scaleBigH = h * 1.0f / cellHeight;
			boundsTop = minPadding;
		} else {
			boundsTop = (h - cellHeight) / 2;
			scaleBigH = 1.0f;
		}

		// w / 2 is integer division, so odd widths round the centre down.
		centerX = w / 2;
		centerY = (useAndroidStyle) ? (boundsTop + appIconSize / 2) : (iconTop + iconSize / 2);

		// In Android style the inner iconSize square is centred in the appIconSize bounds.
		// Example: 96 and 72 move it 12px in from boundsLeft and boundsTop.
		if (useAndroidStyle) {
			if (scaleBigW != scaleBigH) {
				scale = (scaleBigW < scaleBigH) ? scaleBigW : scaleBigH;
				iconTop = boundsTop + (appIconSize - iconSize) / 2;
				iconLeft = boundsLeft + (appIconSize - iconSize) / 2;
			}
		} else {
			if (scaleW != scaleH) {
				scale = (scaleW < scaleH) ? scaleW : scaleH;
			}
		}

		// dstRect stays at the origin; each child icon is drawn into it after translate and scale.
		dstRect.top = 0;
		dstRect.left = 0;
		dstRect.bottom = iconSize;
		dstRect.right = iconSize;
		iconRect.top = iconTop;
		iconRect.left = iconLeft;
		iconRect.bottom = iconTop + iconSize;
		iconRect.right = iconLeft + iconSize;
		
		iconBoundsRect.top = boundsTop;
		iconBoundsRect.left = boundsLeft;
		iconBoundsRect.bottom = boundsTop + appIconSize;
		iconBoundsRect.right = boundsLeft + appIconSize;

		// Factor that grows margins given for iconSize up to appIconSize, e.g. 96 / 72 ≈ 1.33.
		float ratioToIcon = (float) appIconSize / iconSize;
		scaleStep = 0.14999999f;
		
		// Stack range. Example (plain style, w 100, iconLeft 14, margin 4, iconSize 72): rightEdge
		// 100-14-4-28.8 = 53.2, leftEdge 18, topEdge iconTop+4, bottomEdge iconTop+17.6, giving
		// halfOffsetX 17.6 and halfOffsetY 6.8. The back miniature (0.4 of the size) then ends at
		// the right margin, and the front one (0.7) ends at the bottom margin.
		if (useAndroidStyle) {
		    rightEdge = w - boundsLeft - androidIconMargin * ratioToIcon - appIconSize * 0.4f;
            leftEdge = boundsLeft + androidIconMargin * ratioToIcon;
            topEdge = boundsTop + androidIconMargin * ratioToIcon;
            bottomEdge = boundsTop + appIconSize - ratioToIcon * androidIconMargin - appIconSize * 0.7f;
		} else {
		    rightEdge = w - iconLeft - androidIconMargin - iconSize * 0.4f;
	        leftEdge = iconLeft + androidIconMargin;
            topEdge = iconTop + androidIconMargin;
            bottomEdge = iconTop + iconSize - androidIconMargin - iconSize * 0.7f;
		}

		halfOffsetX = (rightEdge - leftEdge) / 2;
		halfOffsetY = (bottomEdge - topEdge) / 2;
		
		scaledBounds = IconSizeCache.scaleRectAround(iconBoundsRect, 1.25f);
	}
	
	private void computeEditLayout(int w, int h) {
		// The tag must be an ItemInfo. The edit layout applies only when the cell layout reports
		// this view as scaled and its container is -100; everything else uses computeLayout.
		ItemInfo itemInfo = (ItemInfo) getTag();
		if (CellLayoutFactory.getInstance().isScaled(this)
				&& itemInfo.container == -100L) {
			editing = true;
			// Forced off here, so scaled cells always use the plain geometry until applyTheme
			// reads the setting again.
			useAndroidStyle = false;
			
			boolean useWidth = w <= h;
			int smallerSize = useWidth ? w : h;

			// Paddings and margins follow the ratio of the shorter side to the default icon size
			int scaledPadding = getResources().getDimensionPixelSize(R.dimen.text_drawpadding);
			int defaultBitmapSize = getResources().getDimensionPixelSize(R.dimen.app_icon_size);

			// Example: shorter side 120 and app_icon_size 96 give a ratio of 1.25. A padding of 8
			// becomes 10, gridSpacingSmall 3, iconMargin 5, and iconSize 120 - 30 = 90. These
			// fields keep the new values for later draws.
			textDrawPadding = (int) (scaledPadding * ((float) smallerSize / defaultBitmapSize));
			
			gridSpacingSmall = (int) (3 * ((float) smallerSize / defaultBitmapSize));
			iconMargin = (int) (4 * ((float) smallerSize / defaultBitmapSize));
			iconSize = smallerSize - (textDrawPadding * 3);

			// computeLayout does not reset iconSize in scale mode, so it lays out the 90px square
			// from this example. The lines below then override iconRect and the offset on one or
			// both axes.
			computeLayout(w, h);
			if (CellLayoutFactory.getInstance().isSquare(this)) {
				// Square cells use the whole shorter side for the background. Other cells use the
				// full view inset by iconMargin, and only the start on the shorter axis moves to
				// textDrawPadding + gridSpacingSmall.
				iconRect = new Rect(0, 0, smallerSize, smallerSize);
				iconTop = textDrawPadding + gridSpacingSmall;
				iconLeft = textDrawPadding + gridSpacingSmall;
			} else {
				computeLayout(w, h);
				iconRect = new Rect(0, 0, w, h);
				iconRect.inset(iconMargin, iconMargin);
				if (!useWidth) {
					iconTop = textDrawPadding + gridSpacingSmall;
				} else {
					iconLeft = textDrawPadding + gridSpacingSmall;
				}
			}
		} else {
			computeLayout(w, h);
		}
	}

	/**
	 * Fade progress in ms doubles as an alpha value over a 255 ms run. While the animation runs,
	 * iconDrawable is drawn under the folder content at the bounds computed here, and invalidate
	 * keeps frames coming until animElapsed reaches 255.
	 */
	private void drawFadeAnimation(Canvas canvas) {
		if (fadingIn || fadingOut) {
			animElapsed = System.currentTimeMillis() - animStartTime;
			// At the end, a fade-out clears its flag and draws nothing more. A fade-in stays set
			// with the drawable fixed at 1.2 times the size, so the enlarged background remains
			// while a dragged item hovers, until onDragExit or onDragFinished.
			if (animElapsed >= 255) {
				if (fadingOut) {
					fadingOut = false;
					return;
				}
				if(editing) {
					iconDrawable.setBounds(iconRect);
				} else if (useAndroidStyle) {
					iconDrawable.setBounds(BitmapUtils.centeredRect(centerX, centerY, appIconSize * 1.2f, appIconSize * 1.2f));
				} else {
					iconDrawable.setBounds(BitmapUtils.centeredRect(centerX, centerY, iconSize * 1.2f, iconSize * 1.2f));
				}
			} else if (fadingIn) {
				
				// Fade-in grows from 0 to 1.2 times the size while the title fades out. Example:
				// at 100 ms the scale is about 0.47, the title alpha 155 and the background alpha
				// about 91.
				float scale = 1.2f * animElapsed / 255;
				float size = 0f;
				if (useAndroidStyle) {
					size = appIconSize * scale;
				} else {
					size = iconSize * scale;
				}
				int alpha = (int) (255 - animElapsed);
				float roundRadius = alpha/255f;
				Rect drawBounds = BitmapUtils.centeredRect(centerX, centerY, size, size); 
				// In edit mode the drawable never grows past iconRect.
				if(editing && drawBounds.width() > iconRect.width()) {
					iconDrawable.setBounds(iconRect);
				} else {
					iconDrawable.setBounds(drawBounds);
				}

				titlePaint.setAlpha(alpha);
				
				titlePaint.setShadowLayer(roundRadius, 1, 1, 0xFF000000);
				drawTextBackground(canvas, (int) (alpha * 150f / 255f));
				
				if (shouldDrawTitle()) {
					if (useAndroidStyle) {
						canvas.drawText(title.toString(), getTitleX(), boundsTop + appIconSize + textHeight, titlePaint);
					} else {
						canvas.drawText(title.toString(), getTitleX(), iconTop + iconSize + textDrawPadding + textHeight, titlePaint);
					}
				}

				invalidate();
			} else if (fadingOut) {
				// Fade-out shrinks from 1.2 to 1.0 times the size while the title alpha rises with
				// elapsed time. Example: at 128 ms the size is about 1.1 times and the alpha 128.
				float scale = 1.2f - (0.20000005f * animElapsed / 255);
				float size = 0f;
				if (useAndroidStyle) {
					size = appIconSize * scale;
				} else {
					size = iconSize * scale;
				}
				
				float roundRadius = animElapsed / 255f;
				Rect drawBounds = BitmapUtils.centeredRect(centerX, centerY, size, size); 
				if(editing && drawBounds.width() > iconRect.width()) {
					iconDrawable.setBounds(iconRect);
				} else {
					iconDrawable.setBounds(drawBounds);
				}

				titlePaint.setAlpha((int) animElapsed);
				
				titlePaint.setShadowLayer(roundRadius, 1, 1, 0xFF000000);
				drawTextBackground(canvas, (int) (animElapsed * 150f / 255f));
				
				if (shouldDrawTitle()) {
					if (useAndroidStyle) {
						canvas.drawText(title.toString(), getTitleX(), boundsTop + appIconSize + textHeight, titlePaint);
					} else {
						canvas.drawText(title.toString(), getTitleX(), iconTop + iconSize + textDrawPadding + textHeight, titlePaint);
					}
				}

				invalidate();
			}
			
			// The drawable bounds are in content coordinates, so a scrolled view shifts the canvas
			// by the scroll offset and then shifts it back.
			if ((mScrollX | mScrollY) == 0) {
				iconDrawable.draw(canvas);
			} else {
				canvas.translate(mScrollX, mScrollY);
				iconDrawable.draw(canvas);
				canvas.translate(-mScrollX, -mScrollY);
			}
		}
	}

	private void drawGrid2x2(Canvas canvas) {
		// Draw order is background, up to four miniatures, title, then the open-folder cover. The
		// background is skipped during a fade-out, when iconDrawable stands in for it.
		if (normalBackground != null) {
			srcRect.top = 0;
			srcRect.left = 0;
			srcRect.bottom = normalBackground.getHeight();
			srcRect.right = normalBackground.getWidth();

			if (!fadingOut) {
				Paint paint = PaintUtils.getAlphaPaint(alpha);
				ColorFilter oldFilter = paint.getColorFilter();
				if (tinted) {
					paint.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.icon_color_filter_for_drawer_folder), PorterDuff.Mode.SRC_ATOP));
				}
				if (useAndroidStyle) {
					canvas.drawBitmap(normalBackground, null, iconBoundsRect, paint);
				} else {
					canvas.drawBitmap(normalBackground, null, iconRect, paint);
				}
				// Puts back the paint's earlier filter so the tint does not stay on later draws
				// with that paint.
				paint.setColorFilter(oldFilter);
				}
		}
		
		float ratioToIcon = (float) appIconSize / iconSize;
		
		// Folder icon grid inside square
		float cellSize;
		if (useAndroidStyle) {
			cellSize = (appIconSize - iconMargin * ratioToIcon * 2 ) / 2 - gridSpacingSmall * 2 * ratioToIcon;
		} else {
			// Example: iconSize 72, iconMargin 4, gridSpacingSmall 3 give cells of (72-8)/2 - 6 =
			// 26px, a draw ratio of 26/72 ≈ 0.36, and cells at offsets 7 and 39, which leaves 7px
			// at the far edge.
			cellSize = (iconSize - iconMargin * 2) / 2 - gridSpacingSmall * 2;
		}

		float ratio = cellSize / iconSize;
		
		for (int i = 0; i < 4; i++) {
			// Folders with fewer than four items leave empty slots, and the hidden index is
			// skipped. Every item in contents must be a ShortcutInfo because of the cast below.
			if (i >= folderInfo.contents.size() || i == hiddenIndex) {
				continue;
			}

			float transX;
			float transY;
			if (useAndroidStyle) {
				// Column is i % 2 and row is i / 2: each cell moves past the margin, one gap
				// before it, two gaps for each earlier cell, and the earlier cells themselves.
				transX = boundsLeft + iconMargin * ratioToIcon + gridSpacingSmall * ratioToIcon * (i % 2 * 2 + 1) + i % 2 * cellSize;
				transY = boundsTop + iconMargin * ratioToIcon + gridSpacingSmall * ratioToIcon * (i / 2 * 2 + 1) + i / 2 * cellSize;
			} else {
				transX = iconLeft + iconMargin + gridSpacingSmall * (i % 2 * 2 + 1) + i % 2 * cellSize;
				transY = iconTop + iconMargin + gridSpacingSmall * (i / 2 * 2 + 1) + i / 2 * cellSize;
			}
			
			canvas.save();
			canvas.translate(transX, transY);
			canvas.scale(ratio, ratio);
			
			Bitmap iconBitmap = ((ShortcutInfo) folderInfo.contents.get(i)).icon;
			// Missing or recycled icon bitmaps are skipped, but their slot stays empty instead of
			// being filled by the next item.
			if (iconBitmap != null && !iconBitmap.isRecycled()) {
				srcRect.top = 0;
				srcRect.left = 0;
				srcRect.bottom = iconBitmap.getHeight();
				srcRect.right = iconBitmap.getWidth();
				
				ColorFilter oldFilter = textPaint.getColorFilter();
				if (tinted) {
					textPaint.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.icon_color_filter_for_drawer_folder), PorterDuff.Mode.SRC_ATOP));
				}
				
				canvas.drawBitmap(iconBitmap, srcRect, dstRect, textPaint);
				
				textPaint.setColorFilter(oldFilter);
			}
			
			canvas.restore();
		}

		// drawTitle is false while a drag hovers, so the title is hidden then; the title
		// background always uses alpha 150 here.
		if (drawTitle && !StringUtils.isEmpty(title) && shouldDrawTitle()) {
			drawTextBackground(canvas, 150);
			if (useAndroidStyle) {
				canvas.drawText(title.toString(), getTitleX(), boundsTop + appIconSize + textHeight, textPaint);
			} else {
				canvas.drawText(title.toString(), getTitleX(), iconTop + iconSize + textDrawPadding + textHeight, textPaint);
			}
		}

		// The cover bitmap is drawn last so it lies over the miniatures while the folder is marked
		// open.
		if (folderInfo != null && folderInfo.opened && badgeBitmap != null) {
			srcRect.top = 0;
			srcRect.left = 0;
			srcRect.bottom = badgeBitmap.getHeight();
			srcRect.right = badgeBitmap.getWidth();

			Paint paint = PaintUtils.getAlphaPaint(alpha);
			ColorFilter oldFilter = paint.getColorFilter();
			if (tinted) {
				paint.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.icon_color_filter_for_drawer_folder), PorterDuff.Mode.SRC_ATOP));
			}
			if (useAndroidStyle) {
				canvas.drawBitmap(badgeBitmap, srcRect, iconBoundsRect, paint);
			} else {
				canvas.drawBitmap(badgeBitmap, srcRect, iconRect, paint);
			}
			paint.setColorFilter(oldFilter);
		}
	}

	/**
	 * Draws up to three items as a diagonal stack, from back to front. Index 0 is drawn last, so
	 * it appears largest and on top at the lower left.
	 */
	private void drawStackedIcons(Canvas canvas) {
		if (smallBackground != null) {
			srcRect.top = 0;
			srcRect.left = 0;
			srcRect.bottom = smallBackground.getHeight();
			srcRect.right = smallBackground.getWidth();

			if (!fadingOut) {
				Paint paint = PaintUtils.getAlphaPaint(alpha);
				ColorFilter oldFilter = paint.getColorFilter();
				if (tinted) {
					paint.setColorFilter(new PorterDuffColorFilter(mContext
							.getResources().getColor(
									R.color.icon_color_filter_for_drawer_folder),
							PorterDuff.Mode.SRC_ATOP));
				}
				if (useAndroidStyle) {
					canvas.drawBitmap(smallBackground, srcRect, iconBoundsRect, paint);
				} else {
					canvas.drawBitmap(smallBackground, srcRect, iconRect, paint);
				}
				paint.setColorFilter(oldFilter);
			}
		}
		
		float ratioToIcon = (float) appIconSize / iconSize;

		// Draw top three icons in stacked style
		int numLevels = 3;
		if (folderInfo.contents.size() < numLevels) {
			numLevels = folderInfo.contents.size();
		}

		// Depth d = 2 - level sets the size (0.4 + 0.15d of the square), the position (rightEdge -
		// d*halfOffsetX, topEdge + d*halfOffsetY) and the alpha (180 + 37.5d). Example at iconSize
		// 72: level 2 is 28.8px at alpha 180, level 1 is 39.6px at 217, and level 0 is 50.4px at
		// 255.
		for (int level = numLevels - 1; level >= 0; --level) {
			if (level == hiddenIndex) {
				continue;
			}

			float curSize = 0; 
			float newX = 0;
			float newY = 0;
			if (useAndroidStyle) {
				curSize = appIconSize * (0.4f + ((3 - 1) - level) * scaleStep);
				newX = (rightEdge - halfOffsetX * ((3 - 1) - level));
				newY = boundsTop + androidIconMargin * ratioToIcon + halfOffsetY * ((3 - 1) - level);
			} else {
				curSize = iconSize * (0.4f + ((3 - 1) - level) * scaleStep);
				newX = (rightEdge - halfOffsetX * ((3 - 1) - level));
				newY = iconTop + androidIconMargin + halfOffsetY * ((3 - 1) - level);
			}
			

			float scale = curSize / iconSize;
			canvas.save();
			canvas.translate(newX, newY);
			canvas.scale(scale, scale);
			
			Bitmap iconBitmap = ((ShortcutInfo) folderInfo.contents.get(level)).icon;
			if (iconBitmap != null && !iconBitmap.isRecycled()) {
				srcRect.top = 0;
				srcRect.left = 0;
				srcRect.bottom = iconBitmap.getHeight();
				srcRect.right = iconBitmap.getWidth();
				
				// The local alpha hides the field of the same name; it holds the paint's current
				// alpha so the per-level value can be undone after the draw.
				int alpha = textPaint.getAlpha();
				int newAlpha = (int) (37.5f * ((3 - 1) - level) + 180);
				textPaint.setAlpha(newAlpha);		
				
				ColorFilter oldFilter = textPaint.getColorFilter();
				if (tinted) {
					textPaint.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.icon_color_filter_for_drawer_folder), PorterDuff.Mode.SRC_ATOP));
				}
				
				canvas.drawBitmap(iconBitmap, srcRect, dstRect, textPaint);
				
				textPaint.setAlpha(alpha);
				textPaint.setColorFilter(oldFilter);
			}
			canvas.restore();
		}

		if (drawTitle && !StringUtils.isEmpty(title) && shouldDrawTitle()) {
			drawTextBackground(canvas, 150);
			if (useAndroidStyle) {
				canvas.drawText(title.toString(), getTitleX(), boundsTop + appIconSize + textHeight, textPaint);
			} else {
				canvas.drawText(title.toString(), getTitleX(), iconTop + iconSize + textDrawPadding + textHeight, textPaint);
			}
		}
		
		if (folderInfo != null && folderInfo.opened && frameBitmap != null) {
			srcRect.top = 0;
			srcRect.left = 0;
			srcRect.bottom = frameBitmap.getHeight();
			srcRect.right = frameBitmap.getWidth();

			Paint paint = PaintUtils.getAlphaPaint(alpha);
			ColorFilter oldFilter = paint.getColorFilter();
			if (tinted) {
				paint.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.icon_color_filter_for_drawer_folder), PorterDuff.Mode.SRC_ATOP));
			}
			if (useAndroidStyle) {
				canvas.drawBitmap(frameBitmap, srcRect, iconBoundsRect, paint);
			} else {
				canvas.drawBitmap(frameBitmap, srcRect, iconRect, paint);
			}
			paint.setColorFilter(oldFilter);
		}
	}

	private void drawGrid3x3(Canvas canvas) {
		if (gridBackground != null) {
			srcRect.top = 0;
			srcRect.left = 0;
			srcRect.bottom = gridBackground.getHeight();
			srcRect.right = gridBackground.getWidth();

			// This style also skips its background during the close animation, when iconDrawable
			// is drawn instead.
			if (!closing && !fadingOut) {
				Paint paint = PaintUtils.getAlphaPaint(alpha);
				ColorFilter oldFilter = paint.getColorFilter();
				if (tinted) {
					paint.setColorFilter(new PorterDuffColorFilter(mContext
							.getResources().getColor(
									R.color.icon_color_filter_for_drawer_folder),
							PorterDuff.Mode.SRC_ATOP));
				}
				if (useAndroidStyle) {
					canvas.drawBitmap(gridBackground, null, iconBoundsRect, paint);
				} else {
					canvas.drawBitmap(gridBackground, null, iconRect, paint);
				}
				paint.setColorFilter(oldFilter);
			}
		}

		float ratioToIcon = (float) appIconSize / iconSize;
		
		// Folder icon grid inside square
		float cellSize;
		if (useAndroidStyle) {
			cellSize = (appIconSize - gridPaddingY * ratioToIcon * 2 ) / 3 - gridPaddingX * 2 * ratioToIcon;
		} else {
			// Example with gridPaddingY 6 and gridPaddingX 4 px at iconSize 72: cells are
			// (72-12)/3 - 8 = 12px, placed at offsets 10, 30 and 50, so the last ends at 62 and
			// leaves 4 + 6 to the edge.
			cellSize = (iconSize - gridPaddingY * 2) / 3 - gridPaddingX * 2;
		}

		float ratio = cellSize / iconSize;
		
		// Column is i % 3 and row is i / 3; only the first nine items are shown.
		for (int i = 0; i < 9; i++) {
			if (i >= folderInfo.contents.size() || i == hiddenIndex) {
				continue;
			}

			float transX;
			float transY;
			if (useAndroidStyle) {
				transX = boundsLeft + gridPaddingY * ratioToIcon + gridPaddingX * ratioToIcon * (i % 3 * 2 + 1) + i % 3 * cellSize;
				transY = boundsTop + gridPaddingY * ratioToIcon + gridPaddingX * ratioToIcon * (i / 3 * 2 + 1) + i / 3 * cellSize;
			} else {
				transX = iconLeft + gridPaddingY + gridPaddingX * (i % 3 * 2 + 1) + i % 3 * cellSize;
				transY = iconTop + gridPaddingY + gridPaddingX * (i / 3 * 2 + 1) + i / 3 * cellSize;
			}
			
			canvas.save();
			canvas.translate(transX, transY);
			canvas.scale(ratio, ratio);
			
			Bitmap iconBitmap = ((ShortcutInfo) folderInfo.contents.get(i)).icon;
			if (iconBitmap != null && !iconBitmap.isRecycled()) {
				srcRect.top = 0;
				srcRect.left = 0;
				srcRect.bottom = iconBitmap.getHeight();
				srcRect.right = iconBitmap.getWidth();
				
				ColorFilter oldFilter = textPaint.getColorFilter();
				if (tinted) {
					textPaint.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.icon_color_filter_for_drawer_folder), PorterDuff.Mode.SRC_ATOP));
				}
				
				canvas.drawBitmap(iconBitmap, srcRect, dstRect, textPaint);
				
				textPaint.setColorFilter(oldFilter);
			}
			
			canvas.restore();
		}

		if (drawTitle && !StringUtils.isEmpty(title) && shouldDrawTitle()) {
			drawTextBackground(canvas, 150);
			if (useAndroidStyle) {
				canvas.drawText(title.toString(), getTitleX(), boundsTop + appIconSize + textHeight, textPaint);
			} else {
				canvas.drawText(title.toString(), getTitleX(), iconTop + iconSize + textDrawPadding + textHeight, textPaint);
			}
		}

		if (folderInfo != null && folderInfo.opened && frontBitmap != null) {
			srcRect.top = 0;
			srcRect.left = 0;
			srcRect.bottom = frontBitmap.getHeight();
			srcRect.right = frontBitmap.getWidth();

			Paint paint = PaintUtils.getAlphaPaint(alpha);
			ColorFilter oldFilter = paint.getColorFilter();
			if (tinted) {
				paint.setColorFilter(new PorterDuffColorFilter(mContext.getResources().getColor(R.color.icon_color_filter_for_drawer_folder), PorterDuff.Mode.SRC_ATOP));
			}
			if (useAndroidStyle) {
				canvas.drawBitmap(frontBitmap, srcRect, iconBoundsRect, paint);
			} else {
				canvas.drawBitmap(frontBitmap, srcRect, iconRect, paint);
			}
			paint.setColorFilter(oldFilter);
		}
	}
	
	/**
	 * The close animation runs for 155 ms and shrinks iconDrawable from 1.13 to 1.0 times the
	 * size. Example: at 77 ms the scale is about 1.065. At the end the flag clears and nothing
	 * more is drawn.
	 */
	private void drawCloseAnimation(Canvas canvas) {
		if (closing) {
			animElapsed = System.currentTimeMillis() - animStartTime;
			float scale = 1.13f - (0.13f * animElapsed / 155);

			if (animElapsed >= 155) {
				if (closing) {
					closing = false;
					return;
				}
				if(editing) {
					iconDrawable.setBounds(iconRect);
				} else if (useAndroidStyle) {
					iconDrawable.setBounds(BitmapUtils.centeredRect(centerX, centerY, appIconSize * 1.2f, appIconSize * 1.2f));
				} else {
					iconDrawable.setBounds(BitmapUtils.centeredRect(centerX, centerY, iconSize * 1.2f, iconSize * 1.2f));
				}
			} else if (closing) {
				float size = 0f;
				if (useAndroidStyle) {
					size = appIconSize * scale;
				} else {
					size = iconSize * scale;
				}
				Rect drawBounds = BitmapUtils.centeredRect(centerX, centerY, size, size); 
				if(editing && drawBounds.width() > iconRect.width()) {
					iconDrawable.setBounds(iconRect);
				} else {
					iconDrawable.setBounds(drawBounds);
				}

				// The title alpha follows elapsed time (0..154), so the title fades back in over
				// the run.
				titlePaint.setAlpha((int) animElapsed);
				drawTextBackground(canvas, (int) (150f * animElapsed / 255));
				if (shouldDrawTitle()) {
					if (useAndroidStyle) {
						canvas.drawText(title.toString(), getTitleX(), boundsTop + appIconSize + textHeight, titlePaint);
					} else {
						canvas.drawText(title.toString(), getTitleX(), iconTop + iconSize + textDrawPadding + textHeight, titlePaint);
					}
				}
				
				invalidate();
			}

			if ((mScrollX | mScrollY) == 0) {
				iconDrawable.draw(canvas);
			} else {
				canvas.translate(mScrollX, mScrollY);
				iconDrawable.draw(canvas);
				canvas.translate(-mScrollX, -mScrollY);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Geometry is rebuilt from the spec sizes on every measure, before the view has its final
		// width and height.
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);

		updateLayout(w, h);
	}
	
	private float getTitleX() {
		// Before layout (width 0) this returns 0 and leaves textX unchanged. Otherwise the title
		// is centred and clamped at 0. Example: width 100 and textWidth 60 give 20.
		if (getWidth() != 0) {
			textX = (getWidth() - textWidth) / 2;
		} else {
			return 0;
		}

		if (textX < 0) {
			textX = 0;
		}

		return textX;
	}

	/**
	 * 注册自定义刷新ICON 广播
	 */
	private void registerRefreshReceiver() {
		// A new receiver is created on each attach and unregistered in onDetachedFromWindow, which
		// keeps registrations one-to-one.
		refreshReceiver = new RefreshReceiver(this);
		IntentFilter intentFilter = new IntentFilter("com.nd.pandahome.internal.refresh.icon");
		intentFilter.addAction("nd.panda.action.internal.refresh.app.name");
		intentFilter.addAction(HiBroadcastReceiver.ACTION_REFRESH);
		mContext.registerReceiver(refreshReceiver, intentFilter);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Turns on anti-aliasing and bitmap filtering for every draw on this canvas, including the
		// scaled-down child icons.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

		// The shrink is pivoted at the top centre so the icon stays aligned to the top of the
		// cell; edit layouts already fit and are not shrunk.
		if (scale != -1 && !editing) {
			canvas.scale(scale, scale, centerX, 0);
		}
		
		if (pressed) {
			pressed = false;
			canvas.scale(pressedScale, pressedScale, centerX, centerY);
		}

		// The animations run first so the scaled iconDrawable sits beneath the folder content
		// drawn next.
		drawFadeAnimation(canvas);
		drawCloseAnimation(canvas);
		
		if (dragSource && dropTarget && !disabled) {
			alpha = 155;
			textPaint.setAlpha(155);
		} else {
			// During a fade-in, alpha stays at the 0 set by onDragEnter, so the normal background
			// is invisible under the enlarged drawable.
			if (!fadingIn) {
				alpha = 255;
			}
			textPaint.setAlpha(255);
		}
		
		if (LauncherSettings.getInstance().getFolderStyle() == 0) {
			drawGrid2x2(canvas);
		} else if (LauncherSettings.getInstance().getFolderStyle() == 1) {
			drawStackedIcons(canvas);
		} else {
			drawGrid3x3(canvas);
		}
		
		drawRemoveButton(canvas, 0, 0, R.drawable.remove_folder_normal_btn,
				R.drawable.remove_folder_pressed_btn);
		
		// The badge lines up with the right edge of the view and the top of the icon square.
		if (hasBadge()) {
			canvas.drawBitmap(FolderBitmapCache.getInstance().getMarkBitmap(), getWidth() - closeWidth,
					iconTop, null);
		}
	}

	/**
	 * 如果没有标题，则不需要留空间
	 * @return true if title should be shown
	 */
	private boolean shouldDrawTitle() {
	    // Outside scale mode a title is always shown. In scale mode, items whose container is not
	    // -100 show it, and the rest follow the cell layout setting; the tag must be an ItemInfo.
	    if(!LauncherState.isScaleMode()) {
	        return true;
        } else {
            ItemInfo itemInfo = (ItemInfo) getTag();
            if (itemInfo.container != -100L) {
                return true;
            } else {
                return CellLayoutFactory.getInstance().isShowTitle();
            }
        }
    }

	@Override
	public void onDragFinished(DragView dragView) {
		// Clears both fades and restores full alpha and the title, whether or not an animation was
		// running.
		alpha = 255;
		drawTitle = true;
		fadingIn = false;
		fadingOut = false;
		invalidate();
		
	}

	@Override
	public void onDragEnter(DragView dragView) {
		// Hidden views ignore drag events. Entering starts the fade-in, hides the title and
		// background, and sets mode 1 on the drag view.
		if(getVisibility() == View.VISIBLE){
			alpha = 0;
			drawTitle = false;
			fadingIn = true;
			fadingOut = false;
			dragView.setDragMode(1);
			animStartTime = System.currentTimeMillis();
			invalidate();
		}
	}

	@Override
	public void onDragExit(DragView dragView) {
		if(getVisibility() == View.VISIBLE){
			// Starts the fade-out from a fully opaque state and sets mode 0 on the drag view.
			alpha = 255;
			drawTitle = true;
			fadingIn = false;
			fadingOut = true;
			dragView.setDragMode(0);
			animStartTime = System.currentTimeMillis();
			invalidate();
		}
	}

	@Override
	public boolean isDragAnimating() {
		// Stays true after a fade-in completes, because that flag is cleared only by onDragExit or
		// onDragFinished.
		return fadingIn || fadingOut;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
	    // This only tracks the press state for drawing; the superclass still handles the event and
	    // supplies the return value.
	    switch (action) {
	        case MotionEvent.ACTION_DOWN:
	        	pressed = true;
	        	invalidate();
	        	break;
	        case MotionEvent.ACTION_MOVE:
	            break;
	        case MotionEvent.ACTION_UP:
	        	pressed = false;
	        	invalidate();
	            break;
	        case MotionEvent.ACTION_CANCEL:
	        	pressed = false;
	        	invalidate();
	            break;
	    }
		
		return super.onTouchEvent(event);
	}

	public CharSequence getTitle() {
		return fullTitle;
	}

	public void setTitle(CharSequence title) {
		fullTitle = title;
		this.title = title;
		// An empty title reserves no width. A title wider than a measured view is cut and
		// textWidth is capped at the view width. Before layout (width 0) nothing is cut, and a
		// later refreshAppearance measures and cuts again.
		if (StringUtils.isEmpty(this.title)) {
			textWidth = 0;
		} else {
			textWidth = (int) textPaint.measureText(this.title.toString());
			if(getWidth() != 0){
				if(textWidth > getWidth()){
					int count = getSubString(title);
					// getSubString returns the first prefix length that is too wide, and one less
					// character is kept. Example: width 100, 10 characters at 95px and 11 at 104px
					// gives 11, so 10 characters are kept. A result of 0 keeps the whole title.
					if(count != 0){
						this.title = title.subSequence(0, count - 1);
					}else{
						this.title = title;
					}
					textWidth = getWidth();
				}
			}
		}
	}
	
	private int getSubString(CharSequence title){
		// Measures the prefixes [0, index) one by one; it returns 0 when no prefix shorter than
		// the full text exceeds the width.
		for(int index = 0; index < title.length(); index++){
			int w = (int) textPaint.measureText(title, 0, index);
			if(w > getWidth()){
				return index;
			}
		}
		return 0;
	}

	public void setDrawShadow(boolean drawShadow) {
		this.drawShadow = drawShadow;
	}

	public void setShowBadge(boolean showBadge) {
		this.showBadge = showBadge;
	}

	public boolean acceptsDrop(Object dragInfo) {
		// Accepts only shortcuts, never this folder's own info, and nothing while the folder is
		// marked dirty; folderInfo must be set.
		return (dragInfo instanceof ShortcutInfo) && (dragInfo != folderInfo) && !folderInfo.dirty;
	}

	public void updateLayout(int w, int h) {
		// Public entry point for the geometry; onMeasure calls it with the measured size.
		if (!LauncherState.isScaleMode()) {
			computeLayout(w, h);
		} else {
			computeEditLayout(w, h);
		}
	}
	
	public void addItem(ShortcutInfo shortcutInfo) {
		// Items inside a folder get a placeholder cell of 1,1, and screen holds their position,
		// taken as the count before the add. The row is written under the folder id first, then
		// the item joins the in-memory contents.
		shortcutInfo.cellX = 1;
		shortcutInfo.cellY = 1;
		shortcutInfo.spanX = 1;
		shortcutInfo.spanY = 1;
		shortcutInfo.screen = folderInfo.getCount();
		
		BaseLauncherModel.addItemToDatabase(launcher, shortcutInfo, folderInfo.itemId);

		folderInfo.addItem(shortcutInfo);
	}

	public void setFolderInfo(FolderInfo folderInfo) {
		this.folderInfo = folderInfo;
	}

	/**
	 * Unlike addItem, this sets container, leaves spans unchanged, and writes the rows in one
	 * batch after all items are in memory. A null list does nothing.
	 */
	public void addItems(ArrayList items) {
		if (items != null) {
			for (Object obj : items) {
				ShortcutInfo shortcutInfo = (ShortcutInfo) obj;
				shortcutInfo.cellX = 1;
				shortcutInfo.cellY = 1;
				shortcutInfo.container = folderInfo.itemId;
				shortcutInfo.screen = folderInfo.getCount();

				folderInfo.addItem(shortcutInfo);
			}

			BaseLauncherModel.addItemsToDatabase(launcher, items);
		}
	}

	/**
	 * Same placement as addItem, but only in memory; no database row is written.
	 */
	public void addItemLocal(ShortcutInfo shortcutInfo) {
		shortcutInfo.cellX = 1;
		shortcutInfo.cellY = 1;
		shortcutInfo.spanX = 1;
		shortcutInfo.spanY = 1;
		shortcutInfo.screen = folderInfo.getCount();

		folderInfo.addItem(shortcutInfo);
	}

	/**
	 * The database row is deleted first, then the item leaves the in-memory contents.
	 */
	public void removeItem(ShortcutInfo shortcutInfo) {
		shortcutInfo.cellX = 1;
		shortcutInfo.cellY = 1;

		BaseLauncherModel.deleteItemFromDatabase(launcher, shortcutInfo);
		folderInfo.removeItem(shortcutInfo);
	}

	public ShortcutInfo findItem(ComponentName componentName) {
		// Returns the first item whose component matches, or null when there is no match or no
		// folderInfo; every item must have a componentName.
		if (folderInfo != null) {
			for (Object obj : folderInfo.contents) {
				ShortcutInfo si = (ShortcutInfo) obj;
				if (si.componentName.equals(componentName)) {
					return si;
				}
			}
		}

		return null;
	}

	public void collapseFolder() {
		// Only folders with zero or one item collapse. Empty folders are removed. A single item
		// replaces the folder at the same cell, and the listener is then notified. Larger folders
		// are left unchanged.
		int count = folderInfo.getCount();
		if(count<=1){
			if (count == 0) {
				removeIfEmpty();
			} else {
				FolderInfo info = folderInfo;
				ShortcutInfo shortcutInfo = (ShortcutInfo) folderInfo.contents
						.get(0);

				final CellLayout layout = launcher.workspace.getCellLayout(info.screen);
				// Returns early without notifying the listener when the folder's screen has no
				// cell layout.
				if (layout == null)
					return;

				// The folder view is removed before the shortcut view is added so the shortcut can
				// take the same cell.
				layout.removeView(this);

				ShortcutInfo item = shortcutInfo;
				item.container = info.container;
				item.screen = info.screen;
				item.cellX = info.cellX;
				item.cellY = info.cellY;

				// findSpan returns {spanX, spanY} for the shortcut placed at the folder's cell.
				int[] cell = CellFinder.findSpan(1, 1, item);
				item.spanX = cell[0];
				item.spanY = cell[1];

				CellLayoutFactory.getInstance().onItemReplaced(this, item, cell);
				View icon = IconViewFactory.createIconView(launcher,
						shortcutInfo);

				launcher.workspace.addItemView(icon, item.screen,
						item.cellX, item.cellY, item.spanX, item.spanY,
						false, true);

				// The shortcut's row is updated to its new container and cell, then the folder's
				// own row is deleted.
				BaseLauncherModel.updateItemInDatabase(mContext, item);
				BaseLauncherModel.deleteItemFromDatabase(mContext, info);
			}
			folderListener.onFolderCollapsed(this);
		}
		
	}

	public void removeIfEmpty() {
		// Removes the view and the folder's row only when nothing is left; the cell layout for its
		// screen must exist.
		if(folderInfo.getCount()==0){
			CellLayout layout = launcher.workspace.getCellLayout(folderInfo.screen);
			layout.removeView(this);
			BaseLauncherModel.deleteItemFromDatabase(mContext, folderInfo);
		}
	}

	public boolean isTinted() {
		return tinted;
	}

	public void setTinted(boolean tinted) {
		this.tinted = tinted;
	}
	
	public FolderInfo getFolderInfo() {
		return folderInfo;
	}
	
	public boolean hasBadge() {
		return showBadge;
	}

	public Rect getIconBounds() {
		// Returns the rectangle that the current style draws its background into.
		return useAndroidStyle ? iconBoundsRect : iconRect;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// Undoes every registration made in onAttachedToWindow.
		ThemeManager.getInstance().removeListener(this);
		
		if (refreshReceiver != null) {
			mContext.unregisterReceiver(refreshReceiver);
			refreshReceiver = null;
		}
		
		folderListener.onIconDetached(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		ThemeManager.getInstance().addListener(this);
		
		//注册自定义更新ICON广播
		registerRefreshReceiver();

		folderListener.onIconAttached(this);
		
		// Contents are sorted with ItemComparator whenever sorted is false and the folder has
		// items; the listener is then told so the preview is redrawn in the new order.
		if (!sorted && folderInfo != null && folderInfo.contents.size() != 0) {
			Collections.sort(folderInfo.contents, new ItemComparator()); 
			notifyFolderChanged();
		}
	}

	/**
	 * 修改一些所有文件夹共享公用的基础属性，再强制刷新文件夹
	 */
	@Override
	public void applyTheme() {
		
	    // Reloads the colours, the cached bitmaps, the style drawable and the Android-style flag,
	    // then lays out again at the current size. It calls computeLayout directly rather than
	    // updateLayout, so the edit-mode adjustments return only on the next measure.
	    textColor = LauncherSettings.getInstance().getFontAppColor();
		shadowColor = ColorUtil.getShadowColor(255, textColor);
		textPaint.setColor(textColor);
		textPaint.setShadowLayer(1, 1, 1, shadowColor);

		badgeBitmap = FolderBitmapCache.getInstance().getNormalCover(mContext.getResources());
		normalBackground = FolderBitmapCache.getInstance().getNormalBackground(mContext.getResources());
		smallBackground = FolderBitmapCache.getInstance().getSmallBackground(mContext.getResources());
		frameBitmap = FolderBitmapCache.getInstance().getSmallCover(mContext.getResources());
		gridBackground = FolderBitmapCache.getInstance().getGridBackground(mContext.getResources());
		frontBitmap = FolderBitmapCache.getInstance().getGridCover(mContext.getResources());

		if (LauncherSettings.getInstance().getFolderStyle() == 0) {
			iconDrawable = new BitmapDrawable(mContext.getResources(), normalBackground);
		} else if (LauncherSettings.getInstance().getFolderStyle() == 1) {
			iconDrawable = new BitmapDrawable(mContext.getResources(), smallBackground);
		} else {
			iconDrawable = new BitmapDrawable(mContext.getResources(), gridBackground);
		}
		
		useAndroidStyle = LauncherState.isAndroidStyle();
		
		computeLayout(getWidth(), getHeight());

		notifyFolderChanged();
	}
	
	public void refreshAppearance() {
		// Unlike applyTheme, this also resets the text size and typeface, then re-runs setTitle
		// with the full title so the cut and textWidth match the new font.
		textColor = LauncherSettings.getInstance().getFontAppColor();
		shadowColor = ColorUtil.getShadowColor(255, textColor);
		textPaint.setColor(textColor);
		textPaint.setShadowLayer(1, 1, 1, shadowColor);
		textPaint.setTextSize(LauncherSettings.getInstance().getFontAppNameSize());
		PaintUtils.applyTypeface(textPaint);
		setTitle(getTitle());
	}

	public void notifyFolderChanged() {
		folderListener.onIconChanged(this);
	}
	
	public void startCloseAnimation() {
		// Hidden views do not animate. The close shrink is drawn by drawCloseAnimation from the
		// next frame onward.
		if (getVisibility() == View.VISIBLE) {
			closing = true;
			alpha = 255;
			drawTitle = true;
			animStartTime = System.currentTimeMillis();
			invalidate();
		}
	}
}
