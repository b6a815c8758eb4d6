package com.nd.hilauncherdev.myphone.nettraffic.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.hilauncherdev.myphone.nettraffic.data.TrafficRecorder;
import com.nd.hilauncherdev.myphone.nettraffic.view.base.NetTrafficTabBaseView;

import java.util.Map;

/** One app's data day by day on one network: the app's name, then a row a day, newest first. */
public class NetTrafficRankingTabContralDetailView extends NetTrafficTabBaseView {

    public NetTrafficRankingTabContralDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadData(Map<String, Object> params) {
        dataLoaded = true;
        addRow((String) params.get("appName"), null, null);
        for (TrafficRecorder.Record r : TrafficRecorder.getInstance(getContext())
                .getDays((Integer) params.get("netType"), (String) params.get("uid"))) {
            addRow(r.day, mb(r.bytes), null);
        }
    }
}
