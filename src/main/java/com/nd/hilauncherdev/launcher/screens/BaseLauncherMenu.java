package com.nd.hilauncherdev.launcher.screens;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.storage.LauncherPreferences;
import com.nd.hilauncherdev.launcher.Launcher;

/**
 * The home screen's bottom menu: a popup window over the workspace, built from
 * launcher_menu_viewpager on first show. Subclasses fill its pages (initViews), refresh them
 * (notifyDataChanged) and paint the background of the current theme (applyTheme).
 */
public abstract class BaseLauncherMenu {

    public Launcher launcher;
    public PopupWindow popup;
    public LayoutInflater inflater;
    public View rootView;

    public BaseLauncherMenu(Launcher launcher) {
        this.launcher = launcher;
        this.inflater = LayoutInflater.from(launcher);
    }

    /**
     * Fills the pages of rootView; called once the layout is inflated.
     */
    public abstract void initViews();

    public abstract void notifyDataChanged();

    public abstract void applyTheme();

    private void ensureCreated() {
        if (popup != null) {
            return;
        }
        rootView = inflater.inflate(R.layout.launcher_menu_viewpager, null);
        popup = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        initViews();
        applyTheme();
    }

    /**
     * Shows the menu at the bottom of the screen, or closes it if it is showing.
     */
    public void show() {
        ensureCreated();
        if (popup.isShowing()) {
            popup.dismiss();
            return;
        }
        View anchor = launcher.workspace != null ? launcher.workspace : launcher.getWindow().getDecorView();
        popup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public void closeMenu() {
        dismiss();
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * Rebuilds the menu (after a theme or language change); the next show inflates it anew.
     */
    public void updateMenu() {
        dismiss();
        popup = null;
        rootView = null;
    }

    /**
     * Redraws the item titles after the app name font changed.
     */
    public void refreshAppNames() {
        if (popup != null) {
            notifyDataChanged();
        }
    }

    /**
     * The first page's add item (position 0) changes the home screen, so it does nothing while
     * the edit lock is on.
     */
    public boolean isItemClickable(int position) {
        return !(position == 0 && LauncherPreferences.getInstance().isEditLocked());
    }
}
