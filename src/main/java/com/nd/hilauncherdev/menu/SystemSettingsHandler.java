/*
 * Handler that applies background results to the settings screen: a message with what 1 carries a
 * Boolean network check and updates the network status text.
 */
package com.nd.hilauncherdev.menu;

import com.nd.android.pandahome2.R;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class SystemSettingsHandler extends Handler {
	final SystemSettingsActivity activity;

	SystemSettingsHandler(SystemSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: {
				Boolean isNetworkEnable = (Boolean) msg.obj;
				TextView textView = ((TextView) this.activity.findViewById(R.id.system_settings_network_status));
				// Builds "<status label>: <result>", picking the success or error text from the
				// Boolean; the message then goes on to the base Handler.
				textView.setText(this.activity.getResources().getText(R.string.system_settings_network_status_text) + ": "
						+ (isNetworkEnable ? this.activity.getResources().getText(R.string.system_settings_network_status_success_result_text) :
							this.activity.getResources().getText(R.string.system_settings_network_status_error_result_text)));
			}
		}
		super.handleMessage(msg);
	}
}
