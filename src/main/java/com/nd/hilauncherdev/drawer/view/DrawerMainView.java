package com.nd.hilauncherdev.drawer.view;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.nd.hilauncherdev.framework.BackKeyHandler;
import com.nd.hilauncherdev.framework.PageView;
import com.nd.hilauncherdev.framework.ScrollableView;
import com.nd.hilauncherdev.launcher.FolderData;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * The app drawer: a full-screen panel over the home screen holding the grid of installed apps.
 * Back closes it (leaving edit mode first).
 */
public class DrawerMainView extends FrameLayout implements DrawerView, BackKeyHandler, PageView, ScrollableView {

    /** Columns x rows of the drawer, by the settings_drawer_countxy choice. */
    private static final int[][] GRIDS = {{4, 4}, {4, 5}, {5, 5}, {5, 6}};

    private static final int DURATION = 250;

    private Launcher launcher;

    private FolderData dragController;

    private DrawerSlidingView slidingView;

    private boolean opened;

    private boolean editMode;

    private boolean tabsLocked;

    /** Tab asked for by a shortcut, until the drawer closes. */
    private String currentTab;

    public DrawerMainView(Context context) {
        super(context);
    }

    public DrawerMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        slidingView = (DrawerSlidingView) findViewById(R.id.drawer_sliding_view);
        setVisibility(View.GONE);
    }

    @Override
    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
        applyGridConfig(getGridConfig());
        slidingView.setEndlessScroll(SettingsPreferences.getInstance2().isDrawerRollingCycle());
        tabsLocked = SettingsPreferences.getInstance2().isDrawerTabsLock();
    }

    public void setDragController(FolderData dragController) {
        this.dragController = dragController;
    }

    @Override
    public boolean isOpened() {
        return opened;
    }

    @Override
    public void animateTo(float openness, boolean animate) {
        boolean open = openness >= 1f;
        if (open == opened) {
            return;
        }
        opened = open;
        if (open) {
            slidingView.refresh();
        }
        if (open) {
            setVisibility(View.VISIBLE);
        }
        if (launcher != null) {
            // the home screen hides under the open drawer and shows again once it is closed
            launcher.onTransitionProgress(open ? 1f : 0f);
        }
        if (animate) {
            AlphaAnimation anim = open ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            anim.setDuration(DURATION);
            startAnimation(anim);
        }
        if (!open) {
            // hidden after the fade-out has started, so the parent still draws it to the end
            setVisibility(View.GONE);
        }
    }

    @Override
    public DrawerSlidingView getSearchView() {
        return slidingView;
    }

    /** Back leaves edit mode first, then closes the drawer. */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || !opened) {
            return false;
        }
        if (editMode) {
            setEditMode(false, true);
        } else if (launcher != null) {
            launcher.closeDrawer(true);
        }
        return true;
    }

    public int[] getGridConfig() {
        int index = SettingsPreferences.getInstance2().getDrawerCountXy();
        return GRIDS[index >= 0 && index < GRIDS.length ? index : 0];
    }

    public void applyGridConfig(int[] grid) {
        slidingView.setGrid(grid[0], grid[1]);
    }

    public void relayout() {
        slidingView.requestLayout();
    }

    public DrawerSlidingView getPagedView() {
        return slidingView;
    }

    public DrawerSlidingView getContentView() {
        return slidingView;
    }

    public DrawerSlidingView getDrawerContent() {
        return slidingView;
    }

    public void setTabsLocked(boolean locked) {
        this.tabsLocked = locked;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode, boolean animate) {
        this.editMode = editMode;
        slidingView.setEditMode(editMode);
    }

    /** After closing, the drawer shows every app from the first page again. */
    public void onDrawerClosed() {
        currentTab = null;
        slidingView.setPhoneTools(false);
        slidingView.setFilter(null);
    }

    /** The drawer's menu: edit mode on or off. */
    public void showMenu() {
        PopupMenu menu = new PopupMenu(getContext(), this);
        menu.getMenu().add(editMode ? R.string.drawer_menu_done : R.string.drawer_menu_edit);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                setEditMode(!editMode, true);
                return true;
            }
        });
        menu.show();
    }

    /** Apps were added to or shown in the drawer: its list is read again. */
    public void onAddResult(Intent data) {
        refreshContent();
    }

    /** Apps were removed from or hidden in the drawer: its list is read again. */
    public void onRemoveResult(Intent data) {
        refreshContent();
    }

    public void refreshContent() {
        slidingView.refresh();
    }

    /** Opens the drawer on the given tab: "myPhone" lists the phone tools, any other the apps. */
    public void showTab(String tab) {
        currentTab = tab;
        slidingView.setPhoneTools("myPhone".equals(tab));
        if (opened) {
            slidingView.refresh();
        } else if (launcher != null) {
            launcher.openDrawer(true);
        }
    }
}
