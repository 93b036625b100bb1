/*
 * Shows one story's photos in a swipeable pager with like, dislike, subject, collect, share and
 * report actions. onCreate reads the story and caller from the intent extras and checks Realm for
 * cached photo data to choose a data source. It then starts the gallery request before it builds
 * the views and the pager. Every server call goes through RequestTask with this activity as
 * ResultCallback, and onResult routes each reply by its method string to update counters, the
 * collect button, the subject rows and the cached image list, sending local broadcasts where
 * needed. Image URLs, thumbnails and sequence numbers sit in four parallel field sets. They are
 * filled from StoryData first and later overwritten by applyImageList, and the report and declare
 * screens receive them.
 */
package com.drabenia.relaypix.view.photo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.Image;
import com.drabenia.relaypix.data.PhotoData;
import com.drabenia.relaypix.data.PhotoView;
import com.drabenia.relaypix.data.PhotoViewData;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.ShareImageURL;
import com.drabenia.relaypix.data.StoryData;
import com.drabenia.relaypix.data.Subject;
import com.drabenia.relaypix.data.UserInfo;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.main.CollectionManager;
import com.drabenia.relaypix.share.FacebookShareHelper;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;

/* 사진보기 */
public class PhotoViewActivity extends Activity implements OnPageChangeListener, View.OnClickListener, ResultCallback, DeclareListener {

	/**
	 * Holds the like count as plain digits; after a successful like, onResult parses this text and
	 * adds one, so it must always contain an integer.
	 */
	TextView likeCountText;
	TextView dislikeCountText;	
	private TextView subjectCountText;
	/**
	 * Panel that toggleMorePanel animates in turn with subjectListLayout; moreButton's selected
	 * state follows which one it is bringing in.
	 */
	LinearLayout moreLayout;
	ImageView collectButton;
	
	ViewPager photoPager;
	private PhotoPagerAdapter pagerAdapter;
	Context context;
	
	
	private TextView subjectText;	
	private ImageView backButton;
	private ImageView closeButton;	
	private LinearLayout likeLayout;
	private LinearLayout dislikeLayout;
	private LinearLayout subjectLayout;
	
	private ImageView moreButton;	
	private ImageView facebookButton;
	private ImageView reportButton;
	LinearLayout subjectListLayout;
	private ThumbImageView subjectProfile1;
	private TextView subjectText1;
	private ThumbImageView subjectProfile2;
	private TextView subjectText2;
	private View subjectStroke;
	

	/**
	 * Profile image options, used for the subject author thumbnails in bindSubjects.
	 */
	private DisplayImageOptions displayOptions;
	
	/**
	 * Opened in onCreate for the cached photo lookup and closed in onDestroy.
	 */
	private Realm realm;
	
	/**
	 * Created in initPager and fed every onActivityResult, so share dialog results can reach
	 * shareCallback.
	 */
	private CallbackManager callbackManager;
	private StoryData storyData;
	private PhotoData photoData;
	
	/**
	 * Slot n holds the n-th image of the story, which is page n-1 in the pager; an empty URL means
	 * that slot is unused.
	 */
	private String imageUrl1, imageUrl2, imageUrl3, imageUrl4;
	private String thumbnailUrl1, thumbnailUrl2, thumbnailUrl3, thumbnailUrl4;
	private int imageSeq1, imageSeq2, imageSeq3, imageSeq4;
	/**
	 * Single combined image used for sharing, taken from StoryData or fetched by requestShareData.
	 */
	private String mergedImageUrl;
	/**
	 * Zero-based page index from the "selectImagePosition" extra, default 0, updated by
	 * onPageSelected and passed to the report screen.
	 */
	int selectedImagePosition;
	/**
	 * Holds 0, 1 or 2 with the meanings given in onCreate; it goes into the gallery request and
	 * decides what onResult caches.
	 */
	private int dataSource;
	
	/**
	 * moreLayoutShown tells toggleMorePanel which panel to animate out. toggleMorePanel clears
	 * moreAnimationIdle before it starts an animation, and the panel cannot toggle again until the
	 * flag is set back to true.
	 */
	boolean moreLayoutShown = false;
	boolean moreAnimationIdle = true;
	
