/*
 * Decides which drawing layers an icon view paints, keeping them in a SparseArray keyed by
 * LayerType ordinal with the shared layer objects from IconLayerManager as values. The Context
 * constructor seeds the Prepare and Icon layers. refreshDecorations then adds or removes the
 * theme-dependent layers (large-icon background, mask, foreground, background) based on the theme
 * style, launcher settings, the bitmaps in LauncherState and this object's flags. Setters such as
 * setNewInstall or setHint toggle one layer at once, while setPinned, setHidden and
 * setFrontgroundEnabled only store a flag that takes effect at the next refreshDecorations.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.util.SparseArray;

import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.IconLayerManager;
import com.nd.hilauncherdev.launcher.view.icon.ui.layer.LayerType;
import com.nd.hilauncherdev.theme.manager.ThemeManager;

/**
 * 装饰图图标，即图标上的其他东西
 *
 */
public class IconDecorationState {

    /**
     * Seeded from LauncherState in both constructors; when it is false under a theme icon style,
     * refreshDecorations strips the four theme layers.
     */
    protected boolean iconsEnabled = false;

    private boolean largeIconMode = false;
    private boolean themeIconsEnabled = false;
    private boolean frontgroundEnabled = true;

    protected boolean textEnabled = true;
    protected boolean textBackgroundEnabled = false;
    private boolean newInstall = false;

    private boolean hint = false;

    private boolean iconBackground = false;

    private boolean iconFrontground = false;

    private boolean iconMask = false;

    private boolean newMask = false;

    private boolean largeIconBackground = false;

    private boolean highlighted = false;
    private boolean focused = false;

    private Context context;

    private boolean pinned = false;

    private boolean hidden = false;

    private boolean defaultFlag = true;

    private boolean textAllowed = true;

    private boolean placeholderFlag = false;

    private boolean labelVisible = true;

    /**
     * Keyed by LayerType.ordinal(), so a put for a type replaces its earlier layer rather than
     * adding a second one; it stays null when the object is built with the no-argument
     * constructor.
     */
    private SparseArray layers;

    /**
     * Sets only iconsEnabled; context and layers stay null, so any method that changes layers
     * needs an instance built with a Context.
     */
    public IconDecorationState() {
        iconsEnabled = LauncherState.isIconsEnabled();
    }

    /**
     * Order matters here: layers must exist before refreshDecorations writes into it, and
     * iconsEnabled must be read first because refreshDecorations branches on it.
     */
    public IconDecorationState(final Context context) {
        this.context = context;

        layers = new SparseArray();

        layers.put(LayerType.Prepare.ordinal(), IconLayerManager.getInstance()
                .getLayer(LayerType.Prepare));
        layers.put(LayerType.Icon.ordinal(), IconLayerManager.getInstance()
                .getLayer(LayerType.Icon));

        iconsEnabled = LauncherState.isIconsEnabled();

        refreshDecorations();

        // The text background follows the saved setting; the Text layer itself is added only
        // through setTextEnabled.
        textBackgroundEnabled = LauncherSettings.getInstance().isIconTitleBackground();
        if (textBackgroundEnabled) {
            layers.put(
                    LayerType.TextBackground.ordinal(),
                    IconLayerManager.getInstance().getLayer(
                            LayerType.TextBackground));
        }
        hint = false;
    }

