package com.nd.hilauncherdev.launcher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The picture of a dragged item that follows the finger over the drag layer. It keeps the view
 * the drag started from, and shows whether it hovers over a folder or a drop target.
 */
public class DragView extends View {

    /** The view the drag started from. */
    protected View originView;
    protected Bitmap bitmap;
    /** Where the finger holds the bitmap, from its top-left corner. */
    protected int registrationX;
    protected int registrationY;
    private int dragMode;
    private int dropTargetState;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] parentLocation = new int[2];

    public DragView(Context context, View originView, Bitmap bitmap, int registrationX, int registrationY) {
        super(context);
        this.originView = originView;
        this.bitmap = bitmap;
        this.registrationX = registrationX;
        this.registrationY = registrationY;
    }

    public View getOriginView() {
        return originView;
    }

    /** The view whose content is dragged: the origin view itself. */
    public View getContentView() {
        return originView;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        requestLayout();
        invalidate();
    }

    /** 1 while the item hovers over a folder (drawn faded), 0 otherwise. */
    public void setDragMode(int mode) {
        dragMode = mode;
        invalidate();
    }

    /** 1 while the item hovers over a drop target that takes it (drawn tinted), 0 otherwise. */
    public void setDropTargetState(int state) {
        dropTargetState = state;
        invalidate();
    }

    /** Adds the view to parent with the finger at the screen point (rawX, rawY). */
    public void show(ViewGroup parent, int rawX, int rawY) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(this, lp);
        move(rawX, rawY);
    }

    /** Puts the held point of the bitmap under the screen point (rawX, rawY). */
    public void move(int rawX, int rawY) {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        parent.getLocationOnScreen(parentLocation);
        setTranslationX(rawX - parentLocation[0] - registrationX);
        setTranslationY(rawY - parentLocation[1] - registrationY);
    }

    /** Takes the view off the layer it was shown on. */
    public void remove() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bitmap == null) {
            setMeasuredDimension(0, 0);
        } else {
            setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        paint.setAlpha(dragMode == 1 ? 128 : 220);
        paint.setColorFilter(dropTargetState == 1
                ? new PorterDuffColorFilter(Color.argb(0x60, 0x40, 0xc0, 0xff), PorterDuff.Mode.SRC_ATOP) : null);
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
