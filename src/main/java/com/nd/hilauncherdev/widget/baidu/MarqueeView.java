package com.nd.hilauncherdev.widget.baidu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nd.hilauncherdev.datamodel.DataModelUtils;
import com.nd.hilauncherdev.drawer.view.searchbox.model.HotWord;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * The hot-word bar: one line of linked words that scrolls from right to left. MarqueeHelper
 * loads the words; a tap on a word runs its LinkSpan. While a finger is down the next page waits.
 */
public class MarqueeView extends View {

    /** When true, the next page comes even while a finger is down. */
    boolean ignoreTouch;

    /** The view handed to the queued callbacks. */
    View targetView;

    /** The laid-out line of words, null before the first text. */
    Layout textLayout;

    /** The colour of a word under the finger. */
    Paint highlightPaint;

    private final TextPaint textPaint;

    private final Queue callbackQueue = new LinkedList();

    private final Handler scrollHandler;

    private final MarqueeScroller scroller;

    private final List items = new ArrayList();

    private final MarqueeHelper controller;

    private ItemActionCallback itemActionCallback;

    private boolean touched;

    /** The word under the finger, shown in the highlight colour until the finger lifts. */
    private LinkSpan pressedSpan;

    private Runnable highlightTask;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        targetView = this;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        highlightPaint = new Paint();
        highlightPaint.setColor(Color.YELLOW);
        scrollHandler = new MarqueeHandler(this);
        scroller = new MarqueeScroller(this, 30.0f);
        controller = new MarqueeHelper(context, this, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The workspace refreshes the words of each bar it knows when the hot words change.
        Launcher launcher = (Launcher) DataModelUtils.getLauncher();
        if (launcher != null && launcher.workspace instanceof Workspace) {
            ((Workspace) launcher.workspace).getWeakViews().add(new WeakReference(this));
        }
        HotWordProvider.start(getContext());
        controller.refresh(true);
        controller.postRefresh(controller.refreshInterval);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        controller.cancelMessages();
        scroller.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scroller.updateMetrics();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        int height = fm.bottom - fm.top + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textLayout == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        canvas.translate(getPaddingLeft() - scroller.scrollOffset, getPaddingTop());
        textLayout.draw(canvas);
        if (scroller.isPastReset()) {
            // The start of the line follows its end, so the words run round without a gap.
            canvas.translate(scroller.getTextWidth() + getWidth() / 6.0f, 0);
            textLayout.draw(canvas);
        }
        canvas.restore();
        if (!touched || ignoreTouch) {
            scroller.scheduleNext();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touched = true;
                pressedSpan = findSpan(event.getX(), event.getY());
                if (pressedSpan != null) {
                    highlightTask = new ColorUpdateTask(this, new LinkSpan[]{pressedSpan});
                    post(highlightTask);
                }
                return true;
            case MotionEvent.ACTION_UP:
                touched = false;
                clearHighlight();
                LinkSpan span = findSpan(event.getX(), event.getY());
                if (span != null) {
                    span.onClick(this);
                } else {
                    performClick();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                touched = false;
                clearHighlight();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Gives the pressed word back the colour of the bar. */
    private void clearHighlight() {
        if (highlightTask != null) {
            removeCallbacks(highlightTask);
            highlightTask = null;
        }
        if (pressedSpan != null) {
            pressedSpan.setColor(textPaint.getColor());
            pressedSpan = null;
        }
    }

    private LinkSpan findSpan(float x, float y) {
        if (textLayout == null || !(textLayout.getText() instanceof Spanned)) {
            return null;
        }
        float textX = x - getPaddingLeft() + scroller.scrollOffset;
        int line = textLayout.getLineForVertical((int) (y - getPaddingTop()));
        int offset = textLayout.getOffsetForHorizontal(line, textX);
        LinkSpan[] spans = ((Spanned) textLayout.getText()).getSpans(offset, offset, LinkSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    boolean isTouched() {
        return touched;
    }

    Queue getCallbackQueue() {
        return callbackQueue;
    }

    void enqueueCallback(ViewCallback callback) {
        callbackQueue.offer(callback);
    }

    Handler getScrollHandler() {
        return scrollHandler;
    }

    TextPaint getTextPaint() {
        return textPaint;
    }

    void clearItems() {
        items.clear();
    }

    void addItem(HotWord item) {
        items.add(item);
    }

    List getItems() {
        return items;
    }

    /** How many of the shown words are of the given type. */
    int countItems(String type) {
        int count = 0;
        for (Object item : items) {
            if (type.equals(((HotWord) item).type)) {
                count++;
            }
        }
        return count;
    }

    /** Shows the text as the line that scrolls, from its start. */
    void setMarqueeText(CharSequence text) {
        textLayout = new MarqueeLayout(this, text, text, textPaint, 100000,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false, null, 0);
        scroller.updateMetrics();
        invalidate();
    }

    /** What a tapped word does; without one (no widget host) the word opens its URL. */
    ItemActionCallback getItemActionCallback() {
        return itemActionCallback;
    }

    void setItemActionCallback(ItemActionCallback callback) {
        itemActionCallback = callback;
    }

    /** The loader of the words. */
    public MarqueeHelper getController() {
        return controller;
    }
}
