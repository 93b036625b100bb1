package com.drabenia.relaypix;

/**
 * Drawable resource IDs.
 */
public final class DrawableIds {
    /** Drawable resource ID. */
    public static final int _unknown = 0x7f020000;

    /** Drawable resource ID. */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f020001;

    /** Drawable resource ID. */
    public static final int abc_action_bar_item_background_material = 0x7f020002;

    /** Drawable resource ID. */
    public static final int abc_btn_borderless_material = 0x7f020003;

    /** Drawable resource ID. */
    public static final int abc_btn_check_material = 0x7f020004;

    /** Drawable resource ID. */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f020005;

    /** Drawable resource ID. */
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f020006;

    /** Drawable resource ID. */
    public static final int abc_btn_colored_material = 0x7f020007;

    /** Drawable resource ID. */
    public static final int abc_btn_default_mtrl_shape = 0x7f020008;

    /** Drawable resource ID. */
    public static final int abc_btn_radio_material = 0x7f020009;

    /** Drawable resource ID. */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f02000a;

    /** Drawable resource ID. */
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f02000b;

    /** Drawable resource ID. */
    public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f02000c;

    /** Drawable resource ID. */
    public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f02000d;

    /** Drawable resource ID. */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f02000e;

    /** Drawable resource ID. */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f02000f;

    /** Drawable resource ID. */
    public static final int abc_cab_background_internal_bg = 0x7f020010;

    /** Drawable resource ID. */
    public static final int abc_cab_background_top_material = 0x7f020011;

    /** Drawable resource ID. */
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f020012;

    /** Drawable resource ID. */
    public static final int abc_control_background_material = 0x7f020013;

    /** Drawable resource ID. */
    public static final int abc_dialog_material_background_dark = 0x7f020014;

    /** Drawable resource ID. */
    public static final int abc_dialog_material_background_light = 0x7f020015;

    /** Drawable resource ID. */
    public static final int abc_edit_text_material = 0x7f020016;

    /** Drawable resource ID. */
    public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f020017;

    /** Drawable resource ID. */
    public static final int abc_ic_clear_mtrl_alpha = 0x7f020018;

    /** Drawable resource ID. */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f020019;

    /** Drawable resource ID. */
    public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f02001a;

    /** Drawable resource ID. */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f02001b;

    /** Drawable resource ID. */
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f02001c;

    /** Drawable resource ID. */
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f02001d;

    /** Drawable resource ID. */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f02001e;

    /** Drawable resource ID. */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f02001f;

    /** Drawable resource ID. */
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f020020;

    /** Drawable resource ID. */
    public static final int abc_ic_search_api_mtrl_alpha = 0x7f020021;

    /** Drawable resource ID. */
    public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f020022;

    /** Drawable resource ID. */
    public static final int abc_item_background_holo_dark = 0x7f020023;

    /** Drawable resource ID. */
    public static final int abc_item_background_holo_light = 0x7f020024;

    /** Drawable resource ID. */
    public static final int abc_list_divider_mtrl_alpha = 0x7f020025;

    /** Drawable resource ID. */
    public static final int abc_list_focused_holo = 0x7f020026;

    /** Drawable resource ID. */
    public static final int abc_list_longpressed_holo = 0x7f020027;

    /** Drawable resource ID. */
    public static final int abc_list_pressed_holo_dark = 0x7f020028;

    /** Drawable resource ID. */
    public static final int abc_list_pressed_holo_light = 0x7f020029;

    /** Drawable resource ID. */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f02002a;

    /** Drawable resource ID. */
    public static final int abc_list_selector_background_transition_holo_light = 0x7f02002b;

    /** Drawable resource ID. */
    public static final int abc_list_selector_disabled_holo_dark = 0x7f02002c;

    /** Drawable resource ID. */
    public static final int abc_list_selector_disabled_holo_light = 0x7f02002d;

    /** Drawable resource ID. */
    public static final int abc_list_selector_holo_dark = 0x7f02002e;

    /** Drawable resource ID. */
    public static final int abc_list_selector_holo_light = 0x7f02002f;

    /** Drawable resource ID. */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f020030;

    /** Drawable resource ID. */
    public static final int abc_popup_background_mtrl_mult = 0x7f020031;

    /** Drawable resource ID. */
    public static final int abc_ratingbar_full_material = 0x7f020032;

    /** Drawable resource ID. */
    public static final int abc_spinner_mtrl_am_alpha = 0x7f020033;

    /** Drawable resource ID. */
    public static final int abc_spinner_textfield_background_material = 0x7f020034;

    /** Drawable resource ID. */
    public static final int abc_switch_thumb_material = 0x7f020035;

    /** Drawable resource ID. */
    public static final int abc_switch_track_mtrl_alpha = 0x7f020036;

    /** Drawable resource ID. */
    public static final int abc_tab_indicator_material = 0x7f020037;

    /** Drawable resource ID. */
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f020038;

    /** Drawable resource ID. */
    public static final int abc_text_cursor_material = 0x7f020039;

    /** Drawable resource ID. */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f02003a;

    /** Drawable resource ID. */
    public static final int abc_textfield_default_mtrl_alpha = 0x7f02003b;

    /** Drawable resource ID. */
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f02003c;

    /** Drawable resource ID. */
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f02003d;

    /** Drawable resource ID. */
    public static final int abc_textfield_search_material = 0x7f02003e;

    /** Drawable resource ID. */
    public static final int ad = 0x7f02003f;

    /** Drawable resource ID. */
    public static final int ae = 0x7f020040;

    /** Drawable resource ID. */
    public static final int af = 0x7f020041;

    /** Drawable resource ID. */
    public static final int ag = 0x7f020042;

    /** Drawable resource ID. */
    public static final int ai = 0x7f020043;

    /** Drawable resource ID. */
    public static final int al = 0x7f020044;

    /** Drawable resource ID. */
    public static final int am = 0x7f020045;

    /** Drawable resource ID. */
    public static final int an = 0x7f020046;

    /** Drawable resource ID. */
    public static final int android = 0x7f020047;

    /** Drawable resource ID. */
    public static final int ao = 0x7f020048;

    /** Drawable resource ID. */
    public static final int aq = 0x7f020049;

    /** Drawable resource ID. */
    public static final int ar = 0x7f02004a;

    /** Drawable resource ID. */
    public static final int as = 0x7f02004b;

    /** Drawable resource ID. */
    public static final int at = 0x7f02004c;

    /** Drawable resource ID. */
    public static final int au = 0x7f02004d;

    /** Drawable resource ID. */
    public static final int aw = 0x7f02004e;

    /** Drawable resource ID. */
    public static final int ax = 0x7f02004f;

    /** Drawable resource ID. */
    public static final int az = 0x7f020050;

    /** Drawable resource ID. */
    public static final int ba = 0x7f020051;

    /** Drawable resource ID. */
    public static final int basic_bg = 0x7f020052;

    /** Drawable resource ID. */
    public static final int bb = 0x7f020053;

    /** Drawable resource ID. */
    public static final int bd = 0x7f020054;

    /** Drawable resource ID. */
    public static final int be = 0x7f020055;

    /** Drawable resource ID. */
    public static final int bf = 0x7f020056;

    /** Drawable resource ID. */
    public static final int bg = 0x7f020057;

    /** Drawable resource ID. */
    public static final int bg_actionbar = 0x7f020058;

    /** Drawable resource ID. */
    public static final int bg_alphabet = 0x7f020059;

    /** Drawable resource ID. */
    public static final int bg_input = 0x7f02005a;

    /** Drawable resource ID. */
    public static final int bg_map = 0x7f02005b;

    /** Drawable resource ID. */
    public static final int bg_menu_01_nor = 0x7f02005c;

    /** Drawable resource ID. */
    public static final int bg_menu_02_nor = 0x7f02005d;

    /** Drawable resource ID. */
    public static final int bg_popup = 0x7f02005e;

    /** Drawable resource ID. */
    public static final int bg_story_list_01 = 0x7f02005f;

    /** Drawable resource ID. */
    public static final int bg_story_list_02 = 0x7f020060;

    /** Drawable resource ID. */
    public static final int bg_storyview_list_01 = 0x7f020061;

    /** Drawable resource ID. */
    public static final int bg_storyview_list_02 = 0x7f020062;

    /** Drawable resource ID. */
    public static final int bg_storyview_list_03 = 0x7f020063;

    /** Drawable resource ID. */
    public static final int bg_storyview_list_04 = 0x7f020064;

    /** Drawable resource ID. */
    public static final int bg_thumb_dark = 0x7f020065;

    /** Drawable resource ID. */
    public static final int bg_thumb_dark_01 = 0x7f020066;

    /** Drawable resource ID. */
    public static final int bg_thumb_dark_03 = 0x7f020067;

    /** Drawable resource ID. */
    public static final int bg_top_01 = 0x7f020068;

    /** Drawable resource ID. */
    public static final int bg_top_02_1 = 0x7f020069;

