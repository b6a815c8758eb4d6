/*
 * Holds the int ids of dimension resources, which Android reads through calls such as
 * Resources.getDimensionPixelSize. All of them carry the type byte 0x09, and the 22 fields use
 * entry indexes 0x00 to 0x15 once each.
 */
package com.nd.commplatform.activity1;

public final class R$dimen {
	/**
	 * The digits in a name are not part of the id: nd_10 is entry 0x15 and nd_20 is entry 0x14, so
	 * the size behind each one comes only from the resource table.
	 */
	public static final int nd_10 = 0x7f090015;
	public static final int nd_20 = 0x7f090014;
	public static final int nd_about_size = 0x7f090013;
	public static final int nd_bind_phonenumber_paddingTop = 0x7f090006;
	public static final int nd_btn_text_size = 0x7f090001;
	public static final int nd_image_size = 0x7f090007;
	public static final int nd_item_divider = 0x7f090003;
	public static final int nd_item_height = 0x7f090004;
	public static final int nd_logout_text_size = 0x7f090005;
	public static final int nd_margin_size = 0x7f090000;
	public static final int nd_option_item_marginLeft = 0x7f090002;
	public static final int nd_option_margin_top = 0x7f090012;
	public static final int nd_pay_password_tip_text_size = 0x7f09000c;
	public static final int nd_pay_tip_text_size = 0x7f09000b;
	public static final int nd_platform_image_size = 0x7f090008;
	public static final int nd_platform_image_size_large = 0x7f09000a;
	public static final int nd_platform_padding_size = 0x7f090009;
	public static final int nd_portrait_add_text_size = 0x7f09000d;
	public static final int nd_records_time_text_size = 0x7f090011;
	public static final int nd_records_title_text_size = 0x7f090010;
	public static final int nd_register_agreement_text_size = 0x7f09000e;
	public static final int nd_register_sendsms_text_size = 0x7f09000f;
}
