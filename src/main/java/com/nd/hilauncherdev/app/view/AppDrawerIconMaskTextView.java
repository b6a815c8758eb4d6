/*
 * Draws one app-drawer icon: the icon bitmap, optional theme overlay, background, front and mask
 * layers, a label and a badge, and a grow or shrink effect while a drag hovers over it. onMeasure
 * and onLayout both call layoutIcon, which computes the icon and inner rects, the scale factor and
 * the centre point. onDraw then applies the scale, the press scale and dimming, and calls
 * drawIconAnimation, drawContent and drawBadge in that order, followed by the edit decorations.
 * When the view is attached with a ShortcutInfo tag, it registers a refresh receiver and loads the
 * icon through refreshFromTag and updateFromItem. setIconBitmap derives the overlay and
 * press-scale values from the item's iconInfo, and the receiver is unregistered on detach.
 */
package com.nd.hilauncherdev.app.view;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.app.CalendarBatteryWidget;
import com.nd.hilauncherdev.app.icon.action.ItemActions;
import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.datamodel.DrawableCache;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.framework.DragEffectTarget;
import com.nd.hilauncherdev.framework.IconLoadTaskFactory;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconSizeCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.FolderBitmapCache;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.EditableIconView;
import com.nd.hilauncherdev.myphone.manager.MyPhoneManager;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.theme.ThemeResourceManager;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

public class AppDrawerIconMaskTextView extends EditableIconView implements DragEffectTarget {

    private int extraPadding;
    private int labelGap;
    private int padding;

    /**
     * 图标大小
     */
    private int iconSize;
    /**
     * Side length of the icon in the new style, read from drawer_inner_icon_size; the old style
     * uses iconSize instead.
     */
    private int innerIconSize;
    /**
     * Left offset of iconRect; layoutIcon sets this, iconTop, innerLeft and innerTop each time it
     * runs.
     */
    private int iconLeft;
    private int iconTop;
    private int innerLeft;
    private int innerTop;
    /**
     * 要绘图的图标区域
     */
    private Rect iconRect = new Rect();
    /**
     * 新样式下的图标区域
     */
    private Rect innerRect = new Rect();

    /**
     * Padded rect around innerRect from IconSizeCache.getPaddedRect. It is the target for the
     * front and mask layers and the bounds of the layer that drawIconAnimation saves.
     */
    private Rect bounds = new Rect();

    /**
     * Result of IconSizeCache.scaleRectAround(innerRect, 5/4), used as the target of the themed
     * background layer.
     */
    private Rect expandedRect = new Rect();
    /**
     * Shared source rect, reset to the full size of each bitmap just before it is drawn, so
     * drawing allocates no new rects.
     */
    private Rect srcRect = new Rect();

    /**
     * Old-style content height: icon plus padding on both sides, text height and label gap.
     * Vertical scaling starts when the view is shorter than this.
     */
    private int totalHeight;

    /**
     * New-style content height, the same as totalHeight but with innerIconSize and no label gap.
     */
    private int innerTotalHeight;

    //缩放比例
    private float scaleFactor = -1;

    private CharSequence title;

    /**
     * The title as drawn, possibly cut short by setTitle to fit the view width.
     */
    private CharSequence displayText;

    /**
     * 文本尺寸
     */
    private int textHeight;
    /**
     * Measured width of the label, or the full view width once setTitle has truncated it;
     * getTextStartX centres the label with this value.
     */
    private int textWidth;
    private float textX = -1;

    Bitmap iconBitmap;

    /**
     * Theme background drawn under the icon in innerRect; setIconBitmap sets or clears it.
     */
    private Bitmap overlayBitmap;

    /**
     * Folder background chosen in initPaints by folder style; only drawIconAnimation draws it,
     * resizing its bounds every frame.
     */
    Drawable iconDrawable;

    /**
     * 是否是特殊项
     */
    private boolean isSpecial = false;

    /**
     * Cleared for a battery shortcut that has a theme drawable, and for a custom-icon or hidden
     * 2012 item. When false, the new-style icon goes into innerRect and the border layers are
     * skipped.
     */
    boolean showLabel = true;

    /**
     * 文本颜色，阴影颜色
     */
    int textColor;
    int shadowColor;
    Paint textPaint;

    private Paint shadowTextPaint;

    private Paint iconPaint;

    boolean showBorder = false;
    boolean isNewStyle = false;
    /**
     * centerX and centerY are the pivot for the press scale and the centre of the drag animation,
     * taken from the icon rect of the current style.
     */
    private float centerX;
    private float centerY;

    /**
     * pressScale and pressPivotY are derived in setIconBitmap from the item's crop values.
     * drawContent scales the icon by pressScale around a pivot at pressPivotY of the inner height.
     */
    private float pressScale = 1.0f;
    private float pressPivotY = 0f;

    /**
     * Moment the current drag enter or exit animation began; elapsedTime is measured from it.
     */
    private long animStartTime;

    IconListener listener;

    private IconRefreshReceiver refreshReceiver;

    private int badgeCount = 0;

    private Bitmap badgeBitmap;

    /**
     * Milliseconds since animStartTime. The animation lasts 255 ms, so this value also serves
     * directly as the label alpha.
     */
    private long elapsedTime;

