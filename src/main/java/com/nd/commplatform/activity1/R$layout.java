/*
 * Holds the ids of layout resources, each 0x7f030000 plus an entry index, of the kind Android
 * passes to setContentView or LayoutInflater.inflate. Here name order and value order agree,
 * rising from 0x0f8 to 0x137. The index jumps once, from 0x111 to 0x117, so counting the fields
 * above one does not give its index.
 */
package com.nd.commplatform.activity1;

public final class R$layout {
	public static final int nd_account_bind = 0x7f0300f8;
	public static final int nd_account_bind_register = 0x7f0300f9;
	public static final int nd_account_email_item = 0x7f0300fa;
	public static final int nd_account_list_item = 0x7f0300fb;
	public static final int nd_account_login = 0x7f0300fc;
	public static final int nd_account_login_item = 0x7f0300fd;
	/**
	 * Landscape and portrait logins are two layouts, 0x0fe and 0x100, with nd_account_login_item
	 * at 0x0fd and nd_account_login_other_item at 0x0ff between them. The view ids
	 * nd_account_login_layout_land and _portrait in R$id are separate constants.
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
	/**
	 * R$id.nd_game_main (0x7f07043b) has the same name. Inflating uses this id, 0x7f030111, while
	 * findViewById needs the R$id one.
	 */
	public static final int nd_game_main = 0x7f030111;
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
}
