/*
 * Runs whenever the top menu popup closes. It undoes the registrations that show() made and fades
 * out the launcher overlay.
 */
package com.nd.hilauncherdev.menu;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.nd.android.pandahome2.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final TopMenuPopup owner;
    
    PopupDismissListener(TopMenuPopup owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.unregisterListeners();

        // Only a VISIBLE overlay is faded and hidden, which matches show(), where the overlay is
        // made visible only when it was GONE.
        if (owner.launcher.getOverlayView().getVisibility() == View.VISIBLE) {
            // 设置隐藏动画
            Animation alphaAnimation = AnimationUtils.loadAnimation(owner.launcher, R.anim.top_menu_overlay_close);
            owner.launcher.getOverlayView().startAnimation(alphaAnimation);
            owner.launcher.getOverlayView().setVisibility(View.GONE);
        }

    }
}
