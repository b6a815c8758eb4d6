package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleManager;
import com.nd.hilauncherdev.myphone.battery.model.AppType;
import com.nd.hilauncherdev.myphone.battery.model.PatternItem;
import com.nd.hilauncherdev.myphone.battery.util.BatteryHelper;
import com.nd.hilauncherdev.myphone.battery.util.BatteryLogDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The power modes. Three presets (1 power saving, 2 normal, 3 all on) that may only be looked at,
 * and the user's custom modes, kept in the preferences file "battery_patterns" as one JSON object
 * each under "pattern_<id>" (name, description, items as [type, value, repeat]), their ids under
 * "custom_ids". A mode's items set GPS (type 3), Wi-Fi (4), mobile data (5) and Bluetooth (8) on
 * (1) or off (0). The mode in use is kept in BatteryLogDatabase's current_pattern.
 */
public class PatternStore {

    /** Switch types a mode sets, in the order they are listed. */
    static final int[] TYPES = {3, 4, 5, 8};

    /** Each preset's states for TYPES. */
    private static final int[][] PRESET_VALUES = {{0, 0, 0, 0}, {0, 1, 1, 0}, {1, 1, 1, 1}};

    private static final int[] PRESET_NAMES = {R.string.mb_pattern_saving, R.string.mb_pattern_normal,
            R.string.mb_pattern_full};

    private static final int[] PRESET_DESCRIPTIONS = {R.string.mb_pattern_saving_desc,
            R.string.mb_pattern_normal_desc, R.string.mb_pattern_full_desc};

    /** Custom mode ids start here, after the presets. */
    private static final int FIRST_CUSTOM_ID = 100;

    private static PatternStore instance;

    private final Context context;

    private final SharedPreferences prefs;

