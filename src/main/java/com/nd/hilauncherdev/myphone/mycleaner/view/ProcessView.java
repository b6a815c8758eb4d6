/*
 * Draws a light-green rectangle across the left part of the view in proportion to the progress,
 * then lets TextView paint the text over it. setProgress clamps the value and asks for a redraw.
 */
package com.nd.hilauncherdev.myphone.mycleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A line of text over a bar that fills with the progress (0 to 100).
 */
public class ProcessView extends TextView {

    private final Paint paint = new Paint();
    private int progress;

    public ProcessView(Context context) {
        super(context);
    }

    public ProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0, and the bar never runs past
        // either edge.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.rgb(200, 230, 201));
        // The width is scaled in float: a 300-pixel view at progress 40 fills 120 pixels.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
        // Runs after the bar so the text is painted on top of it.
        super.onDraw(canvas);
    }
}
