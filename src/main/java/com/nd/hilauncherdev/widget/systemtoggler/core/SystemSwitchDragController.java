/*
 * Drives drag-and-drop of switch views between registered drop targets. onTouchEvent records each
 * ACTION_DOWN position and sets touchActive, which beginDragView requires before it hides the
 * source view; startDrag then shows a floating SystemSwitchDragView. onDragTouchEvent moves that
 * view and sends enter, over and exit calls to the target under the finger. On release, drop
 * offers the item to that target or, if there is none, to the main view's sliding view; endDrag
 * then shows the source view again, animating it home when its page is on screen. The
 * screenLocation array is shared scratch space for these steps, and displayMetrics is refreshed
 * only on ACTION_DOWN in onTouchEvent.
 */
package com.nd.hilauncherdev.widget.systemtoggler.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.framework.view.commonsliding.SlidingViewHolder;
import com.nd.hilauncherdev.kitset.util.ScreenUtils;
import com.nd.hilauncherdev.launcher.FolderData;
import com.nd.hilauncherdev.framework.DragListener;
import com.nd.hilauncherdev.launcher.drag.DragSource;
import com.nd.hilauncherdev.launcher.drag.DropTarget;
import com.nd.hilauncherdev.widget.systemtoggler.view.SystemSwitchDragView;
import com.nd.hilauncherdev.widget.systemtoggler.view.SystemSwitchMainView;

import java.util.ArrayList;

public class SystemSwitchDragController extends FolderData {

    public static int MODE_NORMAL = 0;
    public static int MODE_DRAG = 1;
    /**
     * Source of the current drag. startDrag also casts it to ViewGroup to host the drag view, so
     * it must be one.
     */
    private DragSource dragCallback;
    /**
     * Target the finger was over at the previous ACTION_MOVE. It is compared with the new hit to
     * choose between onDragOver and an exit/enter pair.
     */
    private DropTarget lastHoverTarget;
    DropTarget touchedTarget;
    /**
     * Set on ACTION_DOWN in onTouchEvent and cleared by endDrag; beginDragView does nothing while
     * it is false.
     */
    public boolean touchActive;
    private Object dragData;
    /**
     * Touch position relative to the view that received the ACTION_DOWN, as reported by
     * MotionEvent.getX and getY.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * Offset of the finger from the dragged view's top-left corner when the drag began. It is
     * passed to every drop-target call.
     */
    private float grabOffsetX;
    private float grabOffsetY;
    /**
     * Clamped screen coordinates of the latest ACTION_DOWN, which startDrag uses to work out the
     * grab offset.
     */
    private float startRawX;
    private float startRawY;
    private InputMethodManager inputMethodManager;
    private View mainView;
    private IBinder windowToken;
    private boolean dragging;
    /**
     * View hidden while it is being dragged; endDrag makes it visible again.
     */
    private View dragSourceView;
    private final Vibrator vibrator;
    private SystemSwitchDragView dragView;
    private VelocityTracker velocityTracker;
    private DisplayMetrics displayMetrics;
    /**
     * Reused rectangle, filled by each hit test in findDropTargetAt.
     */
    private Rect hitRect;
    private View unhandledMoveView;
    /**
     * Shared scratch array. beginDragView stores the source view's screen origin here,
     * findDropTargetAt leaves target-relative coordinates here on a hit, and endDrag stores the
     * drag view's screen origin here.
     */
    private final int[] screenLocation;
    /**
     * Screen origin of the source view, filled only during the return animation in endDrag.
     */
    private final int[] parentLocation;
    /**
     * Registered drop targets, searched from the most recently added backwards, so the later
     * target wins where two overlap.
     */
    private ArrayList dropTargets;
    private ArrayList dragListeners;

    public SystemSwitchDragController(Context context, Object data) {
        super(context, data);
        touchActive = false;
        hitRect = new Rect();
        screenLocation = new int[2];
        parentLocation = new int[2];
        displayMetrics = new DisplayMetrics();
        dropTargets = new ArrayList();
        dragListeners = new ArrayList();
        // "vibrator" is the value of Context.VIBRATOR_SERVICE; the window and input-method
        // services below are fetched by their string names in the same way.
        vibrator = (Vibrator) context.getSystemService("vibrator");
    }

    /**
     * Reads the current display size into displayMetrics, which sets the bounds for clamping raw
     * touch coordinates.
     */
    private void refreshDisplayMetrics() {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }


    /**
     * Clamps to the half-open range [start, end). Example with end 1080: 1200 becomes 1079, -5
     * becomes 0, and 500 is kept.
     */
    protected static int clampCoordinate(int value, int start, int end) {
        if (value < start)
            value = start;
        else if (value >= end)
            value = end - 1;
        return value;
    }


