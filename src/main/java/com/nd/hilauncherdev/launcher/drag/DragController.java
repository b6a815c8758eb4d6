package com.nd.hilauncherdev.launcher.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.nd.hilauncherdev.framework.BackKeyHandler;
import com.nd.hilauncherdev.framework.DragEffectTarget;
import com.nd.hilauncherdev.framework.DragListener;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.screens.DropInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;
import com.nd.hilauncherdev.launcher.shortcut.ItemInfo;
import com.nd.hilauncherdev.launcher.view.BaseItemActionBar;
import com.nd.hilauncherdev.launcher.view.DragView;

import java.util.ArrayList;

/**
 * Runs the drags of the home screen. A source starts a drag with the view the finger holds; the
 * drag layer then hands every touch here. The floating picture follows the finger, the drop zones,
 * drop targets and watched item views under it are told when it enters, moves and leaves, and on
 * release the item goes to the zone or target under the finger, else to the workspace cell there.
 */
public class DragController implements BackKeyHandler {

    /** Padding around the picture of a dragged item, room for its shadow. */
    private static final int DRAG_BITMAP_PAD = 8;

    public Context context;
    private DragLayer dragLayer;
    private DragTarget dragTarget;
    private ScreenViewGroup workspace;
    private View targetView;
    private final ArrayList<DragSource> dragSources = new ArrayList<DragSource>();
    private final ArrayList<DropZone> dropZones = new ArrayList<DropZone>();
    private final ArrayList<DropTarget> dropTargets = new ArrayList<DropTarget>();
    private final ArrayList<DraggableView> draggables = new ArrayList<DraggableView>();

    private boolean dragging;
    private DragSource dragSource;
    private Object dragInfo;
    private View originView;
    private DragView dragView;
    /** Where the finger holds the dragged view, from its top-left corner. */
    private int grabOffsetX;
    private int grabOffsetY;
    /** The last touch-down point on screen, where a long press starts a drag. */
    private float downRawX = -1;
    private float downRawY = -1;

    private DropTarget lastTarget;
    private DraggableView lastHovered;
    private BaseItemActionBar actionBar;
    private final Rect hitRect = new Rect();
    private final int[] location = new int[2];

    public DragController(Context context) {
        this.context = context;
    }

    public void setDragLayer(DragLayer dragLayer) {
        this.dragLayer = dragLayer;
    }

    /** The target that takes drops no zone or drop target takes: the workspace. */
    public void setDragTarget(DragTarget dragTarget) {
        this.dragTarget = dragTarget;
    }

    public void attachWorkspace(ScreenViewGroup workspace) {
        this.workspace = workspace;
    }

    /** The view that dragTarget draws in, used to find the cell under the finger. */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void addDragSource(DragSource source) {
        if (!dragSources.contains(source)) {
            dragSources.add(source);
        }
    }

    public void addDropZone(DropZone zone) {
        if (!dropZones.contains(zone)) {
            dropZones.add(zone);
        }
    }

    public void addDropTarget(DropTarget target) {
        if (!dropTargets.contains(target)) {
            dropTargets.add(target);
        }
    }

    public void removeDropTarget(DropTarget target) {
        dropTargets.remove(target);
    }

    /** Watches an item view, so that it is told when a dragged item hovers over it. */
    public void addDraggable(DraggableView view) {
        if (!draggables.contains(view)) {
            draggables.add(view);
        }
    }

    public void removeDraggable(DraggableView view) {
        draggables.remove(view);
        if (lastHovered == view) {
            lastHovered = null;
        }
    }

    /** Whether the drawer is locked, so that nothing may be taken out of it or put into it. */
    public boolean isLocked() {
        return LauncherSettings.getInstance().isDrawerTabsLock();
    }

