/*
 * Closes the recharge record screen when the back bar is clicked.
 */
package com.nd.hilauncherdev.menu.personal;

import android.view.View;

/** Back on the recharge record page. */
class RechargeBackClickListener implements View.OnClickListener {

    final PersonalRechargeRecordActivity activity;

    RechargeBackClickListener(PersonalRechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
