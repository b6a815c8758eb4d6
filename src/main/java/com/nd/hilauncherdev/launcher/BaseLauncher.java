/*
 * Builds and runs the launcher's home screen. onCreate runs a fixed sequence: it creates the data
 * model and model through the application, starts a loader, and wires the drag controller, drag
 * layer, workspace, dockbar, light bar, preview controller and wallpaper helper together. It then
 * starts model loading and creates the input buffer. Subclasses fill the no-op hooks and factory
 * methods, and createDragController must return a non-null controller because initViews uses it at
 * once. Grid and screen sizes live in static fields shared by every instance, and onResume
 * relayouts the screens when the stored screen counts no longer match them.
 */
package com.nd.hilauncherdev.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.core.widget.PandaWidgetViewContainer;
import com.nd.hilauncherdev.framework.BackKeyHandler;
import com.nd.hilauncherdev.framework.view.BaseLineLightBar;
import com.nd.hilauncherdev.kitset.util.LogUtil;
import com.nd.hilauncherdev.launcher.config.CellLayoutFactory;
import com.nd.hilauncherdev.launcher.config.LauncherCompat;
import com.nd.hilauncherdev.launcher.config.LauncherState;
import com.nd.hilauncherdev.launcher.settings.LauncherConfig;
import com.nd.hilauncherdev.launcher.drag.DragController;
import com.nd.hilauncherdev.launcher.drag.DragSource;
import com.nd.hilauncherdev.launcher.drag.DragTarget;
import com.nd.hilauncherdev.launcher.drag.DropZone;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model.DatabaseHelperBase;
import com.nd.hilauncherdev.launcher.screens.DeleteZone;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.screens.SingleViewGroup;
import com.nd.hilauncherdev.launcher.screens.WorkspaceLayer;
import com.nd.hilauncherdev.launcher.screens.dockbar.BaseMagicDockbar;
import com.nd.hilauncherdev.launcher.screens.dockbar.MagicDockbarRelativeLayout;
import com.nd.hilauncherdev.launcher.screens.preview.PreviewController;
import com.nd.hilauncherdev.launcher.view.BaseDeleteZoneTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Launcher 基类。
 * 包含共享的 UI 组件字段、状态管理、模型加载流程。
 */
public class BaseLauncher extends Activity implements View.OnClickListener, View.OnLongClickListener {

    // ======================== 静态配置 ========================

    public static int cellCountX = 5;
    /**
     * Static defaults; loadPreferences overwrites cellCountX and cellCountY during onCreate, and
     * every launcher instance sees the same values.
     */
    public static int cellCountY = 2;
    /**
     * Set by loadDisplaySize from CellFinder; onResume compares them with the settings' screen
     * counts to decide whether to relayout.
     */
    public static int screenWidth = 4;
    public static int screenHeight = 4;
    public static boolean defaultEnabled = true;

    // ======================== 核心组件 ========================

    public ScreenViewGroup workspace;
    public BaseLineLightBar lightBar;
    public BaseMagicDockbar dockbar;
    public ViewGroup singleViewGroup;

    public WorkspaceLayer workspaceLayer;
    MagicDockbarRelativeLayout lightBarContainer;

    /**
     * Comes from createDragController; initViews links it to the drag layer, the workspace (as
     * target and source), the dockbar (as source and drop target) and the preview controller, and
     * refreshDeleteZone adds the delete zone as a drop zone.
     */
    public DragController dragController;
    public DragLayer dragLayer;
    /**
     * Set only through setDeleteZone and may stay null; each use in this class checks for null
     * first.
     */
    public DeleteZone deleteZone;

    /**
     * Built by the application from dataModel; its loader is started in restoreFromBundle and
     * stopped in onRetainNonConfigurationInstance.
     */
    public com.nd.hilauncherdev.launcher.model.BaseLauncherModel model;
    com.nd.hilauncherdev.launcher.model.data.LauncherDataModel dataModel;
    protected com.nd.hilauncherdev.launcher.support.WallpaperHelper wallpaperHelper;
    private AppWidgetManager appWidgetManager;
    public com.nd.hilauncherdev.launcher.support.WidgetHost widgetHost;
    public PreviewController previewController;
    com.nd.hilauncherdev.launcher.support.AppIconCache appSupport;
    private com.nd.hilauncherdev.launcher.model.data.LauncherLoader loader;