    /**
     * Recomputes the four theme-dependent layers and their flags. Call it after changing pinned,
     * hidden or frontgroundEnabled, or after the theme or the LauncherState bitmaps change;
     * setLargeIconMode and setIconsEnabled call it themselves.
     */
    public void refreshDecorations() {
        // 是否启用主题图标
        themeIconsEnabled = LauncherSettings.getInstance().isIconMaskSwitch();

        // 如果启用主题图标,各层图标是否使用主题的对应图标
        boolean isTheme = ThemeManager.getInstance(context).isThemeIconStyle();
        if(isTheme){

            // Under a theme icon style, every layer is skipped for hidden icons. The large-icon
            // background also needs largeIconMode and an unpinned icon, and each other layer needs
            // its LauncherState bitmap. Example: largeIconMode true, not pinned, not hidden, with
            // maskBitmap and backgroundBitmap set but frontBitmap null, yields LargeIconBackgroud,
            // IconMask and IconBackGround, but no IconFrontground.
            if(iconsEnabled){
                if (largeIconMode && !pinned && !hidden) {

                    layers.put(LayerType.LargeIconBackgroud.ordinal(),
                            IconLayerManager.getInstance().getLayer(
                                    LayerType.LargeIconBackgroud));
                    largeIconBackground = true;
                } else {
                    layers.delete(LayerType.LargeIconBackgroud.ordinal());
                    largeIconBackground = false;
                }

                if (LauncherState.maskBitmap != null && !hidden) {

                    layers.put(LayerType.IconMask.ordinal(), IconLayerManager
                            .getInstance().getLayer(LayerType.IconMask));
                    iconMask = true;
                } else {
                    layers.delete(LayerType.IconMask.ordinal());
                    iconMask = false;
                }
                // frontgroundEnabled can veto the foreground only in this branch; the non-theme
                // branch ignores it.
                if (LauncherState.frontBitmap != null && frontgroundEnabled && !hidden) {

                    layers.put(LayerType.IconFrontground.ordinal(),
                            IconLayerManager.getInstance().getLayer(
                                    LayerType.IconFrontground));
                    iconFrontground = true;
                } else {
                    layers.delete(LayerType.IconFrontground.ordinal());
                    iconFrontground = false;
                }
                if (LauncherState.backgroundBitmap != null && !hidden) {

                    layers.put(LayerType.IconBackGround.ordinal(),
                            IconLayerManager.getInstance().getLayer(
                                    LayerType.IconBackGround));
                    iconBackground = true;
                } else {
                    layers.delete(LayerType.IconBackGround.ordinal());
                    iconBackground = false;
                }
            } else {
                // With icons disabled the four layers are removed, but iconMask, iconFrontground,
                // iconBackground and largeIconBackground keep their previous values.
                layers.delete(LayerType.LargeIconBackgroud.ordinal());
                layers.delete(LayerType.IconMask.ordinal());
                layers.delete(LayerType.IconFrontground.ordinal());
                layers.delete(LayerType.IconBackGround.ordinal());
            }

        } else {

            // Without a theme icon style the large-icon background is never shown. Each of the
            // other three layers needs themeIconsEnabled, largeIconMode and its LauncherState
            // bitmap, and pinned, hidden and frontgroundEnabled play no part. Example:
            // themeIconsEnabled true but largeIconMode false removes all three.
            layers.delete(LayerType.LargeIconBackgroud.ordinal());
            if (themeIconsEnabled && largeIconMode && LauncherState.maskBitmap != null) {
                layers.put(LayerType.IconMask.ordinal(), IconLayerManager
                        .getInstance().getLayer(LayerType.IconMask));
                iconMask = true;
            } else {
                layers.delete(LayerType.IconMask.ordinal());
                iconMask = false;
            }
            if (themeIconsEnabled && largeIconMode
                    && LauncherState.frontBitmap != null) {
                layers.put(LayerType.IconFrontground.ordinal(),
                        IconLayerManager.getInstance().getLayer(
                                LayerType.IconFrontground));
                iconFrontground = true;
            } else {
                layers.delete(LayerType.IconFrontground.ordinal());
                iconFrontground = false;
            }
            if (themeIconsEnabled && (largeIconMode || isTheme)
                    && LauncherState.backgroundBitmap != null) {
                layers.put(LayerType.IconBackGround.ordinal(),
                        IconLayerManager.getInstance().getLayer(
                                LayerType.IconBackGround));
                iconBackground = true;
            } else {
                layers.delete(LayerType.IconBackGround.ordinal());
                iconBackground = false;
            }

        }

    }

    /**
     * Storing the flag and refreshing together keeps the layers in step with it.
     */
    public void setIconsEnabled(boolean enabled) {
        iconsEnabled = enabled;
        refreshDecorations();
    }

    /**
     * Toggles the NewMask layer directly; refreshDecorations never touches it, so the layer stays
     * until this is called with false.
     */
    public void setNewMask(boolean isNewMask) {
        newMask = isNewMask;
        if (newMask) {
            layers.put(LayerType.NewMask.ordinal(), IconLayerManager
                    .getInstance().getLayer(LayerType.NewMask));
        } else {
            layers.remove(LayerType.NewMask.ordinal());
        }
    }

    public boolean isLauncherIconsEnabled() {
        return LauncherState.isIconsEnabled();
    }

    /**
     * The Hint layer likewise lives outside refreshDecorations; the Context constructor starts
     * with hint false and no Hint layer.
     */
    public void setHint(boolean z) {
        hint = z;
        if (hint) {
            layers.put(LayerType.Hint.ordinal(), IconLayerManager
                    .getInstance().getLayer(LayerType.Hint));
        } else {
            layers.remove(LayerType.Hint.ordinal());
        }
    }

    public boolean getLargeIconBackground() {

        return largeIconBackground;
    }

    /**
     * Returns the live array, so later setter changes show up in what callers already hold.
     */
    public SparseArray getLayers() {
        return layers;
    }

    /**
     * The layer appears only if text is both enabled and allowed. Example: setTextBackground(true)
     * after setTextAllowed(false) leaves textBackgroundEnabled false and removes the layer.
     */
    public void setTextBackground(boolean background) {
        textBackgroundEnabled = background && textEnabled && textAllowed;
        if (textBackgroundEnabled) {
            layers.put(LayerType.TextBackground.ordinal(), IconLayerManager
                    .getInstance().getLayer(LayerType.TextBackground));
        } else {
            layers.delete(LayerType.TextBackground.ordinal());
        }
    }

    public void refreshTextBackground(boolean background) {
        textBackgroundEnabled = background && textEnabled && textAllowed;
        if (textBackgroundEnabled) {
            layers.put(LayerType.TextBackground.ordinal(), IconLayerManager
                    .getInstance().getLayer(LayerType.TextBackground));
        } else {
            layers.delete(LayerType.TextBackground.ordinal());
        }
    }

