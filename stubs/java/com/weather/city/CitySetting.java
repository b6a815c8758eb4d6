package com.weather.city;

/**
 * Stand-in for the weather SDK's saved city: id (from 1), name, weather code and type (1 = the
 * city found from the location).
 */
public class CitySetting {

    private int id;
    private String name;
    private String code;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
