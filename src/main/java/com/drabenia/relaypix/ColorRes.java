/*
 * Holds named int constants and nothing else: every field is public, static and final and is set
 * from a hex literal, so each is a compile-time constant that other classes read without an
 * instance. All 193 values share the high half 0x7f0d, and their low halves cover 0x0000 through
 * 0x00c0 with no gap and no repeat, so each name maps to exactly one value and back. Fields are
 * listed by name, not by value. One group of names takes 0x0000 to 0x00a9 in name order, and the
 * remaining 23 take 0x00aa to 0x00c0, also in name order.
 */
package com.drabenia.relaypix;

/**
 * Declared final, so it cannot be subclassed. No constructor is written, so Java supplies a public
 * no-argument one, but an instance adds nothing because every member is static. Its high half
 * 0x7f0d differs from the 0x7f08 of DimenRes and the 0x7f0b of IntegerRes, so no value here equals
 * a value in either of those classes.
 */
public final class ColorRes {
  /**
   * The only upper-case name sorts first because 'D' (0x44) precedes every lower-case letter (0x61
   * and up) in char order. It takes the lowest value: 0x7f0d0000 is 127 × 16,777,216 + 13 × 65,536
   * = 2,131,558,400 in decimal. Every other constant here is that number plus its low half; white,
   * for example, is 2,131,558,400 + 169 = 2,131,558,569.
   */
  public static final int DIALOG_BACKGROUND = 0x7f0d0000;
  /**
   * First name of the second value group. It takes 0x00aa, one past white's 0x00a9, even though
   * nearby names such as abc_input_method_navigation_guard at 0x0001 belong to the first group.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f0d00aa;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f0d00ab;
  public static final int abc_color_highlight_material = 0x7f0d00ac;
  /**
   * Holds 0x0001 although it is the fifth name in the file, because the three names above it
   * belong to the second group and take values from 0x00aa on.
   */
  public static final int abc_input_method_navigation_guard = 0x7f0d0001;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f0d00ad;
  public static final int abc_primary_text_disable_only_material_light = 0x7f0d00ae;
  public static final int abc_primary_text_material_dark = 0x7f0d00af;
  public static final int abc_primary_text_material_light = 0x7f0d00b0;
  /**
   * This name (0x00b1) and the three after it (0x0002 to 0x0004) share a prefix but sit in
   * different value groups. A range test such as value >= 0x7f0d0002 && value <= 0x7f0d0004
   * therefore matches the three suffixed names and not this one.
   */
  public static final int abc_search_url_text = 0x7f0d00b1;
  public static final int abc_search_url_text_normal = 0x7f0d0002;
  public static final int abc_search_url_text_pressed = 0x7f0d0003;
  public static final int abc_search_url_text_selected = 0x7f0d0004;
  public static final int abc_secondary_text_material_dark = 0x7f0d00b2;
  public static final int abc_secondary_text_material_light = 0x7f0d00b3;
  public static final int accent_material_dark = 0x7f0d0005;
  public static final int accent_material_light = 0x7f0d0006;
  public static final int assign_bg_overlay = 0x7f0d0007;
  public static final int background_floating_material_dark = 0x7f0d0008;
  public static final int background_floating_material_light = 0x7f0d0009;
  public static final int background_material_dark = 0x7f0d000a;
  public static final int background_material_light = 0x7f0d000b;
  /**
   * The compiler copies a constant expression like 0x7f0d000c into every class that reads it. If
   * this literal changes, classes compiled earlier keep the old number until they are recompiled.
   */
  public static final int black = 0x7f0d000c;
  public static final int blue = 0x7f0d000d;
  public static final int bright_foreground_disabled_material_dark = 0x7f0d000e;
  public static final int bright_foreground_disabled_material_light = 0x7f0d000f;
  public static final int bright_foreground_inverse_material_dark = 0x7f0d0010;
  public static final int bright_foreground_inverse_material_light = 0x7f0d0011;
  public static final int bright_foreground_material_dark = 0x7f0d0012;
  public static final int bright_foreground_material_light = 0x7f0d0013;
  public static final int button_material_dark = 0x7f0d0014;
  public static final int button_material_light = 0x7f0d0015;
  public static final int change_password_input_color = 0x7f0d0016;
  public static final int com_facebook_blue = 0x7f0d0017;
  public static final int com_facebook_button_background_color = 0x7f0d0018;
  public static final int com_facebook_button_background_color_disabled = 0x7f0d0019;
  public static final int com_facebook_button_background_color_pressed = 0x7f0d001a;
  public static final int com_facebook_button_like_background_color_selected = 0x7f0d001b;
  public static final int com_facebook_button_login_silver_background_color = 0x7f0d001c;
  public static final int com_facebook_button_login_silver_background_color_pressed = 0x7f0d001d;
  public static final int com_facebook_button_send_background_color = 0x7f0d001e;
  public static final int com_facebook_button_send_background_color_pressed = 0x7f0d001f;
  public static final int com_facebook_likeboxcountview_border_color = 0x7f0d0020;
  public static final int com_facebook_likeboxcountview_text_color = 0x7f0d0021;
  public static final int com_facebook_likeview_text_color = 0x7f0d0022;
  public static final int com_facebook_share_button_text_color = 0x7f0d0023;
  public static final int common_action_bar_splitter = 0x7f0d0024;
  public static final int common_signin_btn_dark_text_default = 0x7f0d0025;
  public static final int common_signin_btn_dark_text_disabled = 0x7f0d0026;
  public static final int common_signin_btn_dark_text_focused = 0x7f0d0027;
  public static final int common_signin_btn_dark_text_pressed = 0x7f0d0028;
  public static final int common_signin_btn_default_background = 0x7f0d0029;
  public static final int common_signin_btn_light_text_default = 0x7f0d002a;
  public static final int common_signin_btn_light_text_disabled = 0x7f0d002b;
  public static final int common_signin_btn_light_text_focused = 0x7f0d002c;
  public static final int common_signin_btn_light_text_pressed = 0x7f0d002d;
  /**
   * Fields like this can be switch case labels, and a switch with two equal case labels fails to
   * compile. Because every value here is distinct, this 0x00b4 can share one switch with its
   * neighbours by name at 0x0025 to 0x002d.
   */
  public static final int common_signin_btn_text_dark = 0x7f0d00b4;
  public static final int common_signin_btn_text_light = 0x7f0d00b5;
  public static final int country_index_text_color = 0x7f0d002e;
  public static final int date_text_color = 0x7f0d002f;
  public static final int declare_bg_overlay = 0x7f0d0030;
  public static final int declare_reply_text = 0x7f0d0031;
  public static final int declare_stroke = 0x7f0d0032;
  public static final int design_fab_shadow_end_color = 0x7f0d0033;
  public static final int design_fab_shadow_mid_color = 0x7f0d0034;
  public static final int design_fab_shadow_start_color = 0x7f0d0035;
  public static final int design_fab_stroke_end_inner_color = 0x7f0d0036;
  public static final int design_fab_stroke_end_outer_color = 0x7f0d0037;
  public static final int design_fab_stroke_top_inner_color = 0x7f0d0038;
  public static final int design_fab_stroke_top_outer_color = 0x7f0d0039;
  public static final int design_snackbar_background_color = 0x7f0d003a;
  public static final int design_textinput_error_color = 0x7f0d003b;
  public static final int dialog_image_popup_info = 0x7f0d003c;
  public static final int dialog_image_popup_shadow = 0x7f0d003d;
  public static final int dim_foreground_disabled_material_dark = 0x7f0d003e;
  public static final int dim_foreground_disabled_material_light = 0x7f0d003f;
  public static final int dim_foreground_material_dark = 0x7f0d0040;
  public static final int dim_foreground_material_light = 0x7f0d0041;
  public static final int find_password_dim_text_color = 0x7f0d0042;
  /**
   * Every name in this file containing "selector" falls in the second group. This one is 0x00b6,
   * one past common_signin_btn_text_light at 0x00b5, while the name just above it holds 0x0042.
   */
  public static final int find_password_text_selector = 0x7f0d00b6;
  public static final int foreground_material_dark = 0x7f0d0043;
  public static final int foreground_material_light = 0x7f0d0044;
  public static final int fragment_bg = 0x7f0d0045;
  /**
   * DimenRes also declares gnb_stroke, as 0x7f080002. With on-demand static imports of both
   * classes, an unqualified gnb_stroke is ambiguous and fails to compile, so write it with its
   * class name.
   */
  public static final int gnb_stroke = 0x7f0d0046;
  public static final int gnb_text = 0x7f0d0047;
  public static final int highlighted_text_material_dark = 0x7f0d0048;
  public static final int highlighted_text_material_light = 0x7f0d0049;
  public static final int hint_foreground_material_dark = 0x7f0d004a;
  public static final int hint_foreground_material_light = 0x7f0d004b;
  public static final int indicator_bg = 0x7f0d004c;
  public static final int intro_around_login_basic = 0x7f0d004d;
  public static final int intro_around_login_pressed = 0x7f0d004e;
  public static final int intro_mark_bg = 0x7f0d004f;
  public static final int list_count_text_color = 0x7f0d0050;
  public static final int list_date_line_color = 0x7f0d0051;
  public static final int list_item_text_color = 0x7f0d0052;
  public static final int login_bg_opacity = 0x7f0d0053;
  public static final int login_blue_dim_text_color = 0x7f0d0054;
  public static final int login_blue_text_selector = 0x7f0d00b7;
  public static final int login_privacy_guide_color = 0x7f0d0055;
  public static final int login_privacy_stroke_color = 0x7f0d0056;
  public static final int login_white_dim_text_color = 0x7f0d0057;
  public static final int login_white_nor_text_color = 0x7f0d0058;
  public static final int login_white_text_selector = 0x7f0d00b8;
  public static final int material_blue_grey_800 = 0x7f0d0059;
  public static final int material_blue_grey_900 = 0x7f0d005a;
  public static final int material_blue_grey_950 = 0x7f0d005b;
  public static final int material_deep_teal_200 = 0x7f0d005c;
  public static final int material_deep_teal_500 = 0x7f0d005d;
  public static final int material_grey_100 = 0x7f0d005e;
  public static final int material_grey_300 = 0x7f0d005f;
  public static final int material_grey_50 = 0x7f0d0060;
  public static final int material_grey_600 = 0x7f0d0061;
  public static final int material_grey_800 = 0x7f0d0062;
  public static final int material_grey_850 = 0x7f0d0063;
  public static final int material_grey_900 = 0x7f0d0064;
  public static final int message_btn = 0x7f0d0065;
  public static final int msgbox_btn = 0x7f0d0066;
  public static final int msgbox_divder_line = 0x7f0d0067;
  public static final int nickname = 0x7f0d0068;
  public static final int one_line_text_color = 0x7f0d0069;
  public static final int photoview_background = 0x7f0d006a;
  public static final int photoview_bg_opacity = 0x7f0d006b;
  public static final int photoview_count_text = 0x7f0d006c;
  public static final int photoview_item_text = 0x7f0d006d;
  public static final int popup_btn_background = 0x7f0d006e;
  public static final int popup_btn_sel_background = 0x7f0d006f;
  public static final int popup_divder_line = 0x7f0d0070;
  public static final int popup_stroke_color = 0x7f0d0071;
  public static final int preview_careful = 0x7f0d0072;
  public static final int preview_dark_bg = 0x7f0d0073;
  public static final int primary_dark_material_dark = 0x7f0d0074;
  public static final int primary_dark_material_light = 0x7f0d0075;
  public static final int primary_material_dark = 0x7f0d0076;
  public static final int primary_material_light = 0x7f0d0077;
  public static final int primary_text_default_material_dark = 0x7f0d0078;
  public static final int primary_text_default_material_light = 0x7f0d0079;
  public static final int primary_text_disabled_material_dark = 0x7f0d007a;
  public static final int primary_text_disabled_material_light = 0x7f0d007b;
  public static final int profile_tab_text_nor = 0x7f0d007c;
  public static final int profile_tab_text_selector = 0x7f0d00b9;
  public static final int red = 0x7f0d007d;
  public static final int relay_seed_empty_bg = 0x7f0d007e;
  public static final int relay_start_dim_text = 0x7f0d007f;
  public static final int relay_start_text_selector = 0x7f0d00ba;
  public static final int ripple_material_dark = 0x7f0d0080;
  public static final int ripple_material_light = 0x7f0d0081;
  public static final int secondary_text_default_material_dark = 0x7f0d0082;
  public static final int secondary_text_default_material_light = 0x7f0d0083;
  public static final int secondary_text_disabled_material_dark = 0x7f0d0084;
  public static final int secondary_text_disabled_material_light = 0x7f0d0085;
  public static final int setting_bg = 0x7f0d0086;
  public static final int setting_guide_text_color = 0x7f0d0087;
  public static final int setting_list_press_color = 0x7f0d0088;
  public static final int setting_stroke = 0x7f0d0089;
  public static final int setting_sub_header_bg = 0x7f0d008a;
  public static final int setting_sub_header_text_color = 0x7f0d008b;
  public static final int setting_sub_text = 0x7f0d008c;
  public static final int sidemenu = 0x7f0d008d;
  public static final int sidemenu_sign_background_off = 0x7f0d008e;
  public static final int sidemenu_sign_background_on = 0x7f0d008f;
  public static final int signup_guide_dim_text_color = 0x7f0d0090;
  public static final int signup_guide_text_color = 0x7f0d0091;
  public static final int signup_guide_text_selector = 0x7f0d00bb;
  public static final int subject_add_dim_text = 0x7f0d0092;
  public static final int subject_add_text_selector = 0x7f0d00bc;
  public static final int subject_date_texxt_color = 0x7f0d0093;
  public static final int subject_edit_hint_text = 0x7f0d0094;
  public static final int subject_list_count_text_color = 0x7f0d0095;
  public static final int subject_nickname_text_color = 0x7f0d0096;
  public static final int subject_stroke = 0x7f0d0097;
  public static final int subject_text_color = 0x7f0d0098;
  public static final int switch_thumb_disabled_material_dark = 0x7f0d0099;
  public static final int switch_thumb_disabled_material_light = 0x7f0d009a;
  /**
   * Takes 0x00bd, while the names on either side take 0x009a and 0x009b. This is how the first
   * group stays unbroken across a name from the second.
   */
  public static final int switch_thumb_material_dark = 0x7f0d00bd;
  public static final int switch_thumb_material_light = 0x7f0d00be;
  public static final int switch_thumb_normal_material_dark = 0x7f0d009b;
  public static final int switch_thumb_normal_material_light = 0x7f0d009c;
  public static final int tab_bottom_selected_bar = 0x7f0d009d;
  /**
   * Shares its simple name with DimenRes.tab_text (0x7f08009c). Both are plain ints, so reading
   * the wrong class gives a valid but different number instead of a compile error.
   */
  public static final int tab_text = 0x7f0d009e;
  public static final int tab_text_nor = 0x7f0d009f;
  public static final int tab_text_selector = 0x7f0d00bf;
  public static final int three_line_text_color = 0x7f0d00a0;
  public static final int todo_btn_text_dim_color = 0x7f0d00a1;
  /**
   * Highest value in the file, 0x00c0 = 192. With 193 constants starting at 0x0000 and never
   * repeating, the low halves fill 0 to 192 exactly, so a new value must fall outside that span,
   * such as 0x00c1, to avoid a clash.
   */
  public static final int todo_btn_text_selector = 0x7f0d00c0;
  public static final int todo_send_bg_dim = 0x7f0d00a2;
  public static final int todo_send_bg_nor = 0x7f0d00a3;
  public static final int todo_send_bg_press = 0x7f0d00a4;
  public static final int transparent = 0x7f0d00a5;
  public static final int tutorial_bg = 0x7f0d00a6;
  public static final int two_line_text_color = 0x7f0d00a7;
  public static final int web_search_tutorial_text = 0x7f0d00a8;
  /**
   * Last name in the file and top of the first group at 0x00a9 = 169, which makes that group 170
   * values long.
   */
  public static final int white = 0x7f0d00a9;
}