    /** Drawable resource ID. */
    public static final int bg_top_02_2 = 0x7f02006a;

    /** Drawable resource ID. */
    public static final int bg_top_02_3 = 0x7f02006b;

    /** Drawable resource ID. */
    public static final int bg_top_02_4 = 0x7f02006c;

    /** Drawable resource ID. */
    public static final int bg_top_03 = 0x7f02006d;

    /** Drawable resource ID. */
    public static final int bg_top_04 = 0x7f02006e;

    /** Drawable resource ID. */
    public static final int bg_tutorial_01 = 0x7f02006f;

    /** Drawable resource ID. */
    public static final int bg_tutorial_02 = 0x7f020070;

    /** Drawable resource ID. */
    public static final int bg_tutorial_04 = 0x7f020071;

    /** Drawable resource ID. */
    public static final int bg_viewer = 0x7f020072;

    /** Drawable resource ID. */
    public static final int bh = 0x7f020073;

    /** Drawable resource ID. */
    public static final int bi = 0x7f020074;

    /** Drawable resource ID. */
    public static final int bj = 0x7f020075;

    /** Drawable resource ID. */
    public static final int bl = 0x7f020076;

    /** Drawable resource ID. */
    public static final int bm = 0x7f020077;

    /** Drawable resource ID. */
    public static final int bn = 0x7f020078;

    /** Drawable resource ID. */
    public static final int bo = 0x7f020079;

    /** Drawable resource ID. */
    public static final int br = 0x7f02007a;

    /** Drawable resource ID. */
    public static final int bs = 0x7f02007b;

    /** Drawable resource ID. */
    public static final int bt = 0x7f02007c;

    /** Drawable resource ID. */
    public static final int btn_01_dim = 0x7f02007d;

    /** Drawable resource ID. */
    public static final int btn_01_nor = 0x7f02007e;

    /** Drawable resource ID. */
    public static final int btn_01_press = 0x7f02007f;

    /** Drawable resource ID. */
    public static final int btn_02_dim = 0x7f020080;

    /** Drawable resource ID. */
    public static final int btn_02_nor = 0x7f020081;

    /** Drawable resource ID. */
    public static final int btn_02_press = 0x7f020082;

    /** Drawable resource ID. */
    public static final int btn_03_dim = 0x7f020083;

    /** Drawable resource ID. */
    public static final int btn_03_nor = 0x7f020084;

    /** Drawable resource ID. */
    public static final int btn_03_press = 0x7f020085;

    /** Drawable resource ID. */
    public static final int btn_04_dim = 0x7f020086;

    /** Drawable resource ID. */
    public static final int btn_04_nor = 0x7f020087;

    /** Drawable resource ID. */
    public static final int btn_04_press = 0x7f020088;

    /** Drawable resource ID. */
    public static final int btn_05_dim = 0x7f020089;

    /** Drawable resource ID. */
    public static final int btn_05_nor = 0x7f02008a;

    /** Drawable resource ID. */
    public static final int btn_05_press = 0x7f02008b;

    /** Drawable resource ID. */
    public static final int btn_06_dim = 0x7f02008c;

    /** Drawable resource ID. */
    public static final int btn_06_nor = 0x7f02008d;

    /** Drawable resource ID. */
    public static final int btn_06_press = 0x7f02008e;

    /** Drawable resource ID. */
    public static final int btn_07_dim = 0x7f02008f;

    /** Drawable resource ID. */
    public static final int btn_07_nor = 0x7f020090;

    /** Drawable resource ID. */
    public static final int btn_07_press = 0x7f020091;

    /** Drawable resource ID. */
    public static final int btn_08_dim = 0x7f020092;

    /** Drawable resource ID. */
    public static final int btn_08_nor = 0x7f020093;

    /** Drawable resource ID. */
    public static final int btn_08_press = 0x7f020094;

    /** Drawable resource ID. */
    public static final int btn_actionbar_back_dim = 0x7f020095;

    /** Drawable resource ID. */
    public static final int btn_actionbar_back_nor = 0x7f020096;

    /** Drawable resource ID. */
    public static final int btn_actionbar_back_press = 0x7f020097;

    /** Drawable resource ID. */
    public static final int btn_actionbar_close_dim = 0x7f020098;

    /** Drawable resource ID. */
    public static final int btn_actionbar_close_nor = 0x7f020099;

    /** Drawable resource ID. */
    public static final int btn_actionbar_close_press = 0x7f02009a;

    /** Drawable resource ID. */
    public static final int btn_camera_dim = 0x7f02009b;

    /** Drawable resource ID. */
    public static final int btn_camera_nor = 0x7f02009c;

    /** Drawable resource ID. */
    public static final int btn_camera_press = 0x7f02009d;

    /** Drawable resource ID. */
    public static final int btn_cancel_dim = 0x7f02009e;

    /** Drawable resource ID. */
    public static final int btn_cancel_nor = 0x7f02009f;

    /** Drawable resource ID. */
    public static final int btn_cancel_press = 0x7f0200a0;

    /** Drawable resource ID. */
    public static final int btn_capture_dim = 0x7f0200a1;

    /** Drawable resource ID. */
    public static final int btn_capture_nor = 0x7f0200a2;

    /** Drawable resource ID. */
    public static final int btn_capture_press = 0x7f0200a3;

    /** Drawable resource ID. */
    public static final int btn_checkbox_dim = 0x7f0200a4;

    /** Drawable resource ID. */
    public static final int btn_checkbox_nor = 0x7f0200a5;

    /** Drawable resource ID. */
    public static final int btn_checkbox_sel = 0x7f0200a6;

    /** Drawable resource ID. */
    public static final int btn_collect_dim = 0x7f0200a7;

    /** Drawable resource ID. */
    public static final int btn_collect_nor = 0x7f0200a8;

    /** Drawable resource ID. */
    public static final int btn_collect_press = 0x7f0200a9;

    /** Drawable resource ID. */
    public static final int btn_collect_sel = 0x7f0200aa;

    /** Drawable resource ID. */
    public static final int btn_dislike_dim = 0x7f0200ab;

    /** Drawable resource ID. */
    public static final int btn_dislike_nor = 0x7f0200ac;

    /** Drawable resource ID. */
    public static final int btn_dislike_press = 0x7f0200ad;

    /** Drawable resource ID. */
    public static final int btn_dislike_sel = 0x7f0200ae;

    /** Drawable resource ID. */
    public static final int btn_fb_dim = 0x7f0200af;

    /** Drawable resource ID. */
    public static final int btn_fb_nor = 0x7f0200b0;

    /** Drawable resource ID. */
    public static final int btn_fb_press = 0x7f0200b1;

    /** Drawable resource ID. */
    public static final int btn_fb_sel = 0x7f0200b2;

    /** Drawable resource ID. */
    public static final int btn_flip_h_nor = 0x7f0200b3;

    /** Drawable resource ID. */
    public static final int btn_flip_h_press = 0x7f0200b4;

    /** Drawable resource ID. */
    public static final int btn_flip_v_nor = 0x7f0200b5;

    /** Drawable resource ID. */
    public static final int btn_flip_v_press = 0x7f0200b6;

    /** Drawable resource ID. */
    public static final int btn_gnb_doing_nor = 0x7f0200b7;

    /** Drawable resource ID. */
    public static final int btn_gnb_doing_sel = 0x7f0200b8;

    /** Drawable resource ID. */
    public static final int btn_gnb_gallery_nor = 0x7f0200b9;

    /** Drawable resource ID. */
    public static final int btn_gnb_gallery_sel = 0x7f0200ba;

    /** Drawable resource ID. */
    public static final int btn_gnb_myprofile_nor = 0x7f0200bb;

    /** Drawable resource ID. */
    public static final int btn_gnb_myprofile_sel = 0x7f0200bc;

    /** Drawable resource ID. */
    public static final int btn_gnb_notification_nor = 0x7f0200bd;

    /** Drawable resource ID. */
    public static final int btn_gnb_notification_sel = 0x7f0200be;

    /** Drawable resource ID. */
    public static final int btn_gnb_todo_nor = 0x7f0200bf;

    /** Drawable resource ID. */
    public static final int btn_gnb_todo_sel = 0x7f0200c0;

    /** Drawable resource ID. */
    public static final int btn_like_dim = 0x7f0200c1;

    /** Drawable resource ID. */
    public static final int btn_like_nor = 0x7f0200c2;

    /** Drawable resource ID. */
    public static final int btn_like_press = 0x7f0200c3;

    /** Drawable resource ID. */
    public static final int btn_like_sel = 0x7f0200c4;

    /** Drawable resource ID. */
    public static final int btn_login_fb_dim = 0x7f0200c5;

    /** Drawable resource ID. */
    public static final int btn_login_fb_nor = 0x7f0200c6;

    /** Drawable resource ID. */
    public static final int btn_login_fb_press = 0x7f0200c7;

    /** Drawable resource ID. */
    public static final int btn_login_google_dim = 0x7f0200c8;

