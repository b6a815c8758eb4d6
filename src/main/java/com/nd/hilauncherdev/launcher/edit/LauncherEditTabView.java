/*
 * A TextView that keeps its own checked flag and copies it into the selected state, so state-based
 * drawables and text colors follow the tab; the hint flag only decides whether onDraw paints a dot
 * over the text.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A tab of the edit mode: checked while its page shows, with a small dot that hints at news.
 */
public class LauncherEditTabView extends TextView {

    private boolean checked;

    private boolean hintVisible;

    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LauncherEditTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hintPaint.setColor(0xFFE53935);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public void setHintVisibility(int visibility) {
        // Any visibility other than VISIBLE hides the dot, and getHintVisibility reports a hidden
        // dot as INVISIBLE, even after GONE was passed.
        hintVisible = visibility == View.VISIBLE;
        invalidate();
    }

    public int getHintVisibility() {
        return hintVisible ? View.VISIBLE : View.INVISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hintVisible) {
            // The radius is 4 dip in pixels; at a density of 2 it is 8, so the dot's center sits
            // 16 px in from the right edge and 16 px down from the top.
            float r = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - 2 * r, 2 * r, r, hintPaint);
        }
    }
}
