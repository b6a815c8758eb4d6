/*
 * Loads four named drawables from ThemeResourceManager on whichever thread runs it. It then posts
 * a LogoUpdater carrying them to the widget's handler, which applies them to the views.
 */
package com.nd.hilauncherdev.widget.taobao;

import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.theme.ThemeResourceManager;

class TaobaoLogoLoader implements Runnable{
	final TaobaoWidget widget;
	TaobaoLogoLoader(TaobaoWidget widget){
		this.widget = widget;
	}
	
	@Override
	public void run() {
		Drawable logo = ThemeResourceManager.getInstance().getDrawable("widget_taobao_logo");
		Drawable charge = ThemeResourceManager.getInstance().getDrawable("widget_taobao_charge");
		Drawable lott = ThemeResourceManager.getInstance().getDrawable("widget_taobao_lott");
		//搜索框背景
		Drawable searchBg = ThemeResourceManager.getInstance().getDrawable("widget_search_input_bg");
		widget.handler.post(new LogoUpdater(this,logo,charge,lott,searchBg));
	}
	
}
