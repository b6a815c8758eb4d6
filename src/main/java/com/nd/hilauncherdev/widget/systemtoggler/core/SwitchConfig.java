package com.nd.hilauncherdev.widget.systemtoggler.core;

import com.nd.hilauncherdev.datamodel.DataModelUtils;

import java.util.HashMap;

public class SwitchConfig {

    /**
     * Each row holds: id, title string resource, that resource's text, a 0/1 value, an empty
     * string, an action string and a small trailing number. Filled once at class load, so
     * DataModelUtils.getContext() must already be usable the first time the class is touched.
     * Otherwise the static initializer throws and the class cannot be used.
     */
    public static final Object[][] itemDefinitions;

    static {
        Object[][] objects = {
                {1, 2131364638,
                        DataModelUtils.getContext().getString(2131364638),
                        0, "", "com.nd.android.pandahome2.SETTING_FLY_MODE",
                        3},// 飞行模式
                {2, 2131364631,
                        DataModelUtils.getContext().getString(2131364631),
                        0, "", "com.nd.android.pandahome2.SETTING_WIFI",
                        0}, // wifi开关
                {3, 2131364642,
                        DataModelUtils.getContext().getString(2131364642),
                        1, "", "com.nd.android.pandahome2.SETTING_AUTOROTATE",
                        0}, // 自动旋转
                {4, 2131364639,
                        DataModelUtils.getContext().getString(2131364639),
                        0, "", "com.nd.android.pandahome2.SETTING_RING",
                        4}, // 铃声模式
                {5, 2131364632,
                        DataModelUtils.getContext().getString(2131364632),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_BLUETOOTH",
                        1}, // 蓝牙
                {6, 2131364633,
                        DataModelUtils.getContext().getString(2131364633),
                        1, "", "com.nd.android.pandahome2.SETTING_GPS",
                        2}, // 定位
                {7, 2131364655,
                        DataModelUtils.getContext().getString(2131364655),
                        0, "",
                        "com.nd.android.pandahome2.SETTING_BRIGHTNESS",
                        2}, // 亮度
                {8, 2131364634,
                        DataModelUtils.getContext().getString(2131364634),
                        0, "",
                        "com.nd.android.pandahome2.SETTING_CONN_DATA",
                        1}, // 连通数据连接
                {9, 2131364641,
                        DataModelUtils.getContext().getString(2131364641),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_AUTOLOCKSCREEN",
                        3}, // 锁屏管理
                {10, 2131364637,
                        DataModelUtils.getContext().getString(2131364637),
                        1, "", "com.nd.android.pandahome2.SETTING_AUTO_SYNC",
                        4}, // 自动同步
                {11, 2131364692,
                        DataModelUtils.getContext().getString(2131364692),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_LARGE_CAPACITY",
                        5}, // 大容量
                {12, 2131364693,
                        DataModelUtils.getContext().getString(2131364693),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_TACTILITY_REACTION",
                        6}, // 触感反馈
                {13, 2131364695,
                        DataModelUtils.getContext().getString(2131364695),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_SCREEN_OVERTIME",
                        8}, // 屏幕超时
                {14, 2131362633,
                        DataModelUtils.getContext().getString(2131362633),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_WIDGET_OFFSCREEN",
                        9}, // 息屏
                {15, 2131362634,
                        DataModelUtils.getContext().getString(2131362634),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_WIDGET_FLASHLIGHT",
                        10}, // 手电筒
                {16, 2131364888,
                        DataModelUtils.getContext().getString(2131364888),
                        1, "",
                        "com.nd.android.pandahome2.SETTING_ONLY_VIRBATION",
                        11}, // 只震动
                {17, 2131364824,
                        DataModelUtils.getContext().getString(2131364824),
                        1, "",
                        "com.nd.android.pandahome2.TWO_DIMENSION_CODE_SCAN_SWITCH",
                        12}, //二维码扫描开关
        };
        itemDefinitions = objects;
    }

    /**
     * Ids 993 to 998, all listed in itemDefaults with flag -1. 999 is not among them.
     */
    public static int[] reservedIds = {998, 997, 996, 995, 994, 993};


    public HashMap flagsById = new HashMap();
    public HashMap titleResIds = new HashMap();

    /**
     * Ids 1 to 17 carry flag 1, and ids 991 to 999 carry -1. The ids and title resources for 1 to
     * 17 match the rows of itemDefinitions.
     */
    private static int[][] itemDefaults = {
            // id, titleResId, flag
            {1, 2131364638, 1},
            {2, 2131364631, 1},
            {3, 2131364642, 1},
            {4, 2131364639, 1},
            {5, 2131364632, 1},
            {6, 2131364633, 1},
            {7, 2131364655, 1},
            {8, 2131364634, 1},
            {9, 2131364641, 1},
            {10, 2131364637, 1},
            {11, 2131364692, 1},
            {12, 2131364693, 1},
            {13, 2131364695, 1},
            {14, 2131362633, 1},
            {15, 2131362634, 1},
            {16, 2131364888, 1},
            {17, 2131364824, 1},
            {999, 2131364675, -1},
            {998, 2131364669, -1},
            {997, 2131364670, -1},
            {996, 2131364671, -1},
            {995, 2131364672, -1},
            {994, 2131364673, -1},
            {993, 2131364674, -1},
            {992, 2131364676, -1},
            {991, 2131364636, -1}
    };

    /**
     * Each instance builds its own maps from itemDefaults, keyed by the boxed int id. A repeated
     * id would overwrite the earlier entry.
     */
    public SwitchConfig() {
        for (int[] itemDefault : itemDefaults) {
            flagsById.put(itemDefault[0], itemDefault[2]);
            titleResIds.put(itemDefault[0], itemDefault[1]);
        }
    }
}
