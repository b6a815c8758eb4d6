package com.nd.hilauncherdev.launcher.screens.dockbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of the dock: a row of cells, one icon each. A cell is as wide as the dock's grid says,
 * or an even share of the page.
 */
public class DockbarCellLayout extends ViewGroup {

    public DockbarCellLayout(Context context) {
        super(context);
    }

    /** The place of a child on the page. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int cellX;
        public int cellY;

        public LayoutParams(int cellX, int cellY) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
        }
    }

    public int getCountX() {
        return DockbarHelper.getCellCountX();
    }

    public int getCellWidth() {
        int w = DockbarHelper.getCellWidth();
        return w > 0 ? w : (getWidth() - getPaddingLeft() - getPaddingRight()) / getCountX();
    }

    private int getCellHeight(int height) {
        int h = DockbarHelper.getCellHeight();
        return h > 0 ? h : (height - getPaddingTop() - getPaddingBottom()) / DockbarHelper.getCellCountY();
    }

    /** Puts child in the cell (cellX, cellY). */
    public void addItem(View child, int cellX, int cellY) {
        addView(child, new LayoutParams(cellX, Math.max(0, cellY)));
    }

    /** The column under x, in this page's coordinates. */
    public int columnAt(int x) {
        int cellWidth = Math.max(1, getCellWidth());
        int column = (x - getPaddingLeft() - getGridLeft()) / cellWidth;
        return Math.max(0, Math.min(getCountX() - 1, column));
    }

    /** The child in the given column, or null. */
    public View getChildAtColumn(int cellX) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).cellX == cellX) {
                return child;
            }
        }
        return null;
    }

    /** The first empty column, or -1 when the page is full. */
    public int findVacantCell() {
        for (int x = 0; x < getCountX(); x++) {
            if (getChildAtColumn(x) == null) {
                return x;
            }
        }
        return -1;
    }

    /** Cells narrower than an even share are centred as a group. */
    private int getGridLeft() {
        int free = getWidth() - getPaddingLeft() - getPaddingRight() - getCellWidth() * getCountX();
        return Math.max(0, free / 2);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cellWidth = DockbarHelper.getCellWidth() > 0 ? DockbarHelper.getCellWidth()
                : (width - getPaddingLeft() - getPaddingRight()) / getCountX();
        int cellHeight = getCellHeight(height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, cellHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = getCellWidth();
        int cellHeight = getCellHeight(b - t);
        int left = getPaddingLeft() + getGridLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int x = left + lp.cellX * cellWidth;
            int y = getPaddingTop() + lp.cellY * cellHeight;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