    private PatternStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("battery_patterns", Context.MODE_PRIVATE);
    }

    /** The store of the context's application (a new one when the application is another). */
    public static synchronized PatternStore getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PatternStore(app);
        }
        return instance;
    }

    private static boolean isPreset(int id) {
        return id >= 1 && id <= PRESET_VALUES.length;
    }

    private List<Integer> customIds() {
        List<Integer> ids = new ArrayList<Integer>();
        for (String s : prefs.getString("custom_ids", "").split(",")) {
            if (s.length() > 0) {
                ids.add(Integer.valueOf(s));
            }
        }
        return ids;
    }

    private void putCustomIds(List<Integer> ids) {
        StringBuilder b = new StringBuilder();
        for (Integer id : ids) {
            b.append(b.length() > 0 ? "," : "").append(id);
        }
        prefs.edit().putString("custom_ids", b.toString()).commit();
    }

    /** The custom modes, then the presets; the mode in use is selected. Items are not loaded. */
    public List<AppType> getPatterns() {
        List<AppType> list = new ArrayList<AppType>();
        int current = getCurrentPatternId();
        for (Integer id : customIds()) {
            list.add(getPattern(id, current));
        }
        for (int id = 1; id <= PRESET_VALUES.length; id++) {
            list.add(getPattern(id, current));
        }
        return list;
    }

    /** The mode with this id, or null when there is none. */
    public AppType getPattern(int id) {
        return getPattern(id, getCurrentPatternId());
    }

    private AppType getPattern(int id, int current) {
        AppType pattern = new AppType();
        pattern.id = id;
        if (isPreset(id)) {
            pattern.key = "preset_" + id;
            pattern.name = context.getString(PRESET_NAMES[id - 1]);
            pattern.description = context.getString(PRESET_DESCRIPTIONS[id - 1]);
        } else {
            JSONObject o = read(id);
            if (o == null) {
                return null;
            }
            pattern.key = "custom_" + id;
            pattern.name = o.optString("name");
            pattern.description = o.optString("description");
            pattern.custom = true;
            pattern.editable = true;
        }
        pattern.selected = id == current;
        return pattern;
    }

    private JSONObject read(int id) {
        try {
            String s = prefs.getString("pattern_" + id, null);
            return s == null ? null : new JSONObject(s);
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores a custom mode under its id, with its items. */
    public void savePattern(AppType pattern) {
        try {
            JSONObject o = new JSONObject();
            o.put("name", pattern.name);
            o.put("description", pattern.description);
            JSONArray items = new JSONArray();
            for (PatternItem item : pattern.items) {
                items.put(new JSONArray().put(item.type).put(item.value).put(item.repeatMode));
            }
            o.put("items", items);
            prefs.edit().putString("pattern_" + pattern.id, o.toString()).commit();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        List<Integer> ids = customIds();
        if (!ids.contains(pattern.id)) {
            ids.add(pattern.id);
            putCustomIds(ids);
        }
    }

    /** Removes a custom mode; presets stay. */
    public void deletePattern(int id) {
        List<Integer> ids = customIds();
        ids.remove(Integer.valueOf(id));
        putCustomIds(ids);
        prefs.edit().remove("pattern_" + id).commit();
    }

    /** A free id for a new custom mode. */
    public int nextPatternId() {
        int id = prefs.getInt("next_id", FIRST_CUSTOM_ID);
        prefs.edit().putInt("next_id", id + 1).commit();
        return id;
    }

    /** The mode's items, empty for an unknown mode. */
    public ArrayList<PatternItem> getItems(int id) {
        ArrayList<PatternItem> items = new ArrayList<PatternItem>();
        if (isPreset(id)) {
            for (int i = 0; i < TYPES.length; i++) {
                items.add(new PatternItem(TYPES[i], PRESET_VALUES[id - 1][i], 0));
            }
            return items;
        }
        JSONObject o = read(id);
        JSONArray a = o == null ? null : o.optJSONArray("items");
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONArray item = a.optJSONArray(i);
            items.add(new PatternItem(item.optInt(0), item.optInt(1), item.optInt(2)));
        }
        return items;
    }

    /** The items of a new mode: every switch off. */
    public ArrayList<PatternItem> getDefaultItems() {
        return getItems(1);
    }

    /** The items as the switches stand now. */
    public ArrayList<PatternItem> getCurrentItems() {
        ArrayList<PatternItem> items = new ArrayList<PatternItem>();
        for (int type : TYPES) {
            items.add(new PatternItem(type, isOn(type) ? 1 : 0, 0));
        }
        return items;
    }

    private boolean isOn(int type) {
        switch (type) {
            case 3:
                return BatteryHelper.isGpsEnabled(context);
            case 4:
                return SystemToggleManager.isWifiEnabled(context);
            case 5:
                return SystemToggleManager.isMobileDataEnabled(context);
            case 8:
                return SystemToggleManager.isBluetoothEnabled(context);
            default:
                return false;
        }
    }

    /** The id of the mode in use, -1 when none was chosen. */
    public int getCurrentPatternId() {
        BatteryLogDatabase db = new BatteryLogDatabase(context);
        Cursor c = null;
        try {
            c = db.queryCurrentPattern();
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            if (c != null) {
                c.close();
            }
            db.close();
        }
    }

    public void applyPattern(int patternId) {
        switchTo(patternId);
    }

    /**
     * Makes the mode the current one and sets the switches it holds.
     */
    public void switchTo(int patternId) {
        for (PatternItem item : getItems(patternId)) {
            try {
                applyItem(item.type, item.value == 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BatteryLogDatabase db = new BatteryLogDatabase(context);
        try {
            db.setCurrentPattern(patternId);
        } finally {
            db.close();
        }
    }

    private void applyItem(int type, boolean on) {
        switch (type) {
            case 3:
                BatteryHelper.setGpsEnabled(context, on);
                break;
            case 4:
                BatteryHelper.setWifiEnabled(context, on);
                break;
            case 5:
                BatteryHelper.setMobileDataEnabled(context, on);
                break;
            case 8:
                if (SystemToggleManager.isBluetoothEnabled(context) != on) {
                    SystemToggleManager.toggleBluetooth(context);
                }
                break;
        }
    }
}
