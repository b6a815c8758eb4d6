/*
 * Gathers integer identifiers for colour resources, which Android calls such as Resources.getColor
 * or getColorStateList take to fetch a single colour or a state-dependent colour list. The class
 * declares fields only and runs nothing. Each field is a static final int set from a literal, so
 * Java inlines it as a compile-time constant into any class that reads it. A changed value reaches
 * those classes only once they are recompiled.
 */
package com.nd.android.ilauncher;

/**
 * There are 191 constants. The lowest is nd_white at 2131230720 and the highest is
 * weather_city_indct_color at 2131230910, so the count equals the width of that range. They are
 * declared alphabetically, but the numbers follow a different order, so a neighbour in the list is
 * not a neighbour in value.
 */
public final class R$color {
	/**
	 * The twelve entries numbered 2131230899 to 2131230910 start with this one and end with
	 * weather_city_indct_color. They are numbered alphabetically among themselves and above every
	 * other colour here. For example, bright_text_dark_focused at 2131230902 sits between
	 * app_running_down_text_color_selector at 2131230901 and common_dialog_text_color_selector at
	 * 2131230903.
	 */
	public static final int app_choose_btn_color=2131230899;
	public static final int app_market_tab_text_color_selector=2131230900;
	public static final int app_running_down_text_color_selector=2131230901;
	public static final int appwidget_error_color=2131230803;
	public static final int auto_down_app_name_color=2131230883;
	/**
	 * Each beautify_phone colour is followed in value by its shallow partner: theme 2131230862 and
	 * shallow_theme 2131230863, then ring at 864 and 865, wallpaper at 866 and 867, freshnews at
	 * 868 and 869, and typeface at 870 and 871. Each of these is still an independent resource.
	 */
	public static final int beautify_phone_freshnews=2131230868;
	public static final int beautify_phone_ring=2131230864;
	public static final int beautify_phone_shallow_freshnews=2131230869;
	public static final int beautify_phone_shallow_ring=2131230865;
	public static final int beautify_phone_shallow_theme=2131230863;
	public static final int beautify_phone_shallow_typeface=2131230871;
	public static final int beautify_phone_shallow_wallpaper=2131230867;
	public static final int beautify_phone_theme=2131230862;
	public static final int beautify_phone_typeface=2131230870;
	public static final int beautify_phone_wallpaper=2131230866;
	/**
	 * black (2131230801) and nd_black (2131230721) are two separate resources, as are white
	 * (2131230802) and nd_white (2131230720). Each resolves to whatever its own resource defines,
	 * so swapping one name for the other can change the colour drawn.
	 */
	public static final int black=2131230801;
	public static final int blue=2131230886;
	public static final int blue_text=2131230778;
	public static final int bright_text_dark_focused=2131230902;
	public static final int bright_yellow=2131230768;
	public static final int brown=2131230887;
	public static final int bubble_dark_background=2131230808;
	public static final int button_text=2131230747;
	public static final int button_text_b=2131230748;
	public static final int button_text_w=2131230749;
	public static final int cblackTransparent=2131230822;
	public static final int city_list_city=2131230776;
	public static final int city_list_note=2131230777;
	public static final int citytmpe=2131230764;
	public static final int citytmpe1=2131230765;
	public static final int common_btn_text_color=2131230834;
	public static final int common_dialog_text_color_selector=2131230903;
	public static final int common_little_text_color=2131230832;
	public static final int common_remind_gray=2131230835;
	public static final int common_remind_gray_bg=2131230836;
	public static final int common_remind_orange=2131230837;
	public static final int common_text_color=2131230831;
	public static final int common_title_little_text_color=2131230833;
	public static final int croci_color=2131230828;
	public static final int dark_gray=2131230779;
	public static final int date_info_old=2131230773;
	public static final int day_temp_color=2131230789;
	public static final int default_launcher_icon_text_color=2131230804;
	public static final int default_note_explain_detail=2131230756;
	public static final int default_note_text=2131230752;
	public static final int default_note_text_old=2131230753;
	public static final int default_text=2131230751;
	public static final int default_text_main=2131230759;
	public static final int delete_color_filter=2131230799;
	public static final int dialog_title_color=2131230800;
	public static final int drawer_widget_proccess_color=2131230874;
	public static final int edit_mode_tab_checked_color=2131230855;
	public static final int edit_mode_tab_color=2131230904;
	public static final int folder_rename_seggestion_text_color=2131230858;
	public static final int folder_rename_suggestion_color_selector=2131230905;
	public static final int gesture_color=2131230810;
	/**
	 * gray (2131230775) and grey (2131230846) are distinct identifiers. Code that reads one is not
	 * affected by edits to the other.
	 */
	public static final int gray=2131230775;
	public static final int green=2131230884;
	public static final int grey=2131230846;
	public static final int grid_dark_background=2131230807;
	public static final int guide_view_text_color=2131230882;
	public static final int icon_color_filter_for_drawer_folder=2131230805;
	public static final int icon_color_filter_in_move_bar=2131230806;
	public static final int index_ext_text=2131230770;
	public static final int index_ext_title=2131230771;
	public static final int input_red=2131230813;
	public static final int item_background=2131230851;
	public static final int item_background_select=2131230850;
	public static final int listItemColor=2131230767;
	public static final int list_divider=2131230847;
	/**
	 * The six entries under the mybattert_ and mybattery_ prefixes form one run from 2131230875 to
	 * 2131230880, with the three circle colours first at 875 to 877. Each must be referenced by
	 * the exact name shown.
	 */
	public static final int mybattert_bs_optimize_bottom_bg=2131230878;
	public static final int mybattert_bs_optimize_top_circle_bg=2131230879;
	public static final int mybattert_bs_optimize_typeface=2131230880;
	public static final int mybattery_bs_optimize_circle_green=2131230875;
	public static final int mybattery_bs_optimize_circle_orange=2131230876;
	public static final int mybattery_bs_optimize_circle_red=2131230877;
	/**
	 * The myphone_ colours lie between 2131230814 and 2131230825, in an order that differs from
	 * the alphabetical listing: myphone_item_text_color is the lowest at 2131230814, and
	 * myphone_bottom_blue_bg_text_color is the highest at 2131230825.
	 */
	public static final int myphone_bottom_black_bg_text_color=2131230824;
	public static final int myphone_bottom_blue_bg_text_color=2131230825;
	public static final int myphone_common_bg_color=2131230818;
	public static final int myphone_common_dialog_text_color=2131230821;
	public static final int myphone_common_little_text_color=2131230820;
	public static final int myphone_common_text_color=2131230819;
	public static final int myphone_common_title_color=2131230816;
	public static final int myphone_common_title_color1=2131230817;
	public static final int myphone_item_little_text_color=2131230815;
	public static final int myphone_item_text_color=2131230814;
	public static final int myphone_ring_text_color=2131230845;
	public static final int navigation_search_refresh_btn_bg_color_normal=2131230859;
	public static final int navigation_search_refresh_btn_bg_color_pressed=2131230860;
	public static final int navy=2131230769;
	/**
	 * The nd_ colours hold the 21 lowest numbers in the class, from nd_white at 2131230720 through
	 * nd_records_time_bg_color_2 at 2131230740. Within that block the order is not alphabetical:
	 * nd_account_register_agreement_color is 2131230733, while nd_background is 2131230722.
	 */
	public static final int nd_account_register_agreement_color=2131230733;
	public static final int nd_background=2131230722;
	public static final int nd_balance_color=2131230727;
	public static final int nd_black=2131230721;
	public static final int nd_blue=2131230723;
	public static final int nd_btn_font_color=2131230725;
	public static final int nd_dark_color=2131230734;
	public static final int nd_font_color=2131230724;
	public static final int nd_green=2131230729;
	public static final int nd_hint=2131230728;
	public static final int nd_list_view_divider=2131230726;
	public static final int nd_list_view_item_bg_1=2131230731;
	public static final int nd_list_view_item_bg_2=2131230732;
	public static final int nd_orchid_color=2131230730;
	public static final int nd_pay_color=2131230735;
	public static final int nd_portrait_add_color=2131230736;
	public static final int nd_records_time_bg_color_1=2131230739;
	public static final int nd_records_time_bg_color_2=2131230740;
	public static final int nd_records_time_color=2131230738;
	public static final int nd_records_title_color=2131230737;
	public static final int nd_white=2131230720;
	/**
	 * The nettraffic colours occupy 2131230838 to 2131230844. nettraffic_text_color is the lowest,
	 * and nettraffic_dark is the highest at 2131230844.
	 */
	public static final int nettraffic_chart_bg_color=2131230839;
	public static final int nettraffic_chart_series_color=2131230840;
	public static final int nettraffic_dark=2131230844;
	public static final int nettraffic_info_bar_color=2131230842;
	public static final int nettraffic_notify_hit_color=2131230843;
	public static final int nettraffic_series_color=2131230841;
	public static final int nettraffic_text_color=2131230838;
	public static final int new_style_bk_color=2131230757;
	public static final int night_temp_color=2131230790;
	/**
	 * none (2131230892) and transparent (2131230812) are separate colour resources with different
	 * numbers. Neither is a zero value, so passing either to a colour lookup fetches a defined
	 * resource rather than an empty result.
	 */
	public static final int none=2131230892;
	public static final int notification_background_color=2131230826;
	public static final int notification_text_color=2131230827;
	public static final int old_style_bk_color=2131230758;
	public static final int orange=2131230889;
	public static final int pink=2131230890;
	public static final int popwindow_bg=2131230852;
	public static final int purple=2131230888;
	public static final int pz_guide_text_color=2131230829;
	public static final int red=2131230885;
	public static final int searchbox_title_text_color=2131230823;
	public static final int setbackColor=2131230795;
	public static final int setting_sync_text_color=2131230794;
	public static final int shortcut_color_pressed=2131230861;
	public static final int shortcut_slot_bg=2131230853;
	public static final int shortcut_slot_list_divider=2131230854;
	public static final int snag_callout_color=2131230809;
	public static final int soft_tab_text_color_selector=2131230906;
	public static final int solid_blue=2131230742;
	public static final int solid_green=2131230743;
	/**
	 * solid_red, solid_blue, solid_green and solid_yellow take 2131230741 to 2131230744, in that
	 * order. They come directly after the nd_ block, even though they are listed near the end.
	 */
	public static final int solid_red=2131230741;
	public static final int solid_yellow=2131230744;
	public static final int split_color=2131230786;
	public static final int system_switch_tab_normal=2131230848;
	public static final int system_switch_tab_selected=2131230849;
	public static final int t_alert_info=2131230796;
	public static final int t_alert_title=2131230797;
	public static final int t_btn_bottom=2131230785;
	public static final int t_btn_bottom_2=2131230788;
	public static final int t_edit_main=2131230784;
	public static final int t_listmsg_highlight=2131230782;
	public static final int t_listmsg_main=2131230780;
	public static final int t_subpage_title=2131230781;
	public static final int t_switch=2131230783;
	public static final int t_v2_almanac_remark=2131230787;
	public static final int t_wea_upd_time=2131230774;
	public static final int t_wearef_ref_bad=2131230755;
	public static final int t_wearef_ref_good=2131230754;
	public static final int tab_button_normal=2131230894;
	public static final int tab_button_selected=2131230893;
	public static final int tab_text_color_selector=2131230907;
	public static final int task_filter_color_list=2131230908;
	public static final int temp_color=2131230791;
	public static final int temp_line_color=2131230792;
	public static final int temp_timeout_color=2131230793;
	/**
	 * tempinfosize (2131230762) and tempsize (2131230763) are declared in this colour class. They
	 * therefore identify colour resources and fit colour lookups, not dimension lookups, whatever
	 * their names suggest.
	 */
	public static final int tempinfosize=2131230762;
	public static final int tempsize=2131230763;
	public static final int text_color_black=2131230856;
	public static final int text_color_gray=2131230857;
	public static final int theme_btn_title=2131230898;
	public static final int theme_head_title=2131230895;
	public static final int theme_relative=2131230830;
	public static final int theme_viewpage_tab_normal=2131230896;
	public static final int theme_viewpage_tab_select=2131230897;
	public static final int ticket_text_color=2131230881;
	public static final int timeresh=2131230766;
	public static final int tool_text=2131230745;
	public static final int tool_text_r=2131230750;
	public static final int tool_text_w=2131230746;
	public static final int transparent=2131230812;
	public static final int uncertain_gesture_color=2131230811;
	public static final int wearef_name=2131230772;
	public static final int weather_choose_btn_color=2131230909;
	public static final int weather_city_indct_color=2131230910;
	public static final int week_name=2131230760;
	public static final int weekcolor=2131230761;
	public static final int white=2131230802;
	/**
	 * widget_battery_time_str is 2131230873 and widget_battery_time_text is 2131230872. They are
	 * one apart in value but listed in reverse order, which shows again that the listing does not
	 * follow the numbers.
	 */
	public static final int widget_battery_time_str=2131230873;
	public static final int widget_battery_time_text=2131230872;
	public static final int window_background=2131230798;
	public static final int yellow=2131230891;
}
