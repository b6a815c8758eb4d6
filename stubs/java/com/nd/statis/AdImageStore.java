package com.nd.statis;

import java.util.HashMap;

/**
 * Stand-in for the statistics SDK's image catalog: the images that the ad service sent, by id;
 * the stand-in service sends none.
 */
final class AdImageStore {

    private final HashMap<Integer, AdImage> images = new HashMap<Integer, AdImage>();

    AdImage getImage(int id) {
        return images.get(id);
    }
}
