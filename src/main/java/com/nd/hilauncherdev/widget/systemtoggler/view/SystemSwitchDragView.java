package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.launcher.view.DragView;

/**
 * The floating picture of a dragged switch tile: the part (rectLeft, rectTop, rectWidth,
 * rectHeight) of the tile, held at (registrationX, registrationY), drawn at scale on the
 * window's root view.
 */
public class SystemSwitchDragView extends DragView {

    /** The size of the picture against the tile. */
    public float scale = 1.1f;

    private boolean animationEnabled;

    public SystemSwitchDragView(Context context, View source, int registrationX, int registrationY,
                                int rectLeft, int rectTop, int rectWidth, int rectHeight) {
        super(context, source, null, registrationX, registrationY);
        int w = Math.max(1, rectWidth);
        int h = Math.max(1, rectHeight);
        Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(full);
        c.translate(-rectLeft, -rectTop);
        source.draw(c);
        setBitmap(Bitmap.createScaledBitmap(full, Math.round(w * scale), Math.round(h * scale), true));
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    /** Shows the picture on the root view of parent's window, under the screen point (x, y). */
    public void show(ViewGroup parent, IBinder windowToken, int rawX, int rawY) {
        View root = parent.getRootView();
        show(root instanceof ViewGroup ? (ViewGroup) root : parent, rawX, rawY);
        if (animationEnabled) {
            setAlpha(155f / 255);
        }
    }
}
