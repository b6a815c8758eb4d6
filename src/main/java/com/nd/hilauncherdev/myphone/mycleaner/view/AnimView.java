/*
 * Draws a grey ring, an arc over it covering progress percent, and the score with a percent sign
 * in the middle, in the colour given with the score. Each setter stores its value and invalidates,
 * so onDraw reads the latest fields; animateTo steps progress toward a target on a main-thread
 * Handler and calls the listener once it gets there.
 */
package com.nd.hilauncherdev.myphone.mycleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * The cleaner's dial: a ring whose arc shows the progress, the memory score in its middle, drawn
 * in the score's colour. State 1 is idle, 2 cleaning, 3 finished.
 */
public class AnimView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int score;
    private int color = Color.GRAY;
    private int progress;
    private int state = 1;

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScore(int score, int color) {
        this.score = score;
        this.color = color;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..100 so the arc never passes a full circle; 130 becomes 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    /** Moves the arc to target a few points at a time, then calls listener. */
    public void animateTo(final int target, final OnCleanFinishListener listener) {
        // Dropping all pending steps lets a new call replace a running animation, whose listener
        // then never fires.
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            public void run() {
                if (progress == target) {
                    if (listener != null) {
                        listener.onCleanFinish();
                    }
                    return;
                }
                // Steps of 5 every 20 ms: from 0 to 100 takes 20 steps, about 400 ms, and the
                // listener runs on the post after the target is reached.
                setProgress(progress < target ? Math.min(target, progress + 5) : Math.max(target, progress - 5));
                handler.postDelayed(this, 20);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.max(4, getWidth() / 20f);
        // The ring is inset by one stroke width so the stroke fits inside the view.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(color);
        // Starts at -90 degrees (the top) and sweeps 3.6 degrees per percent, so 50 draws a half
        // circle.
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 3);
        // The baseline is lowered by size/9 so the centred digits sit about in the middle of the
        // ring.
        canvas.drawText(score + "%", getWidth() / 2f, getHeight() / 2f + size / 9, paint);
    }
}
