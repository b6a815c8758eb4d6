package com.nd.statis;

/**
 * Stand-in for the statistics SDK's ad block: a place for one ad and the ad it holds.
 */
final class AdBlock extends AdRecord {
    AdEntry entry;
}