    /** Drawable resource ID. */
    public static final int btn_login_google_nor = 0x7f0200c9;

    /** Drawable resource ID. */
    public static final int btn_login_google_press = 0x7f0200ca;

    /** Drawable resource ID. */
    public static final int btn_next_nor = 0x7f0200cb;

    /** Drawable resource ID. */
    public static final int btn_profile_edit_01_dim = 0x7f0200cc;

    /** Drawable resource ID. */
    public static final int btn_profile_edit_01_nor = 0x7f0200cd;

    /** Drawable resource ID. */
    public static final int btn_profile_edit_01_press = 0x7f0200ce;

    /** Drawable resource ID. */
    public static final int btn_profile_edit_dim = 0x7f0200cf;

    /** Drawable resource ID. */
    public static final int btn_profile_edit_nor = 0x7f0200d0;

    /** Drawable resource ID. */
    public static final int btn_profile_edit_press = 0x7f0200d1;

    /** Drawable resource ID. */
    public static final int btn_profile_mask = 0x7f0200d2;

    /** Drawable resource ID. */
    public static final int btn_radio_01_dim = 0x7f0200d3;

    /** Drawable resource ID. */
    public static final int btn_radio_01_nor = 0x7f0200d4;

    /** Drawable resource ID. */
    public static final int btn_radio_01_sel = 0x7f0200d5;

    /** Drawable resource ID. */
    public static final int btn_radio_dim = 0x7f0200d6;

    /** Drawable resource ID. */
    public static final int btn_radio_nor = 0x7f0200d7;

    /** Drawable resource ID. */
    public static final int btn_radio_sel = 0x7f0200d8;

    /** Drawable resource ID. */
    public static final int btn_report_dim = 0x7f0200d9;

    /** Drawable resource ID. */
    public static final int btn_report_nor = 0x7f0200da;

    /** Drawable resource ID. */
    public static final int btn_report_press = 0x7f0200db;

    /** Drawable resource ID. */
    public static final int btn_report_sel = 0x7f0200dc;

    /** Drawable resource ID. */
    public static final int btn_reset_nor = 0x7f0200dd;

    /** Drawable resource ID. */
    public static final int btn_reset_press = 0x7f0200de;

    /** Drawable resource ID. */
    public static final int btn_rotate_l_nor = 0x7f0200df;

    /** Drawable resource ID. */
    public static final int btn_rotate_l_press = 0x7f0200e0;

    /** Drawable resource ID. */
    public static final int btn_rotate_r_nor = 0x7f0200e1;

    /** Drawable resource ID. */
    public static final int btn_rotate_r_press = 0x7f0200e2;

    /** Drawable resource ID. */
    public static final int btn_setting_dim = 0x7f0200e3;

    /** Drawable resource ID. */
    public static final int btn_setting_nor = 0x7f0200e4;

    /** Drawable resource ID. */
    public static final int btn_setting_press = 0x7f0200e5;

    /** Drawable resource ID. */
    public static final int btn_toggle_off = 0x7f0200e6;

    /** Drawable resource ID. */
    public static final int btn_toggle_on = 0x7f0200e7;

    /** Drawable resource ID. */
    public static final int btn_upload_dim = 0x7f0200e8;

    /** Drawable resource ID. */
    public static final int btn_upload_nor = 0x7f0200e9;

    /** Drawable resource ID. */
    public static final int btn_upload_press = 0x7f0200ea;

    /** Drawable resource ID. */
    public static final int bw = 0x7f0200eb;

    /** Drawable resource ID. */
    public static final int by = 0x7f0200ec;

    /** Drawable resource ID. */
    public static final int bz = 0x7f0200ed;

    /** Drawable resource ID. */
    public static final int ca = 0x7f0200ee;

    /** Drawable resource ID. */
    public static final int camera_back_btn_selector = 0x7f0200ef;

    /** Drawable resource ID. */
    public static final int camera_btn_flash_auto = 0x7f0200f0;

    /** Drawable resource ID. */
    public static final int camera_btn_flash_auto_act = 0x7f0200f1;

    /** Drawable resource ID. */
    public static final int camera_btn_flash_off = 0x7f0200f2;

    /** Drawable resource ID. */
    public static final int camera_btn_flash_off_act = 0x7f0200f3;

    /** Drawable resource ID. */
    public static final int camera_btn_flash_on = 0x7f0200f4;

    /** Drawable resource ID. */
    public static final int camera_btn_flash_on_act = 0x7f0200f5;

    /** Drawable resource ID. */
    public static final int camera_btn_rotation = 0x7f0200f6;

    /** Drawable resource ID. */
    public static final int camera_btn_rotation_act = 0x7f0200f7;

    /** Drawable resource ID. */
    public static final int camera_btn_selector = 0x7f0200f8;

    /** Drawable resource ID. */
    public static final int camera_close_btn_selector = 0x7f0200f9;

    /** Drawable resource ID. */
    public static final int camera_flash_auto_btn_selector = 0x7f0200fa;

    /** Drawable resource ID. */
    public static final int camera_flash_off_btn_selector = 0x7f0200fb;

    /** Drawable resource ID. */
    public static final int camera_flash_on_btn_selector = 0x7f0200fc;

    /** Drawable resource ID. */
    public static final int camera_img_focus = 0x7f0200fd;

    /** Drawable resource ID. */
    public static final int camera_img_focus_act = 0x7f0200fe;

    /** Drawable resource ID. */
    public static final int camera_rotate_btn_selector = 0x7f0200ff;

    /** Drawable resource ID. */
    public static final int camera_update_btn_selector = 0x7f020100;

    /** Drawable resource ID. */
    public static final int cancel_btn_selector = 0x7f020101;

    /** Drawable resource ID. */
    public static final int cc = 0x7f020102;

    /** Drawable resource ID. */
    public static final int cd = 0x7f020103;

    /** Drawable resource ID. */
    public static final int cf = 0x7f020104;

    /** Drawable resource ID. */
    public static final int cg = 0x7f020105;

    /** Drawable resource ID. */
    public static final int ch = 0x7f020106;

    /** Drawable resource ID. */
    public static final int ci = 0x7f020107;

    /** Drawable resource ID. */
    public static final int ck = 0x7f020108;

    /** Drawable resource ID. */
    public static final int cl = 0x7f020109;

    /** Drawable resource ID. */
    public static final int cm = 0x7f02010a;

    /** Drawable resource ID. */
    public static final int cn = 0x7f02010b;

    /** Drawable resource ID. */
    public static final int co = 0x7f02010c;

    /** Drawable resource ID. */
    public static final int collect_btn_selector = 0x7f02010d;

    /** Drawable resource ID. */
    public static final int com_facebook_button_background = 0x7f02010e;

    /** Drawable resource ID. */
    public static final int com_facebook_button_icon = 0x7f02010f;

    /** Drawable resource ID. */
    public static final int com_facebook_button_like_background = 0x7f020110;

    /** Drawable resource ID. */
    public static final int com_facebook_button_like_icon_selected = 0x7f020111;

    /** Drawable resource ID. */
    public static final int com_facebook_button_login_silver_background = 0x7f020112;

    /** Drawable resource ID. */
    public static final int com_facebook_button_send_background = 0x7f020113;

    /** Drawable resource ID. */
    public static final int com_facebook_button_send_icon = 0x7f020114;

    /** Drawable resource ID. */
    public static final int com_facebook_close = 0x7f020115;

    /** Drawable resource ID. */
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f020116;

    /** Drawable resource ID. */
    public static final int com_facebook_profile_picture_blank_square = 0x7f020117;

    /** Drawable resource ID. */
    public static final int com_facebook_tooltip_black_background = 0x7f020118;

    /** Drawable resource ID. */
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f020119;

    /** Drawable resource ID. */
    public static final int com_facebook_tooltip_black_topnub = 0x7f02011a;

    /** Drawable resource ID. */
    public static final int com_facebook_tooltip_black_xout = 0x7f02011b;

    /** Drawable resource ID. */
    public static final int com_facebook_tooltip_blue_background = 0x7f02011c;

    /** Drawable resource ID. */
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f02011d;

    /** Drawable resource ID. */
    public static final int com_facebook_tooltip_blue_topnub = 0x7f02011e;

    /** Drawable resource ID. */
    public static final int com_facebook_tooltip_blue_xout = 0x7f02011f;

    /** Drawable resource ID. */
    public static final int comment_btn_selector = 0x7f020120;

    /** Drawable resource ID. */
    public static final int common_full_open_on_phone = 0x7f020121;

    /** Drawable resource ID. */
    public static final int common_ic_googleplayservices = 0x7f020122;

    /** Drawable resource ID. */
    public static final int common_signin_btn_icon_dark = 0x7f020123;

    /** Drawable resource ID. */
    public static final int common_signin_btn_icon_disabled_dark = 0x7f020124;

    /** Drawable resource ID. */
    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020125;

