/*
 * Hosts the app's five-tab main screen and routes launch and push requests into it. onCreate sets
 * up the status bar, tutorial and statistics counters, and push registration. It then binds the
 * bottom bar views and checks for a forced update before showing a tab. switchTab swaps fragments
 * and records the visible tab in gnbType and lastTabInfo, which the back key, the deep-link router
 * and onActivityResult read to find live fragments. Static flags in Constants are shared with
 * other code, and a local broadcast receiver and a message handler feed refresh events back in.
 */
package com.drabenia.relaypix.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceInfo;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.common.view.ChineseAlphabetManager;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.drabenia.relaypix.tutorial.TutorialManager;

import java.io.Serializable;
import java.util.HashMap;

public class RelaypixActivity extends BaseActivity implements ResultCallback {
	
	RelaypixActivity.TabInfo[] tabInfos;
	/**
	 * Tab index checked by refreshMyProfileNewMark and refreshNotificationNewMarks; each acts only
	 * when it equals 3 or 4 respectively.
	 */
	int currentTab = -1;
	/**
	 * Tab whose fragment is detached on the next switch; saved and restored through
	 * onSaveInstanceState as a Serializable.
	 */
	private RelaypixActivity.TabInfo lastTabInfo;
	/**
	 * Index of the visible tab, or -1 before the first switch; isCurrentTab compares against it to
	 * skip redundant transactions.
	 */
	private int gnbType;
	private boolean initialized = false;
	private String openOption;
	private String openSeq;
	private String openPushAction;
	private String openUrl;
	
	/**
	 * Kept after creation so onResume can show it again after onPause dismissed it.
	 */
	MessageDialog updateDialog;
	
	private RelativeLayout gnbGalleryLayout;
	private RelativeLayout gnbDoingLayout;
	private RelativeLayout gnbTodoLayout;
	private RelativeLayout gnbMyProfileLayout;
	private RelativeLayout gnbNotificationLayout;
	
	private ImageView gnbGalleryBtn;
	private ImageView gnbDoingBtn;
	private ImageView gnbTodoBtn;
	private ImageView gnbMyProfileBtn;
	private ImageView gnbNotificationBtn;
	private ImageView gnbDoingBtnIcon;
	private ImageView doneNewIcon;
	private ImageView notificationNewIcon;
	
	private TextView gnbGalleryTxt;
	private TextView gnbDoingTxt;
	private TextView gnbTodoTxt;
	private TextView gnbMyProfileTxt;
	private TextView gnbNotificationTxt;
	
