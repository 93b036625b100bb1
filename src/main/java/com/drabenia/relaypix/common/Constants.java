/*
 * Holds string keys, integer codes and process-wide mutable state that the rest of the app reads
 * by name. The string constants cover broadcast actions, preference entries and values handed
 * between screens, so a writer and a reader only meet when both use the same constant. Non-final
 * static fields act as global state that every caller in the process shares: layout measurements,
 * cached bitmaps, the current activity, a location and many boolean flags. Three helpers read that
 * state: isRapidClick debounces taps through LAST_CLICK_TIME, getGridItemSize derives a cell size
 * from LIST_HEIGHT_VALUE, and getItemPerPage reads a page size from the ServiceInfo singleton.
 */
package com.drabenia.relaypix.common;

import android.graphics.Bitmap;
import android.location.Location;

import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.main.RelaypixActivity;

public final class Constants {
	public final static String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";
	
    // Broadcast Receiver Actions
	public final static String ACTION_COLLECTION_COMPLETE = "android.intent.action_collection_complete";
	/**
	 * These action strings, with ACTION_COLLECTION_COMPLETE above, are matched by their text, so a
	 * broadcast only reaches receivers registered for the identical string; changing a value here
	 * changes the sender and every receiver together.
	 */
	public final static String ACTION_LOGIN_REFRESH = "android.intent.action_login_refresh";
	public final static String ACTION_LOGOUT_REFRESH = "android.intent.action_logout_refresh";
	public final static String ACTION_NOTIFICATION_COUNT_REFRESH = "android.intent.action_notification_count_refresh";
	public final static String ACTION_NOTIFICATION_NEW_MARK_REFRESH = "android.intent.action_notification_new_mark_refresh";
	public final static String ACTION_DONE_NEW_MARK_REFRESH = "android.intent.action_done_new_mark_refresh";
	public final static String ACTION_STORY_VIEW_TUTORIAL_REFRESH = "android.intent.action_story_view_tutorial_refresh";
	public final static String ACTION_ASSIGN_AUTO_REFRESH = "android.intent.action_assign_auto_refresh";
	public final static String ACTION_STORY_LIKE = "android.intent.action_story_like";
	public final static String ACTION_STORY_DISLIKE = "android.intent.action_story_dislike";
	
	public final static String ACTION_MY_PROFILE_REFRESH = "android.intent.action_my_profile_refresh";
	public final static String ACTION_NEW_STORY_REFRESH = "android.intent.action_new_story_refresh";
	
    // preference file
    public final static String PREF_FILE_USER = "pref.userPref";

    /**
     * Keys for entries in the preference file named by PREF_FILE_USER; renaming a value means data
     * already saved on installed devices under the old text is no longer found.
     */
    public final static String PREF_SIDEMENU_POSITION = "SidemenuPosition";
    public final static String PREF_AUTO_SIGN_IN = "AutoSignIn";
    public final static String PREF_PUSH_NOTIFICATION = "PushNotification";
    public final static String PREF_NEW_DONES = "NewDones";
    public final static String PREF_NEW_COMMENTS = "NewComments";
    public final static String PREF_NEW_SUBJECTS = "NewSubjects";
    public final static String PREF_NEW_NOTICES = "NewNotices";
    public final static String PREF_NEW_REPORTS = "NewReports";
    public final static String PREF_GCM_REGISTRATION_ID = "GcmRegistrationId";
    public final static String PREF_GCM_REGISTRATION_ID_VERSION = "GcmRegistrationIdVersion";
    public final static String PREF_CUCKOO_FIRST = "CuckooFirst";
    public final static String PREF_CUCKOO_LOGIN = "CuckooLogin";
    