    public com.nd.hilauncherdev.launcher.support.LauncherHelper helper;

    /**
     * Constructed during field initialisation, so it gets the activity before onCreate has run.
     */
    public final WidgetController widgetController = new WidgetController(this);
    // ======================== 状态字段 ========================

    public boolean isActive;
    private boolean resumeEnabled = true;
    /**
     * A plain flag kept apart from overlayView; setting it does not change the overlay's
     * visibility.
     */
    private boolean overlayShown = false;
    private boolean workspaceLocked = false;
    /**
     * Guards workspaceLocked only.
     */
    private final Object stateLock = new Object();
    /**
     * When false, restoreFromBundle starts the loader; onResume clears it after its one
     * screen-size check, so that check runs once per completed load.
     */
    private boolean modelLoaded;
    private boolean loading = false;
    /**
     * Guards loading; tryAcquireTransition reads loading while holding transitionLock, so the
     * locks are taken in the order transitionLock then loadingLock.
     */
    private final Object loadingLock = new Object();
    /**
     * Read by handleBackKey without a lock.
     */
    private boolean ready;
    private boolean claimed = false;  // 加载期间只允许认领一次
    private final Object transitionLock = new Object();
    /**
     * The bundle handed to onCreate, stored by restoreFromBundle and returned by getSavedState.
     */
    private Bundle savedState;
    private Bundle restoredState;
    private View overlayView;

    /**
     * Stays null until restoreFromBundle runs, so getInputText and clearInputText need onCreate to
     * have finished.
     */
    private SpannableStringBuilder inputBuffer = null;
    /**
     * Used on the next onResume, which passes it to the data model's search and then clears it, so
     * it runs once.
     */
    private String pendingSearch = null;
    /**
     * Holds widget containers from other packages, added by registerPandaWidget and removed by
     * ifNeedClearCache.
     */
    public List pandaWidgets = new ArrayList();
    /**
     * Back-key handlers; addListenerAtFront inserts at index 0, so that handler comes first in
     * iteration order.
     */
    private List listeners = new ArrayList();

    // ======================== 子类可重写的方法 ========================

    /** 创建拖拽控制器 */
    public DragController createDragController() { return null; }

    /** 创建拖拽视图 */
    public View createDragView(com.nd.hilauncherdev.launcher.info.LauncherItem _itemInfo) { return null; }

    /**
     * Casts the item to FolderInfo, so any item that is not a folder throws ClassCastException.
     */
    public View createItemView(android.view.ViewGroup _vgFolder, com.nd.hilauncherdev.launcher.info.LauncherItem _fi) {
        return com.nd.hilauncherdev.launcher.support.IconViewFactory.inflateFolderIcon(this, _vgFolder, (FolderInfo) _fi);
    }

    /**
     * Casts the item to ShortcutInfo, so any other item type throws ClassCastException.
     */
    public View createItemView(com.nd.hilauncherdev.launcher.info.LauncherItem itemInfo) {
        return com.nd.hilauncherdev.launcher.support.IconViewFactory.createIconView(this, (ShortcutInfo) itemInfo);
    }

    /** 创建覆盖层内容 */
    public View createOverlayContent() { return null; }

    /** 是否启用自定义模式 */
    public boolean isCustomizeEnabled() { return false; }

    // ======================== 可重写生命周期钩子 ========================

    /** 创建前 */
    public void onPreCreate() {}

    /** 创建后 */
    public void onPostCreate() {}

    /** 状态初始化 */
    void initState() {}

    /**
     * Called by onCreate only when DataUtils reports a first run, after startup completes and
     * before onPostCreate.
     */
    public void onBeforeFirstFrame() {}

    /**
     * Called at the start of onResume, right after super and before the workspace is refreshed.
     */
    public void onSwitchedIn() {}
    public void onLauncherPaused() {}
    public void onLauncherStopped() {}
    public void onLauncherDestroyed() {}

    /** 视图就绪后初始化 */
    void onViewsReady() {}

    /** 启动完成后处理 */
    void onStartupComplete() {}

    /** 删除区域移除回调 */
    public void onDeleteZoneRemoved() {}

