package com.nd.statis;

/**
 * Stand-in for the statistics SDK's base of its ad records (not rebuilt).
 */
class AdRecord {
}