    /**
     * Further plain-text keys; two constants with the same text would read and write the same
     * stored entry, so each value must stay distinct unless sharing is wanted.
     */
    public final static String DOING_LATEST_ACTION_TIME_KEY = "DoingLatestActionTime";
    public final static String DONE_LATEST_ACTION_TIME_KEY = "DoneLatestActionTime";
    public final static String NOTIFICATION_LATEST_ACTION_TIME_KEY = "NotificationLatestActionTime";
    public final static String NOTICE_LATEST_ACTION_TIME_KEY = "NoticeLatestActionTime";
    public final static String ASSIGN_STORY_SEQ_KEY = "AssignStorySeq";
    public final static String DOING_NEW_STORY_COACH_MESSAGE_KEY = "DoingNewStoryCoachMessage";
    public final static String FIRST_LOGIN_KEY = "First_Login";
    public final static String STATISTICS_NDRUK_KEY = "StatisticsNdruk";
    public final static String STATISTICS_NDRBN_KEY = "StatisticsNdrbn";
    public final static String CURRENT_VERSION_KEY = "currentVersion";
    public final static String STORY_VIEW_TUTORIAL_KEY = "storyViewTutorial";
    public final static String BRANCH_VIEW_TUTORIAL_KEY = "branchViewTutorial";
    public final static String PREVIEW_TUTORIAL_KEY = "previewTutorial";
    public final static String SOCIAL_LOGINED_KEY = "socialLogined";
	public final static String STATISTICS_UPDATE_APP_VERSION_KEY = "StatisticsUpdateAppVersion";
	public final static String TODO_TUTORIAL_KEY = "todoTutorial";
	public final static String SEED_DATA_LOAD_TIME_KEY = "SeedDataLoadTime";
    
    public final static String USER_ID_KEY = "UserId";
    /**
     * DeviceInfo.nextGcmSequence reads these two keys and then writes both back, storing the last
     * registration id and the sequence it returned.
     */
    public final static String GCM_LAST_REG_ID_KEY = "gcmLastRegId";
    public final static String GCM_LAST_SEQ_KEY = "gcmLastSeq";
    
	
	
    
    
	/**
	 * These hold the same numbers as REQUEST_CODE_100 to REQUEST_CODE_105 further down, so code
	 * that matches a returned request code by value treats each pair as one case.
	 */
	public final static int REQUEST_CODE_A100 = 100;
	public final static int REQUEST_CODE_A101 = 101;
	public final static int REQUEST_CODE_A102 = 102;
	public final static int REQUEST_CODE_A103 = 103;
	public final static int REQUEST_CODE_A104 = 104;
	public final static int REQUEST_CODE_A105 = 105;
	
	
	public final static String FB_LOGIN_TYPE = "FB";
	public final static String GP_LOGIN_TYPE = "GP";
	
	/**
	 * DeviceInfo.getPlatformCode returns PLATFORM_CODE_ONE; the other two constants hold identical
	 * text, so either name compares equal to the same value.
	 */
	public final static String PLATFORM_CODE_ONE = "1";
	public final static String PLATFORM_CODE_FIVE = "5";
	public final static String PLATFORM_CODE_FIVE_ALT = "5";
	
	public final static int NOT_SET_CODE = 9999;
	public final static int ZERO_CODE = 0;
	
	public final static int STATE_NONE = 0;
	public final static int STATE_FIRST = 1;
	public final static int STATE_SECOND = 2;
	
	/**
	 * The same numbers 106 to 119 appear again in the _ALT group below, so equal-valued pairs
	 * cannot be told apart once a result returns; 111 has no _ALT counterpart.
	 */
	public final static int REQUEST_CODE_106 = 106;
	public final static int REQUEST_CODE_107 = 107;
	public final static int REQUEST_CODE_108 = 108;
	public final static int REQUEST_CODE_109 = 109;
	public final static int REQUEST_CODE_110 = 110;
	public final static int REQUEST_CODE_111 = 111;
	public final static int REQUEST_CODE_112 = 112;
	public final static int REQUEST_CODE_113 = 113;
	public final static int REQUEST_CODE_114 = 114;
	
	public final static int REQUEST_CODE_115 = 115;
	public final static int REQUEST_CODE_116 = 116;
	public final static int REQUEST_CODE_117 = 117;
	
	public final static int REQUEST_CODE_118 = 118;
	public final static int REQUEST_CODE_119 = 119;
	
	/**
	 * These repeat the text of DOING_STORY_SEQ_EXTRA and STEP_ID_BUNDLE_KEY, so a value stored
	 * under either name of a pair can be read back under the other.
	 */
	public final static String DOING_STORY_SEQ_KEY = "doingStorySeq";
	public final static String STEP_ID_KEY = "stepId";
	public final static int VIEW_MODE_ONE = 1;
	public final static int VIEW_MODE_TWO = 2;
	
