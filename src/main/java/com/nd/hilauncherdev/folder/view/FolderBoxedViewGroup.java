package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A folder shown as a box in the app drawer: its first child holds the folder's icon view.
 */
public class FolderBoxedViewGroup extends FrameLayout {

    public FolderBoxedViewGroup(Context context) {
        super(context);
    }

    public FolderBoxedViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Greys the folder out while another item is dragged over the drawer. */
    public void setDimmed(boolean dimmed) {
        setAlpha(dimmed ? 0.5f : 1f);
    }
}
