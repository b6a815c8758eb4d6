/*
 * Switches the 1x1 widget's views around its cleaning spin: at the start the sector image is
 * hidden. At the end the spinning circle is hidden, the sector is shown again, clicks are
 * re-enabled, refreshing is flagged and the refresh action is broadcast.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

class Widget1x1AnimationListener implements Animation.AnimationListener {

    final CleanerWidget1x1 widget;


    Widget1x1AnimationListener(CleanerWidget1x1 widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        widget.circleView.setVisibility(View.INVISIBLE);//隐藏触发中的动画
        widget.sectorView.setVisibility(View.VISIBLE);
        // Re-enabling here pairs with Widget1x1ScanRunnable, which disabled the widget when the
        // spin began.
        widget.setEnabled(true);//设置可以开始

        widget.setRefreshing(true);
        widget.mContext.sendBroadcast(new Intent("com.nd.pandahome.cleaners.refresh"));

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        //动画开始播放，隐藏清理动画
        widget.sectorView.setVisibility(View.INVISIBLE);
    }

}
