/*
 * Holds a flat table of named int constants that stand for string resources, grouped only by blank
 * lines and name prefixes. The class declares no methods and no mutable state: a caller reads a
 * field and passes the number to whatever lookup turns an ID into text. Its whole contract is that
 * each number keeps matching the entry its name denotes. Every field is a static final int set
 * from a literal, which makes it a compile-time constant that javac copies into each class reading
 * it. Editing a value here therefore reaches a caller only once that caller is recompiled.
 */
package com.drabenia.relaypix;

// String resource identifiers.
public final class StringRes {
   /**
    * The 50 MASHUP_ fields take each value from 2131165469 to 2131165518 exactly once. The numbers
    * rise with the alphabetical order of the names, not with declaration order: MASHUP_URL_HEADER,
    * declared first, is the highest at 2131165518, while MASHUP_ASSIGN_SEND, declared much further
    * down, is the lowest at 2131165469. A field's place in this list says nothing about its
    * number.
    */
   public static final int MASHUP_URL_HEADER = 2131165518;
   public static final int MASHUP_FACEBOOK_STORY = 2131165482;
   public static final int MASHUP_LIKE_STORY = 2131165490;
   public static final int MASHUP_DISLIKE_STORY = 2131165474;
   public static final int MASHUP_REPORT_STORY = 2131165503;
   public static final int MASHUP_FAVORITE_STORY = 2131165485;
   public static final int MASHUP_FAVORITE_STORY_DELETE = 2131165486;
   public static final int MASHUP_GALLERY_VIEW = 2131165487;
   public static final int MASHUP_DOING_VIEW = 2131165478;
   /**
    * MASHUP_S3_INFO (2131165504) and its _ASSIGN and _SEED forms (2131165505, 2131165506) are
    * consecutive entries, even though the two longer names are declared a dozen fields further
    * down.
    */
   public static final int MASHUP_S3_INFO = 2131165504;
   public static final int MASHUP_STATISTICS_UPDATE = 2131165510;
   public static final int MASHUP_STATISTICS_DOWNLOAD = 2131165508;
   public static final int MASHUP_STATISTICS_DUMMY = 2131165509;
   public static final int MASHUP_DOING_LIST_REFRESH = 2131165476;
   /**
    * Each list name and its refresh form sit on adjacent numbers, shorter name first:
    * MASHUP_NEW_LIST is 2131165491 and MASHUP_NEW_LIST_REFRESU 2131165492, and MASHUP_HOT_LIST is
    * 2131165488 and MASHUP_HOT_LIST_REFRESU 2131165489. The same holds for the doing, favorite,
    * subject, collection, done, notification, notice and relay seed lists.
    */
   public static final int MASHUP_NEW_LIST_REFRESU = 2131165492;
   public static final int MASHUP_HOT_LIST_REFRESU = 2131165489;
   public static final int MASHUP_FAVORITE_LIST_REFRESH = 2131165484;
   public static final int MASHUP_RELAY_GET_SEED_LIST = 2131165500;
   public static final int MASHUP_RELAY_GET_SEED_LIST_REFRESH = 2131165501;
   public static final int MASHUP_RELAY_PASS = 2131165502;
   public static final int MASHUP_RELAY_ASSIGN = 2131165499;
   public static final int MASHUP_S3_INFO_SEED = 2131165506;
   public static final int MASHUP_SEED_SEND = 2131165507;
   public static final int MASHUP_S3_INFO_ASSIGN = 2131165505;
   public static final int MASHUP_ASSIGN_SEND = 2131165469;
   public static final int MASHUP_SUBJECT_LIKE = 2131165514;
   public static final int MASHUP_SUBJECT_ADD = 2131165511;
   public static final int MASHUP_SUBJECT_DELETE = 2131165512;
   public static final int MASHUP_SUBJECT_DISLIKE = 2131165513;
   public static final int MASHUP_SUBJECT_REPORT = 2131165517;
   public static final int MASHUP_SUBJECT_LIST = 2131165515;
   public static final int MASHUP_SUBJECT_LIST_REFRESH = 2131165516;
   public static final int MASHUP_COLLECTION_ADD = 2131165470;
   public static final int MASHUP_COLLECTION_DELETE = 2131165471;
   public static final int MASHUP_COLLECTION_LIST = 2131165472;
   public static final int MASHUP_COLLECTION_LIST_REFRESH = 2131165473;
   public static final int MASHUP_DONE_LIST = 2131165480;
   public static final int MASHUP_DONE_LIST_REFRESH = 2131165481;
   public static final int MASHUP_DONE_DELETE = 2131165479;
   public static final int MASHUP_DOING_LIST = 2131165475;
   public static final int MASHUP_DOING_REPORT = 2131165477;
   public static final int MASHUP_NOTIFICATION_LIST = 2131165497;
   public static final int MASHUP_NOTIFICATION_LIST_REFRESH = 2131165498;
   /**
    * MASHUP_NOTIFICATION_COUNT (2131165496) precedes MASHUP_NOTIFICATION_LIST (2131165497). The
    * MASHUP_NOTICE_ entries (2131165493 to 2131165495) come before both because NOTICE sorts ahead
    * of NOTIFICATION at the fifth letter.
    */
   public static final int MASHUP_NOTIFICATION_COUNT = 2131165496;
   public static final int MASHUP_NOTICE_LIST = 2131165494;
   public static final int MASHUP_NOTICE_DETAIL = 2131165493;
   public static final int MASHUP_NOTICE_LIST_REFRESH = 2131165495;
   public static final int MASHUP_HOT_LIST = 2131165488;
   public static final int MASHUP_NEW_LIST = 2131165491;
   public static final int MASHUP_FAVORITE_LIST = 2131165483;
   /**
    * The OAUTH_ and OPEN entries continue the same rising run straight after MASHUP_URL_HEADER.
    * OAUTH_ names take 2131165519 to 2131165524 and OPENAPI_ names 2131165525 to 2131165533.
    * OPEN_HOST_DOMAIN_SSL, though declared first, comes last at 2131165534, since in character
    * order 'A' precedes '_'.
    */
   public static final int OPEN_HOST_DOMAIN_SSL = 2131165534;
   /**
    * The _DEV entry has its own number, 2131165535, one above OPEN_HOST_DOMAIN_SSL, so switching
    * between the two means reading the other field.
    */
   public static final int OPEN_HOST_DOMAIN_SSL_DEV = 2131165535;
   /**
    * Within OAUTH_, OAUTH_ACCOUNT_DELETE at 2131165519 is the lowest though declared last. The
    * host entry takes 2131165520, and the login and logout pair follows at 2131165521 and
    * 2131165522.
    */
   public static final int OAUTH_HOST_DOMAIN_SSL = 2131165520;
   public static final int OAUTH_SOCIAL_AUTH = 2131165523;
   public static final int OAUTH_SOCIAL_REGISTER = 2131165524;
   public static final int OAUTH_LOGIN = 2131165521;
   public static final int OAUTH_LOGOUT = 2131165522;
   public static final int OAUTH_ACCOUNT_DELETE = 2131165519;
   public static final int OPENAPI_GET_COUNTRY_BY_IP = 2131165530;
   /**
    * OPENAPI_CUCKOO (2131165525) is followed by its _REG and _UNREG forms at 2131165526 and
    * 2131165527. This is the same shorter-name-first pairing as the list and refresh entries.
    */
   public static final int OPENAPI_CUCKOO = 2131165525;
   public static final int OPENAPI_CUCKOO_REG = 2131165526;
   public static final int OPENAPI_CUCKOO_UNREG = 2131165527;
   public static final int OPENAPI_GET_INFO = 2131165531;
   public static final int OPENAPI_SET_PASSWORD = 2131165532;
   public static final int OPENAPI_SET_PUBLICKEY = 2131165533;
   public static final int OPENAPI_FIND_PASSWORD = 2131165528;
   public static final int OPENAPI_FIND_USER = 2131165529;
   /**
    * These three sit outside their neighbours' runs. ADD_USER (2131165467) and GETINFO
    * (2131165468) fall just below MASHUP_ASSIGN_SEND (2131165469), and UPDATE_USER (2131165569)
    * lies just above STATISTICS_Web_Search (2131165568), in line with alphabetical placement of
    * the names.
    */
   public static final int ADD_USER = 2131165467;
   public static final int UPDATE_USER = 2131165569;
   public static final int GETINFO = 2131165468;
   /**
    * The 33 STATISTICS_ fields fill 2131165536 to 2131165568 with one value each, ordered by
    * character code, so upper case sorts before lower case. STATISTICS_PRELOAD_CODE is 2131165555
    * and STATISTICS_Pop_Photo_View is 2131165556, because 'R' precedes 'o'. STATISTICS_DEFAULT,
    * declared first, is 2131165538, after STATISTICS_Album and STATISTICS_Camera.
    */
   public static final int STATISTICS_DEFAULT = 2131165538;
   public static final int STATISTICS_PRELOAD_CODE = 2131165555;
   public static final int STATISTICS_Main_Notice = 2131165552;
   public static final int STATISTICS_Main_Notification = 2131165553;
   public static final int STATISTICS_Main_Pick_n_Relay = 2131165554;
   public static final int STATISTICS_Main_Get_n_Relay = 2131165549;
   public static final int STATISTICS_Main_Collection = 2131165546;
   public static final int STATISTICS_Main_Done = 2131165548;
   public static final int STATISTICS_Main_Hot = 2131165550;
   public static final int STATISTICS_Main_New = 2131165551;
   public static final int STATISTICS_Camera = 2131165537;
   public static final int STATISTICS_Album = 2131165536;
   public static final int STATISTICS_Web_Search = 2131165568;
   public static final int STATISTICS_FB_Share_From_Photo = 2131165541;
   public static final int STATISTICS_FB_Share_From_List = 2131165540;
   public static final int STATISTICS_Profile_View_From_Title = 2131165559;
   /**
    * STATISTICS_Signup_EMAIL (2131165563) and STATISTICS_RelaypixSignup_EMAIL (2131165562) are
    * separate entries one apart. Both are plain ints, so passing one where the other was meant
    * selects a different string without any compile error.
    */
   public static final int STATISTICS_Signup_EMAIL = 2131165563;
   public static final int STATISTICS_Signup_FB = 2131165564;
   public static final int STATISTICS_Signup_Google = 2131165565;
   public static final int STATISTICS_RelaypixSignup_EMAIL = 2131165562;
   public static final int STATISTICS_RelaypixSignin_Email = 2131165561;
   public static final int STATISTICS_RelaypixFogotPW = 2131165560;
   public static final int STATISTICS_Login_FB = 2131165544;
   public static final int STATISTICS_Login_Google = 2131165545;
   public static final int STATISTICS_Main_Connecting = 2131165547;
   public static final int STATISTICS_Entrance = 2131165539;
   public static final int STATISTICS_From_View = 2131165543;
   public static final int STATISTICS_From_List = 2131165542;
   public static final int STATISTICS_Profile_View_From_Photo = 2131165558;
   public static final int STATISTICS_Pop_Photo_View = 2131165556;
   public static final int STATISTICS_Pop_Title_View = 2131165557;
   /**
    * The view entries pair by source in character order. STATISTICS_Profile_View_From_Photo is
    * 2131165558 and _From_Title 2131165559, while STATISTICS_Title_View_From_List is 2131165566
    * and _From_Photo 2131165567.
    */
   public static final int STATISTICS_Title_View_From_Photo = 2131165567;
   public static final int STATISTICS_Title_View_From_List = 2131165566;

