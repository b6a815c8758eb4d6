/*
 * Registers the theme image resource keys that the caches inherited from ThemeCacheBase should
 * hold. initCaches first runs the base setup. It then adds every key from defaultResourceKeys, the
 * first column of resourceTypes and powerWidgetKeys into three separate caches, each with an empty
 * string as its value. Finally it adds one finger-effect key to a fourth cache. fingerEffectColors
 * and shortcutComponents are public but are not read here.
 */
package com.nd.hilauncherdev.theme.cache;

/**
 * 主题相关的图片资源类
 *
 */
public class ThemeResourceCache extends ThemeCacheBase {

    /**
     * Six color keys numbered 1 to 6. initCaches does not add them to any cache.
     */
    public static String[] fingerEffectColors = new String[]{"finger_effect_color_1", "finger_effect_color_2", "finger_effect_color_3", "finger_effect_color_4", "finger_effect_color_5", "finger_effect_color_6"};

    /**
     * 默认资源的key列表，初始化时加入缓存
     */
    private static final String[] defaultResourceKeys = new String[]{
            "latest_install_app_live_folder",// 最近安装
            "often_used_live_folder",// 常用应用
            "recommend_live_folder",// 软件推荐

            "app_market_app_icon", // 应用市场
            "app_market_app_icon_play", // 应用市场(带play标记)
            "personal_compaign",// 个人福利
            "myphone_app_store", // 应用商店

            "move_desk_item_icon",// 文件移动
            "main_dock_allapps",// dock工具栏所有应用
            "main_dock_notification",// dock工具栏消息管理
            "main_dock_transition_effect",// dock工具栏过渡动画
            "main_dock_icon_mask",// dock工具栏图标遮罩
            "main_dock_home_settings",// dock工具栏桌面设置
            "main_dock_screen_preview",// dock工具栏屏幕预览
            "main_dock_notification_bar",// dock工具栏通知栏
            "main_dock_drawer_myphone",// dock工具栏进入myphone
            "main_dock_offscreen",// dock工具栏进入floatscreen
            "main_dock_flashlight", // 闪光灯
            "dockbar_wifi_choose", // WIFI控制图标
            "dockbar_onekey_clean", // 一键清理图标
            "dockbar_gprs_off", // 数据流量关闭图标
            "dockbar_gprs_on", // 数据流量开启图标
            "dockbar_ring_mode", // 铃声状态下的图标
            "dockbar_silent_mode", // 静音状态下的图标
            "dockbar_virbrate_mode", // 震动状态下的图标
            // Desktop Menu
            "main_dock_desktop_menu",
            // 二维码
            "main_dock_twodimensioncode_scan",

            // 组件类名转为下划线形式的key
            "com_nd_hilauncherdev_safecenter_safecenteractivity", // 安全中心(安全卫士)
            "com_nd_quick_activity_anyshareguideactivity", // 任意分享
            "com_nd_hilauncherdev_myphone_nettraffic_flowmonitoringactivity", // 流量监控
            "com_nd_hilauncherdev_shop_mythemecentermain", // 我的主题
            "com_nd_hilauncherdev_myphone_mycleaner_mycleaneractivity", // 清理大师
            "com_nd_hilauncherdev_myphone_backup_mybackupactivity", // 备份中心
            "com_nd_hilauncherdev_myphone_battery_mybattery_mybatteryactivity", // 安全省电
            "com_nd_hilauncherdev_myphone_myfile_myfileactivity", // 文件管家
            "com_nd_android_pandahome2_manage_shop_themeshopmainactivity", // 主题商店
            "com_nd_hilauncherdev_myphone_appmanager_appmanagermainactivity",// 应用管理
            "com_nd_hilauncherdev_privatezone_entranceactivity", // 私密空间

            "one_key_shutdown_icon", // 关机
            "one_key_reboot_icon", // 重启
            "one_key_screencapture_icon", // 截屏

    };

