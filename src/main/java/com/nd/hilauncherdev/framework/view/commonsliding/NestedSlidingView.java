package com.nd.hilauncherdev.framework.view.commonsliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingData;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally paged view. Each SlidingData of the list fills as many pages as its items need
 * (getColumnNum() x getRowNum() items a page); subclasses make each item's view in onGetItemView.
 * Each item view is tagged (R.id.common_view_holder) with a SlidingViewHolder. A swipe or fling
 * moves one page; with loop enabled the last page leads on to the first and back.
 */
public abstract class NestedSlidingView extends ViewGroup {

    private static final int SNAP_VELOCITY = 600;

    protected Context mContext;
    /** The page shown. */
    protected int currentScreen;

    private List list = new ArrayList();
    private boolean loopEnabled = true;
    private CommonLightbar lightbar;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    private float lastMotionX;
    private boolean dragging;
    private boolean itemDragging;
    /** Item counts of the groups when the child views were made, to see when the list changed. */
    private final List builtCounts = new ArrayList();
    private boolean listChanged = true;
    /** Per child view: its group, its page, and its cell on that page. */
    private final List childData = new ArrayList();
    private final List childPages = new ArrayList();
    private final List childCells = new ArrayList();
    private int pageCount;

    public NestedSlidingView(Context context) {
        super(context);
        init(context);
    }

    public NestedSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NestedSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        onInit(context);
    }

    /**
     * Called once from the constructor, before the subclass's own fields are set.
     */
    protected void onInit(Context context) {
    }

    /**
     * Makes the view of item position (index in data's list) of the group data.
     */
    public abstract View onGetItemView(SlidingData data, int position);

    /**
     * Sets the groups (SlidingData) shown. Items added to the list later are shown at the next
     * layout pass.
     */
    public void setList(List list) {
        this.list = list != null ? list : new ArrayList();
        listChanged = true;
        requestLayout();
    }

    /** The groups (SlidingData) shown; refreshData() shows changes made to them. */
    public List getDataGroups() {
        return list;
    }

    /** Makes the item views again from the groups. */
    public void refreshData() {
        listChanged = true;
        requestLayout();
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public void setLightbar(CommonLightbar lightbar) {
        this.lightbar = lightbar;
        updateLightbar();
    }

    private List currentCounts() {
        List counts = new ArrayList();
        for (Object o : list) {
            counts.add(((SlidingData) o).getDataList().size());
        }
        return counts;
    }

    /**
     * Makes the child views again when the groups or their item counts changed.
     */
    private void buildIfChanged() {
        List counts = currentCounts();
        if (!listChanged && counts.equals(builtCounts)) {
            return;
        }
        listChanged = false;
        removeAllViewsInLayout();
        childData.clear();
        childPages.clear();
        childCells.clear();
        builtCounts.clear();
        builtCounts.addAll(counts);
        int page = 0;
        for (Object o : list) {
            SlidingData data = (SlidingData) o;
            int perPage = data.getColumnNum() * data.getRowNum();
            List items = data.getDataList();
            for (int i = 0; i < items.size(); i++) {
                View view = onGetItemView(data, i);
                if (view == null) {
                    continue;
                }
                int itemPage = page + i / perPage;
                view.setTag(R.id.common_view_holder, new SlidingViewHolder(itemPage, items.get(i)));
                childData.add(data);
                childPages.add(itemPage);
                childCells.add(i % perPage);
                addViewInLayout(view, -1, view.getLayoutParams() != null ? view.getLayoutParams() : generateDefaultLayoutParams(), true);
            }
            page += (items.size() + perPage - 1) / perPage;
        }
        pageCount = page;
        if (currentScreen >= pageCount) {
            currentScreen = Math.max(0, pageCount - 1);
        }
        updateLightbar();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        buildIfChanged();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            SlidingData data = (SlidingData) childData.get(i);
            int[] size = cellSize(data, width, height);
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY));
        }
    }

    /**
     * The cell of a group: its child view size, but no larger than the page split in its grid.
     */
    private static int[] cellSize(SlidingData data, int width, int height) {
        int w = width / data.getColumnNum();
        int h = height / data.getRowNum();
        if (data.getChildViewWidth() > 0) w = Math.min(w, data.getChildViewWidth());
        if (data.getChildViewHeight() > 0) h = Math.min(h, data.getChildViewHeight());
        return new int[] {w, h};
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            int page = (Integer) childPages.get(i);
            int cell = (Integer) childCells.get(i);
            SlidingData data = (SlidingData) childData.get(i);
            int cellW = width / data.getColumnNum();
            int cellH = height / data.getRowNum();
            View child = getChildAt(i);
            int x = page * width + (cell % data.getColumnNum()) * cellW + (cellW - child.getMeasuredWidth()) / 2;
            int y = (cell / data.getColumnNum()) * cellH + (cellH - child.getMeasuredHeight()) / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
        if (scroller.isFinished()) {
            scrollTo(currentScreen * width, 0);
        }
        updateLightbar();
    }

    private void updateLightbar() {
        if (lightbar != null) {
            lightbar.setSize(pageCount);
            lightbar.update(currentScreen);
        }
    }

    /**
     * Scrolls to page whichScreen; past either end it wraps round when loop is enabled, else
     * stops at the end.
     */
    public void snapToScreen(int whichScreen) {
        if (pageCount == 0) {
            return;
        }
        if (loopEnabled) {
            whichScreen = (whichScreen % pageCount + pageCount) % pageCount;
        } else {
            whichScreen = Math.max(0, Math.min(whichScreen, pageCount - 1));
        }
        currentScreen = whichScreen;
        int dx = whichScreen * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, Math.abs(dx) + 100));
        updateLightbar();
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = ev.getX();
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - lastMotionX) > touchSlop) {
                    dragging = true;
                    lastMotionX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        float x = ev.getX();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy((int) (lastMotionX - x), 0);
                lastMotionX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getXVelocity();
                int width = Math.max(1, getWidth());
                int target = (getScrollX() + width / 2) / width;
                if (getScrollX() < 0) {
                    target = -1;
                }
                if (velocity > SNAP_VELOCITY) {
                    target = currentScreen - 1;
                } else if (velocity < -SNAP_VELOCITY) {
                    target = currentScreen + 1;
                }
                snapToScreen(target);
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                break;
        }
        return true;
    }

    /** Records whether one of the items is being dragged. */
    public void setDragging(boolean itemDragging) {
        this.itemDragging = itemDragging;
    }

    /** Marks (or unmarks) the item view a dragged item hovers; dimmed greys it while marked. */
    public void setDropTarget(View target, boolean marked, boolean dimmed) {
        if (target != null) {
            target.setSelected(marked);
            target.setAlpha(marked && dimmed ? 0.5f : 1f);
            target.invalidate();
        }
    }
}