   /**
    * The 33 sklogin_ fields take each value from 2131165644 to 2131165676 once, in character order
    * of the names, so numbered suffixes compare as text. favorite_nation_10 (2131165663) and
    * favorite_nation_11 (2131165664) sit between favorite_nation_1 (2131165662) and
    * favorite_nation_2 (2131165665). Adding n to favorite_nation_0 reaches favorite_nation_n only
    * for n of 0 and 1.
    */
   public static final int sklogin_login_countrycode_title = 2131165676;
   public static final int sklogin_login_countrycode_no_result = 2131165673;
   public static final int sklogin_login_countrycode_default = 2131165646;
   public static final int sklogin_login_countrycode_favorite = 2131165647;
   public static final int sklogin_login_countrycode_favorite_en = 2131165648;
   public static final int sklogin_login_countrycode_favorite_nation_0 = 2131165661;
   public static final int sklogin_login_countrycode_favorite_nation_1 = 2131165662;
   public static final int sklogin_login_countrycode_favorite_nation_2 = 2131165665;
   public static final int sklogin_login_countrycode_favorite_nation_3 = 2131165666;
   public static final int sklogin_login_countrycode_favorite_nation_7 = 2131165670;
   public static final int sklogin_login_countrycode_favorite_nation_9 = 2131165672;
   public static final int sklogin_login_countrycode_favorite_nation_4 = 2131165667;
   public static final int sklogin_login_countrycode_favorite_nation_5 = 2131165668;
   public static final int sklogin_login_countrycode_favorite_nation_8 = 2131165671;
   public static final int sklogin_login_countrycode_favorite_nation_6 = 2131165669;
   /**
    * The _en_nation_ series follows the same text ordering twelve places lower. For every suffix k
    * from 0 to 11, favorite_nation_k equals favorite_en_nation_k plus 12; for example 2131165649
    * for _en_nation_0 against 2131165661 for nation_0, and 2131165651 for _en_nation_10 against
    * 2131165663 for nation_10.
    */
   public static final int sklogin_login_countrycode_favorite_en_nation_0 = 2131165649;
   public static final int sklogin_login_countrycode_favorite_en_nation_1 = 2131165650;
   public static final int sklogin_login_countrycode_favorite_nation_10 = 2131165663;
   public static final int sklogin_login_countrycode_favorite_nation_11 = 2131165664;
   public static final int sklogin_login_countrycode_favorite_en_nation_2 = 2131165653;
   public static final int sklogin_login_countrycode_favorite_en_nation_3 = 2131165654;
   public static final int sklogin_login_countrycode_favorite_en_nation_7 = 2131165658;
   public static final int sklogin_login_countrycode_favorite_en_nation_9 = 2131165660;
   public static final int sklogin_login_countrycode_favorite_en_nation_4 = 2131165655;
   public static final int sklogin_login_countrycode_favorite_en_nation_5 = 2131165656;
   public static final int sklogin_login_countrycode_favorite_en_nation_8 = 2131165659;
   public static final int sklogin_login_countrycode_favorite_en_nation_6 = 2131165657;
   public static final int sklogin_login_countrycode_favorite_en_nation_10 = 2131165651;
   public static final int sklogin_login_countrycode_favorite_en_nation_11 = 2131165652;
   public static final int sklogin_login_countrycode_search = 2131165675;
   /**
    * The sklogin_ run ends with sklogin_login_countrycode_no_result (2131165673), not_select
    * (2131165674), search (2131165675) and title (2131165676). Declaration order here is title
    * first, so it again does not track the numbers.
    */
   public static final int sklogin_login_countrycode_not_select = 2131165674;
   /**
    * sklogin_consumer_key (2131165644) and sklogin_consumer_key_secret (2131165645) are the lowest
    * of the sklogin_ run. Like every field here, they hold only numeric IDs, never the text those
    * IDs name.
    */
   public static final int sklogin_consumer_key = 2131165644;
   public static final int sklogin_consumer_key_secret = 2131165645;

