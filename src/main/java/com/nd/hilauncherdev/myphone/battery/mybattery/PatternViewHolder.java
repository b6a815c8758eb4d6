package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * The views of one row of the power mode list (layout mb_pattern_list_item2).
 */
class PatternViewHolder {

    final PatternListAdapter adapter;

    TextView header;
    RadioButton radio;
    TextView title;
    TextView description;
    ImageView dragView;
    ImageView arrow;
    View infoWrapper;
    View deleteView;

    PatternViewHolder(PatternListAdapter adapter) {
        this.adapter = adapter;
    }
}
