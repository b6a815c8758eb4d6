/*
 * Static guide overlay inside the launcher. onIndexSelected fills the title, description and image
 * for a step index, shows one of two panels, brings the view to the front and plays an appear
 * animation. dispatchDraw paints an optional highlight bitmap, scaled into a rectangle over the
 * children. Clicking a panel hides the view and releases its image and bitmap. Based on the stored
 * state, it then continues to the home guide, the search guide, or removes itself from the
 * launcher. Child views are looked up in onAttachedToWindow, so steps shown before attachment
 * cannot fill them.
 */
package com.nd.hilauncherdev.readme;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.BackKeyHandler;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.PaintUtils;
import com.nd.hilauncherdev.launcher.Launcher;

/**
 * 静态向导总界面
 *
 */
public class StaticReadMeView extends RelativeLayout
        implements View.OnClickListener, BackKeyHandler, IndexCallback {
	
	private Context context;

    /**
     * Last index passed to onIndexSelected, which onClick reads to pick what comes next. It is set
     * to -1 once the view removes itself.
     */
    private int state;

    /**
     * Image of the current step. Its callback is cleared on release so it no longer references
     * this view.
     */
    private Drawable drawable;

    private Bitmap highlightBitmap;

    private Rect highlightRect;

    private TextView titleText;

    private TextView descText;

    private ImageView imageView;

    private View firstPanel;

    private View secondPanel;

    /**
     * Used to decode highlight bitmaps and passed to the guide helper, so setLauncher must be
     * called before either is needed.
     */
    private Launcher launcher;
    
    public StaticReadMeView(Context context) {
        super(context);
        this.context = context;
    }

    public StaticReadMeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The highlight bitmap is recycled but the field keeps it. dispatchDraw's isRecycled check
     * then skips drawing it.
     */
    private void releaseResources() {

        if (drawable != null) {
            drawable.setCallback(null);
            drawable = null;
        }

        if (highlightBitmap != null && !highlightBitmap.isRecycled()) {
            highlightBitmap.recycle();
        }
        highlightRect = null;
    }

    /**
     * 0 shows the first panel and any other value shows the second. A NullPointerException from
     * panels not yet found is caught and printed.
     */
    private void showPanel(int i) {
        try {
            if (i == 0) {
                firstPanel.setVisibility(View.VISIBLE);
                secondPanel.setVisibility(View.GONE);
            } else {
                firstPanel.setVisibility(View.GONE);
                secondPanel.setVisibility(View.VISIBLE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIndexSelected(int index) {
        // The first panel is the default, and only indices 0 and 2 switch to the second. Index 1
        // changes no content. Index 5 clears the image and renders its description as HTML. 8 and
        // 9 show the same content. Other indices keep the previous texts.
        showPanel(0);
        if (index == 0) {
            titleText.setText(R.string.static_readme_h_step2);
            descText.setText(R.string.static_readme_title_desc_step2);
            drawable = context.getResources().getDrawable(R.drawable.readme_step2);
            imageView.setImageDrawable(drawable);
            showPanel(1);
        } else if (index == 2) {
            titleText.setText(R.string.static_readme_day_theme);
            descText.setText(R.string.static_readme_day_theme_tips);
            drawable = context.getResources().getDrawable(R.drawable.readme_step7);
            imageView.setImageDrawable(drawable);
            showPanel(1);
        } else if (index == 4) {
            titleText.setText(R.string.static_readme_h_step7);
            descText.setText(R.string.static_readme_title_desc_step7);
            drawable = context.getResources().getDrawable(R.drawable.readme_step6);
            imageView.setImageDrawable(drawable);
        } else if (index == 3) {
            titleText.setText(R.string.static_readme_h_step6);
            descText.setText(R.string.static_readme_title_desc_step6);
            drawable = context.getResources().getDrawable(R.drawable.readme_step5);
            imageView.setImageDrawable(drawable);
        } else if (index == 1) {
            // 不做处理
        } else if (index == 5) {
            imageView.setImageDrawable(null);
            titleText.setText(R.string.static_readme_h_step5_53);
            String str = context.getResources().getText(R.string.static_readme_title_desc_step5_53).toString();
            descText.setText(Html.fromHtml(str));
        } else if (index == 7) {
            titleText.setText(R.string.static_readme_h_step8);
            descText.setText(R.string.static_readme_title_desc_step8);
            drawable = context.getResources().getDrawable(R.drawable.readme_step8);
            imageView.setImageDrawable(drawable);
        }
        else if (index == 6) {
            titleText.setText(R.string.static_readme_h_step5_53);
            descText.setText(R.string.static_readme_title_desc_step5_53);
            drawable = context.getResources().getDrawable(R.drawable.readme_step5_3);
            imageView.setImageDrawable(drawable);
        }
        else if (index == 8) {
            titleText.setText(R.string.static_readme_h_step9);
            descText.setText(R.string.static_readme_title_desc_step9);
            drawable = context.getResources().getDrawable(R.drawable.readme_step9);
            imageView.setImageDrawable(drawable);
        } else if (index == 9) {
            titleText.setText(R.string.static_readme_h_step9);
            descText.setText(R.string.static_readme_title_desc_step9);
            drawable = context.getResources().getDrawable(R.drawable.readme_step9);
            imageView.setImageDrawable(drawable);
        }
        state = index;
        setVisibility(View.VISIBLE);
        bringToFront();

        startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.page_appear));
    }

    /**
     * resId -1 keeps the current bitmap, but the rectangle is always replaced. A null or empty
     * rectangle hides the highlight.
     */
    public void setHighlight(int resId, Rect rect) {
        if (resId != -1) {
            highlightBitmap = BitmapUtils.decodeResource(launcher, resId);
        }
        highlightRect = rect;

        invalidate();
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    /**
     * Consumes every key while the guide is visible, so the launcher does not handle it.
     */
    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        if (getVisibility() == View.VISIBLE)
            return true;
        return false;
    }

    /**
     * Drawn after the children, so the highlight lies on top of them. The whole bitmap is
     * stretched into highlightRect.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (highlightBitmap != null && !highlightBitmap.isRecycled() && highlightRect != null
                && !highlightRect.isEmpty()) {
            // Draw highlight bitmap
            Rect srcRect = new Rect(0, 0, highlightBitmap.getWidth(), highlightBitmap.getHeight());
            canvas.drawBitmap(highlightBitmap, srcRect, highlightRect, PaintUtils.getBitmapPaint());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        titleText = (TextView) findViewById(R.id.titleText);
        descText = (TextView) findViewById(R.id.descText);
        imageView = (ImageView) findViewById(R.id.imageView);
        firstPanel = findViewById(R.id.firstPanel);
        secondPanel = findViewById(R.id.secondPanel);

        // Register event handler
        firstPanel.setOnClickListener(this);
        secondPanel.setOnClickListener(this);
        // This view is its own click listener so that taps on its background are consumed. onClick
        // returns early for them, so only panel clicks close the guide.
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == this)
            return;

        // Hides and releases before branching, so every panel click ends this guide's showing.
        setVisibility(View.GONE);
        releaseResources();

        System.gc();

        // State 2 continues to the home guide and state 0 to the search guide. Any other state
        // removes this view from the launcher and resets to -1.
        if (state == 2) {
            ReadMeGuideHelper.showHomeGuide(launcher);
        } else if (state == 0){
            ReadMeGuideHelper.showSearchGuide(launcher);
        } else {
            // Removal happens only when the context is a Launcher.
            if (context != null && context instanceof Launcher) {
                ((Launcher) context).removeReadMeView(this);
            }
            state = -1;
        }

    }
}
