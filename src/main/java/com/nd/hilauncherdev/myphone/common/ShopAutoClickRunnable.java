/*
 * Posted by BaseTransferActivityForShopProcess.bindPlugin after 1000 ms to click the action
 * button, running ShopRetryClickListener.
 */
package com.nd.hilauncherdev.myphone.common;

class ShopAutoClickRunnable implements Runnable {

    final BaseTransferActivityForShopProcess activity;

    ShopAutoClickRunnable(BaseTransferActivityForShopProcess activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.actionButton.performClick();
    }

}
