/*
 * Runs a background loop that loads weather for the saved page, renders it with a SkinRenderer and
 * hands the bitmap to a WidgetListener. init must run before start. Each pass loads, recreates the
 * skin if needed, renders and delivers. It then ends unless signalUpdate was called during the
 * pass.
 */
package com.nd.weather.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.nd.calendar.common.util.NetworkUtil;
import com.nd.calendar.data.CalendarDataStore;
import com.nd.calendar.module.WeatherModule;
import com.nd.weather.widget.skin.SkinRenderer;
import com.weather.model.WeatherInfo;
import com.weather.model.WeatherResult;

public final class WidgetUpdater extends Thread{
	private Context mContext;
	private SkinRenderer renderer;
	private WidgetListener listener;
    /**
     * Set by signalUpdate and read and cleared at the end of each pass, always under lockMonitor;
     * true means one more pass.
     */
    private Boolean lock = false;
    private final Object lockMonitor = new Object();
    /**
     * Makes the next pass recreate the skin; it is cleared once that pass has rendered.
     */
    private boolean forceUpdate = false;
    private WeatherResult result = null;
    private boolean dirty = false;
    private boolean failure = false;
    WeatherModule calendar;
    
	public final void init(Context context, int type, WidgetListener listener){
		mContext = context;
		this.listener = listener;
		renderer = new SkinRenderer(context, type);
		calendar = CalendarDataStore.getInstance(mContext).getWeatherModule();
	}
	public final boolean isDirty(){
		return dirty;
	}
	public final void requestUpdate() {
        forceUpdate = true;
    }
	/**
	 * Only seen if called before the loop reaches its end-of-pass check.
	 */
	public final void signalUpdate(){
		synchronized (lockMonitor) {
    		lock = true;
    	}
	}
	public final boolean isFailure(){
		return failure;
	}
	public final void setDirty(boolean dirty){
		this.dirty = dirty;
	}
	@Override
	public final void run(){
		if (listener != null){
		    boolean first = true;
		    boolean rebuildSkin;
		    final WidgetSettings settings = WidgetSettings.getInstance(mContext);
		    // With no stored records, a default city is set up when online, and the first pass
		    // calls createSkin(true).
		    if (calendar.getRecordCount() == 0){
                if (NetworkUtil.isConnected(mContext))
                    settings.initDefaultCity();
                rebuildSkin = true;
            } else {
                rebuildSkin = false;
            }

	        // One WeatherResult is refilled by loadWeather on every pass.
	        result = new WeatherResult(1);
	        renderer.setResult(result);

	        while (!this.isInterrupted()){
		        try{
		            int defaultPage = settings.getCurrentPage();
		            if (calendar.loadWeather(defaultPage, result)){
		                int newPage = result.getPage();
		                // loadWeather may settle on a different page; the new page is saved
		                // without marking it default, and the listener is told.
		                if (newPage != defaultPage){
                            settings.setCurrentPage(newPage, false);
                            listener.onPageChanged(newPage, settings.isDefaultPage());
		                }
		                
		                // two successful loads in a row also rebuild the skin
		                if (!rebuildSkin)
		                    first = true;
                        rebuildSkin = false;
		            }else{
		                result.setInfo(new WeatherInfo());
                        rebuildSkin = true;
		            }
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        
		        renderer.setDirty(dirty);
		        failure = result.isFailure();

		        // For example, a pass whose load failed calls createSkin(true), while a forced
		        // pass after a success calls createSkin(false).
		        if (first || forceUpdate || rebuildSkin){
		            renderer.setSkin(listener.createSkin(rebuildSkin));
		            first = false;
		        }
		        
		        Bitmap bitmap = renderer.render();
		        listener.onBitmapReady(bitmap);
		        Log.d("widget", "[" + (renderer.getLayoutType() == 0 ? "" : "") + "] --- updated ---");
		        if (forceUpdate)
		            forceUpdate = false;
		        
	            // stop unless another update was signalled meanwhile
	            synchronized (lockMonitor){
	                if(!lock){
	                    lock = false;
	                    break;
	                }
	                lock = false;
	            }
	        }
		}
	}
}
