/*
 * Holds the static catalogue of toggle items and a per-instance lookup of their defaults. The
 * static initializer builds itemDefinitions once, at class load, and resolves each title string
 * through the context from DataModelUtils. itemDefaults lists every known id with its title
 * resource and a flag, and the constructor copies that table into two id-keyed maps on each new
 * instance. Ids 1 to 17 appear in both tables, while ids 991 to 999 appear only in itemDefaults.
 */
package com.nd.hilauncherdev.widget.systemtoggler.core;

import com.nd.android.pandahome2.R;
import com.nd.hilauncherdev.datamodel.DataModelUtils;

import java.util.HashMap;

public class SwitchConfig {

    /**
     * Each row has seven entries in a fixed order: numeric id, title string resource id, the title
     * text already resolved from that resource, an int of 0 or 1, an empty string, an action
     * string, and a trailing int. The array is Object[][], so readers must cast each entry by
     * position. The field is final but the rows themselves can still be changed by any caller.
     */
    public static final Object[][] itemDefinitions;

    static {
        // Runs when the class is first loaded, so DataModelUtils.getContext() must already give a
        // usable context at that point. Any exception thrown here surfaces as an
        // ExceptionInInitializerError and leaves the class unusable. The titles are stored as
        // plain Strings resolved at that moment.
        Object[][] objects = {
                {1, R.string.switchitem_flight_mode,
                        DataModelUtils.getContext().getString(R.string.switchitem_flight_mode),
                        0, "", "com.nd.android.pandahome2.SETTING_FLY_MODE",
                        3},// 飞行模式
                {2, R.string.switchitem_wifi,
                        DataModelUtils.getContext().getString(R.string.switchitem_wifi),
                        0, "", "com.nd.android.pandahome2.SETTING_WIFI",
                        0}, // wifi开关
                {3, R.string.switchitem_autorotate,
                        DataModelUtils.getContext().getString(R.string.switchitem_autorotate),
                        1, "", "com.nd.android.pandahome2.SETTING_AUTOROTATE",
                        0}, // 自动旋转
                {4, R.string.switchitem_ring,
                        DataModelUtils.getContext().getString(R.string.switchitem_ring),
                        0, "", "com.nd.android.pandahome2.SETTING_RING",
                        4}, // 铃声模式
                {5, R.string.switchitem_bluetooth,
                        DataModelUtils.getContext().getString(R.string.switchitem_bluetooth),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_BLUETOOTH",
                        1}, // 蓝牙
                {6, R.string.switchitem_gps,
                        DataModelUtils.getContext().getString(R.string.switchitem_gps),
                        1, "", "com.nd.android.pandahome2.SETTING_GPS",
                        2}, // 定位
                {7, R.string.switchitem_brightness,
                        DataModelUtils.getContext().getString(R.string.switchitem_brightness),
                        0, "",
                        "com.nd.android.pandahome2.SETTING_BRIGHTNESS",
                        2}, // 亮度
                {8, R.string.switchitem_data_netwok,
                        DataModelUtils.getContext().getString(R.string.switchitem_data_netwok),
                        0, "",
                        "com.nd.android.pandahome2.SETTING_CONN_DATA",
                        1}, // 连通数据连接
                {9, R.string.switchitem_autolockscreen,
                        DataModelUtils.getContext().getString(R.string.switchitem_autolockscreen),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_AUTOLOCKSCREEN",
                        3}, // 锁屏管理
                {10, R.string.switchitem_auto_sync,
                        DataModelUtils.getContext().getString(R.string.switchitem_auto_sync),
                        1, "", "com.nd.android.pandahome2.SETTING_AUTO_SYNC",
                        4}, // 自动同步
                {11, R.string.switchitem_largecapacity,
                        DataModelUtils.getContext().getString(R.string.switchitem_largecapacity),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_LARGE_CAPACITY",
                        5}, // 大容量
                {12, R.string.switchitem_tactility_reaction,
                        DataModelUtils.getContext().getString(R.string.switchitem_tactility_reaction),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_TACTILITY_REACTION",
                        6}, // 触感反馈
                {13, R.string.switchitem_screen_overtime,
                        DataModelUtils.getContext().getString(R.string.switchitem_screen_overtime),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_SCREEN_OVERTIME",
                        8}, // 屏幕超时
                {14, R.string.switchitem_offscreen,
                        DataModelUtils.getContext().getString(R.string.switchitem_offscreen),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_WIDGET_OFFSCREEN",
                        9}, // 息屏
                {15, R.string.switchitem_flashlight,
                        DataModelUtils.getContext().getString(R.string.switchitem_flashlight),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_WIDGET_FLASHLIGHT",
                        10}, // 手电筒
                {16, R.string.switchitem_only_virbation,
                        DataModelUtils.getContext().getString(R.string.switchitem_only_virbation),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_ONLY_VIRBATION",
                        11}, // 只震动
                {17, R.string.switchitem_2Dcodescan,
                        DataModelUtils.getContext().getString(R.string.switchitem_2Dcodescan),
                        1, "",
                        "com.nd.android.pandahome2.TWO_DIMENSION_CODE_SCAN_SWITCH",
                        12}, //二维码扫描开关
        };
        itemDefinitions = objects;
    }

