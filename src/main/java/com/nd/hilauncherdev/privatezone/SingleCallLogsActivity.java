/*
 * Shows one number's private history in a single list. It loads that zone's calls for the address
 * and then appends its messages, each part newest first, so every call comes before every message
 * instead of both being merged by date.
 */
package com.nd.hilauncherdev.privatezone;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.privatezone.model.CallLogEntry;
import com.nd.hilauncherdev.privatezone.model.CallLogManager;

import java.util.ArrayList;
import java.util.List;

/** One private number's calls, then its messages (extras address and name). */
public class SingleCallLogsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String address = getIntent().getStringExtra("address");
        // With no mode extra the zone is 0.
        int mode = getIntent().getIntExtra("mode", 0);
        CallLogManager manager = new CallLogManager(this);
        List<CallLogEntry> entries = new ArrayList<CallLogEntry>(manager.load(mode, false, address));
        entries.addAll(manager.load(mode, true, address));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<CallLogEntry>(this, android.R.layout.simple_list_item_1, entries));
        // column already sets the content view, so the setTitle after it only changes the window
        // title.
        PrivateZone.column(this, R.string.privatezone_calllogs, list);
        setTitle(getIntent().getStringExtra("name"));
    }
}