   /**
    * The abc_ fields take 2131165184 to 2131165200 in character order of the names. The searchview
    * entries therefore run clear, query, search, submit, voice (2131165193 to 2131165197) though
    * they are declared search, query, clear. abc_shareactionprovider_share_with (2131165198)
    * precedes its longer _application form (2131165199).
    */
   public static final int abc_action_bar_home_description = 2131165184;
   public static final int abc_action_bar_home_description_format = 2131165185;
   public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
   public static final int abc_action_bar_up_description = 2131165187;
   public static final int abc_action_menu_overflow_description = 2131165188;
   public static final int abc_action_mode_done = 2131165189;
   public static final int abc_activity_chooser_view_see_all = 2131165190;
   public static final int abc_activitychooserview_choose_application = 2131165191;
   public static final int abc_search_hint = 2131165192;
   public static final int abc_searchview_description_search = 2131165195;
   public static final int abc_searchview_description_query = 2131165194;
   public static final int abc_searchview_description_clear = 2131165193;
   public static final int abc_searchview_description_submit = 2131165196;
   public static final int abc_searchview_description_voice = 2131165197;
   public static final int abc_shareactionprovider_share_with_application = 2131165199;
   public static final int abc_shareactionprovider_share_with = 2131165198;
   public static final int abc_toolbar_collapse_description = 2131165200;
   /**
    * messenger_send_button_text, at 2131165247, lies right after the common_ entries, which end at
    * common_open_on_phone (2131165246). It is not numbered with the abc_ fields it is declared
    * next to.
    */
   public static final int messenger_send_button_text = 2131165247;

