package com.nd.statis;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the statistics SDK's ad service (not rebuilt): it initialises and loads, and
 * serves no ad, so the ad blocks stay empty and a banner takes its no-ad path.
 */
final class AdManager {

    boolean initialized;

    /** The ad blocks that the last load gave: none. */
    final List<AdBlock> blocks = new ArrayList<AdBlock>();

    /** Images of the ads: none. */
    final AdImageStore images = new AdImageStore();

    static void initialize(AdManager manager, Context context) {
        manager.initialized = true;
    }

    static void load(AdManager manager, Context context, boolean force) {
        manager.blocks.clear();
    }
}
