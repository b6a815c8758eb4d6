/*
 * Coordinates one folder panel. It picks an animation style (clip, slide or zoom) from the folder
 * style setting, finds the shared folder views under that style's root, and binds a folder icon
 * and its FolderInfo to them. Opening goes through openFromView and then openFolder or enterMode,
 * which switches the content view for mode 1 (workspace) or mode 2 (drawer) and asks the animator
 * to lay out. Closing goes through closeFolder or closeIfIdle, both throttled by a 400 ms
 * interval. The animators and listeners read the package-private mode, folderHeight, container and
 * dragging fields directly.
 */
package com.nd.hilauncherdev.folder.panel;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.folder.panel.base.FolderViewBase;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.framework.BackKeyHandler;
import com.nd.hilauncherdev.framework.PageView;
import com.nd.hilauncherdev.framework.ScrollableView;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.launcher.FolderData;
import com.nd.hilauncherdev.launcher.IconItemInfo;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * 文件夹Controller 负责控制视图层
 *
 */
public class FolderController extends FolderBaseController implements BackKeyHandler {

    //列数
    public static int columnCount = 3;
    //默认抽屉文件夹4列
    public static int maxColumnCount = 4;
    //模式
    int mode;
    //文件夹高度
    int folderHeight;
    //文件夹图标
    View container;
    //文件夹Info
    private FolderData folderData;
    //文件夹容器
    private FolderView folderView;

    /**
     * Set by switchMode to the switcher's panel for the current mode.
     */
    private FolderContentView contentView;

    private TextView hintView;

    private TextView toolbarView;

    private CommonLightbar lightbar;

    /**
     * Style-specific controller chosen in initViews; it supplies folderLayout and receives the
     * layout, entrance, hide and refresh calls.
     */
    private FolderViewBase animator;

    /**
     * True when the launcher window has FLAG_FULLSCREEN; passed to the content view as its
     * interactive flag.
     */
    private boolean fullScreen = false;

    /**
     * Stored only in mode 2 by setRefreshPending; switching to mode 1 clears it.
     */
    private boolean refreshOnReturn = false;

    /**
     * A close request arriving sooner than this after the last accepted one is ignored.
     */
    private int minIntervalMs = 400;

    private long lastClickedAt = 0;

    /**
     * Set by closeFolder and cleared by closeIfIdle; passed to updateFolder as its resort flag.
     */
    boolean dragging = false;

    /**
     * Folder style setting: 0 is clip, 1 is slide, any other value is zoom; 2 also fixes three
     * columns.
     */
    private int layoutType = 2;

    private FolderViewSwitcher switcher;

    private Launcher launcher;

