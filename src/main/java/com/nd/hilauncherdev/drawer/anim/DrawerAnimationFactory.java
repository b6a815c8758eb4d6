package com.nd.hilauncherdev.drawer.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Animations of the app drawer's items.
 */
public class DrawerAnimationFactory {

    /** A dropped item settles in its place: it shrinks from a little larger back to its size. */
    public static Animation createDropAnimation(Context context) {
        ScaleAnimation drop = new ScaleAnimation(1.2f, 1f, 1.2f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        drop.setDuration(200);
        drop.setInterpolator(new DecelerateInterpolator());
        return drop;
    }
}
