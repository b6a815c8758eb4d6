package com.nd.hilauncherdev.launcher.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.IconDecorationState;

/**
 * Builds the layout params of the workspace cells and holds the cell style options (dock icon
 * style, titles) read from the "settings" preferences.
 */
public class CellLayoutFactory {

    private static final CellLayoutFactory instance = new CellLayoutFactory();

    private boolean dockIcon;
    private boolean showTitle = true;

    public static CellLayoutFactory getInstance() {
        return instance;
    }

    /** Reads the options before any launcher exists, e.g. when the provider starts. */
    public static void initialize(Context context) {
        instance.load(context);
    }

    /** Reads the options for the launcher being created. */
    public static void setup(Context launcher) {
        instance.load(launcher);
    }

    /** Reads the options again when the launcher comes to the front, as settings may have changed. */
    public void start(Context launcher) {
        load(launcher);
    }

    private void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        dockIcon = prefs.getBoolean("settings_dock_icon_style", false);
        showTitle = prefs.getBoolean("settings_show_title", true);
    }

    /** Cell layout params with the size and margins of the given ones, at cell (0, 0). */
    public CellLayout.LayoutParams createLayoutParams(ViewGroup.MarginLayoutParams source) {
        return new CellLayout.LayoutParams(source);
    }

    /** Workspace icons are drawn in the dock style. */
    public boolean useDockIcon() {
        return dockIcon;
    }

    /** True while the view or one of its parents is drawn scaled, as in edit mode. */
    public boolean isScaled(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getScaleX() != 1f || ((View) v).getScaleY() != 1f) {
                return true;
            }
        }
        return false;
    }

    /** True when the view's cell is as wide as it is high. */
    public boolean isSquare(View view) {
        return view.getWidth() == view.getHeight();
    }

    /**
     * Applies the layout's icon settings to an icon's state: the title shows unless the user hid
     * titles, and a dock icon takes the dock style when workspace icons use it.
     */
    public void applyIconState(View view, IconDecorationState state, boolean dock) {
        state.setTextAllowed(showTitle);
        state.setDockStyle(dock && dockIcon);
    }

    /** Workspace icons show their titles unless the user hid them. */
    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * The item takes over the cell of the view it replaces; the replaced view, already out of
     * its layout, is stopped and hidden.
     */
    public void onItemReplaced(View replaced, ItemInfo item, int[] span) {
        replaced.clearAnimation();
        replaced.setVisibility(View.GONE);
    }
}
