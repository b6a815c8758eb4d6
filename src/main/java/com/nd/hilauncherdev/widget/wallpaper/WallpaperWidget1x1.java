package com.nd.hilauncherdev.widget.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * The 1x1 wallpaper widget (layout widget_wallpaper_1x1): an icon and its title; a tap opens the
 * wallpaper picker.
 */
public class WallpaperWidget1x1 extends LinearLayout implements View.OnClickListener {

    private View iconView;

    public WallpaperWidget1x1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.wallpaper1x1_icon);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                getContext().getString(R.string.wallpaper1x1_title));
        IntentUtils.startActivitySafely(getContext(), intent);
    }

    /** The bottom edge of the icon, in this view's coordinates; 0 before layout. */
    public float getIconBottom() {
        return iconView == null ? 0 : iconView.getBottom();
    }
}