   /**
    * The com_facebook_ fields fill 2131165201 to 2131165216, starting with
    * com_facebook_image_download_unknown_error even though it is declared third. The loginview
    * entries take 2131165207 to 2131165213 in character order, cancel_action first and
    * logged_in_using_facebook last, with log_in_ before logged_ since '_' precedes 'g'.
    */
   public static final int com_facebook_internet_permission_error_message = 2131165202;
   public static final int com_facebook_internet_permission_error_title = 2131165203;
   public static final int com_facebook_image_download_unknown_error = 2131165201;
   public static final int com_facebook_like_button_liked = 2131165204;
   public static final int com_facebook_like_button_not_liked = 2131165205;
   public static final int com_facebook_loading = 2131165206;
   public static final int com_facebook_loginview_log_in_button = 2131165208;
   public static final int com_facebook_loginview_log_out_button = 2131165211;
   public static final int com_facebook_loginview_log_out_action = 2131165210;
   public static final int com_facebook_loginview_cancel_action = 2131165207;
   public static final int com_facebook_loginview_logged_in_as = 2131165212;
   public static final int com_facebook_loginview_logged_in_using_facebook = 2131165213;
   public static final int com_facebook_loginview_log_in_button_long = 2131165209;
   public static final int com_facebook_send_button_text = 2131165214;
   public static final int com_facebook_share_button_text = 2131165215;
   public static final int com_facebook_tooltip_default = 2131165216;
   /**
    * The fields in this block come from unrelated ranges, so list neighbours are not value
    * neighbours. For example, facebook_publish_toast_message is 2131165271 while
    * relay_pick_menu_message, two lines down, is 2131165349.
    */
   public static final int facebook_publish_toast_message = 2131165271;
   public static final int facebook_sharing_error_dialog_message = 2131165272;
   public static final int photo_upload_fail_dialog_message = 2131165340;
   public static final int relay_pick_menu_message = 2131165349;
   public static final int close = 2131165252;
   public static final int ok = 2131165334;
   public static final int cancel = 2131165251;
   public static final int next = 2131165325;
   public static final int start = 2131165405;
   /**
    * intro_message_01 to intro_message_04 are consecutive, 2131165280 to 2131165283, and
    * intro_title_02 follows at 2131165284. So intro_message_01 plus 3 gives intro_message_04, but
    * plus 4 already gives intro_title_02.
    */
   public static final int intro_message_01 = 2131165280;
   public static final int logout_toast_message = 2131165309;
   public static final int relay_get_menu_message = 2131165348;
   public static final int receive = 2131165346;
   public static final int menu_hot = 2131165319;
   public static final int menu_new = 2131165321;
   public static final int menu_message = 2131165320;
   public static final int menu_notice = 2131165322;
   public static final int sign_up = 2131165399;
   public static final int welcome_message = 2131165464;
   public static final int login = 2131165295;
   public static final int nickname_input_hint = 2131165327;
   public static final int password_input_hint = 2131165335;
   public static final int email_input_hint = 2131165270;
   public static final int intro_message_02 = 2131165281;
   public static final int intro_message_03 = 2131165282;
   public static final int intro_message_04 = 2131165283;
   public static final int intro_title_02 = 2131165284;
   public static final int intro_title_03 = 2131165285;
   public static final int intro_title_04 = 2131165286;
   public static final int signup_guide = 2131165404;
   public static final int login_assign_guide = 2131165297;
   /**
    * login_input_invalid_nickname (2131165303), _password (2131165304) and _password_confirm
    * (2131165305) are consecutive. login_input_invalid_chage_password_confirm,
    * login_input_invalid_email and login_input_invalid_message, declared much later, sit just
    * below them at 2131165300 to 2131165302.
    */
   public static final int login_input_invalid_nickname = 2131165303;
   public static final int login_input_invalid_password = 2131165304;
   public static final int login_input_invalid_password_confirm = 2131165305;
   /**
    * The signup_agree_ values run all, one, three, two (2131165400 to 2131165403). Stepping from
    * signup_agree_one by 1 yields signup_agree_three, not signup_agree_two, so each must be read
    * through its own field.
    */
   public static final int signup_agree_all = 2131165400;
   public static final int login_all_agree_check = 2131165296;
   public static final int signup_agree_one = 2131165401;
   public static final int signup_agree_two = 2131165403;
   public static final int login_dialog_content = 2131165298;
   public static final int signup_agree_three = 2131165402;
   public static final int connecting = 2131165256;
   public static final int gallery = 2131165277;
   public static final int remain_time = 2131165353;