	/**
	 * Stays 0 when neither a StoryData nor a "storySeq" extra is supplied.
	 */
	int storySeq = 0;	
	/**
	 * Counted once in initPager from the non-empty image URLs; stays 0 when there is no StoryData.
	 */
	private int imageCount = 0;
	
	/**
	 * -1 means no second-step tutorial; otherwise it is the page index at which the adapter should
	 * show it.
	 */
	private int tutorialPosition = -1;
	/**
	 * Caller code from the "from" extra, -1 when absent; some values switch the tutorial off.
	 */
	private int from = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photoview);
		
		// On Lollipop and later the status bar is drawn opaque in indicator_bg.
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared for
		// setStatusBarColor to take effect.
		if(DeviceUtils.isLollipopOrLater()) {
			 Window w = getWindow(); 
			 w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	         w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	         w.setStatusBarColor(this.getResources().getColor(R.color.indicator_bg));
		}
		
		// Kept as a field so click handlers and request builders can reach resources and start
		// activities.
		context = this;
		
		displayOptions = ImageUtil.getProfileOptions();
		RealmManager.getInstance();
		realm = RealmManager.getRealm(this);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();		
		selectedImagePosition = extras.getInt("selectImagePosition", 0);
		storyData = extras.getParcelable("storyData");
		from = extras.getInt("from", -1);
		
		// 0: DB 데이터 사용, 1: DB에 없음, 2: 스토리 정보 없음
		if(storyData == null) {
			// Without a StoryData, the sequence comes from the "storySeq" extra and source 2 marks
			// that nothing about the story is known here.
			storySeq = extras.getInt("storySeq", 0);
			dataSource = 2;
		}
		else {
			storySeq = storyData.getStorySeq();
			RealmManager.getInstance();
			// A cached PhotoData for this story gives source 0, and a miss gives source 1.
			photoData = RealmManager.getPhotoData(realm, storySeq);
			if(photoData == null) {
				dataSource = 1;
			}
			else {
				dataSource = 0;
			}
		}
		
		// The request starts before any views exist. onResult writes to the views and to
		// pagerAdapter, which are only set up further down in this method.
		loadGallery(storySeq, dataSource);
		
		initViews();
		
		// Tutorials are skipped when the caller code is 16 or 14 or when there is no StoryData, so
		// the empty branch is intended.
		if(from == 16 || storyData == null || from == 14) {
		}
		else {			
			// Tutorials run only while the Constants login flag is false. Step 1 is attached
			// first, and step 2 is considered only once step 1 has been read.
			if(Constants.IS_LOGGED_IN == false) {
				// 첫번째 화면 튜토리얼
				if(TutorialManager.shouldShowPhotoviewTutorial(context)) {
					//첫 스텝
					if(TutorialManager.isTutorialRead(context, Tutorial.PHOTOVIEW_STEP1) == false) {
						// Step 1 gets the URL of the image the user opened; a position outside 0
						// to 3 leaves it null.
						String url = null;
						switch(selectedImagePosition) {
						case 0:
							url = storyData.getImageURL1();
							break;
						case 1:
							url = storyData.getImageURL2();
							break;
						case 2:
							url = storyData.getImageURL3();
							break;
						case 3:
							url = storyData.getImageURL4();
							break;
						}							
						TutorialManager.attachPhotoviewStep1Listener(context, photoPager, url);
					}					
					else if(TutorialManager.isTutorialRead(context, Tutorial.PHOTOVIEW_STEP2) == false) {
						// Step 2 is not attached here; initPager hands this page index to the
						// adapter.
						tutorialPosition = selectedImagePosition;
					}
				}				
			}
		}
		// initPager must follow initViews because it writes to the header texts and sets the
		// adapter on photoPager.
		initPager();		
		registerStoryReceiver();
		
		PhotoCountDownTimer timer = new PhotoCountDownTimer(this, 300L, 100L); 
		timer.start();	
		
		StatisticsTracker.track(context, this.getString(R.string.STATISTICS_Pop_Photo_View));
		Analytics.sendScreen(this, R.string.ga_screen_photoview);
	}

	@Override
	protected void onResume() {

		super.onResume();
	}
	
	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Undoes what onCreate set up: the Realm instance, the page listener and the local
		// broadcast receiver.
		if(realm != null) {
			realm.close();
		}
		
		if(photoPager != null) {
			photoPager.removeOnPageChangeListener(this);
		}
		unregisterStoryReceiver();
	}

	@Override
	public void onBackPressed() {
		// The framework call already finishes the activity; closeActivity adds the
		// activity_close_y exit animation.
		super.onBackPressed();
		closeActivity();
	}
	
	private void closeActivity() {
		finish();
		// Called right after finish, so the closing transition uses no enter animation and the
		// activity_close_y exit.
		overridePendingTransition(0, R.anim.activity_close_y);
	}	
	
	private void initViews() {
		subjectText = (TextView)findViewById(R.id.subject);
		photoPager = (ViewPager)findViewById(R.id.viewpager_photo);
		backButton = (ImageView)findViewById(R.id.tb_back);
		closeButton = (ImageView)findViewById(R.id.tb_close);
		likeLayout = (LinearLayout)findViewById(R.id.layout_like);
		likeCountText = (TextView)findViewById(R.id.like_count);
		dislikeLayout = (LinearLayout)findViewById(R.id.layout_dislike);
		dislikeCountText = (TextView)findViewById(R.id.dislike_count);
		subjectLayout = (LinearLayout)findViewById(R.id.layout_subject);
		subjectCountText = (TextView)findViewById(R.id.subject_count);
		moreButton = (ImageView)findViewById(R.id.more_btn);
		moreLayout = (LinearLayout)findViewById(R.id.layout_more_btn);
		collectButton = (ImageView)findViewById(R.id.collect_btn);
		facebookButton = (ImageView)findViewById(R.id.facebook_btn);
		reportButton = (ImageView)findViewById(R.id.report_btn);
		subjectListLayout = (LinearLayout)findViewById(R.id.layout_subject_list);
		
		subjectProfile1 = (ThumbImageView)findViewById(R.id.subject_profile1);
		subjectText1 = (TextView)findViewById(R.id.subject1);
		subjectProfile2 = (ThumbImageView)findViewById(R.id.subject_profile2);
		subjectText2 = (TextView)findViewById(R.id.subject2);
		subjectStroke = (View)findViewById(R.id.subject_stroke);
		

		// Pager height is the list height minus two 11 dp margins plus 40 dp. For example, if
		// dpToPx gives 22 for 11 dp and 80 for 40 dp, a LIST_HEIGHT_VALUE of 600 gives 600 - 44 +
		// 80 = 636 px.
		int height = Constants.LIST_HEIGHT_VALUE - CommonUtils.dpToPx(this, 11.0F) * 2 + CommonUtils.dpToPx(this, 40.0F);
				
		// LinearLayout params are used, so the pager's parent in activity_photoview is expected to
		// be a LinearLayout.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		photoPager.setLayoutParams(lp);
		photoPager.addOnPageChangeListener(this);		
		
		likeLayout.setOnClickListener(this);
		dislikeLayout.setOnClickListener(this);
		subjectLayout.setOnClickListener(this);		
		moreButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}
		
	private void initPager() {
		// The SDK is initialised before the CallbackManager factory is used, because the share
		// path depends on both.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		
		if(storyData != null) {
			
			thumbnailUrl1 = storyData.getThumbnailURL1();
			thumbnailUrl2 = storyData.getThumbnailURL2();
			thumbnailUrl3 = storyData.getThumbnailURL3();
			thumbnailUrl4 = storyData.getThumbnailURL4();
			
			imageUrl1 = storyData.getImageURL1();
			imageUrl2 = storyData.getImageURL2();
			imageUrl3 = storyData.getImageURL3();
			imageUrl4 = storyData.getImageURL4();	
			
			imageSeq1 = storyData.getImageSeq1();
			imageSeq2 = storyData.getImageSeq2();
			imageSeq3 = storyData.getImageSeq3();
			imageSeq4 = storyData.getImageSeq4();			
			
			
			// Counts only the non-empty URLs. For example, with URLs 1 and 2 set and 3 and 4
			// empty, the count is 2. initPager runs once, so the count is never reset.
			if(CommonUtils.isNotEmpty(imageUrl1)) { imageCount++; }
			if(CommonUtils.isNotEmpty(imageUrl2)) { imageCount++; }
			if(CommonUtils.isNotEmpty(imageUrl3)) { imageCount++; }
			if(CommonUtils.isNotEmpty(imageUrl4)) { imageCount++; }
			
			subjectText.setText(storyData.getSubject());
			likeCountText.setText(String.valueOf(storyData.getLikeCount()));
			dislikeCountText.setText(String.valueOf(storyData.getDislikeCount()));
			subjectCountText.setText(String.valueOf(storyData.getSubjectCount()));
			
			
			
		}
		
		// Only a positive tutorialPosition reaches the adapter; both 0 and -1 give it -1.
		if(tutorialPosition > 0) {
			pagerAdapter = new PhotoPagerAdapter(this,
					imageUrl1, imageUrl2, imageUrl3, imageUrl4,
					thumbnailUrl1, thumbnailUrl2, thumbnailUrl3, thumbnailUrl4,
					imageSeq1, imageSeq2, imageSeq3, imageSeq4,
					imageCount, from, dataSource, tutorialPosition);
		}
		else {
			pagerAdapter = new PhotoPagerAdapter(this,
					imageUrl1, imageUrl2, imageUrl3, imageUrl4,
					thumbnailUrl1, thumbnailUrl2, thumbnailUrl3, thumbnailUrl4,
					imageSeq1, imageSeq2, imageSeq3, imageSeq4,
					imageCount, from, dataSource, -1);
		}		
		
		// The adapter calls back onDeclareClicked through this listener.
		pagerAdapter.setListener(this);		
		photoPager.setAdapter(pagerAdapter);
		// With a limit of 4 on each side, all pages of a story with four or fewer images stay
		// alive while swiping.
		photoPager.setOffscreenPageLimit(4);		
		// A 5 dp gap separates pages. Turning off clipToPadding lets neighbouring pages draw into
		// the pager's padding.
		photoPager.setPageMargin(CommonUtils.dpToPx(this, 5.0F));
		photoPager.setClipToPadding(false);
	}
	
	
	/**
	 * Does nothing until photoData exists, either cached or built from a response. It fills at
	 * most two subject rows and ignores list entries past index 1.
	 */
	private void bindSubjects(PhotoViewData photoViewData) {
		if(photoData != null) {
			
			if(subjectProfile1 != null && subjectText1 != null && subjectProfile2 != null && subjectText2 != null) {
				List<Subject> list = photoViewData.getSubjectList();
				if(list != null && list.size() > 0) {
					subjectListLayout.setOnClickListener(this);
					// The divider between the two rows is shown only when there are at least two
					// subjects.
					if(list.size() >= 2) {
						subjectStroke.setVisibility(View.VISIBLE);
					}
					else {
						subjectStroke.setVisibility(View.GONE);
					}					
					// For a logged-in user, a subject whose userId matches the current user shows
					// the session's profile thumbnail instead of the one stored in the subject.
					UserInfo userInfo = null;
					if(LoginChecker.isLoggedIn(context)) {
						if(ServiceInfo.getInstance() != null) {
							if(ServiceInfo.getInstance().getUserInfo() != null) {
								userInfo = ServiceInfo.getInstance().getUserInfo();
							}
						}	
							
					}
					for(int i = 0 ; i < list.size() ; i++) {
						Subject subject = list.get(i);
						switch(i) {
						case 0:
							if(userInfo != null && userInfo.userId.equals(subject.getUserId())) {
								ImageLoader.getInstance().displayImage(userInfo.profileThumbnailURL, subjectProfile1, displayOptions);
							}
							else {
								ImageLoader.getInstance().displayImage(subject.getProfileThumbnailURL(), subjectProfile1, displayOptions);
							}
							subjectText1.setText(subject.getContent());
							break;
						case 1:
							if(userInfo != null && userInfo.userId.equals(subject.getUserId())) {
								ImageLoader.getInstance().displayImage(userInfo.profileThumbnailURL, subjectProfile2, displayOptions);
							}
							else {
								ImageLoader.getInstance().displayImage(subject.getProfileThumbnailURL(), subjectProfile2, displayOptions);
							}							
							subjectText2.setText(subject.getContent());
							break;
						}
					}
				}
				else {
					// With no subjects, the listener is removed so tapping the empty list area
					// does nothing.
					subjectListLayout.setOnClickListener(null);
				}
			}
		}
	}
	
	/* 실제 사용할 데이터를 갱신한다. (최신 데이터) */
	private void applyImageList() {
		// Overwrites the four slots in list order. Slots past the list size keep their StoryData
		// values, and entries past the fourth are ignored. For example, a three-image list
		// replaces slots 1 to 3 and leaves slot 4 unchanged. imageCount is not changed.
		if(photoData != null) {
			List<Image> imageList = photoData.getImageList();
			for(int i = 0; i < imageList.size() ; i++) {
				Image image = imageList.get(i);
				switch(i) {
				case 0:
					thumbnailUrl1 = image.getThumbnailURL();
					imageUrl1 = image.getImageURL();
					imageSeq1 = image.getImageSeq();
					break;
				case 1:
					thumbnailUrl2 = image.getThumbnailURL();
					imageUrl2 = image.getImageURL();
					imageSeq2 = image.getImageSeq();
					break;
				case 2:
					thumbnailUrl3 = image.getThumbnailURL();
					imageUrl3 = image.getImageURL();
					imageSeq3 = image.getImageSeq();
					break;					
				case 3:
					thumbnailUrl4 = image.getThumbnailURL();
					imageUrl4 = image.getImageURL();
					imageSeq4 = image.getImageSeq();
					break;						
				}
			}
		}
	}
	
	private void toggleMorePanel() {
		// Acts only when both layouts exist and no earlier toggle is still animating.
		if(subjectListLayout != null && moreLayout != null && moreAnimationIdle) {
			moreAnimationIdle = false;
			if(moreLayoutShown) {
				// When the more panel is shown it slides out to the right; otherwise the subject
				// list exits downward. Each case has its own listener to finish the swap.
				moreButton.setSelected(false);
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.view_right_exit);
				animation.setAnimationListener(new UpEnterAnimationListener(this));
				moreLayout.startAnimation(animation);				
			}
			else {
				moreButton.setSelected(true);
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.view_down_exit);
				animation.setAnimationListener(new RightEnterAnimationListener(this));
				subjectListLayout.startAnimation(animation);				
			}
		}
	}
	
	private void registerStoryReceiver() {
		IntentFilter filter = new IntentFilter();
	    // These action strings match the ones onResult broadcasts, so this activity also receives
	    // its own like, dislike and collection broadcasts.
	    filter.addAction("android.intent.action_story_like");
	    filter.addAction("android.intent.action_story_dislike");
	    filter.addAction("android.intent.action_collection_complete");
	    LocalBroadcastManager.getInstance(this).registerReceiver(storyReceiver, filter);
	}
	
	private void unregisterStoryReceiver() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(storyReceiver);
	}
	
	@Override
	public void onClick(View view) {
		// A click counted as rapid by Constants is dropped entirely.
		if(Constants.isRapidClick() == false) {			
			switch(view.getId()) {
			case R.id.tb_back:	
				// Back reports RESULT_CANCELED to the caller, while close opens the main screen
				// before finishing.
				setResult(Activity.RESULT_CANCELED);
				closeActivity();
				break;
			case R.id.tb_close:
				ActivityNavigator.openMain(this);
				closeActivity();
				break;
			case R.id.layout_like:
				// Like and dislike need a login; otherwise only a toast is shown.
				if(LoginChecker.isLoggedIn(context) == false) {
					Toast.makeText(context, context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
				}
				else {
					likeStory(storySeq);
				}
				break;
			case R.id.layout_dislike:
				if(LoginChecker.isLoggedIn(context) == false) {
					Toast.makeText(context, context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
				}
				else {
					dislikeStory(storySeq);
				}				
				break;
			case R.id.layout_subject_list:
			case R.id.layout_subject:
				StatisticsTracker.track(context, context.getString(R.string.STATISTICS_Title_View_From_Photo));
				// Without a StoryData, the subject screen is opened by sequence with -1.
				if(storyData == null) {
					ActivityNavigator.openSubject(context, storySeq, -1);
				}
				else {
					ActivityNavigator.openSubjectWithStory(context, storyData);
				}
				break;
			case R.id.more_btn:
				toggleMorePanel();				
				break;
			case R.id.facebook_btn:
				StatisticsTracker.track(context, context.getString(R.string.STATISTICS_FB_Share_From_Photo));				
				if(storyData != null) {
					// A merged image URL already in StoryData is shared directly. Otherwise it is
					// fetched first, and onResult starts the share when the reply arrives.
					if(CommonUtils.isEmpty(storyData.getMergedImageURL())) {
						requestShareData();
					}
					else {
						mergedImageUrl = storyData.getMergedImageURL();
						shareToFacebook();
					}
				}
				else {
					requestShareData();
				}
				break;
			case R.id.collect_btn:
				if(LoginChecker.isLoggedIn(this)) {
					if(collectButton != null) {
						// The selected state mirrors the collected flag from the gallery reply and
						// from the add/remove results, so a tap removes when the story is
						// collected and adds when it is not.
						if(collectButton.isSelected()) {
							removeFromCollection(storySeq);
						}
						else {
							addToCollection(storySeq);
						}
					}
				}
				else {
					Toast.makeText(this, getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.report_btn:
				if(LoginChecker.isLoggedIn(this)) {
					// Passes all four thumbnails and sequences plus the current page;
					// onActivityResult sends the report when request code 101 returns RESULT_OK.
					ActivityNavigator.openDeclare(this, 
							0,
				    		storySeq, 
				    		thumbnailUrl1, thumbnailUrl2, thumbnailUrl3, thumbnailUrl4,
				    		imageSeq1, imageSeq2, imageSeq3, imageSeq4,
				    		selectedImagePosition);
				}	
				else {
					Toast.makeText(this, getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}
	

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override 
	public void onPageSelected(int position) {
		// Any page change counts as having seen step 1 of the tutorial, so it is marked read on
		// the first swipe.
		selectedImagePosition = position;
		if(TutorialManager.isTutorialRead(context, Tutorial.PHOTOVIEW_STEP1) == false) {
			TutorialManager.markTutorialRead(context, Tutorial.PHOTOVIEW_STEP1);
		}
	}
	
	
	private void loadGallery(int seq, int source) {
		// Like every request here, this sends a "ref" and a "data" entry; onResult compares
		// getMethod() with the same string resource to route the reply.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ref", getString(R.string.MASHUP_GALLERY_VIEW));
		map.put("data", RequestBuilder.galleryView(seq, source).toString());
		new RequestTask(this, this, false, getString(R.string.MASHUP_GALLERY_VIEW)).execute(map);
	}
	
	
	private void reportStory(int storySeq, int imageSeq, int reportType) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ref", getString(R.string.MASHUP_REPORT_STORY));
		map.put("data", RequestBuilder.buildReportData(storySeq, imageSeq, reportType).toString());
		new RequestTask(this, this, true, getString(R.string.MASHUP_REPORT_STORY)).execute(map);
	}
	

	public void likeStory(int seq) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ref", context.getString(R.string.MASHUP_LIKE_STORY));
		map.put("data", RequestBuilder.buildStoryRequest(seq).toString());
		// The "statistics" entry is added for like, dislike and collection add, but not for
		// gallery, report, share or remove.
		map.put("statistics", context.getString(R.string.STATISTICS_From_View));
		new RequestTask(context, this, true, context.getString(R.string.MASHUP_LIKE_STORY)).execute(map);
	}
	
	public void dislikeStory(int seq) {
		HashMap<String, String> map = new HashMap<String, String>();		
		map.put("ref", context.getString(R.string.MASHUP_DISLIKE_STORY));
		map.put("data", RequestBuilder.buildStoryRequest(seq).toString());
		map.put("statistics", context.getString(R.string.STATISTICS_From_View));
		new RequestTask(context, this, true, context.getString(R.string.MASHUP_DISLIKE_STORY)).execute(map);
	}
	
	private void requestShareData() {		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ref", context.getString(R.string.MASHUP_FACEBOOK_STORY));
		map.put("data", RequestBuilder.buildFacebookShare(storySeq).toString());
		new RequestTask(context, this, true, context.getString(R.string.MASHUP_FACEBOOK_STORY)).execute(map);		
	}
	
	private void shareToFacebook() {
		// The link carries storySeq through %d. Nothing is shared when mergedImageUrl is empty,
		// for example when the share reply had no data.
		String url = String.format("http://m.storyshare.example/story/view?storySeq=%d", Integer.valueOf(storySeq));
		if(CommonUtils.isNotEmpty(mergedImageUrl)) {
			FacebookShareHelper.share((Activity)context, 
					callbackManager, 
					shareCallback, 
					storySeq, 
					"RELAYPIX", 
					mergedImageUrl,
					url);
		}
	}
	
	private void addToCollection(int storySeq) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ref", getString(R.string.MASHUP_COLLECTION_ADD));
		map.put("data", RequestBuilder.buildCollectionAdd(storySeq).toString());
		map.put("statistics", getString(R.string.STATISTICS_From_View));
		new RequestTask(this, this, true, getString(R.string.MASHUP_COLLECTION_ADD)).execute(map);		
	}
	
	private void removeFromCollection(int storySeq) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ref", getString(R.string.MASHUP_COLLECTION_DELETE));
		map.put("data", RequestBuilder.buildCollectionDelete(storySeq).toString());
		new RequestTask(this, this, true, getString(R.string.MASHUP_COLLECTION_DELETE)).execute(map);		
	}
	
	@Override
	public void onResult(ApiResult apiResult) {		
		// Replies that fail ApiClient.checkResult are not handled by any branch.
		if(ApiClient.checkResult(this, apiResult)) {		
			String method = apiResult.getMethod();
			if(getString(R.string.MASHUP_GALLERY_VIEW).equals(method)) {
				// A new Gson is built per reply with RealmExclusionStrategy, so some fields are
				// left out when the JSON is mapped to PhotoView.
				Gson gson = new GsonBuilder()
						.setExclusionStrategies(new ExclusionStrategy[] { 
							new RealmExclusionStrategy(PhotoViewActivity.this)}).create();
				PhotoView photoView = gson.fromJson(apiResult.getData().toString(), PhotoView.class);
				PhotoViewData photoViewData = photoView.getData();				
				if(photoView != null) {
					// Only source 2 fills the header texts from the reply, because initPager had
					// no StoryData to use. Sources 1 and 2 both cache a non-empty image list in
					// Realm, while source 0 keeps the photoData loaded in onCreate.
					if(dataSource == 2) {
						if(photoViewData != null) {
							subjectText.setText(photoViewData.getSubject());
							likeCountText.setText(String.valueOf(photoViewData.getLikeCount()));
							dislikeCountText.setText(String.valueOf(photoViewData.getDislikeCount()));
							subjectCountText.setText(String.valueOf(photoViewData.getSubjectCount()));
							if(photoViewData.getImageList() != null && photoViewData.getImageList().size() > 0) {
								photoData = new PhotoData();
								photoData.setStorySeq(photoViewData.getStorySeq());
								photoData.setImageList(photoViewData.getImageList());	
								RealmManager.getInstance();
								RealmManager.setPhotoData(this, photoData);
							}
						}
					} 
					else if(dataSource == 1) {
						if(photoViewData != null) {
							if(photoViewData.getImageList() != null && photoViewData.getImageList().size() > 0) {
								photoData = new PhotoData();
								photoData.setStorySeq(photoViewData.getStorySeq());
								photoData.setImageList(photoViewData.getImageList());	
								RealmManager.getInstance();
								RealmManager.setPhotoData(this, photoData);
							}
						}
					}
					
					// The pager gets its images from photoData whatever the source, so a failed or
					// empty reply leaves the initial pages in place.
					if(pagerAdapter != null) {
						if(photoData != null && photoData.getImageList() != null) {
							pagerAdapter.setImages(photoData.getImageList());
						}
					}
					
					// Collected value 1 selects the collect button; any other value clears it.
					if(photoViewData.getCollected() == 1) {
						collectButton.setSelected(true);
					}
					else {
						collectButton.setSelected(false);
					}
					
					bindSubjects(photoViewData);					
					applyImageList();
					
				}
			}
			else if(getString(R.string.MASHUP_REPORT_STORY).equals(method)) {
				Toast.makeText(this, getString(R.string.report_success_toast_message), Toast.LENGTH_SHORT).show();
			}
			else if(context.getString(R.string.MASHUP_LIKE_STORY).equals(method)) {
				// The count is raised by one locally instead of being read from the server. For
				// example, "7" becomes 8, and the broadcast carries 8 with caller code 12. If the
				// text view is missing, the broadcast carries 0.
				int likeCount = 0;
				if(likeCountText != null) {
					likeCount = Integer.valueOf(likeCountText.getText().toString()).intValue() + 1;
					likeCountText.setText(String.valueOf(likeCount));
				}
				Intent intent = new Intent("android.intent.action_story_like");
				intent.putExtra("storySeq", storySeq);	
				intent.putExtra("from", 12);
				intent.putExtra("count", likeCount);
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			}
			else if(context.getString(R.string.MASHUP_DISLIKE_STORY).equals(method)) {
				// Works like the like branch, with caller code 5 in the broadcast.
				int dislikeCount = 0;
				if(dislikeCountText != null) {
					dislikeCount = Integer.valueOf(dislikeCountText.getText().toString()).intValue() + 1;
					dislikeCountText.setText(String.valueOf(dislikeCount));
				}				
				Intent intent = new Intent("android.intent.action_story_dislike");
				intent.putExtra("storySeq", storySeq);	
				intent.putExtra("from", 5);
				intent.putExtra("count", dislikeCount);
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			}
			else if(context.getString(R.string.MASHUP_FACEBOOK_STORY).equals(method)) {
				// The reply's data field is the merged image URL. It is stored in StoryData too,
				// so a later tap in this activity skips the request.
				ShareImageURL shareImageURL = new Gson().fromJson(apiResult.getData().toString(), ShareImageURL.class);
				if(shareImageURL != null) {
					mergedImageUrl = shareImageURL.data;
					if(storyData != null) {
						storyData.setMergedImageURL(shareImageURL.data);
					}
					shareToFacebook();
				}
			}
			else if(context.getString(R.string.MASHUP_COLLECTION_ADD).equals(method)) {
				if(collectButton != null) {
					collectButton.setSelected(true);
				}
				// The local CollectionManager is updated before the broadcast, so receivers
				// already see the new membership.
				CollectionManager.getInstance(this).addCollection(storySeq);
				Intent intent = new Intent("android.intent.action_collection_complete");
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);				
				Toast.makeText(this, getString(R.string.collection_add_toast_message), Toast.LENGTH_SHORT).show();
			}
			else if(context.getString(R.string.MASHUP_COLLECTION_DELETE).equals(method)) {
				if(collectButton != null) {
					collectButton.setSelected(false);
				}
				CollectionManager.getInstance(this).removeCollection(storySeq);
				Intent intent = new Intent("android.intent.action_collection_complete");
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				Toast.makeText(this, getString(R.string.collection_delete_toast_message), Toast.LENGTH_SHORT).show();
			}
		}
	}	
	
	
	/**
	 * Receives the outcome of the share started in shareToFacebook.
	 */
	private FacebookCallback<Sharer.Result> shareCallback = new FacebookShareCallback(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes to callbackManager first; only request code 101 with RESULT_OK sends a
		// report. The returned report type is raised by one, so 0 is sent as 1.
		callbackManager.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == 101) {
			if(resultCode == RESULT_OK) {
				reportStory(
						data.getExtras().getInt("storySeq"), 
						data.getExtras().getInt("selectImageSeq"), 
						data.getExtras().getInt("selectReportType")+1);
			}
		}		
		
	}


	/**
	 * Created with the activity, registered in onCreate and unregistered in onDestroy.
	 */
	private BroadcastReceiver storyReceiver = new StoryActionReceiver(this);


	/**
	 * Called by the pager adapter with the page the user tapped, which may differ from
	 * selectedImagePosition; it opens the same report screen as the report button.
	 */
	@Override
	public void onDeclareClicked(int position) {
		// report popup should be displayed.
		ActivityNavigator.openDeclare(this, 
				0,
	    		storySeq, 
	    		thumbnailUrl1, thumbnailUrl2, thumbnailUrl3, thumbnailUrl4,
	    		imageSeq1, imageSeq2, imageSeq3, imageSeq4,
	    		position);			
	}


}
