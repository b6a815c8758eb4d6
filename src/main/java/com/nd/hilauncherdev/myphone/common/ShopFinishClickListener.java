/*
 * Back-button handler given to the container in BaseTransferActivityForShopProcess; a click
 * finishes that activity.
 */
package com.nd.hilauncherdev.myphone.common;

import android.view.View;

/**
 * 关闭界面监听
 */
class ShopFinishClickListener implements View.OnClickListener {

    final BaseTransferActivityForShopProcess activity;

    ShopFinishClickListener(BaseTransferActivityForShopProcess activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
