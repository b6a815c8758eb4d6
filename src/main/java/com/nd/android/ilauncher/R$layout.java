/*
 * Maps the app's layout names to the integer resource IDs that Android layout-loading calls such
 * as Activity.setContentView and LayoutInflater.inflate take, so code can name a layout without a
 * string lookup. The class holds only public static final int constants, with no logic and no
 * mutable state. The constants are listed in name order, and their values run from 0x7f030000 to
 * 0x7f030229. Because every field is a compile-time constant, the Java compiler copies its value
 * into each class that reads it, so a changed value only reaches callers that are compiled again
 * against it.
 */
package com.nd.android.ilauncher;

/**
 * Declared final and given nothing but constants, so neither a subclass nor an instance can add
 * behaviour. The dollar sign is a legal Java identifier character, and it is also the form the JVM
 * uses in the binary name of a nested class called layout inside a class R.
 */
public final class R$layout {

    /**
     * Each value packs three fields into one int: the top byte 0x7f, then the type byte 0x03 that
     * all constants here share, then a 16-bit entry index. For 0x7f030003 that gives entry 3. A
     * top byte below 0x80 keeps the sign bit clear, so these values are all positive ints and
     * compare and sort as plain numbers.
     */
    public static final int acitvity_pretend = 0x7f030003;
    public static final int activity_auto_replay_sms = 0x7f030004;
    public static final int activity_calllogs = 0x7f030005;
    public static final int activity_calllogs_item = 0x7f030006;
    public static final int activity_contact = 0x7f030007;
    public static final int activity_custom_auto_reply_sms_content = 0x7f030008;
    public static final int activity_edit_contact = 0x7f030009;
    public static final int activity_edit_privacy_level = 0x7f03000a;
    public static final int activity_edit_privacy_pwd = 0x7f03000b;
    public static final int activity_flow_monitor_entrance = 0x7f03000c;
    public static final int activity_guest_pwd_setting = 0x7f03000d;
    public static final int activity_guest_setting = 0x7f03000e;
    public static final int activity_guest_setting_guide = 0x7f03000f;
    public static final int activity_guide = 0x7f030010;
    public static final int activity_guide_last = 0x7f030011;
    public static final int activity_guide_third = 0x7f030012;
    public static final int activity_guide_two = 0x7f030013;
    public static final int activity_lock_screen_setting = 0x7f030014;
    public static final int activity_manual_add_contact = 0x7f030015;
    public static final int activity_privacy_pwd_validate = 0x7f030016;
    public static final int activity_privacy_zone_entrance = 0x7f030017;
    public static final int activity_restore = 0x7f030018;
    public static final int activity_single_child_calllogs_item = 0x7f030019;
    public static final int activity_single_group_calllogs = 0x7f03001a;
    public static final int activity_single_group_calllogs_item = 0x7f03001b;
    public static final int activity_sms = 0x7f03001c;
    public static final int activity_sms_preview = 0x7f03001d;
    public static final int activity_thread = 0x7f03001e;
    public static final int activity_thread_item = 0x7f03001f;
    public static final int activity_tips = 0x7f030020;
    /**
     * Entry 0x21 is 33 decimal, 30 places after acitvity_pretend at entry 3. In this stretch the
     * index rises by exactly one per constant in listing order, so an index can be checked by
     * counting from a known neighbour.
     */
    public static final int add_install_notification = 0x7f030021;
    public static final int add_install_notification_child_item = 0x7f030022;
    public static final int add_install_notification_group_item = 0x7f030023;
    public static final int add_install_notification_group_main = 0x7f030024;
    public static final int add_list_item = 0x7f030025;
    public static final int alert_dialog_text_entry = 0x7f030026;
    public static final int all_apps = 0x7f030027;
    public static final int all_downloadmanager_soft_tab_container = 0x7f030028;
    public static final int all_downloadmanager_theme_tab_container = 0x7f030029;
    public static final int all_downloadmanager_themetab_list_item = 0x7f03002a;
    public static final int app_choose_dialog_activity = 0x7f03002b;
    public static final int app_choose_item_boxed = 0x7f03002c;
    public static final int app_market_app_detail_activity = 0x7f03002d;
    public static final int app_market_app_detail_star = 0x7f03002e;
    public static final int app_market_app_list_item = 0x7f03002f;
    public static final int app_market_app_security_view = 0x7f030030;
    public static final int app_market_subject_activity = 0x7f030031;
    public static final int app_market_subject_header_view = 0x7f030032;
    public static final int app_market_subject_later_activity = 0x7f030033;
    public static final int app_rename_activity = 0x7f030034;
    public static final int app_resolver_select_activity = 0x7f030035;
    public static final int app_running_clean_process_dialog = 0x7f030036;
    /**
     * application (0x37, 55) and application_boxed (0x38, 56) show the ordering rule. A name that
     * is a prefix of a longer one comes first, so a longer variant of an existing name sits
     * directly after it, and every index behind it is one higher than it would be without it.
     */
    public static final int application = 0x7f030037;
    public static final int application_boxed = 0x7f030038;
    public static final int application_list = 0x7f030039;
    public static final int appwidget_error = 0x7f03003a;
    public static final int baidu_hotword_text_view = 0x7f03003b;
    public static final int baidu_widget_scan_code_result = 0x7f03003c;
    public static final int baidu_widget_view = 0x7f03003d;
    public static final int battery_dialog = 0x7f03003e;
    public static final int battery_dialog_item = 0x7f03003f;
    public static final int battery_notification = 0x7f030040;
    public static final int battery_pattern_detail = 0x7f030041;
    public static final int battery_pattern_detail_item = 0x7f030042;
    /**
     * Entry 0x43 is 67. These ints follow position in the sorted name list, so the same value can
     * point to a different layout once names are added or removed. Storing one in preferences or a
     * database and reading it back after such a change can therefore load the wrong layout;
     * storing the name string does not have that problem.
     */
    public static final int bottom_edit_box_layout = 0x7f030043;
    public static final int bsoptimize_circle = 0x7f030044;
    public static final int callhelper_floating = 0x7f030045;
    public static final int common_dialog_layout = 0x7f030046;
    public static final int common_icon_text_list_item = 0x7f030047;
    public static final int common_option_dialog_layout = 0x7f030048;
    public static final int contact_list_item_view = 0x7f030049;
    public static final int dialog_view_checkbox_alert = 0x7f03004a;
    /**
     * Every field here has the plain int type, so the compiler cannot tell a layout ID from a
     * string, drawable or view ID. Passing 0x7f03004b where another resource type is expected
     * compiles cleanly and only goes wrong when it runs.
     */
    public static final int download_manage_activity = 0x7f03004b;
    public static final int download_manage_item = 0x7f03004c;
    public static final int drawer_application_boxed = 0x7f03004d;
    public static final int drawer_folder_boxed = 0x7f03004e;
    public static final int drawer_main = 0x7f03004f;
    public static final int drawer_main_bottom_child_view = 0x7f030050;
    public static final int drawer_menu_popup = 0x7f030051;
    public static final int drawer_my_phone_boxed = 0x7f030052;
    public static final int drawer_preview_cell = 0x7f030053;
    public static final int drawer_preview_workspace = 0x7f030054;
    public static final int drawer_sort_list_item = 0x7f030055;
    public static final int drawer_widget_boxed = 0x7f030056;
    public static final int drawer_widget_download_more = 0x7f030057;
    public static final int drawer_widget_download_more_item = 0x7f030058;
    /**
     * file_browser_icon is entry 0x59, 89 decimal, 86 places after acitvity_pretend. That still
     * matches one step per constant from entry 3 up to this point.
     */
    public static final int file_browser_icon = 0x7f030059;
    public static final int file_browser_list = 0x7f03005a;
    public static final int file_browser_list_item_icon_text = 0x7f03005b;
    public static final int filter_gallery_item = 0x7f03005c;
    public static final int filter_list_item = 0x7f03005d;
    public static final int filter_view = 0x7f03005e;
    public static final int flow_widget_view = 0x7f03005f;
    public static final int folder_application_boxed = 0x7f030060;
    public static final int folder_encript_entrance_activity = 0x7f030061;
    public static final int folder_encript_setting_activity = 0x7f030062;
    public static final int folder_encript_type_choose_activity = 0x7f030063;
    public static final int folder_icon = 0x7f030064;
    public static final int folder_rename_activity = 0x7f030065;
    /**
     * framework_activity_listview_pinyin at entry 0x66 (102) begins the framework_ names. Within
     * that group, three constants break the one-step pattern by taking the lowest slots of the
     * whole range.
     */
    public static final int framework_activity_listview_pinyin = 0x7f030066;
    public static final int framework_listview_item = 0x7f030067;
    public static final int framework_listview_pinyin_item = 0x7f030068;
    /**
     * Value 0x7f030001, entry 1, is out of numeric order: it is listed after entry 0x68 but
     * numbered near the start. Listing order and value order do not always agree, so refer to each
     * constant by name and never compute a value from its neighbours.
     */
    public static final int framework_viewfactory_data_error = 0x7f030001;
    /**
     * Entry 0x69, 105, follows straight on from framework_listview_pinyin_item at 0x68. The three
     * low-numbered framework constants therefore leave no hole in the rising run of the others.
     */
    public static final int framework_viewfactory_err_info_view = 0x7f030069;
    /**
     * Entry 0 of the layout type. The full value 0x7f030000 is the smallest here and is still
     * nonzero, because the top and type bytes are set.
     */
    public static final int framework_viewfactory_info_view = 0x7f030000;
    /**
     * Entry 2 fills the last of the three low slots, 0, 1 and 2. Together with acitvity_pretend at
     * entry 3, this makes the values start at 0x7f030000 with no gap at the bottom.
     */
    public static final int framework_viewpager_tab_title_item = 0x7f030002;
    /**
     * From here on, a constant's entry index is six less than its place among the constants shown,
     * three more than before, because the three low entries are listed just above. For example,
     * icon_choose_gridview_item is entry 0x6a, 106.
     */
    public static final int icon_choose_gridview_item = 0x7f03006a;
    public static final int icon_replace_activity = 0x7f03006b;
    public static final int icon_replace_local_theme_view = 0x7f03006c;
    public static final int iconmasktestview = 0x7f03006d;
    public static final int installed_widget_activity = 0x7f03006e;
    public static final int installed_widget_gridview_item = 0x7f03006f;
    public static final int installed_widget_no_installed_data = 0x7f030070;
    public static final int laun_hd_online_recommend_custom_dialog = 0x7f030071;
    /**
     * launcher is entry 0x72, 114. A constant names a layout resource, not a view: each inflation
     * of it builds a fresh view tree. Two screens that inflate the same ID therefore get separate
     * view objects and share no view state.
     */
    public static final int launcher = 0x7f030072;
    public static final int launcher_delete_zone = 0x7f030073;
    public static final int launcher_edit_individal_item_boxed = 0x7f030074;
    public static final int launcher_edit_item_boxed = 0x7f030075;
    public static final int launcher_edit_online_widget_item = 0x7f030076;
    public static final int launcher_edit_panda_shortcut_choose_activity = 0x7f030077;
    public static final int launcher_edit_panda_shortcut_choose_item_boxed = 0x7f030078;
    public static final int launcher_edit_scene_hole_item = 0x7f030079;
    public static final int launcher_edit_system_shortcut_choose_activity = 0x7f03007a;
    public static final int launcher_edit_system_shortcut_choose_item = 0x7f03007b;
    public static final int launcher_edit_view = 0x7f03007c;
    public static final int launcher_edit_widget_folder_item = 0x7f03007d;
    public static final int launcher_edit_widget_item = 0x7f03007e;
    public static final int launcher_folder_open_android_style_layout = 0x7f03007f;
    public static final int launcher_folder_open_fullscreen_style = 0x7f030080;
    public static final int launcher_folder_open_layout = 0x7f030081;
    public static final int launcher_menu_item = 0x7f030082;
    public static final int launcher_menu_personal_assist_activity = 0x7f030083;
    public static final int launcher_menu_personal_center = 0x7f030084;
    public static final int launcher_menu_personal_center_setting = 0x7f030085;
    public static final int launcher_menu_personal_order_item = 0x7f030086;
    public static final int launcher_menu_personal_order_list_activity = 0x7f030087;
    public static final int launcher_menu_personal_recharge_record_activity = 0x7f030088;
    public static final int launcher_menu_personal_setting_item = 0x7f030089;
    public static final int launcher_menu_phone_call_view = 0x7f03008a;
    public static final int launcher_menu_presonal_compaign_listview = 0x7f03008b;
    public static final int launcher_menu_presonal_compaign_mainview = 0x7f03008c;
    public static final int launcher_menu_presonal_compaign_webview = 0x7f03008d;
    public static final int launcher_menu_share_activity = 0x7f03008e;
    public static final int launcher_menu_share_item = 0x7f03008f;
    public static final int launcher_menu_system_settings_activity = 0x7f030090;
    public static final int launcher_menu_top = 0x7f030091;
    public static final int launcher_menu_top_more_choose = 0x7f030092;
    public static final int launcher_menu_top_page = 0x7f030093;
    public static final int launcher_menu_view = 0x7f030094;
    public static final int launcher_menu_viewpager = 0x7f030095;
    public static final int launcher_navigation = 0x7f030096;
    public static final int launcher_navigation_favorite_grid_item = 0x7f030097;
    public static final int launcher_navigation_favorite_site = 0x7f030098;
    public static final int launcher_navigation_search_view = 0x7f030099;
    public static final int launcher_navigation_searchwebtab_webview = 0x7f03009a;
    public static final int launcher_navigation_site = 0x7f03009b;
    public static final int launcher_scene_top_menu = 0x7f03009c;
    public static final int launcher_spring_lightbar = 0x7f03009d;
    public static final int launcher_static_readme = 0x7f03009e;
    public static final int launcher_static_readme_for_drawer = 0x7f03009f;
    /**
     * list_item_simple (0xa0, 160) and list_item_simple_1 (0xa1, 161) are separate resources with
     * separate IDs. Nothing in this class links them, so code that wants one or the other must
     * pick the constant itself.
     */
    public static final int list_item_simple = 0x7f0300a0;
    public static final int list_item_simple_1 = 0x7f0300a1;
    public static final int list_item_view = 0x7f0300a2;
    public static final int local_theme_grid_item = 0x7f0300a3;
    public static final int lock_layer_view = 0x7f0300a4;
    public static final int maindock_celllayout = 0x7f0300a5;
    public static final int maindock_resolve_list_item = 0x7f0300a6;
    public static final int move_desk_item_pre_activity = 0x7f0300a7;
    /**
     * The mybattery_ names begin at entry 0xa8, 168, and end at 0xc0, 192. They form one unbroken
     * block because a shared prefix sorts together.
     */
    public static final int mybattery_bs_available_time_item = 0x7f0300a8;
    public static final int mybattery_bs_available_time_list = 0x7f0300a9;
    public static final int mybattery_bs_cdprotect_view = 0x7f0300aa;
    public static final int mybattery_bs_mode_data_view = 0x7f0300ab;
    public static final int mybattery_bs_mode_sdproctect_item = 0x7f0300ac;
    public static final int mybattery_bs_optimize_item = 0x7f0300ad;
    public static final int mybattery_bs_optimize_view = 0x7f0300ae;
    public static final int mybattery_bs_sdmanage_view = 0x7f0300af;
    public static final int mybattery_clean_lock_data_view = 0x7f0300b0;
    public static final int mybattery_clean_lock_item_view = 0x7f0300b1;
    public static final int mybattery_detail = 0x7f0300b2;
    public static final int mybattery_frame_layout = 0x7f0300b3;
    public static final int mybattery_power_app_detail = 0x7f0300b4;
    public static final int mybattery_power_app_detail_head = 0x7f0300b5;
    public static final int mybattery_power_app_detail_item = 0x7f0300b6;
    public static final int mybattery_powerapp_item = 0x7f0300b7;
    public static final int mybattery_powerapp_main = 0x7f0300b8;
    public static final int mybattery_powerusage_hardware_item = 0x7f0300b9;
    public static final int mybattery_powerusage_hardware_main = 0x7f0300ba;
    public static final int mybattery_powerusage_item = 0x7f0300bb;
    public static final int mybattery_powerusage_main = 0x7f0300bc;
    public static final int mybattery_setting_lowhit_notify = 0x7f0300bd;
    public static final int mybattery_setting_lowhit_select = 0x7f0300be;
    public static final int mybattery_time_switch_detail_view = 0x7f0300bf;
    public static final int mybattery_time_switch_item = 0x7f0300c0;
    /**
     * mycleaner_ entries fill 0xc1 (193) to 0xd4 (212). Block edges come from name order alone, so
     * they move whenever a name is added or removed earlier in the list.
     */
    public static final int mycleaner_apk_data_view = 0x7f0300c1;
    public static final int mycleaner_apk_item = 0x7f0300c2;
    public static final int mycleaner_bigfile_item = 0x7f0300c3;
    public static final int mycleaner_boot_item = 0x7f0300c4;
    public static final int mycleaner_cache_item = 0x7f0300c5;
    public static final int mycleaner_clean_list_item = 0x7f0300c6;
    public static final int mycleaner_clean_lock_list = 0x7f0300c7;
    public static final int mycleaner_left_clean_process_dialog = 0x7f0300c8;
    public static final int mycleaner_lock_item = 0x7f0300c9;
    public static final int mycleaner_log_list_item = 0x7f0300ca;
    public static final int mycleaner_main_activity = 0x7f0300cb;
    public static final int mycleaner_memory_clean_finish_view = 0x7f0300cc;
    public static final int mycleaner_memory_data_view = 0x7f0300cd;
    public static final int mycleaner_memory_depth_item = 0x7f0300ce;
    public static final int mycleaner_memory_item = 0x7f0300cf;
    public static final int mycleaner_photomove_data_view = 0x7f0300d0;
    public static final int mycleaner_rubbish_data_view = 0x7f0300d1;
    public static final int mycleaner_sdleft_item = 0x7f0300d2;
    public static final int mycleaner_system_data_view = 0x7f0300d3;
    public static final int mycleaner_system_list_item = 0x7f0300d4;
    public static final int myfile_music_data_view = 0x7f0300d5;
    public static final int myfile_photo_catgory_item = 0x7f0300d6;
    public static final int myfile_photo_data_view = 0x7f0300d7;
    /**
     * Entry 0xd8, 216, comes right after myfile_photo_data_view at 0xd7, 215. The suffix makes it
     * a separate resource with its own ID; if it leaves the resource set, this constant goes and
     * every later entry moves down by one.
     */
    public static final int myfile_photo_data_view_old = 0x7f0300d8;
    public static final int myfile_photo_item = 0x7f0300d9;
    public static final int myfile_video_data_view = 0x7f0300da;
    /**
     * myphone_common_progress_dialog, entry 0xdb, 219, begins the myphone_ block, which ends at
     * myphone_wp_cropimage, 0xe6, 230.
     */
    public static final int myphone_common_progress_dialog = 0x7f0300db;
    public static final int myphone_common_time_picker = 0x7f0300dc;
    public static final int myphone_download_main = 0x7f0300dd;
    public static final int myphone_iknow_dialog_view = 0x7f0300de;
    public static final int myphone_mybackup_backupdata_item = 0x7f0300df;
    public static final int myphone_mybackup_backupdata_list_item = 0x7f0300e0;
    public static final int myphone_mybackup_backupdata_main = 0x7f0300e1;
    public static final int myphone_mybackup_home = 0x7f0300e2;
    public static final int myphone_mybackup_item = 0x7f0300e3;
    public static final int myphone_mybackup_main = 0x7f0300e4;
    public static final int myphone_simple_textview = 0x7f0300e5;
    public static final int myphone_wp_cropimage = 0x7f0300e6;
    public static final int mywallpaper_neterror_setting = 0x7f0300e7;
    public static final int mywallpaper_theme_center_main = 0x7f0300e8;
    /**
     * nav_add_navweb_historylist_lastview (0xe9, 233) sorts before the navigation_ names because
     * names compare by character code. At the fourth character, the underscore 0x5f is lower than
     * the letter i, 0x69.
     */
    public static final int nav_add_navweb_historylist_lastview = 0x7f0300e9;
    public static final int navigation_add_favorite_history_list_item = 0x7f0300ea;
    public static final int navigation_add_navfavorite_history_view = 0x7f0300eb;
    public static final int navigation_add_navfavorite_sites_view = 0x7f0300ec;
    public static final int navigation_add_web_activity = 0x7f0300ed;
    public static final int navigation_app_search_result_row = 0x7f0300ee;
    public static final int navigation_local_search_result_row = 0x7f0300ef;
    public static final int navigation_search_list_lastview = 0x7f0300f0;
    public static final int navigation_search_local_group_view = 0x7f0300f1;
    public static final int navigation_search_local_history_view = 0x7f0300f2;
    public static final int navigation_search_local_list = 0x7f0300f3;
    public static final int navigation_search_local_list_ex = 0x7f0300f4;
    public static final int navigation_search_relation_list_headview = 0x7f0300f5;
    public static final int navigation_search_web_view = 0x7f0300f6;
    public static final int navigation_website_setting_view = 0x7f0300f7;
    /**
     * The nd_ block spans 0xf8 (248) to 0x137 (311). Past entry 0xff the index needs a second hex
     * byte, and the 16-bit entry field holds it without touching the type byte: 0x100 becomes
     * 0x7f030100.
     */
    public static final int nd_account_bind = 0x7f0300f8;
    public static final int nd_account_bind_register = 0x7f0300f9;
    public static final int nd_account_email_item = 0x7f0300fa;
    public static final int nd_account_list_item = 0x7f0300fb;
    public static final int nd_account_login = 0x7f0300fc;
    public static final int nd_account_login_item = 0x7f0300fd;
    /**
     * nd_account_login_land (0xfe, 254) and nd_account_login_portrait (0x100, 256) are two names
     * with two IDs, not one ID with orientation variants. The platform only chooses among
     * qualified variants that share a single ID, so code using these must pick the constant for
     * the current orientation itself.
     */
    public static final int nd_account_login_land = 0x7f0300fe;
    public static final int nd_account_login_other_item = 0x7f0300ff;
    public static final int nd_account_login_portrait = 0x7f030100;
    public static final int nd_account_manage = 0x7f030101;
    public static final int nd_account_other_login = 0x7f030102;
    public static final int nd_account_register = 0x7f030103;
    public static final int nd_account_register_agreement = 0x7f030104;
    public static final int nd_account_register_quick = 0x7f030105;
    public static final int nd_account_sina = 0x7f030106;
    public static final int nd_banner_layout = 0x7f030107;
    public static final int nd_bind_phone_lottery = 0x7f030108;
    public static final int nd_bind_phone_number = 0x7f030109;
    public static final int nd_bind_phone_number_result = 0x7f03010a;
    public static final int nd_bind_phone_number_tip = 0x7f03010b;
    public static final int nd_bind_phone_number_unactivity_tip = 0x7f03010c;
    public static final int nd_blank_listview = 0x7f03010d;
    public static final int nd_find_password = 0x7f03010e;
    public static final int nd_frame = 0x7f03010f;
    public static final int nd_game_content = 0x7f030110;
    public static final int nd_game_main = 0x7f030111;
    public static final int nd_incentive_image_button = 0x7f030112;
    public static final int nd_incentive_mall = 0x7f030113;
    public static final int nd_incentive_mall_progressbar = 0x7f030114;
    public static final int nd_incentive_mall_radiobutton = 0x7f030115;
    public static final int nd_incentive_mall_webview = 0x7f030116;
    public static final int nd_listview_footer_ext = 0x7f030117;
    public static final int nd_listview_template = 0x7f030118;
    public static final int nd_more_about = 0x7f030119;
    public static final int nd_more_account = 0x7f03011a;
    public static final int nd_more_bean_recharge = 0x7f03011b;
    public static final int nd_more_consume_detail = 0x7f03011c;
    public static final int nd_more_info = 0x7f03011d;
    public static final int nd_more_info_edit_head_dialog = 0x7f03011e;
    public static final int nd_more_more = 0x7f03011f;
    public static final int nd_more_more_item = 0x7f030120;
    public static final int nd_more_no_password = 0x7f030121;
    public static final int nd_more_password = 0x7f030122;
    public static final int nd_more_permission = 0x7f030123;
    public static final int nd_more_recharge_detail = 0x7f030124;
    public static final int nd_more_records = 0x7f030125;
    public static final int nd_more_records_item = 0x7f030126;
    public static final int nd_network_error = 0x7f030127;
    public static final int nd_pay_pass = 0x7f030128;
    public static final int nd_pay_password_check = 0x7f030129;
    public static final int nd_pay_template = 0x7f03012a;
    public static final int nd_progressbar = 0x7f03012b;
    public static final int nd_set_password = 0x7f03012c;
    public static final int nd_share_bind_account_item = 0x7f03012d;
    public static final int nd_share_sina = 0x7f03012e;
    public static final int nd_share_unbind_account_item = 0x7f03012f;
    public static final int nd_sysmessage_detail_action = 0x7f030130;
    public static final int nd_sysmessage_detail_no_action = 0x7f030131;
    public static final int nd_sysmessage_head_reg = 0x7f030132;
    public static final int nd_thirdplatform_item = 0x7f030133;
    public static final int nd_title_bar = 0x7f030134;
    public static final int nd_unbind_phone_number = 0x7f030135;
    public static final int nd_user_message = 0x7f030136;
    public static final int nd_user_message_switcher = 0x7f030137;
    /**
     * net_traffic_ names take 0x138 (312) through 0x153 (339), 28 constants in a row with one step
     * between neighbours.
     */
    public static final int net_traffic_alarm_dialog = 0x7f030138;
    public static final int net_traffic_everyday_main = 0x7f030139;
    public static final int net_traffic_everyday_view = 0x7f03013a;
    public static final int net_traffic_firewall_list_item = 0x7f03013b;
    public static final int net_traffic_firewall_view = 0x7f03013c;
    public static final int net_traffic_floating = 0x7f03013d;
    public static final int net_traffic_flow_message_setting_dialog = 0x7f03013e;
    public static final int net_traffic_item = 0x7f03013f;
    public static final int net_traffic_list = 0x7f030140;
    public static final int net_traffic_loading = 0x7f030141;
    public static final int net_traffic_main = 0x7f030142;
    public static final int net_traffic_monitor_top_gridview_item = 0x7f030143;
    public static final int net_traffic_monitor_topapp_item = 0x7f030144;
    public static final int net_traffic_monitor_view = 0x7f030145;
    public static final int net_traffic_nodata = 0x7f030146;
    public static final int net_traffic_notification = 0x7f030147;
    public static final int net_traffic_ranking_detail_contral_view = 0x7f030148;
    public static final int net_traffic_ranking_detail_main = 0x7f030149;
    public static final int net_traffic_ranking_detail_view = 0x7f03014a;
    public static final int net_traffic_ranking_gprswifi_contral_view = 0x7f03014b;
    public static final int net_traffic_ranking_gprswifi_view = 0x7f03014c;
    public static final int net_traffic_ranking_gprswifi_view_item = 0x7f03014d;
    public static final int net_traffic_ranking_list = 0x7f03014e;
    public static final int net_traffic_ranking_list_item = 0x7f03014f;
    public static final int net_traffic_sim_belong = 0x7f030150;
    public static final int net_traffic_siminfo_main = 0x7f030151;
    public static final int net_traffic_simple_dialog = 0x7f030152;
    public static final int net_traffic_simple_dialog_item = 0x7f030153;
    /**
     * notification is entry 0x154, 340. Like every field here, it is a constant fixed at compile
     * time. It can be read from any thread with no locking, and it can never be reassigned at run
     * time.
     */
    public static final int notification = 0x7f030154;
    public static final int online_filter_preview = 0x7f030155;
    public static final int pandahome_check_activity = 0x7f030156;
    public static final int pandahome_check_activity_list_item = 0x7f030157;
    public static final int pandahome_check_main_activity = 0x7f030158;
    public static final int personal_lucky_dialog = 0x7f030159;
    public static final int personal_lucky_main = 0x7f03015a;
    public static final int plugin_loader_guide_activity = 0x7f03015b;
    public static final int popup_seekbar = 0x7f03015c;
    public static final int popup_shortcutmenu = 0x7f03015d;
    /**
     * preference_ names run from 0x15e (350) to 0x16f (367). The preferences_ names follow at
     * 0x170 because, at the eleventh character, the underscore 0x5f sorts below s, 0x73.
     */
    public static final int preference_aboutme_layout = 0x7f03015e;
    public static final int preference_activity_home_title = 0x7f03015f;
    public static final int preference_activity_title = 0x7f030160;
    public static final int preference_advance_settings_layout = 0x7f030161;
    public static final int preference_backup_layout = 0x7f030162;
    public static final int preference_commmunicate_settings_layout = 0x7f030163;
    public static final int preference_drawer_settings_layout = 0x7f030164;
    public static final int preference_exit_layout = 0x7f030165;
    public static final int preference_font_list_item = 0x7f030166;
    public static final int preference_font_list_view = 0x7f030167;
    public static final int preference_normal_layout = 0x7f030168;
    public static final int preference_presonal_settings_layout = 0x7f030169;
    public static final int preference_screen_settings_layout = 0x7f03016a;
    public static final int preference_set_additional_function_layout = 0x7f03016b;
    public static final int preference_set_default_launcher_layout = 0x7f03016c;
    public static final int preference_set_gesture_layout = 0x7f03016d;
    public static final int preference_set_scene_launcher_layout = 0x7f03016e;
    public static final int preference_set_scene_reset_layout = 0x7f03016f;
    public static final int preferences_checkbox = 0x7f030170;
    public static final int preferences_checkbox_ex = 0x7f030171;
    public static final int preferences_listpreferences_more_btn = 0x7f030172;
    public static final int preview_cell_item = 0x7f030173;
    public static final int preview_workspace = 0x7f030174;
    public static final int private_setting_notify = 0x7f030175;
    /**
     * The pz_ block is small, 0x176 (374) to 0x17b (379), and sits between the preferences and
     * preview names and the readme_ names purely by sort order.
     */
    public static final int pz_add_contact_menu = 0x7f030176;
    public static final int pz_calllog_menu = 0x7f030177;
    public static final int pz_contact_menu = 0x7f030178;
    public static final int pz_preference_title = 0x7f030179;
    public static final int pz_thread_menu = 0x7f03017a;
    public static final int pz_validate_type_setting = 0x7f03017b;
    public static final int readme_activity_content = 0x7f03017c;
    public static final int readme_readme_activity = 0x7f03017d;
    public static final int readme_readme_new_activity = 0x7f03017e;
    /**
     * readme_readme_page_single and its _1 and _2 variants take 383, 384 and 385 in that order.
     * The bare name comes first because it is a prefix of the other two.
     */
    public static final int readme_readme_page_single = 0x7f03017f;
    public static final int readme_readme_page_single_1 = 0x7f030180;
    public static final int readme_readme_page_single_2 = 0x7f030181;
    public static final int ring_classify_item = 0x7f030182;
    public static final int safe_center_notify_item = 0x7f030183;
    public static final int safe_firewall_list = 0x7f030184;
    public static final int safe_firewall_list_item = 0x7f030185;
    public static final int scene_common_grid = 0x7f030186;
    public static final int scene_common_loading = 0x7f030187;
    public static final int scene_custom_main = 0x7f030188;
    public static final int scene_preview_item = 0x7f030189;
    public static final int scene_shop_local_detail = 0x7f03018a;
    public static final int scene_shop_main_activity = 0x7f03018b;
    public static final int scene_shop_network_failure_item = 0x7f03018c;
    public static final int scene_shop_online_detail = 0x7f03018d;
    public static final int scene_shop_online_scene_detail = 0x7f03018e;
    public static final int scene_shop_preview_activity = 0x7f03018f;
    public static final int scene_shop_result_empty = 0x7f030190;
    /**
     * Entry 0x191, 401. These fields are constant expressions, so a switch over layout IDs may use
     * them as case labels. The compiler rejects two labels with equal values, which would bring to
     * light any repeated value.
     */
    public static final int screencapture_animation_activity = 0x7f030191;
    public static final int sd_cache_clean_activity = 0x7f030192;
    public static final int searchbox_history_view = 0x7f030193;
    public static final int searchbox_hotword_cloud_box = 0x7f030194;
    public static final int searchbox_hotword_detail_info_view = 0x7f030195;
    public static final int searchbox_loading_mask = 0x7f030196;
    public static final int searchbox_main = 0x7f030197;
    public static final int searchbox_navi = 0x7f030198;
    public static final int searchbox_navigation_hotword_cloud_box = 0x7f030199;
    public static final int searchbox_result_list = 0x7f03019a;
    public static final int searchbox_result_row = 0x7f03019b;
    public static final int searchbox_voice_recognition_result_item = 0x7f03019c;
    public static final int searchbox_voice_recognition_view = 0x7f03019d;
    /**
     * set_rows_cols comes before the setting_ names because, at the fourth character, the
     * underscore 0x5f sorts below t, 0x74. setting_ (0x19f to 0x1a2) comes before settings_ (0x1a3
     * to 0x1a6) by the same rule against s.
     */
    public static final int set_rows_cols = 0x7f03019e;
    public static final int setting_screen_effects_item = 0x7f03019f;
    public static final int setting_screen_effects_layout = 0x7f0301a0;
    public static final int setting_search_item = 0x7f0301a1;
    public static final int setting_search_layout = 0x7f0301a2;
    public static final int settings_advanced_move_desk_item_home_list = 0x7f0301a3;
    public static final int settings_advanced_move_desk_list_item = 0x7f0301a4;
    public static final int settings_icon_mask = 0x7f0301a5;
    public static final int settings_set_default_launcher_guide = 0x7f0301a6;
    public static final int simple_selected_dialog = 0x7f0301a7;
    public static final int sms_list_item_view = 0x7f0301a8;
    public static final int swapwallpaper_setting_view = 0x7f0301a9;
    public static final int system_hardware_test_activity = 0x7f0301aa;
    public static final int system_switch_all = 0x7f0301ab;
    public static final int system_switch_detail_activity = 0x7f0301ac;
    public static final int system_switch_detail_gridview_item = 0x7f0301ad;
    public static final int test_root_function_activity = 0x7f0301ae;
    public static final int text_size_set_dialog_seekbar = 0x7f0301af;
    /**
     * The theme_ names begin at 0x1b0, 432. theme_icons_ and theme_local_ come first because i and
     * l sort below s, which puts them ahead of the theme_shop_v2 block.
     */
    public static final int theme_icons_activity = 0x7f0301b0;
    public static final int theme_local_grid_item = 0x7f0301b1;
    public static final int theme_local_main_container = 0x7f0301b2;
    public static final int theme_local_manager_activity = 0x7f0301b3;
    public static final int theme_local_preview = 0x7f0301b4;
    /**
     * theme_shop_v2 on its own is entry 0x1b5, 437. It comes ahead of the 47 longer names that
     * extend it, which end at 0x1e4, 484.
     */
    public static final int theme_shop_v2 = 0x7f0301b5;
    public static final int theme_shop_v2_share_wx_dialog = 0x7f0301b6;
    public static final int theme_shop_v2_share_wx_dialog_item = 0x7f0301b7;
    public static final int theme_shop_v2_splash = 0x7f0301b8;
    public static final int theme_shop_v2_theme_author_page_list = 0x7f0301b9;
    public static final int theme_shop_v2_theme_author_page_list_item = 0x7f0301ba;
    public static final int theme_shop_v2_theme_banner_view = 0x7f0301bb;
    public static final int theme_shop_v2_theme_catagory_list = 0x7f0301bc;
    public static final int theme_shop_v2_theme_catagory_list_grid_item = 0x7f0301bd;
    public static final int theme_shop_v2_theme_daily_recommended = 0x7f0301be;
    public static final int theme_shop_v2_theme_daily_recommended_item = 0x7f0301bf;
    public static final int theme_shop_v2_theme_daily_recommended_viewpager = 0x7f0301c0;
    public static final int theme_shop_v2_theme_detail = 0x7f0301c1;
    public static final int theme_shop_v2_theme_detail_comment_list_item = 0x7f0301c2;
    public static final int theme_shop_v2_theme_detail_gallery_image_item = 0x7f0301c3;
    public static final int theme_shop_v2_theme_detail_gallerypreview = 0x7f0301c4;
    public static final int theme_shop_v2_theme_detail_large_image_item = 0x7f0301c5;
    public static final int theme_shop_v2_theme_detail_sametheme_gallery_item = 0x7f0301c6;
    public static final int theme_shop_v2_theme_list = 0x7f0301c7;
    public static final int theme_shop_v2_theme_list_by_author = 0x7f0301c8;
    public static final int theme_shop_v2_theme_list_grid_item = 0x7f0301c9;
    public static final int theme_shop_v2_theme_manage_downtask_list = 0x7f0301ca;
    public static final int theme_shop_v2_theme_manage_downtask_list_grid_item = 0x7f0301cb;
    public static final int theme_shop_v2_theme_manage_downtask_list_group = 0x7f0301cc;
    public static final int theme_shop_v2_theme_manage_downtask_list_group_item = 0x7f0301cd;
    public static final int theme_shop_v2_theme_manage_downtask_notask_bg = 0x7f0301ce;
    public static final int theme_shop_v2_theme_manage_order_list = 0x7f0301cf;
    public static final int theme_shop_v2_theme_manage_order_list_grid_item = 0x7f0301d0;
    public static final int theme_shop_v2_theme_manage_setting = 0x7f0301d1;
    public static final int theme_shop_v2_theme_manage_setting_item = 0x7f0301d2;
    public static final int theme_shop_v2_theme_manage_viewpager = 0x7f0301d3;
    public static final int theme_shop_v2_theme_maozhua_pay = 0x7f0301d4;
    public static final int theme_shop_v2_theme_neterror_setting = 0x7f0301d5;
    public static final int theme_shop_v2_theme_ranking_channel_viewpager = 0x7f0301d6;
    public static final int theme_shop_v2_theme_ranking_list = 0x7f0301d7;
    public static final int theme_shop_v2_theme_ranking_list_grid_head_band = 0x7f0301d8;
    public static final int theme_shop_v2_theme_ranking_list_grid_item = 0x7f0301d9;
    public static final int theme_shop_v2_theme_ranking_viewpager = 0x7f0301da;
    public static final int theme_shop_v2_theme_search = 0x7f0301db;
    public static final int theme_shop_v2_theme_search_custom_editview = 0x7f0301dc;
    public static final int theme_shop_v2_theme_show_webview_preview = 0x7f0301dd;
    public static final int theme_shop_v2_theme_themeapp_apply_down_view = 0x7f0301de;
    public static final int theme_shop_v2_theme_themeapp_view = 0x7f0301df;
    public static final int theme_shop_v2_theme_themeapp_view_item = 0x7f0301e0;
    public static final int theme_shop_v2_theme_twocode = 0x7f0301e1;
    public static final int theme_shop_v2_theme_widget_download_notify = 0x7f0301e2;
    public static final int theme_shop_v2_v1_download_complete_notify = 0x7f0301e3;
    public static final int theme_shop_v2_v1_file_manager_sdcard_address_popup_item = 0x7f0301e4;
    /**
     * ticket_widget_1x1, entry 0x1e5, 485, stands alone between the theme_ and upgrade_ blocks, so
     * a name added on either side would shift it.
     */
    public static final int ticket_widget_1x1 = 0x7f0301e5;
    public static final int upgrade_dialog_update_soft = 0x7f0301e6;
    public static final int upgrade_dialog_waitfor_download = 0x7f0301e7;
    public static final int upgrade_tips_activity = 0x7f0301e8;
    public static final int upgrade_tips_first_view = 0x7f0301e9;
    public static final int upgrade_tips_second_view = 0x7f0301ea;
    public static final int wallpaper_chooser = 0x7f0301eb;
    public static final int wallpaper_item = 0x7f0301ec;
    public static final int wallpaper_style = 0x7f0301ed;
    public static final int wallpaper_style_item = 0x7f0301ee;
    /**
     * weather_ names occupy 0x1ef (495) to 0x206 (518). Each name ending in _content directly
     * follows the shorter name it extends, for example 0x203 then 0x204.
     */
    public static final int weather_add_city_view = 0x7f0301ef;
    public static final int weather_calendar_guide = 0x7f0301f0;
    public static final int weather_city_grid_item = 0x7f0301f1;
    public static final int weather_city_mgr = 0x7f0301f2;
    public static final int weather_city_weather_view = 0x7f0301f3;
    public static final int weather_common_dialog_layout = 0x7f0301f4;
    public static final int weather_day_weather_view = 0x7f0301f5;
    public static final int weather_drag_list_item = 0x7f0301f6;
    public static final int weather_foreign_country_view = 0x7f0301f7;
    public static final int weather_main = 0x7f0301f8;
    public static final int weather_seachlist_item = 0x7f0301f9;
    public static final int weather_setting = 0x7f0301fa;
    public static final int weather_setting_about = 0x7f0301fb;
    public static final int weather_setting_pm_source = 0x7f0301fc;
    public static final int weather_setting_weather = 0x7f0301fd;
    public static final int weather_single_select_pop = 0x7f0301fe;
    public static final int weather_submitopinion = 0x7f0301ff;
    public static final int weather_suggest_item = 0x7f030200;
    public static final int weather_time_select_pop = 0x7f030201;
    public static final int weather_widget_city_mgr = 0x7f030202;
    public static final int weather_widget_panda_4x1 = 0x7f030203;
    public static final int weather_widget_panda_4x1_content = 0x7f030204;
    public static final int weather_widget_panda_4x2 = 0x7f030205;
    public static final int weather_widget_panda_4x2_content = 0x7f030206;
    /**
     * web_ sorts between weather_ and widget_. Against weather_, the third character a is below b;
     * against widget_, the second character e is below i.
     */
    public static final int web_history_list_item = 0x7f030207;
    public static final int widget_analogclock = 0x7f030208;
    public static final int widget_download_complete_notify = 0x7f030209;
    public static final int widget_download_notify = 0x7f03020a;
    public static final int widget_download_progress_notify = 0x7f03020b;
    public static final int widget_h7n9 = 0x7f03020c;
    public static final int widget_h7n9_list_item = 0x7f03020d;
    public static final int widget_info_activity = 0x7f03020e;
    /**
     * widget_memory_clean_1x1 (0x20f, 527) comes before widget_memory_clean_2x1 (0x210, 528)
     * because the digit 1 sorts below 2 at the first character where the names differ.
     */
    public static final int widget_memory_clean_1x1 = 0x7f03020f;
    public static final int widget_memory_clean_2x1 = 0x7f030210;
    public static final int widget_panda_feedback = 0x7f030211;
    public static final int widget_panda_feedback_reply = 0x7f030212;
    public static final int widget_powerwidget_4x1 = 0x7f030213;
    public static final int widget_powerwidget_4x2 = 0x7f030214;
    public static final int widget_preview = 0x7f030215;
    public static final int widget_search_engine_select = 0x7f030216;
    public static final int widget_shop_container = 0x7f030217;
    public static final int widget_shop_container_install = 0x7f030218;
    public static final int widget_shop_container_online = 0x7f030219;
    public static final int widget_shop_gridview_item = 0x7f03021a;
    public static final int widget_shop_install_pop = 0x7f03021b;
    public static final int widget_shop_main = 0x7f03021c;
    public static final int widget_shop_viewpager_page = 0x7f03021d;
    public static final int widget_store_installed_all = 0x7f03021e;
    public static final int widget_store_networdk_unavilable = 0x7f03021f;
    public static final int widget_switch_view = 0x7f030220;
    public static final int widget_system_switch_detail_item = 0x7f030221;
    public static final int widget_taobao = 0x7f030222;
    public static final int widget_taobao_activity = 0x7f030223;
    public static final int widget_title_icon_list_item = 0x7f030224;
    /**
     * widget_wallpaper_1x1 is entry 0x225, 549. It closes the widget_ block, which starts at 0x208
     * with widget_analogclock.
     */
    public static final int widget_wallpaper_1x1 = 0x7f030225;
    public static final int wifi_high_info_input = 0x7f030226;
    public static final int wifi_info_input = 0x7f030227;
    public static final int wifi_list_item = 0x7f030228;
    /**
     * Last constant, entry 0x229, 553, the highest value in the class. The class declares 554
     * constants in all, with the lowest entry at 0.
     */
    public static final int wifi_list_main = 0x7f030229;
}
