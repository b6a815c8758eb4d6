/*
 * Declares integer constants that identify animation resources, the kind of value Android calls
 * such as AnimationUtils.loadAnimation or Activity.overridePendingTransition take. The class runs
 * nothing and only holds values. Each field is a static final int set from a literal, so Java
 * treats it as a compile-time constant and copies it into every class that reads it. Those classes
 * keep the old number until they are recompiled after a value here changes.
 */
package com.nd.android.ilauncher;

/**
 * The 60 constants run from 2130968576 to 2130968635, each one more than the line before, so
 * declaration order matches numeric order. A new entry must not reuse a number already listed, or
 * two names would resolve to the same animation.
 */
public final class R$anim {
	public static final int all_apps_2d_fade_in=2130968576;
	public static final int all_apps_2d_fade_out=2130968577;
	public static final int battery_cleaner_rotate=2130968578;
	public static final int change_wallpaper_effect=2130968579;
	public static final int cleaner_rotate=2130968580;
	public static final int cycle_7=2130968581;
	public static final int fade_in_fast=2130968582;
	public static final int fade_in_slow=2130968583;
	public static final int fade_out_fast=2130968584;
	public static final int left_in=2130968585;
	public static final int left_out=2130968586;
	public static final int pop_win_in_up=2130968587;
	public static final int pop_win_out_down=2130968588;
	public static final int pop_win_top_in=2130968589;
	public static final int pop_win_top_out=2130968590;
	/**
	 * The popshortcutmenu grow and shrink entries come in two sets of six with matching suffixes:
	 * grow is 2130968591 to 2130968596 and shrink is 2130968597 to 2130968602. A grow value plus
	 * six therefore equals the shrink with the same suffix, for example grow_from_top 2130968594
	 * and shrink_from_top 2130968600, but each is a separate resource.
	 */
	public static final int popshortcutmenu_grow_from_bottom=2130968591;
	public static final int popshortcutmenu_grow_from_bottomleft_to_topright=2130968592;
	public static final int popshortcutmenu_grow_from_bottomright_to_topleft=2130968593;
	public static final int popshortcutmenu_grow_from_top=2130968594;
	public static final int popshortcutmenu_grow_from_topleft_to_bottomright=2130968595;
	public static final int popshortcutmenu_grow_from_topright_to_bottomleft=2130968596;
	public static final int popshortcutmenu_shrink_from_bottom=2130968597;
	public static final int popshortcutmenu_shrink_from_bottomleft_to_topright=2130968598;
	public static final int popshortcutmenu_shrink_from_bottomright_to_topleft=2130968599;
	public static final int popshortcutmenu_shrink_from_top=2130968600;
	public static final int popshortcutmenu_shrink_from_topleft_to_bottomright=2130968601;
	public static final int popshortcutmenu_shrink_from_topright_to_bottomleft=2130968602;
	public static final int popup_drawer_menu_enter=2130968603;
	public static final int popup_drawer_menu_exit=2130968604;
	public static final int popup_drawer_search_box_enter=2130968605;
	public static final int popup_drawer_search_box_exit=2130968606;
	public static final int popup_enter=2130968607;
	public static final int popup_enter_dropdown=2130968608;
	public static final int popup_exit=2130968609;
	public static final int popup_exit_dropdown=2130968610;
	public static final int popup_top_menu_enter=2130968611;
	public static final int popup_top_menu_exit=2130968612;
	public static final int popupmenu_in=2130968613;
	public static final int popupmenu_out=2130968614;
	public static final int push_bottom_in=2130968615;
	public static final int push_bottom_out=2130968616;
	public static final int push_down_long_in=2130968617;
	public static final int push_left_in = 2130968618;
	public static final int push_left_out = 2130968619;
	public static final int push_right_in = 2130968620;
	public static final int push_right_out = 2130968621;
	public static final int push_up_long_out=2130968622;
	public static final int readme_handler_anim = 2130968623;
	public static final int right_in=2130968624;
	public static final int right_out=2130968625;
	public static final int shake=2130968626;
	public static final int shake_center_point=2130968627;
	public static final int shake_left_bottom_corner=2130968628;
	public static final int shake_left_top_corner=2130968629;
	public static final int shake_right_bottom_corner=2130968630;
	public static final int shake_right_top_corner=2130968631;
	public static final int workspace_app_enter=2130968632;
	public static final int zoom_enter=2130968633;
	public static final int zoom_enter_activity=2130968634;
	public static final int zoom_exit=2130968635;
}
