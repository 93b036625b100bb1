/*
 * Runs the relay screen where the user adds the next image to a story step that has been assigned
 * to them. onCreate loads the cached Assign from Realm and showStep draws steps 2 to 4: earlier
 * thumbnails, an empty slot for the current step and its due-date countdown. An image chosen
 * through web search, camera or album comes back through onActivityResult and is staged by
 * applyUpload. The send button then runs three stages in order: S3 info request, S3UploadTask
 * upload, then the send request. A restarted timeout timer marks each stage, and onResult routes
 * replies, errors and dialogs by method name.
 */
package com.drabenia.relaypix.relay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.common.PermissionChecker;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.control.ExTextView;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.Assign;
import com.drabenia.relaypix.data.AssignData;
import com.drabenia.relaypix.data.S3Info;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;
import com.drabenia.relaypix.upload.S3UploadTask;
import com.drabenia.relaypix.upload.UploadListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener, S3 upload listener and API result callback, so every reply,
 * upload outcome and tap lands in the methods below and shares the same fields.
 */
public class AssignActivity extends Activity implements View.OnClickListener, UploadListener, ResultCallback {
	
	private io.realm.Realm realm;
	Context context;
	/**
	 * Current assignment; null until Realm or the server supplies one, and most actions check it
	 * before use.
	 */
	private Assign assign;
	/**
	 * Local path of the image staged for sending; empty means nothing is staged, which keeps the
	 * send button inert and makes goToStep open photos view-only.
	 */
	private String uploadFilePath;
	/**
	 * Bitmap decoded from uploadFilePath for the slot preview; recycled in resetState and
	 * showStep(true).
	 */
	private Bitmap uploadBitmap;
	/**
	 * Story sequence and step captured when sending starts, so the upload and the final broadcast
	 * use the values current at that moment; -1 means no send is in progress.
	 */
	private int sendStorySeq;
	private int sendStepId;

	private LinearLayout topBg;

	private LinearLayout emptyLayout2;
	private LinearLayout emptyLayout3;
	private LinearLayout emptyLayout4;

	private ThumbImageView image1;
	private ImageView image2;
	private ImageView image3;
	private ThumbImageView image4;
	private ExTextView beforeDuedate2;
	private ExTextView beforeDuedate3;
	private ExTextView beforeDuedate4;
	private ExTextView afterDuedate2;
	private ExTextView afterDuedate3;
	private ExTextView afterDuedate4;
	private View overlay2;
	private View overlay3;
	private View overlay4;

	private ImageView strokeImage1;
	private ImageView strokeImage2;
	private ImageView strokeImage3;
	
	RelativeLayout sendLayout;
	ImageView sendIcon;
	TextView sendText;
	ProgressBar progressBar;

	private final int thumbSize = 32;

	/**
	 * Timer that ticks every second while at least one due-date view is registered; started by
	 * startRefresh, stopped in onPause.
	 */
	private Timer refreshTimer = null;
	private TimerTask refreshTask = null;
	/**
	 * Countdown labels registered through addDueDateView; startRefresh only starts a timer when
	 * this list is non-empty.
	 */
	ArrayList<TextView> dueDateViews = new ArrayList<TextView>();

