package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.drag.DragController;
import com.nd.hilauncherdev.launcher.drag.DragSource;
import com.nd.hilauncherdev.launcher.drag.DraggableView;
import com.nd.hilauncherdev.launcher.drag.DropTarget;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.DropInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.shortcut.FolderInfo;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.shortcut.ShortcutInfo;
import com.nd.hilauncherdev.launcher.support.IconViewFactory;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.settings.SettingsPreferences;

/**
 * The dock under the screens: pages of icons side by side (container -101), swiped sideways,
 * opening on the middle page. Its icons start drags; items dragged onto it are placed in the
 * column under the finger and saved.
 */
public abstract class BaseMagicDockbar extends ViewGroup implements DragSource, DropTarget,
        View.OnLongClickListener {

    /** The dock's container value in the favorites table. */
    private static final int CONTAINER_DOCKBAR = -101;
    private static final int PAGE_COUNT = 3;
    /** The page the dock opens on and goes back to. */
    private static final int DEFAULT_PAGE = 1;

    protected Context mContext;
    protected BaseLauncher mLauncher;
    protected DragController mDragController;
    protected int mCurrentScreen = DEFAULT_PAGE;
    /** Icons a page holds. */
    protected int mMaxIconCount;
    /** The icon last long-pressed. */
    protected View mSelectedView;

    private boolean textShown;
    /** The column of the current page that a dragged item hovers over, -1 when none. */
    private int dropColumn = -1;
    private final Paint highlightPaint = new Paint();
    private final int touchSlop;
    private float downX;
    private boolean paging;

    public BaseMagicDockbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mMaxIconCount = DockbarHelper.getCellCountX();
        textShown = SettingsPreferences.getInstance2().isDockbarTextShow();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        highlightPaint.setColor(Color.argb(0x40, 0xff, 0xff, 0xff));
        for (int i = 0; i < PAGE_COUNT; i++) {
            addView(new DockbarCellLayout(context));
        }
    }

    public void setDragController(DragController dragController) {
        mDragController = dragController;
        dragController.addDropTarget(this);
    }

    public void setLauncher(BaseLauncher launcher) {
        mLauncher = launcher;
    }

    // ======================== hooks ========================

    /** The page shown has changed to index. */
    public abstract void onCurrentPageChanged(int index);

    /** Whether a full page still takes an item from source, in place of the icon under it. */
    public abstract boolean canDropOnto(DragSource source);

    /** Whether the dock takes this kind of item at all. */
    public abstract boolean acceptsDragObject(Object obj);

    /** Whether the dock is switched on. */
    public abstract boolean isDockbarEnabled();

    /** The free cell of the workspace's current screen that an icon pushed off the dock goes to. */
    public abstract int[] getDropPositions();

    /** Puts the theme's dock background in place. */
    public abstract void applyBackgroundTheme();

    // ======================== items ========================

    /**
     * Puts the item view v on page screen at cellX; with insert, at the page's first free cell
     * instead. Its clicks go to the launcher and its long press starts a drag.
     */
    public void addInDockbar(View v, int screen, int cellX, int cellY, int spanX, int spanY, boolean insert) {
        if (v == null) {
            return;
        }
        DockbarCellLayout page = getPage(screen);
        if (insert || cellX < 0) {
            cellX = page.findVacantCell();
            if (cellX < 0) {
                return;
            }
        }
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        page.addItem(v, cellX, cellY);
        if (mLauncher != null) {
            v.setOnClickListener(mLauncher);
        }
        v.setOnLongClickListener(this);
        if (mDragController != null) {
            if (v instanceof DropTarget) {
                mDragController.addDropTarget((DropTarget) v);
            }
            if (v instanceof DraggableView) {
                mDragController.addDraggable((DraggableView) v);
            }
        }
    }

    /** Takes the item view off its dock page. */
    public void removeItemView(View v) {
        if (v == null) {
            return;
        }
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
        if (mDragController != null && v instanceof DraggableView) {
            mDragController.removeDraggable((DraggableView) v);
        }
        if (mDragController != null && v instanceof DropTarget) {
            mDragController.removeDropTarget((DropTarget) v);
        }
        if (v == mSelectedView) {
            mSelectedView = null;
        }
    }

    private DockbarCellLayout getPage(int screen) {
        int index = Math.max(0, Math.min(getChildCount() - 1, screen));
        return (DockbarCellLayout) getChildAt(index);
    }

    // ======================== pages and looks ========================

    public void setCurrentPage(int page) {
        page = Math.max(0, Math.min(getChildCount() - 1, page));
        boolean changed = page != mCurrentScreen;
        mCurrentScreen = page;
        scrollTo(page * getWidth(), 0);
        if (changed) {
            onCurrentPageChanged(page);
        }
    }

    public boolean isTextShown() {
        return textShown;
    }

    /** Whether the icons' labels show. */
    public void setTextShown(boolean shown) {
        textShown = shown;
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup page = (ViewGroup) getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                page.getChildAt(j).invalidate();
            }
        }
    }

    /** The room under the icons of every page. */
    public void setContentPadding(int padding) {
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            page.setPadding(page.getPaddingLeft(), page.getPaddingTop(), page.getPaddingRight(), padding);
        }
    }

    public void setHidden(boolean hidden) {
        setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyBackgroundTheme();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        scrollTo(mCurrentScreen * width, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dropColumn >= 0) {
            DockbarCellLayout page = getPage(mCurrentScreen);
            int cellWidth = page.getCellWidth();
            int left = mCurrentScreen * getWidth() + page.getPaddingLeft() + dropColumn * cellWidth;
            canvas.drawRect(left, 0, left + cellWidth, getHeight(), highlightPaint);
        }
    }

    // ======================== swiping ========================

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                paging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    paging = true;
                }
                break;
            default:
                break;
        }
        return paging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo((int) (mCurrentScreen * getWidth() - dx), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A swipe over a quarter of the width turns the page.
                int page = mCurrentScreen;
                if (dx < -getWidth() / 4f) {
                    page++;
                } else if (dx > getWidth() / 4f) {
                    page--;
                }
                paging = false;
                setCurrentPage(page);
                return true;
            default:
                return true;
        }
    }

    // ======================== drag source ========================

    /** A long-pressed item starts a drag. */
    @Override
    public boolean onLongClick(View v) {
        if (!(v.getTag() instanceof ItemInfo) || mDragController == null) {
            return false;
        }
        mSelectedView = v;
        ItemInfo item = (ItemInfo) v.getTag();
        DropInfo info = new DropInfo();
        info.screen = mCurrentScreen;
        info.cellX = item.cellX;
        info.cellY = item.cellY;
        info.dragView = v;
        info.dragInfo = item;
        info.dragSource = this;
        mDragController.startDrag(info, v, this);
        return true;
    }

    /** An icon taken by another target (such as a folder) leaves the dock. */
    @Override
    public void onDropCompleted(View target, boolean success) {
        if (success && target != this && mSelectedView != null
                && mSelectedView.getParent() instanceof DockbarCellLayout) {
            removeItemView(mSelectedView);
        }
    }

    // ======================== drop target ========================

    @Override
    public int getTargetState() {
        return isDockbarEnabled() && getVisibility() == VISIBLE ? 0 : 1;
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        onDragOver(source, x, y, xOffset, yOffset, dragView, dragInfo);
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        int column = getPage(mCurrentScreen).columnAt(x);
        if (column != dropColumn) {
            dropColumn = column;
            invalidate();
        }
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        dropColumn = -1;
        invalidate();
    }

    /** The item is taken when the page has room, when it moves within the dock, or as canDropOnto says. */
    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        if (!isDockbarEnabled() || !acceptsDragObject(dragInfo)) {
            return false;
        }
        return source == this || getPage(mCurrentScreen).findVacantCell() >= 0 || canDropOnto(source);
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView, Object dragInfo) {
        onDragDrop(source, x, y, xOffset, yOffset, dragView, dragInfo);
    }

    /**
     * Places the dropped item in the column under x of the current page. An icon of the dock
     * swaps places with the one there; an item from elsewhere takes the first free column when
     * that one is taken, or, on a full page, pushes the icon there to the workspace. Returns
     * whether the item was placed.
     */
    public boolean onDragDrop(DragSource source, int x, int y, int xOffset, int yOffset, DragView dragView,
                              Object dragInfo) {
        dropColumn = -1;
        invalidate();
        if (!(dragInfo instanceof ItemInfo) || dragView == null) {
            return false;
        }
        ItemInfo item = (ItemInfo) dragInfo;
        View origin = dragView.getOriginView();
        DockbarCellLayout page = getPage(mCurrentScreen);
        int column = page.columnAt(x);
        View occupant = page.getChildAtColumn(column);

        if (source == this && origin != null && origin.getParent() instanceof DockbarCellLayout) {
            // A move within the dock: the icon there takes the moved icon's old place.
            DockbarCellLayout oldPage = (DockbarCellLayout) origin.getParent();
            int oldScreen = indexOfChild(oldPage);
            int oldColumn = ((DockbarCellLayout.LayoutParams) origin.getLayoutParams()).cellX;
            if (occupant != null && occupant != origin) {
                oldPage.removeView(origin);
                page.removeView(occupant);
                oldPage.addItem(occupant, oldColumn, 0);
                saveItem((ItemInfo) occupant.getTag(), oldScreen, oldColumn);
            } else {
                oldPage.removeView(origin);
            }
            page.addItem(origin, column, 0);
            saveItem(item, mCurrentScreen, column);
            return true;
        }

        if (occupant != null) {
            int vacant = page.findVacantCell();
            if (vacant >= 0) {
                column = vacant;
            } else if (!pushToWorkspace(occupant)) {
                return false;
            }
        }

        ItemInfo dockItem = item;
        View view;
        if (source instanceof ScreenViewGroup || source instanceof BaseMagicDockbar) {
            // A move: the item leaves where it was.
            if (origin != null && origin.getParent() instanceof ViewGroup) {
                ((ViewGroup) origin.getParent()).removeView(origin);
            }
        } else if (item instanceof ShortcutInfo) {
            // A copy, such as an app from the drawer: the drawer keeps its own.
            dockItem = new ShortcutInfo((ShortcutInfo) item);
            dockItem.itemId = -1L;
        }
        view = createItemView(page, dockItem);
        if (view == null) {
            return false;
        }
        addInDockbar(view, mCurrentScreen, column, 0, 1, 1, false);
        saveItem(dockItem, mCurrentScreen, column);
        return true;
    }

    /** Moves the icon off the dock to a free cell of the workspace's current screen. */
    private boolean pushToWorkspace(View occupant) {
        int[] cell = getDropPositions();
        if (cell == null || mLauncher == null || !(occupant.getTag() instanceof ItemInfo)) {
            return false;
        }
        ScreenViewGroup workspace = mLauncher.getWorkspace();
        CellLayout layout = workspace.getCurrentDropLayout();
        ItemInfo info = (ItemInfo) occupant.getTag();
        removeItemView(occupant);
        View view = info instanceof FolderInfo ? mLauncher.createItemView(layout, info)
                : mLauncher.createItemView(info);
        workspace.addInScreen(view, layout.getScreen(), cell[0], cell[1], 1, 1);
        info.container = -100L;
        info.screen = layout.getScreen();
        info.cellX = cell[0];
        info.cellY = cell[1];
        LauncherModel.updateItemInDatabase(mContext, info);
        return true;
    }

    private View createItemView(ViewGroup page, ItemInfo item) {
        if (mLauncher == null) {
            return null;
        }
        if (item instanceof FolderInfo) {
            return mLauncher.createItemView(page, item);
        }
        if (item instanceof ShortcutInfo) {
            return IconViewFactory.createDockbarCell(mLauncher, (ShortcutInfo) item);
        }
        return null;
    }

    /** Saves the item as being in the dock, on page screen at column cellX. */
    private void saveItem(ItemInfo item, int screen, int cellX) {
        if (item == null) {
            return;
        }
        boolean isNew = item.itemId < 0;
        item.container = CONTAINER_DOCKBAR;
        item.screen = screen;
        item.cellX = cellX;
        item.cellY = 0;
        item.spanX = 1;
        item.spanY = 1;
        if (isNew) {
            LauncherModel.addItemToDatabase(mContext, item, false);
        } else {
            LauncherModel.updateItemInDatabase(mContext, item);
        }
    }
}
