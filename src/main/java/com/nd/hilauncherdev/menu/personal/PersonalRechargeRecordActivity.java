/*
 * Shows the recharge history in a web page. It builds a query URL from a base string resource,
 * fixed parameters, the device firmware, the app version name, the IMEI and the current session
 * id, then loads it in a JavaScript-enabled WebView.
 */
package com.nd.hilauncherdev.menu.personal;

import com.nd.android.pandahome2.R;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.nd.hilauncherdev.account.session.SessionManager;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.kitset.util.DeviceUtil;

public class PersonalRechargeRecordActivity extends HiActivity {
	TextView statusText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_recharge_record);
		
		statusText = (TextView) findViewById(R.id.order_empty_list_hint);
		// The version name is sent twice, as SupFun and as DivideVersion. All values are appended
		// exactly as DeviceUtil and SessionManager return them.
		String url = getString(R.string.recharge_record_url)
			+ "?mt=4&version=1&themeType=40000&SupPhone=android&SupFirm=" 
			+ DeviceUtil.getFirmwareVersion() 
			+ "&SupFun=" 
			+ DeviceUtil.getVersionName(this) 
			+ "&SupHD=1&DivideVersion=" 
			+ DeviceUtil.getVersionName(this) 
			+ "&imei=" 
			+ DeviceUtil.getImei(this) 
			+ "&sessionid=" 
			+ SessionManager.getSessionId();
		
		WebView webView = (WebView) findViewById(R.id.order_web_page);
		webView.requestFocus();
		webView.loadUrl(url);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new RechargeWebViewClient(this));
		findViewById(R.id.hi_my_phone_back).setOnClickListener(new RechargeBackClickListener(this));
	}
	
}
