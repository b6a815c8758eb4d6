/*
 * Applies theme drawables to the widget's logo, charge and lott image views and to its search
 * container background. TaobaoLogoLoader creates it on a worker thread and posts it to the
 * widget's handler, so the view changes run on that handler's thread. Each image view's current
 * drawable goes to BitmapUtils.recycle before the new one is set.
 */
package com.nd.hilauncherdev.widget.taobao;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;

class LogoUpdater implements Runnable{
	private final Drawable logo;
	private final Drawable charge;
	private final Drawable lott;
	private final Drawable searchBg;
	final TaobaoLogoLoader loader;
	LogoUpdater(TaobaoLogoLoader loader,Drawable logo,Drawable charge,Drawable lott,Drawable searchBg){
		this.loader = loader;
		this.logo = logo;
		this.charge = charge;
		this.lott =lott;
		this.searchBg = searchBg;
	}
	
	@Override
	public void run() {
		BitmapUtils.recycle(this.loader.widget.logoView.getDrawable());
		this.loader.widget.logoView.setImageDrawable(this.logo);
		
		BitmapUtils.recycle(this.loader.widget.chargeView.getDrawable());
		this.loader.widget.chargeView.setImageDrawable(this.charge);
		
		BitmapUtils.recycle(this.loader.widget.lottView.getDrawable());
		this.loader.widget.lottView.setImageDrawable(this.lott);
		
		BitmapUtils.recycle(this.loader.widget.searchText.getBackground());
		this.loader.widget.container.setBackgroundDrawable(this.searchBg);
	}
	
}
