package com.nd.hilauncherdev.framework.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nd.hilauncherdev.launcher.screens.dockbar.LightBarListener;

/**
 * The home screen's page indicator drawn as a line: a faint base line split into one segment per
 * workspace screen, and a bright segment that follows the workspace's scroll.
 */
public class BaseLineLightBar extends View implements LightBarListener {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineHeight;
    private ViewGroup workspace;
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            invalidate();
        }
    };

    public BaseLineLightBar(Context context) {
        this(context, null);
    }

    public BaseLineLightBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineHeight = Math.max(2, (int) (2 * context.getResources().getDisplayMetrics().density));
    }

    /**
     * The workspace whose screens (its children) and scroll the bar shows.
     */
    public void setWorkspace(ViewGroup workspace) {
        this.workspace = workspace;
        workspace.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        invalidate();
    }

    /**
     * The bar reads all it shows from the workspace; nothing is kept of the launcher.
     */
    public void setLauncher(Activity launcher) {
    }

    /**
     * The navigation screen was added or removed: redraw with the new screen count.
     */
    public void onNavigationSettingChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = (getHeight() - lineHeight) / 2;
        paint.setColor(Color.argb(0x60, 0xff, 0xff, 0xff));
        canvas.drawRect(left, top, right, top + lineHeight, paint);
        int count = workspace != null ? workspace.getChildCount() : 0;
        if (count > 0 && workspace.getWidth() > 0) {
            float segment = (right - left) / (float) count;
            float offset = workspace.getScrollX() * segment / workspace.getWidth();
            offset = Math.max(0, Math.min(offset, right - left - segment));
            paint.setColor(Color.WHITE);
            canvas.drawRect(left + offset, top, left + offset + segment, top + lineHeight, paint);
        }
    }
}
