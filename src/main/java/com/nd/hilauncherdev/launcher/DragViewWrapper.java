package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * The floating picture of an item dragged out of the app drawer or a folder. It knows the view it
 * was taken from (hostView), the item it hovers (targetView), and whether its slide back is still
 * running.
 */
public class DragViewWrapper extends DragView {

    /** The drawer or folder view the item comes from; it runs the delayed clean-ups. */
    public View hostView;

    /** The item the dragged one is over, highlighted as a drop target. */
    public View targetView;

    /** Whether the picture is still sliding back to its place. */
    public boolean animating;

    /** Whether the drag still runs. */
    public boolean dragging;

    public DragViewWrapper(Context context, View originView, Bitmap bitmap, int registrationX, int registrationY) {
        super(context, originView, bitmap, registrationX, registrationY);
    }

    /**
     * A picture of the dragged content (a widget preview), its size written into size. The
     * content is drawn at its laid-out size.
     */
    public Drawable getPreviewDrawable(Point size) {
        View content = getContentView();
        int w = Math.max(1, content.getWidth() > 0 ? content.getWidth() : content.getMeasuredWidth());
        int h = Math.max(1, content.getHeight() > 0 ? content.getHeight() : content.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        content.draw(canvas);
        canvas.setBitmap(null);
        size.set(w, h);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, w, h);
        return drawable;
    }
}
