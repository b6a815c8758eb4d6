/*
 * Drives a scale-and-fade effect that draws a folder background drawable around an icon, working
 * on the LauncherIconData and IconDecorationState it shares with the view. For each frame the
 * caller sets progress and calls fadeIn or fadeOut. Both resize the drawable through applyScale
 * and adjust the label shadow and dim paints. advance either ends a pending run by restoring the
 * text and the dim alpha, or returns the drawable to its resting scale. running and pending are
 * plain flags that only the caller sets, and isActive reports either one.
 */
package com.nd.hilauncherdev.launcher.view.icon.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.settings.LauncherSettings;

/**
 * 图标动画器
 */
public class IconAnimator {
	
	private IconDecorationState iconState;
	private LauncherIconData iconData;
	/**
	 * Built only in the constructor and in reloadDrawable, so a change to the folder style shows
	 * only after reloadDrawable is called.
	 */
	private Drawable drawable;
	
	private boolean running = false;
	private boolean pending = false;
	private long startTime;
	private long progress;
	
	public IconAnimator(Context context, LauncherIconData iconData, IconDecorationState iconState) {
		final Resources res = context.getResources();
		// Folder style 0 uses the folder background and 1 the Android folder background. Any other
		// value uses the full-screen Android background. reloadDrawable repeats the same choice.
		if(LauncherSettings.getInstance().getFolderStyle() == 0){
			drawable = new BitmapDrawable(res, FolderBitmapCache.getInstance().getFolderBackground(res));
		}else if(LauncherSettings.getInstance().getFolderStyle() == 1){
			drawable = new BitmapDrawable(res, FolderBitmapCache.getInstance().getAndroidFolderBackground(res));
		}else{
			drawable = new BitmapDrawable(res, FolderBitmapCache.getInstance().getFullScreenAndroidFolderBackground(res));
		}
		
		this.iconData = iconData;
		this.iconState = iconState;
	}
	
	public void resetScale(){
		applyScale(1.2f);
	}
	
	/**
	 * Centers a square of side width*scaler horizontally in the view and vertically on the middle
	 * of the chosen region. Example: region top 10, height 60, scaler 1.2 and iconData.width 100
	 * give a 72-pixel square centered at (50, 40). iconStyle must already be loaded, because its
	 * regions are read directly.
	 */
	public void applyScale(float scaler) {
        int width;
        int yPos;
        if (iconState.isLauncherIconsEnabled()) {
            width = iconData.iconStyle.frameBounds.bounds.height();
            yPos = iconData.iconStyle.frameBounds.bounds.top + width/2;
        } else {
            if (LauncherSettings.getInstance().getAppIconSizeType() == 1) {
                width = iconData.iconStyle.backgroundBounds.bounds.height();
                yPos = iconData.iconStyle.backgroundBounds.bounds.top + width/2;
            } else {
                width = iconData.iconStyle.iconBounds.bounds.height();
                yPos = iconData.iconStyle.iconBounds.bounds.top + width/2;
            }
        }
        Rect bounds = BitmapUtils.centeredRect(iconData.width/2, yPos, width*scaler, width*scaler);
        drawable.setBounds(bounds);
	}
	
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	public void reloadDrawable(Context context){
		final Resources res = context.getResources();
		if(LauncherSettings.getInstance().getFolderStyle() == 0){
			drawable = new BitmapDrawable(res, FolderBitmapCache.getInstance().getFolderBackground(res));
		}else if(LauncherSettings.getInstance().getFolderStyle() == 1){
			drawable = new BitmapDrawable(res, FolderBitmapCache.getInstance().getAndroidFolderBackground(res));
		}else{
			drawable = new BitmapDrawable(res, FolderBitmapCache.getInstance().getFullScreenAndroidFolderBackground(res));
		}
	}
	
	public void setRunning(boolean running) {
		this.running = running;
	}
	
	public void setProgress(long progress) {
		this.progress = progress;
	}
	
	public void setPending(boolean pending) {
		this.pending = pending;
	}
	
	/**
	 * Consumes a pending run exactly once, returning true and putting the dim alpha back to the
	 * 150 that LauncherIconData starts with. Otherwise it resets the drawable to scale 1.2 and
	 * returns false.
	 */
	public boolean advance() {
        if (pending) {
            iconState.setTextEnabled(true);
            iconData.setSelected(false);
            iconData.dimPaint.setAlpha(150);
            
            pending = false;
            return true;
        } else {
        	resetScale();
        	return false;
		}
	}
	
	public void fadeIn() {
		float dscale = 1.2f;
		// Progress runs from 0 to 255. At 0 the scale is 0 and alpha is 255; at 255 the scale is
		// 1.2 and alpha is 0. Example: progress 102 gives scale 0.48, alpha 153 and blur 0.6.
		float scale = (float) progress * dscale / 255f;
		int alpha = (int) (255 - progress);
		float blur = alpha/255f;
		applyScale(scale);
		iconData.setSelected(true);
		iconData.getLabelShadowPaint().setAlpha(alpha);
		iconData.getLabelShadowPaint().setShadowLayer(blur, 1, 1, 0xFF000000);
		iconData.dimPaint.setAlpha(alpha);
	}

	public void fadeOut() {
		// The reverse of fadeIn. Progress 0 gives scale 1.2 with shadow alpha and dim alpha both
		// 0; progress 255 gives scale 0, shadow alpha 255 and dim alpha 150.
		float scale = 1.2f - (float)progress*1.2f / 255f;
		applyScale(scale);
		iconData.setSelected(true);
		float blur = progress / 255f;
		iconData.getLabelShadowPaint().setAlpha((int) progress);
		iconData.getLabelShadowPaint().setShadowLayer(blur, 1, 1, 0xFF000000);
		iconData.dimPaint.setAlpha((int) (150f * progress/ 255f));
	}
	
	
	public boolean isActive() {
		return running || pending;
	}
	
	public boolean isRunning() {
		return running;
	}
	
	public boolean isPending() {
		return pending;
	}
	
	public long getStartTime() {
		return startTime;
	}
	
	public Drawable getDrawable() {
		return drawable;
	}

}