    /**
     * Hit-tests the drop targets in reverse order of registration, skipping any whose
     * getTargetState() is 1. getHitRect gives the rectangle in the parent's coordinates, so it is
     * shifted by the screen position minus getLeft/getTop to turn it into screen coordinates. On a
     * hit, screenLocations is overwritten with the touch point relative to the target; a target at
     * (100, 300) with a touch at (130, 350) gives (30, 50). On a miss, the array holds the last
     * tested target's screen origin and null is returned.
     */
    @Override
    protected DropTarget findDropTargetAt(int touchX, int touchY, int[] screenLocations) {
        final Rect validArea = hitRect;

        final ArrayList dropTargets = this.dropTargets;
        int length = dropTargets.size();
        DropTarget dropTarget;

        for (int i = length - 1; i >= 0; i--) {

            dropTarget = (DropTarget) dropTargets.get(i);
            if (dropTarget.getTargetState() == 1) {
                continue;
            }
            else {

                dropTarget.getHitRect(validArea);
                dropTarget.getLocationOnScreen(screenLocations);
                validArea.offset(screenLocations[0] - dropTarget.getLeft(), screenLocations[1] - dropTarget.getTop());
                if (validArea.contains(touchX, touchY)) {
                    screenLocations[0] = touchX - screenLocations[0];
                    screenLocations[1] = touchY - screenLocations[1];
                    return dropTarget;
                }
            }
        }

        return null;
    }

    /**
     * Finishes a drag at screen point (x, y). The local screenLocation shadows the field and is
     * used only for the main view's position, while the field receives the target-relative point.
     */
    @Override
    protected void drop(float x, float y) {
        int[] screenLocation = new int[2];

        int[] location = this.screenLocation;
        DropTarget target = findDropTargetAt((int) x, (int) y, location);

        if (target != null) {
            // The false tag tells the target that this exit comes from the drop, not from a move.
            // The exit is sent before acceptDrop so hover feedback is cleared either way, and
            // onDropCompleted then reports whether the target took the item.
            dragView.setTag(R.id.drager_controller_on_drag_exit_in_action_move, new Boolean(false));
            target.onDragExit(dragCallback, location[0], location[1], (int) grabOffsetX, (int) grabOffsetY, dragView, dragData);
            if (target.acceptDrop(dragCallback, location[0], location[1], (int) grabOffsetX, (int) grabOffsetY, dragView, dragData)) {
                target.onDrop(dragCallback, location[0], location[1], (int) grabOffsetX, (int) grabOffsetY, dragView, dragData);
                dragCallback.onDropCompleted((View) target, true);
            }
            else {
                dragCallback.onDropCompleted((View) target, false);
            }
        } else {
            // With no target, the drop counts only when the finger is below the main view's bottom
            // edge and the item is in group 0. Example: a top of 200 and a height of 400 give a
            // bottom edge of 600, so a release at y 650 adds the item, while a release at y 580
            // does nothing and sends no completion. dragData must then be a SwitchItem and
            // mainView a SystemSwitchMainView, and onDropCompleted receives a null view.
            mainView.getLocationOnScreen(screenLocation);
            SwitchItem item = (SwitchItem) dragData;
            if((screenLocation[1] + mainView.getHeight()) < (int)y && item.group == 0){
                // 拖到主视图下方时加入主视图
                ((SystemSwitchMainView) mainView).slidingView.addItem(dragData);
                dragCallback.onDropCompleted((View) target, true);
            }
        }
    }

    @Override
    public void setWindowToken(IBinder iBinder) {
        windowToken = iBinder;
    }

    /**
     * Starts the floating drag view. The grab offset is the last ACTION_DOWN point minus the
     * source's screen origin; a press at (250, 420) on a view at (200, 400) gives (50, 20), so the
     * same spot stays under the finger. The soft keyboard is hidden first, a 35 ms vibration marks
     * the start, and the drag view is shown inside dragCallback at the press point.
     */
    public void startDrag(View source, Bitmap sourceBitmap, int left, int top, int rectLeft, int rectTop, int rectWidth, int rectHeight, DragSource iDragCallback, Object data) {
        if (inputMethodManager == null)
            inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        int[] loc = new int[2];

        loc[0] = ((int) startRawX - left);
        loc[1] = ((int) startRawY - top);
        grabOffsetX = (startRawX - left);
        grabOffsetY = (startRawY - top);
        dragging = true;
        dragCallback = iDragCallback;
        dragData = data;
        vibrator.vibrate(35);
        dragView = new SystemSwitchDragView(context, source, loc[0], loc[1], rectLeft, rectTop, rectWidth, rectHeight);
        dragView.setAnimationEnabled(true);
        dragView.show((ViewGroup) dragCallback, windowToken, (int) startRawX, (int) startRawY);
    }

