package com.nd.hilauncherdev.settings;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * The home settings: a list of the settings screens (screen, backup and reset, advanced, about,
 * calls and messages) and setting this app as the default home.
 */
public class HomeSettingsActivity extends HiActivity implements AdapterView.OnItemClickListener {

    /** The screens the rows open, in the order of R.array.home_settings_entries. */
    static final String[] SCREENS = {
            "com.nd.hilauncherdev.settings.ScreenSettingsActivity",
            "com.nd.hilauncherdev.settings.BackupResetSettingsActivity",
            "com.nd.hilauncherdev.settings.AdvancedSettingsActivity",
            "com.nd.hilauncherdev.settings.AboutSettingsActivity",
            null,
            "com.nd.hilauncherdev.settings.CommunicatePreferenceActivity"
    };

    private static final int REQUEST_DEFAULT_GUIDE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        MyphoneContainer container = new MyphoneContainer(this);
        setContentView(container);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(getEntriesId())));
        list.setOnItemClickListener(this);
        container.initView(getString(R.string.home_settings_title), list, 0);
        container.setGoBackListener(new HomeSettingsBackListener(this));
    }

    /**
     * The rows shown; the scene mode settings show fewer.
     */
    protected int getEntriesId() {
        return R.array.home_settings_entries;
    }

    /**
     * Index in SCREENS of the first row shown.
     */
    protected int getFirstEntry() {
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String screen = SCREENS[position + getFirstEntry()];
        if (screen == null) {
            startActivityForResult(new Intent(this, SetDefaultLauncherGuideActivity.class), REQUEST_DEFAULT_GUIDE);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, screen);
        IntentUtils.startActivitySafely(this, intent);
    }

    /**
     * The guide was read: open the system's choice of home app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_DEFAULT_GUIDE && resultCode == RESULT_OK) {
            if (!IntentUtils.startActivitySafely(this, new Intent(Settings.ACTION_HOME_SETTINGS))) {
                IntentUtils.startActivitySafely(this, new Intent(Settings.ACTION_SETTINGS));
            }
        }
    }
}
