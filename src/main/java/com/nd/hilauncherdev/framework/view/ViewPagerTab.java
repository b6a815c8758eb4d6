package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.nd.android.pandahome2.R;

/**
 * Tab strip of a ViewPager: one title per page in slots of equal width (inside the tab margin),
 * the selected title highlighted and a bar under it that follows the pager's scroll. A tap on a
 * title scrolls the pager to that page. Subclasses draw their own strip by overriding the
 * setters below and the View drawing methods.
 */
public class ViewPagerTab extends View {

    private ViewPager pager;
    private String[] names = new String[0];
    private int selectedIndex;
    /** Where the bar stands, in tabs: 1.5 is halfway between the second and third title. */
    private float indicatorPosition;
    private int tabMargin;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint();
    private int normalColor;
    private int selectedColor;

    public ViewPagerTab(Context context) {
        super(context);
        init();
    }

    public ViewPagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPagerTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        normalColor = getResources().getColor(R.color.framework_tab_normal);
        selectedColor = getResources().getColor(R.color.framework_tab_selected);
        indicatorPaint.setColor(selectedColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    public void setTitles(String[] titles) {
        setTabNames(titles);
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        setPager(pager);
    }

    public void setCurrentTab(int index) {
        setSelectedIndex(index);
        indicatorPosition = index;
        invalidate();
    }

    /** Space left free at both ends of the strip, in pixels. */
    public void setTabMargin(int margin) {
        tabMargin = margin;
        invalidate();
    }

    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }

    public void setTabNames(String[] names) {
        this.names = names;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    /** Moves the bar; offset is the pager's scroll scaled to this view's width (one width, one tab). */
    public void updateIndicatorPosition(int offset) {
        if (getWidth() > 0) {
            indicatorPosition = offset / (float) getWidth();
            invalidate();
        }
    }

    /** Selects the title the bar stands under. */
    public void updateIndicator() {
        if (names.length > 0) {
            selectedIndex = Math.max(0, Math.min(names.length - 1, Math.round(indicatorPosition)));
            invalidate();
        }
    }

    private float slotWidth() {
        return names.length == 0 ? 0 : (getWidth() - 2 * tabMargin) / (float) names.length;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (textPaint.getTextSize() * 2.5f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = slotWidth();
        if (slot <= 0) {
            return;
        }
        float baseline = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        for (int i = 0; i < names.length; i++) {
            textPaint.setColor(i == getSelectedIndex() ? selectedColor : normalColor);
            canvas.drawText(names[i], tabMargin + slot * (i + 0.5f), baseline, textPaint);
        }
        float left = tabMargin + indicatorPosition * slot;
        float barHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - barHeight, left + slot, getHeight(), indicatorPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float slot = slotWidth();
            int index = slot > 0 ? (int) ((event.getX() - tabMargin) / slot) : -1;
            if (index >= 0 && index < names.length && event.getX() >= tabMargin) {
                if (pager != null) {
                    pager.scrollToPage(index);
                } else {
                    setCurrentTab(index);
                }
            }
        }
        return true;
    }
}
