package com.weather.city;

/**
 * Stand-in for the weather SDK's city: its name and weather code.
 */
public class CityInfo {

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
