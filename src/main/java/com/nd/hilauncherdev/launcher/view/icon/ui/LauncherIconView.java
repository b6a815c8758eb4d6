/*
 * Abstract launcher icon view that ties together a LauncherIconData, an IconDecorationState and
 * the behavior chosen for its tag. setTag picks the ShortcutInfo and the behavior. Attaching
 * registers a broadcast receiver for the behavior's filters and reloads the bitmap; detaching
 * unregisters the receiver. onLayout passes the size to updateSize, re-measures the title and
 * marks the view as laid out. drawIcon asks each decoration layer to paint itself with the current
 * rectangles. Subclasses must create iconData and iconState in initLayout, for example with
 * initIfNeeded, because most methods use them without null checks.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.BitmapInsetsUtil;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.view.icon.broadcast.BaseIconBehavior;
import com.nd.hilauncherdev.launcher.view.icon.receiver.IconViewCallback;
import com.nd.hilauncherdev.launcher.view.icon.receiver.LauncherIconViewReceiver;
import com.nd.hilauncherdev.launcher.view.icon.receiver.ReceiverRegistry;
import com.nd.hilauncherdev.launcher.view.icon.ui.util.IconDisplayUtil;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.IconLayer;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

/**
 * 快捷方式图标呈现View
 */
public abstract class LauncherIconView extends View implements IconViewCallback{
	
	/**
	 * The last bitmap given to setIconBitmap; it is also stored in iconData.
	 */
	public Bitmap iconBitmap;
	
	protected LauncherIconData iconData;
	protected IconDecorationState iconState;
	protected ShortcutInfo tagInfo;
	
	protected Handler handler = new LauncherIconHandler(this);
	
	protected BaseIconBehavior iconLoader;
	protected LauncherIconViewReceiver receiver;
	protected String labelText;
	/**
	 * Set by the first onLayout. getLabelRect returns an empty Rect until then.
	 */
	protected boolean laidOut;
	/**
	 * When false, onAttachedToWindow does not register a receiver.
	 */
	protected boolean registerEnabled = true;
	
	
	public LauncherIconView(Context context) {
		super(context);
		// initLayout runs inside the constructor, before the field initializers of any subclass
		// have run.
		initLayout(null);
	}
	
