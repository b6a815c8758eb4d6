package com.nd.hilauncherdev.framework.view.prompt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.android.pandahome2.R;

/**
 * A menu item layout that can carry a "new" dot in its top right corner: state 0 shows the dot,
 * state 1 (seen, the start state) hides it.
 */
public class PromptView extends LinearLayout {

    private int promptState = 1;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(getResources().getColor(R.color.framework_prompt_dot));
        setWillNotDraw(false);
    }

    public void setPromptState(int state) {
        promptState = state;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (promptState == 0) {
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - 2 * radius, 2 * radius, radius, dotPaint);
        }
    }
}
