/*
 * Holds the int ids of the color resources, for Android lookups such as Resources.getColor. Each
 * id packs 0x7f (the app package) in the top byte, 0x08 (the color type) in the next byte and an
 * entry index in the low 16 bits. Code refers to this top-level class by the name R$color.
 */
package com.nd.commplatform.activity1;

public final class R$color {
	public static final int nd_account_register_agreement_color = 0x7f08000d;
	public static final int nd_background = 0x7f080002;
	public static final int nd_balance_color = 0x7f080007;
	public static final int nd_black = 0x7f080001;
	public static final int nd_blue = 0x7f080003;
	public static final int nd_btn_font_color = 0x7f080005;
	public static final int nd_dark_color = 0x7f08000e;
	public static final int nd_font_color = 0x7f080004;
	public static final int nd_green = 0x7f080009;
	public static final int nd_hint = 0x7f080008;
	public static final int nd_list_view_divider = 0x7f080006;
	public static final int nd_list_view_item_bg_1 = 0x7f08000b;
	public static final int nd_list_view_item_bg_2 = 0x7f08000c;
	public static final int nd_orchid_color = 0x7f08000a;
	public static final int nd_pay_color = 0x7f08000f;
	public static final int nd_portrait_add_color = 0x7f080010;
	public static final int nd_records_time_bg_color_1 = 0x7f080013;
	public static final int nd_records_time_bg_color_2 = 0x7f080014;
	public static final int nd_records_time_color = 0x7f080012;
	public static final int nd_records_title_color = 0x7f080011;
	/**
	 * This field is entry index 0. Across the 21 fields, indexes 0x00 to 0x14 each appear once, so
	 * the alphabetical declaration order says nothing about a field's value.
	 */
	public static final int nd_white = 0x7f080000;
}
