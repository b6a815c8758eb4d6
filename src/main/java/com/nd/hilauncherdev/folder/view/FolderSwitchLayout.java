package com.nd.hilauncherdev.folder.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.folder.panel.FolderContentView;
import com.nd.hilauncherdev.framework.AnimationCallback;
import com.nd.hilauncherdev.framework.SwitchLayoutHost;
import com.nd.hilauncherdev.launcher.Launcher;

/**
 * Root of the clip folder style. The screen picture is split at splitY; opening moves the upper
 * part up by upperShift and the lower part down by lowerShift, and the folder shows in the gap.
 * The callback hears onAnimationEnd(1) when an opening ends and (2) when a closing ends.
 */
public class FolderSwitchLayout extends FrameLayout implements SwitchLayoutHost {

    private static final int DURATION = 300;

    private AnimationCallback callback;

    private FolderContentView content;

    private int splitY;

    private int upperShift;

    private int lowerShift;

    private int contentTop;

    /** How far the parts are apart now, 0 (closed) to upperShift + lowerShift (open). */
    private int offset;

    private ValueAnimator animator;

    public FolderSwitchLayout(Context context) {
        super(context);
    }

    public FolderSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationCallback(AnimationCallback callback) {
        this.callback = callback;
    }

    public void bindContent(FolderContentView content) {
        this.content = content;
    }

    public void setSplitY(int splitY) {
        this.splitY = splitY;
    }

    public void setUpperShift(int upperShift) {
        this.upperShift = upperShift;
    }

    public void setLowerShift(int lowerShift) {
        this.lowerShift = lowerShift;
    }

    public void setContentTop(int contentTop) {
        this.contentTop = contentTop;
    }

    /** The offset to go to next: closed when open, fully open when closed. */
    public int getSwitchOffset() {
        return offset > 0 ? 0 : upperShift + lowerShift;
    }

    public void animateTo(int target) {
        run(target, DURATION);
    }

    /** Closes in the given time; 0 closes at once. */
    public void collapse(int duration) {
        run(0, duration);
    }

    private void run(final int target, int duration) {
        if (animator != null) {
            animator.cancel();
        }
        setVisibility(View.VISIBLE);
        if (duration <= 0) {
            offset = target;
            finish(target);
            return;
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Integer) animation.getAnimatedValue();
                invalidateClip();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    offset = target;
                    finish(target);
                }
            }
        });
        animator.start();
    }

    private void finish(int target) {
        invalidateClip();
        if (target == 0) {
            setVisibility(View.GONE);
            if (content != null) {
                content.onClose();
            }
        }
        if (callback != null) {
            callback.onAnimationEnd(target == 0 ? 2 : 1);
        }
    }

    private void invalidateClip() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).invalidate();
        }
        invalidate();
    }

    /** Draws the split screen picture; ClipAnimationView calls it from its onDraw. */
    void drawClip(Canvas canvas) {
        if (content == null) {
            return;
        }
        int total = Math.max(1, upperShift + lowerShift);
        float p = offset / (float) total;
        int up = (int) (upperShift * p);
        int down = (int) (lowerShift * p);
        Rect upper = new Rect(0, 0, getWidth(), splitY);
        Rect lower = new Rect(0, splitY, getWidth(), getHeight());
        content.drawFrame(canvas, upper, splitY, -up, 255);
        content.drawFrame(canvas, lower, getHeight() - splitY, down, 255);
        int dim = (int) (120 * p);
        content.drawOverlay(canvas, upper, splitY, -up, dim);
        content.drawOverlay(canvas, lower, getHeight() - splitY, down, dim);
    }

    /** A tap on the screen picture, outside the folder, closes the folder. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && offset > 0
                && (event.getY() < contentTop || event.getY() > contentTop + upperShift + lowerShift)
                && getContext() instanceof Launcher) {
            Launcher launcher = (Launcher) getContext();
            if (launcher.getFolderPanel() != null) {
                launcher.getFolderPanel().closeIfIdle();
            }
        }
        return offset > 0;
    }
}
