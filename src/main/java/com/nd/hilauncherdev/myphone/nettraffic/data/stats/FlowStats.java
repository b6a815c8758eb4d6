package com.nd.hilauncherdev.myphone.nettraffic.data.stats;

/** The mobile data used in the current plan month, in bytes. */
public class FlowStats {
    public static long usedFlow;
}
