/*
 * Caches the default app icon from BitmapUtils behind a weak reference, decoding it again once the
 * collector frees it. One shared instance, made on first getInstance.
 */
package com.nd.hilauncherdev.datamodel;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;

import java.lang.ref.WeakReference;

public class DefaultIconCache {
	
	private static DefaultIconCache instance;
	
	/**
	 * 默认图标
	 */
	private WeakReference iconRef;
	
	private DefaultIconCache(){
		
	}
	
	public static DefaultIconCache getInstance(){
		if(instance==null){
			instance = new DefaultIconCache();
		}
		
		return instance;
	}

	
	/**
	 * The first call creates the reference. Later calls reuse it while its bitmap is still
	 * reachable.
	 */
	public Bitmap getIcon(Resources resources){
		if(iconRef==null){
			iconRef = new WeakReference(BitmapUtils.getDefaultIcon(resources));
		}
		
		// The bitmap was collected, so a fresh decode replaces the cleared reference.
		if(iconRef.get()==null){
			iconRef.clear();
			iconRef = null;
			iconRef = new WeakReference(BitmapUtils.getDefaultIcon(resources));
		}
		return (Bitmap) iconRef.get();
	}

}
