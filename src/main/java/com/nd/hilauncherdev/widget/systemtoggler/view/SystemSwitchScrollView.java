package com.nd.hilauncherdev.widget.systemtoggler.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.widget.systemtoggler.core.SystemSwitchDragController;

/**
 * The preview row of the switch panel's edit mode: the switches not on the panel, scrolled
 * sideways. Its panel takes tiles dropped from the main view.
 */
public class SystemSwitchScrollView extends HorizontalScrollView {

    public SystemSwitchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragController(SystemSwitchDragController controller) {
        ((SystemSwitchSlidingView) findViewById(R.id.preview_panel)).setDragController(controller);
    }
}
