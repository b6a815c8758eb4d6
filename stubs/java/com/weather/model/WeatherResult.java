package com.weather.model;

/**
 * Stand-in for the weather SDK's load result: the weather of the city on a page of the widget.
 */
public class WeatherResult {

    private int page;
    private WeatherInfo info = new WeatherInfo();
    private boolean failure;

    public WeatherResult(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public WeatherInfo getInfo() {
        return info;
    }

    public void setInfo(WeatherInfo info) {
        this.info = info;
    }

    /** True when the last load found no weather. */
    public boolean isFailure() {
        return failure;
    }

    public void setFailure(boolean failure) {
        this.failure = failure;
    }
}
