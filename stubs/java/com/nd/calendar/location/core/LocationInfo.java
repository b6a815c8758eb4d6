package com.nd.calendar.location.core;

/**
 * Stand-in for the calendar SDK's location: where the phone is.
 */
public class LocationInfo {

    public double latitude;
    public double longitude;

    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
