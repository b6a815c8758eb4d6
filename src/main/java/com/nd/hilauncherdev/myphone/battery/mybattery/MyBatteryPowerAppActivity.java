/*
 * Shows the power-hungry apps from the shared CacheScanner in a MyphoneContainer list. onCreate
 * scans only when no earlier scan left apps, has calculate set each drain and sort, then binds the
 * resulting list. Row taps open the app's system details page by package name. A footer button for
 * the system battery usage screen is added only when calculate was told that screen exists.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.myphone.battery.mybattery.core.CacheScanner;
import com.nd.hilauncherdev.myphone.battery.mybattery.model.ProcessItem;

import java.util.List;

/**
 * The power-hungry apps (CacheScanner), highest drain first; a tap opens the app's system page,
 * where it can be stopped. When the system has a battery usage screen, the footer opens it.
 */
public class MyBatteryPowerAppActivity extends HiActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener {

    /**
     * The same list object as scanner.appList at creation; a later scan replaces appList with a
     * new list, so this one keeps the earlier apps.
     */
    List apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CacheScanner scanner = CacheScanner.getInstance();
        // Reuses the main screen's scan when it left apps; an empty result means scanning again
        // here.
        if (scanner.appList.isEmpty()) {
            scanner.scan(this);
        }
        // No handler is passed, so no message is sent; the availability flag is stored in
        // usageScreenAvailable for the footer test below.
        scanner.calculate(this, scanner.appList, null, IntentUtils.isAvailable(this));
        apps = scanner.appList;
        MyphoneContainer container = new MyphoneContainer(this);
        ListView list = new ListView(this);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public Object getItem(int position) {
                return apps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(MyBatteryPowerAppActivity.this)
                            .inflate(android.R.layout.simple_list_item_2, parent, false);
                }
                // The second line shows the drain calculate set, for example 1.5 for a service
                // process, through mb_power_per_hour.
                ProcessItem item = (ProcessItem) apps.get(position);
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
                ((TextView) convertView.findViewById(android.R.id.text2))
                        .setText(getString(R.string.mb_power_per_hour, item.getPower()));
                return convertView;
            }
        });
        list.setOnItemClickListener(this);
        container.initView(getString(R.string.mb_suggt_power_apps), list, 0);
        container.setGoBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without the footer, this activity's onClick is never reached.
        if (scanner.usageScreenAvailable) {
            container.setFooterItems(new String[]{getString(R.string.mb_system_usage)}, null,
                    new View.OnClickListener[]{this});
        }
        setContentView(container);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getDescription holds the package name that scan stored, so the Uri becomes package:
        // followed by that name.
        ProcessItem item = (ProcessItem) apps.get(position);
        IntentUtils.startActivitySafely(this, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", item.getDescription(), null)));
    }

    /** The footer's button: the system's battery usage screen. */
    @Override
    public void onClick(View v) {
        IntentUtils.startActivitySafely(this, new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
    }
}
