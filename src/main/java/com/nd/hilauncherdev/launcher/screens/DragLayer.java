package com.nd.hilauncherdev.launcher.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.nd.hilauncherdev.launcher.drag.DragController;
import com.nd.hilauncherdev.launcher.support.DragLayerListener;

/**
 * The root of the home screen. It holds the screens and the dock, and during a drag it takes every
 * touch and key and hands them to the drag controller; the picture of the dragged item floats in
 * it.
 */
public class DragLayer extends FrameLayout {

    private DragController dragController;
    private DragLayerListener dragLayerListener;

    public DragLayer(Context context) {
        super(context);
    }

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    public void setDragLayerListener(DragLayerListener listener) {
        this.dragLayerListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (dragController != null && dragController.shouldInterceptKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragLayerListener != null) {
            dragLayerListener.onTouch(ev);
        }
        boolean intercept = dragController != null && dragController.onInterceptTouchEvent(ev);
        if (intercept && ev.getAction() == MotionEvent.ACTION_UP) {
            // A drag started by a long press whose touch a child holds: the child only gets a
            // cancel for this release, so the controller takes it here.
            dragController.onTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return dragController != null && dragController.onTouchEvent(ev);
    }
}
