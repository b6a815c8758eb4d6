package com.nd.hilauncherdev.myphone.battery.estimate;

import com.nd.hilauncherdev.myphone.battery.model.AppType;
import com.nd.hilauncherdev.myphone.battery.model.PatternItem;

import java.util.List;

/**
 * Estimates how long the battery lasts under a power mode: the level now divided by the drain
 * per hour, which is a base drain plus the drain of each switch that the mode leaves on.
 */
public class UsageCalculator {

    /** Percent per hour with every switch off. */
    static final double BASE_DRAIN = 2.0;

    private final UsageSource source;

    public UsageCalculator(UsageSource source) {
        this.source = source;
    }

    /** Percent per hour that a switch costs while on. */
    static double drainOf(int type) {
        switch (type) {
            case 3:
                return 1.2; // GPS
            case 4:
                return 0.6; // Wi-Fi
            case 5:
                return 0.8; // mobile data
            case 8:
                return 0.4; // Bluetooth
            default:
                return 0;
        }
    }

    /** Hours left under the mode at the level now. */
    public double estimate(AppType pattern) {
        List<PatternItem> items = pattern.items != null ? pattern.items : source.getItems(pattern.id);
        double drain = BASE_DRAIN;
        for (PatternItem item : items) {
            if (item.value == 1) {
                drain += drainOf(item.type);
            }
        }
        return source.getLevel() / drain;
    }
}
