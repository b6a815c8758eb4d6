/*
 * Lays its children side by side, each one the pager's width, and shows a page by scrolling to its
 * offset. Touches are caught by onInterceptTouchEvent and dragged in onTouchEvent. On release, the
 * page is chosen by rounding the scroll offset or by the fling direction, and scrollToPage
 * animates toward it with the Scroller. computeScroll steps that animation and calls pageSettled
 * when it ends. onScrollChanged keeps the tab indicator in line with the scroll, and pageSettled
 * selects the tab's title; currentPage is the state they share.
 */
package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Horizontal pager: its children are pages as wide as the pager, side by side. A swipe or a fling
 * moves one page; the page snaps into place. A ViewPagerTab set with setTab follows the scroll
 * with its indicator and selects the page it settles on. The page listener is started when the
 * user swipes on past the last page.
 */
public class ViewPager extends ViewGroup {

    private static final int SNAP_DURATION = 300;

    private final Scroller scroller;
    private final int touchSlop;
    private final int flingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float lastX;
    private boolean dragging;
    private int currentPage;
    private ViewPagerTab tab;
    private Startable pageListener;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        // A fling must be four times the platform's minimum fling speed before it turns the page
        // regardless of how far the user dragged.
        flingVelocity = config.getScaledMinimumFlingVelocity() * 4;
    }

    public void setTab(ViewPagerTab tab) {
        this.tab = tab;
    }

    public void setPageListener(Startable listener) {
        this.pageListener = listener;
    }

    public int getCurrentScreen() {
        return currentPage;
    }

    /** Shows page at once, without scrolling. */
    public void setCurrentPage(int page) {
        // currentPage is clamped before use, and the tab is updated at once because no animation
        // will end to call pageSettled.
        currentPage = clamp(page);
        scroller.forceFinished(true);
        scrollTo(currentPage * getWidth(), 0);
        pageSettled();
    }

    /** Scrolls smoothly to page. */
    public void scrollToPage(int page) {
        currentPage = clamp(page);
        scroller.forceFinished(true);
        // The scroll covers only the distance left: at width 1080, scroll 1500 and page 1, dx is
        // 1080 - 1500 = -420.
        scroller.startScroll(getScrollX(), 0, currentPage * getWidth() - getScrollX(), 0, SNAP_DURATION);
        invalidate();
    }

    private int clamp(int page) {
        // With no children this gives max(0, -1) = 0, so page 0 is used.
        return Math.max(0, Math.min(page, getChildCount() - 1));
    }

    /**
     * Runs whenever a page comes to rest; subclasses extend it to act on the shown page.
     * updateIndicator runs after setSelectedIndex and selects the title nearest the bar's
     * position.
     */
    protected void pageSettled() {
        if (tab != null) {
            tab.setSelectedIndex(currentPage);
            tab.updateIndicator();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured at exactly the pager's width. The height is the tallest child
        // unless the parent fixes it.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans i * width to (i + 1) * width, so page i is shown at scroll offset i *
            // width.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // After a size change the offset is recomputed for the new width, but only when no snap is
        // running, so an animation in progress is not cut off.
        if (changed && scroller.isFinished()) {
            scrollTo(currentPage * width, 0);
            pageSettled();
        }
    }

    @Override
    public void computeScroll() {
        // When the animation ends, computeScrollOffset still returns true on that final call while
        // isFinished is already true, so pageSettled runs once at the end.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
            if (scroller.isFinished()) {
                pageSettled();
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (tab != null && getWidth() > 0) {
            // The tab takes the offset in its own width: one pager width is one tab.
            tab.updateIndicatorPosition(l * tab.getWidth() / getWidth());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // A touch that lands while a snap is still running is taken at once, so the user
                // can catch the moving page.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the touch slop the drag starts. lastX is reset here so the page does not
                // jump by the slop distance.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
            // Up and cancel end any drag, so the children get the next touch.
            default:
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
        int width = getWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                int maxScroll = Math.max(0, (getChildCount() - 1) * width);
                // The drag is held between the first page (0) and the last page ((count - 1) *
                // width), so it never scrolls past either end.
                int scrollX = Math.max(0, Math.min(maxScroll, getScrollX() + (int) (lastX - x)));
                scrollTo(scrollX, 0);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                // Without a fling the nearest page wins: scroll 1500 at width 1080 gives 1.39,
                // which rounds to page 1. A positive velocity means the finger moved right, which
                // goes to the previous page. A target of -1 or one past the end is clamped by
                // scrollToPage.
                int target = width > 0 ? Math.round(getScrollX() / (float) width) : currentPage;
                if (velocity > flingVelocity) {
                    target = currentPage - 1;
                } else if (velocity < -flingVelocity) {
                    target = currentPage + 1;
                }
                // The listener starts only on the last page, when the finger moved left by more
                // than a quarter width (270 pixels at width 1080). When the drag began in
                // onInterceptTouchEvent, downX still holds the down position recorded there.
                if (pageListener != null && currentPage == getChildCount() - 1 && downX - x > width / 4) {
                    pageListener.start();
                }
                scrollToPage(target);
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns to the page it started from.
                scrollToPage(currentPage);
                releaseTracker();
                break;
        }
        // All events are consumed so the pager receives the whole gesture.
        return true;
    }

    /**
     * The tracker is recycled and cleared, and the next touch obtains a new one.
     */
    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