    /** 创建单页视图回调 */
    public void onSingleViewCreated() {}

    public void setupViewGroup(ViewGroup group) {}

    /** 列表更新回调 */
    public void onListUpdated(List _outList, String _groupId) {}

    /** 列表移除回调 */
    public void onListRemoved(List _outList, String _groupId) {}

    /** 搜索提交回调 */
    public void onSearchSubmitted(String _inputText) {}

    /** 搜索更新回调 */
    public void onSearchUpdated(String _inputText) {}

    /** 搜索清除回调 */
    public void onSearchCleared(String _inputText) {}

    // ======================== 可重写输入方法 ========================

    /** 返回键处理 */
    @Override
    public void onBackPressed() {}

    /** 是否有待处理的返回操作 */
    public boolean hasPendingBackAction() { return false; }

    /** 获取删除区域移除文字视图 */
    public BaseDeleteZoneTextView getRemoveTextView() { return null; }

    /** 获取删除区域卸载文字视图 */
    public BaseDeleteZoneTextView getUninstallTextView() { return null; }

    /** 执行返回操作 */
    public void performBackAction() { // DO NOTHING 
    }

    // ======================== 生命周期方法 ========================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the core must exist before the loader, the layout before
        // initViews, and initViews before restoreFromBundle.
        super.onCreate(savedInstanceState);
        onPreCreate();
        // Creates dataModel, model and dragController, which the next steps and initViews depend
        // on.
        initLauncherCore();
        // Needs dataModel and model from the step before; it also fills the static screen size
        // first.
        initModelLoader();
        initState();
        initWidgets();
        bindLauncherCallbacks();
        // Must precede initViews, because every findViewById there looks in this layout.
        initContentView();
        loadPreferences();
        // Dereferences dragController at once, so createDragController must return a non-null
        // controller.
        initViews();
        onViewsReady();
        // Starts the model loader if needed and creates the input buffer.
        restoreFromBundle(savedInstanceState);
        onStartupComplete();
        com.nd.hilauncherdev.kitset.ViewStateUtil.init(this);
        com.nd.hilauncherdev.kitset.util.DeviceUtil.initialize();
        saveCurrentTime();
        // the first run's first frame: the guide and the default wallpaper
        if (com.nd.hilauncherdev.kitset.util.DataUtils.isFirstRun(this)) {
            onBeforeFirstFrame();
        }
        onPostCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds a single item titled "menu" and returns whatever the superclass returns.
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onClick(View view) {}

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Stores the bundle without calling super, so Activity's own restore of view-hierarchy
        // state does not run here.
        restoredState = savedInstanceState;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onSwitchedIn();

        // Each resume refreshes the workspace and leaves edit mode before doing anything else.
        workspace.refreshOnResume();
        closeEditMode();

        // After a load, when the stored counts differ from the statics (say {5, 4} against width 4
        // and height 4), CellFinder gets 5×4, loadDisplaySize rereads the statics from CellFinder
        // and the screens are laid out again.
        if (isModelLoaded()) {
            int[] counts = com.nd.hilauncherdev.launcher.settings.LauncherSettings.getInstance().getScreenCounts();
            if (counts[0] != screenWidth || counts[1] != screenHeight) {
                com.nd.hilauncherdev.launcher.config.CellFinder.setScreenSize(counts[0], counts[1]);
                loadDisplaySize();
                workspace.relayoutScreens();
            }
            setModelLoaded(false);
        }

        // 处理待执行搜索
        if (pendingSearch != null) {
            dataModel.search(pendingSearch);
            pendingSearch = null;
        }

        // 预览控制器恢复
        if (this.previewController != null && this.previewController.isShowing()) {
            this.previewController.resume();
        }

        // 非编辑状态下移除末尾新增的空屏
        if (!isWorkspaceEditing() && LauncherConfig.getInstance().isAddedEmptyScreen()) {
            int lastIndex = workspace.getChildCount() - 1;
            if (workspace.getScreenAt(lastIndex).getChildCount() == 0) {
                LauncherConfig.getInstance().setAddedEmptyScreen(false);
                workspace.removeScreen(lastIndex);
            }
        }

