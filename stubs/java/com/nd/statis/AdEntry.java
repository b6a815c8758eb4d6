package com.nd.statis;

/**
 * Stand-in for the statistics SDK's ad: name, description and icon (null when it has none).
 */
final class AdEntry extends AdRecord {
    String name;
    String description;
    AdImage image;
}