   /**
    * The str_oauth_ messages are consecutive from 2131165408 to 2131165413 in character order,
    * str_oauth_bfa_message first and str_oauth_wrong_id_pwd_message last. Their declaration order
    * here does not match those numbers.
    */
   public static final int str_oauth_invalid_consumer_message = 2131165410;
   public static final int str_oauth_bfa_message = 2131165408;
   public static final int str_oauth_invalid_key_message = 2131165411;
   public static final int str_oauth_invalid_token_message = 2131165412;
   public static final int str_oauth_error_message = 2131165409;
   public static final int str_oauth_wrong_id_pwd_message = 2131165413;

   /**
    * These five lowercase mashup_ fields sit at 2131165311 to 2131165315, far below the upper-case
    * MASHUP_ run starting at 2131165469, so the two prefixes form separate groups. The singular
    * mashup_response_ pair (2131165311, 2131165312) precedes the plural mashup_responses_ trio.
    */
   public static final int mashup_responses_account_logged_out = 2131165313;
   public static final int mashup_responses_server_maintenance = 2131165314;
   public static final int mashup_responses_server_not_available = 2131165315;
   public static final int mashup_response_out_of_memory = 2131165312;
   public static final int mashup_response_network_error = 2131165311;

   /**
    * By value, setting_sub_information (2131165394) belongs among the setting_ entries declared
    * further down. It falls between setting_source_information (2131165393) and setting_terms
    * (2131165396), together with setting_subject_seleted at 2131165395.
    */
   public static final int setting_sub_information = 2131165394;
   public static final int delete = 2131165266;
   /**
    * subject_delete_dialog_content (2131165414) is one below subject_delete_dialog_message
    * (2131165415). With subject_edit_hint, subject_landing_btn_text, subject_list_empty_text and
    * subject_tb_title, declared elsewhere, the subject_ strings fill 2131165414 to 2131165419.
    */
   public static final int subject_delete_dialog_message = 2131165415;
   public static final int subject_delete_dialog_content = 2131165414;
   public static final int no = 2131165328;

   public static final int select_image_popup_title = 2131165360;
   public static final int camera_not_found_message = 2131165250;
   /**
    * photo_save_fail and photo_saved are 2131165338 and 2131165339, directly below
    * photo_upload_fail_dialog_message at 2131165340.
    */
   public static final int photo_save_fail = 2131165338;
   public static final int photo_saved = 2131165339;
   /**
    * status_bar_notification_info_overflow, at 2131165248, sits between messenger_send_button_text
    * (2131165247) and app_name (2131165249), not beside the photo_ entries declared next to it.
    */
   public static final int status_bar_notification_info_overflow = 2131165248;

   /**
    * app_name is a plain int like every other field, and nothing in the type ties it to a
    * resource. A lookup given a number that matches no resource fails at that lookup at run time,
    * not at compile time.
    */
   public static final int app_name = 2131165249;

   public static final int appbar_scrolling_view_behavior = 2131165572;
   public static final int look_around = 2131165310;
   public static final int login_error_message = 2131165299;
   public static final int login_input_invalid_message = 2131165302;
   public static final int auth_google_play_services_client_google_display_name = 2131165574;
   public static final int auth_google_play_services_client_facebook_display_name = 2131165573;
   public static final int subject_tb_title = 2131165419;
   public static final int login_please_toast_message = 2131165306;
   public static final int subject_list_empty_text = 2131165418;
   public static final int privacy_agree_guide = 2131165342;
   public static final int connecting_thoughts = 2131165257;
   public static final int terminated_used = 2131165420;
   /**
    * facebook_app_id is 2131165582, inside the late run that starts with accept at 2131165570.
    * Like admob_id (2131165571), it holds only a resource ID, not the identifier text.
    */
   public static final int facebook_app_id = 2131165582;
   public static final int setting_subject_seleted = 2131165395;
   public static final int subject_edit_hint = 2131165416;
   /**
    * report_type_0_message to report_type_4_message are consecutive, 2131165355 to 2131165359, so
    * report_type_0_message plus n gives report_type_n_message for n from 0 to 4.
    * report_success_toast_message sits just below at 2131165354.
    */
   public static final int report_type_1_message = 2131165356;
   public static final int report_success_toast_message = 2131165354;
   public static final int profile_logout_nickname = 2131165345;
   public static final int profile_image_infor_two = 2131165344;
   public static final int report_type_0_message = 2131165355;
   public static final int notification = 2131165330;
   /**
    * list_empty_collection_item_text (2131165288), list_empty_done_item_text (2131165289) and
    * list_empty_item_text (2131165290) come first. The list_login_ texts for collection, doing,
    * done and notification follow at 2131165291 to 2131165294.
    */
   public static final int list_empty_collection_item_text = 2131165288;
   public static final int notification_list_empty_text = 2131165333;
   public static final int notification_detail_report_type = 2131165332;
   public static final int notification_detail_report_date = 2131165331;
   public static final int list_empty_item_text = 2131165290;
   public static final int list_login_notification_item_text = 2131165294;
   public static final int list_login_done_item_text = 2131165293;
   public static final int list_login_collection_item_text = 2131165291;
   public static final int tutorial_relay_send = 2131165453;
   public static final int todo_pass = 2131165424;
   public static final int todo_camera = 2131165422;
   public static final int todo_album = 2131165421;
   public static final int todo_web_search = 2131165426;
   public static final int todo_timeover_message = 2131165425;
   /**
    * country_info_one, _three and _two take 2131165259, 2131165260 and 2131165261 in that order,
    * so _three is numbered before _two. country (2131165258) and country_select (2131165262)
    * bracket them.
    */
   public static final int country = 2131165258;
   public static final int country_info_one = 2131165259;
   public static final int country_info_two = 2131165261;
   public static final int country_info_three = 2131165260;
   public static final int country_select = 2131165262;
   public static final int nickname = 2131165326;
   public static final int email = 2131165269;
   public static final int setting = 2131165367;
   public static final int finish = 2131165275;
   public static final int logout = 2131165308;
   public static final int complete = 2131165255;
   public static final int force_update_message = 2131165276;
   public static final int relay = 2131165347;
   public static final int permission_toast = 2131165336;