    /**
     * Six ids, 998 down to 993, all taken from the -1 entries of itemDefaults; 999, 992 and 991
     * are not in this list. It is a public, non-final static array, so callers can replace it or
     * change its entries.
     */
    public static int[] reservedIds = {998, 997, 996, 995, 994, 993};


    /**
     * Both maps are raw HashMaps keyed by the autoboxed Integer id. flagsById maps each id to its
     * flag column and titleResIds maps it to its title resource id. Lookups must therefore pass an
     * Integer; for example, flagsById.get(5) yields 1.
     */
    public HashMap flagsById = new HashMap();
    public HashMap titleResIds = new HashMap();

    /**
     * Rows are {id, titleResId, flag}. The 17 toggles carry flag 1, and the nine ids from 999 down
     * to 991 carry flag -1. Ids must stay unique, because the constructor puts them into maps and
     * a repeated id would silently overwrite the earlier row.
     */
    private static int[][] itemDefaults = {
            // id, titleResId, flag
            {1, R.string.switchitem_flight_mode, 1},
            {2, R.string.switchitem_wifi, 1},
            {3, R.string.switchitem_autorotate, 1},
            {4, R.string.switchitem_ring, 1},
            {5, R.string.switchitem_bluetooth, 1},
            {6, R.string.switchitem_gps, 1},
            {7, R.string.switchitem_brightness, 1},
            {8, R.string.switchitem_data_netwok, 1},
            {9, R.string.switchitem_autolockscreen, 1},
            {10, R.string.switchitem_auto_sync, 1},
            {11, R.string.switchitem_largecapacity, 1},
            {12, R.string.switchitem_tactility_reaction, 1},
            {13, R.string.switchitem_screen_overtime, 1},
            {14, R.string.switchitem_offscreen, 1},
            {15, R.string.switchitem_flashlight, 1},
            {16, R.string.switchitem_only_virbation, 1},
            {17, R.string.switchitem_2Dcodescan, 1},
            {999, R.string.switchitem_setting, -1},
            {998, R.string.switchitem_appmanage, -1},
            {997, R.string.switchitem_checkbattery, -1},
            {996, R.string.switchitem_alarm_clock, -1},
            {995, R.string.switchitem_clock, -1},
            {994, R.string.switchitem_whitespot, -1},
            {993, R.string.switchitem_ring_mode, -1},
            {992, R.string.switchitem_only_ring, -1},
            {991, R.string.switchitem_mount_sdcard, -1}
    };

    /**
     * Each instance rebuilds both maps from itemDefaults, so each map starts with 26 entries.
     * Changes made to one instance's maps do not reach other instances or the shared table.
     */
    public SwitchConfig() {
        for (int[] itemDefault : itemDefaults) {
            flagsById.put(itemDefault[0], itemDefault[2]);
            titleResIds.put(itemDefault[0], itemDefault[1]);
        }
    }
}
