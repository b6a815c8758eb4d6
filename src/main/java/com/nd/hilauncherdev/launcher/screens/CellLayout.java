package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.config.CellFinder;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;

import java.util.ArrayList;

/**
 * One screen of the workspace: a grid of cells (CellFinder's counts) where each child sits at
 * its LayoutParams cell and span. A touch records the touched cell as the tag (a CellInfo) that
 * the long-press handler reads.
 */
public class CellLayout extends ViewGroup {

    private int screenIndex;
    private ScreenViewGroup screenViewGroup;
    private final CellInfo cellInfo = new CellInfo();
    private final Rect rect = new Rect();

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTag(cellInfo);
    }

    public void setScreenIndex(int index) {
        screenIndex = index;
        cellInfo.screen = index;
    }

    public int getScreen() {
        return screenIndex;
    }

    public void setScreenViewGroup(ScreenViewGroup group) {
        screenViewGroup = group;
    }

    public int getCountX() {
        return Math.max(1, CellFinder.getCellCountX());
    }

    public int getCountY() {
        return Math.max(1, CellFinder.getCellCountY());
    }

    public int getCellWidth() {
        int w = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        return (w - getPaddingLeft() - getPaddingRight()) / getCountX();
    }

    public int getCellHeight() {
        int h = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        return (h - getPaddingTop() - getPaddingBottom()) / getCountY();
    }

    /**
     * Puts an added child at the given cell. The span is the given one, else the item's, else
     * 1x1; the item's position is set to the cell.
     */
    public void placeChild(View child, int[] cell, int[] span, ItemInfo item) {
        int spanX = span != null ? span[0] : (item != null && item.spanX > 0 ? item.spanX : 1);
        int spanY = span != null ? span[1] : (item != null && item.spanY > 0 ? item.spanY : 1);
        LayoutParams lp = child.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) child.getLayoutParams() : new LayoutParams(child.getLayoutParams());
        lp.cellX = cell[0];
        lp.cellY = cell[1];
        lp.cellHSpan = spanX;
        lp.cellVSpan = spanY;
        child.setLayoutParams(lp);
        if (item != null) {
            item.cellX = cell[0];
            item.cellY = cell[1];
            item.spanX = spanX;
            item.spanY = spanY;
            item.screen = screenIndex;
        }
    }

    /** Adds the child at the cell with the span. */
    public void addViewToCell(View child, int index, int cellX, int cellY, int spanX, int spanY) {
        LayoutParams lp = child.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) child.getLayoutParams() : new LayoutParams(child.getLayoutParams());
        lp.cellX = cellX;
        lp.cellY = cellY;
        lp.cellHSpan = spanX;
        lp.cellVSpan = spanY;
        addView(child, index, lp);
    }

    /** Moves the child to the cell, with the span when one is given, and lays it out there. */
    public void moveChild(View child, int[] cell, int[] span) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        lp.cellX = cell[0];
        lp.cellY = cell[1];
        if (span != null) {
            lp.cellHSpan = span[0];
            lp.cellVSpan = span[1];
        }
        lp.animating = false;
        child.requestLayout();
        requestLayout();
    }

    /** The top-left pixel of the cell in this layout, as {x, y}, with lp's margins. */
    public int[] cellToPoint(int cellX, int cellY, LayoutParams lp) {
        return new int[]{getPaddingLeft() + cellX * getCellWidth() + lp.leftMargin,
                getPaddingTop() + cellY * getCellHeight() + lp.topMargin};
    }

    /** Which cells are taken by children other than ignore. */
    public boolean[][] getOccupied(View ignore) {
        int countX = getCountX();
        int countY = getCountY();
        boolean[][] occupied = new boolean[countX][countY];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == ignore || !(child.getLayoutParams() instanceof LayoutParams)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan && x < countX; x++) {
                for (int y = lp.cellY; y < lp.cellY + lp.cellVSpan && y < countY; y++) {
                    if (x >= 0 && y >= 0) {
                        occupied[x][y] = true;
                    }
                }
            }
        }
        return occupied;
    }

    /** The first free area of spanX x spanY cells, row by row, as {x, y}; null when full. */
    public int[] findVacantCell(int spanX, int spanY, View ignore) {
        ArrayList<int[]> cells = findVacantCells(spanX, spanY, ignore);
        return cells.isEmpty() ? null : cells.get(0);
    }

    /** Every free area of spanX x spanY cells, row by row, as {x, y}. */
    public ArrayList<int[]> findVacantCells(int spanX, int spanY, View ignore) {
        boolean[][] occupied = getOccupied(ignore);
        ArrayList<int[]> result = new ArrayList<int[]>();
        int countX = getCountX();
        int countY = getCountY();
        for (int y = 0; y + spanY <= countY; y++) {
            for (int x = 0; x + spanX <= countX; x++) {
                if (isAreaFree(occupied, x, y, spanX, spanY)) {
                    result.add(new int[]{x, y});
                }
            }
        }
        return result;
    }

    private static boolean isAreaFree(boolean[][] occupied, int x, int y, int spanX, int spanY) {
        for (int i = x; i < x + spanX; i++) {
            for (int j = y; j < y + spanY; j++) {
                if (occupied[i][j]) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The cell under a point in this layout's coordinates, as {x, y}. */
    public int[] pointToCell(int x, int y) {
        int cw = Math.max(1, getCellWidth());
        int ch = Math.max(1, getCellHeight());
        int cellX = Math.min(getCountX() - 1, Math.max(0, (x - getPaddingLeft()) / cw));
        int cellY = Math.min(getCountY() - 1, Math.max(0, (y - getPaddingTop()) / ch));
        return new int[]{cellX, cellY};
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Records what was touched for the long-press handler.
            int x = (int) ev.getX() + getScrollX();
            int y = (int) ev.getY() + getScrollY();
            cellInfo.cell = null;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    child.getHitRect(rect);
                    if (rect.contains(x, y) && child.getLayoutParams() instanceof LayoutParams) {
                        LayoutParams lp = (LayoutParams) child.getLayoutParams();
                        cellInfo.cell = child;
                        cellInfo.cellX = lp.cellX;
                        cellInfo.cellY = lp.cellY;
                        cellInfo.spanX = lp.cellHSpan;
                        cellInfo.spanY = lp.cellVSpan;
                        break;
                    }
                }
            }
            if (cellInfo.cell == null) {
                int[] cell = pointToCell(x, y);
                cellInfo.cellX = cell[0];
                cellInfo.cellY = cell[1];
                cellInfo.spanX = 1;
                cellInfo.spanY = 1;
            }
            cellInfo.screen = screenIndex;
            setTag(cellInfo);
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int cw = (width - getPaddingLeft() - getPaddingRight()) / getCountX();
        int ch = (height - getPaddingTop() - getPaddingBottom()) / getCountY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = Math.max(0, cw * lp.cellHSpan - lp.leftMargin - lp.rightMargin);
            int h = Math.max(0, ch * lp.cellVSpan - lp.topMargin - lp.bottomMargin);
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cw = getCellWidth();
        int ch = getCellHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // A child on its way to another cell is laid out where its animation has got to.
            if (!lp.animating) {
                lp.x = getPaddingLeft() + lp.cellX * cw + lp.leftMargin;
                lp.y = getPaddingTop() + lp.cellY * ch + lp.topMargin;
            }
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * A child's cell and span in the grid, with margins inside the cell area.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public int cellX;
        public int cellY;
        public int cellHSpan = 1;
        public int cellVSpan = 1;
        /** Where the child is laid out, in pixels. */
        public int x;
        public int y;
        /** While set, x and y follow an animation instead of the cell. */
        public boolean animating;
        /** The child's animation starts again each time it ends. */
        public boolean keepAnimation;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source == null ? new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT) : source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
            }
            if (source instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) source;
                cellX = lp.cellX;
                cellY = lp.cellY;
                cellHSpan = lp.cellHSpan;
                cellVSpan = lp.cellVSpan;
            }
        }

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}