   /**
    * The late run starting here uses values from 2131165570 upward: accept, admob_id,
    * appbar_scrolling_view_behavior, the two auth_ names, and common_signin_button_text with its
    * _long form. Then come create_calendar_, date_text_, decline and facebook_app_id, ending at
    * 2131165582, followed by the ga_ and sklogin_ blocks.
    */
   public static final int accept = 2131165570;
   public static final int admob_id = 2131165571;
   public static final int collection_add_toast_message = 2131165253;
   public static final int collection_delete_toast_message = 2131165254;
   /**
    * The common_ fields here take 2131165217 to 2131165246 in character order, from
    * common_android_wear_notification_needs_update_text to common_open_on_phone.
    * common_signin_button_text and its _long form are the exception, at 2131165575 and 2131165576
    * in the later run.
    */
   public static final int common_android_wear_notification_needs_update_text = 2131165217;
   public static final int common_android_wear_update_text = 2131165218;
   public static final int common_android_wear_update_title = 2131165219;
   public static final int common_google_play_services_api_unavailable_text = 2131165220;
   public static final int common_google_play_services_enable_button = 2131165221;
   public static final int common_google_play_services_enable_text = 2131165222;
   public static final int common_google_play_services_enable_title = 2131165223;
   public static final int common_google_play_services_error_notification_requested_by_msg = 2131165224;
   public static final int common_google_play_services_install_button = 2131165225;
   public static final int common_google_play_services_install_text_phone = 2131165226;
   public static final int common_google_play_services_install_text_tablet = 2131165227;
   public static final int common_google_play_services_install_title = 2131165228;
   public static final int common_google_play_services_invalid_account_text = 2131165229;
   public static final int common_google_play_services_invalid_account_title = 2131165230;
   public static final int common_google_play_services_needs_enabling_title = 2131165231;
   public static final int common_google_play_services_network_error_text = 2131165232;
   public static final int common_google_play_services_network_error_title = 2131165233;
   public static final int common_google_play_services_notification_needs_update_title = 2131165234;
   public static final int common_google_play_services_notification_ticker = 2131165235;
   public static final int common_google_play_services_sign_in_failed_text = 2131165236;
   public static final int common_google_play_services_sign_in_failed_title = 2131165237;
   public static final int common_google_play_services_unknown_issue = 2131165238;
   public static final int common_google_play_services_unsupported_text = 2131165239;
   public static final int common_google_play_services_unsupported_title = 2131165240;
   public static final int common_google_play_services_update_button = 2131165241;
   public static final int common_google_play_services_update_text = 2131165242;
   public static final int common_google_play_services_update_title = 2131165243;
   public static final int common_google_play_services_updating_text = 2131165244;
   public static final int common_google_play_services_updating_title = 2131165245;
   public static final int common_open_on_phone = 2131165246;
   public static final int common_signin_button_text = 2131165575;
   public static final int common_signin_button_text_long = 2131165576;
   public static final int create_calendar_message = 2131165577;
   public static final int create_calendar_title = 2131165578;
   public static final int date_text_hour = 2131165579;
   public static final int date_text_minute = 2131165580;
   public static final int declare_guide = 2131165263;
   public static final int declare_send = 2131165264;
   public static final int declare_tb_title = 2131165265;
   public static final int decline = 2131165581;
   public static final int dialog_story_delete_title_text = 2131165267;
   public static final int dislike_success_toast_message = 2131165268;
   public static final int find_password_title = 2131165273;
   public static final int fine_password_guide = 2131165274;
   /**
    * The 21 ga_action_ fields are consecutive from 2131165583 to 2131165603 in the order declared,
    * and the 40 ga_screen_ fields continue from 2131165604 to 2131165643. Here list position and
    * value agree: ga_screen_intro, the tenth screen entry, is 2131165604 + 9 = 2131165613.
    */
   public static final int ga_action_album = 2131165583;
   public static final int ga_action_collection = 2131165584;
   public static final int ga_action_collection_delete = 2131165585;
   public static final int ga_action_delete_account = 2131165586;
   public static final int ga_action_delete_my_collection = 2131165587;
   public static final int ga_action_delete_my_done = 2131165588;
   public static final int ga_action_dislike = 2131165589;
   public static final int ga_action_facebook_share = 2131165590;
   public static final int ga_action_like = 2131165591;
   public static final int ga_action_login_facebook = 2131165592;
   public static final int ga_action_login_google = 2131165593;
   public static final int ga_action_login_look_around = 2131165594;
   public static final int ga_action_logout = 2131165595;
   public static final int ga_action_loss_password = 2131165596;
   public static final int ga_action_saved_photo = 2131165597;
   public static final int ga_action_send = 2131165598;
   public static final int ga_action_subject_add = 2131165599;
   public static final int ga_action_subject_delete = 2131165600;
   public static final int ga_action_subject_dislike = 2131165601;
   public static final int ga_action_subject_like = 2131165602;
   public static final int ga_action_todo_pass = 2131165603;
   public static final int ga_screen_camera = 2131165604;
   public static final int ga_screen_change_password = 2131165605;
   public static final int ga_screen_collection = 2131165606;
   public static final int ga_screen_country = 2131165607;
   public static final int ga_screen_crash = 2131165608;
   public static final int ga_screen_doing = 2131165609;
   public static final int ga_screen_done = 2131165610;
   public static final int ga_screen_gallery_hot = 2131165611;
   public static final int ga_screen_gallery_new = 2131165612;
   public static final int ga_screen_intro = 2131165613;
   public static final int ga_screen_login = 2131165614;
   public static final int ga_screen_login_email = 2131165615;
   public static final int ga_screen_login_signup = 2131165616;
   public static final int ga_screen_main = 2131165617;
   public static final int ga_screen_make_story = 2131165618;
   public static final int ga_screen_message = 2131165619;
   public static final int ga_screen_message_detail = 2131165620;
   public static final int ga_screen_my_collection = 2131165621;
   public static final int ga_screen_my_done = 2131165622;
   public static final int ga_screen_notice = 2131165623;
   public static final int ga_screen_notice_detail = 2131165624;
   public static final int ga_screen_open_source = 2131165625;
   public static final int ga_screen_photoview = 2131165626;
   public static final int ga_screen_preview = 2131165627;
   public static final int ga_screen_privacy = 2131165628;
   public static final int ga_screen_profile_photoview = 2131165629;
   public static final int ga_screen_report_doing = 2131165630;
   public static final int ga_screen_report_image = 2131165631;
   public static final int ga_screen_report_subject = 2131165632;
   public static final int ga_screen_service_info = 2131165633;
   public static final int ga_screen_set_profile_image = 2131165634;
   public static final int ga_screen_setting = 2131165635;
   public static final int ga_screen_setting_account = 2131165636;
   public static final int ga_screen_splash = 2131165637;
   public static final int ga_screen_subjectview = 2131165638;
   public static final int ga_screen_terms = 2131165639;
   public static final int ga_screen_todo_assign = 2131165640;
   public static final int ga_screen_todo_seed = 2131165641;
   public static final int ga_screen_user_guide = 2131165642;
   public static final int ga_screen_web_search = 2131165643;
   /**
    * hour_am and hour_pm are adjacent at 2131165278 and 2131165279. date_text_hour and
    * date_text_minute (2131165579, 2131165580) form a separate adjacent pair in the later run.
    */
   public static final int hour_am = 2131165278;
   public static final int hour_pm = 2131165279;
   public static final int like_success_toast_message = 2131165287;
   public static final int list_empty_done_item_text = 2131165289;
   public static final int list_login_doing_item_text = 2131165292;
   public static final int login_input_invalid_chage_password_confirm = 2131165300;
   public static final int login_input_invalid_email = 2131165301;
   public static final int login_seed_guide = 2131165307;
   public static final int menu_assign = 2131165316;
   public static final int menu_collection = 2131165317;
   public static final int menu_done = 2131165318;
   public static final int menu_seed = 2131165323;
   public static final int my_profile = 2131165324;
   public static final int notice_list_empty_text = 2131165329;
   public static final int photo_reported_message = 2131165337;
   public static final int preview_careful_infringe = 2131165341;
   public static final int profile_image_info_one = 2131165343;
   /**
    * relay (2131165347), relay_get_menu_message, relay_pick_menu_message and relay_pick_message_01
    * and _02 run up to 2131165351. relay_pick_title at 2131165352 and remain_time at 2131165353
    * follow right after.
    */
   public static final int relay_pick_message_01 = 2131165350;
   public static final int relay_pick_message_02 = 2131165351;
   public static final int relay_pick_title = 2131165352;
   public static final int report_type_2_message = 2131165357;
   public static final int report_type_3_message = 2131165358;
   public static final int report_type_4_message = 2131165359;
   public static final int send = 2131165361;
   /**
    * The service_better_ strings are consecutive from 2131165362 to 2131165366, with
    * service_better_title last at 2131165366 since it is the longest name sharing the
    * service_better_t prefix.
    */
   public static final int service_better_crash_title = 2131165362;
   public static final int service_better_detail = 2131165363;
   public static final int service_better_ga_message = 2131165364;
   public static final int service_better_ga_title = 2131165365;
   public static final int service_better_title = 2131165366;
   /**
    * The setting_ fields from setting_account (2131165368) to setting_version (2131165398) follow
    * in character order, with two values taken by fields declared earlier. setting (2131165367)
    * sits just below the run, so setting_account is setting plus 1.
    */
   public static final int setting_account = 2131165368;
   public static final int setting_account_delete_error = 2131165369;
   public static final int setting_account_delete_message = 2131165370;
   public static final int setting_account_delete_ok = 2131165371;
   public static final int setting_account_delete_success = 2131165372;
   public static final int setting_alarm = 2131165373;
   public static final int setting_change_password = 2131165374;
   public static final int setting_change_password_new = 2131165375;
   public static final int setting_change_password_now = 2131165376;
   public static final int setting_change_password_now_confirm = 2131165377;
   public static final int setting_change_password_success_and_relogin = 2131165378;
   public static final int setting_confirm_password = 2131165379;
   public static final int setting_current_version = 2131165380;
   public static final int setting_delete_account = 2131165381;
   public static final int setting_find_password_message = 2131165382;
   public static final int setting_new_dones = 2131165383;
   public static final int setting_new_notices = 2131165384;
   public static final int setting_new_version = 2131165385;
   public static final int setting_none_members = 2131165386;
   public static final int setting_noti_change_fail_messsage = 2131165387;
   public static final int setting_noti_change_success_message = 2131165388;
   public static final int setting_other_info = 2131165389;
   public static final int setting_privacy = 2131165390;
   public static final int setting_privacy_title = 2131165391;
   public static final int setting_service_information = 2131165392;
   public static final int setting_source_information = 2131165393;
   public static final int setting_terms = 2131165396;
   public static final int setting_user_guide = 2131165397;
   public static final int setting_version = 2131165398;
   /**
    * store_picture_message and store_picture_title, 2131165677 and 2131165678, come right after
    * sklogin_login_countrycode_title (2131165676) and close the late run.
    */
   public static final int store_picture_message = 2131165677;
   public static final int store_picture_title = 2131165678;
   public static final int story_delete_none_select_text = 2131165406;
   public static final int story_delete_success_text = 2131165407;
   public static final int subject_landing_btn_text = 2131165417;
   public static final int todo_failed_upload = 2131165423;
   public static final int try_again = 2131165427;
   /**
    * The tutorial_ strings take 2131165428 to 2131165462 in character order, tutorial_relay_send
    * at 2131165453 included. tutorial_profile_collection (2131165465) and tutorial_profile_done
    * (2131165466) lie outside that run, just after welcome_message (2131165464), so
    * tutorial_profile_collect_count (2131165449) is followed directly by tutorial_profile_delete
    * (2131165450).
    */
   public static final int tutorial_assign_next = 2131165428;
   public static final int tutorial_assign_pass = 2131165429;
   public static final int tutorial_assign_upload = 2131165430;
   public static final int tutorial_connecting_next = 2131165431;
   public static final int tutorial_connecting_relay = 2131165432;
   public static final int tutorial_connecting_step = 2131165433;
   public static final int tutorial_connecting_story = 2131165434;
   public static final int tutorial_gallery_collection = 2131165435;
   public static final int tutorial_gallery_dislike_icon = 2131165436;
   public static final int tutorial_gallery_facebook = 2131165437;
   public static final int tutorial_gallery_like_icon = 2131165438;
   public static final int tutorial_gallery_more_icon = 2131165439;
   public static final int tutorial_gallery_report = 2131165440;
   public static final int tutorial_gallery_subject = 2131165441;
   public static final int tutorial_gallery_subject_icon = 2131165442;
   public static final int tutorial_gallery_view = 2131165443;
   public static final int tutorial_get_idea = 2131165444;
   public static final int tutorial_get_next = 2131165445;
   public static final int tutorial_get_select = 2131165446;
   public static final int tutorial_main_subject = 2131165447;
   public static final int tutorial_preview_adjust = 2131165448;
   public static final int tutorial_profile_collect_count = 2131165449;
   public static final int tutorial_profile_collection = 2131165465;
   public static final int tutorial_profile_delete = 2131165450;
   public static final int tutorial_profile_done = 2131165466;
   public static final int tutorial_profile_done_count = 2131165451;
   public static final int tutorial_profile_like_count = 2131165452;
   public static final int tutorial_relay_upload = 2131165454;
   public static final int tutorial_relay_upload_again = 2131165455;
   public static final int tutorial_relay_view = 2131165456;
   public static final int tutorial_subject_best = 2131165457;
   public static final int tutorial_subject_idea = 2131165458;
   public static final int tutorial_viewer_profile = 2131165459;
   public static final int tutorial_viewer_swipe = 2131165460;
   public static final int tutorial_webview_capture = 2131165461;
   public static final int tutorial_webview_touch = 2131165462;
   /**
    * update (2131165463) falls in the main run between tutorial_webview_touch (2131165462) and
    * welcome_message (2131165464).
    */
   public static final int update = 2131165463;
}