    /** Drawable resource ID. */
    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020126;

    /** Drawable resource ID. */
    public static final int common_signin_btn_icon_disabled_light = 0x7f020127;

    /** Drawable resource ID. */
    public static final int common_signin_btn_icon_focus_dark = 0x7f020128;

    /** Drawable resource ID. */
    public static final int common_signin_btn_icon_focus_light = 0x7f020129;

    /** Drawable resource ID. */
    public static final int common_signin_btn_icon_light = 0x7f02012a;

    /** Drawable resource ID. */
    public static final int common_signin_btn_icon_normal_dark = 0x7f02012b;

    /** Drawable resource ID. */
    public static final int common_signin_btn_icon_normal_light = 0x7f02012c;

    /** Drawable resource ID. */
    public static final int common_signin_btn_icon_pressed_dark = 0x7f02012d;

    /** Drawable resource ID. */
    public static final int common_signin_btn_icon_pressed_light = 0x7f02012e;

    /** Drawable resource ID. */
    public static final int common_signin_btn_text_dark = 0x7f02012f;

    /** Drawable resource ID. */
    public static final int common_signin_btn_text_disabled_dark = 0x7f020130;

    /** Drawable resource ID. */
    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020131;

    /** Drawable resource ID. */
    public static final int common_signin_btn_text_disabled_focus_light = 0x7f020132;

    /** Drawable resource ID. */
    public static final int common_signin_btn_text_disabled_light = 0x7f020133;

    /** Drawable resource ID. */
    public static final int common_signin_btn_text_focus_dark = 0x7f020134;

    /** Drawable resource ID. */
    public static final int common_signin_btn_text_focus_light = 0x7f020135;

    /** Drawable resource ID. */
    public static final int common_signin_btn_text_light = 0x7f020136;

    /** Drawable resource ID. */
    public static final int common_signin_btn_text_normal_dark = 0x7f020137;

    /** Drawable resource ID. */
    public static final int common_signin_btn_text_normal_light = 0x7f020138;

    /** Drawable resource ID. */
    public static final int common_signin_btn_text_pressed_dark = 0x7f020139;

    /** Drawable resource ID. */
    public static final int common_signin_btn_text_pressed_light = 0x7f02013a;

    /** Drawable resource ID. */
    public static final int country_radio_btn_selector = 0x7f02013b;

    /** Drawable resource ID. */
    public static final int cr = 0x7f02013c;

    /** Drawable resource ID. */
    public static final int cu = 0x7f02013d;

    /** Drawable resource ID. */
    public static final int custom_progressbar = 0x7f02013e;

    /** Drawable resource ID. */
    public static final int cv = 0x7f02013f;

    /** Drawable resource ID. */
    public static final int cw = 0x7f020140;

    /** Drawable resource ID. */
    public static final int cx = 0x7f020141;

    /** Drawable resource ID. */
    public static final int cy = 0x7f020142;

    /** Drawable resource ID. */
    public static final int cz = 0x7f020143;

    /** Drawable resource ID. */
    public static final int de = 0x7f020144;

    /** Drawable resource ID. */
    public static final int declare_cancel_btn_selector = 0x7f020145;

    /** Drawable resource ID. */
    public static final int declare_send_btn_selector = 0x7f020146;

    /** Drawable resource ID. */
    public static final int declare_textcolor_selector = 0x7f020147;

    /** Drawable resource ID. */
    public static final int delete_btn_selector = 0x7f020148;

    /** Drawable resource ID. */
    public static final int delete_check_selector = 0x7f020149;

    /** Drawable resource ID. */
    public static final int design_fab_background = 0x7f02014a;

    /** Drawable resource ID. */
    public static final int design_snackbar_background = 0x7f02014b;

    /** Drawable resource ID. */
    public static final int dialog_album_btn_selector = 0x7f02014c;

    /** Drawable resource ID. */
    public static final int dialog_camera_btn_selector = 0x7f02014d;

    /** Drawable resource ID. */
    public static final int dialog_web_btn_selector = 0x7f02014e;

    /** Drawable resource ID. */
    public static final int dislike_btn_selector = 0x7f02014f;

    /** Drawable resource ID. */
    public static final int dislike_floating_selector = 0x7f020150;

    /** Drawable resource ID. */
    public static final int dj = 0x7f020151;

    /** Drawable resource ID. */
    public static final int dk = 0x7f020152;

    /** Drawable resource ID. */
    public static final int dm = 0x7f020153;

    /** Drawable resource ID. */
    public static final int do_ = 0x7f020154;

    /** Drawable resource ID. */
    public static final int dz = 0x7f020155;

    /** Drawable resource ID. */
    public static final int ec = 0x7f020156;

    /** Drawable resource ID. */
    public static final int ee = 0x7f020157;

    /** Drawable resource ID. */
    public static final int eg = 0x7f020158;

    /** Drawable resource ID. */
    public static final int eh = 0x7f020159;

    /** Drawable resource ID. */
    public static final int er = 0x7f02015a;

    /** Drawable resource ID. */
    public static final int es = 0x7f02015b;

    /** Drawable resource ID. */
    public static final int et = 0x7f02015c;

    /** Drawable resource ID. */
    public static final int eu = 0x7f02015d;

    /** Drawable resource ID. */
    public static final int facebook_btn_selector = 0x7f02015e;

    /** Drawable resource ID. */
    public static final int fi = 0x7f02015f;

    /** Drawable resource ID. */
    public static final int find_password_text_selector = 0x7f020160;

    /** Drawable resource ID. */
    public static final int fj = 0x7f020161;

    /** Drawable resource ID. */
    public static final int fk = 0x7f020162;

    /** Drawable resource ID. */
    public static final int fm = 0x7f020163;

    /** Drawable resource ID. */
    public static final int fo = 0x7f020164;

    /** Drawable resource ID. */
    public static final int fr = 0x7f020165;

    /** Drawable resource ID. */
    public static final int ga = 0x7f020166;

    /** Drawable resource ID. */
    public static final int gb = 0x7f020167;

    /** Drawable resource ID. */
    public static final int gd = 0x7f020168;

    /** Drawable resource ID. */
    public static final int ge = 0x7f020169;

    /** Drawable resource ID. */
    public static final int gg = 0x7f02016a;

    /** Drawable resource ID. */
    public static final int gh = 0x7f02016b;

    /** Drawable resource ID. */
    public static final int gi = 0x7f02016c;

    /** Drawable resource ID. */
    public static final int gl = 0x7f02016d;

    /** Drawable resource ID. */
    public static final int gm = 0x7f02016e;

    /** Drawable resource ID. */
    public static final int gn = 0x7f02016f;

    /** Drawable resource ID. */
    public static final int gnb_doing_selector = 0x7f020170;

    /** Drawable resource ID. */
    public static final int gnb_gallery_selector = 0x7f020171;

    /** Drawable resource ID. */
    public static final int gnb_myprofile_selector = 0x7f020172;

    /** Drawable resource ID. */
    public static final int gnb_notification_selector = 0x7f020173;

    /** Drawable resource ID. */
    public static final int gnb_todo_selector = 0x7f020174;

    /** Drawable resource ID. */
    public static final int gq = 0x7f020175;

    /** Drawable resource ID. */
    public static final int gr = 0x7f020176;

    /** Drawable resource ID. */
    public static final int gs = 0x7f020177;

    /** Drawable resource ID. */
    public static final int gt = 0x7f020178;

    /** Drawable resource ID. */
    public static final int gu = 0x7f020179;

    /** Drawable resource ID. */
    public static final int gw = 0x7f02017a;

    /** Drawable resource ID. */
    public static final int gy = 0x7f02017b;

    /** Drawable resource ID. */
    public static final int hk = 0x7f02017c;

    /** Drawable resource ID. */
    public static final int hn = 0x7f02017d;

    /** Drawable resource ID. */
    public static final int hr = 0x7f02017e;

    /** Drawable resource ID. */
    public static final int ht = 0x7f02017f;

    /** Drawable resource ID. */
    public static final int hu = 0x7f020180;

    /** Drawable resource ID. */
    public static final int ic = 0x7f020181;

    /** Drawable resource ID. */
    public static final int ic_arrow_01_dim = 0x7f020182;

    /** Drawable resource ID. */
    public static final int ic_arrow_01_nor = 0x7f020183;

    /** Drawable resource ID. */
    public static final int ic_arrow_01_press = 0x7f020184;

    /** Drawable resource ID. */
    public static final int ic_arrow_02 = 0x7f020185;

    /** Drawable resource ID. */
    public static final int ic_arrow_03 = 0x7f020186;

    /** Drawable resource ID. */
    public static final int ic_arrow_04 = 0x7f020187;

    /** Drawable resource ID. */
    public static final int ic_arrow_dim = 0x7f020188;

    /** Drawable resource ID. */
    public static final int ic_arrow_nor = 0x7f020189;

    /** Drawable resource ID. */
    public static final int ic_arrow_press = 0x7f02018a;

