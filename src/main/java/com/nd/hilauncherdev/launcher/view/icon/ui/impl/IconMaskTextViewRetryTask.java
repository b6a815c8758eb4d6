/*
 * Retry step for IconMaskTextView: while the bitmap is still null, it reloads the icon and raises
 * retryCount, then it invalidates the view in every case.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.impl;

class IconMaskTextViewRetryTask implements Runnable {
    final IconMaskTextView owner;

    IconMaskTextViewRetryTask(IconMaskTextView iconMaskTextView) {
        owner = iconMaskTextView;
    }

    @Override
    public void run() {
        if (owner.iconBitmap == null) {
            owner.reloadIcon();
            owner.retryCount++;
        }
        owner.invalidate();
    }
}