        // 320x480 分辨率下记录是否使用静态墙纸
        int[] screenSize = com.nd.hilauncherdev.kitset.util.ScreenUtils.getScreenSize();
        if (screenSize[0] == 320 && screenSize[1] == 480) {
            LauncherState.lowResStaticWallpaper = true;
            if (wallpaperHelper.getWallpaperManager().getWallpaperInfo() != null) {
                LauncherState.lowResStaticWallpaper = false;
            }
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Stops the model loader before a configuration change and returns Boolean.TRUE as the
        // retained object.
        model.stopLoader();
        return Boolean.TRUE;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the cell layout factory is started and broadcasts are registered
        // each time the activity becomes visible.
        com.nd.hilauncherdev.launcher.config.CellLayoutFactory.getInstance().start(this);
        com.nd.hilauncherdev.launcher.broadcast.BroadcastRegistrar.register(this);
    }

    // ======================== 公共访问方法 ========================

    public BaseLineLightBar getLightBar() { return lightBar; }
    public com.nd.hilauncherdev.launcher.support.WidgetHost getWidgetHost() { return widgetHost; }
    public com.nd.hilauncherdev.launcher.model.data.BindCallbacks getDataModel() { return dataModel; }
    public AppWidgetManager getAppWidgetManager() { return appWidgetManager; }
    public String getInputText() { return inputBuffer.toString(); }

    /**
     * Removes both the text and its spans, then puts the cursor back at 0.
     */
    public void clearInputText() {
        inputBuffer.clear();
        inputBuffer.clearSpans();
        Selection.setSelection(inputBuffer, 0);
    }

    public SpannableStringBuilder getInputBuffer() { return inputBuffer; }
    public boolean isModelLoaded() { return modelLoaded; }

    public void closeEditMode() {
        if (workspace.isEditMode()) {
            workspace.exitEditMode();
        }
    }

    public boolean isWorkspaceEditing() { return workspace.isEditMode(); }

    public com.nd.hilauncherdev.launcher.support.WallpaperHelper getWallpaperHelper() {
        return wallpaperHelper;
    }

    /**
     * Scrolling to y = -1000 moves the container's content 1000 pixels down, out of view;
     * scrollToVisible resets the offset to 0.
     */
    public void scrollToHidden() {
        if (getLightBarContainer() != null) {
            getLightBarContainer().scrollTo(0, -1000);
        }
    }

    public void scrollToVisible() {
        if (getLightBarContainer() != null) {
            getLightBarContainer().scrollTo(0, 0);
        }
    }

    public void pauseWorkspaceLayer() { getWorkspaceLayer().pause(); }
    public void resumeWorkspaceLayer() { getWorkspaceLayer().resume(); }
    /**
     * showBars and hideBars switch between VISIBLE and GONE, so hidden bars give up their layout
     * space, unlike hideAllViews.
     */
    public void showBars() { getDockbar().setVisibility(View.VISIBLE); getLightBar().setVisibility(View.VISIBLE); }
    public void hideBars() { getDockbar().setVisibility(View.GONE); getLightBar().setVisibility(View.GONE); }

    public ScreenViewGroup getWorkspace() { return workspace; }

    public boolean isWorkspaceVisible() {
        return workspace.getVisibility() == View.VISIBLE;
    }

    public ViewGroup getLightBarContainer() {
        return lightBarContainer;
    }

    /**
     * INVISIBLE keeps each view's layout space; the workspace and dockbar also stop taking focus
     * while hidden.
     */
    public void hideAllViews() {
        workspaceLayer.setVisibility(View.INVISIBLE);
        workspace.setVisibility(View.INVISIBLE);
        dockbar.setVisibility(View.INVISIBLE);
        lightBar.setVisibility(View.INVISIBLE);
        if (deleteZone != null) {
            deleteZone.setVisibility(View.INVISIBLE);
        }
        workspace.setFocusable(false);
        dockbar.setFocusable(false);
    }

    /**
     * The dockbar and light bar come back only outside edit mode, and the delete zone is left as
     * hideAllViews set it.
     */
    public void showAllViews() {
        workspaceLayer.setVisibility(View.VISIBLE);
        workspace.setVisibility(View.VISIBLE);
        if (!workspace.isEditMode()) {
            dockbar.setVisibility(View.VISIBLE);
            lightBar.setVisibility(View.VISIBLE);
        }
        workspace.setFocusable(true);
        dockbar.setFocusable(true);
    }