    boolean highlighted = false;

    /**
     * Cleared while a drag hovers, so drawContent skips the normal label and only the fading
     * animation label is drawn.
     */
    private boolean drawLabel = true;

    private boolean dragEnabled = true;

    /**
     * Exactly one of dragExited and dragEntered is set while its animation runs; both false means
     * no drag animation.
     */
    private boolean dragExited;

    private boolean dragEntered;

    /**
     * Extra top offset added to iconRect or innerRect in layoutIcon, never negative.
     */
    private float verticalOffset = 0.0f;

    /**
     * onDraw posts a delayed redraw only while this is below 3, and resets it to 0 once a bitmap
     * exists.
     */
    int retryCount = 0;

    private boolean drawHighlight = false;

    private boolean dimmed = false;

    /**
     * Created on the constructing thread, so the delayed redraws posted from onDraw run on that
     * thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Set on ACTION_DOWN and cleared by the next onDraw after it applies pressedScale, so only
     * that one frame is drawn shrunk.
     */
    boolean pressed = false;
    float pressedScale = 0.9f;

    /**
     * Replaced by the item's iconInfo in setIconBitmap. Index 0 and 1 select an overlay, index 0
     * and 2 enable the press scale, and index 3 and 4 are top and bottom crops.
     */
    private int[] iconStyle = new int[3];

    /**
     * Set when a 2012 item uses a custom icon; it suppresses the themed background, front and mask
     * layers.
     */
    private boolean hideOverlay = false;
    ShortcutInfo itemInfo = null;

    /**
     * Each constructor calls initPaints right after super, so the paints and sizes exist before
     * the first measure or layout.
     */
    public AppDrawerIconMaskTextView(Context context) {
        super(context);
        initPaints(context, null);
    }

