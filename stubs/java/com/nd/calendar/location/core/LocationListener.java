package com.nd.calendar.location.core;

/**
 * Stand-in for the calendar SDK's location callback.
 */
public abstract class LocationListener {

    /** The location found, or null when none could be found. */
    public abstract void onLocationReceived(LocationInfo location);
}
