package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.drag.DragController;
import com.nd.hilauncherdev.launcher.drag.DragSource;
import com.nd.hilauncherdev.launcher.drag.RefreshRequest;
import com.nd.hilauncherdev.launcher.screens.dockbar.LightBarListener;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.support.WallpaperHelper;
import com.nd.hilauncherdev.launcher.support.WorkspaceSupport;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.ArrayList;

/**
 * The paged screens of the home screen: CellLayout children side by side, one page wide each,
 * scrolled by swipes (snapToScreen) or directly (scrollToScreen). It places item views in
 * screen cells, keeps the edit and drawer modes, and starts drags from long-pressed cells.
 * The item-specific parts (views, drops, folders, edit bar) are left to the subclass.
 */
public abstract class ScreenViewGroup extends ViewGroup {

    /** The screen the home key returns to when nothing else is set. */
    public static final int DEFAULT_SCREEN = 2;
    public static final int MAX_SCREEN_COUNT = 9;
    /** The current default screen, shared by every workspace. */
    public static int defaultScreen = DEFAULT_SCREEN;

    private static final int SNAP_VELOCITY = 600;
    private static final int TOUCH_REST = 0;
    private static final int TOUCH_SCROLLING = 1;

    protected BaseLauncher launcher;
    protected Context mContext;
    protected DragController dragController;
    protected DropInfo dropInfo = new DropInfo();
    protected Scroller scroller;
    protected int currentScreen;
    /** The screen being scrolled to, -1 when no scroll is running. */
    protected int targetScreen = -1;
    protected PendingAction pendingAction;
    protected WorkspaceSupport supportHelper;
    /** The default screen asked for when no default screen was saved yet. */
    protected int defaultScreenKey = DEFAULT_SCREEN;
    protected OnLongClickListener longClickListener;

    private WallpaperHelper wallpaperHelper;
    private LightBarListener lightBarListener;
    private CommonLightbar lightbar;
    private boolean editMode;
    private boolean drawerMode;
    private boolean dragFinished = true;
    private boolean extraScreenAdded;
    private DropInfo dragSnapshot;
    private int bottomPadding;
    private float scale = 1f;

    private VelocityTracker velocityTracker;
    private int touchState = TOUCH_REST;
    private float lastMotionX;
    private float downMotionX;
    private final int touchSlop;

    /** What a drop onto a folder leaves to be done once the drop has ended. */
    public interface PendingAction {
        void record(View view, FolderInfo folder, ArrayList children);
    }