    public PreviewController getPreviewController() { return previewController; }

    public boolean isDeleteZoneVisible() {
        return deleteZone != null && deleteZone.getVisibility() == View.VISIBLE;
    }

    public void resetHelper() {
        if (helper != null) {
            helper.reset();
        }
    }

    public boolean isHelperActive() {
        // Reports false while no helper exists.
        return helper != null ? helper.active : false;
    }

    public boolean isPreviewShowing() {
        // previewController is created in initViews, so this needs onCreate to have finished.
        return getPreviewController().isShowing();
    }

    /**
     * A pending back action runs first; otherwise, while editing with the launcher ready, the key
     * is consumed with no action, and false lets the caller handle it.
     */
    public boolean handleBackKey() {
        if (hasPendingBackAction()) {
            performBackAction();
            return true;
        } else if (isWorkspaceEditing() && isReady()) {
            return true;
        }
        return false;
    }

    // ======================== 内部初始化方法 ========================

    protected void initLauncherCore() {
        CellLayoutFactory.setup(this);
        LauncherState.setup(this);

        // The application must be a BaseLauncherApplication, or this cast throws
        // ClassCastException.
        BaseLauncherApplication app = (BaseLauncherApplication) getApplication();
        dataModel = new com.nd.hilauncherdev.launcher.model.data.LauncherDataModel(this);
        // The model is built on top of dataModel and then pointed back at this activity.
        model = app.createModel(dataModel);
        model.setLauncher(this);

        appSupport = app.getAppIconCache();
        dragController = createDragController();

        // Runs after LauncherState.setup on the line above it.
        LauncherState.load();

        com.nd.hilauncherdev.launcher.broadcast.LauncherBroadcastReceiverManager.getInstance().setLauncher(this);
        // ADJUST_PAN pans the window when the soft keyboard opens instead of resizing it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initModelLoader() {
        // Fills the static screen size before the loader is created.
        loadDisplaySize();
        loader = new com.nd.hilauncherdev.launcher.model.data.LauncherLoader(dataModel, model, this);
        loader.load();
    }

    void initWidgets() {
        appWidgetManager = AppWidgetManager.getInstance(this);
        // The host id comes from DatabaseHelperBase; startListening lets widget updates reach
        // their views.
        widgetHost = new com.nd.hilauncherdev.launcher.support.WidgetHost(this, DatabaseHelperBase.APPWIDGET_HOST_ID);
        widgetHost.startListening();
        helper = new com.nd.hilauncherdev.launcher.support.LauncherHelper(this);
    }

    void bindLauncherCallbacks() {
        LauncherCompat.registerCallbacks(this,
                new SetupListener(this),
                new ConfigListener(this));
    }

    void initContentView() {
        setContentView(R.layout.launcher);
    }

    void loadPreferences() {
        cellCountX = LauncherCompat.getCellCountX(this);
        cellCountY = LauncherConfig.getInstance().getCellCountY();
    }

