package com.nd.hilauncherdev.folder;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows the folder bubble out of the folder icon (direction 0) or shrinks it back into the icon
 * (direction 1). The bubble spans the screen less sideSpace on each side, from top down to
 * collapseHeight above the bottom; the icon rect is given in its row's coordinates, and rowTop is
 * that row's top on the screen.
 */
public class FolderZoomAnimation extends Animation {

    private final Rect openRect = new Rect();

    private final Rect iconRect = new Rect();

    private final int direction;

    public FolderZoomAnimation(Rect screenRect, Rect fromRect, int sideSpace, int top,
                               int collapseHeight, int direction, int rowTop) {
        this.direction = direction;
        openRect.set(screenRect.left + sideSpace, top, screenRect.right - sideSpace,
                Math.max(top + 1, screenRect.bottom - collapseHeight));
        iconRect.set(fromRect);
        iconRect.offset(0, rowTop);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float p = direction == 0 ? interpolatedTime : 1f - interpolatedTime;
        float left = iconRect.left + (openRect.left - iconRect.left) * p;
        float top = iconRect.top + (openRect.top - iconRect.top) * p;
        float right = iconRect.right + (openRect.right - iconRect.right) * p;
        float bottom = iconRect.bottom + (openRect.bottom - iconRect.bottom) * p;

        float sx = (right - left) / Math.max(1, openRect.width());
        float sy = (bottom - top) / Math.max(1, openRect.height());
        Matrix m = t.getMatrix();
        m.setScale(sx, sy);
        m.postTranslate(left - openRect.left * sx, top - openRect.top * sy);
        t.setAlpha(p);
    }
}
