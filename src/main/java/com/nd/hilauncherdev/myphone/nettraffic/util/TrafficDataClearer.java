package com.nd.hilauncherdev.myphone.nettraffic.util;

/** Runs the clearing of the traffic statistics off the UI thread. */
public class TrafficDataClearer {

    public static void clearAll(Runnable task) {
        new Thread(task, "traffic-clear").start();
    }
}
