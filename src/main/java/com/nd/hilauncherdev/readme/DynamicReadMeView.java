/*
 * Draws an animated guide overlay in one of three stages, picked through onIndexSelected. Each
 * stage's draw method ends with invalidate(), so the view keeps redrawing itself. All stages share
 * the scrollOffset and progress counters. The offset grows toward totalLength while a piece of art
 * is revealed. After that, progress alone keeps counting to twice totalLength, and then both
 * counters restart. The caption is typed out one character per charStep of progress, with a
 * trailing underscore. A next button rectangle is computed once per showing and kept in
 * buttonRect, and touches on it call reset(), which hides the view.
 */
package com.nd.hilauncherdev.readme;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.nd.hilauncherdev.kitset.util.ColorUtil;

/**
 * 动画向导View
 *
 */
public class DynamicReadMeView extends View implements IndexCallback {

    /** -1代表停止（不显示）, 0代表第一阶段, 1代表第二阶段, 2代表第三阶段,  */
    private int state = -1;

    /** 文字进度 */
    private int progress;
    /** 动画偏移量 */
    private int scrollOffset;

    /**
     * Point where stage 1 draws the marker and its label. Stage 1 reads its x and y directly, so
     * it must be set before state 1 is drawn. reset() clears it.
     */
    private Point anchorPoint;

    /**
     * Multiplier for the per-frame step: stage 0 adds 3 * speed, stage 1 adds 2 * speed and stage
     * 2 adds 7 * speed to the counters.
     */
    private int speed = 1;

    /**
     * leftDrawable, middleDrawable and buttonDrawable are used by every stage. rightDrawable and
     * pointDrawable are used only by stage 1, and reset() clears only those two.
     */
    private Drawable leftDrawable, rightDrawable, middleDrawable, pointDrawable, buttonDrawable;
    /**
     * In stage 0 the bitmap's bottom edge starts at this y and moves down by scrollOffset as the
     * reveal runs.
     */
    private int bottomMargin;
    /**
     * Art revealed in stages 0 and 2. When present, its height becomes totalLength there. reset()
     * recycles it.
     */
    private Bitmap bitmap;
    /**
     * Cached once per showing, so the button keeps the position computed on the first frame.
     * onTouchEvent also uses it for hit testing, and null means no button has been drawn yet.
     */
    private Rect buttonRect;

    /** 背景颜色 */
    private int backgroundColor;
    /** 滚动总长度 */
    private int totalLength;

    /** 每个字的长度 */
    private int charStep;

    /**
     * textPaint draws the stage 0 caption and every button label. titlePaint draws the stage 1 and
     * 2 captions and the anchor label, with a one-pixel black shadow.
     */
    private Paint textPaint = new Paint();
    private Paint titlePaint = new Paint();


    /**
     * Only the two XML inflation constructors exist, and both load paint sizes, colors and the
     * margin from resources.
     */
    public DynamicReadMeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public DynamicReadMeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    /**
     * Returns to the hidden stage -1 and drops per-showing layout (anchor, button rectangle, stage
     * 1 drawables), so the next showing recomputes the button position. progress and scrollOffset
     * are not cleared here.
     */
    private void reset() {
        state = -1;
        anchorPoint = null;
        buttonRect = null;
        rightDrawable = null;
        pointDrawable = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        setVisibility(View.GONE);
    }

    /**
     * Text sizes and the bottom margin come from dimension resources, in pixels. The background is
     * Color.BLACK passed through ColorUtil.setAlpha with 220, and every stage paints it first.
     */
    private void initPaints(Context context) {
        Resources res = context.getResources();
        textPaint.setTextSize(res.getDimensionPixelSize(R.dimen.static_readme_text_size));
        titlePaint.setTextSize(res.getDimensionPixelSize(R.dimen.static_readme_title_text_size));

        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(Color.WHITE);

        titlePaint.setShadowLayer(1, 1, 1, Color.BLACK);

        bottomMargin = res.getDimensionPixelSize(R.dimen.static_readme_margin_bottom);
        backgroundColor = ColorUtil.setAlpha(220, Color.BLACK);
    }