    /** Drawable resource ID. */
    public static final int ic_best_comment_01 = 0x7f02018b;

    /** Drawable resource ID. */
    public static final int ic_best_comment_02 = 0x7f02018c;

    /** Drawable resource ID. */
    public static final int ic_best_comment_03 = 0x7f02018d;

    /** Drawable resource ID. */
    public static final int ic_check_dim = 0x7f02018e;

    /** Drawable resource ID. */
    public static final int ic_check_nor = 0x7f02018f;

    /** Drawable resource ID. */
    public static final int ic_check_sel = 0x7f020190;

    /** Drawable resource ID. */
    public static final int ic_collect = 0x7f020191;

    /** Drawable resource ID. */
    public static final int ic_comment_01_dim = 0x7f020192;

    /** Drawable resource ID. */
    public static final int ic_comment_01_nor = 0x7f020193;

    /** Drawable resource ID. */
    public static final int ic_comment_01_press = 0x7f020194;

    /** Drawable resource ID. */
    public static final int ic_comment_01_sel = 0x7f020195;

    /** Drawable resource ID. */
    public static final int ic_comment_02_dim = 0x7f020196;

    /** Drawable resource ID. */
    public static final int ic_comment_02_nor = 0x7f020197;

    /** Drawable resource ID. */
    public static final int ic_comment_02_press = 0x7f020198;

    /** Drawable resource ID. */
    public static final int ic_comment_02_sel = 0x7f020199;

    /** Drawable resource ID. */
    public static final int ic_complete = 0x7f02019a;

    /** Drawable resource ID. */
    public static final int ic_connect_default = 0x7f02019b;

    /** Drawable resource ID. */
    public static final int ic_country = 0x7f02019c;

    /** Drawable resource ID. */
    public static final int ic_delete_02_dim = 0x7f02019d;

    /** Drawable resource ID. */
    public static final int ic_delete_02_nor = 0x7f02019e;

    /** Drawable resource ID. */
    public static final int ic_delete_02_press = 0x7f02019f;

    /** Drawable resource ID. */
    public static final int ic_delete_02_sel = 0x7f0201a0;

    /** Drawable resource ID. */
    public static final int ic_delete_dim = 0x7f0201a1;

    /** Drawable resource ID. */
    public static final int ic_delete_nor = 0x7f0201a2;

    /** Drawable resource ID. */
    public static final int ic_delete_press = 0x7f0201a3;

    /** Drawable resource ID. */
    public static final int ic_delete_sel = 0x7f0201a4;

    /** Drawable resource ID. */
    public static final int ic_dislike_01_dim = 0x7f0201a5;

    /** Drawable resource ID. */
    public static final int ic_dislike_01_nor = 0x7f0201a6;

    /** Drawable resource ID. */
    public static final int ic_dislike_01_press = 0x7f0201a7;

    /** Drawable resource ID. */
    public static final int ic_dislike_01_sel = 0x7f0201a8;

    /** Drawable resource ID. */
    public static final int ic_dislike_02_dim = 0x7f0201a9;

    /** Drawable resource ID. */
    public static final int ic_dislike_02_nor = 0x7f0201aa;

    /** Drawable resource ID. */
    public static final int ic_dislike_02_press = 0x7f0201ab;

    /** Drawable resource ID. */
    public static final int ic_dislike_02_sel = 0x7f0201ac;

    /** Drawable resource ID. */
    public static final int ic_dislike_03_dim = 0x7f0201ad;

    /** Drawable resource ID. */
    public static final int ic_dislike_03_nor = 0x7f0201ae;

    /** Drawable resource ID. */
    public static final int ic_dislike_03_press = 0x7f0201af;

    /** Drawable resource ID. */
    public static final int ic_dislike_03_sel = 0x7f0201b0;

    /** Drawable resource ID. */
    public static final int ic_dot = 0x7f0201b1;

    /** Drawable resource ID. */
    public static final int ic_dot_02 = 0x7f0201b2;

    /** Drawable resource ID. */
    public static final int ic_dot_new = 0x7f0201b3;

    /** Drawable resource ID. */
    public static final int ic_email = 0x7f0201b4;

    /** Drawable resource ID. */
    public static final int ic_empty = 0x7f0201b5;

    /** Drawable resource ID. */
    public static final int ic_error = 0x7f0201b6;

    /** Drawable resource ID. */
    public static final int ic_fb = 0x7f0201b7;

    /** Drawable resource ID. */
    public static final int ic_google = 0x7f0201b8;

    /** Drawable resource ID. */
    public static final int ic_img_check = 0x7f0201b9;

    /** Drawable resource ID. */
    public static final int ic_launcher = 0x7f0201ba;

    /** Drawable resource ID. */
    public static final int ic_like_01_dim = 0x7f0201bb;

    /** Drawable resource ID. */
    public static final int ic_like_01_nor = 0x7f0201bc;

    /** Drawable resource ID. */
    public static final int ic_like_01_press = 0x7f0201bd;

    /** Drawable resource ID. */
    public static final int ic_like_01_sel = 0x7f0201be;

    /** Drawable resource ID. */
    public static final int ic_like_02_dim = 0x7f0201bf;

    /** Drawable resource ID. */
    public static final int ic_like_02_nor = 0x7f0201c0;

    /** Drawable resource ID. */
    public static final int ic_like_02_press = 0x7f0201c1;

    /** Drawable resource ID. */
    public static final int ic_like_02_sel = 0x7f0201c2;

    /** Drawable resource ID. */
    public static final int ic_like_03_dim = 0x7f0201c3;

    /** Drawable resource ID. */
    public static final int ic_like_03_nor = 0x7f0201c4;

    /** Drawable resource ID. */
    public static final int ic_like_03_press = 0x7f0201c5;

    /** Drawable resource ID. */
    public static final int ic_like_03_sel = 0x7f0201c6;

    /** Drawable resource ID. */
    public static final int ic_list_arrow = 0x7f0201c7;

    /** Drawable resource ID. */
    public static final int ic_list_arrow_01 = 0x7f0201c8;

    /** Drawable resource ID. */
    public static final int ic_more_01_dim = 0x7f0201c9;

    /** Drawable resource ID. */
    public static final int ic_more_01_nor = 0x7f0201ca;

    /** Drawable resource ID. */
    public static final int ic_more_01_press = 0x7f0201cb;

    /** Drawable resource ID. */
    public static final int ic_more_01_sel = 0x7f0201cc;

    /** Drawable resource ID. */
    public static final int ic_more_02_dim = 0x7f0201cd;

    /** Drawable resource ID. */
    public static final int ic_more_02_nor = 0x7f0201ce;

    /** Drawable resource ID. */
    public static final int ic_more_02_press = 0x7f0201cf;

    /** Drawable resource ID. */
    public static final int ic_more_02_sel = 0x7f0201d0;

    /** Drawable resource ID. */
    public static final int ic_more_03_dim = 0x7f0201d1;

    /** Drawable resource ID. */
    public static final int ic_more_03_nor = 0x7f0201d2;

    /** Drawable resource ID. */
    public static final int ic_more_03_press = 0x7f0201d3;

    /** Drawable resource ID. */
    public static final int ic_more_03_sel = 0x7f0201d4;

    /** Drawable resource ID. */
    public static final int ic_mystory = 0x7f0201d5;

    /** Drawable resource ID. */
    public static final int ic_navi_nor = 0x7f0201d6;

    /** Drawable resource ID. */
    public static final int ic_navi_sel = 0x7f0201d7;

    /** Drawable resource ID. */
    public static final int ic_new = 0x7f0201d8;

    /** Drawable resource ID. */
    public static final int ic_nickname = 0x7f0201d9;

    /** Drawable resource ID. */
    public static final int ic_pass_dim = 0x7f0201da;

    /** Drawable resource ID. */
    public static final int ic_pass_nor = 0x7f0201db;

    /** Drawable resource ID. */
    public static final int ic_pass_press = 0x7f0201dc;

    /** Drawable resource ID. */
    public static final int ic_plusone_medium_off_client = 0x7f0201dd;

    /** Drawable resource ID. */
    public static final int ic_plusone_small_off_client = 0x7f0201de;

    /** Drawable resource ID. */
    public static final int ic_plusone_standard_off_client = 0x7f0201df;

    /** Drawable resource ID. */
    public static final int ic_plusone_tall_off_client = 0x7f0201e0;

    /** Drawable resource ID. */
    public static final int ic_pw = 0x7f0201e1;

    /** Drawable resource ID. */
    public static final int ic_report_01_dim = 0x7f0201e2;

    /** Drawable resource ID. */
    public static final int ic_report_01_nor = 0x7f0201e3;

    /** Drawable resource ID. */
    public static final int ic_report_01_press = 0x7f0201e4;

    /** Drawable resource ID. */
    public static final int ic_report_01_sel = 0x7f0201e5;

    /** Drawable resource ID. */
    public static final int ic_reported_01 = 0x7f0201e6;

