package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Bundle;
import android.view.View;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;

/**
 * The tip shown once after the first full charge: says the battery is full and that keeping
 * the charger in tops it up; OK closes it.
 */
public class MyBatteryFullTipActivity extends HiActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mybattery_full_tip);
        findViewById(R.id.mybattery_full_tip_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