    /**
     * Changes stage only while hidden (state -1) or when the index is -1. For example, state 0
     * receiving 2 stays at 0, while receiving -1 sets state -1 but still makes the view visible,
     * and onDraw then draws nothing. The counters carry over into the new stage until they wrap.
     */
    @Override
    public void onIndexSelected(int index) {
        if (state == -1 || index == -1) {
            state = index;
            setVisibility(View.VISIBLE);
        }
    }


    /**
     * Values outside 0..2 draw nothing. Because only the stage methods call invalidate(), such a
     * state also stops the redraw loop.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (state == -1)
            return;

        Log.v("ReadMeView", "ReadMeView.onDraw");

        switch (state) {
            case 0:
                drawFirstStep(canvas);
                break;
            case 1:
                drawSecondStep(canvas);
                break;
            case 2:
                drawThirdStep(canvas);
                break;
            default:
                break;
        }
    }

    /**
     * 第一阶段绘制
     */
    private void drawFirstStep(Canvas canvas) {

        int screenWidth = getMeasuredWidth();
        int screenHeight = getMeasuredHeight();

        String progressString = mContext.getText(R.string.static_readme_progress_desc_step1).toString();

        // charStep is the number of pixels of reveal per character. For example, a 300-pixel
        // bitmap and a 10-character string give 30. When bitmap is null, totalLength and charStep
        // keep their earlier values.
        if (bitmap != null) {
            totalLength = bitmap.getHeight();
            charStep = totalLength / progressString.length();
        }

        // Draw background
        canvas.drawColor(backgroundColor);
        // Draw progress text
        int textWidth = (int) textPaint.measureText(progressString);

        // Centers the group made of the left drawable, the middle drawable and the caption
        // horizontally.
        int initLeft = (screenWidth - leftDrawable.getIntrinsicWidth() - middleDrawable.getIntrinsicWidth()
                - textWidth) / 2;
        // Draw bitmap
        canvas.drawBitmap(bitmap, 0, bottomMargin - bitmap.getHeight() + scrollOffset, null);

        // Draw drawables
        int initTop = screenHeight / 2 - leftDrawable.getIntrinsicHeight() / 2;
        // The left drawable grows downward in proportion to the reveal. For example, offset 150 of
        // totalLength 300 with a 40-pixel drawable gives _wc = 20. The middle drawable rides just
        // below that growing edge.
        int _wc = scrollOffset * leftDrawable.getIntrinsicHeight() / totalLength;
        leftDrawable.setBounds(initLeft, initTop, initLeft + leftDrawable.getIntrinsicWidth(),
                initTop + _wc);
        leftDrawable.draw(canvas);
        middleDrawable.setBounds(initLeft, initTop + _wc, initLeft + middleDrawable.getIntrinsicWidth(),
                initTop + _wc + middleDrawable.getIntrinsicHeight());
        middleDrawable.draw(canvas);

        // Advance progress
        if (progress >= totalLength * 2) {
            // Once progress reaches twice totalLength (a full reveal plus an equal hold), both
            // counters restart at zero and the animation loops.
            progress = 0;
            scrollOffset = 0;
        } else if (scrollOffset < totalLength) {
            // While revealing, offset and progress move together. After the offset reaches
            // totalLength, only progress advances, so the art stays fully shown while the text
            // finishes and holds.
            scrollOffset += 3 * speed;
            progress = scrollOffset;
        } else {
            progress += 3 * speed;
        }
        // For example, progress 95 with charStep 30 shows 3 characters plus an underscore.
        // charStep must be non-zero, so totalLength must be at least the string length.
        int charNum = progress / charStep;

        // The caption starts to the right of the left and middle drawables.
        int textLeft = initLeft + leftDrawable.getIntrinsicWidth() + middleDrawable.getIntrinsicWidth();
        if (charNum >= progressString.length()) {
            canvas.drawText(progressString, textLeft, screenHeight / 2, textPaint);
        } else {
            progressString = progressString.substring(0, charNum) + "_";
            canvas.drawText(progressString, textLeft, screenHeight / 2, textPaint);
        }

        String nextString = mContext.getString(R.string.static_readme_button_desc);
        // Draw next button
        int nextWidth = (int) textPaint.measureText(nextString);
        int nextHeight = textPaint.getFontMetricsInt(null);
        if (buttonRect == null) {
            // The button's right edge lines up with the caption's end, and its width is 5/3 of the
            // label width. It spans from 10/3 to 2 line heights above the bottom. For example, a
            // 30-pixel line on a 1000-pixel view gives top 900 and bottom 940.
            int nextLeft = textLeft + textWidth - nextWidth * 5 / 3;
            int nextTop = screenHeight - nextHeight * 10 / 3;
            buttonRect = new Rect(nextLeft, nextTop, nextLeft + nextWidth * 5 / 3, screenHeight - nextHeight * 2);
        }
        buttonDrawable.setBounds(buttonRect);
        buttonDrawable.draw(canvas);
        // Insetting the label by a third of its width centers it in a box 5/3 as wide: (5/3 w - w)
        // / 2 = w / 3.
        canvas.drawText(nextString, buttonRect.left + nextWidth / 3, buttonRect.top + nextHeight, textPaint);

        // Schedules the next frame, so the stage keeps animating until the state changes.
        invalidate();
    }