    /**
     * Starts a drag only while a touch is active, that is, after an ACTION_DOWN in onTouchEvent
     * and before endDrag. The view is set to GONE so only the floating copy shows, and its
     * selected and pressed states are cleared; endDrag makes it VISIBLE again.
     */
    public void beginDragView(View view, DragSource iDragCallback, Object data) {
        if (touchActive) {
            dragSourceView = view;
            int[] loc = screenLocation;
            view.getLocationOnScreen(loc);
            int left = loc[0];
            int top = loc[1];
            view.setVisibility(View.GONE);
            view.setSelected(false);
            view.setPressed(false);
            startDrag(view, null, left, top, 0, 0, view.getWidth(), view.getHeight(), iDragCallback, data);
        }
    }

    /**
     * The list is ignored, so a list drag behaves exactly like a single-view drag.
     */
    @Override
    public void beginDragWithList(View view, DragSource iDragCallback, Object data, ArrayList list) {
        beginDragView(view, iDragCallback, data);
    }

    @Override
    public void addDragListener(DragListener iDragListener) {
        dragListeners.add(iDragListener);
    }

    @Override
    public boolean shouldInterceptKey(KeyEvent event) {
        //禁用拖动过程中的key事件
        return dragging;
    }

    /**
     * Watches touches before any drag starts. The action is compared unmasked, so pointer events
     * carrying an index in the upper bits fall to the default branch, which just reports whether a
     * drag is running.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        // Only ACTION_DOWN refreshes the display size; onDragTouchEvent clamps with whatever was
        // last stored here.
        if (action == MotionEvent.ACTION_DOWN)
            refreshDisplayMetrics();

        final int x = clampCoordinate((int) event.getRawX(), 0, displayMetrics.widthPixels);
        final int y = clampCoordinate((int) event
                .getRawY(), 0, displayMetrics.heightPixels);
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();

        velocityTracker.addMovement(event);
        switch (action) {

            default:
                return dragging;
            case MotionEvent.ACTION_DOWN:

                // Records the press point that startDrag will use, clears the hover target, and
                // sets touchActive so beginDragView may start a drag.
                startRawX = (x);
                startRawY = (y);
                lastHoverTarget = null;
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                touchActive = true;
                touchedTarget = findDropTargetAt(x, y, screenLocation);
                return dragging;
            case MotionEvent.ACTION_CANCEL:
            // Here CANCEL also drops the item, unlike in onDragTouchEvent, where it cancels.
            // endDrag clears dragging, so both cases return false.
            case MotionEvent.ACTION_UP:

                if (dragging) {

                    drop(x, y);
                }
                endDrag();
                return dragging;
        }
    }


    /**
     * Forwards to the registered view and returns false when none is set.
     */
    @Override
    public boolean onUnhandledMove(View view, int i) {
        return unhandledMoveView != null && unhandledMoveView.dispatchUnhandledMove(view, i);
    }

    @Override
    public void setUnhandledMoveView(View view) {
        unhandledMoveView = view;
    }

    @Override
    public void addDropTarget(DropTarget dropTarget) {
        dropTargets.add(dropTarget);
    }

