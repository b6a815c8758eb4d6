/*
 * Runs off the UI thread to fetch a fresh login result and save it to the shop session.
 */
package com.nd.hilauncherdev.menu.personal;

import com.nd.hilauncherdev.shop.ndcomplatform.AccountUtil;
import com.nd.hilauncherdev.shop.ndcomplatform.LoginResult;
import com.nd.hilauncherdev.shop.ndcomplatform.ShopSession;

class FetchPointsRunnable implements Runnable {
	final FetchPointsClickListener clickListener;
	
	FetchPointsRunnable(FetchPointsClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void run() {
		try {
			LoginResult r = AccountUtil.fetchLoginResult(
					clickListener.activity.context, "0", true, 101);
			if (r != null) {
				ShopSession.saveLoginResult(clickListener.activity.context, r);
				// Setting needRefresh makes the next onResume of PersonalCenterActivity reset the
				// loaded flags and recheck the login. A null result or an exception leaves the
				// flag unchanged.
				PersonalCenterActivity.needRefresh = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
