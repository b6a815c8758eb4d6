/*
 * Ties the 2x1 widget's indicator to its spin animation: the indicator is shown when the animation
 * starts. At the end it is hidden, the scan button is re-enabled, refreshing is flagged and the
 * refresh action is broadcast.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

class Widget2x1AnimationListener implements Animation.AnimationListener {

    final CleanerWidget2x1 widget;

    Widget2x1AnimationListener(CleanerWidget2x1 widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        widget.indicatorView.setVisibility(View.INVISIBLE);//隐藏触发中的动画
        widget.scanButton.setEnabled(true);//设置可以开始
        widget.setRefreshing(true);
        widget.mContext.sendBroadcast(new Intent("com.nd.pandahome.cleaners.refresh"));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        //动画开始播放
        widget.indicatorView.setVisibility(View.VISIBLE);
    }

}