	/**
	 * Mutable layout values shared across the process, all 0 until some caller assigns them;
	 * getGridItemSize depends on LIST_HEIGHT_VALUE being set first.
	 */
	public static int LIST_HEIGHT_VALUE = 0;
	public static int FIRST_SPACING_VALUE = 0;
	public static int SECOND_SPACING_VALUE = 0;
	public static int THIRD_SPACING_VALUE = 0;
	public static int FOURTH_SPACING_VALUE = 0;
	public static int DEFAULT_SIZE_VALUE = 300;
	
	/**
	 * Shared slots in which the last write wins for every reader; the three bitmaps start as null,
	 * so any reader has to handle the null case.
	 */
	public static String CURRENT_TEXT_VALUE = "";
	public static Bitmap CACHED_LOGO_BITMAP_VALUE = null;
	public static Bitmap CACHED_TAB_BITMAP = null;
	public static Bitmap CACHED_PROFILE_BITMAP = null;
	
	/**
	 * Null until a caller stores an activity here, and because the field is static the reference
	 * stays until it is replaced or cleared.
	 */
	public static RelaypixActivity ACTIVE_ACTIVITY = null;
	
	/**
	 * Global flags that keep the starting value shown until a caller assigns them; nothing in this
	 * class resets any of them.
	 */
	public static boolean IS_NETWORK_BUSY = false;
	
	public static boolean IS_FIRST_RUN = false;
	
	public static boolean IS_REFRESHING = false;
	
	public static boolean IS_LOGGED_IN = false;
	
	public static boolean IS_PAUSED = false;
	
	public static boolean IS_LOCATION_ENABLED = false;
	
	public static Location LAST_LOCATION = null;

	/**
	 * Unlike the other flags this one starts true.
	 */
	public static boolean IS_TOUCH_ENABLED = true;
	
	/**
	 * Holds the time in milliseconds of the last click that isRapidClick accepted; it starts at 0,
	 * so the first call is measured against the epoch and is accepted.
	 */
	static long LAST_CLICK_TIME = 0;
	
	/**
	 * Returns true when less than 500 ms have passed since the last accepted click. Only accepted
	 * clicks move the stamp: after a click accepted at t=0, a tap at 400 ms is rejected, and a tap
	 * at 800 ms is accepted because it is measured from 0, not from 400.
	 */
	public static boolean isRapidClick() {
		boolean ret = false;
		long now = System.currentTimeMillis();
		if (now - Constants.LAST_CLICK_TIME < 500L) {
			ret = true;
		} else {
			// Because the stamp changes only here, a steady run of rejected taps cannot keep
			// extending the 500 ms window.
			Constants.LAST_CLICK_TIME = now;
		}
		return ret;
	}
	
	/**
	 * Subtracts 44 (20 + 18 + 6) from LIST_HEIGHT_VALUE and divides what remains by four, so a
	 * height of 844 gives 200. While LIST_HEIGHT_VALUE is still 0 the result is -11, because Java
	 * integer division truncates toward zero.
	 */
	public static int getGridItemSize() {
		return (Constants.LIST_HEIGHT_VALUE - 20 - 18 - 6) / 4;
	}
	
	/**
	 * Returns 20 when the app parameter object is null or its item-per-page text is null or empty;
	 * otherwise it passes that text to NumberUtil.parseInt along with 20 as the second argument.
	 */
	public static int getItemPerPage() {
		ServiceInfo serviceInfo = ServiceInfo.getInstance();
		return serviceInfo.getAppParameter() != null && serviceInfo.getAppParameter().getItemPerPage() != null
				&& serviceInfo.getAppParameter().getItemPerPage().length() > 0
				? NumberUtil.parseInt(serviceInfo.getAppParameter().getItemPerPage(), 20) : 20;
	}
	
	/**
	 * More global flags, each false until a caller assigns it.
	 */
	public static boolean IS_SYNC_PENDING = false;
	
	public static boolean IS_UPLOADING = false;
	public static boolean IS_DOWNLOADING = false;
	public static boolean IS_REFRESH_NEEDED = false;
	
