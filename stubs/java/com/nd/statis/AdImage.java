package com.nd.statis;

/**
 * Stand-in for the statistics SDK's ad image: its encoded bytes.
 */
final class AdImage extends AdRecord {
    int id;
    byte[] data;
}