    void initViews() {
        DragController dragCtrl = dragController;

        this.dragLayer = (DragLayer) findViewById(R.id.drag_layer);
        // The drag controller and the drag layer each hold the other.
        dragCtrl.setDragLayer(dragLayer);
        dragLayer.setDragController(dragCtrl);

        com.nd.hilauncherdev.launcher.support.DragLayerListener listener =
                new com.nd.hilauncherdev.launcher.support.DragLayerListener();
        listener.setDragLayer(dragLayer);
        dragLayer.setDragLayerListener(listener);

        workspaceLayer = (WorkspaceLayer) dragLayer.findViewById(R.id.workspace_layer);
        workspaceLayer.setLauncher(this);

        workspace = (ScreenViewGroup) dragLayer.findViewById(R.id.workspace);
        workspace.setHapticFeedbackEnabled(false);

        // One shared wallpaper helper is given the layer, the screen group and the drag layer, and
        // the same instance goes to the workspace, the workspace layer and the drag-layer
        // listener.
        wallpaperHelper = com.nd.hilauncherdev.launcher.support.WallpaperHelper.getInstance();
        wallpaperHelper.setWorkspaceLayer(workspaceLayer);
        wallpaperHelper.setScreenGroup(workspace);
        wallpaperHelper.setDragLayer(dragLayer);
        workspace.setWallpaperHelper(wallpaperHelper);
        workspaceLayer.setWallpaperHelper(wallpaperHelper);
        listener.setWallpaperHelper(wallpaperHelper);

        dockbar = (BaseMagicDockbar) dragLayer.findViewById(R.id.quick_start_bar);
        lightBarContainer = (MagicDockbarRelativeLayout) dragLayer.findViewById(R.id.lightbar_container);

        // Long clicks on the workspace come to onLongClick, which returns false in this class.
        workspace.setOnLongClickListener(this);
        workspace.setDragController(dragCtrl);
        workspace.setLauncher(this);

        // The workspace serves as the drag target, the attached workspace, the target view and a
        // drag source.
        dragCtrl.setDragTarget((DragTarget) workspace);
        dragCtrl.attachWorkspace(workspace);
        dragCtrl.setTargetView(workspace);
        dragCtrl.addDragSource((DragSource) workspace);

        lightBar = (BaseLineLightBar) dragLayer.findViewById(R.id.lightbar);
        lightBar.setWorkspace(workspace);
        lightBar.setLauncher(this);
        // The light bar must also implement LightBarListener, or this cast throws
        // ClassCastException.
        workspace.setLightBarListener((com.nd.hilauncherdev.launcher.screens.dockbar.LightBarListener) lightBar);

        lightBarContainer.setLauncher(this);

        dockbar.setDragController(dragController);
        dockbar.setLauncher(this);
        // The dockbar is both a drag source and a drop target.
        dragCtrl.addDragSource((DragSource) dockbar);
        dragCtrl.addDropTarget(dockbar);

        previewController = new PreviewController(this);
        previewController.setDragController(dragController);

        ensureSingleViewGroup();

        LogUtil.log("setupZeroView OK");
        LogUtil.log("setupViews OK");
    }

    private void ensureSingleViewGroup() {
        // Runs once, since singleViewGroup is set at once; the view goes in at index 0 with the
        // zero view enabled only when the layer has at most one child, but onSingleViewCreated is
        // called either way.
        if (singleViewGroup == null) {
            singleViewGroup = new SingleViewGroup(this);
            if (workspaceLayer.getChildCount() <= 1) {
                workspaceLayer.addView(singleViewGroup, 0);
                workspaceLayer.initZeroView();
                workspaceLayer.setZeroViewEnabled(true);
            }
            onSingleViewCreated();
        }
    }

    private void saveCurrentTime() {
        long now = System.currentTimeMillis();
        LauncherConfig.getInstance().setLastStartTime(now);
    }

    private void restoreFromBundle(Bundle savedInstanceState) {
        setSavedState(savedInstanceState);
        // restoreFromBundle locks the workspace; only another call to setWorkspaceLocked can
        // unlock it.
        setWorkspaceLocked(true);

        if (!modelLoaded) {
            model.startLoader(this, true, false, true);
        }
        // A fresh, empty buffer with its cursor at 0; it replaces any buffer already there.
        inputBuffer = new SpannableStringBuilder();
        Selection.setSelection(inputBuffer, 0);
    }

    // ======================== 工具方法 ========================

    public void setSavedState(Bundle state) { savedState = state; }
    public void setWorkspaceLocked(boolean value) { synchronized (stateLock) { workspaceLocked = value; } }
    /**
     * Outside edit mode the call is ignored.
     */
    public void setCurrentScreen(int index) { if (workspace.isEditMode()) { workspace.scrollToScreen(index); } }
    public void setDeleteZone(DeleteZone deleteZone) { this.deleteZone = deleteZone; }
    public void setPendingSearch(String searchText) { pendingSearch = searchText; }

    public void setReady(boolean value) { ready = value; }

    public void setLoading(boolean value) {
        synchronized (loadingLock) { loading = value; }
    }

    public List getListeners() { return listeners; }

    public void addListener(BackKeyHandler observer) { listeners.add(observer); }

    public void addListenerAtFront(BackKeyHandler observer) { listeners.add(0, observer); }

    public void removeListener(BackKeyHandler observer) { listeners.remove(observer); }

    /** Views laid over the screens, such as the guides, kept above the drag layer's others. */
    private final List floatingViews = new ArrayList();

