/*
 * One button cycles through three states, chosen by its current label text. The one-key clean
 * label starts a full clean and turns the button into a red cancel button. The cancel label sets
 * the shared cancelled flag and sends code 14 so MyCleanerHandler resets the screen. The finish
 * label resets the logs and score and restores the one-key clean label; any other label makes the
 * click do nothing.
 */
package com.nd.hilauncherdev.myphone.mycleaner;

import android.view.View;

import com.nd.android.pandahome2.R;

class OneKeyCleanClickListener implements View.OnClickListener {

    final MyCleanerActivity activity;

    OneKeyCleanClickListener(MyCleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cancelButton.getText().toString().equals(activity.getString(R.string.mycleaner_one_key_clean))) {
            activity.cancelButton.setBackgroundResource(R.drawable.common_btn_red_selector);
            activity.cancelButton.setText(R.string.common_button_cancel);
            activity.startCleanAll();
        } else if (activity.cancelButton.getText().toString().equals(activity.getString(R.string.common_button_cancel))) {
            activity.cancelled.set(true);
            activity.handler.sendEmptyMessage(14);
            activity.cancelButton.setBackgroundResource(R.drawable.common_btn_green_selector);
        } else if (activity.cancelButton.getText().toString().equals(activity.getString(R.string.mycleaner_clean_finish_btn_text))) {
            activity.cleanFooter.setVisibility(View.VISIBLE);
            activity.autoLogContainer.setVisibility(View.GONE);
            activity.resetLogs();
            activity.animView.setState(1);
            activity.explainView.setVisibility(View.GONE);
            activity.cancelButton.setText(R.string.mycleaner_one_key_clean);
            activity.updateScore();
            activity.cancelButton.setBackgroundResource(R.drawable.common_btn_green_selector);
        }
    }
}
