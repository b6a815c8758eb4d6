/*
 * Holds no drawing of its own: onDraw hands its canvas to the bound FolderSwitchLayout's drawClip,
 * which paints the split screen picture. Until setSwitchLayout is called, it draws nothing.
 */
package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the clip style's split screen picture over the folder.
 */
public class ClipAnimationView extends View {

    private FolderSwitchLayout switchLayout;

    public ClipAnimationView(Context context) {
        super(context);
    }

    public ClipAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwitchLayout(FolderSwitchLayout switchLayout) {
        this.switchLayout = switchLayout;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (switchLayout != null) {
            switchLayout.drawClip(canvas);
        }
    }
}