	// common code
	public final static String DOING_STORY_SEQ_EXTRA = "doingStorySeq";
	/**
	 * Keys for values handed between screens; the code that stores a value and the code that reads
	 * it must use the same constant.
	 */
	public final static String SUB_CONTENT_KEY = "subContent";
	public final static String MAIN_SEQ_KEY = "mainSeq";
	public final static String LIKE_COUNT_KEY = "likeCount";
	public final static String DISLIKE_COUNT_KEY = "dislikeCount";
	public final static String SUBJECT_COUNT_KEY = "subjectCount";
	public final static String MERGED_IMAGE_URL_KEY = "mergedImageURL";
	public final static String DONE_COUNT_KEY = "doneCount";
	public final static String COLLECT_COUNT_KEY = "collectCount";
	public final static String ASSIGN_DATA_KEY = "assignData";
	public final static String REPORT_TYPE_KEY = "reportType";
	public final static String SELECT_IMAGE_POSITION_KEY = "selectImagePosition";
	
	public final static String SELECT_IMAGE_SEQ_KEY = "selectImageSeq";
	public final static String SELECT_REPORT_TYPE_KEY = "selectReportType";
	
	public final static String IS_CLOSE_KEY = "isClose";
	public final static String USER_INFO_CHANGED_KEY = "userInfoChanged";
	public final static String DELETE_ACCOUNT_KEY = "deleteAccount";
	
	public final static String PASSWORD_CHANGED_KEY = "passwordChanged";
	
	public final static String WEB_VIEW_TYPE_KEY = "webViewType";
	public final static String SOCIAL_BOTTOM_HEIGHT_KEY = "socialBottomHeight";
	public final static String EMAIL_KEY = "email";
	public final static String PASSWORD_KEY = "password";
	public final static String LOGO_HEIGHT_KEY = "logoHeight";
	public final static String LEFT_WIDTH_KEY = "leftWidth";
	public final static String TOP_HEIGHT_KEY = "topHeight";
	public final static String TAB_HEIGHT_KEY = "tabHeight";
	
	public final static String BUNDLE_KEY = "bundle";
	public final static String OWNER_ID_KEY = "ownerId";
	/**
	 * Each numbered group differs only by its suffix, but the casing varies: IMAGE_URL_2_KEY is
	 * "imageURL2" while THUMBNAIL_URL_2_KEY is "thumbnailUrl2", so code that builds these keys
	 * from an index must reproduce the exact text.
	 */
	public final static String IMAGE_URL_1_KEY = "imageURL1";
	public final static String IMAGE_URL_2_KEY = "imageURL2";
	public final static String IMAGE_URL_3_KEY = "imageURL3";
	public final static String IMAGE_URL_4_KEY = "imageURL4";
	
	public final static String IMAGE_SEQ_1_KEY = "imageSeq1";
	public final static String IMAGE_SEQ_2_KEY = "imageSeq2";
	public final static String IMAGE_SEQ_3_KEY = "imageSeq3";
	public final static String IMAGE_SEQ_4_KEY = "imageSeq4";
	
	public final static String THUMBNAIL_URL_1_KEY = "thumbnailUrl1";
	public final static String THUMBNAIL_URL_2_KEY = "thumbnailUrl2";
	public final static String THUMBNAIL_URL_3_KEY = "thumbnailUrl3";
	public final static String THUMBNAIL_URL_4_KEY = "thumbnailUrl4";
	
	public final static String SUBJECT_SEQ_KEY = "subjectSeq";
	public final static String COUNTRY_CODE_KEY = "countryCode";
	public final static String CONTENT_KEY = "content";
	public final static String NOTIFICATION_SEQ_KEY = "notificationSeq";
	public final static String NOTICE_SEQ_KEY = "noticeSeq";
	public final static String TITLE_KEY = "title";
	public final static String CREATE_DATE_KEY = "createDate";
	public final static String FROM_KEY = "from";
	public final static String STORY_DATA_KEY = "storyData";
	public final static String PROFILE_URL_KEY = "profileUrl";
	public final static String PROFILE_THUMBNAIL_URL_KEY = "profileThumbnailUrl";
	public final static String NICKNAME_KEY = "nickname";
	public final static String STEP_ID_BUNDLE_KEY = "stepId";
	public static final String COUNT_KEY = "count";
	public final static String SELECTED_TAB_KEY = "selectedTab";
	public final static String SELECTED_MENU_KEY = "selectedMenu";
	public final static String TUTORIAL_TYPE_KEY = "tutorialType";
	
	public final static String WEB_SEARCH_BTN_Y_KEY = "webSearchBtnY";
	public final static String SEND_BTN_Y_KEY = "sendBtnY";
	