    public FolderController(Launcher launcher) {
        // columnCount is static, so on narrow screens every controller uses two columns.
        if (ScreenUtils.isNarrowScreen()) {
            columnCount = 2;
        }

        this.switcher = new FolderViewSwitcher(launcher);
        this.launcher = launcher;

        if ((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            fullScreen = true;
        }

        initViews();
    }

    /**
     * update the folder title
     */
    private void updateTitle(String title) {
        folderView.setFolderTitle(title);
    }

    /**
     * switch different style for folder
     */
    private void switchMode(int mode) {
        // The switcher returns its drawer panel for mode 1 and its folder panel for mode 2.
        contentView = switcher.getView(mode);
        switch (mode) {
            case 1:
                refreshOnReturn = false;
                folderView.bindWorkspace(launcher.getWorkspace2());
                break;
            case 2:
                folderView.bindPageView((PageView) (DrawerMainView) launcher.getDrawerView());
                folderView.bindScrollableView((ScrollableView) launcher.getDrawerView());
                break;
        }

        this.mode = mode;

        // On every mode switch the content view gets the folder icon as its background view and
        // the fullscreen flag as its interactive state.
        contentView.setBackgroundView(container);
        contentView.setInteractive(fullScreen);
    }

    private void updateVisibility() {
        // Hint and toolbar are hidden when the icon's tag is an IconItemInfo or the item type is
        // 2029 or 2030. Otherwise style 2 uses three columns without the hint, and other styles
        // use maxColumnCount with the hint.
        if ((folderInfo.getIconView() != null && folderInfo.getIconView().getTag() instanceof IconItemInfo)
                || folderInfo.itemType == 2029
                || folderInfo.itemType == 2030) {
            hintView.setVisibility(View.GONE);
            toolbarView.setVisibility(View.GONE);
        } else {
            if (layoutType == 2) {
                folderView.setColumnCount(3);
                hintView.setVisibility(View.GONE);
            } else {
                folderView.setColumnCount(maxColumnCount);
                hintView.setVisibility(View.VISIBLE);
            }
            toolbarView.setVisibility(View.VISIBLE);
        }

        if (folderView.hasMultiplePages()) {
            lightbar.setVisibility(View.VISIBLE);
        } else {
            lightbar.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the interval has passed and the folder layout is attached and
     * visible. The accepted time is stored before the visibility check, so a failed check still
     * restarts the interval.
     */
    private boolean dismissIfIdle() {
        boolean result = false;

        if (Math.abs(System.currentTimeMillis() - lastClickedAt) >= minIntervalMs) {
            lastClickedAt = System.currentTimeMillis();
            if (folderLayout != null
                    && folderLayout.getParent() != null
                    && folderLayout.getVisibility() == View.VISIBLE) {
                hideKeyboard();
                folderView.prepareClose();

                if (animator != null) {
                    // This close path runs the animator's playEntrance, whereas closeFolder uses
                    // onHide.
                    animator.playEntrance();
                }

                folderView.getContentView().reset();
                result = true;
            }
        }

        return result;
    }

    private void hideKeyboard() {
        View focuedView = folderLayout;
        // Uses folderLayout's window token; both callers check that the layout has a parent first.
        IBinder token = focuedView.getWindowToken();
        InputMethodManager imm = (InputMethodManager) launcher.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * init views
     */
    private void initViews() {
        layoutType = SettingsPreferences.getInstance2().getFolderStyle();

        if (layoutType == 0) {
            animator = new FolderClipController(launcher, this);
        } else if (layoutType == 1) {
            animator = new FolderSlideController(launcher, this);
        } else {
            animator = new FolderZoomController(launcher, this);
        }

        // All later lookups run under the chosen style's root, so each style's layout must contain
        // these ids.
        folderLayout = animator.getRootView();

        hintView = (TextView) folderLayout.findViewById(R.id.hint_desc);
        toolbarView = (TextView) folderLayout.findViewById(R.id.my_toolbar);
        lightbar = (CommonLightbar) folderLayout.findViewById(R.id.fav_lightbar);

        folderView = (FolderView) folderLayout.findViewById(R.id.fav_folder_content);
        folderView.setVisibility(View.GONE);
        folderView.setLauncher(launcher);

        // Reapplies folder data kept from before a reinitViews, since the new FolderView has not
        // received it.
        if (this.folderData != null) {
            setFolderData(folderData);
        }

        switcher.setMode(launcher, layoutType);
    }

    /**
     * enter the specified style
     *
     * @param mode
     */
    public void enterMode(int mode) {
        // Order matters: switchMode sets contentView and mode before prepareLayout reads them
        // through getContentView and mode.
        folderView.prepareOpen();
        switchMode(mode);

        if (animator != null) {
            animator.prepareLayout();
        }
    }

    /**
     * open a mode and indicate if need to refresh
     *
     * @param mode
     * @param refresh
     */
    public void openFolder(int mode, boolean refresh) {
        // mode is set first because setRefreshPending stores the flag only in mode 2.
        this.mode = mode;
        setRefreshPending(refresh);
        enterMode(mode);
    }

    /**
     * set the open/close target
     *
     * @param container
     */
    public void openFromView(View container, FolderInfo folderInfo) {
        openFromView(container, folderInfo, -1);
    }

    public void openFromView(View container, FolderInfo folderInfo, int pos) {
        // Must run before opening: without container and folderInfo, computeFolderHeight returns
        // its default of 300, and the animators read container.
        this.container = container;
        this.folderInfo = folderInfo;

        folderView.bindFolder(folderInfo, pos);
        updateVisibility();
    }

    /**
     * 设置FolderData
     *
     * @param folder
     */
    public void setFolderData(FolderData folder) {
        this.folderData = folder;
        folderView.setFolderData(folder);
    }

    /**
     * update the folder title
     * @param title
     */
    public void setTitle(String title) {
        updateTitle(title);
        // contentView must already be set by an earlier mode switch.
        contentView.setTitle(folderInfo, title);
    }

    /**
     * close the folder
     *
     * @param fromDrag
     */
    public void closeFolder(boolean fromDrag) {
        // dragging is recorded even when the call is ignored. This uses the same throttle and
        // visibility gate as dismissIfIdle, but writes the folder back and calls onHide.
        dragging = fromDrag;

        if (Math.abs(System.currentTimeMillis() - lastClickedAt) >= minIntervalMs) {
            lastClickedAt = System.currentTimeMillis();
            if (folderLayout != null
                    && folderLayout.getParent() != null
                    && folderLayout.getVisibility() == View.VISIBLE) {
                hideKeyboard();
                folderView.prepareClose();
                contentView.updateFolder(folderInfo, dragging);

                if (animator != null) {
                    animator.onHide();
                }

                folderView.getContentView().reset();
            }
        }
    }

    /** got the key events */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only in mode 1, and only when closeIfIdle accepts the close.
            if (mode == 1) {
                result = closeIfIdle();
            }
        }

        return result;
    }

    /**
     * start to open
     *
     * @param mode
     */
    public void startOpenAnimation(int mode) {
        switchMode(mode);
        contentView.animateIn(500);
    }

    /**
     * set refresh flag
     *
     * @param pending
     */
    public void setRefreshPending(boolean pending) {
        // Ignored outside mode 2, so callers set mode first.
        if (mode == 2) {
            this.refreshOnReturn = pending;
            folderView.setNeedRefresh(pending);
        }
    }

    /**
     * start to close
     *
     * @param mode
     */
    public void startCloseAnimation(int mode) {
        switchMode(mode);
        contentView.onClose();
    }

    /**
     * 外部调用方法
     *
     * @return
     */
    public boolean closeIfIdle() {
        // Clears dragging, which the animators later pass to updateFolder as the resort flag.
        dragging = false;
        return dismissIfIdle();
    }

    /**
     * start to switch mode
     *
     * @param mode
     */
    public void startSwitchAnimation(int mode) {
        switchMode(mode);
        contentView.onSwitch();
    }

    // get refresh status
    public boolean isRefreshPending() {
        return refreshOnReturn;
    }

    public int getMode() {
        return mode;
    }

    public FolderView getFolderView() {
        return folderView;
    }

    public int getLayoutType() {
        return layoutType;
    }

    /**
     * refresh the folder view
     */
    public void refreshFolder() {
        folderView.refresh();
    }

    void refreshDrawer() {
        // Refreshes only while the drawer exists and is open.
        if (null != launcher.getDrawerView() && launcher.getDrawerView().isOpened()) {
            ((DrawerMainView) launcher.getDrawerView()).refreshContent();
        }
    }

    /**
     * 计算文件夹的高度
     *
     * @return
     */
    int computeFolderHeight() {
        // Returns 300 without updating folderHeight when no icon or folder is bound. Otherwise the
        // height is rows times twice folder_item_padding, plus the title in dp scaled by density.
        // Example: padding 40 px, 2 rows, density 2 and a 57 dp title give 160 + 114 = 274.
        int result = 300;
        if (container != null
                && folderInfo != null) {

            FolderInfo folderInfo = this.folderInfo;

            int param = launcher.getResources().getDimensionPixelSize(R.dimen.folder_item_padding);
            int folderItemHeight = param * 2;

            if (layoutType == 2) {
                folderView.setColumnCount(3);
            } else {
                folderView.setColumnCount(maxColumnCount);
            }

            // Items and the column count must be set before getRowCount and hasMultiplePages are
            // read.
            folderView.setItems(folderInfo.contents);
            folderView.setItemHeight(folderItemHeight);

            int titleHeight = 57;
            // Style 2 or a multi-page folder keeps the 57 dp title; other folders use 32 dp.
            if (layoutType == 2 || folderView.hasMultiplePages()) {
                titleHeight = 57;
            } else {
                titleHeight = 32;
            }

            int itemHeight = (int) (titleHeight * ScreenUtils.getDensity());
            result = folderView.getRowCount() * folderItemHeight + itemHeight;
            folderHeight = result;
        }
        return result;
    }

    protected FolderContentView getContentView() {
        return contentView;
    }

    public void reinitViews() {
        // Reads the folder style again and builds a new animator and view set.
        initViews();
    }

    public void releaseView() {
        if (animator != null) {
            // Each animator's refreshLayout either closes an emptied folder or relays it out.
            animator.refreshLayout();
        }
    }
}