	/**
	 * True from the send tap until resetSendButton; blocks a second send while one is running.
	 */
	boolean sending = false;
	MessageDialog timeoutDialog;
	MessageDialog serverErrorDialog;
	MessageDialog failDialog;
	/**
	 * Per-stage send timer; startCountdown replaces it at each stage and onDestroy cancels it.
	 */
	private Timer timeoutTimer = null;
	private TimerTask timeoutTask = null;
	/**
	 * Starting count handed to each send stage: 0 for S3 info, 20 for the upload, 80 for the final
	 * send.
	 */
	int timeoutCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_assign);

		context = this;
		// Calls getInstance before each static RealmManager use, as the rest of this class does.
		RealmManager.getInstance();
		realm = RealmManager.getRealm(this);

		// On Lollipop and later, makes the window draw the status bar itself so it can take the
		// indicator_bg color.
		if(DeviceUtils.isLollipopOrLater()) {
			Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
		}

		RealmManager.getInstance();
		// Reads the cached assignment; a null result leaves the step views undrawn until a server
		// reply arrives.
		assign = RealmManager.getAssignData(realm);
		
		initToolbar();
		initViews();
		// Passes false so any staged file and send ids are kept on first draw.
		showStep(false);
		
		// 통계
		StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_Get_n_Relay));
		
		// Google Analytics
		Analytics.sendScreen(context, R.string.ga_screen_todo_assign);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resumes the one-second refresh only if countdown views were registered; the null check
		// inside avoids a second timer.
		startRefresh();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopRefresh();
	}

	@Override
	protected void onDestroy() {
		// Recycles the staged bitmap, dismisses open dialogs and cancels the send timer; the
		// refresh timer was already stopped in onPause.
		super.onDestroy();
		resetState();
		stopTimeoutTimer();
	}

	/**
	 * Clears staged upload state without deleting the file on disk, unlike showStep(true), then
	 * dismisses and forgets each dialog.
	 */
	private void resetState() {
    	uploadFilePath = null;
    	sendStorySeq = -1;
    	sendStepId = -1;
    	if(uploadBitmap != null) {
    		uploadBitmap.recycle();
    		uploadBitmap = null;
    	}
    	if(failDialog != null) { failDialog.dismiss(); failDialog = null; }
    	if(timeoutDialog != null) { timeoutDialog.dismiss(); timeoutDialog = null; }
    	if(serverErrorDialog != null) { serverErrorDialog.dismiss(); serverErrorDialog = null; }
    }

	@Override
	public void onBackPressed() {
		closeScreen();
	}

	/**
	 * Finishes with the close slide animation; used for back, the toolbar close button and a
	 * successful send.
	 */
	final void closeScreen() {
		finish();
		overridePendingTransition(0, R.anim.activity_close_x);
	}
	
	private void initToolbar() {
		TextView title = (TextView) findViewById(R.id.tb_title);
		title.setText(R.string.menu_assign);
		title.setTextSize(16);
		
		ImageView close = (ImageView) findViewById(R.id.tb_close);
		close.setOnClickListener(new AssignClickListener(this));
	}
	
	/**
	 * Sizes the header, the four image slots and the list row from THIRD_SPACING_VALUE, then binds
	 * every view and click target. Header height is 32dp plus that spacing plus 56dp, so all slots
	 * stay square at the spacing value.
	 */
	private void initViews() {
		int halfTopSpacing = Constants.THIRD_SPACING_VALUE;
		int selectedStepHeight = halfTopSpacing + CommonUtils.dpToPx(context, 56);
		int topBgHeight = CommonUtils.dpToPx(context, 32) + selectedStepHeight;
		
		topBg = (LinearLayout) findViewById(R.id.layout_todo_top_bg);
		ViewGroup.LayoutParams topBgParams = topBg.getLayoutParams();
		topBgParams.height = topBgHeight;
		topBg.setLayoutParams(topBgParams);
		
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(halfTopSpacing, halfTopSpacing);
		((RelativeLayout)findViewById(R.id.layout_assign_image2)).setLayoutParams(imageParams);
		((RelativeLayout)findViewById(R.id.layout_assign_image3)).setLayoutParams(imageParams);
		((RelativeLayout)findViewById(R.id.layout_assign_image4)).setLayoutParams(imageParams);
		
		RelativeLayout.LayoutParams listItemParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, halfTopSpacing);
		findViewById(R.id.assign_list_item_bg).setLayoutParams(listItemParams);
		findViewById(R.id.assign_empty_view1).setLayoutParams(imageParams);
		findViewById(R.id.assign_empty_view2).setLayoutParams(imageParams);
		findViewById(R.id.assign_empty_view3).setLayoutParams(imageParams);
		findViewById(R.id.assign_empty_view4).setLayoutParams(imageParams);
		
		image1 = (ThumbImageView) findViewById(R.id.assign_image1);
		image1.setLayoutParams(imageParams);
		image1.setOnClickListener(this);
		image2 = (ImageView) findViewById(R.id.assign_image2);
		image2.setOnClickListener(this);
		image3 = (ImageView) findViewById(R.id.assign_image3);
		image3.setOnClickListener(this);
		image4 = (ThumbImageView) findViewById(R.id.assign_image4);
		image4.setOnClickListener(this);
		
		emptyLayout2 = (LinearLayout) findViewById(R.id.layout_assign_empty2);
		emptyLayout3 = (LinearLayout) findViewById(R.id.layout_assign_empty3);
		emptyLayout4 = (LinearLayout) findViewById(R.id.layout_assign_empty4);
		
		beforeDuedate2 = (ExTextView) findViewById(R.id.assign_before_duedate2);
		beforeDuedate3 = (ExTextView) findViewById(R.id.assign_before_duedate3);
		beforeDuedate4 = (ExTextView) findViewById(R.id.assign_before_duedate4);
		afterDuedate2 = (ExTextView) findViewById(R.id.assign_after_duedate2);
		afterDuedate3 = (ExTextView) findViewById(R.id.assign_after_duedate3);
		afterDuedate4 = (ExTextView) findViewById(R.id.assign_after_duedate4);
		overlay2 = (View) findViewById(R.id.assign_image_overlay2);
		overlay3 = (View) findViewById(R.id.assign_image_overlay3);
		overlay4 = (View) findViewById(R.id.assign_image_overlay4);

		strokeImage1 = (ImageView) findViewById(R.id.assign_list_stroke1);
		strokeImage2 = (ImageView) findViewById(R.id.assign_list_stroke2);
		strokeImage3 = (ImageView) findViewById(R.id.assign_list_stroke3);

		LinearLayout webSearch = (LinearLayout)findViewById(R.id.layout_web_search);
		LinearLayout album = (LinearLayout)findViewById(R.id.layout_album);
		LinearLayout camera = (LinearLayout)findViewById(R.id.layout_camera);
		LinearLayout pass = (LinearLayout)findViewById(R.id.layout_pass);
		// Forces the pass button visible, since this screen always offers passing the step.
		pass.setVisibility(View.VISIBLE);
		
		webSearch.setOnClickListener(this);
		album.setOnClickListener(this);
		camera.setOnClickListener(this);
		pass.setOnClickListener(this);
		
		sendLayout = (RelativeLayout) findViewById(R.id.layout_send);
		sendIcon = (ImageView) findViewById(R.id.send_icon);
		sendText = (TextView) findViewById(R.id.send_text);
		sendLayout.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Attaches the first tutorial to the web search button only until that tutorial is marked
        // read.
        if(!TutorialManager.isTutorialRead(context, Tutorial.GET_STEP1)) {
            TutorialManager.attachGetStep1Listener(this, webSearch);
        }
	}
	
	/**
	 * Redraws the slots for the assignment's current step (2, 3 or 4); does nothing while assign
	 * is null. With clear true it first deletes the staged file, recycles its bitmap and resets
	 * the send ids, which onResult uses after a new assignment arrives. It always hides
	 * post-upload countdowns and overlays and dims the send button, so a fresh draw never shows a
	 * sendable state.
	 */
	private void showStep(boolean clear) {
		if(assign!=null) {
			if(clear) {
				if(CommonUtils.isNotEmpty(uploadFilePath)) {
					File oldFile = new File(uploadFilePath);
					if (oldFile != null && oldFile.exists()) { oldFile.delete(); }
					uploadFilePath = null;
				}
				if(uploadBitmap != null) {
					uploadBitmap.recycle();
					uploadBitmap = null;
				}
				sendStorySeq = -1;
				sendStepId = -1;
			}

			afterDuedate2.setVisibility(View.GONE);
			afterDuedate3.setVisibility(View.GONE);
			afterDuedate4.setVisibility(View.GONE);
			overlay2.setVisibility(View.GONE);
			overlay3.setVisibility(View.GONE);
			overlay4.setVisibility(View.GONE);

			sendLayout.setBackgroundResource(R.drawable.btn_08_dim);
			sendIcon.setImageResource(R.drawable.ic_send_01_dim);
			sendText.setTextColor(getResources().getColor(R.color.todo_btn_text_dim_color));

			// Each case shows thumbnails for steps before the current one, blanks the rest, shows
			// the empty layout and countdown for the current slot and picks the matching header
			// background. A step id outside 2 to 4 keeps only the resets above.
			switch (assign.getStepId()) {
			case 2:
				ImageLoader.getInstance().displayImage(assign.getThumbnailURL1(), image1);
				image2.setImageDrawable(null);
				image3.setImageDrawable(null);
				image4.setImageDrawable(null);
				
				emptyLayout2.setVisibility(View.VISIBLE);
				emptyLayout3.setVisibility(View.GONE);
				emptyLayout4.setVisibility(View.GONE);
				
				beforeDuedate2.setVisibility(View.VISIBLE);
				beforeDuedate3.setVisibility(View.GONE);
				beforeDuedate4.setVisibility(View.GONE);
				
				topBg.setBackgroundResource(R.drawable.bg_top_02_2);
				
				beforeDuedate2.setText(CommonUtils.formatTime(assign.getDueDate()));
				// The countdown is driven by dueDateHandler; registering the label lets the
				// refresh timer start for it.
				beforeDuedate2.setCountdown(dueDateHandler, assign.getDueDate());
				addDueDateView(beforeDuedate2);
				
				startRefresh();
				
				// Stroke images 1 to 3 are hidden up to the current step; for step 2 only the
				// first is hidden, for step 4 all three.
				strokeImage1.setVisibility(View.INVISIBLE);
				strokeImage2.setVisibility(View.VISIBLE);
				strokeImage3.setVisibility(View.VISIBLE);
				break;
			case 3:
				ImageLoader.getInstance().displayImage(assign.getThumbnailURL1(), image1);
				ImageLoader.getInstance().displayImage(assign.getThumbnailURL2(), image2);
				image3.setImageDrawable(null);
				image4.setImageDrawable(null);
				
				emptyLayout2.setVisibility(View.GONE);
				emptyLayout3.setVisibility(View.VISIBLE);
				emptyLayout4.setVisibility(View.GONE);
				
				beforeDuedate2.setVisibility(View.GONE);
				beforeDuedate3.setVisibility(View.VISIBLE);
				beforeDuedate4.setVisibility(View.GONE);
				
				topBg.setBackgroundResource(R.drawable.bg_top_02_3);

				beforeDuedate3.setText(CommonUtils.formatTime(assign.getDueDate()));
				beforeDuedate3.setCountdown(dueDateHandler, assign.getDueDate());
				addDueDateView(beforeDuedate3);
				
				startRefresh();
				
				strokeImage1.setVisibility(View.INVISIBLE);
				strokeImage2.setVisibility(View.INVISIBLE);
				strokeImage3.setVisibility(View.VISIBLE);
				break;
			case 4:
				ImageLoader.getInstance().displayImage(assign.getThumbnailURL1(), image1);
				ImageLoader.getInstance().displayImage(assign.getThumbnailURL2(), image2);
				ImageLoader.getInstance().displayImage(assign.getThumbnailURL3(), image3);
				image4.setImageDrawable(null);
				
				emptyLayout2.setVisibility(View.GONE);
				emptyLayout3.setVisibility(View.GONE);
				emptyLayout4.setVisibility(View.VISIBLE);
				
				beforeDuedate2.setVisibility(View.GONE);
				beforeDuedate3.setVisibility(View.GONE);
				beforeDuedate4.setVisibility(View.VISIBLE);
				
				topBg.setBackgroundResource(R.drawable.bg_top_02_4);

				beforeDuedate4.setText(CommonUtils.formatTime(assign.getDueDate()));
				beforeDuedate4.setCountdown(dueDateHandler, assign.getDueDate());
				addDueDateView(beforeDuedate4);
				
				startRefresh();
				
				strokeImage1.setVisibility(View.INVISIBLE);
				strokeImage2.setVisibility(View.INVISIBLE);
				strokeImage3.setVisibility(View.INVISIBLE);
				break;
			}
		}
	}
	
	/**
	 * Handler given to each countdown label through setCountdown.
	 */
	Handler dueDateHandler = new ExTextHandler(this);
	
	Handler progressHandler = new ProgressHandler(this);
	
	/**
	 * Schedules ProgressTimerTask after one second and then every second. It needs at least one
	 * registered view and no running timer, so calls from showStep, applyUpload and onResume never
	 * stack timers.
	 */
	public void startRefresh() {
		if(dueDateViews.size() > 0 && refreshTimer == null) {
			refreshTask = new ProgressTimerTask(this);
			refreshTimer = new Timer();
			refreshTimer.schedule(refreshTask, 1000, 1000);
		}
	}
	
	/**
	 * Cancels and forgets the timer so a later startRefresh can create a fresh one; a cancelled
	 * Timer cannot be rescheduled.
	 */
	public void stopRefresh() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
			refreshTask = null;
		}
	}
	
	/**
	 * Adds the label only if an equal view is not already listed, since showStep and applyUpload
	 * may register the same label on every redraw.
	 */
	void addDueDateView(TextView dueDateView) {
		boolean isExists = false;
		for(int i = 0; i < dueDateViews.size(); i++) {
			if(dueDateViews.get(i).equals(dueDateView)) {
				isExists = true;
				break;
			}
		}
		
		if(!isExists) {
			dueDateViews.add(dueDateView);
		}
	}
	
	void removeDueDateView(TextView dueDateView) {
		dueDateViews.remove(dueDateView);
	}
	
	@Override
	public void onClick(View v) {
		// Drops the tap when Constants reports a rapid repeat click.
		if(Constants.isRapidClick()) {
			return;
		}
		
		switch (v.getId()) {
		case R.id.layout_web_search:
            StatisticsTracker.track(context, getString(R.string.STATISTICS_Web_Search));
            if(assign != null) {
                ActivityNavigator.openImageSearch(context, assign.getDoingStorySeq(), assign.getStepId(), assign.getDueDate(), "assign");
            }
			break;
		case R.id.layout_album:
            StatisticsTracker.track(context, getString(R.string.STATISTICS_Album));
            // Album needs storage permission. Without it, a toast is shown and request code 0 is
            // used, which onRequestPermissionsResult maps back to opening the picker.
            if(PermissionChecker.hasPermissions((Activity) context, Constants.WRITE_STORAGE_PERMISSIONS)) {
                Analytics.sendEvent(context, R.string.ga_screen_todo_assign, R.string.ga_action_album);
				ActivityNavigator.openImagePickerForResult(context, 200);

            } else {
                Toast.makeText(context, R.string.permission_toast, Toast.LENGTH_LONG).show();
                ((Activity) context).requestPermissions(Constants.WRITE_STORAGE_PERMISSIONS, 0);
            }
			break;
		case R.id.layout_camera:
            StatisticsTracker.track(context, getString(R.string.STATISTICS_Camera));
            // Camera needs camera permission. Without it, request code 2 is used, and
            // onRequestPermissionsResult opens the camera once it is granted.
            if(PermissionChecker.hasPermissions((Activity) context, Constants.CAMERA_PERMISSIONS)) {
                if(assign != null) {
                    ActivityNavigator.openCameraView(context, assign.getDoingStorySeq(), assign.getStepId(), assign.getDueDate(), "assign");
                }

            } else {
                Toast.makeText(context, R.string.permission_toast, Toast.LENGTH_LONG).show();
                ((Activity) context).requestPermissions(Constants.CAMERA_PERMISSIONS, 2);
            }
			break;
		case R.id.layout_pass:
			Analytics.sendEvent(context, R.string.ga_screen_todo_assign, R.string.ga_action_todo_pass);
			// Like the other buttons this does nothing before assign data has loaded.
			if(assign != null) {
				// Sends a pass request for the current story and step; its reply is parsed like an
				// assign reply and replaces the assignment.
				requestPass(assign.getDoingStorySeq(), assign.getStepId());
			}
			break;
		case R.id.layout_send:
			Analytics.sendEvent(context, R.string.ga_screen_todo_assign, R.string.ga_action_send);
			// Send requires a staged file, no send in progress and a loaded assignment.
			if(!CommonUtils.isEmpty(uploadFilePath) && !sending && assign != null) {
				// When the formatted due time reads 00:00:00 the step has expired, so the timeout
				// dialog is shown instead of starting an upload.
				if("00:00:00".equals(CommonUtils.formatTime(assign.getDueDate()))) {
					// 마감 지난 이미지를 보내려 하면, "Timeover" 메시지를 보여준다.
					showTimeoutDialog();
				} else {
					// Stage 1: starts the timer at count 0 with code 1 every 30 ms, then requests
					// S3 upload info.
					startCountdown(0, 1, 30);
					requestS3Info();
					
					if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
					sending = true;
					// Captures the ids now so the upload and broadcast use them even if assign
					// changes later.
					sendStorySeq = assign.getDoingStorySeq();
					sendStepId = assign.getStepId();
				}
			}
			break;
		case R.id.assign_image1:
			// Slot taps map to zero-based indexes 0 to 3 for goToStep.
			goToStep(0);
			break;
		case R.id.assign_image2:
			goToStep(1);
			break;
		case R.id.assign_image3:
			goToStep(2);
			break;
		case R.id.assign_image4:
			goToStep(3);
			break;
		}
	}
	
	/**
	 * Builds an assign request; each request wraps its payload as "ref" and "data" in a map passed
	 * to RequestTask, whose last argument is the method name onResult later matches.
	 */
	final void requestAssign() {
		Object assingParam = RequestBuilder.buildAssignRequest();
		HashMap<String, Object> p1 = new HashMap<String, Object>();
		p1.put("ref", getString(R.string.MASHUP_RELAY_ASSIGN));
		p1.put("data", assingParam.toString());
		new RequestTask(context, this, true, getString(R.string.MASHUP_RELAY_ASSIGN)).execute(p1);
	}

	private void requestPass(int doingStorySeq, int stepId) {
		Object passParam = RequestBuilder.buildPassRequest(doingStorySeq, stepId);
		HashMap<String, Object> p1 = new HashMap<String, Object>();
		p1.put("ref", getString(R.string.MASHUP_RELAY_PASS));
		p1.put("data", passParam.toString());
		p1.put("statistics", getString(R.string.STATISTICS_DEFAULT));
		new RequestTask(context, this, true, getString(R.string.MASHUP_RELAY_PASS)).execute(p1);
	}
	
	/**
	 * Uses MASHUP_S3_INFO as ref but labels the task MASHUP_S3_INFO_ASSIGN, which is the name
	 * onResult checks for this stage.
	 */
	final void requestS3Info() {
		Object s3infoParam = RequestBuilder.buildS3InfoRequest("image");
		HashMap<String, Object> p1 = new HashMap<String, Object>();
		p1.put("ref", getString(R.string.MASHUP_S3_INFO));
		p1.put("data", s3infoParam.toString());
		new RequestTask(context, this, false, getString(R.string.MASHUP_S3_INFO_ASSIGN)).execute(p1);
	}
	
	/**
	 * Stage 3 request that reports the uploaded image URL, sequence and source to the server.
	 */
	private void requestSend(String imageUrl, int imageSeq, int imageSource) {
		Object sendParam = RequestBuilder.buildAssignSendRequest(imageUrl, imageSeq, imageSource);
		HashMap<String, Object> p1 = new HashMap<String, Object>();
		p1.put("ref", getString(R.string.MASHUP_ASSIGN_SEND));
		p1.put("data", sendParam.toString());
		new RequestTask(context, this, false, getString(R.string.MASHUP_ASSIGN_SEND)).execute(p1);
	}
	
	@Override
	public void onResult(ApiResult apiResult) {
		if(ApiClient.checkResult(this, apiResult)) {
			String method = apiResult.getMethod();
			if(getString(R.string.MASHUP_RELAY_ASSIGN).equals(method) || getString(R.string.MASHUP_RELAY_PASS).equals(method)) {
				// Excludes Realm-specific fields through RealmExclusionStrategy when parsing the
				// assignment.
				Gson gson = new GsonBuilder().setExclusionStrategies(new RealmExclusionStrategy(this)).create();
				String jsonString = apiResult.getData().toString();
				AssignData result = gson.fromJson(jsonString, AssignData.class);

				// An empty or malformed reply keeps the current assignment; a valid one is
				// persisted and redrawn with clear true, which drops any staged image.
				if(result != null && result.data != null) {
					assign = result.data;
					RealmManager.getInstance();
					RealmManager.setAssignData(context, assign);

					showStep(true);
				}
			} else if(getString(R.string.MASHUP_S3_INFO_ASSIGN).equals(method)) {
				// Stage 2: restarts the timer at count 20 with code 2 every 20 ms, then uploads
				// the staged file using the captured story and step ids.
				startCountdown(20, 2, 20);
				
				S3Info s3info = new Gson().fromJson(apiResult.getData().toString(), S3Info.class);
				S3UploadTask upload = new S3UploadTask(s3info, uploadFilePath);
				upload.setRequestIdAndType(sendStorySeq, sendStepId);
				upload.setListener(this);
				upload.execute();
			} else if(getString(R.string.MASHUP_ASSIGN_SEND).equals(method)) {
				// Tells other screens through a local broadcast that the step was sent; the story
				// sequence is added only when step 4 was sent.
				Intent intent = new Intent("android.intent.action_new_story_refresh");
				intent.putExtra("stepId", sendStepId);
                if(sendStepId == 4) {
                    intent.putExtra("doingStorySeq", sendStorySeq);
                }
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				
				if(progressBar != null) progressBar.setProgress(100);
				
				// 무조건 지우고 닫기
				RealmManager.getInstance();
				RealmManager.clearAssignData(this);
				closeScreen();
			} 
		} else if(apiResult.getResponseNo() == 777) {
			if(getString(R.string.MASHUP_ASSIGN_SEND).equals(apiResult.getMethod())) {
				// E2101이면 마감 시간 초과
				if(apiResult.getResponseMsg().indexOf("E2101") != -1) {
					showTimeoutDialog();
				} else {
					showUploadFailDialog();
				}
			} else if(getString(R.string.MASHUP_S3_INFO_ASSIGN).equals(apiResult.getMethod())){
				showUploadFailDialog();
			}

		} else if(getString(R.string.MASHUP_ASSIGN_SEND).equals(apiResult.getMethod()) || getString(R.string.MASHUP_S3_INFO_ASSIGN).equals(apiResult.getMethod())) {
            showServerErrorDialog();
        }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 102 || requestCode == 112
				|| requestCode == 113 || requestCode == 103) {
			if(resultCode == Activity.RESULT_OK) {
				handleResult(data);
			}
		} else if(requestCode == 200) {
			if(resultCode == Activity.RESULT_OK && assign != null) {
				// Reads assign directly, so a pick that returns with no assign loaded is ignored.
				resizeAndSetUpload(data, assign.getDoingStorySeq(), assign.getStepId(), assign.getDueDate(), "assign");
			}
		}
	}
	
	/**
	 * Only results tagged callType "assign" are applied; a missing stepId or doingStorySeq
	 * defaults to 0.
	 */
	private void handleResult(Intent data) {
    	if(data != null) {
    		String callType = data.getStringExtra("callType");
    		int doingStorySeq = data.getIntExtra("doingStorySeq", 0);
    		int stepId = data.getIntExtra("stepId", 0);
    		String uploadFilePath = data.getStringExtra("uploadFilePath");

    		if("assign".equals(callType)) {
    			applyUpload(doingStorySeq, stepId, uploadFilePath);
    		}
    	}
    }
	
	/**
	 * Stages the returned image only if it belongs to the current story and has a path. It then
	 * switches the send button to its active selectors. The stepId argument, not assign's, picks
	 * the slot that gets the bitmap, overlay and post-upload countdown.
	 */
	private void applyUpload(int doingStorySeq, int stepId, String uploadFilePath) {
		if(assign != null && assign.getDoingStorySeq() == doingStorySeq && CommonUtils.isNotEmpty(uploadFilePath)) {
			emptyLayout2.setVisibility(View.GONE);
			emptyLayout3.setVisibility(View.GONE);
			emptyLayout4.setVisibility(View.GONE);
			
			beforeDuedate2.setVisibility(View.GONE);
			beforeDuedate3.setVisibility(View.GONE);
			beforeDuedate4.setVisibility(View.GONE);
			
			sendLayout.setBackgroundResource(R.drawable.relay_send_btn_selector);
			sendIcon.setImageResource(R.drawable.relay_send_icon_selector);
			sendText.setTextColor(getResources().getColor(R.color.todo_btn_text_selector));

			uploadBitmap = ImageLoader.getInstance().loadImageSync("file://"+uploadFilePath);
			this.uploadFilePath = uploadFilePath;

			switch (stepId) {
			case 2:
				image2.setImageBitmap(uploadBitmap);
				
				afterDuedate2.setVisibility(View.VISIBLE);
				overlay2.setVisibility(View.VISIBLE);
				afterDuedate2.setText(CommonUtils.formatTime(assign.getDueDate()));
				afterDuedate2.setCountdown(dueDateHandler, assign.getDueDate());
				addDueDateView(afterDuedate2);
				
				startRefresh();
				break;
			case 3:
				image3.setImageBitmap(uploadBitmap);
				
				afterDuedate3.setVisibility(View.VISIBLE);
				overlay3.setVisibility(View.VISIBLE);
				afterDuedate3.setText(CommonUtils.formatTime(assign.getDueDate()));
				afterDuedate3.setCountdown(dueDateHandler, assign.getDueDate());
				addDueDateView(afterDuedate3);
				
				startRefresh();
				break;
			case 4:
				image4.setImageBitmap(uploadBitmap);
				
				afterDuedate4.setVisibility(View.VISIBLE);
				overlay4.setVisibility(View.VISIBLE);
				afterDuedate4.setText(CommonUtils.formatTime(assign.getDueDate()));
				afterDuedate4.setCountdown(dueDateHandler, assign.getDueDate());
				addDueDateView(afterDuedate4);
				
				startRefresh();
				break;
			}
		}
	}
	
	/**
	 * Decodes bounds first to choose a sample size: both sides over 4000 gives 4, both over 2000
	 * gives 2, otherwise 1. For 4500x3000 the height fails the 4000 test but both pass 2000, so
	 * the size is 2. It then decodes, rotates by EXIF orientation and hands the bitmap to the
	 * preview through two static Constants fields.
	 */
	private void resizeAndSetUpload(Intent data, int doingStorySeq, int stepId, long dueDate, String callType) {
		int sampleSize = 1;
        Uri uri = data.getData();		
		
		try {
			String realPath = ImageUtil.getPathFromMediaId(this, uri);
			
			// 원본 이미지 Orientation 체크 및 Resize
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(realPath, options);
			
			// Resolution이 4000 x 4000 초과인 경우, inSampleSize: 4
			if(options.outWidth > 4000 && options.outHeight > 4000) {
				sampleSize = 4;
			}
			// Resolution이 2000 x 2000 초과인 경우, inSampleSize: 2
			else if(options.outWidth > 2000 && options.outHeight > 2000) {
				sampleSize = 2;
			}
			
			options.inJustDecodeBounds = false;
			options.inSampleSize = sampleSize;
			Bitmap bitmap = BitmapFactory.decodeFile(realPath, options);
			
			int orientation = ImageUtil.getOrientation2(this, uri);
			bitmap = ImageUtil.rotateBitmap(bitmap, orientation);

			Constants.CACHED_TAB_BITMAP = Constants.CACHED_LOGO_BITMAP_VALUE = bitmap;
			
			ActivityNavigator.openPreview(this, "album", doingStorySeq, stepId, dueDate, callType);
		} catch(Exception e) {
			LogUtil.infoWithCause("Relaypix", "TodoFragment, gotoPreview(), ", e);
		}
	}
	
	/**
	 * Opens the photo viewer for tapped slots up to the current step. Tapping the current slot
	 * does nothing unless an image is staged. The staged file goes in the current step's position,
	 * e.g. step 3 passes URL1, URL2 and the file, with -1 for missing sequences.
	 */
	private void goToStep(int index) {
		if(assign != null && index+1 <= assign.getStepId()) {
			boolean onlyView = CommonUtils.isEmpty(uploadFilePath);
			if(assign.getStepId() != index + 1 || !onlyView) {
				String target = onlyView ? null : "file://"+uploadFilePath;
				switch(assign.getStepId()) {
				case 2:
					ActivityNavigator.openAssignPhotoView(context, index,
							assign.getImageURL1(), target, null, null,
							assign.getImageSeq1(), -1, -1, -1,
							assign.getThumbnailURL1(), null, null, null);
					break;
				case 3:
					ActivityNavigator.openAssignPhotoView(context, index,
							assign.getImageURL1(), assign.getImageURL2(), target, null,
							assign.getImageSeq1(), assign.getImageSeq2(), -1, -1,
							assign.getThumbnailURL1(), assign.getThumbnailURL2(), null, null);
					break;
				case 4:
					ActivityNavigator.openAssignPhotoView(context, index,
							assign.getImageURL1(), assign.getImageURL2(), assign.getImageURL3(), target,
							assign.getImageSeq1(), assign.getImageSeq2(), assign.getImageSeq3(), -1,
							assign.getThumbnailURL1(), assign.getThumbnailURL2(), assign.getThumbnailURL3(), null);
					break;
					// Step ids other than 2 to 4 open the three known images with no staged image.
					default:
						ActivityNavigator.openAssignPhotoView(context, index,
								assign.getImageURL1(), assign.getImageURL2(), assign.getImageURL3(), null,
								assign.getImageSeq1(), assign.getImageSeq2(), assign.getImageSeq3(), -1,
								assign.getThumbnailURL1(), assign.getThumbnailURL2(), assign.getThumbnailURL3(), null);
						break;
				}
			}
		}
	}
	
	@Override
	public void onUploadSucceeded(int imageSeq, String imageUrl, int imageSource) {
		startCountdown(80, 3, 30);
		
		requestSend(imageUrl, imageSeq, imageSource);
	}
	
	@Override
    public void onUploadFailed() {
		showUploadFailDialog();
	}
	
	/**
	 * Offers cancel or send again. Back closes it but outside touches do not, and the send button
	 * runs ProgressStartClickListener.
	 */
	private void showUploadFailDialog() {
		DismissDialogClickListener cancel = new DismissDialogClickListener(this);
		ProgressStartClickListener positive = new ProgressStartClickListener(this);
		
		String message = getString(R.string.todo_failed_upload);
		failDialog = new MessageDialog(context, message, cancel, positive, getString(R.string.cancel), getString(R.string.send));
		failDialog.setCanceledOnTouchOutside(false);
		failDialog.setCancelable(true);
		failDialog.show();
	}

	/**
	 * Not cancelable by back or outside touch, so the user must press close.
	 */
	final void showTimeoutDialog() {
		DialogDismissClickListener close = new DialogDismissClickListener(this);
		
		String message = getString(R.string.todo_timeover_message);
		timeoutDialog = new MessageDialog(context, message, close, getString(R.string.close));
		timeoutDialog.setCanceledOnTouchOutside(false);
		timeoutDialog.setCancelable(false);
		timeoutDialog.show();
	}
	
	/**
	 * Its only button runs ResetSendClickListener, so closing it returns the send button to its
	 * idle state.
	 */
	private void showServerErrorDialog() {
		ResetSendClickListener close = new ResetSendClickListener(this);
		
		String message = getString(R.string.mashup_responses_server_not_available);
		serverErrorDialog = new MessageDialog(context, message, close, getString(R.string.close));
		serverErrorDialog.setCanceledOnTouchOutside(false);
		serverErrorDialog.setCancelable(false);
		serverErrorDialog.show();
	}

	/**
	 * Clears the sending flag before the view checks so a new send is allowed even if views are
	 * gone, then dims the button and hides and zeroes the progress bar.
	 */
	final void resetSendButton() {
		sending = false;
		if (sendLayout == null || sendIcon == null || sendText == null || progressBar == null) {
			return;
		}
		sendLayout.setBackgroundResource(R.drawable.btn_08_dim);
		sendIcon.setImageResource(R.drawable.ic_send_01_dim);
		sendText.setTextColor(getResources().getColor(R.color.todo_btn_text_dim_color));
		progressBar.setVisibility(View.GONE);
		progressBar.setProgress(0);
	}

	/**
	 * Runs AssignActivityTimerTask with the stage code immediately and then every period ms; it
	 * does nothing if a timer already exists, which is why startCountdown stops the old one first.
	 */
	private void startTimeoutTimer(int what, int period) {
		if (timeoutTimer == null) {
			timeoutTask = new AssignActivityTimerTask(this, what);
			timeoutTimer = new Timer();
			timeoutTimer.schedule(timeoutTask, 0 , period);
		}
	}

	/**
	 * Sets the stage's starting count, then replaces the previous stage's timer.
	 */
	private void startCountdown(int oneCount, int what, int period) {
		// Timeout 이전에 다음 단계까지 종료되었으므로, 다음 단계의 Timer를 시작하기 전에 이전 단계의 Timer를 취소한다.
		timeoutCount = oneCount;
		stopTimeoutTimer();
		startTimeoutTimer(what, period);
	}

	final void stopTimeoutTimer() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
			timeoutTask = null;
		}
	}
	
	//permission
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Code 2 is camera: once all permissions are granted it opens the camera, falling back to
		// story 0, step 1 and due 0 when no assignment is loaded.
		if(requestCode == 2) {
			if(PermissionChecker.isAllGranted(grantResults)) {
                int doingStorySeq = 0;
                int stepId = 1;
                long dueDate = 0;
                if(assign != null) {
                    doingStorySeq = assign.getDoingStorySeq();
                    stepId = assign.getStepId();
                    dueDate = assign.getDueDate();
                }
                ActivityNavigator.openCameraView(this, doingStorySeq, stepId, dueDate, "assign");
            }
        } else if(requestCode == 0) {
            if(PermissionChecker.isAllGranted(grantResults)) {
                Analytics.sendEvent(context, R.string.ga_screen_todo_assign, R.string.ga_action_album);
				ActivityNavigator.openImagePickerForResult(this, 200);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
