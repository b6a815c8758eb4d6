package com.nd.weather.widget.PandaHome;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.calendar.data.CalendarDataStore;
import com.nd.weather.widget.R;
import com.nd.weather.widget.TimeService;
import com.nd.weather.widget.WidgetSettings;
import com.nd.weather.widget.WidgetUpdater;
import com.nd.weather.widget.WidgetUtil;
import com.nd.weather.widget.skin.SkinConfig;
import com.weather.model.WeatherResult;

/**
 * The weather widget on the home screen (layouts weather_widget_4x2 and weather_widget_4x1): a
 * picture of the shown city's weather, drawn by a WidgetUpdater with the skin of the widget's
 * size. It redraws on the clock, on screen on, on com.nd.weather.appwidget.refresh and when new
 * weather comes (com.calendar.action.UPDATE_WEATHER, or a change of the weather data); when the
 * shown city has no weather yet it asks TimeService for it.
 */
public class PandaWidgetView extends FrameLayout {

    static final String TAG = "PandaWidgetView";

    /** widgetType 0 is the 4x1 widget, 1 the 4x2; also the skin folder names. */
    static final String[] widgetTypeNames = {"4x1", "4x2"};

    Context mContext;
    Handler mHandler;
    int widgetType;
    /** A city to show once it is saved (ref_action 5), -1 for none. */
    int pendingCityId = -1;

    private WidgetUpdater updater;
    private SkinConfig skin;
    private String skinPath;
    private ScreenStateReceiver screenReceiver;
    private WeatherUpdateReceiver weatherReceiver;
    private WeatherObserver weatherObserver;

    public PandaWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mHandler = new WidgetMessageHandler(this);
        widgetType = attrs != null && "4x1".equals(attrs.getAttributeValue(null, "widgetSize")) ? 0 : 1;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        screenReceiver = new ScreenStateReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(WidgetUtil.ACTION_REFRESH);
        mContext.registerReceiver(screenReceiver, filter);
        weatherReceiver = new WeatherUpdateReceiver(this);
        IntentFilter weatherFilter = new IntentFilter(TimeService.ACTION_UPDATE_WEATHER);
        weatherFilter.addAction(WidgetUtil.ACTION_REFRESH);
        mContext.registerReceiver(weatherReceiver, weatherFilter);
        weatherObserver = new WeatherObserver(this, mHandler);
        mContext.getContentResolver().registerContentObserver(CalendarDataStore.WEATHER_URI, true, weatherObserver);
        refresh(mContext, 0);
        int cityId = WidgetSettings.getInstance(mContext).getSelectedCityId();
        if (!CalendarDataStore.getInstance(mContext).getWeatherData().hasCity(cityId)) {
            TimeService.requestUpdate(mContext);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mContext.unregisterReceiver(screenReceiver);
        mContext.unregisterReceiver(weatherReceiver);
        mContext.getContentResolver().unregisterContentObserver(weatherObserver);
        if (updater != null) {
            updater.interrupt();
        }
    }

    /** A broadcast asks for a refresh of that type; -1 asks nothing. */
    void handleAction(Context context, Intent intent, int type) {
        if (type >= 0) {
            mHandler.sendMessage(mHandler.obtainMessage(2, type, 0));
        }
    }

    /** Redraws: the running updater draws once more, else a new one draws. Type 3 is new weather. */
    void refresh(Context context, int type) {
        if (updater != null && updater.isAlive()) {
            if (type == 3) {
                updater.requestUpdate();
            }
            updater.signalUpdate();
            return;
        }
        updater = new WidgetUpdater();
        updater.init(context, widgetType, new PandaWidgetListener(this));
        if (type == 3) {
            updater.requestUpdate();
        }
        updater.start();
    }

    /** The weather of a city arrived with a state (2 new weather). */
    void handleUpdate(int cityId, int state) {
        if (state == 2 && cityId == WidgetSettings.getInstance(mContext).getSelectedCityId()) {
            refresh(mContext, 3);
        }
    }

    /** Another city is shown: its skin page is loaded and drawn. */
    void onCityChanged(int cityId) {
        mHandler.post(new LoadTask(this, WidgetSettings.getInstance(mContext).getCurrentPage(), widgetType, skinPath));
    }

    void onLoadCall(int page, int level, String path) {
        skinPath = path;
        refresh(mContext, 1);
    }

    /** The skin of the widget's size, made again when asked. */
    SkinConfig createSkin(Context context, int type, boolean forceCreate) {
        if (skin == null || forceCreate) {
            skin = new SkinConfig(skinPath != null ? skinPath : SkinPathUtil.getSkinPath(context, widgetTypeNames[type]));
        }
        return skin;
    }

    int getDefaultBackground() {
        return R.drawable.weather_widget_default_bg;
    }

    /** Shows the drawn weather; the picture is described by the shown city's weather line. */
    void setImageViewBitmap(int id, Bitmap bitmap) {
        ImageView view = (ImageView) findViewById(id);
        view.setImageBitmap(bitmap);
        WeatherResult result = new WeatherResult(0);
        CalendarDataStore.getInstance(mContext).getWeatherModule()
                .loadWeather(WidgetSettings.getInstance(mContext).getCurrentPage(), result);
        view.setContentDescription(result.getInfo().getText());
    }

    void setImageViewResource(int id, int resId) {
        ((ImageView) findViewById(id)).setImageResource(resId);
    }

    void setTextView(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
