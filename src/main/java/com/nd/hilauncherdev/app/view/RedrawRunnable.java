package com.nd.hilauncherdev.app.view;

/**
 * Retries a drawer icon that has no bitmap yet: reloads it from its item, counts the try, and
 * redraws.
 */
class RedrawRunnable implements Runnable {

    private final AppDrawerIconMaskTextView view;

    RedrawRunnable(AppDrawerIconMaskTextView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.iconBitmap == null) {
            view.refreshFromTag();
            view.retryCount++;
        }
        view.invalidate();
    }
}
