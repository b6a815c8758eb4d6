package com.weather.model;

/**
 * Stand-in for the weather SDK's weather of one city (the SDK is no served package): city, its
 * code, the temperature and the sky, as the stand-in server's weather path gives them.
 */
public class WeatherInfo {

    public String cityName = "";
    public String cityCode = "";
    public String temperature = "";
    public String condition = "";

    /** One line to show, e.g. "北京 3° Sunny"; empty when there is no weather. */
    public String getText() {
        return cityName.length() == 0 ? "" : cityName + " " + temperature + "\u00b0 " + condition;
    }
}
