/*
 * Builds the battery screen once in onCreate and refreshes it on every onResume. The sticky
 * battery broadcast gives the level and charge state, and PatternStore's current switches feed
 * UsageCalculator for the time left. The pattern list is then reloaded, CacheScanner rescans and
 * the suggestion rows are rebuilt. Suggestion rows call back into showSuggestions after a tap, so
 * that method must clear and rebuild its rows each time. The settings and add-mode buttons share
 * onClick, which starts the matching screen.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.myphone.battery.estimate.UsageCalculator;
import com.nd.hilauncherdev.myphone.battery.estimate.UsageSource;
import com.nd.hilauncherdev.myphone.battery.model.AppType;
import com.nd.hilauncherdev.myphone.battery.mybattery.core.CacheScanner;
import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;
import com.nd.hilauncherdev.myphone.battery.mybattery.suggestion.BluetoothItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.suggestion.BrightnessItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.suggestion.CleanerItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.suggestion.GpsItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.suggestion.MobileDataItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.suggestion.PowerAppItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.suggestion.PowerSaveItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.suggestion.SuggestionItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.suggestion.WifiItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternStore;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;

/**
 * The battery manager's main screen: the battery level, whether it charges and the time left,
 * the power-saving suggestions (ticked when already done; a tap acts), the power modes (custom
 * ones, then presets) and the ways to the battery settings and to a new mode.
 */
public class MyBatteryActivity extends HiActivity implements View.OnClickListener {

    /**
     * Created once and refilled in onResume, so modes added or deleted on other screens show up on
     * return.
     */
    private PatternListAdapter patternAdapter;

    private SuggestionItem[] suggestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mybattery_detail);
        findViewById(R.id.mybattery_settings).setOnClickListener(this);
        findViewById(R.id.mybattery_add_mode).setOnClickListener(this);
        patternAdapter = new PatternListAdapter(this);
        ((ListView) findViewById(R.id.mybattery_patterns)).setAdapter(patternAdapter);
        // Built once and reused by every showSuggestions call, so the array order is the row
        // order, and any state an item keeps, such as saved bytes, lasts across resumes.
        suggestions = new SuggestionItem[]{new WifiItem(this), new MobileDataItem(this), new GpsItem(this),
                new BluetoothItem(this), new BrightnessItem(this), new PowerSaveItem(this),
                new CleanerItem(this), new PowerAppItem(this)};
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A null receiver only reads the sticky battery broadcast; battery may be null, and the
        // charging test below allows for that.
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
            // Only a full, plugged-in battery shows a time; digits 2 and 3 of the split are
            // joined, so {0,1,4,5} gives 45.
            int[] left = BatteryHelper.splitLeftTime(BatteryService.getLeftMillis(this));
            state = getString(R.string.battery_state_full_left, left[2] * 10 + left[3]);
        }
        ((TextView) findViewById(R.id.mybattery_state)).setText(state);

        // time left on battery with the switches as they stand now
        AppType now = new AppType();
        now.items = PatternStore.getInstance(this).getCurrentItems();
        // The four digits pair up, so {0,3,2,5} passes 3 and 25 to mb_time_left.
        int[] hm = BatteryHelper.splitDigits(new UsageCalculator(new UsageSource(this)).estimate(now));
        ((TextView) findViewById(R.id.mybattery_time_left)).setText(
                getString(R.string.mb_time_left, hm[0] * 10 + hm[1], hm[2] * 10 + hm[3]));

        patternAdapter.setPatterns(PatternStore.getInstance(this).getPatterns());
        // setPatterns does not refresh the list by itself.
        patternAdapter.notifyDataSetChanged();
        // CacheScanner is a shared singleton, so this scan also refreshes the list that the
        // power-apps screen reuses when it is not empty.
        CacheScanner.getInstance().scan(this);
        showSuggestions();
    }

    /** One row per suggestion: its title, ticked when it is done. */
    void showSuggestions() {
        ViewGroup box = (ViewGroup) findViewById(R.id.mybattery_suggestions);
        // Cleared first because this runs on each resume and after each suggestion tap; without it
        // rows would pile up.
        box.removeAllViews();
        for (SuggestionItem item : suggestions) {
            // With attachToRoot false the inflated row itself is returned, and it is then added by
            // hand.
            CheckedTextView row = (CheckedTextView) LayoutInflater.from(this)
                    .inflate(android.R.layout.simple_list_item_multiple_choice, box, false);
            row.setText(item.getTitle());
            row.setChecked(item.isVisible());
            row.setOnClickListener(new SuggestionClickListener(this, item));
            box.addView(row);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add-mode and settings buttons use this listener, so any other id means
        // settings.
        if (v.getId() == R.id.mybattery_add_mode) {
            startActivity(new Intent(this, BatteryPatternActivity.class).putExtra("status", "add"));
            return;
        }
        // Named by class name, so this screen builds without the settings screens' plug-in parts.
        startActivity(new Intent().setClassName(this,
                "com.nd.hilauncherdev.myphone.battery.mybattery.BatterySettingActivity"));
    }
}
