/*
 * One shared PaintFlagsDrawFilter for anti-aliased drawing.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui.layer.impl;

import android.graphics.PaintFlagsDrawFilter;

/**
 * 抗据齿的绘制
 */
class AntiAliasDrawFilter extends PaintFlagsDrawFilter {

	private static AntiAliasDrawFilter instance;

	private AntiAliasDrawFilter(int clearBits, int setBits) {
		super(clearBits, setBits);
	}

	/**
	 * Only the first call's bits are used; later calls return that same filter whatever bits they
	 * pass.
	 */
	public static PaintFlagsDrawFilter getInstance(int clearBits, int setBits) {
		if (instance == null)
			instance = new AntiAliasDrawFilter(clearBits, setBits);
		return instance;
	}

}