    /**
     * 第二阶段绘制
     */
    private void drawSecondStep(Canvas canvas) {

        int screenWidth = getMeasuredWidth();
        int screenHeight = getMeasuredHeight();

        String leftText = mContext.getText(R.string.static_readme_h_step3).toString();
        String text = mContext.getText(R.string.static_readme_title_desc_step3).toString();
        // When either stage 1 drawable is missing, the reveal length becomes the left drawable's
        // width. Otherwise totalLength keeps its last value.
        if (rightDrawable == null || pointDrawable == null) {
            totalLength = leftDrawable.getIntrinsicWidth();
        }

        // Draw background
        canvas.drawColor(backgroundColor);

        // Recomputed every frame from the current totalLength and the caption length, which must
        // not exceed it.
        charStep = totalLength / text.length();

        int top = 0;
        // The caption block goes to the half away from the anchor. An anchor in the lower half
        // puts it at a quarter of the height. Otherwise it sits above three quarters of the
        // height, less the middle drawable and two line spacings (getFontMetrics(null) returns the
        // line spacing).
        if (anchorPoint.y > screenHeight / 2)
            top = screenHeight / 4;
        else
            top = (int) (screenHeight * 3 / 4 - middleDrawable.getIntrinsicHeight() - titlePaint.getFontMetrics(
                    null) * 2);

        middleDrawable.setBounds(anchorPoint.x, anchorPoint.y, anchorPoint.x + middleDrawable.getIntrinsicWidth(),
                anchorPoint.y + middleDrawable.getIntrinsicHeight());
        middleDrawable.draw(canvas);
        // The point drawable is centered on the anchor, on top of the middle drawable whose
        // top-left corner is at the anchor.
        pointDrawable.setBounds(anchorPoint.x - pointDrawable.getIntrinsicWidth() / 2,
                anchorPoint.y - pointDrawable.getIntrinsicHeight() / 2,
                anchorPoint.x + pointDrawable.getIntrinsicWidth() / 2,
                anchorPoint.y + pointDrawable.getIntrinsicHeight() / 2);
        pointDrawable.draw(canvas);
        int lw = (int) titlePaint.measureText(leftText);
        int w = anchorPoint.x + pointDrawable.getIntrinsicWidth();
        // The label goes to the right of the point and flips left if it would cross the right
        // edge. For example, width 720, anchor x 650, label 100 and point 20 give 670 + 100 > 720,
        // so x = 650 - 100 - 20 = 530.
        if (w + lw > screenWidth)
            w = anchorPoint.x - lw - pointDrawable.getIntrinsicWidth();
        canvas.drawText(leftText, w, anchorPoint.y, titlePaint);

        // Centers a span of two left widths plus two middle widths.
        int initLeft = (screenWidth - 2 * leftDrawable.getIntrinsicWidth() - middleDrawable.getIntrinsicWidth()
                * 2) / 2;
        // The left drawable's right edge stays fixed and it grows leftward by scrollOffset. The
        // right drawable below grows rightward, so the pair opens outward.
        leftDrawable.setBounds(initLeft + leftDrawable.getIntrinsicWidth() - scrollOffset, top, initLeft
                + leftDrawable.getIntrinsicWidth(), top + leftDrawable.getIntrinsicHeight());
        leftDrawable.draw(canvas);

        initLeft += leftDrawable.getIntrinsicWidth() + middleDrawable.getIntrinsicWidth() * 2;
        rightDrawable.setBounds(initLeft, top, initLeft + scrollOffset, top + rightDrawable.getIntrinsicHeight());
        rightDrawable.draw(canvas);
        // Steps back 1.5 middle widths from where the right drawable starts. This centers the
        // middle drawable in the 2-middle-width gap between the two bars.
        initLeft -= middleDrawable.getIntrinsicWidth() * 3 / 2;
        middleDrawable.setBounds(initLeft, top, initLeft + middleDrawable.getIntrinsicWidth(), top
                + middleDrawable.getIntrinsicHeight());
        middleDrawable.draw(canvas);

        // Advance progress
        if (progress >= totalLength * 2) {
            progress = 0;
            scrollOffset = 0;
        } else if (scrollOffset < totalLength) {
            scrollOffset += 2 * speed;
            progress = scrollOffset;
        } else {
            progress += 2 * speed;
        }
        int charNum = progress / charStep;

        int textWidth = (int) titlePaint.measureText(text);
        // The caption baseline sits three line spacings below top, and the caption is centered
        // horizontally.
        float initTop = top + titlePaint.getFontMetrics(null) * 3;
        if (charNum >= text.length()) {
            canvas.drawText(text, (screenWidth - textWidth) / 2, initTop, titlePaint);
        } else {
            text = text.substring(0, charNum) + "_";
            canvas.drawText(text, (screenWidth - textWidth) / 2, initTop, titlePaint);
        }

        String nextString = mContext.getString(R.string.static_readme_button_desc);
        // Draw next button
        int nextWidth = (int) textPaint.measureText(nextString);
        int nextHeight = textPaint.getFontMetricsInt(null);
        if (buttonRect == null) {
            // The button's right edge aligns with the end of the centered caption. initLeft is
            // reused here only as the button's left.
            initLeft = (screenWidth - textWidth) / 2 + textWidth - nextWidth * 5 / 3;
            int nextTop = screenHeight - nextHeight * 10 / 3;
            buttonRect = new Rect(initLeft, nextTop, initLeft + nextWidth * 5 / 3, screenHeight - nextHeight * 2);
        }
        buttonDrawable.setBounds(buttonRect);
        buttonDrawable.draw(canvas);
        canvas.drawText(nextString, buttonRect.left + nextWidth / 3, buttonRect.top + nextHeight, textPaint);

        invalidate();
    }

