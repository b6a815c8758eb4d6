/*
 * One row of the private logs table; a type of 10 or more marks a message. toString gives the
 * name, or else the address, then the date to the minute, then the body for a message or the
 * duration in seconds for a call.
 */
package com.nd.hilauncherdev.privatezone.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A private call (type 1 in, 2 out, 3 missed) or message (10 received, 11 sent). */
public class CallLogEntry {
    public long id;
    public String address;
    public String name;
    public long date;
    public long duration;
    public int type;
    public String body;

    public boolean isMessage() {
        return type >= 10;
    }

    @Override
    public String toString() {
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(date));
        return (name != null ? name : address) + "  " + when + (isMessage() ? "  " + body : "  " + duration + "s");
    }
}