	public final static int TYPE_ZERO = 0;
	public final static int TYPE_ONE = 1;
	public final static int DEFAULT_TYPE_0 = 0;
	public final static int DEFAULT_TYPE_1 = 1;
	public final static int DEFAULT_TYPE_2 = 2;
	public final static int DEFAULT_TYPE_3 = 3;
	public final static int DEFAULT_TYPE_4 = 4;
	public final static int DEFAULT_TYPE_5 = 5;
	
	// tab identifier
	public final static String PAGE_MAIN = "main";
	/**
	 * Page and tab identifiers are plain strings, so they have to be compared with equals, and
	 * each text must stay unique for the pages and tabs to remain distinct.
	 */
	public final static String PAGE_LOGIN = "login";
	public final static String PAGE_SETTING = "setting";
	
	public final static String TAB_GALLERY = "gallery";
	public final static String TAB_DOING = "doing";
	public final static String TAB_TODO = "todo";
	public final static String TAB_MY_PROFILE = "myprofile";
	public final static String TAB_NOTIFICATION = "notification";
	public final static String TAB_PROFILE = "profile";
	
	public final static String GNB_TYPE_KEY = "gnbType";
	public final static String LAST_TAB_INFO_KEY = "lastTabInfo";
	public final static String CURRENT_POSITION_KEY = "currentPosition";
	
	
	public final static int REQUEST_CODE_100 = 100;
	public final static int REQUEST_CODE_101 = 101;
	public final static int REQUEST_CODE_102 = 102;
	public final static int REQUEST_CODE_103 = 103;
	public final static int REQUEST_CODE_104 = 104;
	public final static int REQUEST_CODE_105 = 105;
	public final static int REQUEST_CODE_106_ALT = 106;
	public final static int REQUEST_CODE_107_ALT = 107;
	public final static int REQUEST_CODE_108_ALT = 108;
	public final static int REQUEST_CODE_109_ALT = 109;
	public final static int REQUEST_CODE_110_ALT = 110;
	public final static int REQUEST_CODE_112_ALT = 112;
	public final static int REQUEST_CODE_113_ALT = 113;
	public final static int REQUEST_CODE_114_ALT = 114;
	public final static int REQUEST_CODE_115_ALT = 115;
	public final static int REQUEST_CODE_116_ALT = 116;
	public final static int REQUEST_CODE_117_ALT = 117;
	public final static int REQUEST_CODE_118_ALT = 118;
	public final static int REQUEST_CODE_119_ALT = 119;
	public final static int REQUEST_CODE_120 = 120;
	public final static int REQUEST_CODE_121 = 121;
	public final static int REQUEST_CODE_122 = 122;

	public final static int REQUEST_CODE_200 = 200;
	public final static int REQUEST_CODE_201 = 201;
	
	/**
	 * The request codes 3 to 20 leave out 11 and do not overlap the 100 and 200 ranges above.
	 */
	public final static int REQUEST_CODE_3 = 3;
	public final static int REQUEST_CODE_4 = 4;
	public final static int REQUEST_CODE_5 = 5;
	public final static int REQUEST_CODE_6 = 6;
	public final static int REQUEST_CODE_7 = 7;
	public final static int REQUEST_CODE_8 = 8;
	public final static int REQUEST_CODE_9 = 9;
	public final static int REQUEST_CODE_10 = 10;
	
	public final static int REQUEST_CODE_12 = 12;
	public final static int REQUEST_CODE_13 = 13;
	public final static int REQUEST_CODE_14 = 14;
	public final static int REQUEST_CODE_15 = 15;
	public final static int REQUEST_CODE_16 = 16;
	public final static int REQUEST_CODE_17 = 17;
	public final static int REQUEST_CODE_18 = 18;
	public final static int REQUEST_CODE_19 = 19;
	public final static int REQUEST_CODE_20 = 20;
	
	public final static String STORY_SEQ_KEY = "storySeq";
	

	
	// runtime permissions
	public static String[] WRITE_STORAGE_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE"};
	/**
	 * Each array holds one Android permission name. The fields are neither final nor protected, so
	 * any caller can replace the array or its element at run time.
	 */
	public static String[] ACCOUNT_PERMISSIONS = {"android.permission.GET_ACCOUNTS"};
	public static String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
	
	
	// mode
	public final static int MODE_ZERO = 0;
	public final static int MODE_ONE = 1;
	public final static int MODE_TWO = 2;
	
	public final static int DEFAULT_TIMEOUT_MS = 300;
}
