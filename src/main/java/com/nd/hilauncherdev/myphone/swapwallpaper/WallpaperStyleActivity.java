/*
 * Lets the user check wallpaper types in a multiple-choice list, restored from and saved to the
 * "wallpaper_type_id" preference, then asks WallpaperCacheManager for the next wallpaper. The
 * result comes back through a main-looper handler, which sets the downloaded picture as the system
 * wallpaper, or shows a toast when no wallpaper arrives or setting it fails.
 */
package com.nd.hilauncherdev.myphone.swapwallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.myphone.swapwallpaper.cache.WallpaperCacheManager;
import com.nd.hilauncherdev.myphone.swapwallpaper.model.WallpaperInfo;

/**
 * The wallpaper widget's style (item action bar, widget 2025): the wallpaper types the swap takes
 * from (preference "wallpaper_type_id" of "swap_wallpaper": the checked type ids joined by
 * commas, "0" for all), and a swap to the next wallpaper of those types.
 */
public class WallpaperStyleActivity extends Activity implements View.OnClickListener {

    private ListView typeList;

    /**
     * Parallel to the type names array: id i belongs to list row i, so the two arrays must be the
     * same length.
     */
    private String[] typeIds;

    private SharedPreferences preferences;

    /**
     * Bound to the main looper, so the manager's message is handled on the UI thread, where the
     * toast can be shown.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WallpaperCacheManager.MSG_WALLPAPER) {
                try {
                    WallpaperManager.getInstance(WallpaperStyleActivity.this)
                            .setBitmap(BitmapFactory.decodeFile(((WallpaperInfo) msg.obj).path));
                    // Returning here skips the toast; MSG_NO_WALLPAPER and any exception while
                    // decoding or setting fall through to it.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(WallpaperStyleActivity.this, R.string.wallpaper_style_none, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_style);
        preferences = getSharedPreferences("swap_wallpaper", MODE_PRIVATE);
        typeIds = getResources().getStringArray(R.array.wallpaper_style_type_ids);
        typeList = (ListView) findViewById(R.id.wallpaper_style_types);
        typeList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        typeList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice,
                getResources().getStringArray(R.array.wallpaper_style_type_names)));
        // Commas around both sides make the test match whole ids: for a saved "1,12", ",1,12,"
        // contains ",1," and ",12," but not ",2,". The default "0" checks only a row whose id is
        // "0".
        String saved = "," + preferences.getString("wallpaper_type_id", "0") + ",";
        for (int i = 0; i < typeIds.length; i++) {
            typeList.setItemChecked(i, saved.contains("," + typeIds[i] + ","));
        }
        findViewById(R.id.wallpaper_style_swap).setOnClickListener(this);
    }

    /** Saves the checked types, then sets the next wallpaper of them. */
    @Override
    public void onClick(View v) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < typeIds.length; i++) {
            if (typeList.isItemChecked(i)) {
                // The separator goes only before later ids, so checking ids "1" and "3" builds
                // "1,3".
                ids.append(ids.length() == 0 ? "" : ",").append(typeIds[i]);
            }
        }
        // An empty choice is stored as "0", the all-types value; commit writes before loadNext
        // starts, and the manager reads the same "swap_wallpaper" preferences.
        preferences.edit().putString("wallpaper_type_id", ids.length() == 0 ? "0" : ids.toString()).commit();
        // Flags 0 come back in the message's arg1, which the handler does not read.
        new WallpaperCacheManager(this).loadNext(handler, 0);
    }
}
