/*
 * Holds view ids of the kind Android matches with findViewById, each 0x7f070000 plus an entry
 * index. Three fields use indexes 0x005 to 0x007, and the rest start at 0x3db. Ids that share a
 * name prefix mostly take neighbouring indexes, even though declaration is alphabetical. A name
 * here may also appear in another resource class, such as nd_game_main under layout, but the
 * different type byte makes them separate ids, so a view id cannot stand in for the layout, string
 * or drawable of the same name.
 */
package com.nd.commplatform.activity1;

public final class R$id {
	/**
	 * Alphabetical order puts this 0x462 entry ahead of nd_account at 0x420. findViewById returns
	 * null for it unless the current view tree contains a view that carries this id.
	 */
	public static final int nd_91bean_manage_layout = 0x7f070462;
	public static final int nd_account = 0x7f070420;
	/**
	 * The ten nd_account_bind_* ids hold 0x3db to 0x3e4, but not in declaration order. This layout
	 * id is 0x3db, nd_account_bind_yes (0x3dc) and nd_account_bind_no (0x3dd) come next, and the
	 * register fields run from nd_account_bind_register_layout (0x3de) to
	 * nd_account_bind_register_send_sms (0x3e4).
	 */
	public static final int nd_account_bind_layout = 0x7f0703db;
	public static final int nd_account_bind_no = 0x7f0703dd;
	public static final int nd_account_bind_register_account = 0x7f0703df;
	public static final int nd_account_bind_register_agreement = 0x7f0703e3;
	public static final int nd_account_bind_register_is_agree = 0x7f0703e2;
	public static final int nd_account_bind_register_layout = 0x7f0703de;
	public static final int nd_account_bind_register_nickname = 0x7f0703e0;
	public static final int nd_account_bind_register_password = 0x7f0703e1;
	public static final int nd_account_bind_register_send_sms = 0x7f0703e4;
	public static final int nd_account_bind_yes = 0x7f0703dc;
	public static final int nd_account_email_item_title = 0x7f0703e5;
	public static final int nd_account_listview = 0x7f070406;
	public static final int nd_account_login_account = 0x7f0703f5;
	public static final int nd_account_login_autologin = 0x7f0703fb;
	public static final int nd_account_login_forget_password = 0x7f070400;
	public static final int nd_account_login_is_autologin = 0x7f0703fc;
	public static final int nd_account_login_item_checked = 0x7f0703ef;
	public static final int nd_account_login_item_delete = 0x7f0703ed;
	public static final int nd_account_login_item_layout = 0x7f0703ec;
	public static final int nd_account_login_item_title = 0x7f0703ee;
	/**
	 * The nd_account_login_* ids span 0x3eb to 0x401 with other ids mixed in. nd_title_bar_layout
	 * and its children take 0x3f1 to 0x3f4. nd_forget_password_layout takes 0x3ff, between
	 * nd_account_login_other (0x3fe) and nd_account_login_forget_password (0x400).
	 */
	public static final int nd_account_login_layout = 0x7f0703eb;
	/**
	 * This is a view id, 0x3f0, and its portrait counterpart here is 0x401. Both are distinct from
	 * the layout resources nd_account_login_land (0x7f0300fe) and nd_account_login_portrait
	 * (0x7f030100).
	 */
	public static final int nd_account_login_layout_land = 0x7f0703f0;
	public static final int nd_account_login_layout_portrait = 0x7f070401;
	public static final int nd_account_login_log = 0x7f0703f8;
	public static final int nd_account_login_more = 0x7f0703f6;
	public static final int nd_account_login_other = 0x7f0703fe;
	public static final int nd_account_login_other_layout = 0x7f0703fd;
	public static final int nd_account_login_password = 0x7f0703f7;
	public static final int nd_account_login_reg = 0x7f0703fa;
	public static final int nd_account_login_reg_tips = 0x7f0703f9;
	public static final int nd_account_manage_complete = 0x7f070405;
	/**
	 * The account-manage ids run 0x402 (layout), 0x403 (titlebar), 0x404 (login) and 0x405
	 * (complete). After them, nd_account_listview takes 0x406 and the other-login ids take 0x407
	 * to 0x40a.
	 */
	public static final int nd_account_manage_layout = 0x7f070402;
	public static final int nd_account_manage_login = 0x7f070404;
	public static final int nd_account_manage_titlebar = 0x7f070403;
	public static final int nd_account_other_login_cannot_unbinded_group = 0x7f07040a;
	public static final int nd_account_other_login_group = 0x7f070409;
	public static final int nd_account_other_login_layout = 0x7f070407;
	public static final int nd_account_other_login_unbinded_group = 0x7f070408;
	public static final int nd_account_register_account = 0x7f070412;
	/**
	 * The name nd_account_register_agreement exists in three classes with three ids: this view id
	 * 0x7f070416, the layout 0x7f030104 and the string 0x7f0a00bc. Each call must use the one
	 * whose resource type it needs.
	 */
	public static final int nd_account_register_agreement = 0x7f070416;
	public static final int nd_account_register_agreement_content = 0x7f070411;
	public static final int nd_account_register_agreement_layout = 0x7f070410;
	public static final int nd_account_register_complete = 0x7f07040e;
	public static final int nd_account_register_is_agree = 0x7f070415;
	/**
	 * The register ids run from this layout at 0x40b to 0x416. The agreement layout and content
	 * (0x410, 0x411) sit between nd_account_register_quick (0x40f) and the account field (0x412).
	 */
	public static final int nd_account_register_layout = 0x7f07040b;
	public static final int nd_account_register_login = 0x7f07040d;
	public static final int nd_account_register_nickname = 0x7f070413;
	public static final int nd_account_register_password = 0x7f070414;
	public static final int nd_account_register_quick = 0x7f07040f;
	public static final int nd_account_register_titlebar = 0x7f07040c;
	public static final int nd_account_sina_account = 0x7f070418;
	public static final int nd_account_sina_content = 0x7f07041a;
	public static final int nd_account_sina_layout = 0x7f070417;
	public static final int nd_account_sina_password = 0x7f070419;
	public static final int nd_activityinfo = 0x7f07042a;
	public static final int nd_app_image = 0x7f070449;
	public static final int nd_appname = 0x7f07044a;
	public static final int nd_appversion = 0x7f07044b;
	public static final int nd_banner_title = 0x7f07041b;
	public static final int nd_bind = 0x7f07042d;
	public static final int nd_bind_edit_code = 0x7f070426;
	/**
	 * The ids from nd_bind_phone_number_layout (0x41c) to nd_bind (0x42d) form one run, even
	 * though their names sort apart. For example, nd_number_gain_text (0x423) lies between this
	 * field at 0x422 and nd_bind_phone_number_gain at 0x424, and nd_account (0x420) also falls
	 * inside the run.
	 */
	public static final int nd_bind_edit_phone_number = 0x7f070422;
	public static final int nd_bind_group_code = 0x7f070421;
	public static final int nd_bind_phone_lottery = 0x7f070429;
	public static final int nd_bind_phone_number_bind = 0x7f070427;
	public static final int nd_bind_phone_number_bind_group_phone_number = 0x7f070425;
	public static final int nd_bind_phone_number_gain = 0x7f070424;
	public static final int nd_bind_phone_number_layout = 0x7f07041c;
	public static final int nd_bind_phone_result = 0x7f070428;
	/**
	 * This view is 0x4c5, nd_bind_third_account_timeout_parent is 0x4c6 and
	 * nd_bind_third_account_timeout is 0x4c7. The unbind ids follow at 0x4c8 (parent), 0x4c9 and
	 * 0x4ca.
	 */
	public static final int nd_bind_third_account = 0x7f0704c5;
	public static final int nd_bind_third_account_timeout = 0x7f0704c7;
	public static final int nd_bind_third_account_timeout_parent = 0x7f0704c6;
	/**
	 * R$string also has fields with these names: there nd_btn_delete is 0x7f0a0233 and
	 * nd_btn_login is 0x7f0a0232. These view ids are 0x3e9 and 0x3e8.
	 */
	public static final int nd_btn_delete = 0x7f0703e9;
	public static final int nd_btn_login = 0x7f0703e8;
	public static final int nd_cancel_btn = 0x7f070476;
	public static final int nd_cancle_download = 0x7f0704bb;
	public static final int nd_company = 0x7f07044c;
	public static final int nd_confirm_pay = 0x7f0704b7;
	public static final int nd_content = 0x7f07043a;
	public static final int nd_count_text = 0x7f0704a3;
	public static final int nd_curren_account = 0x7f0704b5;
	public static final int nd_debug = 0x7f07044d;
	public static final int nd_empty_listview_no_data_txt = 0x7f07042f;
	public static final int nd_empty_listview_txt = 0x7f07042e;
	public static final int nd_error_desc = 0x7f0704a7;
	public static final int nd_error_image = 0x7f0704a6;
	public static final int nd_find_password_bind = 0x7f070437;
	public static final int nd_find_password_bind_edit_account = 0x7f070432;
	public static final int nd_find_password_bind_edit_code = 0x7f070436;
	public static final int nd_find_password_bind_edit_phone_number = 0x7f070433;
	public static final int nd_find_password_gain = 0x7f070435;
	public static final int nd_find_password_gain_text = 0x7f070434;
	/**
	 * The find-password ids take 0x430 to 0x437 in this order: layout, tips, account field,
	 * phone-number field, gain text, gain, code field and bind. That order differs from the
	 * alphabetical listing.
	 */
	public static final int nd_find_password_layout = 0x7f070430;
	public static final int nd_find_password_tips = 0x7f070431;
	public static final int nd_footer_more_loading = 0x7f070447;
	public static final int nd_forget_password_layout = 0x7f0703ff;
	public static final int nd_game_error_layout = 0x7f07043d;
	public static final int nd_game_main = 0x7f07043b;
	public static final int nd_invite_sinafriend_layout = 0x7f0704d6;
	public static final int nd_iv_check = 0x7f0703ea;
	public static final int nd_iv_delete = 0x7f0703e6;
	public static final int nd_join = 0x7f07042b;
	public static final int nd_leave = 0x7f07042c;
	/**
	 * This id, nd_right_btn_id and nd_title_txt_id are the only ones below 0x3db, at indexes
	 * 0x005, 0x006 and 0x007. Anything that assumes the view ids here lie in one block has to
	 * allow for them.
	 */
	public static final int nd_left_btn_id = 0x7f070005;
	public static final int nd_listview_footer_txt = 0x7f070446;
	public static final int nd_listview_template = 0x7f070448;
	public static final int nd_local_album_btn = 0x7f070474;
	public static final int nd_lottery_exit = 0x7f07041e;
	public static final int nd_lottery_tip = 0x7f07041d;
	public static final int nd_message_back = 0x7f0704ea;
	public static final int nd_message_content = 0x7f0704e7;
	public static final int nd_message_refresh_btn = 0x7f0704eb;
	public static final int nd_message_switcher_root_rl = 0x7f0704e8;
	public static final int nd_message_time_txt = 0x7f0704e6;
	public static final int nd_money_text = 0x7f0704a4;
	public static final int nd_more_account_account_id = 0x7f070452;
	public static final int nd_more_account_bind_layout = 0x7f070458;
	public static final int nd_more_account_bind_phonenumber_label = 0x7f07045e;
	public static final int nd_more_account_bind_phonenumber_new = 0x7f07045d;
	public static final int nd_more_account_bind_phonenumber_status = 0x7f07045f;
	public static final int nd_more_account_bind_switch = 0x7f070460;
	public static final int nd_more_account_cannot_bind_layout = 0x7f07045b;
	public static final int nd_more_account_cannot_bind_title = 0x7f07045c;
	public static final int nd_more_account_is_autologin = 0x7f070461;
	/**
	 * The nd_more_account_* ids occupy 0x451 to 0x461. nd_more_more_layout_list (0x453) falls
	 * among them, between nd_more_account_account_id (0x452) and nd_more_account_password (0x454).
	 */
	public static final int nd_more_account_layout = 0x7f070451;
	public static final int nd_more_account_other = 0x7f070456;
	public static final int nd_more_account_other_binded_title = 0x7f07045a;
	public static final int nd_more_account_other_icon = 0x7f070457;
	public static final int nd_more_account_other_title = 0x7f070459;
	public static final int nd_more_account_password = 0x7f070454;
	public static final int nd_more_account_password_title = 0x7f070455;
	public static final int nd_more_change_account = 0x7f070485;
	/**
	 * Each of the six nd_more_consume_detail_item_* view ids (0x464 to 0x469) has a string of the
	 * same name in R$string; for this one the string is 0x7f0a0160. setText needs the string
	 * constant, not this one.
	 */
	public static final int nd_more_consume_detail_item_app = 0x7f070466;
	public static final int nd_more_consume_detail_item_date = 0x7f070465;
	public static final int nd_more_consume_detail_item_money = 0x7f070469;
	public static final int nd_more_consume_detail_item_number = 0x7f070468;
	public static final int nd_more_consume_detail_item_order = 0x7f070464;
	public static final int nd_more_consume_detail_item_product = 0x7f070467;
	public static final int nd_more_consume_detail_layout = 0x7f070463;
	public static final int nd_more_info_address = 0x7f070473;
	public static final int nd_more_info_date = 0x7f070472;
	public static final int nd_more_info_layout = 0x7f07046a;
	public static final int nd_more_info_nickname = 0x7f070470;
	public static final int nd_more_info_portrait = 0x7f07046d;
	public static final int nd_more_info_portrait_add = 0x7f07046c;
	public static final int nd_more_info_portrait_edit = 0x7f07046e;
	public static final int nd_more_info_portrait_layout = 0x7f07046b;
	public static final int nd_more_info_real_name = 0x7f07046f;
	public static final int nd_more_info_sex = 0x7f070471;
	public static final int nd_more_more_about = 0x7f070486;
	public static final int nd_more_more_account = 0x7f07047b;
	/**
	 * The menu-row ids are 0x479 (info), 0x47b (account), 0x47c (permission), 0x47e (recharge),
	 * 0x480 (sys_msg) and 0x482 (records). The matching _line ids are 0x47a, 0x47d, 0x47f, 0x481
	 * and 0x484, and nd_more_more_records_title takes 0x483.
	 */
	public static final int nd_more_more_info = 0x7f070479;
	public static final int nd_more_more_info_line = 0x7f07047a;
	public static final int nd_more_more_item_icon = 0x7f07048a;
	public static final int nd_more_more_item_layout = 0x7f070489;
	public static final int nd_more_more_item_separator = 0x7f070488;
	public static final int nd_more_more_item_title = 0x7f07048b;
	public static final int nd_more_more_layout = 0x7f070478;
	public static final int nd_more_more_layout_list = 0x7f070453;
	public static final int nd_more_more_permission = 0x7f07047c;
	public static final int nd_more_more_permission_line = 0x7f07047d;
	public static final int nd_more_more_recharge = 0x7f07047e;
	public static final int nd_more_more_recharge_line = 0x7f07047f;
	public static final int nd_more_more_records = 0x7f070482;
	public static final int nd_more_more_records_line = 0x7f070484;
	public static final int nd_more_more_records_title = 0x7f070483;
	public static final int nd_more_more_sys_msg = 0x7f070480;
	public static final int nd_more_more_sys_msg_line = 0x7f070481;
	public static final int nd_more_more_version = 0x7f070487;
	public static final int nd_more_no_password_layout = 0x7f07048c;
	public static final int nd_more_no_password_new = 0x7f07048e;
	public static final int nd_more_no_password_old = 0x7f07048d;
	public static final int nd_more_password_layout = 0x7f07048f;
	public static final int nd_more_password_new = 0x7f070491;
	public static final int nd_more_password_old = 0x7f070490;
	public static final int nd_more_permission_check = 0x7f070493;
	public static final int nd_more_permission_check_tip = 0x7f070494;
	/**
	 * The permission ids run 0x492 (layout), 0x493 and 0x494 (check and its tip), 0x495 and 0x496
	 * (yes and its tip), 0x497 and 0x498 (no and its tip), then 0x499 for the pay-password check.
	 */
	public static final int nd_more_permission_layout = 0x7f070492;
	public static final int nd_more_permission_no = 0x7f070497;
	public static final int nd_more_permission_no_tip = 0x7f070498;
	public static final int nd_more_permission_pay_pwd_check = 0x7f070499;
	public static final int nd_more_permission_yes = 0x7f070495;
	public static final int nd_more_permission_yes_tip = 0x7f070496;
	public static final int nd_more_recharge_detail_item_date = 0x7f07049b;
	public static final int nd_more_recharge_detail_item_money = 0x7f07049d;
	public static final int nd_more_recharge_detail_item_type = 0x7f07049c;
	public static final int nd_more_recharge_detail_layout = 0x7f07049a;
	public static final int nd_more_records_consumes = 0x7f0704a0;
	public static final int nd_more_records_layout = 0x7f07049e;
	public static final int nd_more_records_recharges = 0x7f07049f;
	public static final int nd_name_id = 0x7f0704d8;
	/**
	 * Same name as the drawable nd_new_message_flag (0x7f02040e), but this one is the view id
	 * 0x4e2. setImageResource takes the drawable constant, and findViewById takes this one.
	 */
	public static final int nd_new_message_flag = 0x7f0704e2;
	public static final int nd_number_gain_text = 0x7f070423;
	public static final int nd_pay_pass_exit = 0x7f0704aa;
	public static final int nd_pay_pass_goto_consumes = 0x7f0704a9;
	public static final int nd_pay_pass_layout = 0x7f0704a8;
	public static final int nd_pay_password_check_edit = 0x7f0704ae;
	public static final int nd_pay_password_check_layout = 0x7f0704ac;
	public static final int nd_pay_password_check_text = 0x7f0704ad;
	public static final int nd_pay_success_tips = 0x7f0704ab;
	public static final int nd_pay_template_count = 0x7f0704b3;
	public static final int nd_pay_template_current_balance = 0x7f0704b6;
	/**
	 * The nd_pay_template_* ids span 0x4af to 0x4b6. nd_curren_account (0x4b5) falls inside that
	 * run, and nd_confirm_pay follows at 0x4b7.
	 */
	public static final int nd_pay_template_layout = 0x7f0704af;
	public static final int nd_pay_template_money = 0x7f0704b4;
	public static final int nd_pay_template_order_list = 0x7f0704b0;
	public static final int nd_pay_template_product = 0x7f0704b2;
	public static final int nd_pay_template_recharges = 0x7f0704b1;
	public static final int nd_photo_share = 0x7f0704c3;
	public static final int nd_progressBarHorizontal = 0x7f0704ba;
	public static final int nd_pz_btn = 0x7f070475;
	public static final int nd_records_item_id = 0x7f0704a1;
	public static final int nd_return = 0x7f070477;
	public static final int nd_right_btn_id = 0x7f070006;
	public static final int nd_sdkcompany = 0x7f070450;
	public static final int nd_sdkname = 0x7f07044e;
	public static final int nd_sdkversion = 0x7f07044f;
	public static final int nd_server_tel = 0x7f07041f;
	public static final int nd_set_password_confirm = 0x7f0704bf;
	public static final int nd_set_password_layout = 0x7f0704bc;
	public static final int nd_set_password_new = 0x7f0704be;
	public static final int nd_set_password_old = 0x7f0704bd;
	public static final int nd_share_account_switch = 0x7f0704c0;
	public static final int nd_share_account_txt = 0x7f0704c2;
	public static final int nd_sina_image_id = 0x7f0704d7;
	public static final int nd_sina_sperator_line_id = 0x7f0704d5;
	public static final int nd_softwareName_txt = 0x7f0704b8;
	public static final int nd_softwaredownloadpercent_txt = 0x7f0704b9;
	public static final int nd_swtich_image = 0x7f0704d9;
	public static final int nd_sysmessage_action_rl = 0x7f0704cf;
	public static final int nd_sysmessage_head_image = 0x7f0704d1;
	/**
	 * The system-message ids occupy one run from 0x4cb to 0x4d4 and use both the nd_sysmessage_
	 * and nd_sysmessge_ prefixes, so a search for either prefix alone misses part of the group.
	 */
	public static final int nd_sysmessage_head_layout = 0x7f0704cb;
	public static final int nd_sysmessage_head_rl = 0x7f0704d0;
	public static final int nd_sysmessage_head_switch = 0x7f0704d4;
	public static final int nd_sysmessage_head_switch_image = 0x7f0704d3;
	public static final int nd_sysmessage_user_nickname = 0x7f0704d2;
	public static final int nd_sysmessge_content = 0x7f0704cd;
	public static final int nd_sysmessge_content_rl = 0x7f0704cc;
	public static final int nd_sysmessge_time = 0x7f0704ce;
	public static final int nd_thridplatform_image = 0x7f0704c1;
	public static final int nd_time_text = 0x7f0704a5;
	public static final int nd_title_bar_button_left = 0x7f0703f2;
	public static final int nd_title_bar_button_right = 0x7f0703f4;
	/**
	 * nd_title_bar_layout and its left button, title and right button hold 0x3f1 to 0x3f4, inside
	 * the login run. nd_title_bar_progressbar is far away at 0x4da, and nd_title_txt_id is at
	 * 0x007.
	 */
	public static final int nd_title_bar_layout = 0x7f0703f1;
	public static final int nd_title_bar_title = 0x7f0703f3;
	public static final int nd_title_bar_progressbar = 0x7f0704da;
	public static final int nd_title_txt_id = 0x7f070007;
	public static final int nd_titlepanel = 0x7f070439;
	public static final int nd_topbar = 0x7f070438;
	public static final int nd_tv_account = 0x7f0703e7;
	public static final int nd_type_text = 0x7f0704a2;
	public static final int nd_unbind_phone_number_bind = 0x7f0704e1;
	public static final int nd_unbind_phone_number_bind_edit_code = 0x7f0704e0;
	public static final int nd_unbind_phone_number_bind_edit_phone_number = 0x7f0704dd;
	public static final int nd_unbind_phone_number_gain = 0x7f0704df;
	public static final int nd_unbind_phone_number_gain_text = 0x7f0704de;
	/**
	 * The unbind-phone ids run 0x4db (layout), 0x4dc (tips), 0x4dd (phone-number field), 0x4de
	 * (gain text), 0x4df (gain), 0x4e0 (code field) and 0x4e1 (bind).
	 */
	public static final int nd_unbind_phone_number_layout = 0x7f0704db;
	public static final int nd_unbind_phone_number_tips = 0x7f0704dc;
	public static final int nd_unbind_third_account = 0x7f0704c9;
	public static final int nd_unbind_third_account_parent = 0x7f0704c8;
	public static final int nd_unbind_tip_txt = 0x7f0704ca;
	public static final int nd_user_image = 0x7f0704e3;
	public static final int nd_user_message_title_bar_rl = 0x7f0704e9;
	public static final int nd_user_name_rl = 0x7f0704e4;
	public static final int nd_user_name_txt = 0x7f0704e5;
	public static final int nd_web_load_progress = 0x7f07043c;
	/**
	 * Declared last by name, yet its 0x4c4 lies below many earlier fields, such as
	 * nd_message_refresh_btn at 0x4eb.
	 */
	public static final int nd_write_message = 0x7f0704c4;
}