    /** Drawable resource ID. */
    public static final int ic_reported_02 = 0x7f0201e7;

    /** Drawable resource ID. */
    public static final int ic_search_album_02_dim = 0x7f0201e8;

    /** Drawable resource ID. */
    public static final int ic_search_album_02_nor = 0x7f0201e9;

    /** Drawable resource ID. */
    public static final int ic_search_album_02_press = 0x7f0201ea;

    /** Drawable resource ID. */
    public static final int ic_search_album_dim = 0x7f0201eb;

    /** Drawable resource ID. */
    public static final int ic_search_album_nor = 0x7f0201ec;

    /** Drawable resource ID. */
    public static final int ic_search_album_press = 0x7f0201ed;

    /** Drawable resource ID. */
    public static final int ic_search_camera_02_dim = 0x7f0201ee;

    /** Drawable resource ID. */
    public static final int ic_search_camera_02_nor = 0x7f0201ef;

    /** Drawable resource ID. */
    public static final int ic_search_camera_02_press = 0x7f0201f0;

    /** Drawable resource ID. */
    public static final int ic_search_camera_dim = 0x7f0201f1;

    /** Drawable resource ID. */
    public static final int ic_search_camera_nor = 0x7f0201f2;

    /** Drawable resource ID. */
    public static final int ic_search_camera_press = 0x7f0201f3;

    /** Drawable resource ID. */
    public static final int ic_search_web_02_dim = 0x7f0201f4;

    /** Drawable resource ID. */
    public static final int ic_search_web_02_nor = 0x7f0201f5;

    /** Drawable resource ID. */
    public static final int ic_search_web_02_press = 0x7f0201f6;

    /** Drawable resource ID. */
    public static final int ic_search_web_dim = 0x7f0201f7;

    /** Drawable resource ID. */
    public static final int ic_search_web_nor = 0x7f0201f8;

    /** Drawable resource ID. */
    public static final int ic_search_web_press = 0x7f0201f9;

    /** Drawable resource ID. */
    public static final int ic_send_01_dim = 0x7f0201fa;

    /** Drawable resource ID. */
    public static final int ic_send_01_nor = 0x7f0201fb;

    /** Drawable resource ID. */
    public static final int ic_send_01_press = 0x7f0201fc;

    /** Drawable resource ID. */
    public static final int ic_send_dim = 0x7f0201fd;

    /** Drawable resource ID. */
    public static final int ic_send_nor = 0x7f0201fe;

    /** Drawable resource ID. */
    public static final int ic_send_press = 0x7f0201ff;

    /** Drawable resource ID. */
    public static final int ic_story_add = 0x7f020200;

    /** Drawable resource ID. */
    public static final int ic_story_arrow = 0x7f020201;

    /** Drawable resource ID. */
    public static final int ic_tutorial_arrow_01 = 0x7f020202;

    /** Drawable resource ID. */
    public static final int ic_tutorial_arrow_02 = 0x7f020203;

    /** Drawable resource ID. */
    public static final int ic_tutorial_arrow_03 = 0x7f020204;

    /** Drawable resource ID. */
    public static final int ic_tutorial_arrow_04 = 0x7f020205;

    /** Drawable resource ID. */
    public static final int ic_tutorial_arrow_05 = 0x7f020206;

    /** Drawable resource ID. */
    public static final int ic_tutorial_arrow_06 = 0x7f020207;

    /** Drawable resource ID. */
    public static final int ic_tutorial_arrow_07 = 0x7f020208;

    /** Drawable resource ID. */
    public static final int ic_tutorial_arrow_09 = 0x7f020209;

    /** Drawable resource ID. */
    public static final int ic_tutorial_best = 0x7f02020a;

    /** Drawable resource ID. */
    public static final int ic_tutorial_lightbulb = 0x7f02020b;

    /** Drawable resource ID. */
    public static final int ic_tutorial_mystory = 0x7f02020c;

    /** Drawable resource ID. */
    public static final int ic_tutorial_preview = 0x7f02020d;

    /** Drawable resource ID. */
    public static final int ic_tutorial_profile = 0x7f02020e;

    /** Drawable resource ID. */
    public static final int ic_tutorial_story = 0x7f02020f;

    /** Drawable resource ID. */
    public static final int ic_tutorial_touch = 0x7f020210;

    /** Drawable resource ID. */
    public static final int ic_tutorial_winner = 0x7f020211;

    /** Drawable resource ID. */
    public static final int ic_tutorial_zoom = 0x7f020212;

    /** Drawable resource ID. */
    public static final int id = 0x7f020213;

    /** Drawable resource ID. */
    public static final int ie = 0x7f020214;

    /** Drawable resource ID. */
    public static final int il = 0x7f020215;

    /** Drawable resource ID. */
    public static final int im = 0x7f020216;

    /** Drawable resource ID. */
    public static final int img_device = 0x7f020217;

    /** Drawable resource ID. */
    public static final int img_empty_01 = 0x7f020218;

    /** Drawable resource ID. */
    public static final int img_empty_02 = 0x7f020219;

    /** Drawable resource ID. */
    public static final int img_get = 0x7f02021a;

    /** Drawable resource ID. */
    public static final int img_hand_01 = 0x7f02021b;

    /** Drawable resource ID. */
    public static final int img_hand_02 = 0x7f02021c;

    /** Drawable resource ID. */
    public static final int img_people_01 = 0x7f02021d;

    /** Drawable resource ID. */
    public static final int img_people_02 = 0x7f02021e;

    /** Drawable resource ID. */
    public static final int img_people_03 = 0x7f02021f;

    /** Drawable resource ID. */
    public static final int img_people_04 = 0x7f020220;

    /** Drawable resource ID. */
    public static final int img_pick = 0x7f020221;

    /** Drawable resource ID. */
    public static final int img_pick_list = 0x7f020222;

    /** Drawable resource ID. */
    public static final int img_profile_01 = 0x7f020223;

    /** Drawable resource ID. */
    public static final int img_profile_02 = 0x7f020224;

    /** Drawable resource ID. */
    public static final int img_profile_03 = 0x7f020225;

    /** Drawable resource ID. */
    public static final int img_profile_default_01 = 0x7f020226;

    /** Drawable resource ID. */
    public static final int img_profile_default_02 = 0x7f020227;

    /** Drawable resource ID. */
    public static final int img_profile_default_03 = 0x7f020228;

    /** Drawable resource ID. */
    public static final int img_profile_default_04 = 0x7f020229;

    /** Drawable resource ID. */
    public static final int img_story_01 = 0x7f02022a;

    /** Drawable resource ID. */
    public static final int img_story_02 = 0x7f02022b;

    /** Drawable resource ID. */
    public static final int img_thumb_01 = 0x7f02022c;

    /** Drawable resource ID. */
    public static final int img_thumb_02 = 0x7f02022d;

    /** Drawable resource ID. */
    public static final int img_thumb_03 = 0x7f02022e;

    /** Drawable resource ID. */
    public static final int img_thumb_04 = 0x7f02022f;

    /** Drawable resource ID. */
    public static final int img_thumb_05 = 0x7f020230;

    /** Drawable resource ID. */
    public static final int img_thumb_06 = 0x7f020231;

    /** Drawable resource ID. */
    public static final int img_thumb_07 = 0x7f020232;

    /** Drawable resource ID. */
    public static final int img_tutorial_google_01 = 0x7f020233;

    /** Drawable resource ID. */
    public static final int img_tutorial_google_02 = 0x7f020234;

    /** Drawable resource ID. */
    public static final int in = 0x7f020235;

    /** Drawable resource ID. */
    public static final int iq = 0x7f020236;

    /** Drawable resource ID. */
    public static final int ir = 0x7f020237;

    /** Drawable resource ID. */
    public static final int is = 0x7f020238;

    /** Drawable resource ID. */
    public static final int it = 0x7f020239;

    /** Drawable resource ID. */
    public static final int je = 0x7f02023a;

    /** Drawable resource ID. */
    public static final int jm = 0x7f02023b;

    /** Drawable resource ID. */
    public static final int jo = 0x7f02023c;

    /** Drawable resource ID. */
    public static final int jp = 0x7f02023d;

    /** Drawable resource ID. */
    public static final int ke = 0x7f02023e;

    /** Drawable resource ID. */
    public static final int kg = 0x7f02023f;

    /** Drawable resource ID. */
    public static final int kh = 0x7f020240;

    /** Drawable resource ID. */
    public static final int ki = 0x7f020241;

    /** Drawable resource ID. */
    public static final int km = 0x7f020242;

    /** Drawable resource ID. */
    public static final int kn = 0x7f020243;

    /** Drawable resource ID. */
    public static final int kp = 0x7f020244;

    /** Drawable resource ID. */
    public static final int kr = 0x7f020245;

    /** Drawable resource ID. */
    public static final int kw = 0x7f020246;

    /** Drawable resource ID. */
    public static final int ky = 0x7f020247;