    /**
     * Starts dragging v, the view of info.dragInfo, from source. The view stays hidden while its
     * picture follows the finger.
     */
    public void startDrag(DropInfo info, View v, DragSource source) {
        if (dragging || v == null || dragLayer == null) {
            return;
        }
        dismissMenu();
        dragSource = source;
        dragInfo = info != null && info.dragInfo != null ? info.dragInfo : v.getTag();
        originView = v;

        v.getLocationOnScreen(location);
        if (downRawX < 0 || downRawY < 0) {
            grabOffsetX = v.getWidth() / 2;
            grabOffsetY = v.getHeight() / 2;
        } else {
            grabOffsetX = (int) downRawX - location[0];
            grabOffsetY = (int) downRawY - location[1];
        }
        int rawX = location[0] + grabOffsetX;
        int rawY = location[1] + grabOffsetY;

        dragView = createDragView(v, grabOffsetX + DRAG_BITMAP_PAD / 2, grabOffsetY + DRAG_BITMAP_PAD / 2);
        Bitmap bitmap = null;
        if (dragTarget != null) {
            bitmap = dragTarget.createDragBitmap(dragView, new Canvas(), DRAG_BITMAP_PAD);
        }
        if (bitmap == null) {
            bitmap = createViewBitmap(v);
        }
        dragView.setBitmap(bitmap);

        dragging = true;
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        v.setVisibility(View.INVISIBLE);
        for (DropZone zone : dropZones) {
            zone.show(dragInfo);
        }
        dragView.show(dragLayer, rawX, rawY);
    }

    /**
     * The floating view of a drag of v, held at (registrationX, registrationY); its bitmap is set
     * afterwards.
     */
    protected DragView createDragView(View v, int registrationX, int registrationY) {
        return new DragView(context, v, null, registrationX, registrationY);
    }