    /**
     * Handles events once a drag has started; before that it returns false so the events pass on.
     * The action is masked to its low byte so pointer-index bits do not hide it. UP drops and then
     * ends the drag, CANCEL ends it without dropping, and only MOVE falls through to the hover
     * logic below.
     */
    @Override
    public boolean onDragTouchEvent(MotionEvent event) {
        if (!dragging)
            return false;
        final int action = event.getAction();
        final int x = clampCoordinate((int) event.getRawX(), 0, displayMetrics.widthPixels);
        final int y = clampCoordinate((int) event.getRawY(), 0, displayMetrics.heightPixels);
        if (velocityTracker == null)
            velocityTracker = VelocityTracker.obtain();

        velocityTracker.addMovement(event);
        switch (action & 0xff) {
            default:
                return true;
            case MotionEvent.ACTION_DOWN:

                startRawX = (x);
                startRawY = (y);
                return true;
            case MotionEvent.ACTION_UP:

                if (dragging) {
                    drop(x, y);
                }
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:

                cancelDrag();
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // The drag view follows the raw, unclamped position, while the hit test below uses the
        // clamped x and y.
        dragView.move((int) event.getRawX(), (int) event.getRawY());

        DropTarget target = findDropTargetAt(x, y, screenLocation);

        // Hover tracking works in three cases. The same target as before gets onDragOver. A new
        // target first causes an exit on the old one, tagged true to mark an exit during a move,
        // and then gets onDragEnter. Leaving every target just exits the old one. lastHoverTarget
        // is updated last, so the next move compares against this one.
        if (target != null) {
            if (lastHoverTarget == target) {

                target.onDragOver(dragCallback, screenLocation[0], screenLocation[1], (int) grabOffsetX, (int) grabOffsetY, dragView, dragData);
            }
            else {
                if (lastHoverTarget != null) {
                    dragView.setTag(R.id.drager_controller_on_drag_exit_in_action_move, new Boolean(true));
                    lastHoverTarget.onDragExit(dragCallback, screenLocation[0], screenLocation[1], (int) grabOffsetX, (int) grabOffsetY, dragView, dragData);
                }
                target.onDragEnter(dragCallback, screenLocation[0], screenLocation[1], (int) grabOffsetX, (int) grabOffsetY, dragView, dragData);
            }
        } else if (lastHoverTarget != null) {
            dragView.setTag(R.id.drager_controller_on_drag_exit_in_action_move, new Boolean(true));
            lastHoverTarget.onDragExit(dragCallback, screenLocation[0], screenLocation[1], (int) grabOffsetX, (int) grabOffsetY, dragView, dragData);
        }
        lastHoverTarget = target;
        return true;
    }

    /**
     * Must be a SystemSwitchMainView, because drop casts it to reach its slidingView when no
     * target is hit.
     */
    public void setMainView(View view) {
        mainView = view;
    }


    @Override
    public void removeDropTarget(DropTarget dropTarget) {
        dropTargets.remove(dropTarget);
    }

    /**
     * Ends the drag without calling drop, so no target receives the item.
     */
    @Override
    public void cancelDrag() {
        endDrag();
    }

    /**
     * Always clears touchActive, so any further drag needs a new ACTION_DOWN. The rest runs only
     * while dragging, and clearing dragging first means a second call does nothing.
     */
    @Override
    protected void endDrag() {
        touchActive = false;
        if (dragging) {
            dragging = false;
            if (dragSourceView != null) {
                if (dragView != null && dragSourceView.getParent() != null && ((ViewGroup) dragSourceView.getParent()).isShown()) {
                    Object obj = dragSourceView.getTag(R.id.common_view_holder);

                    //如果原图和目标图在同一页，则存在返回的动画
                    if (obj != null && obj instanceof SlidingViewHolder) {
                        AnimationSet animationSet = new AnimationSet(true);
                        int cellWidth = ScreenUtils.getScreenWidth(context);
                        SlidingViewHolder holder = (SlidingViewHolder) obj;
                        int pageIndex = holder.page;
                        dragView.getLocationOnScreen(screenLocation);
                        dragSourceView.getLocationOnScreen(parentLocation);
                        ViewGroup dragSourceParent = (ViewGroup) dragSourceView.getParent();

                        if (dragSourceParent != null) {
                            // The source's page is on screen when its holder page equals the
                            // grandparent's scrollX divided by the screen width, rounded. Example:
                            // a width of 720 and a scrollX of 1440 give page 2.
                            if (pageIndex == Math.round((float) ((ViewGroup) dragSourceParent.getParent()).getScrollX() / cellWidth)) {
                                // The view starts at the drag view's offset from its own origin
                                // and slides back to 0. At the same time it shrinks from the drag
                                // view's scale to 1 about that point and fades in from 155/255 to
                                // full alpha, all over 200 ms.
                                TranslateAnimation translateAnimation = new TranslateAnimation(screenLocation[0] - parentLocation[0], 0, screenLocation[1] - parentLocation[1], 0);
                                ScaleAnimation scaleAnimation = new ScaleAnimation(dragView.scale, 1, dragView.scale, 1, Animation.ABSOLUTE, screenLocation[0] - parentLocation[0], Animation.ABSOLUTE, screenLocation[1] - parentLocation[1]);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(155f / 255, 1);
                                animationSet.addAnimation(translateAnimation);
                                animationSet.addAnimation(scaleAnimation);
                                animationSet.addAnimation(alphaAnimation);
                                animationSet.setDuration(200);

                                // The view is moved to the end of its parent's children so it
                                // draws above its siblings while animating. The listener puts it
                                // back at the recorded index when the animation ends.
                                int index = dragSourceParent.indexOfChild(dragSourceView);
                                dragSourceView.bringToFront();
                                animationSet.setAnimationListener(new ChildBringToFrontListener(this, dragSourceParent, index));

                                dragSourceView.startAnimation(animationSet);
                            }
                        }
                    }
                }
                // Made visible whether or not it animates, undoing the GONE set in beginDragView.
                dragSourceView.setVisibility(View.VISIBLE);
            }
            // The floating view is removed from its host and the reference is dropped.
            if (dragView != null) {
                dragView.remove();
                dragView = null;
            }
        }
    }
}
