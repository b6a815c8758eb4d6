/*
 * Lazily created singleton that keeps several bundled images behind weak references. Each getter
 * decodes its resource on first use and decodes it again whenever the collector has cleared the
 * reference, so callers never keep the bitmaps alive by the cache alone. getDefaultIcon delegates
 * to DefaultIconCache and shares its bitmap. getSelectedBackground builds a new drawable on each
 * call and caches nothing.
 */
package com.nd.hilauncherdev.datamodel;

import com.nd.android.pandahome2.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class DrawableCache {
	
	private static DrawableCache instance;
	/**
	 * 默认图标
	 */
	private WeakReference fallbackBitmap;
	
	/**
	 * Holds the decoded theme_card_fg_prview resource for getSecondBitmap.
	 */
	private WeakReference secondBitmap;
	
	/**
	 * Holds the theme_default_card_install bitmap for getThirdBitmap.
	 */
	private WeakReference thirdBitmap;
	
	/**
	 * Holds the downloaded_mark1 bitmap for getFourthBitmap.
	 */
	private WeakReference fourthBitmap;
	
	/**
	 * Holds the downloaded_mark2 bitmap for getFifthBitmap.
	 */
	private WeakReference fifthBitmap;
	
	/**
	 * Holds the panda drawable for getDrawable2. Unlike the other fields it holds a Drawable, not
	 * a Bitmap.
	 */
	private WeakReference drawableRef;


	
	private DrawableCache(){
		
	}
	
	public static DrawableCache getInstance(){
		if(instance==null){
			instance = new DrawableCache();
		}
		
		return instance;
	}

	/**
	 * The background of a highlighted item: a rounded, half-transparent light-blue box.
	 */
	public Drawable getSelectedBackground(Context context){
		android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
		// ARGB colour whose alpha byte 0x80 is 128 of 255, so about half opaque.
		d.setColor(0x804090E0);
		// The radius is 8 dp turned into pixels: at density 2.0 this is 16 px.
		d.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
		return d;
	}
	
	
	
	/**
	 * Same two-step pattern as the other getters: create the reference if absent, then decode
	 * again if its bitmap was collected.
	 */
	public Bitmap getFallbackBitmap(Context context){
		if(fallbackBitmap==null){
			fallbackBitmap = new WeakReference(BitmapFactory.decodeResource(context.getResources(), R.drawable.defaulticon));
		}
		
		if(fallbackBitmap.get()==null){
			fallbackBitmap.clear();
			fallbackBitmap = null;
			fallbackBitmap = new WeakReference(BitmapFactory.decodeResource(context.getResources(), R.drawable.defaulticon));
		}
		return (Bitmap)fallbackBitmap.get();
	}
	

	
	public Bitmap getDefaultIcon(Resources resources){
		// Delegates to DefaultIconCache, so both classes hand out the same cached bitmap.
		return DefaultIconCache.getInstance().getIcon(resources);
	}
	
	
	public Bitmap getSecondBitmap(Resources resources){
		if(secondBitmap==null){
			secondBitmap = new WeakReference(BitmapFactory.decodeResource(resources, R.drawable.theme_card_fg_prview));
		}
		
		if(secondBitmap.get()==null){
			secondBitmap.clear();
			secondBitmap = null;
			secondBitmap = new WeakReference(BitmapFactory.decodeResource(resources, R.drawable.theme_card_fg_prview));
		}
		return (Bitmap)secondBitmap.get();
	}
	
	public Drawable getDrawable2(Context context){
		if(drawableRef==null){
			drawableRef = new WeakReference(context.getResources().getDrawable(R.drawable.panda));
		}
		
		if(drawableRef.get()==null){
			drawableRef.clear();
			drawableRef = null;
			drawableRef = new WeakReference(context.getResources().getDrawable(R.drawable.panda));
		}
		return (Drawable)drawableRef.get();
	}
	
	public Bitmap getThirdBitmap(Resources resources){
		if(thirdBitmap==null){
			thirdBitmap = new WeakReference(BitmapFactory.decodeResource(resources, R.drawable.theme_default_card_install));
		}
		
		if(thirdBitmap.get()==null){
			thirdBitmap.clear();
			thirdBitmap = null;
			thirdBitmap = new WeakReference(BitmapFactory.decodeResource(resources, R.drawable.theme_default_card_install));
		}
		return (Bitmap)thirdBitmap.get();
	}
	
	public Bitmap getFourthBitmap(Resources resources){
		if(fourthBitmap==null){
			fourthBitmap = new WeakReference(BitmapFactory.decodeResource(resources, R.drawable.downloaded_mark1));
		}
		
		if(fourthBitmap.get()==null){
			fourthBitmap.clear();
			fourthBitmap = null;
			fourthBitmap = new WeakReference(BitmapFactory.decodeResource(resources, R.drawable.downloaded_mark1));
		}
		return (Bitmap)fourthBitmap.get();
	}
	
	public Bitmap getFifthBitmap(Resources resources){
		if(fifthBitmap==null){
			fifthBitmap = new WeakReference(BitmapFactory.decodeResource(resources, R.drawable.downloaded_mark2));
		}
		
		if(fifthBitmap.get()==null){
			fifthBitmap.clear();
			fifthBitmap = null;
			fifthBitmap = new WeakReference(BitmapFactory.decodeResource(resources, R.drawable.downloaded_mark2));
		}
		return (Bitmap)fifthBitmap.get();
	}

}