    /** Drawable resource ID. */
    public static final int kz = 0x7f020248;

    /** Drawable resource ID. */
    public static final int la = 0x7f020249;

    /** Drawable resource ID. */
    public static final int lb = 0x7f02024a;

    /** Drawable resource ID. */
    public static final int lc = 0x7f02024b;

    /** Drawable resource ID. */
    public static final int li = 0x7f02024c;

    /** Drawable resource ID. */
    public static final int like_btn_selector = 0x7f02024d;

    /** Drawable resource ID. */
    public static final int like_floating_selector = 0x7f02024e;

    /** Drawable resource ID. */
    public static final int list_dislike_btn_selector = 0x7f02024f;

    /** Drawable resource ID. */
    public static final int list_like_btn_selector = 0x7f020250;

    /** Drawable resource ID. */
    public static final int list_more_btn_selector = 0x7f020251;

    /** Drawable resource ID. */
    public static final int list_subject_btn_selector = 0x7f020252;

    /** Drawable resource ID. */
    public static final int lk = 0x7f020253;

    /** Drawable resource ID. */
    public static final int loading_bg = 0x7f020254;

    /** Drawable resource ID. */
    public static final int loading_medium = 0x7f020255;

    /** Drawable resource ID. */
    public static final int login_blue_btn_selector = 0x7f020256;

    /** Drawable resource ID. */
    public static final int login_btn_selector = 0x7f020257;

    /** Drawable resource ID. */
    public static final int login_check_btn_selector = 0x7f020258;

    /** Drawable resource ID. */
    public static final int login_facebook_btn_selector = 0x7f020259;

    /** Drawable resource ID. */
    public static final int login_google_btn_selector = 0x7f02025a;

    /** Drawable resource ID. */
    public static final int login_line_selector = 0x7f02025b;

    /** Drawable resource ID. */
    public static final int login_transparent_btn_selector = 0x7f02025c;

    /** Drawable resource ID. */
    public static final int login_white_btn_selector = 0x7f02025d;

    /** Drawable resource ID. */
    public static final int logo_01 = 0x7f02025e;

    /** Drawable resource ID. */
    public static final int logo_02 = 0x7f02025f;

    /** Drawable resource ID. */
    public static final int lr = 0x7f020260;

    /** Drawable resource ID. */
    public static final int ls = 0x7f020261;

    /** Drawable resource ID. */
    public static final int lt = 0x7f020262;

    /** Drawable resource ID. */
    public static final int lu = 0x7f020263;

    /** Drawable resource ID. */
    public static final int lv = 0x7f020264;

    /** Drawable resource ID. */
    public static final int ly = 0x7f020265;

    /** Drawable resource ID. */
    public static final int ma = 0x7f020266;

    /** Drawable resource ID. */
    public static final int mc = 0x7f020267;

    /** Drawable resource ID. */
    public static final int md = 0x7f020268;

    /** Drawable resource ID. */
    public static final int me = 0x7f020269;

    /** Drawable resource ID. */
    public static final int messenger_bubble_large_blue = 0x7f02026a;

    /** Drawable resource ID. */
    public static final int messenger_bubble_large_white = 0x7f02026b;

    /** Drawable resource ID. */
    public static final int messenger_bubble_small_blue = 0x7f02026c;

    /** Drawable resource ID. */
    public static final int messenger_bubble_small_white = 0x7f02026d;

    /** Drawable resource ID. */
    public static final int messenger_button_blue_bg_round = 0x7f02026e;

    /** Drawable resource ID. */
    public static final int messenger_button_blue_bg_selector = 0x7f02026f;

    /** Drawable resource ID. */
    public static final int messenger_button_send_round_shadow = 0x7f020270;

    /** Drawable resource ID. */
    public static final int messenger_button_white_bg_round = 0x7f020271;

    /** Drawable resource ID. */
    public static final int messenger_button_white_bg_selector = 0x7f020272;

    /** Drawable resource ID. */
    public static final int mf = 0x7f020273;

    /** Drawable resource ID. */
    public static final int mg = 0x7f020274;

    /** Drawable resource ID. */
    public static final int mh = 0x7f020275;

    /** Drawable resource ID. */
    public static final int mk = 0x7f020276;

    /** Drawable resource ID. */
    public static final int ml = 0x7f020277;

    /** Drawable resource ID. */
    public static final int mm = 0x7f020278;

    /** Drawable resource ID. */
    public static final int mn = 0x7f020279;

    /** Drawable resource ID. */
    public static final int mo = 0x7f02027a;

    /** Drawable resource ID. */
    public static final int more_btn_selector = 0x7f02027b;

    /** Drawable resource ID. */
    public static final int mp = 0x7f02027c;

    /** Drawable resource ID. */
    public static final int mq = 0x7f02027d;

    /** Drawable resource ID. */
    public static final int mr = 0x7f02027e;

    /** Drawable resource ID. */
    public static final int ms = 0x7f02027f;

    /** Drawable resource ID. */
    public static final int mt = 0x7f020280;

    /** Drawable resource ID. */
    public static final int mu = 0x7f020281;

    /** Drawable resource ID. */
    public static final int mv = 0x7f020282;

    /** Drawable resource ID. */
    public static final int mw = 0x7f020283;

    /** Drawable resource ID. */
    public static final int mx = 0x7f020284;

    /** Drawable resource ID. */
    public static final int my = 0x7f020285;

    /** Drawable resource ID. */
    public static final int mz = 0x7f020286;

    /** Drawable resource ID. */
    public static final int na = 0x7f020287;

    /** Drawable resource ID. */
    public static final int nc = 0x7f020288;

    /** Drawable resource ID. */
    public static final int ne = 0x7f020289;

    /** Drawable resource ID. */
    public static final int nf = 0x7f02028a;

    /** Drawable resource ID. */
    public static final int ng = 0x7f02028b;

    /** Drawable resource ID. */
    public static final int ni = 0x7f02028c;

    /** Drawable resource ID. */
    public static final int nl = 0x7f02028d;

    /** Drawable resource ID. */
    public static final int no = 0x7f02028e;

    /** Drawable resource ID. */
    public static final int notification_template_icon_bg = 0x7f020313;

    /** Drawable resource ID. */
    public static final int np = 0x7f02028f;

    /** Drawable resource ID. */
    public static final int nr = 0x7f020290;

    /** Drawable resource ID. */
    public static final int nu = 0x7f020291;

    /** Drawable resource ID. */
    public static final int nz = 0x7f020292;

    /** Drawable resource ID. */
    public static final int om = 0x7f020293;

    /** Drawable resource ID. */
    public static final int pa = 0x7f020294;

    /** Drawable resource ID. */
    public static final int pe = 0x7f020295;

    /** Drawable resource ID. */
    public static final int pf = 0x7f020296;

    /** Drawable resource ID. */
    public static final int pg = 0x7f020297;

    /** Drawable resource ID. */
    public static final int ph = 0x7f020298;

    /** Drawable resource ID. */
    public static final int pk = 0x7f020299;

    /** Drawable resource ID. */
    public static final int pl = 0x7f02029a;

    /** Drawable resource ID. */
    public static final int pn = 0x7f02029b;

    /** Drawable resource ID. */
    public static final int pr = 0x7f02029c;

    /** Drawable resource ID. */
    public static final int preview_flip_h_btn_selector = 0x7f02029d;

    /** Drawable resource ID. */
    public static final int preview_flip_v_btn_selector = 0x7f02029e;

    /** Drawable resource ID. */
    public static final int preview_reset_btn_selector = 0x7f02029f;

    /** Drawable resource ID. */
    public static final int preview_rotate_l_btn_selector = 0x7f0202a0;

    /** Drawable resource ID. */
    public static final int preview_rotate_r_btn_selector = 0x7f0202a1;

    /** Drawable resource ID. */
    public static final int profile_camera_btn_selector = 0x7f0202a2;

    /** Drawable resource ID. */
    public static final int profile_delete_btn_selector = 0x7f0202a3;

    /** Drawable resource ID. */
    public static final int profile_edit_btn_selector = 0x7f0202a4;

    /** Drawable resource ID. */
    public static final int profile_tab_btn_selector = 0x7f0202a5;

    /** Drawable resource ID. */
    public static final int progress_loading_medium = 0x7f0202a6;

    /** Drawable resource ID. */
    public static final int ps = 0x7f0202a7;

    /** Drawable resource ID. */
    public static final int pt = 0x7f0202a8;

    /** Drawable resource ID. */
    public static final int pw = 0x7f0202a9;

    /** Drawable resource ID. */
    public static final int py = 0x7f0202aa;

    /** Drawable resource ID. */
    public static final int qa = 0x7f0202ab;

    /** Drawable resource ID. */
    public static final int radio_btn_selector = 0x7f0202ac;

    /** Drawable resource ID. */
    public static final int relay_send_btn_selector = 0x7f0202ad;

    /** Drawable resource ID. */
    public static final int relay_send_icon_selector = 0x7f0202ae;

