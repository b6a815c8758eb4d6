/*
 * Fills the page with one row per day from the traffic recorder for the network type passed in
 * params, each showing that day's bytes in megabytes.
 */
package com.nd.hilauncherdev.myphone.nettraffic.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficRecorder;
import com.nd.hilauncherdev.myphone.nettraffic.view.base.NetTrafficTabBaseView;

import java.util.Map;

/** Day by day: each day's data on one network (netType), newest first. */
public class NetTrafficEveryDayView extends NetTrafficTabBaseView {

    public NetTrafficEveryDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadData(Map<String, Integer> params) {
        dataLoaded = true;
        // The "netType" value is unboxed, so a map without that key throws NullPointerException.
        for (TrafficRecorder.Record r : TrafficRecorder.getInstance(getContext()).getDays(params.get("netType"), null)) {
            addRow(r.day, mb(r.bytes), null);
        }
    }
}
