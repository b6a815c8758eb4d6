package com.nd.hilauncherdev.launcher.support;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Moves the icons of a screen aside while an item is dragged over them: each item that covers
 * the cells under the dragged one slides to the free cell nearest to it, and its row follows.
 */
public class CellAnimationManager {

    private static final int DURATION = 200;

    final Launcher launcher;

    /** Whether a move runs; no other starts until it ends. */
    boolean animating;

    /** The views whose animation starts again each time it ends, with that animation. */
    final HashMap animationMap = new HashMap();

    private final ScreenGridState grid = new ScreenGridState(this);

    public CellAnimationManager(Launcher launcher) {
        this.launcher = launcher;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Frees the spanX x spanY area at (cellX, cellY) of the layout for the dragged view: the other
     * items on it move to the free cells nearest to them. Nothing moves when they don't all fit.
     * Returns whether the area is free or being freed.
     */
    public boolean makeRoom(CellLayout layout, int cellX, int cellY, int spanX, int spanY, View dragged) {
        if (animating) {
            return false;
        }
        CellBounds area = new CellBounds(this, cellX, cellY, spanX, spanY);
        readGrid(layout, dragged);
        ArrayList<View> covering = new ArrayList<View>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child != dragged && child.getLayoutParams() instanceof CellLayout.LayoutParams
                    && overlaps(bounds(child), area)) {
                covering.add(child);
                setOccupied(bounds(child), null);
            }
        }
        HashMap<View, int[]> plan = new HashMap<View, int[]>();
        for (View child : covering) {
            CellBounds from = bounds(child);
            int[] cell = findNearestFree(from, area);
            if (cell == null) {
                return false;
            }
            setOccupied(new CellBounds(this, cell[0], cell[1], from.spanX, from.spanY), child);
            plan.put(child, cell);
        }
        for (View child : covering) {
            int[] cell = plan.get(child);
            animateToCell(layout, child, cell[0], cell[1]);
        }
        return true;
    }

    /** Slides the child of the layout to the cell and saves its new place. */
    void animateToCell(CellLayout layout, View child, int cellX, int cellY) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
        int[] to = layout.cellToPoint(cellX, cellY, lp);
        lp.animating = true;
        animating = true;
        if (launcher.getWorkspace().isScrolling()) {
            // The screens move: the view is animated and takes its cell when the animation ends.
            lp.cellX = cellX;
            lp.cellY = cellY;
            if (child.getTag() instanceof ItemInfo) {
                ItemInfo info = (ItemInfo) child.getTag();
                info.cellX = cellX;
                info.cellY = cellY;
                BaseLauncherModel.updateItemPosition(launcher, info);
            }
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(new TranslateAnimation(0, to[0] - lp.x, 0, to[1] - lp.y));
            set.setDuration(DURATION);
            set.setAnimationListener(new CellAnimEndListener(this, lp, child, to[0], to[1], set, false));
            child.startAnimation(set);
        } else {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(DURATION);
            animator.addUpdateListener(new CellLayoutUpdateListener(this, lp, lp.x, to[0] - lp.x, lp.y, to[1] - lp.y, child));
            animator.addListener(new CellAnimatorListener(this, lp, cellX, cellY, child, false));
            animator.start();
        }
    }

    /** Reads which cells of the layout the items other than ignore take. */
    private void readGrid(CellLayout layout, View ignore) {
        grid.columns = layout.getCountX();
        grid.rows = layout.getCountY();
        grid.occupied.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child != ignore && child.getLayoutParams() instanceof CellLayout.LayoutParams) {
                setOccupied(bounds(child), child);
            }
        }
    }

    private CellBounds bounds(View child) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
        return new CellBounds(this, lp.cellX, lp.cellY, lp.cellHSpan, lp.cellVSpan);
    }

    /** Marks the cells of b as taken by view, or as free when view is null. */
    private void setOccupied(CellBounds b, View view) {
        for (int x = b.cellX; x < b.cellX + b.spanX; x++) {
            for (int y = b.cellY; y < b.cellY + b.spanY; y++) {
                Integer key = Integer.valueOf(y * grid.columns + x);
                if (view == null) {
                    grid.occupied.remove(key);
                } else {
                    grid.occupied.put(key, view);
                }
            }
        }
    }

    private static boolean overlaps(CellBounds a, CellBounds b) {
        return a.cellX < b.cellX + b.spanX && b.cellX < a.cellX + a.spanX
                && a.cellY < b.cellY + b.spanY && b.cellY < a.cellY + a.spanY;
    }

    /** The free place for from's span nearest to from, outside the area; null when none. */
    private int[] findNearestFree(CellBounds from, CellBounds area) {
        int[] best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < grid.getCellCount(); i++) {
            CellBounds place = new CellBounds(this, i % grid.columns, i / grid.columns, from.spanX, from.spanY);
            if (place.cellX + place.spanX > grid.columns || place.cellY + place.spanY > grid.rows
                    || overlaps(place, area) || !isFree(place)) {
                continue;
            }
            int dx = place.cellX - from.cellX;
            int dy = place.cellY - from.cellY;
            if (dx * dx + dy * dy < bestDistance) {
                bestDistance = dx * dx + dy * dy;
                best = new int[]{place.cellX, place.cellY};
            }
        }
        return best;
    }

    private boolean isFree(CellBounds b) {
        for (int x = b.cellX; x < b.cellX + b.spanX; x++) {
            for (int y = b.cellY; y < b.cellY + b.spanY; y++) {
                if (grid.occupied.containsKey(Integer.valueOf(y * grid.columns + x))) {
                    return false;
                }
            }
        }
        return true;
    }
}
