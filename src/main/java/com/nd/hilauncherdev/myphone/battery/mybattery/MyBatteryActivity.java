package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;

/**
 * The battery manager's main screen: the battery level, whether it charges and the time left
 * until full, and the way to the battery settings.
 */
public class MyBatteryActivity extends HiActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mybattery_detail);
        findViewById(R.id.mybattery_settings).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = BatteryHelper.getBatteryLevel(this, battery);
        boolean charging = battery != null && battery.getIntExtra("plugged", 0) != 0;
        ((TextView) findViewById(R.id.mybattery_level)).setText(getString(R.string.battery_level, level));
        String state;
        if (!charging) {
            state = getString(R.string.battery_state_discharging);
        } else if (level < 100) {
            state = getString(R.string.battery_state_charging);
        } else {
            int[] left = BatteryHelper.splitLeftTime(BatteryService.getLeftMillis(this));
            state = getString(R.string.battery_state_full_left, left[2] * 10 + left[3]);
        }
        ((TextView) findViewById(R.id.mybattery_state)).setText(state);
    }

    @Override
    public void onClick(View v) {
        // Named by class name, so this screen builds without the settings screens' plug-in parts.
        startActivity(new Intent().setClassName(this,
                "com.nd.hilauncherdev.myphone.battery.mybattery.BatterySettingActivity"));
    }
}