    /** Drawable resource ID. */
    public static final int relay_start_arrow_btn_selector = 0x7f0202af;

    /** Drawable resource ID. */
    public static final int relay_start_btn_selector = 0x7f0202b0;

    /** Drawable resource ID. */
    public static final int relaypix_noti_icon = 0x7f0202b1;

    /** Drawable resource ID. */
    public static final int relaypix_noti_lollipop_icon = 0x7f0202b2;

    /** Drawable resource ID. */
    public static final int relaypix_noti_small_icon = 0x7f0202b3;

    /** Drawable resource ID. */
    public static final int relaypix_noti_small_lollipop_icon = 0x7f0202b4;

    /** Drawable resource ID. */
    public static final int report_large_btn_selector = 0x7f0202b5;

    /** Drawable resource ID. */
    public static final int report_small_btn_selector = 0x7f0202b6;

    /** Drawable resource ID. */
    public static final int ro = 0x7f0202b7;

    /** Drawable resource ID. */
    public static final int rs = 0x7f0202b8;

    /** Drawable resource ID. */
    public static final int ru = 0x7f0202b9;

    /** Drawable resource ID. */
    public static final int rw = 0x7f0202ba;

    /** Drawable resource ID. */
    public static final int sa = 0x7f0202bb;

    /** Drawable resource ID. */
    public static final int sb = 0x7f0202bc;

    /** Drawable resource ID. */
    public static final int sc = 0x7f0202bd;

    /** Drawable resource ID. */
    public static final int sd = 0x7f0202be;

    /** Drawable resource ID. */
    public static final int se = 0x7f0202bf;

    /** Drawable resource ID. */
    public static final int send_btn_selector = 0x7f0202c0;

    /** Drawable resource ID. */
    public static final int setting_btn_selector = 0x7f0202c1;

    /** Drawable resource ID. */
    public static final int setting_list_item_selector = 0x7f0202c2;

    /** Drawable resource ID. */
    public static final int setting_main_on_off_selector = 0x7f0202c3;

    /** Drawable resource ID. */
    public static final int sg = 0x7f0202c4;

    /** Drawable resource ID. */
    public static final int sh = 0x7f0202c5;

    /** Drawable resource ID. */
    public static final int si = 0x7f0202c6;

    /** Drawable resource ID. */
    public static final int signup_arrow_btn_selector = 0x7f0202c7;

    /** Drawable resource ID. */
    public static final int sk = 0x7f0202c8;

    /** Drawable resource ID. */
    public static final int sl = 0x7f0202c9;

    /** Drawable resource ID. */
    public static final int sm = 0x7f0202ca;

    /** Drawable resource ID. */
    public static final int sn = 0x7f0202cb;

    /** Drawable resource ID. */
    public static final int so = 0x7f0202cc;

    /** Drawable resource ID. */
    public static final int splash_logo_a = 0x7f0202cd;

    /** Drawable resource ID. */
    public static final int splash_logo_e = 0x7f0202ce;

    /** Drawable resource ID. */
    public static final int splash_logo_i = 0x7f0202cf;

    /** Drawable resource ID. */
    public static final int splash_logo_l = 0x7f0202d0;

    /** Drawable resource ID. */
    public static final int splash_logo_p = 0x7f0202d1;

    /** Drawable resource ID. */
    public static final int splash_logo_r = 0x7f0202d2;

    /** Drawable resource ID. */
    public static final int splash_logo_x = 0x7f0202d3;

    /** Drawable resource ID. */
    public static final int splash_logo_y = 0x7f0202d4;

    /** Drawable resource ID. */
    public static final int sr = 0x7f0202d5;

    /** Drawable resource ID. */
    public static final int ss = 0x7f0202d6;

    /** Drawable resource ID. */
    public static final int st = 0x7f0202d7;

    /** Drawable resource ID. */
    public static final int story_list_blank_01 = 0x7f0202d8;

    /** Drawable resource ID. */
    public static final int story_list_blank_divider = 0x7f0202d9;

    /** Drawable resource ID. */
    public static final int story_list_thumb_01 = 0x7f0202da;

    /** Drawable resource ID. */
    public static final int story_list_thumb_02 = 0x7f0202db;

    /** Drawable resource ID. */
    public static final int subject_add_btn_selector = 0x7f0202dc;

    /** Drawable resource ID. */
    public static final int subject_dislike_btn_selector = 0x7f0202dd;

    /** Drawable resource ID. */
    public static final int subject_like_btn_selector = 0x7f0202de;

    /** Drawable resource ID. */
    public static final int subject_more_btn_selector = 0x7f0202df;

    /** Drawable resource ID. */
    public static final int sv = 0x7f0202e0;

    /** Drawable resource ID. */
    public static final int sy = 0x7f0202e1;

    /** Drawable resource ID. */
    public static final int sz = 0x7f0202e2;

    /** Drawable resource ID. */
    public static final int tab_btn_01_nor = 0x7f0202e3;

    /** Drawable resource ID. */
    public static final int tab_btn_nor = 0x7f0202e4;

    /** Drawable resource ID. */
    public static final int tab_btn_sel = 0x7f0202e5;

    /** Drawable resource ID. */
    public static final int tab_btn_selector = 0x7f0202e6;

    /** Drawable resource ID. */
    public static final int tc = 0x7f0202e7;

    /** Drawable resource ID. */
    public static final int td = 0x7f0202e8;

    /** Drawable resource ID. */
    public static final int tf = 0x7f0202e9;

    /** Drawable resource ID. */
    public static final int tg = 0x7f0202ea;

    /** Drawable resource ID. */
    public static final int th = 0x7f0202eb;

    /** Drawable resource ID. */
    public static final int tj = 0x7f0202ec;

    /** Drawable resource ID. */
    public static final int tk = 0x7f0202ed;

    /** Drawable resource ID. */
    public static final int tl = 0x7f0202ee;

    /** Drawable resource ID. */
    public static final int tm = 0x7f0202ef;

    /** Drawable resource ID. */
    public static final int tn = 0x7f0202f0;

    /** Drawable resource ID. */
    public static final int to = 0x7f0202f1;

    /** Drawable resource ID. */
    public static final int todo_album_search_icon_selector = 0x7f0202f2;

    /** Drawable resource ID. */
    public static final int todo_btn_bg_selector = 0x7f0202f3;

    /** Drawable resource ID. */
    public static final int todo_camera_search_icon_selector = 0x7f0202f4;

    /** Drawable resource ID. */
    public static final int todo_pass_btn_bg_selector = 0x7f0202f5;

    /** Drawable resource ID. */
    public static final int todo_pass_search_icon_selector = 0x7f0202f6;

    /** Drawable resource ID. */
    public static final int todo_web_search_icon_selector = 0x7f0202f7;

    /** Drawable resource ID. */
    public static final int toolbar_back_icon_selector = 0x7f0202f8;

    /** Drawable resource ID. */
    public static final int toolbar_close_icon_selector = 0x7f0202f9;

    /** Drawable resource ID. */
    public static final int tr = 0x7f0202fa;

    /** Drawable resource ID. */
    public static final int tt = 0x7f0202fb;

    /** Drawable resource ID. */
    public static final int tv = 0x7f0202fc;

    /** Drawable resource ID. */
    public static final int tw = 0x7f0202fd;

    /** Drawable resource ID. */
    public static final int tz = 0x7f0202fe;

    /** Drawable resource ID. */
    public static final int ua = 0x7f0202ff;

    /** Drawable resource ID. */
    public static final int ug = 0x7f020300;

    /** Drawable resource ID. */
    public static final int us = 0x7f020301;

    /** Drawable resource ID. */
    public static final int uy = 0x7f020302;

    /** Drawable resource ID. */
    public static final int uz = 0x7f020303;

    /** Drawable resource ID. */
    public static final int va = 0x7f020304;

    /** Drawable resource ID. */
    public static final int vc = 0x7f020305;

    /** Drawable resource ID. */
    public static final int ve = 0x7f020306;

    /** Drawable resource ID. */
    public static final int vg = 0x7f020307;

    /** Drawable resource ID. */
    public static final int vi = 0x7f020308;

    /** Drawable resource ID. */
    public static final int vn = 0x7f020309;

    /** Drawable resource ID. */
    public static final int vu = 0x7f02030a;

    /** Drawable resource ID. */
    public static final int webview_capture_btn_selector = 0x7f02030b;

    /** Drawable resource ID. */
    public static final int wf = 0x7f02030c;

    /** Drawable resource ID. */
    public static final int ws = 0x7f02030d;

    /** Drawable resource ID. */
    public static final int ye = 0x7f02030e;

    /** Drawable resource ID. */
    public static final int yt = 0x7f02030f;

    /** Drawable resource ID. */
    public static final int za = 0x7f020310;

    /** Drawable resource ID. */
    public static final int zm = 0x7f020311;

    /** Drawable resource ID. */
    public static final int zw = 0x7f020312;
}