    /**
     * bringToFront moves the view to the end of its parent's child order so it draws on top;
     * removeFloatingView only drops it from the list and leaves it in its parent.
     */
    public void addFloatingView(View view) {
        floatingViews.add(view);
        view.bringToFront();
    }

    public void removeFloatingView(View view) {
        floatingViews.remove(view);
    }

    public boolean isLoading() {
        synchronized (loadingLock) { return loading; }
    }

    public boolean isWorkspaceLocked() {
        synchronized (stateLock) { return workspaceLocked; }
    }

    public boolean isReady() { return ready; }
    public WorkspaceLayer getWorkspaceLayer() { return workspaceLayer; }
    public BaseMagicDockbar getDockbar() { return dockbar; }

    /**
     * True when the input method is not in fullscreen mode.
     */
    public boolean isNotInFullscreenInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        return !imm.isFullscreenMode();
    }

    public void setResumeEnabled(boolean value) { resumeEnabled = value; }

    /**
     * Made on the first call as a full-size, hidden view of roughly two-thirds-opaque black and
     * added to the drag layer once; later calls return the same view, and the first call needs
     * dragLayer from initViews.
     */
    public View getOverlayView() {
        if (overlayView != null) {
            return overlayView;
        }
        overlayView = new View(this);
        overlayView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlayView.setBackgroundColor(Color.parseColor("#AA000000"));
        overlayView.setVisibility(View.GONE);
        dragLayer.addView(overlayView);
        return overlayView;
    }

    public void setOverlayShown(boolean value) {
        overlayShown = value;
    }

    public boolean isOverlayShown() {
        return overlayShown;
    }

    /**
     * While loading, only the first caller gets true; claimed is set only here, so every later
     * call returns false.
     */
    public boolean tryAcquireTransition() {
        synchronized (transitionLock) {
            if (isLoading() && !claimed) {
                claimed = true;
                return true;
            }
            return false;
        }
    }

    protected void loadDisplaySize() {
        screenWidth = com.nd.hilauncherdev.launcher.config.CellFinder.getScreenWidth();
        screenHeight = com.nd.hilauncherdev.launcher.config.CellFinder.getScreenHeight();
    }

    public void setModelLoaded(boolean value) { modelLoaded = value; }
    public void setRestoredState(Bundle bundle) { restoredState = bundle; }
    public Bundle getSavedState() { return savedState; }

    public void setModelEnabled(boolean value) { dataModel.setEnabled(value); }

    public void registerPandaWidget(ItemInfo info, View view) {
        // 只缓存非本应用包提供的小部件视图
        if (info.itemType == 10000 && view instanceof PandaWidgetViewContainer) {
            PandaWidgetViewContainer container = (PandaWidgetViewContainer) view;
            if (!getPackageName().equals(container.getWidgetPackageName())) {
                pandaWidgets.add(container);
                container.setWorkspace(workspace);
            }
        }
    }

    public void ifNeedClearCache(View view) {
        // Removing a view that is not in the list leaves the list unchanged.
        if (view != null && view instanceof PandaWidgetViewContainer) {
            pandaWidgets.remove(view);
        }
    }

    /**
     * Only the first DeleteZone child of the drag layer is removed. The hook then runs, where a
     * subclass may install a new zone through setDeleteZone, and whatever deleteZone holds
     * afterwards is registered as a drop zone and wired to the launcher and drag controller.
     */
    public void refreshDeleteZone() {
        if (deleteZone != null) {
            for (int i = 0; i < dragLayer.getChildCount(); i++) {
                if (dragLayer.getChildAt(i) instanceof DeleteZone) {
                    dragLayer.removeView(dragLayer.getChildAt(i));
                    break;
                }
            }
        }

        onDeleteZoneRemoved();

        if (deleteZone != null) {
            dragController.addDropZone((DropZone) deleteZone);
            deleteZone.setLauncher(this);
            deleteZone.setDragController(dragController);
        }
    }

    public DeleteZone getDeleteZone() { return deleteZone; }
    public ViewGroup getSingleViewGroup() { return singleViewGroup; }
    public DragController getDragController() { return dragController; }
    public DragLayer getDragLayer() { return dragLayer; }
    public BaseLauncherModel getModel() { return model; }

}