    public boolean getHighlighted() {
        return highlighted;
    }

    /**
     * Forces the mask layer on or off regardless of theme; a later refreshDecorations may add or
     * remove it again by its own rules.
     */
    public void setIconMask(boolean isMask) {
        iconMask = isMask;
        if (iconMask) {
            layers.put(LayerType.IconMask.ordinal(), IconLayerManager
                    .getInstance().getLayer(LayerType.IconMask));
        } else {
            layers.remove(LayerType.IconMask.ordinal());
        }
    }

    public boolean getFocused() {
        return focused;
    }

    public void setIconFrontground(boolean haveFrontground) {
        iconFrontground = haveFrontground;
        if (iconFrontground) {
            layers.put(LayerType.IconFrontground.ordinal(),
                    IconLayerManager.getInstance().getLayer(
                            LayerType.IconFrontground));
        } else {
            layers.remove(LayerType.IconFrontground.ordinal());
        }
    }

    public boolean getPinned() {
        return pinned;
    }

    public void setIconBackground(boolean isBackground) {
        iconBackground = isBackground;
        if (iconBackground) {
            layers.put(LayerType.IconBackGround.ordinal(), IconLayerManager
                    .getInstance().getLayer(LayerType.IconBackGround));
        } else {
            layers.remove(LayerType.IconBackGround.ordinal());
        }
    }

    public boolean getLabelVisible() {
        return labelVisible;
    }

    /**
     * textAllowed overrides the argument: with textAllowed false, the Text layer is removed even
     * for setTextEnabled(true).
     */
    public void setTextEnabled(boolean on) {
        textEnabled = on && textAllowed;
        if (textEnabled) {
            layers.put(LayerType.Text.ordinal(), IconLayerManager.getInstance()
                    .getLayer(LayerType.Text));
        } else {
            layers.delete(LayerType.Text.ordinal());
        }
    }

    public void setLargeIconBackground(boolean isLargeIconBackground) {
        largeIconBackground = isLargeIconBackground;
        if (largeIconBackground) {
            layers.put(LayerType.LargeIconBackgroud.ordinal(),
                    IconLayerManager.getInstance().getLayer(
                            LayerType.LargeIconBackgroud));
        } else {
            layers.remove(LayerType.LargeIconBackgroud.ordinal());
        }
    }

    /**
     * Rebuilds the layers at once, because large-icon mode gates the large-icon background and,
     * outside theme icon styles, also the mask, foreground and background.
     */
    public void setLargeIconMode(boolean z) {
        largeIconMode = z;
        refreshDecorations();
    }

    public void setThemeIconsEnabled(boolean z) {
        themeIconsEnabled = z;
        refreshDecorations();
    }

    public void setNewInstall(boolean isNewInstall) {
        newInstall = isNewInstall;
        if (newInstall) {
            layers.put(LayerType.NewInstall.ordinal(), IconLayerManager
                    .getInstance().getLayer(LayerType.NewInstall));
        } else {
            layers.remove(LayerType.NewInstall.ordinal());
        }
    }

    /* 以下各项设置的只是变量而已 */

    public void setHighlighted(boolean z) {
        highlighted = z;
    }

    public void setFocused(boolean z) {
        focused = z;
    }

    /**
     * Only stored; pinned takes effect through refreshDecorations, where it suppresses the
     * large-icon background.
     */
    public void setPinned(boolean isPinned) {
        pinned = isPinned;
    }

    public void setFrontgroundEnabled(boolean z) {
        frontgroundEnabled = z;
    }

    /**
     * 是否隐藏掉图标的所有层
     */
    public void setHidden(boolean isHidden) {
        // Only stored; on the next refreshDecorations under a theme icon style, the four
        // theme-dependent layers are dropped, and isShadowed reports this flag.
        hidden = isHidden;
    }

    public void setTextAllowed(boolean z) {
        // textAllowed is set before setTextEnabled, which ANDs with it. So allowing text also
        // turns the Text layer on, and disallowing it removes both the text and its background.
        textAllowed = z;
        setTextEnabled(z);
        if (!z) {
            setTextBackground(false);
        }
    }

    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    /** Dock style: in overlay mode the icon then fills its cell (see isOverlayEnabled). */
    private boolean dockStyle = false;

    /** Set while the view waits for a style refresh; cleared once the style is applied. */
    private boolean refreshPending = false;

    public void setDockStyle(boolean dockStyle) {
        this.dockStyle = dockStyle;
    }

    /** In overlay mode, only dock-style icons use the overlay regions. */
    public boolean isOverlayEnabled() {
        return dockStyle;
    }

    /** A hidden (custom) icon is drawn in the square region instead of the whole cell. */
    public boolean isShadowed() {
        // Reads the same flag that setHidden stores.
        return hidden;
    }

    /** Icons not in large icon mode are fitted to the icon bounds rather than the frame. */
    public boolean isIconFitted() {
        // Derived from largeIconMode on each call, so it changes with setLargeIconMode.
        return !largeIconMode;
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }
}
