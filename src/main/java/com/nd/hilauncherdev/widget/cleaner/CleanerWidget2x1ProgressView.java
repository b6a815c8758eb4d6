/*
 * Image view that draws only the left part of its image, in proportion to a percentage set through
 * setProgress.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CleanerWidget2x1ProgressView extends ImageView {

    private final String logTag = CleanerWidget2x1ProgressView.class.toString();
    private int progress;

	public CleanerWidget2x1ProgressView(Context context) {
		super(context);
	}

    public CleanerWidget2x1ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the value; callers must invalidate the view to see the change.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * The clip width is width × progress / 100, so a 200-pixel view at 40 shows 80 pixels; values
     * are not clamped, and 0 draws nothing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // only draw the part of the image covered by the progress percentage
        canvas.clipRect(0, 0, (int) (getWidth() * progress * 1.0f / 100), getBottom());
        super.onDraw(canvas);
    }
}
