package com.nd.hilauncherdev.launcher.view.icon.ui.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.launcher.view.icon.ui.FolderBitmapCache;

/**
 * An icon view that knows the edit states of the drawer and workspace: edit mode, a check state,
 * being the drag source or a drop target, and disabled. It draws the edit decorations; the
 * subclass draws the icon itself.
 */
public abstract class EditableIconView extends View {

    /** True while the drawer or workspace is being edited. */
    protected boolean editMode;
    /** True when the item can be checked in edit mode; checked is its state. */
    protected boolean checkable;
    protected boolean checked;
    /** True while this view's item is being dragged from it. */
    protected boolean dragSource;
    /** True while a dragged item hovers over this view. */
    protected boolean dropTarget;
    /** True when the item cannot be removed or dropped on. */
    protected boolean disabled;

    private final Paint editPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF editRect = new RectF();

    public EditableIconView(Context context) {
        super(context);
    }

    public EditableIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditableIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * In edit mode, a translucent rounded frame around the view shows that it can be edited.
     */
    protected void drawEditDecoration(Canvas canvas) {
        if (!editMode) {
            return;
        }
        editPaint.setStyle(Paint.Style.STROKE);
        editPaint.setStrokeWidth(2);
        editPaint.setColor(disabled ? 0x66888888 : 0x99FFFFFF);
        editRect.set(1, 1, getWidth() - 1, getHeight() - 1);
        canvas.drawRoundRect(editRect, 8f, 8f, editPaint);
    }

    /**
     * In edit mode, a checkable item shows a small circle at its top left, filled when checked.
     */
    protected void drawEditIndicator(Canvas canvas) {
        if (!editMode || !checkable) {
            return;
        }
        float radius = getWidth() / 12f;
        editPaint.setStrokeWidth(2);
        editPaint.setColor(checked ? 0xFF4CAF50 : 0xCCFFFFFF);
        editPaint.setStyle(checked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawCircle(radius + 2, radius + 2, radius, editPaint);
    }

    /**
     * Draws the mark image at the top right corner, moved by x and y.
     */
    protected void drawStateMark(Canvas canvas, float x, float y, int resId, Paint paint) {
        Bitmap mark = FolderBitmapCache.getInstance().getResourceBitmap(resId);
        if (mark != null) {
            canvas.drawBitmap(mark, getWidth() - mark.getWidth() + x, y, paint);
        }
    }

    /**
     * In edit mode, an item that may be removed shows the remove button at its top right corner,
     * moved by x and y; the pressed image while the view is pressed.
     */
    protected void drawRemoveButton(Canvas canvas, float x, float y, int normalResId, int pressedResId) {
        if (!editMode || disabled) {
            return;
        }
        drawStateMark(canvas, x, y, isPressed() ? pressedResId : normalResId, null);
    }
}
