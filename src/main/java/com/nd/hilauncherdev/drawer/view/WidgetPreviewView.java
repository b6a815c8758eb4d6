package com.nd.hilauncherdev.drawer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Preview picture of a widget offered in the drawer; dragged onto the home screen to add it.
 */
public class WidgetPreviewView extends ImageView {

    public WidgetPreviewView(Context context) {
        super(context);
    }

    public WidgetPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