	/**
	 * Holds a view id such as R.id.gnb_gallery, not a tab index, with -1 meaning nothing selected
	 * yet.
	 */
	private int selectedGnb;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_relaypix);
		
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared, or
		// setStatusBarColor has no visible effect.
		if(DeviceUtils.isLollipopOrLater()) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }
 
        // Publishes this instance through a static field; onDestroy clears it again.
        Constants.ACTIVE_ACTIVITY = this;
       
		TutorialManager.incrementGalleryShowCount(this);
		TutorialManager.incrementPhotoviewShowCount(context);
        
        StatisticsTracker.init(this);
                    
        // First launch marks the first-login flag and turns on automatic sign-in, so later
        // launches skip this block.
        if (!AppPreferences.getInstance(this).isFirstLogin()) {			
			AppPreferences.getInstance(this).setFirstLogin("First_Login",true);
			AppPreferences.getInstance(this).setAutoSignIn("AutoSignIn",true);
        } 
        
        // Cuckoo Registration 처리함..
        if(LoginChecker.isLoggedIn(this)) {
	        if(!AppPreferences.getInstance(this).isCuckooLogin()) {
		        String token = this.getToken();
		        if (token.length() > 0 ) {	// LoggedIn(token), But Cuckoo isn't loggedIn, so, Cuckoo Login
		        	appOptions = this.buildRegistrationIds();
		        	LogUtil.info("Relaypix",String.format("@@ reqCuckooReg() logined : %s",appOptions));
			        signOutRequested = false;
		        	this.registerDevice(appOptions);			        	
		        } else {
		        	requestCuckooRegistration();
		        }
			}
        } 
        else {
        	pendingRefresh = true;
	        signOutRequested = true;
	        appOptions = "5";
        	this.registerDevice(appOptions);
        }
		
        // Must run before showTab: it resets gnbType to -1, so the first showTab is not skipped as
        // the current tab.
        initScreenMetrics();
	    bindGnbViews();
	    // Needs bindGnbViews first, because the else branch touches doneNewIcon and
	    // notificationNewIcon without a null check.
	    this.refreshNewMarks();
	    setGnbClickListeners();
	    checkAppUpdate();
	
		Bundle args = new Bundle();
		// All entries share one empty Bundle; fragment arguments come from createTabFragment
		// instead.
		tabInfos = new RelaypixActivity.TabInfo[5];
		tabInfos[0] = new RelaypixActivity.TabInfo("gallery", GalleryFragment.class, args);
		tabInfos[1] = new RelaypixActivity.TabInfo("doing", DoingFragment.class, args);
		tabInfos[2] = new RelaypixActivity.TabInfo("todo", RelayFragment.class, args);
		tabInfos[3] = new RelaypixActivity.TabInfo("myprofile", MyProfileFragment.class, args);
		tabInfos[4] = new RelaypixActivity.TabInfo("notification", NotificationFragment.class, args);
		
		// After a restore, findFragmentByTag in switchTab finds the fragment the manager restored
		// and reattaches it instead of creating a second one.
		if(savedInstanceState != null) {
			int savedGnbType = savedInstanceState.getInt("gnbType");
			lastTabInfo = (RelaypixActivity.TabInfo) savedInstanceState.getSerializable("lastTabInfo");
			showTab(savedGnbType);
		}
		else {
			showTab(2);
		}
		
		// seq, pushA and url are read only when opt is non-empty, so a launch without extras
		// leaves all four open fields null.
		if(getIntent() != null) {
			Bundle data = getIntent().getExtras();
			if(data != null) {
				openOption = data.getString("opt");
			}
			if(openOption != null && openOption.length()>0) {
				openSeq = data.getString("seq");
				openPushAction = data.getString("pushA");
				openUrl = data.getString("url");
			}
		}

		// Runs after the default tab is shown, so gnbType is already 2 or the restored tab when
		// the request is routed.
		if(CommonUtils.isNotEmpty(openOption)) {
			handleOpenRequest(openOption, openSeq, openPushAction, openUrl, false);
		}

		showTerminatedDialog();
		registerRefreshReceiver();
		
		if(ChineseAlphabetManager.getInstance(this).isChineseLocale()) {
			ChineseAlphabetManager.getInstance(this).reloadAlphabetData();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-shows a pending forced-update dialog each time the screen returns, because onPause
		// dismisses it.
		if(updateDialog != null && !updateDialog.isShowing()) {
			updateDialog.show();
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if(intent != null) {
			Bundle data = intent.getExtras();
			if(data != null) {
				// A return from login repeats the Cuckoo registration check from onCreate; any
				// other extras replace the stored open request and route it.
				if("login".equals(data.getString("from"))) { 
			        if(LoginChecker.isLoggedIn(this)) {
				        if(!AppPreferences.getInstance(this).isCuckooLogin()) {
					        String token = this.getToken();
					        if (token.length() > 0 ) {	// LoggedIn(token), But Cuckoo isn't loggedIn, so, Cuckoo Login
					        	appOptions = this.buildRegistrationIds();
					        	LogUtil.info("Relaypix",String.format("@@ reqCuckooReg() logined : %s",appOptions));
						        signOutRequested = false;
					        	this.registerDevice(appOptions);			        	
					        } else {
					        	requestCuckooRegistration();
					        }
						}
			        } 
				} else {
					openOption = data.getString("opt");
					openSeq = data.getString("seq");
					openPushAction = data.getString("pushA");
					openUrl = data.getString("url");
					
					if(CommonUtils.isNotEmpty(openOption)) {
						handleOpenRequest(openOption, openSeq, openPushAction, openUrl, true);
					}				
				}
			}
			else {
				// An intent without extras clears the previous open request so it is not handled
				// again.
				openOption = null;
				openSeq = null;
				openPushAction = null;
				openUrl = null;
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Restored in onCreate and passed to showTab.
		outState.putInt("gnbType", gnbType);
		outState.putSerializable("lastTabInfo", lastTabInfo);
	}
	
	/**
	 * The update dialog is dismissed on pause and kept. Only checkAppUpdate in onCreate creates
	 * it, and onResume shows it again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if(updateDialog != null) {
			updateDialog.dismiss();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Resets the shared static flags so the next instance of this screen starts from their
		// default false values.
		Constants.ACTIVE_ACTIVITY = null;
		Constants.IS_NETWORK_BUSY = false;
		Constants.IS_FIRST_RUN = false;
		Constants.IS_REFRESHING = false;
		Constants.IS_LOGGED_IN = false;
		Constants.IS_PAUSED = false;
		Constants.IS_LOCATION_ENABLED = false;
		
		unregisterRefreshReceiver();
	}

	@Override
	public void onBackPressed() {
		// On the profile tab the fragment gets the back key first; the activity finishes only when
		// handleBackPress returns false.
		if(gnbType==3) {
			if(tabInfos[3] != null 
				&& tabInfos[3].fragment != null 
				&& !((MyProfileFragment)(tabInfos[3].fragment)).handleBackPress()) {
				finish();
			}
		}
		else {
			finish();
		}
	}
	
	private void showTerminatedDialog() {
		// Shows a non-cancelable dialog whose button closes the activity. It appears only when
		// update info and its test mode are present, the app version name is exactly "0.5.0", and
		// the test mode is not "1".
		ServiceInfo serviceInfo = ServiceInfo.getInstance();
		if(serviceInfo.getAppUpdate() != null) {
			if(serviceInfo.getAppUpdate().getTestMode() != null) {
				String appVersion = DeviceInfo.getAppVersionName(this);
				if ("0.5.0".equals(appVersion)) {
					if (!"1".equals(serviceInfo.getAppUpdate().getTestMode())) {
						MessageDialog dialog = new MessageDialog(this, 
								getString(R.string.terminated_used), 
								new ActivityCloseClickListener(this), getString(R.string.close));
						dialog.setCanceledOnTouchOutside(false);
						dialog.setCancelable(false);
						dialog.show();
					}
				}
			}
		}
	}
	
	/**
	 * Routes an open request by its option string. "2" opens the profile story, "3" and "4" open
	 * the notification message tab, and "5" goes through handleDeepLink; any other value is
	 * ignored.
	 */
	private void handleOpenRequest(String option, String seq, String pushAction, String url, boolean isNewIntent) {
		if("2".equals(option)) { // my profile story
			// When the tab fragment already exists it is switched to and then told which panel to
			// show; otherwise a new fragment is created with the panel index as its argument.
			if(tabInfos[3] != null && tabInfos[3].fragment != null) {
				if(gnbType != 3) {
					switchTab(3, 0, 16);
				}
				((MyProfileFragment)(tabInfos[3].fragment)).startSlideIn();
			}
			else {
				showTabWithArg(3, 0);
			}
		}
		else if("3".equals(option) || "4".equals(option)) { // notification, noti
			if(tabInfos[4] != null && tabInfos[4].fragment != null) {
				if(gnbType != 4) {
					switchTab(4, 0, 16);
				}
				((NotificationFragment)(tabInfos[4].fragment)).showMessageTab();
			}
			else {
				switchTab(4, 0, 16);
			}
		}
		else if("5".equals(option)) {
			handleDeepLink(url);
		}
	}
	
	private void handleDeepLink(String url) {
		if(CommonUtils.isNotEmpty(url)) {
			// startsWith("http") also matches https links; FLAG_ACTIVITY_NEW_TASK puts the browser
			// in its own task.
			if(url.startsWith("http")) {
				// 브라우저 오픈
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			else if(url.indexOf("relaypix://notice") != -1) {
				String noticeSeqString = CommonUtils.getQueryParam(url, "seq");
				// A missing seq or one containing "null" is skipped; any other non-numeric value
				// makes Integer.parseInt throw NumberFormatException.
				if(CommonUtils.isNotEmpty(noticeSeqString) && noticeSeqString.indexOf("null")<0) {
					ActivityNavigator.openNoticeDetailBySeq(this, Integer.parseInt(noticeSeqString));
				}
			}
			else if(url.indexOf("relaypix://photo") != -1) {
				String photoIdString = CommonUtils.getQueryParam(url, "seq");
				if(CommonUtils.isNotEmpty(photoIdString) && photoIdString.indexOf("null")<0) {
					ActivityNavigator.openPhotoView(this, Integer.parseInt(photoIdString), 16);
				}
			}
			else if(url.indexOf("relaypix://subject") != -1) {
				String subjectSeqString = CommonUtils.getQueryParam(url, "seq");
				if(CommonUtils.isNotEmpty(subjectSeqString) && subjectSeqString.indexOf("null")<0) {
					ActivityNavigator.openSubject(this, Integer.parseInt(subjectSeqString), 16);
				}
			}
			else if(url.indexOf("relaypix://seed") != -1) {
 				if(tabInfos[2] != null && tabInfos[2].fragment != null) {
					if(gnbType != 2) {
						switchTab(2, 0, 16);
					}
				}
 				else {
					switchTab(2, 0, 16);
				}
			}
			else if(url.indexOf("relaypix://assign") != -1) {
 				if(tabInfos[2] != null && tabInfos[2].fragment != null) {
					if(gnbType != 2) {
						switchTab(2, 1, 16);
					}
				}
 				else {
					switchTab(2, 1, 16);
				}
			}
			else if(url.indexOf("relaypix://hot") != -1) {
				// If the gallery fragment exists, showTabWithArg reattaches it and ignores the
				// argument, so animateToHot does the scrolling; a new fragment gets sub-tab 0
				// through newInstance.
				if(tabInfos[0] != null && tabInfos[0].fragment != null) {
					if(gnbType != 0) {
						showTabWithArg(0, 0);
					}
					((GalleryFragment)tabInfos[0].fragment).animateToHot();
				}
				else {
					showTabWithArg(0, 0);
				}
			}
			else if(url.indexOf("relaypix://new") != -1) {
				if(tabInfos[0] != null && tabInfos[0].fragment != null) {
					if(gnbType != 0) {
						showTabWithArg(0, 1);
					}
					((GalleryFragment)tabInfos[0].fragment).animateToNew();
				}
				else {
					showTabWithArg(0, 1);
				}
			}
			else {
 				if(tabInfos[4] != null && tabInfos[4].fragment != null) {
					if(gnbType != 4) {
						switchTab(4, 1, 16);
					}
					((NotificationFragment)tabInfos[4].fragment).showNoticeTab();
				}
				else {
					switchTab(4, 1, 16);
				}
			}
		}
		else { // notice, notices
			if(tabInfos[4] != null && tabInfos[4].fragment != null) {
				if(gnbType != 4) {
					switchTab(4, 1, 16);
				}
				((NotificationFragment)tabInfos[4].fragment).showNoticeTab();
			}
			else {
				switchTab(4, 1, 16);
			}
		}
	}
	
	/**
	 * Both objects receive this instance at construction; the receiver stays registered from
	 * onCreate until onDestroy.
	 */
	private BroadcastReceiver refreshReceiver = new MainActivityHolder(this);
	
	private Handler messageHandler = new MainMessageHandler(this);
	
	/**
	 * The actions must match the ones sent through LocalBroadcastManager; broadcasts sent through
	 * Context.sendBroadcast do not reach this receiver.
	 */
	private void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action_login_refresh");
		filter.addAction("android.intent.action_logout_refresh");
		filter.addAction("android.intent.action_collection_complete");
		filter.addAction("android.intent.action_story_like");
		filter.addAction("android.intent.action_story_dislike");
		filter.addAction("android.intent.action_my_profile_refresh");
		filter.addAction("android.intent.action_new_story_refresh");
		filter.addAction("android.intent.action_done_new_mark_refresh");
		filter.addAction("android.intent.action_notification_new_mark_refresh");
		
		LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
	}
	
	private void unregisterRefreshReceiver() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
	}
	
	/**
	 * The static metrics are computed once per process, because LIST_HEIGHT_VALUE is non-zero
	 * afterwards. Example: a width of 1080 px with dpToPx(11) = 33 gives (1080 - 66 - 6) / 4 =
	 * 252, using integer division.
	 */
	private void initScreenMetrics() {
		gnbType = -1;
		selectedGnb = -1;
		
		if (Constants.LIST_HEIGHT_VALUE == 0) {		
			DisplayMetrics displayMetrics = new DisplayMetrics();
			
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		    Constants.LIST_HEIGHT_VALUE = displayMetrics.widthPixels;
		    Constants.FIRST_SPACING_VALUE = displayMetrics.heightPixels;
		    Constants.THIRD_SPACING_VALUE = (Constants.LIST_HEIGHT_VALUE - CommonUtils.dpToPx(this, 11.0F)*2 - 6) / 4;
		    
	        // The status bar height comes from the platform dimen resource; if it is not found,
	        // SECOND_SPACING_VALUE keeps its previous value.
	        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
	        if (resourceId > 0) {
	        	Constants.SECOND_SPACING_VALUE = getResources().getDimensionPixelSize(resourceId);
	        }
		    
		}		
	}

	private void bindGnbViews() {
		gnbGalleryLayout = (RelativeLayout) findViewById(R.id.gnb_gallery);
		gnbDoingLayout = (RelativeLayout) findViewById(R.id.gnb_doing);
		gnbTodoLayout = (RelativeLayout) findViewById(R.id.gnb_todo);
		gnbMyProfileLayout = (RelativeLayout) findViewById(R.id.gnb_myprofile);
		gnbNotificationLayout = (RelativeLayout) findViewById(R.id.gnb_notification);
		
		
		gnbGalleryBtn = (ImageView) findViewById(R.id.gnb_gallery_btn);
		gnbDoingBtn = (ImageView) findViewById(R.id.gnb_doing_btn);
		gnbTodoBtn = (ImageView) findViewById(R.id.gnb_todo_btn);
		gnbMyProfileBtn = (ImageView) findViewById(R.id.gnb_myprofile_btn);
		gnbNotificationBtn = (ImageView) findViewById(R.id.gnb_notification_btn);
		gnbDoingBtnIcon = (ImageView) findViewById(R.id.gnb_doing_btn_icon);
		doneNewIcon = (ImageView) findViewById(R.id.gnb_done_new_icon);
		notificationNewIcon = (ImageView) findViewById(R.id.gnb_notification_new_icon);
		
		gnbGalleryTxt = (TextView) findViewById(R.id.gnb_gallery_txt);
		gnbDoingTxt = (TextView) findViewById(R.id.gnb_doing_txt);
		gnbTodoTxt = (TextView) findViewById(R.id.gnb_todo_txt);
		gnbMyProfileTxt = (TextView) findViewById(R.id.gnb_myprofile_txt);
		gnbNotificationTxt = (TextView) findViewById(R.id.gnb_notification_txt);
	}
	
	/**
	 * The done mark is hidden only when there are no new dones and a done action time is recorded.
	 * For example, count 0 with time 0 still shows it.
	 */
	final void refreshNewMarks() {
		ServiceInfo serviceInfo = ServiceInfo.getInstance();
		if(serviceInfo.getNotificationCount() != null) {
			int newDoneCount = serviceInfo.getNotificationCount().newDoneCount;
			int newNotificationCount = serviceInfo.getNotificationCount().newNotificationCount;
			long doneActionTime = AppPreferences.getInstance(this).getDoneLatestActionTime();
			if(newDoneCount <= 0 && doneActionTime!= 0 ) {
				this.setDoneNewIconVisible(false);
			}
			else {
				this.setDoneNewIconVisible(true);
			}
			long notiActionTime = AppPreferences.getInstance(this).getNotificationLatestActionTime();
			long notiActionTime2 = AppPreferences.getInstance(this).getNoticeLatestActionTime();
			// The notification mark uses the static IS_UPLOADING and IS_DOWNLOADING flags. This
			// method only sets them true, so the mark hides only when both were already false.
			if(newNotificationCount > 0 || notiActionTime== 0) {
				Constants.IS_UPLOADING = true;
			}
			if(notiActionTime2==0) {
				Constants.IS_DOWNLOADING = true;
			}
			if(!Constants.IS_UPLOADING && !Constants.IS_DOWNLOADING) {
				this.setNotificationNewIconVisible(false);
			}
			else {
				this.setNotificationNewIconVisible(true);
			}
		}
		else {
			doneNewIcon.setVisibility(View.GONE);
			notificationNewIcon.setVisibility(View.GONE);
		}
	}
	
	void setDoneNewIconVisible(boolean isShow) {
		if(doneNewIcon != null) {
			if(isShow) {
				// Showing the done mark also sets IS_SYNC_PENDING, which refreshMyProfileNewMark
				// checks before clearing the mark.
				Constants.IS_SYNC_PENDING = true;
				doneNewIcon.setVisibility(View.VISIBLE);
			}
			else {
				doneNewIcon.setVisibility(View.GONE);
			}
		}
	}
	
	void setNotificationNewIconVisible(boolean isShow) {
		if(notificationNewIcon != null) {
			if(isShow) {
				notificationNewIcon.setVisibility(View.VISIBLE);
			}
			else {
				notificationNewIcon.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Clears a visible done mark and refreshes the profile's done list only on the profile tab and
	 * only while IS_SYNC_PENDING is false.
	 */
	final void refreshMyProfileNewMark() {
		if(currentTab == 3) {
			if(doneNewIcon != null && doneNewIcon.getVisibility() == View.VISIBLE && !Constants.IS_SYNC_PENDING) {
				this.setDoneNewIconVisible(false);
				if(tabInfos[3] != null && tabInfos[3].fragment != null) {
					((MyProfileFragment)(tabInfos[3].fragment)).refreshDone();
				}
			}
		}
	}
	
	/**
	 * Clears the message and notice marks inside the notification fragment for each flag that is
	 * false, and hides the bar mark only when both flags are false.
	 */
	final void refreshNotificationNewMarks() {
		if(currentTab == 4) {
			if(notificationNewIcon != null && notificationNewIcon.getVisibility() == View.VISIBLE) {
				if(Constants.IS_UPLOADING == false) {
					if(tabInfos[4] != null && tabInfos[4].fragment != null) {
						((NotificationFragment)(tabInfos[4].fragment)).clearMessageMark();
					}
				}
				if(Constants.IS_DOWNLOADING == false) {
					if(tabInfos[4] != null && tabInfos[4].fragment != null) {
						((NotificationFragment)(tabInfos[4].fragment)).clearNoticeMark();
					}
				}
				if(Constants.IS_UPLOADING == false && Constants.IS_DOWNLOADING == false) {
					this.setNotificationNewIconVisible(false);
				}
			}
		}
	}
	
	private void setGnbClickListeners() {
		// All five layouts share one listener instance, which receives this activity.
		View.OnClickListener tabListener = new TabClickListener(this);
		gnbGalleryLayout.setOnClickListener(tabListener);
		gnbDoingLayout.setOnClickListener(tabListener);
		gnbTodoLayout.setOnClickListener(tabListener);
		gnbMyProfileLayout.setOnClickListener(tabListener);
		gnbNotificationLayout.setOnClickListener(tabListener);
	}

	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
				case R.id.gnb_gallery:
					switchTab(0, 0, 16);
					break;
				case R.id.gnb_doing:
					switchTab(1, 0, 16);
					break;
				case R.id.gnb_todo:
					switchTab(2, 0, 16);
					break;
				case R.id.gnb_myprofile:
					switchTab(3, 0, 16);
					break;
				case R.id.gnb_notification:
					switchTab(4, 0, 16);
					break;
			}
			
		}
	};
	
	/**
	 * Compares version names through parseVersionCode and, when the installed one is lower than
	 * the base version, shows a dialog that cannot be cancelled by touch or the back key; its
	 * buttons either finish or start the update.
	 */
	private void checkAppUpdate() {
		String currentVersion = DeviceInfo.getAppVersionName(this);
		ServiceInfo serviceInfo = ServiceInfo.getInstance();
		
		if(serviceInfo.getAppUpdate() != null) {
			String latestVersion = ServiceInfo.getInstance().getAppUpdate().getBaseVer();
			if(CommonUtils.parseVersionCode(currentVersion) < CommonUtils.parseVersionCode(latestVersion)) {
				UpdateConfirmListener btnOk = new UpdateConfirmListener(this);
			 	ExitDialogClickListener btnCancel = new ExitDialogClickListener(this);
			 	updateDialog = new MessageDialog(this, getString(R.string.update),
			 		getString(R.string.force_update_message), 
			 		btnCancel, btnOk, 
			 		getString(R.string.finish), getString(R.string.update));				
				updateDialog.setCanceledOnTouchOutside(false);
				updateDialog.setCancelable(false);
				updateDialog.show();
			}	
		}		
	}
	
	/**
	 * The new selection is applied before the old one is cleared, and nothing changes when the
	 * same id is selected again.
	 */
	protected void setGnbSelection(int viewId) {
		if(viewId != selectedGnb) {
			View[] newSelectedViews = this.getGnbViews(viewId);
		
			if(newSelectedViews != null) {
				if(newSelectedViews[0] != null) {
					newSelectedViews[0].setSelected(true);
				}
				if(newSelectedViews[1] != null) {
					newSelectedViews[1].setVisibility(View.VISIBLE);
				}
			}
			if(selectedGnb != -1) {
				if(this.getGnbViews(selectedGnb)[0] != null) {
					this.getGnbViews(selectedGnb)[0].setSelected(false);
				}
				if(this.getGnbViews(selectedGnb)[1] != null) {
					this.getGnbViews(selectedGnb)[1].setVisibility(View.GONE);
				}
			}
			selectedGnb = viewId;
		}
	}
	
	public void onTabSelected(int tabIndex) {
	 }

	/**
	 * Always returns a two-element array: the icon, then the label. Both are null for an unknown
	 * id, so callers check each element rather than the array.
	 */
	private View[] getGnbViews(int viewId) {
		View[] views = new View[2];
		switch(viewId) {
			case R.id.gnb_gallery:
				views[0] = gnbGalleryBtn;
				views[1] = gnbGalleryTxt;
				break;
			case R.id.gnb_doing:
				views[0] = gnbDoingBtn;
				views[1] = gnbDoingTxt;
				break;
			case R.id.gnb_todo:
				views[0] = gnbTodoBtn;
				views[1] = gnbTodoTxt;
				break;
			case R.id.gnb_myprofile:
				views[0] = gnbMyProfileBtn;
				views[1] = gnbMyProfileTxt;
				break;
			case R.id.gnb_notification:
				views[0] = gnbNotificationBtn;
				views[1] = gnbNotificationTxt;
				break;
		}	
		return views;
	}
	
	void showTab(int tabId) {
		showTabWithArg(tabId, -1);
	}
	
	/**
	 * The third argument -1 is passed on to RelayFragment.newInstance; the other tabs ignore it.
	 */
	private void showTabWithArg(int tabId, int arg) {
		switchTab(tabId, arg, -1);
	}
	
	/**
	 * Detaches the previous tab's fragment and adds or reattaches the target by tag in one
	 * transaction. Detaching keeps the fragment in the manager, so a later switch reattaches the
	 * same instance and arg1 and arg2 then have no effect. The commit is asynchronous, but
	 * info.fragment is set at once, so callers can use it right after.
	 */
	private void switchTab(int tabId, int arg1, int arg2) {

		if (isCurrentTab(tabId)) return;

		RelaypixActivity.TabInfo info = tabInfos[tabId];

		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		
		if (lastTabInfo != null && lastTabInfo.fragment != null) {
			ft.detach(lastTabInfo.fragment);
		}
		
		if (info != null) {
			Fragment fragment = this.getSupportFragmentManager().findFragmentByTag(info.tag);
			if (fragment == null) {
				info.fragment = createTabFragment(tabId, arg1, arg2);					
				ft.add(R.id.main_fragment_container, info.fragment, info.tag);
			}
			else {
				info.fragment = fragment;
				ft.attach(info.fragment);
			}					
		}
		
		ft.commit();
		
		// Updated only after the commit, so isCurrentTab blocks repeated switches to the same tab.
		gnbType = tabId;

		lastTabInfo = info;
	}

	private boolean isCurrentTab(int tabId) {
		return gnbType == tabId;
	}
	
	/**
	 * Only tab 2 receives arg2; DoingFragment takes no argument, and an id outside 0..4 returns
	 * null.
	 */
	private Fragment createTabFragment(int tabId, int arg1, int arg2) {
		Fragment fragment = null;
		switch(tabId) {
			case 0:
				fragment = GalleryFragment.newInstance(arg1);
				break;
			case 1:
				fragment = DoingFragment.getInstance();
				break;				
			case 2:
				fragment = RelayFragment.newInstance(arg1, arg2);					
				break;
			case 3:
				fragment = MyProfileFragment.newInstance(arg1);
				break;
			case 4:
				fragment = NotificationFragment.newInstance(arg1);
				break;
		}
		return fragment;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 101 reports only on RESULT_OK. It and result 112 read extras from data without a
		// null check, so the caller must return an intent.
		if(requestCode == 101) { //Report
			if(resultCode == RESULT_OK){
				int storySeq = data.getExtras().getInt("storySeq");
				int imageSeq = data.getExtras().getInt("selectImageSeq");
				int reportType = data.getExtras().getInt("selectReportType") + 1;	// spinner 는 0이 1부터....
				reportStory(storySeq, imageSeq, reportType);
			}
		// Gallery
		} else if (requestCode == 121) {
			if(resultCode == 107) {
				if(tabInfos[0] != null && tabInfos[0].fragment != null) {
					((GalleryFragment)(tabInfos[0].fragment)).refreshHot();
				}
			} else if(resultCode == 108) {
				if(tabInfos[0] != null && tabInfos[0].fragment != null) {
					((GalleryFragment)(tabInfos[0].fragment)).resetHot();
				}
			} else if(resultCode == 109) {
				if(tabInfos[0] != null && tabInfos[0].fragment != null) {
					((GalleryFragment)(tabInfos[0].fragment)).reloadHot();
				}				
			} else if(resultCode == 110) {
				if(tabInfos[0] != null && tabInfos[0].fragment != null) {
					// storySeq defaults to 0 when the extra is missing.
					int collectSeq = data.getIntExtra("storySeq", 0);
					((GalleryFragment)(tabInfos[0].fragment)).collectHotStory(collectSeq);
				}
			}
			else if(resultCode == 111) {
				if(tabInfos[0] != null && tabInfos[0].fragment != null) {
					int resultSeq = data.getIntExtra("storySeq", 0);
					String resultFilePath = data.getStringExtra("mergedImageURL");
					((GalleryFragment)(tabInfos[0].fragment)).filterHot(resultSeq, resultFilePath);
				}			
			}
			else if(resultCode == 112) {
				int storySeq = data.getExtras().getInt("storySeq");
				int imageSeq = data.getExtras().getInt("selectImageSeq");
				int reportType = data.getExtras().getInt("selectReportType") + 1;	// spinner 는 0이 1부터....
				reportStory(storySeq, imageSeq, reportType);
			} else if(resultCode == 113) {
				if(tabInfos[3] != null && tabInfos[3].fragment != null) {
					((MyProfileFragment)(tabInfos[3].fragment)).enterDoneEdit();
				}
			}
		}
	}

	final void showGnbDoingIcon() {
		gnbDoingBtnIcon.setVisibility(View.VISIBLE);
	}
	
	final void hideGnbDoingIcon() {
		gnbDoingBtnIcon.setVisibility(View.GONE);
	}
	
	/**
	 * Sends the report asynchronously; RequestTask calls back into onResult on this activity.
	 */
	private void reportStory(int storySeq, int imageSeq, int reportType) {
		HashMap<String, String> url = new HashMap<String, String>();
		url.put("ref", getString(R.string.MASHUP_REPORT_STORY));
		url.put("data", RequestBuilder.buildReportData(storySeq, imageSeq, reportType).toString());
        new RequestTask(this, this, true, getString(R.string.MASHUP_REPORT_STORY)).execute(url);
	}
	
	@Override
	public void onResult(ApiResult apiResult) {
		super.onResult(apiResult);
		if (ApiClient.checkResult(this, apiResult)) {
			// Responses are matched by method name, so only report results produce the success
			// toast.
			if(getString(R.string.MASHUP_REPORT_STORY).equals(apiResult.getMethod())) {
				Toast.makeText(this, getString(R.string.report_success_toast_message), Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	private void requestCuckooRegistration() {			
		new GcmRegisterTask(this).execute(null, null, null);
	}
	
	/**
	 * Builds a comma-separated option list from the notification settings, with "4" always
	 * included. Example: notices on, dones off, subjects on gives "1", then "1,3", "1,3,4", and
	 * finally "1,3,4,5".
	 */
	final String buildRegistrationIds() {
		String registrationIds = "";
        // Noti 
        if(AppPreferences.getInstance(this.context).isNewNotices()) {
        	registrationIds += "1";
        }
        if(AppPreferences.getInstance(this.context).isNewDones()) {
        	if(registrationIds.length()>0) {	// 중간에 , 찍어야한다
        		registrationIds +=  ",";	
        	}
        	registrationIds += "2";
        }
        if(AppPreferences.getInstance(this.context).isNewSubjects()) {
        	if(registrationIds.length()>0) {	// 중간에 , 찍어야한다
        		registrationIds +=  ",";	
        	}
        	registrationIds += "3";	
        }      
        if(registrationIds.length()>0) { 
        	registrationIds += ","; }
       	registrationIds += "4";
       	
        if(AppPreferences.getInstance(this.context).isNewNotices()) {
        	if(registrationIds.length()>0) {	// 중간에 , 찍어야한다
        		registrationIds +=  ",";	
        	}
        	registrationIds += "5";
        }
              

        if(registrationIds.length() <= 0) { registrationIds = "0"; }
        return registrationIds;
	}
	
	/**
	 * The option string becomes the message's what code; a non-numeric option makes parseInt throw
	 * before anything is sent.
	 */
	public void postOpenMessage(String option) {
		int what = Integer.parseInt(option);
		Message msg = Message.obtain(messageHandler, what, 0,0,null);
		messageHandler.sendMessage(msg);
	}
	
	private Fragment currentFragment;
	
	/**
	 * Describes one tab: its fragment tag, its class, shared arguments, and the live fragment,
	 * which is attached at runtime and not written to the parcel.
	 */
	static class TabInfo implements Parcelable, Serializable {
		String tag;
		Class<? extends Fragment> clz;
        Fragment fragment;
		Bundle arguments;
		
		TabInfo(String tag, Class< ? extends Fragment> clz, Bundle args) {
			this.tag = tag;
			this.clz = clz;
			this.arguments = args;
		}
		
		@Override
	    public int describeContents() {
	        return 0;
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        // readFromParcel must read the fields in this same order: tag, class, then bundle.
	        dest.writeString(tag);
	        dest.writeValue(clz);
	        dest.writeBundle(arguments);
	    }

	    public void readFromParcel(Parcel in) {
	        this.tag = in.readString();
	        // The class is read with TabInfo's own class loader, which must be able to load the
	        // fragment classes.
	        this.clz = (Class<? extends Fragment>) in.readValue(this.getClass().getClassLoader());
	        this.arguments = in.readBundle();
	    }

	    public TabInfo(Parcel in) {
	        readFromParcel(in);
	    }

	    /**
	     * Lets the platform rebuild TabInfo objects and arrays from a Parcel.
	     */
	    public static final Parcelable.Creator<TabInfo> CREATOR = new Parcelable.Creator<TabInfo>() {
	    	
	        public TabInfo createFromParcel(Parcel in) {
	            return new TabInfo(in);
	        }
	 
	        public TabInfo[] newArray(int size) {
	            return new TabInfo[size];
	        }
	    };
	}
	
}