    /** The picture of the view, with room for the shadow. */
    private Bitmap createViewBitmap(View v) {
        int w = Math.max(1, v.getWidth());
        int h = Math.max(1, v.getHeight());
        Bitmap b = Bitmap.createBitmap(w + DRAG_BITMAP_PAD, h + DRAG_BITMAP_PAD, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.translate(DRAG_BITMAP_PAD / 2, DRAG_BITMAP_PAD / 2);
        v.draw(c);
        c.setBitmap(null);
        return b;
    }

    /** The view of the item being dragged; null when no drag runs. */
    public View getDragOriginView() {
        return dragging ? originView : null;
    }

    /** Records where a touch goes down; true once a drag runs, so the layer takes the touches. */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downRawX = ev.getRawX();
            downRawY = ev.getRawY();
        }
        return dragging;
    }

    /** The touches of a running drag; false when no drag runs. */
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return false;
        }
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                dragView.move(x, y);
                onDragMoved(x, y);
                if (dragTarget != null) {
                    dragTarget.onDragMove(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                drop(x, y);
                endDrag();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            default:
                break;
        }
        return true;
    }

    /** Tells the zones, targets and item views under the screen point (x, y) about the drag. */
    private void onDragMoved(int x, int y) {
        for (DropZone zone : dropZones) {
            if (contains(zone, x, y)) {
                zone.onDragOver(x - location[0], y - location[1]);
            }
        }

        DropTarget target = findDropTargetAt(x, y, location);
        if (target != lastTarget && lastTarget != null) {
            int[] exitAt = new int[2];
            lastTarget.getLocationOnScreen(exitAt);
            lastTarget.onDragExit(dragSource, x - exitAt[0], y - exitAt[1], grabOffsetX, grabOffsetY, dragView, dragInfo);
            dragView.setDropTargetState(0);
        }
        if (target != null) {
            if (target == lastTarget) {
                target.onDragOver(dragSource, location[0], location[1], grabOffsetX, grabOffsetY, dragView, dragInfo);
            } else {
                target.onDragEnter(dragSource, location[0], location[1], grabOffsetX, grabOffsetY, dragView, dragInfo);
                if (actionBar != null && !actionBar.acceptsDropTarget(target)) {
                    actionBar.dismiss();
                }
            }
            if (target.acceptDrop(dragSource, location[0], location[1], grabOffsetX, grabOffsetY, dragView, dragInfo)) {
                dragView.setDropTargetState(1);
            }
        }
        lastTarget = target;

        DraggableView hovered = findDraggableAt(x, y);
        if (hovered != lastHovered) {
            if (lastHovered != null) {
                exitDraggable(lastHovered);
            }
            if (hovered != null) {
                if (hovered instanceof DragListener) {
                    ((DragListener) hovered).onDragEnter(dragView);
                } else if (hovered instanceof DragEffectTarget) {
                    ((DragEffectTarget) hovered).onDragEnter(dragView);
                }
            }
            lastHovered = hovered;
        }
    }

    private void exitDraggable(DraggableView view) {
        if (view instanceof DragListener) {
            ((DragListener) view).onDragExit(dragView);
        } else if (view instanceof DragEffectTarget) {
            ((DragEffectTarget) view).onDragExit(dragView);
        }
    }

    private boolean contains(DropZone zone, int x, int y) {
        if (zone.getVisibility() != View.VISIBLE) {
            return false;
        }
        zone.getLocationOnScreen(location);
        return x >= location[0] && x < location[0] + zone.getWidth()
                && y >= location[1] && y < location[1] + zone.getHeight();
    }

    /**
     * The drop target under the screen point, later ones first. On a hit, screenLocations holds
     * the point in the target's coordinates.
     */
    protected DropTarget findDropTargetAt(int touchX, int touchY, int[] screenLocations) {
        for (int i = dropTargets.size() - 1; i >= 0; i--) {
            DropTarget target = dropTargets.get(i);
            if (target.getTargetState() == 1) {
                continue;
            }
            target.getHitRect(hitRect);
            target.getLocationOnScreen(screenLocations);
            hitRect.offset(screenLocations[0] - target.getLeft(), screenLocations[1] - target.getTop());
            if (hitRect.contains(touchX, touchY)) {
                screenLocations[0] = touchX - screenLocations[0];
                screenLocations[1] = touchY - screenLocations[1];
                return target;
            }
        }
        return null;
    }

    /** The watched item view under the screen point, other than the dragged one. */
    private DraggableView findDraggableAt(int x, int y) {
        for (int i = draggables.size() - 1; i >= 0; i--) {
            DraggableView d = draggables.get(i);
            if (!(d instanceof View) || d == originView) {
                continue;
            }
            View v = (View) d;
            if (!v.isShown()) {
                continue;
            }
            v.getLocationOnScreen(location);
            if (x >= location[0] && x < location[0] + v.getWidth()
                    && y >= location[1] && y < location[1] + v.getHeight()) {
                return d;
            }
        }
        return null;
    }

    /**
     * Releases the item at the screen point (x, y): to the drop zone there, else to the drop
     * target there if it takes it, else to the workspace cell there.
     */
    protected void drop(float x, float y) {
        int rawX = (int) x;
        int rawY = (int) y;
        for (DropZone zone : dropZones) {
            if (contains(zone, rawX, rawY)) {
                zone.onDrop(dragInfo, originView);
                dragSource.onDropCompleted(zone instanceof View ? (View) zone : null, true);
                return;
            }
        }

        DropTarget target = findDropTargetAt(rawX, rawY, location);
        if (target != null) {
            target.onDragExit(dragSource, location[0], location[1], grabOffsetX, grabOffsetY, dragView, dragInfo);
            if (target == lastTarget) {
                lastTarget = null;
            }
            if (target.acceptDrop(dragSource, location[0], location[1], grabOffsetX, grabOffsetY, dragView, dragInfo)) {
                target.onDrop(dragSource, location[0], location[1], grabOffsetX, grabOffsetY, dragView, dragInfo);
                dragSource.onDropCompleted((View) target, true);
            } else {
                dragSource.onDropCompleted((View) target, false);
            }
            return;
        }

        DropInfo info = findDropCell(rawX, rawY);
        if (info != null && dragTarget != null) {
            dragTarget.handleDrop(info);
            dragSource.onDropCompleted(targetView, true);
        } else {
            dragSource.onDropCompleted(null, false);
        }
    }

    /**
     * The cell of the workspace's current screen under the screen point, or the first vacant
     * cell there when that one is taken; null when the item does not fit.
     */
    private DropInfo findDropCell(int rawX, int rawY) {
        if (workspace == null || !(dragInfo instanceof ItemInfo)) {
            return null;
        }
        CellLayout layout = workspace.getCurrentDropLayout();
        if (layout == null) {
            return null;
        }
        ItemInfo item = (ItemInfo) dragInfo;
        int spanX = Math.max(1, item.spanX);
        int spanY = Math.max(1, item.spanY);
        layout.getLocationOnScreen(location);
        // The held point is moved to the dragged item's top-left cell.
        int left = rawX - location[0] - grabOffsetX + layout.getCellWidth() / 2;
        int top = rawY - location[1] - grabOffsetY + layout.getCellHeight() / 2;
        int[] cell = layout.pointToCell(left, top);
        if (cell == null || !isVacant(layout, cell[0], cell[1], spanX, spanY)) {
            cell = layout.findVacantCell(spanX, spanY, originView);
        }
        if (cell == null) {
            return null;
        }
        DropInfo info = new DropInfo();
        info.x = rawX - location[0];
        info.y = rawY - location[1];
        info.screen = layout.getScreen();
        info.cellX = cell[0];
        info.cellY = cell[1];
        info.spanX = spanX;
        info.spanY = spanY;
        // An item from elsewhere (such as the dock) gets the workspace's own kind of view.
        info.dragView = dragSource == dragTarget ? originView : workspace.createItemView(item);
        info.dragInfo = dragInfo;
        info.dragSource = dragSource;
        return info;
    }

    private boolean isVacant(CellLayout layout, int cellX, int cellY, int spanX, int spanY) {
        if (cellX < 0 || cellY < 0 || cellX + spanX > layout.getCountX() || cellY + spanY > layout.getCountY()) {
            return false;
        }
        boolean[][] occupied = layout.getOccupied(originView);
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (occupied[x][y]) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Ends the running drag: zones hide, the dragged view shows again, the target refreshes. */
    protected void endDrag() {
        if (!dragging) {
            return;
        }
        dragging = false;
        if (lastTarget != null) {
            lastTarget.onDragExit(dragSource, -1, -1, grabOffsetX, grabOffsetY, dragView, dragInfo);
            lastTarget = null;
        }
        if (lastHovered != null) {
            exitDraggable(lastHovered);
            lastHovered = null;
        }
        for (DraggableView d : new ArrayList<DraggableView>(draggables)) {
            if (d instanceof DragListener) {
                ((DragListener) d).onDragFinished(dragView);
            } else if (d instanceof DragEffectTarget) {
                ((DragEffectTarget) d).onDragEnd(dragView);
            }
        }
        for (DropZone zone : dropZones) {
            zone.hide();
        }
        if (dragView != null) {
            dragView.remove();
            dragView = null;
        }
        if (originView != null) {
            originView.setVisibility(View.VISIBLE);
        }
        if (dragTarget != null) {
            dragTarget.onWorkspaceRefresh(dragSource);
        }
        originView = null;
        dragInfo = null;
        dragSource = null;
        downRawX = -1;
        downRawY = -1;
    }

    /** Stops the running drag with nothing dropped. */
    public void cancelDrag() {
        if (dragging && dragSource != null) {
            dragSource.onDropCompleted(null, false);
        }
        endDrag();
    }

    /** An empty spot of the workspace was long-pressed: the item menu and any drag go away. */
    public void onWorkspaceLongPressed() {
        dismissMenu();
        cancelDrag();
    }

    /** Shows the item action bar above view, an item of source. */
    public void showMenu(Object info, View view, DragSource source) {
        if (view == null) {
            return;
        }
        if (actionBar == null) {
            actionBar = createActionBar();
        }
        if (actionBar != null) {
            actionBar.show(view, source instanceof View ? (View) source : (View) view.getParent());
        }
    }

    /** The item action bar of this launcher; null where items have none. */
    protected BaseItemActionBar createActionBar() {
        return null;
    }

    private void dismissMenu() {
        if (actionBar != null) {
            actionBar.dismiss();
        }
    }

    /** While a drag runs every key stays here; Back cancels the drag. */
    public boolean shouldInterceptKey(KeyEvent event) {
        if (dragging && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            cancelDrag();
            return true;
        }
        return dragging;
    }

    /** Back closes the item action bar when it is open. */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && actionBar != null && actionBar.isShowing()) {
            actionBar.dismiss();
            return true;
        }
        return false;
    }
}
