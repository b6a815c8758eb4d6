package com.nd.hilauncherdev.launcher.view.icon.ui;

import com.nd.hilauncherdev.launcher.config.LauncherState;

/**
 * Applies a changed icon choice to a view's decorations: a custom icon drops the theme layers,
 * and keeps the theme mask only when the user asked for it.
 */
public class IconViewConfig {

    private final LauncherIconView view;
    private boolean customIcon;
    private boolean useIconMask;

    public IconViewConfig(LauncherIconView view) {
        this.view = view;
    }

    public void setCustomIcon(boolean customIcon) {
        this.customIcon = customIcon;
    }

    public void setUseIconMask(boolean useIconMask) {
        this.useIconMask = useIconMask;
    }

    /** Rebuilds the view's layers from the choices and redraws it. */
    public void apply() {
        IconDecorationState state = view.getIconState();
        state.setHidden(customIcon);
        state.refreshDecorations();
        if (customIcon) {
            state.setIconMask(useIconMask && LauncherState.maskBitmap != null);
        }
        view.invalidate();
    }
}
