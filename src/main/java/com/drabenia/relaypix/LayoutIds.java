/*
 * Declares int constants for layout resources, one per name. The values rise by exactly one from
 * the first field to the last, so the 147 fields cover 2130903040 through 2130903186 with no gaps
 * or repeats. Names appear in character order, and each field's value equals 2130903040 plus its
 * zero-based position in the list. Each field is a static final int set from a literal, which
 * makes it a compile-time constant that Java copies into every class using it, so a changed value
 * only reaches callers once they are recompiled.
 */
package com.drabenia.relaypix;

/**
 * Wrapper for application layout ids.
 */
public final class LayoutIds {
    /**
     * Names starting abc_ come first and take the 24 values 2130903040 to 2130903063;
     * abc_action_bar_title_item sits at position zero, so it holds the base value itself.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material = 2130903050;
    public static final int abc_expanded_menu_layout = 2130903051;
    public static final int abc_list_menu_item_checkbox = 2130903052;
    public static final int abc_list_menu_item_icon = 2130903053;
    public static final int abc_list_menu_item_layout = 2130903054;
    public static final int abc_list_menu_item_radio = 2130903055;
    public static final int abc_popup_menu_item_layout = 2130903056;
    public static final int abc_screen_content_include = 2130903057;
    public static final int abc_screen_simple = 2130903058;
    public static final int abc_screen_simple_overlay_action_mode = 2130903059;
    public static final int abc_screen_toolbar = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_select_dialog_material = 2130903063;
    /**
     * The 25 activity_ names continue from 2130903064, one past the last abc_ value;
     * activity_assign is at position 24, and 2130903040 plus 24 gives 2130903064.
     */
    public static final int activity_assign = 2130903064;
    public static final int activity_camera = 2130903065;
    public static final int activity_country = 2130903066;
    public static final int activity_declare = 2130903067;
    public static final int activity_doing_photoview = 2130903068;
    public static final int activity_image_search_webview = 2130903069;
    public static final int activity_information = 2130903070;
    public static final int activity_information_webview = 2130903071;
    public static final int activity_intro = 2130903072;
    public static final int activity_login = 2130903073;
    public static final int activity_login_member = 2130903074;
    public static final int activity_login_sign_up = 2130903075;
    public static final int activity_notice_detail = 2130903076;
    public static final int activity_notification_detail = 2130903077;
    public static final int activity_photoview = 2130903078;
    public static final int activity_preview = 2130903079;
    public static final int activity_profile = 2130903080;
    public static final int activity_relaypix = 2130903081;
    public static final int activity_seed = 2130903082;
    public static final int activity_setting = 2130903083;
    public static final int activity_setting_account = 2130903084;
    public static final int activity_setting_crash = 2130903085;
    public static final int activity_splash = 2130903086;
    public static final int activity_subject = 2130903087;
    public static final int activity_todo_photoview = 2130903088;
    /**
     * com_facebook_ sorts after activity_ because c follows a, so these three fields take
     * 2130903089 to 2130903091.
     */
    public static final int com_facebook_activity_layout = 2130903089;
    public static final int com_facebook_login_fragment = 2130903090;
    public static final int com_facebook_tooltip_bubble = 2130903091;
    /**
     * common_ follows com_facebook_ because the underscore in com_ sorts before m; its two fields
     * hold 2130903092 and 2130903093.
     */
    public static final int common_message = 2130903092;
    public static final int common_progress = 2130903093;
    /**
     * The nine design_ fields span 2130903094 to 2130903102.
     */
    public static final int design_layout_snackbar = 2130903094;
    public static final int design_layout_snackbar_include = 2130903095;
    public static final int design_layout_tab_icon = 2130903096;
    public static final int design_layout_tab_text = 2130903097;
    public static final int design_navigation_item = 2130903098;
    public static final int design_navigation_item_header = 2130903099;
    public static final int design_navigation_item_separator = 2130903100;
    public static final int design_navigation_item_subheader = 2130903101;
    public static final int design_navigation_menu = 2130903102;
    /**
     * The 23 dialog_ fields run from 2130903103 to 2130903125.
     */
    public static final int dialog_doing_step1_tutorial = 2130903103;
    public static final int dialog_doing_step2_tutorial = 2130903104;
    /**
     * Ordering goes character by character, so step10 sorts ahead of step2 because 1 precedes 2;
     * dialog_gallery_step10_tutorial gets 2130903105 and dialog_gallery_step2_tutorial the next
     * value, 2130903106.
     */
    public static final int dialog_gallery_step10_tutorial = 2130903105;
    public static final int dialog_gallery_step2_tutorial = 2130903106;
    public static final int dialog_gallery_step3_tutorial = 2130903107;
    public static final int dialog_gallery_step4_tutorial = 2130903108;
    public static final int dialog_gallery_step5_tutorial = 2130903109;
    public static final int dialog_gallery_step6_tutorial = 2130903110;
    public static final int dialog_gallery_step7_tutorial = 2130903111;
    public static final int dialog_gallery_step8_tutorial = 2130903112;
    public static final int dialog_gallery_step9_tutorial = 2130903113;
    public static final int dialog_get_step1_tutorial = 2130903114;
    public static final int dialog_photo_step1_tutorial = 2130903115;
    public static final int dialog_photo_step2_tutorial = 2130903116;
    public static final int dialog_pick_step1_turorial = 2130903117;
    public static final int dialog_pick_step2_tutorial = 2130903118;
    public static final int dialog_preview_step1_tutorial = 2130903119;
    public static final int dialog_profile_step1_tutorial = 2130903120;
    public static final int dialog_profile_step4_tutorial = 2130903121;
    public static final int dialog_select_photo = 2130903122;
    public static final int dialog_subject_step1_tutorial = 2130903123;
    public static final int dialog_subject_step2_tutorial = 2130903124;
    public static final int dialog_web_search_step1_tutorial = 2130903125;
    /**
     * A single field at 2130903126, between the dialog_ and fragment runs.
     */
    public static final int find_password_dialog = 2130903126;
    /**
     * fragment on its own sorts before fragment_doing because a name that is a prefix of another
     * comes first; the seven fragment fields take 2130903127 to 2130903133.
     */
    public static final int fragment = 2130903127;
    public static final int fragment_doing = 2130903128;
    public static final int fragment_gallery = 2130903129;
    public static final int fragment_notification = 2130903130;
    public static final int fragment_profile = 2130903131;
    public static final int fragment_relay = 2130903132;
    public static final int fragment_setting_change_password = 2130903133;
    /**
     * The 30 layout_ fields form the longest run, spanning 2130903134 to 2130903163.
     */
    public static final int layout_assign_photoview_item = 2130903134;
    public static final int layout_assign_top = 2130903135;
    public static final int layout_country_information = 2130903136;
    public static final int layout_doing_item = 2130903137;
    public static final int layout_empty_list_item = 2130903138;
    public static final int layout_gnb = 2130903139;
    /**
     * The intro numbers are zero-padded, so character order matches numeric order here, giving 01
     * to 04 the values 2130903140 to 2130903143.
     */
    public static final int layout_intro_01 = 2130903140;
    public static final int layout_intro_02 = 2130903141;
    public static final int layout_intro_03 = 2130903142;
    public static final int layout_intro_04 = 2130903143;
    public static final int layout_list_item = 2130903144;
    public static final int layout_login_list_item = 2130903145;
    public static final int layout_message_list_item = 2130903146;
    public static final int layout_my_done_item = 2130903147;
    public static final int layout_notice_list_item = 2130903148;
    public static final int layout_other_functions = 2130903149;
    public static final int layout_photo_search_btn = 2130903150;
    public static final int layout_photoview_item = 2130903151;
    public static final int layout_relay_btn = 2130903152;
    public static final int layout_seed_list_item = 2130903153;
    public static final int layout_seed_photoview_item = 2130903154;
    public static final int layout_seed_top = 2130903155;
    public static final int layout_send_btn = 2130903156;
    public static final int layout_subject_empty_item = 2130903157;
    public static final int layout_subject_item = 2130903158;
    public static final int layout_tb_left_one = 2130903159;
    public static final int layout_tb_right_one = 2130903160;
    public static final int layout_tb_right_one_bg = 2130903161;
    public static final int layout_tb_two = 2130903162;
    public static final int layout_tb_two_bg = 2130903163;
    /**
     * The three listcell_ fields hold 2130903164 to 2130903166.
     */
    public static final int listcell_country_item = 2130903164;
    public static final int listcell_country_row_section = 2130903165;
    public static final int listcell_loading_footer = 2130903166;
    /**
     * The six messenger_ fields hold 2130903167 to 2130903172.
     */
    public static final int messenger_button_send_blue_large = 2130903167;
    public static final int messenger_button_send_blue_round = 2130903168;
    public static final int messenger_button_send_blue_small = 2130903169;
    public static final int messenger_button_send_white_large = 2130903170;
    public static final int messenger_button_send_white_round = 2130903171;
    public static final int messenger_button_send_white_small = 2130903172;
    /**
     * The eight notification_ fields hold 2130903173 to 2130903180.
     */
    public static final int notification_media_action = 2130903173;
    public static final int notification_media_cancel_action = 2130903174;
    public static final int notification_template_big_media = 2130903175;
    public static final int notification_template_big_media_narrow = 2130903176;
    public static final int notification_template_lines = 2130903177;
    public static final int notification_template_media = 2130903178;
    public static final int notification_template_part_chronometer = 2130903179;
    public static final int notification_template_part_time = 2130903180;
    /**
     * The three select_dialog_ fields take 2130903181 to 2130903183, and the support_ field that
     * follows takes 2130903184.
     */
    public static final int select_dialog_item_material = 2130903181;
    public static final int select_dialog_multichoice_material = 2130903182;
    public static final int select_dialog_singlechoice_material = 2130903183;
    public static final int support_simple_spinner_dropdown_item = 2130903184;
    /**
     * view_tab sorts before view_tab_notification because it is a prefix of it;
     * view_tab_notification, at 2130903186, is the highest value and still below the int limit of
     * 2147483647, so every field fits.
     */
    public static final int view_tab = 2130903185;
    public static final int view_tab_notification = 2130903186;
}