    /**
     * 第三阶段绘制
     */
    private void drawThirdStep(Canvas canvas) {
        int screenWidth = getMeasuredWidth();
        int screenHeight = getMeasuredHeight();

        String progressString = mContext.getText(R.string.static_readme_progress_desc_step2).toString();

        // Same reveal-length rule as stage 0, using the stage 2 string.
        if (bitmap != null) {
            totalLength = bitmap.getHeight();
            charStep = totalLength / progressString.length();
        }

        // Draw background
        canvas.drawColor(backgroundColor);
        // Draw progress text
        int textWidth = (int) titlePaint.measureText(progressString);

        // Centers three left widths, the middle drawable and the caption.
        int initLeft = (screenWidth - 3 * leftDrawable.getIntrinsicWidth() - middleDrawable.getIntrinsicWidth()
                - textWidth) / 2;
        // Draw bitmap
        canvas.drawBitmap(bitmap, 0, screenHeight - scrollOffset, null);

        // Draw drawables
        int initTop = screenHeight / 2 + leftDrawable.getIntrinsicHeight() / 2;
        // Mirrors stage 0. The left drawable grows upward from initTop by _wc, and the middle
        // drawable rides on its upper edge. The bitmap is drawn at screenHeight - scrollOffset, so
        // it rises from below and its bottom meets the view's bottom when scrollOffset equals its
        // height.
        int _wc = scrollOffset * leftDrawable.getIntrinsicHeight() / totalLength;
        leftDrawable.setBounds(initLeft + leftDrawable.getIntrinsicWidth(), initTop - _wc, initLeft
                + leftDrawable.getIntrinsicWidth() + leftDrawable.getIntrinsicWidth(), initTop);
        leftDrawable.draw(canvas);
        middleDrawable.setBounds(initLeft + leftDrawable.getIntrinsicWidth() * 2, initTop - _wc, initLeft
                + leftDrawable.getIntrinsicWidth() * 2 + middleDrawable.getIntrinsicWidth(), initTop - _wc
                + middleDrawable.getIntrinsicHeight());
        middleDrawable.draw(canvas);

        // Advance progress
        if (progress >= totalLength * 2) {
            progress = 0;
            scrollOffset = 0;
        } else if (scrollOffset < totalLength) {
            // Stage 2 advances fastest, by 7 * speed per frame.
            scrollOffset += 7 * speed;
            progress = scrollOffset;
        } else {
            progress += 7 * speed;
        }
        int charNum = progress / charStep;

        // The caption starts after three left widths and the middle drawable.
        int textLeft = initLeft + leftDrawable.getIntrinsicWidth() * 3 + middleDrawable.getIntrinsicWidth();
        if (charNum >= progressString.length()) {
            canvas.drawText(progressString, textLeft, screenHeight / 2, titlePaint);
        } else {
            progressString = progressString.substring(0, charNum) + "_";
            canvas.drawText(progressString, textLeft, screenHeight / 2, titlePaint);
        }

        String nextString = mContext.getString(R.string.static_readme_button_desc);
        // Draw next button
        int nextWidth = (int) textPaint.measureText(nextString);
        int nextHeight = textPaint.getFontMetricsInt(null);
        if (buttonRect == null) {
            int nextLeft = textLeft + textWidth - nextWidth * 5 / 3;
            // In this stage the button sits near the top: it starts 10/3 line heights from the top
            // and is 5/3 lines tall.
            int nextTop = nextHeight * 10 / 3;
            buttonRect = new Rect(nextLeft, nextTop, nextLeft + nextWidth * 5 / 3, nextTop + nextHeight * 5 / 3);
        }
        buttonDrawable.setBounds(buttonRect);
        buttonDrawable.draw(canvas);
        canvas.drawText(nextString, buttonRect.left + nextWidth / 3, buttonRect.top + nextHeight, textPaint);

        invalidate();
    }

    /**
     * Returning true for every event keeps the gesture on this view, so ACTION_UP arrives. An UP
     * inside buttonRect, an UP before any button exists, and any CANCEL all call reset().
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (buttonRect != null) {
                    int x = Math.round(event.getX());
                    int y = Math.round(event.getY());
                    if (buttonRect.contains(x, y))
                        reset();
                } else
                    reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        return true;
    }
}
