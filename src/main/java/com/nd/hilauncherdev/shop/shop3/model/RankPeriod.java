/*
 * Converts ranking periods to int codes equal to their declaration position and back, and any
 * unmatched int, such as 7, yields DEFAULT; ThemeListQueries pairs these values with a PriceType.
 */
package com.nd.hilauncherdev.shop.shop3.model;

public enum  RankPeriod {
    WEEKLY, MONTHLY, TOTAL, DEFAULT;

    public int getValue() {
        return this.ordinal();
    }

    public static RankPeriod fromValue(int value) {
        if (value == WEEKLY.ordinal()) {
            return WEEKLY;
        } else if (value == MONTHLY.ordinal()) {
            return MONTHLY;
        } else if (value == TOTAL.ordinal()) {
            return TOTAL;
        } else {
            return DEFAULT;
        }
    }
}
