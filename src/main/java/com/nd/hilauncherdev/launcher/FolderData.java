package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import com.nd.hilauncherdev.folder.panel.FolderController;
import com.nd.hilauncherdev.launcher.drag.DragController;
import com.nd.hilauncherdev.launcher.drag.DragSource;
import com.nd.hilauncherdev.launcher.screens.DropInfo;
import com.nd.hilauncherdev.launcher.view.BaseItemActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher's drag controller. Besides the drags of the screens and the dock, it keeps what a
 * drag inside the app drawer or an open folder needs: the sliding view dragged in, its items and
 * the dragged item's view, and the folder panel.
 */
public class FolderData extends DragController {

    /** Items (DraggerSlidingItem) of the sliding view the drag runs in. */
    public List items;

    /** The view of the dragged item in the sliding view. */
    public View dragView;

    /** The drawer or folder view the drag runs in. */
    public View slidingView;

    private FolderController folderController;

    /** Set by a long press that may start a drag, with the view it came from. */
    private boolean pressed;

    private Object pressSource;

    private IBinder windowToken;

    private View unhandledMoveView;

    /** Where the touch went down, and whether it has moved away since. */
    private float downX;

    private float downY;

    private boolean moved;

    public FolderData(Context context) {
        this(context, null);
    }

    public FolderData(Context context, Object data) {
        super(context);
    }

    /** The long-press item menu of the launcher. */
    @Override
    protected BaseItemActionBar createActionBar() {
        return new ItemActionBar((Launcher) context);
    }

    /** Marks that a long press may start a drag from the source set with setDragSource. */
    public void setDragging(boolean dragging) {
        this.pressed = dragging;
    }

    public boolean isPressed() {
        return pressed;
    }

    /** The view (workspace, dock, drawer or folder) the next drag comes from. */
    public void setDragSource(Object source) {
        this.pressSource = source;
    }

    public Object getDragSource() {
        return pressSource;
    }

    public void setFolderController(FolderController controller) {
        this.folderController = controller;
    }

    public FolderController getFolderController() {
        return folderController;
    }

    /** Lays the sliding view out again after its items moved. */
    public void refreshLayout() {
        if (slidingView != null) {
            slidingView.requestLayout();
            slidingView.invalidate();
        }
    }

    /** The window whose soft keyboard is hidden when a drag starts. */
    public void setWindowToken(IBinder token) {
        windowToken = token;
    }

    /** Drags the view of a list item; the item is what the drop receives. */
    public void beginDragWithList(View view, DragSource source, Object data, ArrayList list) {
        if (windowToken != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
        DropInfo info = new DropInfo();
        info.dragView = view;
        info.dragInfo = data;
        info.dragSource = source;
        startDrag(info, view, source);
    }

    /** The view that gets the focus moves no other view takes. */
    public void setUnhandledMoveView(View view) {
        unhandledMoveView = view;
    }

    public boolean onUnhandledMove(View focused, int direction) {
        return unhandledMoveView != null && unhandledMoveView.dispatchUnhandledMove(focused, direction);
    }

    /** Watches a view that reacts when a dragged item enters or leaves it. */
    public void addDragListener(com.nd.hilauncherdev.framework.DragListener listener) {
        addDraggable(listener);
    }

    /** The touches of a running drag; false when none runs. */
    public boolean onDragTouchEvent(MotionEvent event) {
        return onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            moved = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A long press let go where it began drops nothing: the item stays and its action bar shows
     * above it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View origin = getDragOriginView();
        if (origin != null && pressed) {
            int slop = ViewConfiguration.get(context).getScaledTouchSlop();
            if (Math.abs(ev.getRawX() - downX) > slop || Math.abs(ev.getRawY() - downY) > slop) {
                moved = true;
            }
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                pressed = false;
                if (!moved) {
                    cancelDrag();
                    showMenu(origin.getTag(), origin, pressSource instanceof DragSource ? (DragSource) pressSource : null);
                    return true;
                }
            }
        }
        return super.onTouchEvent(ev);
    }
}