    public AppDrawerIconMaskTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public AppDrawerIconMaskTextView(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context, attrs);
    }

    /**
     * Fits the icon and label into width by height for both styles, and sets the scale factor and
     * centre. Example with padding 4, iconSize 96, textHeight 20, labelGap 6: totalHeight is 130.
     * For an 80 by 150 view, 80 < 100 gives scaleX 0.8 and iconLeft 4; 150 >= 130 gives iconTop 10
     * and scaleY 1. The two ratios differ, so scaleFactor becomes 0.8.
     */
    private void layoutIcon(int width, int height) {
        final Paint textPaint = this.textPaint;
        // font height including leading, never below the configured minimum
        int textHeightI = textPaint.getFontMetricsInt(null);
        this.textHeight = (textHeightI < LauncherState.minFontHeight ? LauncherState.minFontHeight
                : textHeightI);

        // Only the old style reserves the label gap between icon and text.
        totalHeight = iconSize + padding + padding + textHeight
                + (isNewStyle ? 0 : labelGap);

        innerTotalHeight = innerIconSize + padding + padding + textHeight;

        // Reset first so a scale from an earlier, smaller layout does not outlive it; text
        // position is recomputed on demand too.
        this.scaleFactor = -1;
        this.textX = -1;

        // 计算X
        float scaleX;
        // When the width cannot hold the padding plus the icon, shrink horizontally and pin the
        // icon at the padding instead of centring it.
        if (width < padding + iconSize) {
            scaleX = (1.0f * width) / (padding + iconSize);
            iconLeft = padding;
        } else {
            iconLeft = (width - iconSize) / 2;
            scaleX = 1.0f;
        }

        // 计算Y
        float scaleY;
        // Same rule vertically: too short means scale and pin at padding; otherwise centre the
        // whole icon-plus-label block.
        if (height < totalHeight) {
            scaleY = (1.0f * height) / totalHeight;
            iconTop = padding;
        } else {
            iconTop = (height - totalHeight) / 2;
            scaleY = 1.0f;
        }

        float innerScaleX;
        if (width < innerIconSize + padding) {
            innerScaleX = (1.0f * width) / (innerIconSize + padding);
            innerLeft = padding;
        } else {
            innerLeft = (width - innerIconSize) / 2;
            innerScaleX = 1.0f;
        }

        float innerScaleY = 1.0f;
        if (height < innerTotalHeight) {
            innerScaleY = (1.0f * height) / (innerTotalHeight);
            innerTop = (padding);
        } else {
            innerTop = (height - innerTotalHeight) / 2;
        }

        // Integer division before widening, so an odd width such as 81 gives 40, not 40.5.
        centerX = width / 2;

        if (isNewStyle) {
            centerY = innerTop + (innerIconSize / 2);
        } else {
            centerY = iconTop + (iconSize / 2);
        }

        if (isNewStyle) {
            // The smaller ratio is used, so both axes fit. If both ratios are 1.0, scaleFactor
            // stays -1 and nothing is scaled.
            if (innerScaleX != innerScaleY || innerScaleX < 1.0f) {
                if (innerScaleX < innerScaleY) {
                    this.scaleFactor = innerScaleX;
                } else {
                    this.scaleFactor = innerScaleY;
                }

                // When scaling, the old-style offsets are re-centred inside the inner rect, so
                // both rects share a centre. For example, innerIconSize 60 and iconSize 48 place
                // iconRect 6 px in from innerRect.
                iconTop = innerTop + (innerIconSize - iconSize) / 2;
                iconLeft = innerLeft + (innerIconSize - iconSize) / 2;
            }
        } else {
            // Old style: scaling applies when either axis must shrink, using the smaller ratio.
            // For example, scaleX 1 and scaleY 0.9 give 0.9.
            if (scaleX != scaleY || scaleX < 1.0f) {
                if (scaleX < scaleY) {
                    this.scaleFactor = scaleX;
                } else {
                    this.scaleFactor = scaleY;
                }
            }
        }

        iconRect.top = iconTop;
        iconRect.left = iconLeft;
        iconRect.bottom = iconTop + iconSize;
        iconRect.right = iconLeft + iconSize;

        innerRect.top = innerTop;
        innerRect.left = innerLeft;
        innerRect.bottom = innerTop + innerIconSize;
        innerRect.right = innerLeft + innerIconSize;

        // Both are derived from innerRect before the vertical offset below is added, so they do
        // not move with it.
        this.expandedRect = IconSizeCache.scaleRectAround(innerRect, 5.0f / 4.0f);
        this.bounds = IconSizeCache.getPaddedRect(innerRect);

        //居中
        if (!isNewStyle) {
            // Half the space left below the icon and two label lines, clamped at 0, is added to
            // the top edge only. For example, height 150, iconTop 10, iconSize 96, labelGap 6,
            // textHeight 20 gives (150 - 152) / 2 = -1, clamped to 0.
            float vertical = (height - (iconTop + iconSize + labelGap + (textHeight * 2))) / 2f;
            verticalOffset = vertical < 0 ? 0f : vertical;
            iconRect.top = iconRect.top + (int) verticalOffset;
        } else {
            float vertical = (height - (innerTop + innerIconSize + (textHeight * 2))) / 2f;
            verticalOffset = vertical < 0 ? 0f : vertical;
            innerRect.top = innerRect.top + (int) verticalOffset;
        }
    }

    /**
     * Builds the paints and reads every size from resources and LauncherSettings; layoutIcon
     * depends on textPaint and these sizes, so this must run first.
     */
    private void initPaints(Context context, AttributeSet attrs) {
        final Resources res = context.getResources();
        this.textPaint = new Paint();
        this.iconPaint = new Paint();

        this.textColor = LauncherSettings.getInstance().getFontAppColor();
        // The text shadow colour is derived from the configured label colour at full alpha.
        this.shadowColor = ColorUtil.getShadowColor(255, textColor);

        Paint paint = this.textPaint;
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setShadowLayer(1.0f, 1.0f, 1.0f, shadowColor);

        paint.setTextSize(LauncherSettings.getInstance().getFontAppNameSize());
        PaintUtils.applyTypeface(paint);

        this.iconPaint.setDither(true);
        this.iconPaint.setAntiAlias(true);

        // Separate paint used only for the fading label in drawIconAnimation; its alpha and shadow
        // radius are rewritten every animation frame.
        shadowTextPaint = new Paint();
        shadowTextPaint.setDither(true);
        shadowTextPaint.setAntiAlias(true);
        shadowTextPaint.setColor(0xffffffff);
        shadowTextPaint.setShadowLayer(1.0f, 1.0f, 1.0f, 0xff000000);

        shadowTextPaint.setTextSize(res
                .getDimensionPixelSize(R.dimen.drawer_icon_label_text_size));

        this.padding = res.getDimensionPixelSize(R.dimen.drawer_icon_padding);
        this.labelGap = res.getDimensionPixelSize(R.dimen.drawer_icon_label_gap);

        iconSize = res.getDimensionPixelSize(R.dimen.drawer_icon_size);
        this.extraPadding = res
                .getDimensionPixelSize(R.dimen.drawer_icon_extra_padding);

        this.innerIconSize = mContext.getResources().getDimensionPixelSize(
                R.dimen.drawer_inner_icon_size);

        // Folder style 0 selects the normal background, 1 the small one, and any other value the
        // grid background.
        if (SettingsPreferences.getInstance2().getFolderStyle() == 0) {
            this.iconDrawable = new BitmapDrawable(res, FolderBitmapCache.getInstance().getNormalBackground(res));
        } else if (SettingsPreferences.getInstance2().getFolderStyle() == 1) {
            this.iconDrawable = new BitmapDrawable(res, FolderBitmapCache.getInstance().getSmallBackground(res));
        } else {
            this.iconDrawable = new BitmapDrawable(res, FolderBitmapCache.getInstance().getGridBackground(res));
        }

        this.badgeBitmap = FolderBitmapCache.getInstance().getNoticeBitmap();

        // Read once here; it decides between innerRect and iconRect throughout layout and drawing.
        this.isNewStyle = DataModelUtils.isNewIconStyle();
    }

    /**
     * Sets the icon from the item. Nothing happens without an intent. A 2012 item takes a themed
     * battery icon or a theme icon by class name; an item without a custom icon gets the tray icon
     * for the open-drawer action, or otherwise an asynchronous load. A custom-icon item of another
     * type is left alone.
     */
    private void updateFromItem(ShortcutInfo info) {
        if (info.intent == null) {
            return;
        }
        if (info.itemType == 2012) {
            if (MyPhoneManager.isBatteryShortcut(info)) {
                Drawable workDrawable = ThemeResourceManager.getInstance().getCurrentTheme().getIconResources()
                        .getDrawable("com_nd_hilauncherdev_myphone_battery_mybattery_mybatteryactivity", false);
                // Without a theme drawable the battery shortcut falls back to the icon cache and
                // keeps its label; with one, the label is hidden.
                if (workDrawable == null) {
                    showLabel = true;
                    info.visible = true;
                    // Reads the intent from the itemInfo field; onAttachedToWindow sets that field
                    // from the same tag just before refreshFromTag calls this.
                    info.icon = DataModelUtils.getIconCache().getIconForIntent(itemInfo.intent);
                    setIconBitmap(info.icon);
                } else {
                    showLabel = false;
                    info.visible = false;
                    info.icon = BitmapUtils.drawableToBitmap(workDrawable);
                    setIconBitmap(info.icon);
                }

            } else {
                if (!info.useCustomIcon && info.componentName != null) {
                    // The theme key is the lowercased class name with dots replaced by
                    // underscores, so a.b.Main becomes a_b_main.
                    info.icon = ItemActions.loadThemeIcon(info, null, info.componentName.getClassName().toLowerCase().replaceAll("\\.", "_"));
                    setIconBitmap(info.icon);
                }
                // The label shows only for a visible item without a custom icon; a custom icon
                // also hides the theme overlay layers.
                showLabel = !info.useCustomIcon && info.visible;
                if (info.useCustomIcon)
                    hideOverlay = true;
                else
                    hideOverlay = false;
            }

        } else if (!info.useCustomIcon) {
            if (info.intent.getAction() != null && info.intent.getAction().equals(
                    "com.nd.android.pandahome2.OPEN_DRAWER")) {
                setIconBitmap(BitmapUtils.drawableToBitmap(ThemeResourceManager.getInstance().getDrawable("pandahome_style_icon_tray_expand"), mContext));
            } else {
                // Loads the icon on a worker thread; LoadIconCallback receives the result, and the
                // current thread's message queue is passed along with it.
                ThreadUtil.execute(IconLoadTaskFactory.create(mContext, Looper.myQueue(), info, new LoadIconCallback(this, info)));
            }
        }

    }

    /**
     * Sets isSpecial for item types 2012 and 2015, and clears it only when the tag is not a
     * ShortcutInfo; any other ShortcutInfo type leaves it unchanged.
     */
    private void updateSpecialState(Object tag) {
        if (tag != null && tag instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) tag;
            if (info.itemType == 2012 || info.itemType == 2015) {
                isSpecial = true;
            }
        } else {
            isSpecial = false;
        }
    }

    /**
     * Runs the 255 ms drag animation and returns the save count of a layer it opens, or -1. On
     * enter, the folder background grows from 0 to 1.15 icon sizes while a ghost label fades out;
     * at 100 ms the size factor is 0.451 and the alpha 155. On exit it shrinks from 1.15 with the
     * label fading in; at 100 ms the factor is 0.699. onDraw restores the layer after drawContent.
     */
    private int drawIconAnimation(Canvas canvas) {
        int restoreCount = -1;
        if (dragEntered || dragExited) {
            elapsedTime = System.currentTimeMillis() - animStartTime;

            // After 255 ms an exit is finished, so the label comes back and nothing is drawn; an
            // enter holds the background at 1.15 times and stops calling invalidate.
            if (elapsedTime >= 255) {
                if (dragExited) {
                    drawLabel = true;
                    dragExited = false;
                    return restoreCount;
                } else if (isNewStyle) {
                    iconDrawable.setBounds(BitmapUtils.centeredRect(centerX,
                            centerY, innerIconSize * 1.15f, innerIconSize * 1.15f));
                } else {
                    iconDrawable.setBounds(BitmapUtils.centeredRect(centerX,
                            centerY, iconSize * 1.15f, iconSize * 1.15f));
                }

            } else {
                if (dragEntered) {
                    float percentage = (elapsedTime * 1.15f) / 255.0f;
                    float scaleWidth;
                    if (isNewStyle) {
                        scaleWidth = percentage * innerIconSize;
                    } else {
                        scaleWidth = percentage * iconSize;
                    }

                    int alpha = (int) (255 - elapsedTime);
                    float shadowWidth = alpha / 255f;
                    Rect bound = BitmapUtils.centeredRect(centerX, centerY, scaleWidth, scaleWidth);
                    iconDrawable.setBounds(bound);
                    shadowTextPaint.setAlpha(alpha);
                    shadowTextPaint.setShadowLayer(shadowWidth, 1, 1, 0xff000000);
                    if (isNewStyle) {
                        canvas.drawText(displayText.toString(),
                                getTextStartX(), (innerTop + innerIconSize + textHeight), shadowTextPaint);
                    } else {
                        canvas.drawText(displayText.toString(),
                                getTextStartX(), (iconTop + iconSize + labelGap + textHeight), shadowTextPaint);
                    }
                    // Keeps frames coming until the 255 ms mark is reached.
                    invalidate();
                } else if (dragExited) {
                    float percentage = ((1.15f
                            - ((elapsedTime * 1.15f) / 255.0f)));
                    float scaleWidth;
                    if (isNewStyle) {
                        scaleWidth = percentage * innerIconSize;
                    } else {
                        scaleWidth = percentage * iconSize;
                    }

                    float shadowWidth = elapsedTime / 255f;
                    Rect bound = BitmapUtils.centeredRect(centerX, centerY, scaleWidth, scaleWidth);
                    iconDrawable.setBounds(bound);
                    shadowTextPaint.setAlpha((int) elapsedTime);
                    shadowTextPaint.setShadowLayer(shadowWidth, 1, 1, 0xff000000);

                    if (isNewStyle) {
                        canvas.drawText(displayText.toString(),
                                getTextStartX(), (innerTop + innerIconSize + textHeight), shadowTextPaint);
                    } else {
                        canvas.drawText(displayText.toString(),
                                getTextStartX(), (iconTop + iconSize + labelGap + textHeight), shadowTextPaint);
                    }

                    invalidate();
                }
            }

            // With no scroll offset the drawable is drawn directly; otherwise the canvas is
            // shifted by the scroll offset and shifted back after.
            if ((mScrollX | mScrollY) == 0) {
                iconDrawable.draw(canvas);
                if (ThemeManager.getInstance(mContext).isThemeIconStyle() && isNewStyle) {
                    // Opens a layer over bounds for the theme style in new style, so the mask
                    // drawn later in drawContent composites only with the icon layers inside it.
                    restoreCount = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, null,
                            Canvas.MATRIX_SAVE_FLAG |
                                    Canvas.CLIP_SAVE_FLAG |
                                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                                    Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                }
            } else {
                canvas.translate(mScrollX, mScrollY);
                iconDrawable.draw(canvas);
                canvas.translate(-mScrollX, -mScrollY);
                if (ThemeManager.getInstance(mContext).isThemeIconStyle() && isNewStyle) {
                    restoreCount = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, null,
                            Canvas.MATRIX_SAVE_FLAG |
                                    Canvas.CLIP_SAVE_FLAG |
                                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                                    Canvas.CLIP_TO_LAYER_SAVE_FLAG);

                }
            }
        }
        return restoreCount;
    }

    /**
     * Paints in a fixed order: theme overlay under the icon, the icon, then either the themed
     * background, front and mask layers or the border layers, and finally the label. Changing the
     * order changes what the mask paint composites over.
     */
    private void drawContent(Canvas canvas) {
        boolean themeBadge = ThemeManager.getInstance(mContext).isThemeIconStyle();
        boolean drawOverlay = false;
        if (isNewStyle && showLabel) {
            // The overlay is drawn only for a non-special item with a labelled new-style icon in
            // theme style; drawOverlay records that it was drawn.
            if (!isSpecial && overlayBitmap != null && themeBadge) {
                srcRect.top = 0;
                srcRect.left = 0;
                srcRect.bottom = overlayBitmap.getHeight();
                srcRect.right = overlayBitmap.getWidth();
                canvas.drawBitmap(overlayBitmap, srcRect, innerRect, iconPaint);
                drawOverlay = true;
            }

        }
        if (iconBitmap != null) {
            srcRect.top = 0;
            srcRect.left = 0;
            srcRect.bottom = iconBitmap.getHeight();
            srcRect.right = iconBitmap.getWidth();
            // The crop-based press scale applies only in theme style when iconStyle[0] and
            // iconStyle[2] are both -1.
            boolean needScale = (themeBadge && iconStyle[0] == -1 && iconStyle[2] == -1);
            // The new style uses innerRect when the label is hidden, the item is special, or there
            // is no overlay; every other case draws into iconRect.
            if (isNewStyle && !showLabel) {
                if (needScale) {
                    float h = innerRect.top + innerRect.height() * pressPivotY;
                    canvas.save();
                    canvas.scale(pressScale, pressScale, centerX, h);
                    canvas.drawBitmap(iconBitmap, srcRect, innerRect, iconPaint);
                    canvas.restore();
                } else {
                    canvas.drawBitmap(iconBitmap, srcRect, innerRect, iconPaint);
                }
            } else if (isNewStyle && isSpecial) {
                if (needScale) {
                    float h = innerRect.top + innerRect.height() * pressPivotY;
                    canvas.save();
                    canvas.scale(pressScale, pressScale, centerX, h);
                    canvas.drawBitmap(iconBitmap, srcRect, innerRect, iconPaint);
                    canvas.restore();
                } else {
                    canvas.drawBitmap(iconBitmap, srcRect, innerRect, iconPaint);
                }
            } else if (isNewStyle && !drawOverlay && overlayBitmap == null) {
                if (needScale) {
                    float h = innerRect.top + innerRect.height() * pressPivotY;
                    canvas.save();
                    canvas.scale(pressScale, pressScale, centerX, h);
                    canvas.drawBitmap(iconBitmap, srcRect, innerRect, iconPaint);
                    canvas.restore();
                } else {
                    canvas.drawBitmap(iconBitmap, srcRect, innerRect, iconPaint);
                }
            } else {
                canvas.drawBitmap(iconBitmap, srcRect, iconRect, iconPaint);
            }
        }
        // In theme style the layers depend only on the new style and hideOverlay, not on
        // showBorder.
        if (themeBadge) {
            if (isNewStyle && LauncherState.backgroundBitmap != null && !hideOverlay) {
                srcRect.top = 0;
                srcRect.left = 0;
                srcRect.bottom = LauncherState.backgroundBitmap.getHeight();
                srcRect.right = LauncherState.backgroundBitmap.getWidth();
                canvas.drawBitmap(LauncherState.backgroundBitmap, srcRect, expandedRect, PaintUtils.getBackgroundPaint(255));
            }

            if (isNewStyle && LauncherState.frontBitmap != null && !hideOverlay) {
                srcRect.top = 0;
                srcRect.left = 0;
                srcRect.bottom = LauncherState.frontBitmap.getHeight();
                srcRect.right = LauncherState.frontBitmap.getWidth();
                canvas.drawBitmap(LauncherState.frontBitmap, srcRect, bounds, iconPaint);
            }
            if (isNewStyle && LauncherState.maskBitmap != null && !hideOverlay) {
                srcRect.top = 0;
                srcRect.left = 0;
                srcRect.bottom = LauncherState.maskBitmap.getHeight();
                srcRect.right = LauncherState.maskBitmap.getWidth();
                // With no background bitmap the mask-only paint is used; otherwise the mask paint
                // composites over the background.
                canvas.drawBitmap(LauncherState.maskBitmap, srcRect, bounds, ((LauncherState.backgroundBitmap == null ? PaintUtils.getMaskOnlyPaint(255) : PaintUtils.getMaskPaint(255))));
            }
        } else {
            // Without theme style, each border layer needs showBorder, showLabel and its bitmap,
            // and goes into innerRect or iconRect depending on the style.
            if (isNewStyle) {
                if (showBorder && showLabel && LauncherState.backgroundBitmap != null) {
                    srcRect.top = 0;
                    srcRect.left = 0;
                    srcRect.bottom = LauncherState.backgroundBitmap.getHeight();
                    srcRect.right = LauncherState.backgroundBitmap.getWidth();
                    canvas.drawBitmap(LauncherState.backgroundBitmap, srcRect, innerRect, PaintUtils.getBackgroundPaint(255));
                }
            } else if (showBorder && showLabel && LauncherState.backgroundBitmap != null) {
                srcRect.top = 0;
                srcRect.left = 0;
                srcRect.bottom = LauncherState.backgroundBitmap.getHeight();
                srcRect.right = LauncherState.backgroundBitmap.getWidth();
                canvas.drawBitmap(LauncherState.backgroundBitmap, srcRect, iconRect, PaintUtils.getBackgroundPaint(255));
            }

            if (isNewStyle) {
                if (showBorder && showLabel && LauncherState.frontBitmap != null) {
                    srcRect.top = 0;
                    srcRect.left = 0;
                    srcRect.bottom = LauncherState.frontBitmap.getHeight();
                    srcRect.right = LauncherState.frontBitmap.getWidth();
                    canvas.drawBitmap(LauncherState.frontBitmap, srcRect, innerRect, iconPaint);
                }
            } else if (showBorder && showLabel && LauncherState.frontBitmap != null) {
                srcRect.top = 0;
                srcRect.left = 0;
                srcRect.bottom = LauncherState.frontBitmap.getHeight();
                srcRect.right = LauncherState.frontBitmap.getWidth();
                canvas.drawBitmap(LauncherState.frontBitmap, srcRect, iconRect, iconPaint);
            }

            if (isNewStyle) {
                if (showBorder && showLabel && LauncherState.maskBitmap != null) {
                    srcRect.top = 0;
                    srcRect.left = 0;
                    srcRect.bottom = LauncherState.maskBitmap.getHeight();
                    srcRect.right = LauncherState.maskBitmap.getWidth();
                    if (themeBadge) {
                        canvas.drawBitmap(LauncherState.maskBitmap, srcRect, expandedRect, ((LauncherState.backgroundBitmap == null ? PaintUtils.getMaskOnlyPaint(255) : PaintUtils.getMaskPaint(255))));
                    } else {
                        canvas.drawBitmap(LauncherState.maskBitmap, srcRect, innerRect, (((LauncherState.backgroundBitmap == null) ? PaintUtils.getMaskOnlyPaint(255) : PaintUtils.getMaskPaint(255))));
                    }
                }
            } else if (showBorder && showLabel && LauncherState.maskBitmap != null) {
                srcRect.top = 0;
                srcRect.left = 0;
                srcRect.bottom = LauncherState.maskBitmap.getHeight();
                srcRect.right = LauncherState.maskBitmap.getWidth();
                canvas.drawBitmap(LauncherState.maskBitmap, srcRect, iconRect, (((LauncherState.backgroundBitmap == null) ? PaintUtils.getMaskOnlyPaint(255) : PaintUtils.getMaskPaint(255))));
            }
        }

        // The label baseline sits textHeight below the icon's bottom (plus the gap in the old
        // style), using the unshifted iconTop or innerTop.
        if (drawLabel && !StringUtils.isEmpty(displayText)) {
            if (isNewStyle) {
                canvas.drawText(displayText.toString(), getTextStartX(),
                        (innerTop + innerIconSize + textHeight), textPaint);
            } else {
                canvas.drawText(displayText.toString(), getTextStartX(),
                        (iconTop + iconSize + labelGap + textHeight), textPaint);
            }
        }

    }

    /**
     * Centres the label by textWidth, clamped at 0. It returns 0 while the view has no width. For
     * example, width 80 and textWidth 60 start at 10; the subtraction is integer division.
     */
    private float getTextStartX() {

        float startX = 0;
        if (getWidth() != 0) {
            textX = (getWidth() - textWidth) / 2;
            if (textX < 0) {
                textX = 0;
            }
            startX = textX;
        }

        return startX;
    }

    /**
     * Draws nothing while badgeCount is 0. Otherwise the badge bitmap sits in the top-right corner
     * at iconTop, and the count is centred horizontally in it, with its baseline at half the badge
     * height plus a third of textHeight.
     */
    private void drawBadge(Canvas canvas) {
        if (badgeCount != 0) {
            canvas.drawBitmap(this.badgeBitmap,
                    getWidth() - badgeBitmap.getWidth(), iconTop, null);
            final Paint paint = new Paint();
            paint.setTextSize(mContext.getResources().getDimensionPixelSize(
                    R.dimen.drawer_badge_text_size));
            paint.setColor(-1);
            paint.setAntiAlias(true);
            canvas.drawText(
                    String.valueOf(badgeCount),
                    (float) (getWidth() - badgeBitmap.getWidth())
                            + (badgeBitmap.getWidth() - paint.measureText(String
                            .valueOf(badgeCount))) / 2f, iconTop
                            + badgeBitmap.getHeight() / 2 + textHeight / 3, paint);
        }

    }

    /**
     * Returns the tag only when it is a ShortcutInfo, otherwise null.
     */
    private ShortcutInfo getItemTag() {
        Object tag = getTag();
        if (tag == null)
            return null;
        if (tag instanceof ShortcutInfo) {
            return (ShortcutInfo) tag;
        }

        return null;
    }

    /**
     * Listens for icon refresh, app-name refresh and icon-style actions. The tracked-item action
     * is added only when CalendarBatteryWidget tracks itemInfo, so itemInfo must be set before
     * this runs.
     */
    private void registerRefreshReceiver() {
        this.refreshReceiver = new IconRefreshReceiver(this);
        IntentFilter filter = new IntentFilter(
                "com.nd.pandahome.internal.refresh.icon");
        filter.addAction("nd.panda.action.internal.refresh.app.name");
        filter.addAction(HiBroadcastReceiver.ACTION_REFRESH_ICON_STYLE);
        if (CalendarBatteryWidget.getInstance().isTrackedItem(itemInfo)) {
            filter.addAction(HiBroadcastReceiver.ACTION_TRACKED_ITEM_CHANGED);
        }
        mContext.registerReceiver(refreshReceiver, filter);
    }

    final void refreshFromTag() {
        Object tag = getTag();
        if (tag != null && tag instanceof ShortcutInfo) {
            updateFromItem((ShortcutInfo) tag);
        }
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * Stores the bitmap. For a non-special ShortcutInfo tag in the themed new style, it also reads
     * iconInfo: index 0 equal to 1 with index 1 not -1 loads a large-icon background for index 1.
     * Otherwise the crops at index 3 and 4 give the press scale. For height 100, top 10 and bottom
     * 20, the content is 70, pressPivotY is 0.45 and pressScale is 100/70, about 1.43. A top of 0
     * keeps the earlier scale values.
     */
    public void setIconBitmap(Bitmap bitmap) {
        this.iconBitmap = bitmap;
        if (!isSpecial && isNewStyle && ThemeManager.getInstance(mContext).isThemeIconStyle()) {
            final Object tag = getTag();
            if (tag != null && tag instanceof ShortcutInfo) {
                ShortcutInfo info = (ShortcutInfo) tag;
                iconStyle = info.iconInfo;
                if (iconStyle[0] == 1 && iconStyle[1] != -1) {
                    overlayBitmap = FolderBitmapCache.getInstance().getLargeIconBackgroundBitmap(iconStyle[1]);
                } else if (bitmap != null) {
                    // 图片去边距
                    int height = bitmap.getHeight();
                    int top = iconStyle[3];
                    if (top != 0) {
                        int bottom = iconStyle[4];
                        int s = height - top;
                        int e = s - bottom;
                        int h = e / 2;
                        float hh = height + 0f;
                        pressPivotY = (top + h) / hh;
                        pressScale = height / (s - bottom + 0f);
                    }
                    overlayBitmap = null;
                }

            }
        }
    }

    public void setListener(IconListener listener) {
        this.listener = listener;
    }

    /**
     * Ends any drag state: full icon alpha, the label shown, and both animation flags cleared, so
     * isAnimating turns false.
     */
    @Override
    public void onDragEnd(DragView dragView) {
        this.iconPaint.setAlpha(255);
        drawLabel = true;
        dragEntered = false;
        dragExited = false;
    }

    /**
     * Measures the title and, if it is wider than a laid-out view, cuts it. The loop finds the
     * first prefix length i whose width exceeds the view, and one character fewer is kept. If the
     * view is 50 wide and the 7-character prefix measures 52, six characters are shown. Before
     * layout (width 0) no truncation happens.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        displayText = this.title;
        if (StringUtils.isEmpty(title)) {
            textWidth = 0;
            return;
        }
        textWidth = (int) textPaint.measureText(title.toString());
        if (getWidth() == 0 || textWidth <= getWidth()) {
            return;
        }
        // find the first prefix that no longer fits into the view
        int i = 0;
        while (i < title.length()) {
            if ((int) textPaint.measureText(title, 0, i) > getWidth()) {
                break;
            }
            i++;
        }
        // If no prefix exceeded the width, i equals the length, and the last character is still
        // dropped.
        if (i >= title.length()) {
            i = title.length();
        }
        if (i != 0) {
            displayText = title.subSequence(0, i - 1);
        } else {
            displayText = title;
        }
        // The truncated label is treated as filling the view, so getTextStartX starts it at 0.
        textWidth = getWidth();
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Ignored when the view is not visible or drag is disabled. Otherwise it hides the label,
     * marks the drag view's target state as 1 and starts the enter animation.
     */
    @Override
    public void onDragEnter(DragView dragView) {
        if (getVisibility() != View.VISIBLE || !this.dragEnabled) {
            return;
        }
        this.iconPaint.setAlpha(55);
        drawLabel = false;
        dragEntered = true;
        dragExited = false;
        dragView.setDropTargetState(1);
        animStartTime = System.currentTimeMillis();
        invalidate();
    }

    public void setDrawHighlight(boolean drawHighlight) {
        this.drawHighlight = drawHighlight;
    }

    /**
     * 是否拖动中
     */
    @Override
    public boolean isAnimating() {
        // True from a drag entering until onDragEnd, or during an exit until its animation
        // finishes.
        return dragEntered || dragExited;
    }

    /**
     * Returns the live rect object, so a caller that changes it moves where the icon is drawn.
     */
    public Rect getIconBounds() {
        if (isNewStyle) {
            return innerRect;
        }
        return iconRect;
    }

    /**
     * Starts the exit animation and resets the drag view's target state to 0, under the same
     * visibility and drag checks as onDragEnter.
     */
    @Override
    public void onDragExit(DragView dragView) {

        if (getVisibility() != View.VISIBLE || !this.dragEnabled) {
            return;
        }
        this.iconPaint.setAlpha(255);
        this.dragEntered = false;
        this.dragExited = true;
        dragView.setDropTargetState(0);
        animStartTime = System.currentTimeMillis();
        invalidate();
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    /**
     * The order matters: itemInfo must be set before registerRefreshReceiver checks tracking, and
     * isSpecial before refreshFromTag reaches setIconBitmap. A view without a tag registers
     * nothing.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Object tag = getTag();
        if (tag != null) {
            itemInfo = getItemTag();
            updateSpecialState(tag);
            showBorder = LauncherSettings.getInstance().isIconMaskSwitch();
            registerRefreshReceiver();
            refreshFromTag();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.refreshReceiver != null) {
            // Cleared after unregistering so a later detach does not unregister the same receiver
            // twice.
            mContext.unregisterReceiver(this.refreshReceiver);
            this.refreshReceiver = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no bitmap yet, nothing is drawn and a redraw is scheduled 500 ms later while
        // retryCount is below 3.
        if (this.iconBitmap == null) {
            if (retryCount < 3) {
                handler.postDelayed(new RedrawRunnable(this), 500);
            }
        } else {
            retryCount = 0;

            // Adds anti-aliasing and bitmap filtering to every draw on this canvas, including
            // scaled bitmaps.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                    Paint.ANTI_ALIAS_FLAG
                            | Paint.FILTER_BITMAP_FLAG));
            if (this.scaleFactor != -1) {
                canvas.scale(this.scaleFactor, this.scaleFactor, centerX, 0);
            }

            if (pressed) {
                pressed = false;
                canvas.scale(pressedScale, pressedScale, centerX, centerY);
            }

            //判断是否需要做变暗处理
            if ((this.editMode && checkable && !checked) || dimmed) {
                this.iconPaint.setAlpha(155);
                this.textPaint.setAlpha(155);
            } else {
                this.iconPaint.setAlpha(255);
                this.textPaint.setAlpha(255);
            }

            int restoreCount = drawIconAnimation(canvas);
            drawContent(canvas);

            // Closes the layer opened by drawIconAnimation only after drawContent, so the mask
            // blends into that layer.
            if (restoreCount != -1) {
                canvas.restoreToCount(restoreCount);
            }

            drawBadge(canvas);
            drawEditDecoration(canvas);
            drawEditIndicator(canvas);
            // A highlighted item shows the chosen mark; otherwise the remove button is drawn.
            if (drawHighlight) {
                drawStateMark(canvas, 0f, 0f, R.drawable.drawer_choosed_icon, iconPaint);
            } else {
                drawRemoveButton(canvas, 0f, 0f, R.drawable.drawer_close_normal_btn, R.drawable.drawer_close_pressed_btn);
            }
        }
    }

    /**
     * Recomputes the layout with the final bounds, replacing the values onMeasure computed from
     * the measure specs.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        layoutIcon(width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        layoutIcon(width, height);
    }

    /**
     * Handle touch events
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                invalidate();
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
}