    public ScreenViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The screens' last row stays above the dock.
        bottomPadding = CellFinder.getBottomPadding();
        setHapticFeedbackEnabled(false);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), bottomPadding);
    }

    // ======================== launcher and helpers ========================

    public void attachLauncher(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public void setLauncher(BaseLauncher launcher) {
        attachLauncher(launcher);
    }

    public BaseLauncher getBaseLauncher() {
        return launcher;
    }

    /** The part that keeps the screens' app icons in step with updated apps. */
    public WorkspaceSupport getPromoteSlot() {
        return supportHelper;
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    public void setWallpaperHelper(WallpaperHelper helper) {
        wallpaperHelper = helper;
    }

    public void setLightBarListener(LightBarListener listener) {
        lightBarListener = listener;
    }

    public void setLightbar(CommonLightbar lightbar) {
        this.lightbar = lightbar;
        refreshLightbar();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        // Every screen reports long presses on its empty cells to the same listener.
        longClickListener = l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnLongClickListener(l);
        }
    }

    // ======================== screens ========================

    public static boolean isValidScreen(int screen) {
        return screen >= 0 && screen < MAX_SCREEN_COUNT;
    }

    public int getCurrentScreen() {
        return currentScreen;
    }

    public int getDefaultScreen() {
        return defaultScreen;
    }

    public void setDefaultScreen(int screen) {
        defaultScreen = screen;
    }

    public CellLayout getCellLayout(int screen) {
        View v = getChildAt(screen);
        return v instanceof CellLayout ? (CellLayout) v : null;
    }

    public CellLayout getCellLayoutAt(int screen) {
        return getCellLayout(screen);
    }

    public CellLayout getScreenAt(int screen) {
        return getCellLayout(screen);
    }

    public CellLayout getCurrentCellLayout() {
        return getCellLayout(currentScreen);
    }

    public CellLayout getCurrentLayout() {
        return getCellLayout(currentScreen);
    }

    public View getCurrentScreenView() {
        return getChildAt(currentScreen);
    }

    /** The layout a drop lands on: the screen being scrolled to, else the current one. */
    public CellLayout getCurrentDropLayout() {
        return getCellLayout(scroller.isFinished() || targetScreen < 0 ? currentScreen : targetScreen);
    }

    public int getPageWidth() {
        return getWidth();
    }

    public boolean isExtraScreenAdded() {
        return extraScreenAdded;
    }

    /** Appends an empty screen unless MAX_SCREEN_COUNT is reached; returns it, or null. */
    public CellLayout addNewScreen() {
        if (getChildCount() >= MAX_SCREEN_COUNT) {
            return null;
        }
        CellLayout layout = createScreen();
        addView(layout);
        layout.setScreenIndex(getChildCount() - 1);
        layout.setScreenViewGroup(this);
        layout.setOnLongClickListener(longClickListener);
        refreshLightbar();
        return layout;
    }

    /** Adds a trailing empty screen while editing, so items can be moved to a new page. */
    public void addScreenInEditMode() {
        if (addNewScreen() != null) {
            extraScreenAdded = true;
        }
    }

    /** The view used for a new screen. */
    protected CellLayout createScreen() {
        return new CellLayout(mContext);
    }

    /** Removes the screen; the screens after it move one index down. */
    public void removeScreen(int index) {
        if (index < 0 || index >= getChildCount() || getChildCount() <= 1) {
            return;
        }
        removeViewAt(index);
        refreshCellLayouts();
        if (currentScreen >= getChildCount()) {
            currentScreen = getChildCount() - 1;
        }
        if (defaultScreen >= getChildCount()) {
            defaultScreen = getChildCount() - 1;
        }
        scrollTo(currentScreen * getPageWidth(), 0);
        refreshLightbar();
    }

    /** Gives every screen its index again, e.g. after screens were added or removed. */
    public void refreshCellLayouts() {
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout layout = getCellLayout(i);
            if (layout != null) {
                layout.setScreenIndex(i);
                layout.setScreenViewGroup(this);
            }
        }
    }

    /** Lays the screens out again after the grid size changed. */
    public void relayoutScreens() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).requestLayout();
        }
        requestLayout();
    }

    public void refreshLayout() {
        CellLayout layout = getCurrentLayout();
        if (layout != null) {
            layout.requestLayout();
            layout.invalidate();
        }
    }

    /** Returns to the current screen's position after the launcher comes back. */
    public void refreshOnResume() {
        if (scroller.isFinished() && getPageWidth() > 0) {
            scrollTo(currentScreen * getPageWidth(), 0);
        }
        invalidate();
    }

    public void restoreFocus() {
        View v = getChildAt(currentScreen);
        if (v != null) {
            v.requestFocus();
        }
    }

    public void setBottomPadding(int padding) {
        bottomPadding = padding;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), padding);
        }
    }

    public float getScale() {
        return scale;
    }

    // ======================== scrolling ========================

    public boolean isScrolling() {
        return !scroller.isFinished() || touchState == TOUCH_SCROLLING;
    }

    /** Jumps to the screen at once. */
    public void scrollToScreen(int screen) {
        screen = Math.max(0, Math.min(screen, getChildCount() - 1));
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        targetScreen = -1;
        setCurrent(screen);
        scrollTo(screen * getPageWidth(), 0);
        invalidate();
    }

    /** Scrolls smoothly to the screen. */
    public void snapToScreen(int screen) {
        screen = Math.max(0, Math.min(screen, getChildCount() - 1));
        targetScreen = screen;
        int delta = screen * getPageWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.max(200, Math.min(600, Math.abs(delta))));
        invalidate();
    }

    private void setCurrent(int screen) {
        boolean changed = currentScreen != screen;
        currentScreen = screen;
        // The launcher's parts hear of the new screen once the launcher is attached.
        if (changed && launcher != null) {
            updateAdapterState(screen);
            updateHelperState(screen);
        }
        refreshLightbar();
    }

    private void refreshLightbar() {
        if (lightbar != null) {
            lightbar.setSize(getChildCount());
            lightbar.update(currentScreen);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (targetScreen != -1) {
            setCurrent(targetScreen);
            targetScreen = -1;
        }
    }

    /** Moves the screens to (l, t); the wallpaper follows. */
    public void setScreenScroll(int l, int t, boolean animate, boolean shoudLayer, boolean dragMesh) {
        boolean right = l > getScrollX();
        scrollTo(l, t);
        if (wallpaperHelper != null && getPageWidth() > 0) {
            wallpaperHelper.updateRolling(mContext, l, right);
        }
        setHelperPosition(l, t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_MOVE && touchState == TOUCH_SCROLLING) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = downMotionX = ev.getX();
                touchState = scroller.isFinished() ? TOUCH_REST : TOUCH_SCROLLING;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downMotionX) > touchSlop) {
                    touchState = TOUCH_SCROLLING;
                    lastMotionX = ev.getX();
                    cancelLongPress();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchState = TOUCH_REST;
                break;
        }
        return touchState != TOUCH_REST;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionX = downMotionX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState != TOUCH_SCROLLING && Math.abs(ev.getX() - downMotionX) > touchSlop) {
                    touchState = TOUCH_SCROLLING;
                }
                if (touchState == TOUCH_SCROLLING) {
                    int dx = (int) (lastMotionX - ev.getX());
                    lastMotionX = ev.getX();
                    int max = Math.max(0, (getChildCount() - 1) * getPageWidth());
                    int x = Math.max(0, Math.min(max, getScrollX() + dx));
                    setScreenScroll(x, 0, false, false, false);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchState == TOUCH_SCROLLING) {
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocityX = (int) velocityTracker.getXVelocity();
                    int page = getPageWidth() > 0 ? (getScrollX() + getPageWidth() / 2) / getPageWidth() : currentScreen;
                    if (velocityX > SNAP_VELOCITY && currentScreen > 0) {
                        page = currentScreen - 1;
                    } else if (velocityX < -SNAP_VELOCITY && currentScreen < getChildCount() - 1) {
                        page = currentScreen + 1;
                    }
                    snapToScreen(page);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                touchState = TOUCH_REST;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return true;
    }

    // ======================== layout ========================

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(left, 0, left + width, child.getMeasuredHeight());
                left += width;
            }
        }
        if (changed && scroller.isFinished()) {
            scrollTo(currentScreen * width, 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only the screens in view are drawn: the current one and, while scrolling, its
        // neighbours.
        long time = getDrawingTime();
        int width = getPageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (width == 0 || (child.getRight() > getScrollX() && child.getLeft() < getScrollX() + width)) {
                drawChild(canvas, child, time);
            }
        }
    }

    // ======================== items ========================

    /** Adds the item view to the screen's cell and lets it be long-pressed and dragged. */
    public void addInScreen(View child, int screen, int x, int y, int spanX, int spanY) {
        addInScreen(child, screen, x, y, spanX, spanY, false, false);
    }

    /**
     * Adds the item view to the screen's cell. With insert, it goes first in the screen's
     * children; with animate, it fades in.
     */
    public void addInScreen(View child, int screen, int x, int y, int spanX, int spanY,
                            boolean animate, boolean insert) {
        CellLayout group = getCellLayout(screen);
        if (group == null) {
            return;
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        group.addViewToCell(child, insert ? 0 : -1, x, y, spanX, spanY);
        child.setHapticFeedbackEnabled(false);
        child.setOnLongClickListener(longClickListener);
        if (child instanceof com.nd.hilauncherdev.launcher.drag.DraggableView && dragController != null) {
            dragController.addDraggable((com.nd.hilauncherdev.launcher.drag.DraggableView) child);
        }
        if (animate) {
            child.setAlpha(0f);
            child.animate().alpha(1f).setDuration(300).start();
        }
    }

    public void addInCurrentScreen(View child, int x, int y, int spanX, int spanY,
                                   boolean animate, boolean insert) {
        addInScreen(child, currentScreen, x, y, spanX, spanY, animate, insert);
    }

    public void addItemView(View child, int screen, int x, int y, int spanX, int spanY,
                            boolean animate, boolean insert) {
        addInScreen(child, screen, x, y, spanX, spanY, animate, insert);
    }

    public void addWorkspaceItem(View child, int screen, int x, int y, int spanX, int spanY) {
        addInScreen(child, screen, x, y, spanX, spanY);
    }

    /** Adds the view at a cell of the current screen, with its item's span. */
    public void addItemAt(View child, int x, int y) {
        Object tag = child.getTag();
        int spanX = tag instanceof ItemInfo && ((ItemInfo) tag).spanX > 0 ? ((ItemInfo) tag).spanX : 1;
        int spanY = tag instanceof ItemInfo && ((ItemInfo) tag).spanY > 0 ? ((ItemInfo) tag).spanY : 1;
        addInScreen(child, currentScreen, x, y, spanX, spanY);
    }

    /**
     * Places a new item at a cell of the current screen on the desktop and saves it.
     */
    public void addItemAt(ItemInfo item, int x, int y) {
        item.container = -100L;
        item.screen = currentScreen;
        item.cellX = x;
        item.cellY = y;
        com.nd.hilauncherdev.launcher.model.BaseLauncherModel.addItemToDatabase(getContext(), item);
        addItemAt(createItemView(item), x, y);
    }

    /**
     * Adds a shortcut for the intent at the first free cell of the screen (the current one when
     * screen is -1), saves it, and returns false when the screen is full.
     */
    public boolean addShortcut(Intent intent, int screen) {
        if (intent == null) {
            return false;
        }
        if (screen < 0 || screen >= getChildCount()) {
            screen = currentScreen;
        }
        CellLayout layout = getCellLayout(screen);
        int[] cell = layout == null ? null : layout.findVacantCell(1, 1, null);
        if (cell == null) {
            return false;
        }
        ShortcutInfo info = new ShortcutInfo();
        info.intent = intent;
        info.title = intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        info.itemType = intent.getComponent() != null && Intent.ACTION_MAIN.equals(intent.getAction()) ? 0 : 1;
        info.container = -100L;
        info.screen = screen;
        info.cellX = cell[0];
        info.cellY = cell[1];
        info.spanX = 1;
        info.spanY = 1;
        View view = createItemView(info);
        addInScreen(view, screen, cell[0], cell[1], 1, 1);
        LauncherModel.addItemToDatabase(mContext, info);
        return true;
    }

    /** Adds the items (an ArrayList of ItemInfo, or one ItemInfo) to the screen's free cells. */
    public void addItems(int screen, Object data, ArrayList backup) {
        ArrayList items = new ArrayList();
        if (data instanceof ArrayList) {
            items.addAll((ArrayList) data);
        } else if (data instanceof ItemInfo) {
            items.add(data);
        }
        CellLayout layout = getCellLayout(screen);
        if (layout == null) {
            return;
        }
        for (Object o : items) {
            ItemInfo item = (ItemInfo) o;
            int spanX = item.spanX > 0 ? item.spanX : 1;
            int spanY = item.spanY > 0 ? item.spanY : 1;
            int[] cell = layout.findVacantCell(spanX, spanY, null);
            if (cell == null) {
                if (backup != null) {
                    backup.add(item);
                }
                continue;
            }
            item.container = -100L;
            item.screen = screen;
            item.cellX = cell[0];
            item.cellY = cell[1];
            item.spanX = spanX;
            item.spanY = spanY;
            addInScreen(createItemView(item), screen, cell[0], cell[1], spanX, spanY);
            LauncherModel.addItemToDatabase(mContext, item);
        }
    }

    // ======================== edit and drawer modes ========================

    public boolean isEditMode() {
        return editMode;
    }

    public boolean isOnEditMode() {
        return editMode;
    }

    public boolean isInEditState() {
        return editMode;
    }

    @Override
    public boolean isInEditMode() {
        return editMode;
    }

    public void enterEditMode() {
        enterEditMode(null);
    }

    /** Shows the edit bar (with the given panel when action is not null) and shrinks the screens. */
    public void enterEditMode(String action) {
        if (!editMode) {
            editMode = true;
            scale = 0.85f;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setScaleX(scale);
                getChildAt(i).setScaleY(scale);
            }
            showEditBar();
        }
        if (action != null && launcher instanceof Launcher && ((Launcher) launcher).editView != null) {
            ((Launcher) launcher).editView.setAction(action);
        }
    }

    public void exitEditMode() {
        if (!editMode) {
            return;
        }
        editMode = false;
        scale = 1f;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setScaleX(1f);
            getChildAt(i).setScaleY(1f);
        }
        hideEditBar();
        if (extraScreenAdded) {
            int last = getChildCount() - 1;
            CellLayout layout = getCellLayout(last);
            if (layout != null && layout.getChildCount() == 0) {
                removeScreen(last);
            }
            extraScreenAdded = false;
        }
    }

    /** A long press in edit mode on an empty cell: nothing more than the edit bar. */
    public void onEditModeLongPress() {
        showEditBar();
    }

    /** Puts the edit screens back to their edit-mode shape after a panel changed them. */
    public void resetEditLayout() {
        float s = editMode ? scale : 1f;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setScaleX(s);
            getChildAt(i).setScaleY(s);
        }
        requestLayout();
    }

    /** Builds the launcher's edit bar on first use and shows it. */
    protected void prepareEditView() {
        if (launcher instanceof Launcher) {
            Launcher l = (Launcher) launcher;
            l.setupEditView();
            if (l.editView != null) {
                l.editView.show();
            }
        }
    }

    /** In edit mode the shrunk screens move up by the dock's growth, so the dock does not cover them. */
    public void offsetDockbarHeight(int delta) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(getChildAt(i).getTranslationY() - delta);
        }
    }

    /** The workspace mode was switched on: the screens are laid out again for it. */
    public void onWorkspaceModeEnabled() {
        relayoutScreens();
    }

    /** The workspace mode was switched off: the screens are laid out again without it. */
    public void onWorkspaceModeDisabled() {
        relayoutScreens();
    }

    /** Before the drawer opens over the screens: they stay shown when visible, dimmed when dim. */
    public void prepareDrawerState(boolean visible, boolean dim) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
        setAlpha(dim ? 0.3f : 1f);
    }

    /** After the drawer closed: the screens show as usual. */
    public void resetDrawerState() {
        setVisibility(VISIBLE);
        setAlpha(1f);
    }

    public void setDrawerMode(boolean drawerMode) {
        this.drawerMode = drawerMode;
    }

    /** Long presses start edit mode or drags only while the screens rest and no drawer is open. */
    public boolean acceptsLongPress() {
        return !drawerMode && scroller.isFinished() && touchState == TOUCH_REST;
    }

    /** Opens the edit mode on the named panel ("add", "theme", ...); with no panel, the app drawer. */
    public void openDrawer(boolean animate, String panel) {
        if (launcher instanceof Launcher) {
            if (panel == null) {
                ((Launcher) launcher).openDrawer(animate);
                return;
            }
            enterEditMode();
            if (((Launcher) launcher).editView != null) {
                ((Launcher) launcher).editView.openPanel(panel);
            }
        }
    }

    /** Hardware layers for the screens before an animation. */
    public void prepareLayers() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayerType(LAYER_TYPE_HARDWARE, null);
        }
    }

    // ======================== drag and drop ========================

    /** Drags the long-pressed item of the cell. */
    public void startDrag(CellInfo cellInfo) {
        View child = cellInfo.cell;
        if (child == null || !isDraggable(child) || isDragLocked()) {
            return;
        }
        dropInfo = new DropInfo();
        dropInfo.screen = cellInfo.screen;
        dropInfo.cellX = cellInfo.cellX;
        dropInfo.cellY = cellInfo.cellY;
        dropInfo.spanX = cellInfo.spanX;
        dropInfo.spanY = cellInfo.spanY;
        dropInfo.dragView = child;
        dropInfo.dragInfo = child.getTag();
        dropInfo.dragSource = this instanceof DragSource ? (DragSource) this : null;
        setDragFinished(false);
        setPendingAction(dropInfo);
        onItemClick(child);
        handleDragOver();
    }

    /** Moves a dropped item to the drop's cell and saves its new place. */
    public void handleDrop(DropInfo info) {
        View view = info.dragView;
        if (!(info.dragInfo instanceof ItemInfo) || view == null || info.cellX < 0 || info.cellY < 0) {
            return;
        }
        int screen = info.screen >= 0 ? info.screen : currentScreen;
        CellLayout layout = getCellLayout(screen);
        if (layout == null) {
            return;
        }
        ItemInfo item = (ItemInfo) info.dragInfo;
        if (view.getParent() != layout) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            layout.addView(view);
        }
        layout.placeChild(view, new int[]{info.cellX, info.cellY}, new int[]{info.spanX, info.spanY}, item);
        item.container = -100L;
        item.screen = screen;
        LauncherModel.updateItemInDatabase(mContext, item);
        layout.requestLayout();
    }

    /** Whether the drop of obj on the folder of the given screen is taken by the folder. */
    protected boolean acceptFolderDrop(int screen, FolderInfo fi, Object obj) {
        return getCellLayout(screen) != null && obj instanceof ShortcutInfo
                && fi.getIconView() != null && fi.getIconView().getParent() == getCellLayout(screen);
    }

    public boolean isDragLocked() {
        return launcher != null && launcher.isWorkspaceLocked();
    }

    public void setDragFinished(boolean finished) {
        dragFinished = finished;
    }

    public void setDragSnapshot(DropInfo info) {
        dragSnapshot = info;
    }

    /** Forgets the drag in progress. */
    protected void resetDragState() {
        dragSnapshot = null;
        targetScreen = -1;
    }

    /** Clears the drop highlight of every screen. */
    protected void clearDropHighlight() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(false);
            getChildAt(i).invalidate();
        }
    }

    /** After a drag from the workspace ends: the dragged view shows again. */
    protected void onDragFromSelfEnd() {
        if (dropInfo != null && dropInfo.dragView != null) {
            dropInfo.dragView.setVisibility(VISIBLE);
        }
    }

    /** Forgets a pending drop left by an activity that was started for it. */
    public void resetPendingState() {
        pendingAction = null;
        dragSnapshot = null;
    }

    public boolean hasScreenFilter() {
        return false;
    }

    // ======================== hooks for the subclass ========================

    public abstract boolean isDraggable(View v);

    public abstract boolean isWidgetItem(ItemInfo item);

    public abstract boolean isSpecialTag(Object o);

    public abstract void setPendingAction(DropInfo info);

    public abstract void onWorkspaceRefresh(RefreshRequest request);

    public abstract void stopHelper();

    public abstract void onLauncherResume();

    public abstract void updateAdapterState(int screen);

    public abstract void onLauncherStopped();

    public abstract void onLauncherDestroy();

    public abstract void onFolderDrop(FolderInfo fi, ArrayList children);

    public abstract void onDragMove(MotionEvent event);

    public abstract Bitmap createDragBitmap(DragView dragView, Canvas canvas, int pad);

    public abstract View createItemView(ItemInfo item);

    public abstract void addToFolder(View view, FolderInfo fi, ArrayList children);

    public abstract boolean tryAddToFolder(FolderInfo fi, ArrayList children);

    public abstract void updateTopBar(float toY, String action);

    public abstract void handleDropAction(MotionEvent event);

    public abstract void setHelperPosition(int dx, int dy);

    public abstract void updateHelperState(int screen);

    public abstract int[] findEmptyCell(Context context);

    public abstract int getItemBottom(View child);

    public abstract boolean dismissPanel();

    public abstract void bindFolderItems(FolderInfo folderInfo, ArrayList id);

    public abstract void initLightbar();

    public abstract void onItemClick(View view);

    /** Starts the drag of the view that onItemClick recorded. */
    public abstract void handleDragOver();

    public abstract void refreshSceneLayouts();

    public abstract void showEditBar();

    public abstract void hideEditBar();
}
