/*
 * Posted by BaseTransferActivity.bindPlugin with a 1000 ms delay; it clicks the action button from
 * code, which fires the RetryClickListener attached there.
 */
package com.nd.hilauncherdev.myphone.common;

class AutoClickRunnable implements Runnable {

    final BaseTransferActivity activity;

    AutoClickRunnable(BaseTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.actionButton.performClick();
    }

}
