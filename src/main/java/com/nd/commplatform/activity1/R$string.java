/*
 * Holds the ids of string resources, each 0x7f0a0000 plus an entry index, which Android resolves
 * to text through calls such as Context.getString or TextView.setText(int). Declarations are
 * alphabetical, while the indexes run from 0x000 (nd_sdk_error_not_found) to 0x23b in a different
 * order. Strings that share a prefix usually sit in one run of indexes. Each field is a
 * compile-time constant that javac copies into the classes that use it. If a value here does not
 * match the packaged resource table, getString returns other text or throws
 * Resources.NotFoundException.
 */
package com.nd.commplatform.activity1;

public final class R$string {
	/**
	 * The six fields with this prefix hold 0x236 to 0x23b, the top of the range, even though they
	 * are declared first. This one is 0x7f0a0000 + 0x23b.
	 */
	public static final int alipay_check_sign_failed = 0x7f0a023b;
	public static final int alipay_confirm_install = 0x7f0a0238;
	public static final int alipay_confirm_install_hint = 0x7f0a0237;
	public static final int alipay_is_paying = 0x7f0a0236;
	public static final int alipay_not_install = 0x7f0a023a;
	public static final int alipay_tip_title = 0x7f0a0239;
	/**
	 * Its index 0x0a6 places it beside nd_use_other_account (0x0a5), nd_password_null (0x0a7) and
	 * nd_pay_password_null (0x0a8), not beside the names it sorts with.
	 */
	public static final int nd_91acount_check = 0x7f0a00a6;
	/**
	 * The nd_account_bind_* strings hold 0x0d0 to 0x0dc, with this one at 0x0d2. The register
	 * sub-group starts at 0x0d3, and only nd_account_bind_tips lies outside the run, at 0x1f1.
	 */
	public static final int nd_account_bind_account = 0x7f0a00d2;
	public static final int nd_account_bind_bind_content_format = 0x7f0a00dc;
	public static final int nd_account_bind_button_right = 0x7f0a00d1;
	public static final int nd_account_bind_register = 0x7f0a00d3;
	public static final int nd_account_bind_register_agreement = 0x7f0a00da;
	public static final int nd_account_bind_register_already_bind = 0x7f0a00db;
	public static final int nd_account_bind_register_button_right = 0x7f0a00d5;
	public static final int nd_account_bind_register_hint_account = 0x7f0a00d7;
	public static final int nd_account_bind_register_hint_password = 0x7f0a00d9;
	public static final int nd_account_bind_register_tip_account = 0x7f0a00d6;
	public static final int nd_account_bind_register_tip_password = 0x7f0a00d8;
	public static final int nd_account_bind_register_title = 0x7f0a00d4;
	/**
	 * At 0x1f1 this string sits among the phone-binding strings, right after nd_bind_phone_reason2
	 * (0x1f0) and before nd_service_phone (0x1f2), not with the other nd_account_bind_* strings.
	 */
	public static final int nd_account_bind_tips = 0x7f0a01f1;
	public static final int nd_account_bind_title = 0x7f0a00d0;
	/**
	 * The login strings run from 0x093 to 0x0a4: the title is 0x093, the landscape title 0x094,
	 * this left button 0x095 and the right button 0x096.
	 */
	public static final int nd_account_login_button_left = 0x7f0a0095;
	public static final int nd_account_login_button_right = 0x7f0a0096;
	public static final int nd_account_login_cancel = 0x7f0a00a1;
	public static final int nd_account_login_click_to_find = 0x7f0a00a2;
	public static final int nd_account_login_hint_account = 0x7f0a0098;
	public static final int nd_account_login_hint_password = 0x7f0a009a;
	public static final int nd_account_login_no_account = 0x7f0a00a3;
	public static final int nd_account_login_no_account_reg = 0x7f0a00a4;
	/**
	 * Tips and hints alternate by index here: this tip is 0x097, nd_account_login_hint_account
	 * 0x098, the password tip 0x099 and its hint 0x09a.
	 */
	public static final int nd_account_login_tip_account = 0x7f0a0097;
	public static final int nd_account_login_tip_auto_login = 0x7f0a009b;
	public static final int nd_account_login_tip_find_secret = 0x7f0a009d;
	public static final int nd_account_login_tip_forget_password = 0x7f0a009e;
	public static final int nd_account_login_tip_other_login = 0x7f0a009f;
	public static final int nd_account_login_tip_other_platform = 0x7f0a00a0;
	public static final int nd_account_login_tip_password = 0x7f0a0099;
	public static final int nd_account_login_tip_use_other_login = 0x7f0a009c;
	public static final int nd_account_login_title = 0x7f0a0093;
	public static final int nd_account_login_title_land = 0x7f0a0094;
	public static final int nd_account_manage_title = 0x7f0a022e;
	public static final int nd_account_other_login_button_left = 0x7f0a00c4;
	public static final int nd_account_other_login_button_right = 0x7f0a00c5;
	public static final int nd_account_other_login_other_format = 0x7f0a00c7;
	public static final int nd_account_other_login_sina = 0x7f0a00c6;
	public static final int nd_account_other_login_title = 0x7f0a00c3;
	/**
	 * The register strings span 0x0a9 to 0x0c2, but nd_password_check at 0x0bf interrupts them,
	 * between nd_account_register_initial_register (0x0be) and nd_account_register_agreement_title
	 * (0x0c0).
	 */
	public static final int nd_account_register_agreement = 0x7f0a00bc;
	public static final int nd_account_register_agreement_button_left = 0x7f0a00c1;
	public static final int nd_account_register_agreement_button_right = 0x7f0a00c2;
	public static final int nd_account_register_agreement_law = 0x7f0a00bd;
	public static final int nd_account_register_agreement_title = 0x7f0a00c0;
	public static final int nd_account_register_button_gain_code = 0x7f0a00ac;
	public static final int nd_account_register_button_left = 0x7f0a00aa;
	public static final int nd_account_register_button_right = 0x7f0a00ab;
	public static final int nd_account_register_button_wait_format = 0x7f0a00ad;
	/**
	 * Unlike the login group, the register tips and hints are not paired by index: tip_account is
	 * 0x0b2, tip_phone 0x0b3, tip_code 0x0b4, and then comes this hint at 0x0b5.
	 */
	public static final int nd_account_register_hint_account = 0x7f0a00b5;
	public static final int nd_account_register_hint_code = 0x7f0a00b9;
	public static final int nd_account_register_hint_nickname = 0x7f0a00b7;
	public static final int nd_account_register_hint_password = 0x7f0a00bb;
	public static final int nd_account_register_hint_phone = 0x7f0a00b8;
	public static final int nd_account_register_initial_register = 0x7f0a00be;
	public static final int nd_account_register_phone = 0x7f0a00ae;
	public static final int nd_account_register_phone_tip = 0x7f0a00af;
	public static final int nd_account_register_quick = 0x7f0a00b0;
	public static final int nd_account_register_quick_tip = 0x7f0a00b1;
	public static final int nd_account_register_tip_account = 0x7f0a00b2;
	public static final int nd_account_register_tip_code = 0x7f0a00b4;
	public static final int nd_account_register_tip_nickname = 0x7f0a00b6;
	public static final int nd_account_register_tip_password = 0x7f0a00ba;
	public static final int nd_account_register_tip_phone = 0x7f0a00b3;
	public static final int nd_account_register_title = 0x7f0a00a9;
	public static final int nd_account_sina_button_left = 0x7f0a00c9;
	public static final int nd_account_sina_button_right = 0x7f0a00ca;
	public static final int nd_account_sina_hint_account = 0x7f0a00cd;
	public static final int nd_account_sina_hint_password = 0x7f0a00cf;
	public static final int nd_account_sina_tip_account = 0x7f0a00cc;
	public static final int nd_account_sina_tip_password = 0x7f0a00ce;
	public static final int nd_account_sina_title = 0x7f0a00c8;
	public static final int nd_account_sina_title_format = 0x7f0a00cb;
	public static final int nd_activity_action_btn_txt_1 = 0x7f0a0091;
	public static final int nd_activity_action_btn_txt_2 = 0x7f0a0092;
	public static final int nd_activity_dispose = 0x7f0a007e;
	/**
	 * The six numbered requests hold consecutive indexes 0x182 to 0x187, directly after
	 * nd_addfriend_hint at 0x181, so suffix n maps to 0x181 + n: _1 is 0x182 and _6 is 0x187.
	 * Nothing in this class enforces that spacing.
	 */
	public static final int nd_add_friend_default_request_1 = 0x7f0a0182;
	public static final int nd_add_friend_default_request_2 = 0x7f0a0183;
	public static final int nd_add_friend_default_request_3 = 0x7f0a0184;
	public static final int nd_add_friend_default_request_4 = 0x7f0a0185;
	public static final int nd_add_friend_default_request_5 = 0x7f0a0186;
	public static final int nd_add_friend_default_request_6 = 0x7f0a0187;
	public static final int nd_add_success = 0x7f0a01a0;
	public static final int nd_addfriend_hint = 0x7f0a0181;
	public static final int nd_age = 0x7f0a0089;
	public static final int nd_age_unit = 0x7f0a0086;
	public static final int nd_agree_friend_request = 0x7f0a019b;
	public static final int nd_app_download_confirm = 0x7f0a01a6;
	/**
	 * The three numbered progress strings take 0x1ab to 0x1ad, with nd_share_to just before them
	 * at 0x1aa.
	 */
	public static final int nd_app_download_progress_1 = 0x7f0a01ab;
	public static final int nd_app_download_progress_2 = 0x7f0a01ac;
	public static final int nd_app_download_progress_3 = 0x7f0a01ad;
	public static final int nd_app_download_title_tip = 0x7f0a01a5;
	public static final int nd_app_download_too_big_tip = 0x7f0a01a8;
	public static final int nd_app_download_too_big_tip_1 = 0x7f0a01a9;
	public static final int nd_balance_pre = 0x7f0a01ce;
	public static final int nd_banner_title_format = 0x7f0a01b6;
	public static final int nd_bean91 = 0x7f0a01cf;
	public static final int nd_bean91_unit = 0x7f0a01d0;
	public static final int nd_bind_account_timeout_tip = 0x7f0a01c6;
	/**
	 * The other nd_bind_phone_* strings fill 0x1df to 0x1fc, apart from three strings of other
	 * names at 0x1f1 to 0x1f3. This one lies far away at 0x22d.
	 */
	public static final int nd_bind_phone_account_tips = 0x7f0a022d;
	public static final int nd_bind_phone_desc_title = 0x7f0a01e2;
	public static final int nd_bind_phone_failure = 0x7f0a01f4;
	public static final int nd_bind_phone_lottery = 0x7f0a01f6;
	public static final int nd_bind_phone_number_bind = 0x7f0a01e7;
	public static final int nd_bind_phone_number_enter_code_tip = 0x7f0a01e4;
	public static final int nd_bind_phone_number_enter_number_tip = 0x7f0a01e3;
	public static final int nd_bind_phone_number_error_empty_code = 0x7f0a01ea;
	public static final int nd_bind_phone_number_error_empty_number = 0x7f0a01e8;
	public static final int nd_bind_phone_number_error_invalid_number = 0x7f0a01e9;
	public static final int nd_bind_phone_number_gain_code = 0x7f0a01e5;
	public static final int nd_bind_phone_number_join = 0x7f0a01ec;
	public static final int nd_bind_phone_number_leave = 0x7f0a01ed;
	public static final int nd_bind_phone_number_success = 0x7f0a01eb;
	public static final int nd_bind_phone_number_wait_format = 0x7f0a01e6;
	public static final int nd_bind_phone_reason = 0x7f0a01ee;
	public static final int nd_bind_phone_reason1 = 0x7f0a01ef;
	public static final int nd_bind_phone_reason2 = 0x7f0a01f0;
	public static final int nd_bind_phone_result_confirm = 0x7f0a01fb;
	public static final int nd_bind_phone_result_format_2 = 0x7f0a01fc;
	public static final int nd_bind_phone_result_success_format = 0x7f0a01f5;
	/**
	 * The result tips run in suffix order: this one is 0x1f7, and tips1 to tips3 are 0x1f8 to
	 * 0x1fa.
	 */
	public static final int nd_bind_phone_result_tips = 0x7f0a01f7;
	public static final int nd_bind_phone_result_tips1 = 0x7f0a01f8;
	public static final int nd_bind_phone_result_tips2 = 0x7f0a01f9;
	public static final int nd_bind_phone_result_tips3 = 0x7f0a01fa;
	public static final int nd_bind_phone_title = 0x7f0a01df;
	public static final int nd_bind_phone_unactivity_desc = 0x7f0a01e1;
	public static final int nd_bind_phone_unactivity_tip = 0x7f0a01e0;
	public static final int nd_bind_third_account_tip = 0x7f0a01c7;
	/**
	 * The nd_btn_* strings hold 0x22f (back), 0x230 (edit), 0x231 (complete), 0x232 (login) and
	 * 0x233 (delete). R$id has view ids named nd_btn_login and nd_btn_delete, which are different
	 * constants.
	 */
	public static final int nd_btn_back = 0x7f0a022f;
	public static final int nd_btn_complete = 0x7f0a0231;
	public static final int nd_btn_delete = 0x7f0a0233;
	public static final int nd_btn_edit = 0x7f0a0230;
	public static final int nd_btn_login = 0x7f0a0232;
	public static final int nd_call = 0x7f0a01b8;
	public static final int nd_call_phone = 0x7f0a01b7;
	public static final int nd_cancel = 0x7f0a0081;
	public static final int nd_cancel_friend_request = 0x7f0a019d;
	public static final int nd_cancel_share_photo = 0x7f0a01be;
	public static final int nd_change_account_tis = 0x7f0a01d9;
	/**
	 * At 0x222 this string is far from nd_change_account_tis at 0x1d9 and sits next to
	 * nd_exit_program (0x221) instead.
	 */
	public static final int nd_change_account_tis_no_exit = 0x7f0a0222;
	public static final int nd_check_remark = 0x7f0a0193;
	public static final int nd_clear = 0x7f0a022c;
	/**
	 * The field of the same name in R$id is the view id 0x7f07044c. This string is 0x7f0a01cb, and
	 * nd_company_title is 0x1c3.
	 */
	public static final int nd_company = 0x7f0a01cb;
	public static final int nd_company_title = 0x7f0a01c3;
	public static final int nd_complete = 0x7f0a008a;
	public static final int nd_confrim_pay = 0x7f0a01dc;
	public static final int nd_curren_account = 0x7f0a01db;
	public static final int nd_date = 0x7f0a01bd;
	public static final int nd_debug_model = 0x7f0a01ca;
	public static final int nd_default_my_emotion = 0x7f0a019e;
	public static final int nd_delete = 0x7f0a0080;
	public static final int nd_delete_friend = 0x7f0a0188;
	public static final int nd_delete_friend_tips = 0x7f0a0189;
	public static final int nd_detail = 0x7f0a0235;
	public static final int nd_downapp_failure = 0x7f0a01a7;
	public static final int nd_downapp_finish_instant = 0x7f0a01af;
	public static final int nd_downapp_install_confirm_title = 0x7f0a01b0;
	public static final int nd_edit_remark = 0x7f0a0191;
	public static final int nd_edit_remark_hint = 0x7f0a0192;
	/**
	 * This string (0x196) and nd_error_password_empty (0x197) are adjacent by index, although they
	 * are declared far apart.
	 */
	public static final int nd_error_account_empty = 0x7f0a0196;
	/**
	 * The number in the name is not the index: this field is 0x7f0a0138 and nd_error_code_5000 is
	 * 0x7f0a0126, so no numeric code can be turned into one of these ids by arithmetic.
	 */
	public static final int nd_error_code_10000 = 0x7f0a0138;
	public static final int nd_error_code_5000 = 0x7f0a0126;
	/**
	 * By index, the old-password errors (0x122, 0x123) come before the new-password ones (0x124
	 * here, and 0x125), which is the reverse of declaration order.
	 */
	public static final int nd_error_newpsw_empty = 0x7f0a0124;
	public static final int nd_error_newpsw_invalid = 0x7f0a0125;
	public static final int nd_error_no_password_code_5000 = 0x7f0a012d;
	public static final int nd_error_no_password_newpsw_invalid = 0x7f0a012c;
	public static final int nd_error_no_password_no_equal = 0x7f0a012b;
	public static final int nd_error_oldpsw_empty = 0x7f0a0122;
	public static final int nd_error_oldpsw_invalid = 0x7f0a0123;
	public static final int nd_error_password_empty = 0x7f0a0197;
	public static final int nd_error_send_message_content_invalid = 0x7f0a0170;
	public static final int nd_exit_program = 0x7f0a0221;
	/**
	 * The find-password strings fill 0x206 to 0x218. They begin with nd_find_password_tips (0x206)
	 * and nd_find_password_no_bind_tips (0x207), and this one is last at 0x218.
	 */
	public static final int nd_find_password_botton_tips = 0x7f0a0218;
	public static final int nd_find_password_confirm = 0x7f0a020f;
	public static final int nd_find_password_enter_account_tip = 0x7f0a0209;
	public static final int nd_find_password_enter_code_tip = 0x7f0a020b;
	public static final int nd_find_password_enter_number_tip = 0x7f0a020a;
	public static final int nd_find_password_error_empty_account = 0x7f0a0210;
	public static final int nd_find_password_error_empty_code = 0x7f0a0213;
	public static final int nd_find_password_error_empty_number = 0x7f0a0211;
	public static final int nd_find_password_error_invalid_code = 0x7f0a0214;
	public static final int nd_find_password_error_invalid_number = 0x7f0a0212;
	public static final int nd_find_password_error_not_match = 0x7f0a0216;
	public static final int nd_find_password_error_timeout_code = 0x7f0a0215;
	public static final int nd_find_password_gain_code = 0x7f0a020c;
	public static final int nd_find_password_later = 0x7f0a020d;
	public static final int nd_find_password_no_bind_tips = 0x7f0a0207;
	public static final int nd_find_password_reset_success = 0x7f0a0217;
	public static final int nd_find_password_tips = 0x7f0a0206;
	public static final int nd_find_password_title = 0x7f0a0208;
	public static final int nd_find_password_wait_format = 0x7f0a020e;
	public static final int nd_friend_resources = 0x7f0a018d;
	public static final int nd_friend_resources_ext = 0x7f0a018e;
	/**
	 * The guest strings take 0x226 to 0x229 and 0x22b. nd_has_account sits at 0x22a, between
	 * nd_guest_regist and nd_guest_regist_tips.
	 */
	public static final int nd_guest_official_tips = 0x7f0a0226;
	public static final int nd_guest_official_tips0 = 0x7f0a0227;
	public static final int nd_guest_official_tips1 = 0x7f0a0228;
	public static final int nd_guest_regist = 0x7f0a0229;
	public static final int nd_guest_regist_tips = 0x7f0a022b;
	public static final int nd_has_account = 0x7f0a022a;
	public static final int nd_importance_tis = 0x7f0a01d8;
	public static final int nd_instant = 0x7f0a01b1;
	public static final int nd_invite91_desc = 0x7f0a01a3;
	public static final int nd_invite_thirdplatform_friend = 0x7f0a0190;
	public static final int nd_laster_version = 0x7f0a01cc;
	public static final int nd_list_item_loading = 0x7f0a0084;
	public static final int nd_list_view_more_record = 0x7f0a0085;
	public static final int nd_local_album = 0x7f0a0104;
	public static final int nd_message_refresh = 0x7f0a0082;
	public static final int nd_month = 0x7f0a01bc;
	public static final int nd_more_account_account_format = 0x7f0a010a;
	public static final int nd_more_account_autologin = 0x7f0a010b;
	/**
	 * nd_more_account_bind and its two label strings hold 0x12f to 0x131, apart from the rest of
	 * nd_more_account_* at 0x107 to 0x11a. The password and error strings at 0x11b to 0x12e lie
	 * between them.
	 */
	public static final int nd_more_account_bind = 0x7f0a0130;
	public static final int nd_more_account_bind_hasactivity_label = 0x7f0a012f;
	public static final int nd_more_account_bind_label = 0x7f0a0131;
	public static final int nd_more_account_bind_phonenumber = 0x7f0a0111;
	public static final int nd_more_account_button_left = 0x7f0a0108;
	public static final int nd_more_account_button_right = 0x7f0a0109;
	public static final int nd_more_account_cannot_bind = 0x7f0a0118;
	public static final int nd_more_account_has_bind = 0x7f0a0119;
	public static final int nd_more_account_no_set_password = 0x7f0a010d;
	public static final int nd_more_account_not_bind = 0x7f0a011a;
	public static final int nd_more_account_other_login = 0x7f0a010f;
	public static final int nd_more_account_other_login_account_format = 0x7f0a0116;
	public static final int nd_more_account_other_login_account_format_2 = 0x7f0a0117;
	public static final int nd_more_account_other_login_format = 0x7f0a0110;
	public static final int nd_more_account_password = 0x7f0a010c;
	public static final int nd_more_account_secret_set = 0x7f0a010e;
	public static final int nd_more_account_set_other_login = 0x7f0a0112;
	public static final int nd_more_account_set_other_login_binded = 0x7f0a0115;
	public static final int nd_more_account_set_other_login_sina = 0x7f0a0113;
	public static final int nd_more_account_set_other_login_success = 0x7f0a0114;
	public static final int nd_more_account_title = 0x7f0a0107;
	public static final int nd_more_bind_other_platform_fail = 0x7f0a012e;
	public static final int nd_more_consume_detail_button_left = 0x7f0a015c;
	public static final int nd_more_consume_detail_button_right = 0x7f0a015d;
	public static final int nd_more_consume_detail_item_app = 0x7f0a0160;
	public static final int nd_more_consume_detail_item_date = 0x7f0a015f;
	public static final int nd_more_consume_detail_item_money = 0x7f0a0163;
	public static final int nd_more_consume_detail_item_number = 0x7f0a0162;
	public static final int nd_more_consume_detail_item_order = 0x7f0a015e;
	public static final int nd_more_consume_detail_item_product = 0x7f0a0161;
	public static final int nd_more_consume_detail_title = 0x7f0a015b;
	public static final int nd_more_consumes_button_left = 0x7f0a0155;
	public static final int nd_more_consumes_button_right = 0x7f0a0156;
	public static final int nd_more_consumes_item_number = 0x7f0a0158;
	public static final int nd_more_consumes_item_title = 0x7f0a0157;
	public static final int nd_more_consumes_more = 0x7f0a015a;
	public static final int nd_more_consumes_no_consume_tip = 0x7f0a0159;
	public static final int nd_more_consumes_title = 0x7f0a0154;
	/**
	 * The portrait strings are split. nd_more_info_add_portrait (0x0eb) and
	 * nd_more_info_edit_portrait (0x0ec) sit near the head of the info run, while
	 * nd_more_info_portrait_add (0x101) and nd_more_info_portrait_edit (0x102) come later. The two
	 * pairs are separate strings despite their similar names.
	 */
	public static final int nd_more_info_add_portrait = 0x7f0a00eb;
	public static final int nd_more_info_button_left = 0x7f0a00e9;
	public static final int nd_more_info_button_right = 0x7f0a00ea;
	public static final int nd_more_info_edit_portrait = 0x7f0a00ec;
	public static final int nd_more_info_error_code_12000 = 0x7f0a0103;
	public static final int nd_more_info_error_code_8000 = 0x7f0a0100;
	public static final int nd_more_info_error_nickname_empty = 0x7f0a00fd;
	public static final int nd_more_info_error_realname_empty = 0x7f0a00fe;
	public static final int nd_more_info_error_realname_invalid = 0x7f0a00ff;
	public static final int nd_more_info_hint_address = 0x7f0a00f6;
	public static final int nd_more_info_hint_date = 0x7f0a00f4;
	public static final int nd_more_info_hint_nickname = 0x7f0a00f0;
	public static final int nd_more_info_hint_real_name = 0x7f0a00ee;
	public static final int nd_more_info_hint_sex = 0x7f0a00f2;
	/**
	 * At 0x1bf this lies outside the nd_more_info_* run of 0x0e8 to 0x103, next to
	 * nd_more_more_about at 0x1c0.
	 */
	public static final int nd_more_info_photo_add = 0x7f0a01bf;
	public static final int nd_more_info_portrait_add = 0x7f0a0101;
	public static final int nd_more_info_portrait_cancel = 0x7f0a00f9;
	public static final int nd_more_info_portrait_capture = 0x7f0a00f7;
	public static final int nd_more_info_portrait_edit = 0x7f0a0102;
	public static final int nd_more_info_portrait_gallery = 0x7f0a00f8;
	/**
	 * The sex labels are 0x0fa for male, 0x0fb for this female one and 0x0fc for secret, so index
	 * order differs from declaration order. nd_secret at 0x19f is a separate string.
	 */
	public static final int nd_more_info_sex_female = 0x7f0a00fb;
	public static final int nd_more_info_sex_male = 0x7f0a00fa;
	public static final int nd_more_info_sex_secret = 0x7f0a00fc;
	/**
	 * Tips and hints alternate here, tip before hint: real name 0x0ed/0x0ee, nickname 0x0ef/0x0f0,
	 * sex 0x0f1/0x0f2, date 0x0f3/0x0f4 and address 0x0f5 (this tip)/0x0f6.
	 */
	public static final int nd_more_info_tip_address = 0x7f0a00f5;
	public static final int nd_more_info_tip_date = 0x7f0a00f3;
	public static final int nd_more_info_tip_nickname = 0x7f0a00ef;
	public static final int nd_more_info_tip_real_name = 0x7f0a00ed;
	public static final int nd_more_info_tip_sex = 0x7f0a00f1;
	public static final int nd_more_info_title = 0x7f0a00e8;
	/**
	 * nd_more_more_about is 0x1c0, away from the other nd_more_more_* strings at 0x0de to 0x0e7.
	 * The menu strings info, account, permission, recharge, sys_msg and records keep the same
	 * relative order as the matching view ids in R$id.
	 */
	public static final int nd_more_more_about = 0x7f0a01c0;
	public static final int nd_more_more_account = 0x7f0a00e0;
	public static final int nd_more_more_info = 0x7f0a00df;
	public static final int nd_more_more_logout = 0x7f0a00e7;
	public static final int nd_more_more_permission = 0x7f0a00e1;
	public static final int nd_more_more_recharge = 0x7f0a00e2;
	public static final int nd_more_more_records = 0x7f0a00e4;
	public static final int nd_more_more_records_consume = 0x7f0a00e6;
	public static final int nd_more_more_records_recharge = 0x7f0a00e5;
	public static final int nd_more_more_sys_msg = 0x7f0a00e3;
	public static final int nd_more_more_title = 0x7f0a00de;
	public static final int nd_more_no_password_password = 0x7f0a0128;
	public static final int nd_more_no_password_password_again = 0x7f0a0129;
	public static final int nd_more_no_password_password_content = 0x7f0a012a;
	public static final int nd_more_no_password_title = 0x7f0a0127;
	public static final int nd_more_password_button_left = 0x7f0a011c;
	public static final int nd_more_password_button_right = 0x7f0a011d;
	public static final int nd_more_password_hint_new = 0x7f0a0121;
	public static final int nd_more_password_hint_old = 0x7f0a011f;
	public static final int nd_more_password_tip_new = 0x7f0a0120;
	public static final int nd_more_password_tip_old = 0x7f0a011e;
	public static final int nd_more_password_title = 0x7f0a011b;
	/**
	 * The permission strings run 0x132 to 0x13e, except that nd_error_code_10000 takes 0x138,
	 * between nd_more_permission_no (0x137) and nd_more_permission_pay_pwd (0x139).
	 */
	public static final int nd_more_permission_button_left = 0x7f0a0133;
	public static final int nd_more_permission_button_right = 0x7f0a0134;
	public static final int nd_more_permission_check = 0x7f0a0135;
	public static final int nd_more_permission_no = 0x7f0a0137;
	public static final int nd_more_permission_pay_pwd = 0x7f0a0139;
	public static final int nd_more_permission_pay_pwd_content = 0x7f0a013b;
	public static final int nd_more_permission_pay_pwd_tip = 0x7f0a013a;
	public static final int nd_more_permission_title = 0x7f0a0132;
	public static final int nd_more_permission_verify_password = 0x7f0a013c;
	public static final int nd_more_permission_verify_password_empty = 0x7f0a013d;
	public static final int nd_more_permission_verify_password_error = 0x7f0a013e;
	public static final int nd_more_permission_yes = 0x7f0a0136;
	/**
	 * The records, recharge and consume strings follow one another: records 0x13f to 0x141,
	 * recharges 0x142 to 0x14c, recharge detail 0x14d to 0x153 (this one is 0x14e), consumes 0x154
	 * to 0x15a and consume detail 0x15b to 0x163.
	 */
	public static final int nd_more_recharge_detail_button_left = 0x7f0a014e;
	public static final int nd_more_recharge_detail_button_right = 0x7f0a014f;
	public static final int nd_more_recharge_detail_item_date = 0x7f0a0151;
	public static final int nd_more_recharge_detail_item_money = 0x7f0a0153;
	public static final int nd_more_recharge_detail_item_order = 0x7f0a0150;
	public static final int nd_more_recharge_detail_item_type = 0x7f0a0152;
	public static final int nd_more_recharge_detail_title = 0x7f0a014d;
	public static final int nd_more_recharges_button_left = 0x7f0a0143;
	public static final int nd_more_recharges_button_right = 0x7f0a0144;
	public static final int nd_more_recharges_item_number = 0x7f0a0146;
	public static final int nd_more_recharges_item_title = 0x7f0a0145;
	public static final int nd_more_recharges_item_unit = 0x7f0a0147;
	public static final int nd_more_recharges_month_cancel = 0x7f0a0148;
	public static final int nd_more_recharges_month_complete = 0x7f0a0149;
	public static final int nd_more_recharges_month_records_view_by_format = 0x7f0a014a;
	public static final int nd_more_recharges_more = 0x7f0a014c;
	public static final int nd_more_recharges_no_recharge_tip = 0x7f0a014b;
	public static final int nd_more_recharges_title = 0x7f0a0142;
	public static final int nd_more_records_consumes = 0x7f0a0141;
	public static final int nd_more_records_recharges = 0x7f0a0140;
	public static final int nd_more_records_title = 0x7f0a013f;
	public static final int nd_my_message_send = 0x7f0a008f;
	public static final int nd_network_error_content = 0x7f0a019a;
	public static final int nd_network_error_title = 0x7f0a0199;
	public static final int nd_new_message = 0x7f0a016f;
	public static final int nd_no_constrait_tip = 0x7f0a0087;
	public static final int nd_no_message_tip = 0x7f0a0088;
	public static final int nd_no_sys_message_tip = 0x7f0a0090;
	public static final int nd_notify = 0x7f0a01d5;
	public static final int nd_null_account = 0x7f0a021f;
	public static final int nd_null_msg = 0x7f0a016c;
	public static final int nd_password_check = 0x7f0a00bf;
	public static final int nd_password_null = 0x7f0a00a7;
	/**
	 * The nd_pay_* strings are spread over several runs: 0x171 to 0x17e, 0x1d1 to 0x1d4 (this
	 * button is 0x1d2), 0x1d6 and 0x1d7, and 0x1dd and 0x1de. nd_pay_password_null lies further
	 * off at 0x0a8.
	 */
	public static final int nd_pay_button_recharge = 0x7f0a01d2;
	public static final int nd_pay_button_view_consumes = 0x7f0a0177;
	public static final int nd_pay_check_set_password = 0x7f0a01d6;
	public static final int nd_pay_check_set_password_empty = 0x7f0a01d7;
	public static final int nd_pay_failure_tips = 0x7f0a0173;
	public static final int nd_pay_label_buy_success = 0x7f0a0176;
	public static final int nd_pay_label_check_pay_no_password = 0x7f0a017d;
	public static final int nd_pay_label_check_pay_password = 0x7f0a0178;
	public static final int nd_pay_label_count = 0x7f0a017a;
	public static final int nd_pay_label_current_balance = 0x7f0a017c;
	public static final int nd_pay_label_money = 0x7f0a017b;
	public static final int nd_pay_label_product = 0x7f0a0179;
	public static final int nd_pay_pass_exit = 0x7f0a01dd;
	public static final int nd_pay_password_null = 0x7f0a00a8;
	public static final int nd_pay_reguid_tips = 0x7f0a0172;
	public static final int nd_pay_success = 0x7f0a0171;
	public static final int nd_pay_success_tips = 0x7f0a01de;
	public static final int nd_pay_timeout_tips = 0x7f0a0174;
	public static final int nd_pay_title_buy = 0x7f0a0175;
	public static final int nd_pay_value_current_balance_91_format = 0x7f0a01d4;
	public static final int nd_pay_value_current_balance_format = 0x7f0a01d1;
	public static final int nd_pay_value_current_balance_virtual_format = 0x7f0a01d3;
	public static final int nd_pay_value_money_format = 0x7f0a017e;
	public static final int nd_person_info = 0x7f0a0166;
	public static final int nd_phone_phone_invalid = 0x7f0a021e;
	public static final int nd_pz = 0x7f0a0105;
	public static final int nd_rank_share_btn_txt = 0x7f0a01c5;
	public static final int nd_receiver_null = 0x7f0a018c;
	public static final int nd_refuse = 0x7f0a01a2;
	public static final int nd_refuse_friend_request = 0x7f0a019c;
	public static final int nd_remarks = 0x7f0a0167;
	public static final int nd_restart = 0x7f0a01da;
	public static final int nd_return_str = 0x7f0a0106;
	/**
	 * The nd_sdk_error_* strings fill the low indexes 0x000 to 0x07d, and this one is 0x013. Their
	 * alphabetical order differs from their index order; for example, nd_sdk_error_not_found is
	 * 0x000 and nd_sdk_error_unknown is 0x001.
	 */
	public static final int nd_sdk_error_account_has_exist = 0x7f0a0013;
	public static final int nd_sdk_error_account_invalid = 0x7f0a000c;
	public static final int nd_sdk_error_account_not_exist = 0x7f0a000f;
	public static final int nd_sdk_error_account_password_error = 0x7f0a0010;
	public static final int nd_sdk_error_achive_unexist = 0x7f0a0054;
	public static final int nd_sdk_error_activity_type_invalid = 0x7f0a003c;
	public static final int nd_sdk_error_already_be_your_friend = 0x7f0a0038;
	public static final int nd_sdk_error_app_id_invalid = 0x7f0a003b;
	public static final int nd_sdk_error_app_key_invalid = 0x7f0a0008;
	public static final int nd_sdk_error_app_not_exist = 0x7f0a0025;
	public static final int nd_sdk_error_app_unpass_checked = 0x7f0a0048;
	public static final int nd_sdk_error_arrive_max_friend_num = 0x7f0a003a;
	public static final int nd_sdk_error_balance_not_enough = 0x7f0a002c;
	public static final int nd_sdk_error_binded_91account = 0x7f0a005d;
	public static final int nd_sdk_error_binded_other_91account = 0x7f0a005c;
	public static final int nd_sdk_error_binded_thirdplatform = 0x7f0a005b;
	public static final int nd_sdk_error_can_not_send_msg_to_self = 0x7f0a0040;
	public static final int nd_sdk_error_can_not_unbind = 0x7f0a0064;
	public static final int nd_sdk_error_cancel = 0x7f0a004a;
	public static final int nd_sdk_error_cancel_pay = 0x7f0a0050;
	public static final int nd_sdk_error_client_app_id_invalid = 0x7f0a0006;
	public static final int nd_sdk_error_client_tag = 0x7f0a0041;
	public static final int nd_sdk_error_content_length_invalid = 0x7f0a003e;
	public static final int nd_sdk_error_contloginbyguest = 0x7f0a0079;
	public static final int nd_sdk_error_custom_tag_arg_not_enough = 0x7f0a0044;
	public static final int nd_sdk_error_custom_tag_arg_not_invalid = 0x7f0a0045;
	public static final int nd_sdk_error_emotion_content_invalid = 0x7f0a001f;
	public static final int nd_sdk_error_emotion_length_too_long = 0x7f0a001e;
	public static final int nd_sdk_error_fee_type_invalid = 0x7f0a0062;
	public static final int nd_sdk_error_feedback_id_invalid = 0x7f0a0046;
	public static final int nd_sdk_error_friend_not_exist = 0x7f0a0036;
	public static final int nd_sdk_error_goods_id_valid = 0x7f0a0069;
	public static final int nd_sdk_error_has_bind = 0x7f0a006e;
	public static final int nd_sdk_error_has_not_login = 0x7f0a000b;
	public static final int nd_sdk_error_has_set_phone_num = 0x7f0a0019;
	public static final int nd_sdk_error_icon_not_changed = 0x7f0a0026;
	public static final int nd_sdk_error_icon_unexist = 0x7f0a004c;
	public static final int nd_sdk_error_ignore_upload = 0x7f0a0049;
	public static final int nd_sdk_error_image_data_invalid = 0x7f0a0022;
	public static final int nd_sdk_error_image_size_too_large = 0x7f0a0021;
	public static final int nd_sdk_error_info_unexists = 0x7f0a0063;
	public static final int nd_sdk_error_invalid_command_tag = 0x7f0a0042;
	public static final int nd_sdk_error_invalid_content_tag = 0x7f0a0043;
	public static final int nd_sdk_error_leadbroad_list_unexist = 0x7f0a0052;
	public static final int nd_sdk_error_leadbroad_unexist = 0x7f0a0051;
	public static final int nd_sdk_error_login_fail = 0x7f0a000e;
	public static final int nd_sdk_error_lotteryed = 0x7f0a0075;
	public static final int nd_sdk_error_mPhoto_too_large = 0x7f0a006b;
	public static final int nd_sdk_error_miss_third_login_info = 0x7f0a005e;
	public static final int nd_sdk_error_mode_param_invalid = 0x7f0a004e;
	public static final int nd_sdk_error_modeid_invalid = 0x7f0a004d;
	public static final int nd_sdk_error_msg_not_exist = 0x7f0a003d;
	/**
	 * This is a separate string from one with a similar name: nd_sdk_error_network_error is 0x007
	 * and nd_sdk_error_network_fail is 0x002.
	 */
	public static final int nd_sdk_error_network_error = 0x7f0a0007;
	public static final int nd_sdk_error_network_fail = 0x7f0a0002;
	public static final int nd_sdk_error_new_password_invalid = 0x7f0a0016;
	public static final int nd_sdk_error_nickname_invalid = 0x7f0a0015;
	public static final int nd_sdk_error_no_custom_app_icon = 0x7f0a0027;
	public static final int nd_sdk_error_no_custom_photo = 0x7f0a0024;
	public static final int nd_sdk_error_no_phone_num = 0x7f0a0031;
	public static final int nd_sdk_error_no_sim = 0x7f0a0009;
	public static final int nd_sdk_error_nonfriend = 0x7f0a0059;
	public static final int nd_sdk_error_nonfriend_thirdaccount = 0x7f0a005a;
	public static final int nd_sdk_error_not_allowed_to_be_added = 0x7f0a0037;
	public static final int nd_sdk_error_not_allowed_to_send_msg = 0x7f0a003f;
	public static final int nd_sdk_error_not_found = 0x7f0a0000;
	public static final int nd_sdk_error_not_match_account = 0x7f0a0065;
	public static final int nd_sdk_error_not_verified = 0x7f0a0073;
	public static final int nd_sdk_error_note_length_invalid = 0x7f0a0039;
	public static final int nd_sdk_error_old_password_error = 0x7f0a0018;
	public static final int nd_sdk_error_old_password_invalid = 0x7f0a0017;
	public static final int nd_sdk_error_order_serial_duplicate = 0x7f0a002d;
	public static final int nd_sdk_error_package_invalid = 0x7f0a0003;
	public static final int nd_sdk_error_page_required_not_valid = 0x7f0a002e;
	public static final int nd_sdk_error_param = 0x7f0a0005;
	public static final int nd_sdk_error_param_invalid = 0x7f0a004b;
	public static final int nd_sdk_error_password_invalid = 0x7f0a000d;
	public static final int nd_sdk_error_pay_account_not_actived = 0x7f0a0029;
	public static final int nd_sdk_error_pay_failure = 0x7f0a004f;
	public static final int nd_sdk_error_pay_password_error = 0x7f0a0028;
	public static final int nd_sdk_error_pay_password_not_set = 0x7f0a002a;
	public static final int nd_sdk_error_pay_password_not_verify = 0x7f0a002b;
	public static final int nd_sdk_error_permission_not_enough = 0x7f0a0020;
	public static final int nd_sdk_error_phone_has_registed = 0x7f0a001a;
	public static final int nd_sdk_error_phone_send_repeated = 0x7f0a001b;
	public static final int nd_sdk_error_phone_verify_code_invalid = 0x7f0a001c;
	public static final int nd_sdk_error_phoneno_before = 0x7f0a0078;
	public static final int nd_sdk_error_phoneno_inconstistent = 0x7f0a006f;
	public static final int nd_sdk_error_phoneno_invalid = 0x7f0a006c;
	public static final int nd_sdk_error_photo_not_changed = 0x7f0a0023;
	public static final int nd_sdk_error_product_cate_invalid = 0x7f0a0061;
	public static final int nd_sdk_error_rebind = 0x7f0a006d;
	public static final int nd_sdk_error_recharge_card_number_error = 0x7f0a0032;
	public static final int nd_sdk_error_recharge_card_password_error = 0x7f0a0033;
	public static final int nd_sdk_error_recharge_card_type_not_support = 0x7f0a0034;
	public static final int nd_sdk_error_recharge_money_invalid = 0x7f0a002f;
	public static final int nd_sdk_error_regist_fail = 0x7f0a0012;
	public static final int nd_sdk_error_repeat_share_content = 0x7f0a0056;
	public static final int nd_sdk_error_resend = 0x7f0a0066;
	public static final int nd_sdk_error_sdk_valid = 0x7f0a006a;
	public static final int nd_sdk_error_send_too_more = 0x7f0a0076;
	public static final int nd_sdk_error_server_return_error = 0x7f0a000a;
	public static final int nd_sdk_error_sessionid_invalid = 0x7f0a0004;
	public static final int nd_sdk_error_sms_recharge_account_invalid = 0x7f0a0030;
	public static final int nd_sdk_error_smscode_error = 0x7f0a0070;
	public static final int nd_sdk_error_smscode_expired = 0x7f0a0071;
	public static final int nd_sdk_error_substitue_uncurrent_user = 0x7f0a0058;
	public static final int nd_sdk_error_third_bind_91acc_exception = 0x7f0a0060;
	public static final int nd_sdk_error_time_out = 0x7f0a0067;
	public static final int nd_sdk_error_too_much_account_logined = 0x7f0a0047;
	public static final int nd_sdk_error_too_much_account_registed = 0x7f0a0011;
	public static final int nd_sdk_error_true_name_invalid = 0x7f0a001d;
	public static final int nd_sdk_error_uin_token_unvalid = 0x7f0a007d;
	public static final int nd_sdk_error_uin_unvalid = 0x7f0a007b;
	public static final int nd_sdk_error_uin_unvalid_account = 0x7f0a007c;
	public static final int nd_sdk_error_un_condition = 0x7f0a0074;
	public static final int nd_sdk_error_unabled_check_thirdacc_password = 0x7f0a005f;
	public static final int nd_sdk_error_unbind_phone = 0x7f0a0072;
	public static final int nd_sdk_error_unbind_thirdaccount = 0x7f0a0055;
	public static final int nd_sdk_error_unexist_order = 0x7f0a0057;
	public static final int nd_sdk_error_unknown = 0x7f0a0001;
	public static final int nd_sdk_error_unneet_official = 0x7f0a007a;
	public static final int nd_sdk_error_unplay_friend = 0x7f0a0053;
	public static final int nd_sdk_error_use_valid = 0x7f0a0068;
	public static final int nd_sdk_error_user_not_exist = 0x7f0a0035;
	public static final int nd_sdk_error_verify_account_fail = 0x7f0a0014;
	public static final int nd_sdk_error_vip_cant_find = 0x7f0a0077;
	/**
	 * nd_sdkname (0x1c1), nd_version (0x1c2), nd_company_title (0x1c3) and this string (0x1c4)
	 * form one run. The R$id fields named nd_sdkname and nd_sdkcompany are the view ids 0x7f07044e
	 * and 0x7f070450.
	 */
	public static final int nd_sdkcompany = 0x7f0a01c4;
	public static final int nd_sdkname = 0x7f0a01c1;
	public static final int nd_search_input_tips = 0x7f0a01ba;
	public static final int nd_searchfriend_item2_str = 0x7f0a017f;
	public static final int nd_searchfriend_item3_str = 0x7f0a0180;
	public static final int nd_secret = 0x7f0a019f;
	public static final int nd_send = 0x7f0a016a;
	public static final int nd_send_message_exceed_len = 0x7f0a016e;
	public static final int nd_send_message_sendhint_str = 0x7f0a016d;
	public static final int nd_send_sms_failure = 0x7f0a0164;
	public static final int nd_send_sms_success = 0x7f0a0165;
	public static final int nd_send_success = 0x7f0a016b;
	public static final int nd_sendmsge = 0x7f0a018a;
	public static final int nd_sendmsge_tisp = 0x7f0a018b;
	public static final int nd_service_phone = 0x7f0a01f2;
	/**
	 * The set-password strings run 0x219 (title), 0x21a (this one), 0x21b (hint), 0x21c (again)
	 * and 0x21d (submit). nd_more_no_password_password and its _again form are other strings, at
	 * 0x128 and 0x129.
	 */
	public static final int nd_set_password_password = 0x7f0a021a;
	public static final int nd_set_password_password_again = 0x7f0a021c;
	public static final int nd_set_password_password_hint = 0x7f0a021b;
	public static final int nd_set_password_submit = 0x7f0a021d;
	public static final int nd_set_password_title = 0x7f0a0219;
	/**
	 * Index order here is tips at 0x223, this one at 0x224 and success at 0x225, which differs
	 * from the declaration order.
	 */
	public static final int nd_share_concernedmicblog = 0x7f0a0224;
	public static final int nd_share_concernedmicblog_success = 0x7f0a0225;
	public static final int nd_share_concernedmicblog_tips = 0x7f0a0223;
	public static final int nd_share_failure = 0x7f0a0195;
	public static final int nd_share_item_name = 0x7f0a01c8;
	public static final int nd_share_sina = 0x7f0a00dd;
	public static final int nd_share_success = 0x7f0a0194;
	public static final int nd_share_to = 0x7f0a01aa;
	public static final int nd_sina = 0x7f0a0198;
	public static final int nd_sina_account = 0x7f0a0168;
	public static final int nd_sina_password = 0x7f0a0169;
	public static final int nd_sms_had_send_tip = 0x7f0a01f3;
	public static final int nd_star = 0x7f0a0234;
	public static final int nd_submit = 0x7f0a008c;
	public static final int nd_submit_success = 0x7f0a008b;
	public static final int nd_switch_account = 0x7f0a0220;
	public static final int nd_sys_message_detail_title = 0x7f0a008e;
	public static final int nd_sys_message_title = 0x7f0a008d;
	public static final int nd_tips = 0x7f0a01b9;
	public static final int nd_topbar_ret = 0x7f0a0083;
	public static final int nd_unbind_account_tip = 0x7f0a01c9;
	/**
	 * The unbind-phone strings fill 0x1fd to 0x205, directly after the bind-phone run ends at
	 * 0x1fc. This one is 0x200.
	 */
	public static final int nd_unbind_phone_number_bind = 0x7f0a0200;
	public static final int nd_unbind_phone_number_enter_number_tip = 0x7f0a01ff;
	public static final int nd_unbind_phone_number_error_empty_code = 0x7f0a0203;
	public static final int nd_unbind_phone_number_error_empty_number = 0x7f0a0201;
	public static final int nd_unbind_phone_number_error_invalid_number = 0x7f0a0202;
	public static final int nd_unbind_phone_number_title = 0x7f0a01fd;
	public static final int nd_unbind_phone_number_wait_format = 0x7f0a01fe;
	public static final int nd_unbind_phone_result_success_format = 0x7f0a0204;
	public static final int nd_unbind_phone_tips = 0x7f0a0205;
	public static final int nd_unmounted_sdcard = 0x7f0a01a4;
	public static final int nd_update_debug_model = 0x7f0a01cd;
	public static final int nd_use_other_account = 0x7f0a00a5;
	public static final int nd_version = 0x7f0a01c2;
	/**
	 * The version-update strings take 0x1ae and 0x1b2 to 0x1b5, with three other strings (0x1af to
	 * 0x1b1) between them.
	 */
	public static final int nd_version_download_progress = 0x7f0a01b4;
	public static final int nd_version_download_progress_2 = 0x7f0a01b5;
	public static final int nd_version_update_download_percent = 0x7f0a01ae;
	public static final int nd_version_update_loaded = 0x7f0a01b2;
	public static final int nd_version_update_loading = 0x7f0a01b3;
	public static final int nd_view_resources = 0x7f0a018f;
	public static final int nd_wait_check = 0x7f0a01a1;
	public static final int nd_year = 0x7f0a01bb;
	/**
	 * Declared last but indexed 0x07f, just past the error block: nd_activity_dispose is 0x07e,
	 * and nd_delete (0x080) and nd_cancel (0x081) follow.
	 */
	public static final int nd_yes = 0x7f0a007f;
}
