/*
 * Image overlay that can play a zoom-out-shrink animation and hides itself when the animation ends
 * or when tapped. On touch up, it reports index 0 to readmeHelper if one is set, stops any
 * animation and sets GONE. setVisibility clears the animation and removes pending hideRunnable
 * callbacks whenever the view is not visible, so every hide path runs that cleanup.
 */
package com.nd.hilauncherdev.menu;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.nd.hilauncherdev.readme.IndexCallback;

/**
 * 顶部过度iamgeview
 *
 */
public class TopMenuImageView extends ImageView {

    /**
     * setVisibility removes hideRunnable from this handler's queue when the view is hidden.
     */
    private Handler handler = new Handler();
    /**
     * Checked for null before each use in onTouchEvent.
     */
    private IndexCallback readmeHelper;

    Animation animation;

    private ImageAnimationTask hideRunnable;

    public TopMenuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation(context);
    }

    public TopMenuImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimation(context);
    }

    private void initAnimation(Context context) {
        hideRunnable = new ImageAnimationTask(this);
        animation = AnimationUtils.loadAnimation(
                mContext, R.anim.zoom_out_shrink);
        // The end listener sets GONE, which through the setVisibility override also clears the
        // animation and the pending hide task.
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TopMenuImageView.this.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (readmeHelper != null) {
                    readmeHelper.onIndexSelected(0);
                }
                this.clearAnimation();
                setVisibility(View.GONE);
        }
        // Returning true for every action keeps the gesture here, so ACTION_UP is delivered after
        // ACTION_DOWN.
        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Both INVISIBLE and GONE trigger the cleanup.
        if (visibility != View.VISIBLE) {
            Log.v("TopMenuImageView", "TopMenuImageView != View.VISIBLE");
            clearAnimation();
            handler.removeCallbacks(hideRunnable);
        }
    }

}
