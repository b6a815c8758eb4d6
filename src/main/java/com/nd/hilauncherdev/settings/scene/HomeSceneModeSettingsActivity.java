package com.nd.hilauncherdev.settings.scene;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.settings.HomeSettingsActivity;

/**
 * The home settings while a scene is in use: the scene lays out the screens itself, so the
 * screen settings row is left out.
 */
public class HomeSceneModeSettingsActivity extends HomeSettingsActivity {

    @Override
    protected int getEntriesId() {
        return R.array.home_scene_settings_entries;
    }

    @Override
    protected int getFirstEntry() {
        return 1;
    }
}