	public LauncherIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(attrs);
	}
	
	public LauncherIconView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(attrs);
	}
	
	protected abstract void updateSize(int width, int height);
	
    public void setIconBitmap(Bitmap bitmap) {
        this.iconBitmap = bitmap;

        iconData.setBitmap(bitmap);
        // Theme decoration applies only to shortcuts, and only while the icon background is shown,
        // the theme is supported and the icon is not pinned. useCustomIcon is passed to setHidden,
        // and a custom icon keeps its existing insets.
        if (tagInfo != null && LauncherState.isIconBackgroundShown()
                && ThemeManager.getInstance(this.mContext).isThemeSupported() && !iconState.getPinned()) {
            iconState.setHidden(tagInfo.useCustomIcon);
            iconState.refreshDecorations();
            if (!tagInfo.useCustomIcon) {
                int[] insets;
                // Item type 1 measures its insets from the bitmap itself; other types use the
                // insets stored on the shortcut.
                if (tagInfo.itemType == 1) {
                    insets = BitmapInsetsUtil.computeInsets(mContext, bitmap);
                } else {
                    insets = tagInfo.iconInfo;
                }
                iconData.insets = insets;
                // insets[0] == 1 with insets[1] not -1 selects the large background. Otherwise,
                // when insets[3] is non-zero, insets[3] and insets[4] are used as top and bottom.
                // Example: height 100, t 10 and b 20 give extra 70, c 45, verticalOffset 0.45 and
                // heightScale about 1.43. Without a bitmap, or when insets[3] is 0, the earlier
                // offset and scale stay.
                if (insets[0] == 1 && insets[1] != -1) {
                    iconData.insets = insets;
                    iconState.setLargeIconBackground(true);
                } else {
                    iconState.setLargeIconBackground(false);

                    if (bitmap != null) {
                        int height = bitmap.getHeight();
                        if (insets[3] != 0) {
                            int t = insets[3];
                            int b = insets[4];
                            int extra = (height - t - b);
                            int c = t + extra/2;

                            iconData.verticalOffset = c / (height + 0.0f);
                            iconData.heightScale = height
                                    / (height - insets[3] - insets[4] + 0.0f);
                        }
                    }
                }
            }
        }

    }
	
	/**
	 * SparseArray iterates keys in ascending order, so layers with larger keys paint over lower
	 * ones. The rectangles and theme flags are computed once and shared by all layers.
	 */
	protected void drawIcon(Canvas canvas, IconDecorationState state, LauncherIconData data) {
		SparseArray<IconLayer> layers = state.getLayers();
        Rect bgRect = data.getIconRect(state);
        Rect textRect = data.getTextRect(state);


        boolean launcherIconsEnabled = state.isLauncherIconsEnabled();
        boolean isSupportTheme = ThemeManager.getInstance(this.mContext).isThemeSupported();

        for (int i=0; i<layers.size(); i++) {
            layers.get(layers.keyAt(i)).draw(canvas, state, data, bgRect, textRect, launcherIconsEnabled, isSupportTheme);
        }
	}

	protected abstract void initLayout(AttributeSet attrs);
	
	protected abstract LauncherIconData createIconData(AttributeSet attrs);
	
	/**
	 * Creates the state and the data only when they are missing, so calling it again keeps the
	 * existing instances.
	 */
	protected void initIfNeeded(AttributeSet attrs) {
		if (iconState == null) {
			iconState = new IconDecorationState(mContext);
		}
		if (iconData == null) {
			iconData = createIconData(attrs);
		}
	}

	/**
	 * An empty label only turns text off; the previous labelText and title stay.
	 */
	public void setLabel(CharSequence label) {
		if (StringUtils.isEmpty(label)) {
			iconState.setTextEnabled(false);
		} else {
			labelText = label.toString();
			iconData.setTitle(label);
			iconState.setTextEnabled(true);
		}
	}
	
	/**
	 * Loads through the behavior for the current tag. A null bitmap leaves the current icon as it
	 * is and skips invalidate.
	 */
	public void reloadIcon() {
        final Object tag = this.getTag();
        if (tag != null && iconLoader != null) {
            Bitmap bitmap = iconLoader.loadBitmap(iconState, tag, mContext, handler);
            if (bitmap != null) {
                setIconBitmap(bitmap);
                invalidate();
            }
        }
    }

	public void refreshTag () {
   		// Runs setTag again with the same object, so the ShortcutInfo, large-icon mode and
   		// behavior are worked out again.
   		setTag(getTag());
   	}

	public BaseIconBehavior getIconLoader() {
		return iconLoader;
    }
	
	public ShortcutInfo getTagInfo() {
		return tagInfo;
	}
	
    public Rect getLabelRect() {
        // Here size type 2 picks frameBounds, unlike getIconRect. Any other type without launcher
        // icons falls through to an empty Rect.
        if (laidOut) {
            if (iconState.isLauncherIconsEnabled()) {
                return iconData.iconStyle.frameBounds.bounds;
            } else {
                if (LauncherSettings.getInstance().getAppIconSizeType() == 1) {
                    return iconData.iconStyle.backgroundBounds.bounds;
                } else if (LauncherSettings.getInstance().getAppIconSizeType() == 0) {
                    return iconData.iconStyle.iconBounds.bounds;
                } else if (LauncherSettings.getInstance().getAppIconSizeType() == 2) {
                    return iconData.iconStyle.frameBounds.bounds;
                }
            }
        }
        return new Rect();
    }

	/**
	 * Applies the color, shadow and size from settings to the label paint. The title is not
	 * measured again, so textWidth keeps the old size until setTitle runs.
	 */
	public void updateLabelStyle() {
		int labelColor = LauncherSettings.getInstance().getFontAppColor();
		int labelShadowColor = ColorUtil.getShadowColor(255, labelColor);
		
		Paint paint = iconData.labelPaint;
		paint.setColor(labelColor);
		paint.setShadowLayer(1, 1, 1, labelShadowColor);
		paint.setTextSize(LauncherSettings.getInstance().getFontAppNameSize());
		
		PaintUtils.applyTypeface(paint);
	}
	
	/**
	 * Shows the count in the badge layer; 0 hides the badge.
	 */
	public void setBadgeCount(int count) {
		iconData.spare = count;
		iconState.setHint(count != 0);
		invalidate();
	}

	/**
	 * A handle to change this view's icon choice (custom icon, mask) and apply it.
	 */
	public IconViewConfig getIconConfig() {
		return new IconViewConfig(this);
	}

	public IconDecorationState getIconState () {
		return iconState;
	}

    @Override
    public void setTag(Object tag){
        // The superclass stores the tag first, so getTag and reloadIcon see the new one.
        // Large-icon mode follows tagInfo.visible only for shortcuts with an intent and no custom
        // icon.
        super.setTag(tag);
       
        tagInfo = IconDisplayUtil.getShortcutInfo(tag);
        if (tagInfo != null) {
            iconState.setHidden(tagInfo.useCustomIcon);
            if (tagInfo.intent != null && !tagInfo.useCustomIcon) {
                iconState.setLargeIconMode(tagInfo.visible);
            } else {
                iconState.setLargeIconMode(false);
            }
        } else {
            iconState.setLargeIconMode(false);
        }

        // The behavior is replaced even while the view is attached. The receiver already
        // registered keeps the filters chosen at attach time, but forwards broadcasts to the new
        // behavior.
        iconLoader = IconDisplayUtil.getIconBehavior(tag);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(registerEnabled && iconLoader != null){
        	final LauncherIconViewReceiver r = new LauncherIconViewReceiver(LauncherIconView.this);
        	// receiver is kept only when at least one filter was registered, so detaching
        	// unregisters exactly what attaching registered.
        	if(ReceiverRegistry.register(r, mContext, iconLoader.getIntentFilters(LauncherIconView.this))){
        		receiver = r;
        	}
        }
        // The bitmap reloads on every attach, with or without a receiver.
        reloadIcon();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(receiver != null){
        	ReceiverRegistry.unregister(receiver, LauncherIconView.this);
        	receiver = null;
        }
    }
    
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The title is measured again after updateSize, against the width iconData then holds;
		// laidOut is set last so that getLabelRect uses the new layout.
		updateSize(right - left, bottom - top);
		iconData.setTitle(labelText);
		laidOut = true;
	}

}
