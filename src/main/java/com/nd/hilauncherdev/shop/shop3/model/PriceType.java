/*
 * Converts price kinds to int codes equal to their declaration position and back, and any
 * unmatched int, such as 5, yields DEFAULT; ThemeListQueries passes these values to ranked list
 * requests.
 */
package com.nd.hilauncherdev.shop.shop3.model;

public enum PriceType {
    CHARGE, FREE, DOWNLOAD, DEFAULT;

    public int getValue() {
        return this.ordinal();
    }

    public static PriceType fromValue(int value) {
        if (value == CHARGE.ordinal()) {
            return CHARGE;
        } else if (value == FREE.ordinal()) {
            return FREE;
        } else if (value == DOWNLOAD.ordinal()) {
            return DOWNLOAD;
        } else {
            return DEFAULT;
        }
    }
}
