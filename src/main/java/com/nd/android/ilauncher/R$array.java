/*
 * Holds integer identifiers for array resources, which Android Resources methods such as
 * getStringArray, getIntArray or obtainTypedArray take to load a whole list in one call. Each
 * static final int is set from a literal, so Java inlines it as a compile-time constant into any
 * class that reads it. Those readers need recompiling when a value here changes.
 */
package com.nd.android.ilauncher;

/**
 * The 53 constants fill every value from 2131492864 to 2131492916 once each. They are declared
 * alphabetically but numbered in a different order: hot_city_names is 2131492864 and
 * hot_city_codes is 2131492865, even though the codes line comes first. A neighbour in the list is
 * therefore not a neighbour in value.
 */
public final class R$array {
	public static final int app_running_reflesh_entities=2131492867;
	public static final int calendar_dynamic_icon_a_week=2131492899;
	public static final int class_folder_id=2131492910;
	public static final int class_folder_name=2131492909;
	public static final int drawer_app_sort_rule=2131492887;
	public static final int extra_wallpapers=2131492914;
	public static final int hot_city_codes=2131492865;
	public static final int hot_city_names=2131492864;
	public static final int launcher_top_menu=2131492872;
	public static final int myphone_battery_intelligent_week=2131492886;
	public static final int netflow_auto_check_cycle=2131492866;
	public static final int online_wallpaper_cache_count=2131492869;
	public static final int picture_suffixs=2131492868;
	public static final int readme_content=2131492871;
	public static final int readme_tabs=2131492870;
	public static final int scene_select_dialog_operate_type_0=2131492900;
	public static final int scene_select_dialog_operate_type_1=2131492901;
	public static final int scene_select_dialog_operate_type_2=2131492902;
	public static final int scene_select_dialog_operate_type_3=2131492903;
	public static final int setting_font_size_set=2131492895;
	/**
	 * Several settings entries form groups that share a stem. For example,
	 * settings_common_effects_screen_array, _value and _drawable are 2131492876, 2131492877 and
	 * 2131492878. Each member is its own resource with its own number, so loading one never loads
	 * the others.
	 */
	public static final int settings_common_effects_drawer_array=2131492874;
	public static final int settings_common_effects_drawer_scroll_array=2131492879;
	public static final int settings_common_effects_drawer_scroll_value=2131492880;
	public static final int settings_common_effects_drawer_value=2131492875;
	public static final int settings_common_effects_screen_array=2131492876;
	public static final int settings_common_effects_screen_drawable=2131492878;
	public static final int settings_common_effects_screen_value=2131492877;
	public static final int settings_filter_effects_screen_array=2131492911;
	public static final int settings_filter_effects_screen_drawable=2131492913;
	public static final int settings_filter_effects_screen_value=2131492912;
	public static final int settings_launcher_countxy_array=2131492884;
	public static final int settings_launcher_countxy_value=2131492885;
	public static final int settings_launcher_screen_countxy_array=2131492882;
	public static final int settings_launcher_screen_countxy_value=2131492883;
	public static final int settings_particle_effects_screen_array=2131492906;
	public static final int settings_particle_effects_screen_drawable=2131492908;
	public static final int settings_particle_effects_screen_value=2131492907;
	public static final int settings_personal_double_gesture_menu_entities_down=2131492893;
	public static final int settings_personal_folder_style_array=2131492896;
	public static final int settings_personal_folder_style_value=2131492897;
	public static final int settings_personal_gesture_menu_entities_down=2131492892;
	public static final int settings_personal_gesture_menu_entities_up=2131492891;
	public static final int settings_personal_gesture_menu_keys=2131492894;
	public static final int settings_wallpaper_move_style_array=2131492898;
	public static final int shortcut_slot_choose_dialog_operate_type=2131492881;
	public static final int shortcut_switch=2131492873;
	public static final int suggestion_folder_name=2131492888;
	public static final int theme_select_dialog_operate_type=2131492889;
	public static final int theme_select_dialog_operate_type2=2131492890;
	public static final int themeshop_download_theme_operate_type_buy=2131492915;
	/**
	 * wallpapers, 2131492916, is the highest value in this class and is a different resource from
	 * extra_wallpapers, 2131492914.
	 */
	public static final int wallpapers = 2131492916;
	public static final int widget_shop_install_0=2131492904;
	public static final int widget_shop_install_1=2131492905;
}
