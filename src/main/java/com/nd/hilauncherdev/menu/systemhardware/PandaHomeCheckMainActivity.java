/*
 * Reads available memory, free space on the data partition and the battery percentage once, when
 * the page is created, and shows them as three lines in a single TextView. Nothing refreshes the
 * figures later.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.widget.TextView;

import com.nd.android.pandahome2.R;

/**
 * The phone check page that a long press in the system settings screen opens: free memory, free
 * storage and the battery level, read when the page opens.
 */
public class PandaHomeCheckMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.phone_check_title);
        TextView report = new TextView(this);
        report.setId(R.id.phone_check_report);
        report.setPadding(24, 24, 24, 24);
        report.setText(buildReport());
        setContentView(report);
    }

    String buildReport() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        // Measures the partition holding the data directory.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Registering a null receiver for the sticky battery broadcast returns its last intent
        // without subscribing; it is null if none was sent yet.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? 100 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Battery percent is level*100/scale in integer math. For example, level 45 with scale 50
        // gives 90, and level 1 with scale 3 gives 33. A missing level shows 0, and Math.max keeps
        // a zero scale from dividing by zero.
        return getString(R.string.phone_check_memory, Formatter.formatFileSize(this, memory.availMem)) + "\n"
                + getString(R.string.phone_check_storage, Formatter.formatFileSize(this, stat.getAvailableBytes())) + "\n"
                + getString(R.string.phone_check_battery, level < 0 ? 0 : level * 100 / Math.max(1, scale));
    }
}
