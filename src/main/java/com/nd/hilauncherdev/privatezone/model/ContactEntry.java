/*
 * One row of the private contacts table; toString shows the name, two spaces, then the number.
 */
package com.nd.hilauncherdev.privatezone.model;

/** A private contact. */
public class ContactEntry {
    public long id;
    public String name;
    public String number;

    @Override
    public String toString() {
        return name + "  " + number;
    }
}
