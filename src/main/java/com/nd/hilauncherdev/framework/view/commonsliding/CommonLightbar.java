/*
 * Draws a centred row of page dots: setSize sets how many there are, and update moves the
 * highlight. Each dot takes a slot as wide as the larger of the two drawables, and that same slot
 * size is used by both onMeasure and onDraw.
 */
package com.nd.hilauncherdev.framework.view.commonsliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator of a sliding view: one normal dot per page, the current page's dot drawn with
 * the selected drawable.
 */
public class CommonLightbar extends View {

    private Drawable normalLighter;
    private Drawable selectedLighter;
    /** Space between two dots, in pixels. */
    private final int gap;
    /**
     * size is the page count and current is the highlighted index, kept within 0 to size - 1 when
     * size is above zero.
     */
    private int size;
    private int current;

    public CommonLightbar(Context context) {
        this(context, null);
    }

    public CommonLightbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (6 * context.getResources().getDisplayMetrics().density);
    }

    public void setNormalLighter(Drawable drawable) {
        normalLighter = drawable;
        requestLayout();
        invalidate();
    }

    public void setSelectedLighter(Drawable drawable) {
        selectedLighter = drawable;
        requestLayout();
        invalidate();
    }

    /**
     * Sets the number of pages shown.
     */
    public void setSize(int size) {
        // A negative count becomes 0. Shrinking pulls the highlight back: going from 5 pages to 3
        // with current at 4 leaves current at 2.
        this.size = Math.max(0, size);
        if (current >= this.size) {
            current = Math.max(0, this.size - 1);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Marks page index as the current one.
     */
    public void update(int index) {
        // An out-of-range index is ignored, and the same index causes no redraw.
        if (index >= 0 && index < size && index != current) {
            current = index;
            invalidate();
        }
    }

    /**
     * The slot is the wider of the two drawables so the dots keep their places when the highlight
     * moves.
     */
    private int dotWidth() {
        int w = 0;
        if (normalLighter != null) w = normalLighter.getIntrinsicWidth();
        if (selectedLighter != null) w = Math.max(w, selectedLighter.getIntrinsicWidth());
        // A drawable with no intrinsic size reports -1, which is held at 0 here.
        return Math.max(w, 0);
    }

    private int dotHeight() {
        int h = 0;
        if (normalLighter != null) h = normalLighter.getIntrinsicHeight();
        if (selectedLighter != null) h = Math.max(h, selectedLighter.getIntrinsicHeight());
        return Math.max(h, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 4 pages, 12-pixel dots and a 12-pixel gap (6 dp at density 2), the content is 4 *
        // 12 + 3 * 12 = 84 pixels plus padding.
        int w = size * dotWidth() + Math.max(0, size - 1) * gap + getPaddingLeft() + getPaddingRight();
        int h = dotHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int dw = dotWidth();
        int dh = dotHeight();
        // With no pages or no drawable size, nothing is drawn.
        if (size <= 0 || dw <= 0 || dh <= 0) {
            return;
        }
        int total = size * dw + (size - 1) * gap;
        // The row is centred on the full view width and height; padding is used only in measuring.
        int left = (getWidth() - total) / 2;
        int top = (getHeight() - dh) / 2;
        for (int i = 0; i < size; i++) {
            Drawable d = i == current ? selectedLighter : normalLighter;
            if (d != null) {
                // Each drawable is centred in its own slot, so a smaller normal dot lines up with
                // a larger selected one.
                int x = left + i * (dw + gap) + (dw - d.getIntrinsicWidth()) / 2;
                int y = top + (dh - d.getIntrinsicHeight()) / 2;
                d.setBounds(x, y, x + d.getIntrinsicWidth(), y + d.getIntrinsicHeight());
                d.draw(canvas);
            }
        }
    }
}