    /**
     * 图片资源key及其类型
     */
    public static final String[][] resourceTypes = new String[][]{//
            {"latest_install_app_live_folder", "1"}, //
            {"often_used_live_folder", "1"}, //
            {"recommend_live_folder", "1"}, //
            {"pandahome_style_dock_bg", "3"},
            {"pandahome_style_icon_tray_expand", "3"},
            {"pandahome_style_icon_tray_expand_pressed", "3"},
            {"drawer", "2"},
            {"panda_box_tab_bar_background", "2"},
            {"panda_box_tools_bar_background", "2"},
            {"panda_box_quick_search_icon", "2"},
            {"panda_box_quick_search_pressed_icon", "2"},
            {"panda_box_tab_all_apps_icon", "2"},
            {"panda_box_tab_all_apps_selected_icon", "2"},
            {"panda_box_more_icon_normal", "2"},
            {"panda_box_more_icon_pressed", "2"},
            {"panda_box_tab_pressed_background", "2"},

            {"clock_dial", "5"}, // 表盘
            {"clock_hour", "5"}, // 指针
            {"clock_minute", "5"}, // 分针


            {"widget_cleaner_bg", "5"}, {"widget_cleaner_blue_circle", "5"}, {"widget_cleaner_red_circle", "5"}, {"widget_cleaner_red_circle", "5"}, {"widget_cleaner_yellow_circle", "5"}, {"widget_cleaner_green_circle", "5"}, {"widget_cleaner_process_bg", "5"}, {"widget_cleaner_process", "5"}, {"widget_cleaner_more_normal", "5"}, {"widget_cleaner_more_pressed", "5"},

            {"widget_cleaner1x1_board", "5"}, {"widget_cleaner1x1_clean_circle", "5"}, {"widget_cleaner1x1_sector", "5"},

            {"widget_h7n9_bottom_bg_normal", "5"}, {"widget_h7n9_btn_refresh_normal", "5"}, {"widget_h7n9_btn_refresh_pressed", "5"}, {"widget_h7n9_btn_more_normal", "5"}, {"widget_h7n9_btn_more_pressed", "5"},

            {"widget_background4x1", "5"}, {"widget_background4x2", "5"}, {"qrcode_scan_btn_blue", "5"},

            {"widget_search_navigation", "5"}, {"widget_search_input_bg", "5"},

            {"widget_taobao_logo", "5"}, {"widget_taobao_charge", "5"}, {"widget_taobao_lott", "5"},

            {"widget_power_4x1_mode_btn_normal", "5"}, {"widget_power_4x1_mode_btn_pressed", "5"}, {"widget_switch_indicator", "5"}, {"widget_power_4x1_mymode_icon", "5"}, {"battery_widget_4x2_power_saving_btn_normal", "5"}, {"battery_widget_4x2_power_saving_btn_pressed", "5"}, {"battery_widget_4x2_power_saving_btn_translote_blue", "5"}, {"battery_widget_power_level_low", "5"}, {"battery_widget_power_level_mid", "5"}, {"battery_widget_power_level_high", "5"},

            {"launcher_menu_background", ""}, {"top_menu_background", ""}, {"finger_effect_icon", ""}, {"finger_effect_particle_pic", ""},//
    };

    /**
     * 电源小部件按钮的key列表，初始化时加入缓存
     */
    public static String[] powerWidgetKeys = new String[]{//
            "widget_power_4x1_mode_btn" //
    };

    /**
     * Each entry is a package name and an activity class name joined by '|', all in lower case.
     * For example, the settings entry splits into package com.android.settings and class
     * com.android.settings.settings. Not read by initCaches.
     */
    public static final String[] shortcutComponents = new String[]{
            "com.android.camera|com.android.camera.camera", // 相机
            "com.android.alarmclock|com.android.alarmclock.alarmclock", // 闹钟
            "com.android.camera|com.android.camera.gallerypicker", // 图库
            "com.android.settings|com.android.settings.settings", // 设置
            "com.android.calculator2|com.android.calculator2.calculator", // 计算器
            "com.android.music|com.android.music.musicbrowseractivity",// 音乐
            "com.android.calendar|com.android.calendar.calendaractivity",// 日历

    };

    /**
     * Fills the caches declared in ThemeCacheBase with the keys from the arrays above.
     */
    @Override
    public void initCaches() {
        // Called before any key is added, so whatever the base setup does to these caches happens
        // first and the keys below land after it.
        super.initCaches();
        // Every default key goes in with an empty string as its value, in array order.
        for (int i = 0; i < defaultResourceKeys.length; i++) {
            defaultResourceCache.put(defaultResourceKeys[i], "");
        }
        // Only column 0, the key, is stored; the type string in column 1, one of "1", "2", "3",
        // "5" or empty, is not read here. The key widget_cleaner_red_circle appears in two rows,
        // so it is put twice.
        for (int i = 0; i < resourceTypes.length; i++) {
            typedResourceCache.put(resourceTypes[i][0], "");
        }
        // powerWidgetKeys holds only the base name widget_power_4x1_mode_btn. resourceTypes
        // separately lists its _normal and _pressed forms for the typed cache.
        for (int i = 0; i < powerWidgetKeys.length; i++) {
            widgetResourceCache.put(powerWidgetKeys[i], "");
        }

        // finger_effect_particle_pic also appears in resourceTypes, so after this line it is in
        // both typedResourceCache and fingerEffectResourceCache. finger_effect_icon is only in the
        // typed cache.
        fingerEffectResourceCache.put("finger_effect_particle_pic", "");
    }

}
