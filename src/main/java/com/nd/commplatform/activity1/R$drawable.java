/*
 * Holds the int ids of drawable resources, each 0x7f020000 plus an entry index, which Android
 * resolves through calls such as Resources.getDrawable or ImageView.setImageResource. Declarations
 * are alphabetical. After the one low entry, the values rise with the names in two unbroken runs,
 * but nothing here enforces that. Each field is a compile-time constant, so javac copies its value
 * into every class that reads it, and a changed value reaches those classes only when they are
 * recompiled.
 */
package com.nd.commplatform.activity1;

public final class R$drawable {
	/**
	 * Entry 0x0007 lies far below every other drawable here, even though its name sorts first, so
	 * alphabetical position and index are independent.
	 */
	public static final int alipay_dialog_info = 0x7f020007;
	public static final int nd_3rd_platform_icon = 0x7f0203cc;
	public static final int nd_3rd_platform_icon_more = 0x7f0203cd;
	public static final int nd_activity_action_above_bg = 0x7f0203ce;
	public static final int nd_agreement_logo = 0x7f0203cf;
	public static final int nd_app_icon_default = 0x7f0203d0;
	/**
	 * Shares its name with the color nd_background (0x7f080002) but is a separate resource. The
	 * type byte 0x02 instead of 0x08 keeps the two ids distinct, so the two fields are not
	 * interchangeable; the same holds for nd_blue and nd_green.
	 */
	public static final int nd_background = 0x7f0203d1;
	public static final int nd_background_xml = 0x7f0203d2;
	public static final int nd_banner = 0x7f0203d3;
	public static final int nd_banner_bg = 0x7f0203d4;
	public static final int nd_banner_logo = 0x7f0203d5;
	public static final int nd_bk1 = 0x7f0203d6;
	public static final int nd_blue = 0x7f0203d7;
	public static final int nd_blue1 = 0x7f0203d8;
	public static final int nd_blue2 = 0x7f0203d9;
	public static final int nd_bnt_01 = 0x7f0203da;
	public static final int nd_button1 = 0x7f0203db;
	public static final int nd_button_278 = 0x7f0203dc;
	public static final int nd_button_action = 0x7f0203dd;
	public static final int nd_button_long = 0x7f0203de;
	public static final int nd_button_long_press = 0x7f0203df;
	public static final int nd_change_account = 0x7f0203e0;
	public static final int nd_checkbox_button = 0x7f0203e1;
	public static final int nd_close = 0x7f0203e2;
	public static final int nd_default_portrait = 0x7f0203e3;
	public static final int nd_default_portrait_big = 0x7f0203e4;
	public static final int nd_game_error_bg = 0x7f0203e5;
	public static final int nd_game_face = 0x7f0203e6;
	public static final int nd_green = 0x7f0203e7;
	public static final int nd_green1 = 0x7f0203e8;
	public static final int nd_green2 = 0x7f0203e9;
	public static final int nd_head_bg = 0x7f0203ea;
	public static final int nd_horizontal_line = 0x7f0203eb;
	public static final int nd_icon_01 = 0x7f0203ec;
	public static final int nd_icon_05 = 0x7f0203ed;
	public static final int nd_icon_06 = 0x7f0203ee;
	public static final int nd_icon_07 = 0x7f0203ef;
	public static final int nd_icon_08 = 0x7f0203f0;
	public static final int nd_icon_more01 = 0x7f0203f1;
	public static final int nd_icon_more02 = 0x7f0203f2;
	public static final int nd_icon_more03 = 0x7f0203f3;
	public static final int nd_icon_more04 = 0x7f0203f4;
	public static final int nd_icon_more05 = 0x7f0203f5;
	public static final int nd_icon_more06 = 0x7f0203f6;
	public static final int nd_icon_more07 = 0x7f0203f7;
	public static final int nd_image81 = 0x7f0203f8;
	/**
	 * The first run ends here at entry 0x3f9, and the next field starts at 0x3fd. No field in this
	 * class uses indexes 0x3fa to 0x3fc.
	 */
	public static final int nd_image82 = 0x7f0203f9;
	public static final int nd_input_1 = 0x7f0203fd;
	public static final int nd_input_2 = 0x7f0203fe;
	public static final int nd_input_gray = 0x7f0203ff;
	public static final int nd_line = 0x7f020400;
	public static final int nd_list_btn_delete_normal = 0x7f020401;
	public static final int nd_list_btn_delete_pressed = 0x7f020402;
	public static final int nd_list_btn_delete_selector = 0x7f020403;
	public static final int nd_list_separator = 0x7f020404;
	public static final int nd_login_btn_land_selector = 0x7f020405;
	public static final int nd_login_btn_normal_land = 0x7f020406;
	public static final int nd_login_btn_normal_portrait = 0x7f020407;
	public static final int nd_login_btn_portrait_selector = 0x7f020408;
	public static final int nd_login_btn_pressed_land = 0x7f020409;
	public static final int nd_login_btn_pressed_portrait = 0x7f02040a;
	public static final int nd_logo48 = 0x7f02040b;
	public static final int nd_message_item_1_bg = 0x7f02040c;
	public static final int nd_message_item_2_bg = 0x7f02040d;
	public static final int nd_new_message_flag = 0x7f02040e;
	public static final int nd_platform_logo = 0x7f02040f;
	public static final int nd_portrait_edit_bg = 0x7f020410;
	public static final int nd_progress_large = 0x7f020411;
	public static final int nd_register_btn_normal_portrait = 0x7f020412;
	public static final int nd_register_btn_portrait_selector = 0x7f020413;
	public static final int nd_register_btn_pressed_portrait = 0x7f020414;
	public static final int nd_square_checkbox_button = 0x7f020415;
	public static final int nd_switch_image = 0x7f020416;
	public static final int nd_title_bar_action_btn = 0x7f020417;
	public static final int nd_title_bar_action_btn_pressed = 0x7f020418;
	public static final int nd_title_bar_action_btn_xml = 0x7f020419;
	public static final int nd_title_bar_bg = 0x7f02041a;
	public static final int nd_title_bar_return_btn = 0x7f02041b;
	public static final int nd_title_bar_return_btn_pressed = 0x7f02041c;
	public static final int nd_title_bar_return_btn_xml = 0x7f02041d;
	public static final int nd_true = 0x7f02041e;
	public static final int nd_warn = 0x7f02041f;
	public static final int nd_white_btn = 0x7f020420;
	public static final int nd_white_btn_1 = 0x7f020421;
	public static final int nd_white_btn_2 = 0x7f020422;
	public static final int nd_winning = 0x7f020423;
	/**
	 * The highest drawable id here is 0x7f020424. The second run covers 0x3fd through 0x424, which
	 * is forty fields.
	 */
	public static final int nd_xline = 0x7f020424;
}
