/*
 * Lists the installed activities that answer ACTION_CREATE_SHORTCUT, sorted by
 * ResolveInfoComparator, and hands the tapped one back to the caller as the activity's result.
 * onCreate fills the shortcuts field, and onItemClick later reads it by list position.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.android.pandahome2.R;

import java.util.Collections;
import java.util.List;

/**
 * The system shortcut picker of the add page: the activities that create shortcuts, by label.
 * The picked one comes back as a CREATE_SHORTCUT intent for it; the launcher then starts it.
 */
public class PickShortcutActivity extends Activity implements AdapterView.OnItemClickListener {

    private List shortcuts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_edit_system_shortcut_choose_activity);
        PackageManager pm = getPackageManager();
        shortcuts = pm.queryIntentActivities(new Intent(Intent.ACTION_CREATE_SHORTCUT), 0);
        // The sort is done in place before the adapter gets the list, so a list position in
        // onItemClick points at the same ResolveInfo the row shows.
        Collections.sort(shortcuts, new ResolveInfoComparator(this, pm));
        ListView list = (ListView) findViewById(R.id.launcher_edit_shortcut_list);
        list.setAdapter(new ShortcutListAdapter(this, this, shortcuts));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        ResolveInfo info = (ResolveInfo) shortcuts.get(position);
        // The result names the chosen activity explicitly and carries its label as the shortcut
        // name. The caller receives it in onActivityResult with RESULT_OK.
        Intent intent = new Intent(Intent.ACTION_CREATE_SHORTCUT);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, info.activityInfo.loadLabel(getPackageManager()).toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
