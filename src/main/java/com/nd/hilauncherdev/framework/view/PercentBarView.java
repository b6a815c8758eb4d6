/*
 * Draws a percent bar: setProgress clamps the value, then either stores it at once or animates
 * shownPercent from where the bar stands now to the target. onDraw reads shownPercent on every
 * frame to size the progress drawable.
 */
package com.nd.hilauncherdev.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar from two drawables: the background across the whole width and the
 * progress drawable over the first percent of it, both barHeight pixels high and centred
 * vertically.
 */
public class PercentBarView extends View {

    private static final long ANIMATION_DURATION = 300;

    private int barHeight = 10;
    private Drawable background;
    private Drawable progressDrawable;
    /** The percent drawn now; it trails the last set value while animating. */
    private int shownPercent;
    private ValueAnimator animator;

    public PercentBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarHeight(int height) {
        barHeight = height;
        requestLayout();
        invalidate();
    }

    public void setBackgroundDrawableId(int resId) {
        background = getResources().getDrawable(resId);
        invalidate();
    }

    public void setProgressDrawableId(int resId) {
        progressDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /** Sets the progress, 0 to 100; animate moves the bar there instead of jumping. */
    public void setProgress(int percent, boolean animate) {
        // Out-of-range input is clamped, so 150 draws a full bar and -5 draws none.
        int target = Math.max(0, Math.min(100, percent));
        // A running animation is stopped first so that it cannot keep overwriting shownPercent
        // afterwards. A cancelled animation leaves shownPercent at its last frame.
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            shownPercent = target;
            invalidate();
            return;
        }
        // The animation starts from the percent drawn now, not from the last target, so a new
        // value set mid-animation carries on without a jump.
        animator = ValueAnimator.ofInt(shownPercent, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ProgressUpdater(this));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(barHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int top = (getHeight() - barHeight) / 2;
        int width = getWidth();
        if (background != null) {
            background.setBounds(0, top, width, top + barHeight);
            background.draw(canvas);
        }
        // At 0 the progress drawable is skipped, so only the background shows.
        if (progressDrawable != null && shownPercent > 0) {
            // The progress width uses integer division: at width 250 and 37 percent it is 250 * 37
            // / 100 = 92 pixels.
            progressDrawable.setBounds(0, top, width * shownPercent / 100, top + barHeight);
            progressDrawable.draw(canvas);
        }
    }

    private static class ProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

        private final PercentBarView view;

        ProgressUpdater(PercentBarView view) {
            this.view = view;
        }

        /**
         * Each frame copies the animated value into the bar and redraws it.
         */
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            view.shownPercent = (Integer) animation.getAnimatedValue();
            view.invalidate();
        }
    }
}
