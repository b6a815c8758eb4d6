package com.nd.hilauncherdev.launcher.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A target of the delete zone ("remove" or "uninstall"): a label that turns red while an item
 * is dragged over it.
 */
public class BaseDeleteZoneTextView extends TextView {

    private boolean dragOver;

    public BaseDeleteZoneTextView(Context context) {
        super(context);
    }

    public BaseDeleteZoneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragOver(boolean over) {
        if (dragOver != over) {
            dragOver = over;
            setBackgroundColor(over ? Color.argb(0xCC, 0xD0, 0x30, 0x30) : Color.TRANSPARENT);
        }
    }

    public boolean isDragOver() {
        return dragOver;
    }
}
