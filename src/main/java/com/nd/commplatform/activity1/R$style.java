/*
 * Holds the ids of style resources, each 0x7f0b0000 plus an entry index, for Android APIs that
 * take a style resource. The 18 fields use indexes 0x00 to 0x11 once each.
 */
package com.nd.commplatform.activity1;

public final class R$style {
	public static final int nd_button_margin_style = 0x7f0b000e;
	public static final int nd_check_version_style = 0x7f0b000d;
	public static final int nd_goods_item_style = 0x7f0b000c;
	public static final int nd_margin_style_20 = 0x7f0b0011;
	public static final int nd_option_edittext_style = 0x7f0b0006;
	public static final int nd_option_item_margin_style = 0x7f0b000a;
	public static final int nd_option_item_padding_style = 0x7f0b000b;
	public static final int nd_option_margin_padding_style = 0x7f0b0008;
	public static final int nd_option_margin_style = 0x7f0b0009;
	public static final int nd_option_textview_style = 0x7f0b0007;
	public static final int nd_photo_margin_style = 0x7f0b000f;
	public static final int nd_text_margin_style_25 = 0x7f0b0010;
	/**
	 * The nd_textview_0 to nd_textview_5 styles hold indexes 0x00 to 0x05, so for these six the
	 * suffix matches the index.
	 */
	public static final int nd_textview_0 = 0x7f0b0000;
	public static final int nd_textview_1 = 0x7f0b0001;
	public static final int nd_textview_2 = 0x7f0b0002;
	public static final int nd_textview_3 = 0x7f0b0003;
	public static final int nd_textview_4 = 0x7f0b0004;
	public static final int nd_textview_5 = 0x7f0b0005;
}
