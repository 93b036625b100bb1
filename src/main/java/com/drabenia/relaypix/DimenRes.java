/*
 * Holds named int constants in the same form as ColorRes: public static final fields set from hex
 * literals, read statically with no instance and no shared state. All 158 values have the high
 * half 0x7f08, and their low halves run from 0x0000 to 0x009d without gap or repeat. Values do not
 * follow name order. The lowest go to a mix of names such as assign_btn_margin_height, gnb_stroke
 * and the intro_ names. A few more small blocks follow, and then one long name-ordered run from
 * 0x002c to 0x009d.
 */
package com.drabenia.relaypix;

/**
 * The high half 0x7f08 keeps every value here apart from ColorRes (0x7f0d) and IntegerRes
 * (0x7f0b), so a value alone shows which of the three classes declares it. For example, 0x7f080002
 * can only be DimenRes.gnb_stroke.
 */
public final class DimenRes {
  /**
   * First by name, yet valued 0x0020, while the next name drops to 0x0016. Neither position in the
   * file nor shared prefix predicts a number here.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f080020;
  public static final int abc_action_bar_default_height_material = 0x7f080016;
  public static final int abc_action_bar_default_padding_end_material = 0x7f080021;
  public static final int abc_action_bar_default_padding_start_material = 0x7f080022;
  /**
   * Opens the longest name-ordered run, 0x002c to 0x009d, 114 values in all. Names that already
   * hold a value below 0x002c, such as abc_action_bar_progress_bar_size just above at 0x0017, are
   * left out of it.
   */
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f08002c;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f08002d;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f08002e;
  public static final int abc_action_bar_progress_bar_size = 0x7f080017;
  public static final int abc_action_bar_stacked_max_height = 0x7f08002f;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f080030;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080031;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080032;
  public static final int abc_action_button_min_height_material = 0x7f080033;
  public static final int abc_action_button_min_width_material = 0x7f080034;
  public static final int abc_action_button_min_width_overflow_material = 0x7f080035;
  /**
   * Holds the lowest value here, 0x7f080000, which is 2,130,706,432 + 8 × 65,536 = 2,131,230,720
   * in decimal. It sits mid-list even though many names above it sort earlier.
   */
  public static final int abc_alert_dialog_button_bar_height = 0x7f080000;
  public static final int abc_button_inset_horizontal_material = 0x7f080036;
  public static final int abc_button_inset_vertical_material = 0x7f080037;
  public static final int abc_button_padding_horizontal_material = 0x7f080038;
  public static final int abc_button_padding_vertical_material = 0x7f080039;
  /**
   * Holds 0x001a, opening a six-value block shared with abc_search_view_text_min_width (0x001b)
   * and the four dialog_fixed_ names (0x001c to 0x001f). Those names lie far apart in the file.
   */
  public static final int abc_config_prefDialogWidth = 0x7f08001a;
  public static final int abc_control_corner_material = 0x7f08003a;
  public static final int abc_control_inset_material = 0x7f08003b;
  public static final int abc_control_padding_material = 0x7f08003c;
  public static final int abc_dialog_list_padding_vertical_material = 0x7f08003d;
  public static final int abc_dialog_min_width_major = 0x7f08003e;
  public static final int abc_dialog_min_width_minor = 0x7f08003f;
  public static final int abc_dialog_padding_material = 0x7f080040;
  public static final int abc_dialog_padding_top_material = 0x7f080041;
  public static final int abc_disabled_alpha_material_dark = 0x7f080042;
  public static final int abc_disabled_alpha_material_light = 0x7f080043;
  public static final int abc_dropdownitem_icon_width = 0x7f080044;
  public static final int abc_dropdownitem_text_padding_left = 0x7f080045;
  public static final int abc_dropdownitem_text_padding_right = 0x7f080046;
  public static final int abc_edit_text_inset_bottom_material = 0x7f080047;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f080048;
  public static final int abc_edit_text_inset_top_material = 0x7f080049;
  public static final int abc_floating_window_z = 0x7f08004a;
  public static final int abc_list_item_padding_horizontal_material = 0x7f08004b;
  public static final int abc_panel_menu_list_width = 0x7f08004c;
  public static final int abc_search_view_preferred_width = 0x7f08004d;
  /**
   * This name (0x001b) and the next (0x002a) sit outside the long run. That is why
   * abc_search_view_preferred_width (0x004d) above and abc_text_size_body_1_material (0x004e)
   * below are consecutive despite the two names between them.
   */
  public static final int abc_search_view_text_min_width = 0x7f08001b;
  public static final int abc_switch_padding = 0x7f08002a;
  public static final int abc_text_size_body_1_material = 0x7f08004e;
  public static final int abc_text_size_body_2_material = 0x7f08004f;
  public static final int abc_text_size_button_material = 0x7f080050;
  public static final int abc_text_size_caption_material = 0x7f080051;
  public static final int abc_text_size_display_1_material = 0x7f080052;
  public static final int abc_text_size_display_2_material = 0x7f080053;
  public static final int abc_text_size_display_3_material = 0x7f080054;
  public static final int abc_text_size_display_4_material = 0x7f080055;
  public static final int abc_text_size_headline_material = 0x7f080056;
  public static final int abc_text_size_large_material = 0x7f080057;
  public static final int abc_text_size_medium_material = 0x7f080058;
  public static final int abc_text_size_menu_material = 0x7f080059;
  public static final int abc_text_size_small_material = 0x7f08005a;
  public static final int abc_text_size_subhead_material = 0x7f08005b;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f080018;
  public static final int abc_text_size_title_material = 0x7f08005c;
  public static final int abc_text_size_title_material_toolbar = 0x7f080019;
  /**
   * Usable as a switch case label because it is a constant expression. A change to this literal
   * reaches other classes only once they are recompiled, since each keeps its own copy of
   * 0x7f08005d.
   */
  public static final int activity_vertical_margin = 0x7f08005d;
  public static final int assign_btn_margin_height = 0x7f080001;
  public static final int assign_pass_btn_height = 0x7f08005e;
  public static final int branchview_height = 0x7f08005f;
  public static final int branchview_width = 0x7f080060;
  public static final int com_facebook_likeboxcountview_border_radius = 0x7f080061;
  public static final int com_facebook_likeboxcountview_border_width = 0x7f080062;
  public static final int com_facebook_likeboxcountview_caret_height = 0x7f080063;
  public static final int com_facebook_likeboxcountview_caret_width = 0x7f080064;
  public static final int com_facebook_likeboxcountview_text_padding = 0x7f080065;
  public static final int com_facebook_likeboxcountview_text_size = 0x7f080066;
  public static final int com_facebook_likeview_edge_padding = 0x7f080067;
  public static final int com_facebook_likeview_internal_padding = 0x7f080068;
  public static final int com_facebook_likeview_text_size = 0x7f080069;
  public static final int com_facebook_profilepictureview_preset_size_large = 0x7f08006a;
  public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f08006b;
  public static final int com_facebook_profilepictureview_preset_size_small = 0x7f08006c;
  public static final int com_facebook_share_button_compound_drawable_padding = 0x7f08006d;
  public static final int com_facebook_share_button_padding_bottom = 0x7f08006e;
  public static final int com_facebook_share_button_padding_left = 0x7f08006f;
  public static final int com_facebook_share_button_padding_right = 0x7f080070;
  public static final int com_facebook_share_button_padding_top = 0x7f080071;
  public static final int com_facebook_share_button_text_size = 0x7f080072;
  public static final int com_facebook_tooltip_horizontal_padding = 0x7f080073;
  public static final int design_appbar_elevation = 0x7f080074;
  public static final int design_fab_border_width = 0x7f080075;
  public static final int design_fab_content_size = 0x7f080076;
  public static final int design_fab_elevation = 0x7f080077;
  public static final int design_fab_size_mini = 0x7f080078;
  public static final int design_fab_size_normal = 0x7f080079;
  public static final int design_fab_translation_z_pressed = 0x7f08007a;
  public static final int design_navigation_elevation = 0x7f08007b;
  public static final int design_navigation_icon_padding = 0x7f08007c;
  public static final int design_navigation_icon_size = 0x7f08007d;
  public static final int design_navigation_max_width = 0x7f08007e;
  public static final int design_navigation_padding_bottom = 0x7f08007f;
  public static final int design_navigation_padding_top_default = 0x7f08002b;
  public static final int design_navigation_separator_vertical_padding = 0x7f080080;
  public static final int design_snackbar_action_inline_max_width = 0x7f080023;
  public static final int design_snackbar_background_corner_radius = 0x7f080024;
  public static final int design_snackbar_elevation = 0x7f080081;
  public static final int design_snackbar_extra_spacing_horizontal = 0x7f080025;
  public static final int design_snackbar_max_width = 0x7f080026;
  public static final int design_snackbar_min_width = 0x7f080027;
  public static final int design_snackbar_padding_horizontal = 0x7f080082;
  public static final int design_snackbar_padding_vertical = 0x7f080083;
  public static final int design_snackbar_padding_vertical_2lines = 0x7f080028;
  public static final int design_snackbar_text_size = 0x7f080084;
  public static final int design_tab_max_width = 0x7f080085;
  public static final int design_tab_min_width = 0x7f080029;
  public static final int dialog_fixed_height_major = 0x7f08001c;
  public static final int dialog_fixed_height_minor = 0x7f08001d;
  public static final int dialog_fixed_width_major = 0x7f08001e;
  public static final int dialog_fixed_width_minor = 0x7f08001f;
  public static final int disabled_alpha_material_dark = 0x7f080086;
  public static final int disabled_alpha_material_light = 0x7f080087;
  public static final int gnb_height = 0x7f080088;
  /**
   * ColorRes also declares gnb_stroke, as 0x7f0d0046. With on-demand static imports of both
   * classes, an unqualified gnb_stroke is ambiguous and fails to compile, so qualify it. Here it
   * is the third lowest value, 0x0002.
   */
  public static final int gnb_stroke = 0x7f080002;
  public static final int highlight_alpha_material_colored = 0x7f080089;
  public static final int highlight_alpha_material_dark = 0x7f08008a;
  public static final int highlight_alpha_material_light = 0x7f08008b;
  /**
   * The sixteen intro_ names hold 0x0003 through 0x0012 in name order, inside the low block 0x0000
   * to 0x0015. As a result, highlight_alpha_material_light (0x008b) above them and
   * item_touch_helper_max_drag_scroll_per_frame (0x008c) below are consecutive.
   */
  public static final int intro_01_layout_margin_left = 0x7f080003;
  public static final int intro_01_layout_margin_right = 0x7f080004;
  public static final int intro_01_message_height = 0x7f080005;
  public static final int intro_03_hand_margin_top = 0x7f080006;
  public static final int intro_03_image_margin_top = 0x7f080007;
  public static final int intro_arrow_01_margin_top = 0x7f080008;
  public static final int intro_arrow_02_margin_top = 0x7f080009;
  public static final int intro_arrow_03_margin_top = 0x7f08000a;
  public static final int intro_image_01_margin_top = 0x7f08000b;
  public static final int intro_image_02_margin_left = 0x7f08000c;
  public static final int intro_image_03_margin_top = 0x7f08000d;
  public static final int intro_image_04_margin_left = 0x7f08000e;
  public static final int intro_image_04_margin_top = 0x7f08000f;
  public static final int intro_map_margin_bottom = 0x7f080010;
  public static final int intro_people_02_margin_left = 0x7f080011;
  public static final int intro_people_04_margin_left = 0x7f080012;
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f08008c;
  public static final int list_line_stroke = 0x7f08008d;
  public static final int navigation_drawer_width = 0x7f08008e;
  public static final int notification_large_icon_height = 0x7f08008f;
  public static final int notification_large_icon_width = 0x7f080090;
  public static final int notification_subtext_size = 0x7f080091;
  public static final int notification_tab_height = 0x7f080092;
  public static final int photoview_margin_top_call = 0x7f080093;
  public static final int seed_btn_margin_height = 0x7f080013;
  public static final int setting_space_x = 0x7f080094;
  public static final int setting_space_y = 0x7f080095;
  public static final int setting_text_space_x = 0x7f080096;
  public static final int setting_text_space_x2 = 0x7f080097;
  public static final int sidemenu_height = 0x7f080098;
  public static final int sidemenu_image_left_margin = 0x7f080099;
  public static final int sidemenu_text_left_margin = 0x7f08009a;
  public static final int sidemenu_view_height = 0x7f08009b;
  /**
   * Shares its simple name with ColorRes.tab_text (0x7f0d009e). The values differ only in the high
   * half, so using the wrong class yields a valid but different int and no compile error.
   */
  public static final int tab_text = 0x7f08009c;
  public static final int todo_btn_height = 0x7f080014;
  public static final int todo_image_search_btn_layout_height = 0x7f080015;
  /**
   * Highest value, 0x009d = 157. With 158 distinct constants starting at zero, the low halves fill
   * 0 to 157, so the first unused low half is 0x009e.
   */
  public static final int todo_send_btn_height = 0x7f08009d;
}
