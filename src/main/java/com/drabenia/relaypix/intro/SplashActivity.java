/*
 * Shows an animated splash logo while startup data loads and push registration runs, then opens
 * the main screen. onCreate sends the GETINFO request; onResult stores the reply and posts message
 * 1; SplashHandler then calls onLoadReady, which starts CountryCodeTask the first time. That task
 * sets statsDone and posts message 1 again, and the second onLoadReady opens the main screen if
 * the session is still valid. Separately, GcmRegisterTask obtains a token when none is stored, and
 * registerCuckoo sends it, with the reply setting the cuckoo-first flag. onLoadReady reads only
 * statsDone, so navigation does not wait for the GCM flow.
 */
package com.drabenia.relaypix.intro;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceInfo;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.RetryListener;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.data.Info;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.statistics.StatisticsTracker;

import java.util.HashMap;

import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback, RetryListener {
    /**
     * Set to this activity in onCreate; CountryCodeTask passes it as the Context for preferences
     * and the stats fetch.
     */
    Context activity = null;

    /**
     * Written by CountryCodeTask.onPostExecute; onLoadReady reads it to tell its first call from
     * its second.
     */
    boolean statsDone = false;
    /**
     * Set by GcmRegisterTask, or in onCreate when a stored token already has the cuckoo-first
     * flag; onCreate skips GCM setup while it is true.
     */
    boolean gcmDone = false;

    boolean tokenRequested = false;

    /**
     * Holds the last option passed to registerCuckoo; both callers set it to "5".
     */
    String step = "";

    private static final int REQUEST_PLAY_SERVICES = 9000;

    GoogleCloudMessaging gcmInstance;
    String gcmToken;

    /**
     * Receives message 1 from onResult and from CountryCodeTask and turns it into an onLoadReady
     * call.
     */
    Handler handler = new SplashHandler(this);

    /**
     * Push or link parameters read in onCreate and forwarded unchanged to the main screen by
     * goToMain.
     */
    private String option = null;
    private String sequence = null;
    private String pushAlarm = null;
    private String url = null;

	/**
	 * startTime is taken when GETINFO is sent and loadEndTime on the second onLoadReady; their
	 * difference is reported as the loading time.
	 */
	private long startTime = 0;
	private long loadEndTime = 0;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		activity = this;

        // To set the status bar color for Lollipop or later.
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }

        // 자동로그인 체크
		if (LoginChecker.checkSession(activity)) {
            Analytics.sendScreen(this, R.string.ga_screen_splash);
		} else {
            ActivityNavigator.openIntro(activity);
			finish();
		}

		// The display size goes into shared Constants fields for later layout math:
		// LIST_HEIGHT_VALUE receives the width in pixels and FIRST_SPACING_VALUE the height.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		Constants.LIST_HEIGHT_VALUE = metrics.widthPixels;
		Constants.FIRST_SPACING_VALUE = metrics.heightPixels;

		// This is a quarter of the width left after twice dpToPx(11) and 6 more pixels, using
		// integer division. For example, a 1080 px width with dpToPx(11) returning 33 gives (1080
		// - 66 - 6) / 4 = 252.
		Constants.THIRD_SPACING_VALUE = (Constants.LIST_HEIGHT_VALUE - (CommonUtils.dpToPx(this, 11) * 2) - 6) / 4;
		// getIdentifier returns 0 when the platform has no status_bar_height dimension;
		// SECOND_SPACING_VALUE then keeps its previous value.
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			Constants.SECOND_SPACING_VALUE = getResources().getDimensionPixelSize(resourceId);
		}

		// This must run after the Constants above are set, because animateLogo derives its
		// positions from them.
		animateLogo();

		StatisticsTracker.init(this);

		StatisticsTracker.track(this, getString(R.string.STATISTICS_Entrance));


		// The extras supply opt, and seq, pushA and url are read only when opt is non-empty. A
		// data URI then overrides option and sequence with its query parameters, which leaves them
		// null when the URI lacks those parameters.
		if (this.getIntent() != null) {
			Bundle param = this.getIntent().getExtras();
			if (param != null) {
				option = param.getString("opt");
			}
			if (option != null && option.length() > 0) {
				sequence = param.getString("seq");
				pushAlarm = param.getString("pushA");
				url = param.getString("url");
			}
			Uri uri = this.getIntent().getData();
			if (uri != null) {
				option = uri.getQueryParameter("opt");
				sequence = uri.getQueryParameter("seq");
			}
		}

		// The reply to this request drives navigation through onResult and SplashHandler.
		requestInfo();

		// GCM setup is attempted only while Play Services is usable; otherwise checkPlayServices
		// shows a dialog or finishes the activity.
		if (!gcmDone && checkPlayServices()) {
			gcmToken = AppPreferences.getInstance(this).getGcmRegistrationId();

			if (TextUtils.isEmpty(gcmToken)) {
                // 등록된 토큰이 없으므로 등록작업 진행
				startGcmRegister();
			} else {
				// A stored token is reused. It is registered only while the cuckoo-first flag is
				// unset, so the flag set in onResult stops repeat registrations on later launches.
				if (!AppPreferences.getInstance(this).isCuckooFirst()) {
                    // 큐쿠 최초 등록이 필요하면 등록
					tokenRequested = true;
					step = "5";
					registerCuckoo(step);
				} else {
					gcmDone = true;
				}
			}
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// Back is ignored while the splash screen is shown.
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Lays the eight logo letters side by side, centred horizontally, and slides each one into
	 * place. left starts at (LIST_HEIGHT_VALUE - dpToPx(235)) / 2 and advances by each letter's
	 * width in dp; with a 1080 px width and dpToPx(235) returning 705, left begins at 187. top is
	 * half of FIRST_SPACING_VALUE minus dpToPx(17).
	 */
	private void animateLogo() {
		int top;
		int left;

		int LOGO_WIDTH = 235;
		int LOGO_HEIGHT = 17;

		left = (Constants.LIST_HEIGHT_VALUE - CommonUtils.dpToPx(activity, LOGO_WIDTH)) / 2;
		top = Constants.FIRST_SPACING_VALUE / 2 - CommonUtils.dpToPx(activity, LOGO_HEIGHT);

		ImageView logoR = (ImageView) findViewById(R.id.splash_logo_r);
		// Each start point is the letter's end point shifted by its own fixed dp offsets, so the
		// letters arrive from different directions.
		animateView(logoR, left + CommonUtils.dpToPx(activity, 25), top - CommonUtils.dpToPx(activity, 141), left, top);
		left += CommonUtils.dpToPx(activity, 34);
		ImageView logoE = (ImageView) findViewById(R.id.splash_logo_e);
		animateView(logoE, left + CommonUtils.dpToPx(activity, 46), top - CommonUtils.dpToPx(activity, 26), left, top);
		left += CommonUtils.dpToPx(activity, 31);
		ImageView logoL = (ImageView) findViewById(R.id.splash_logo_l);
		animateView(logoL, left - CommonUtils.dpToPx(activity, 83), top + CommonUtils.dpToPx(activity, 40), left, top);
		left += CommonUtils.dpToPx(activity, 29);
		ImageView logoA = (ImageView) findViewById(R.id.splash_logo_a);
		animateView(logoA, left - CommonUtils.dpToPx(activity, 31), top + CommonUtils.dpToPx(activity, 143), left, top);
		left += CommonUtils.dpToPx(activity, 31);
		ImageView logoY = (ImageView) findViewById(R.id.splash_logo_y);
		animateView(logoY, left + CommonUtils.dpToPx(activity, 66), top - CommonUtils.dpToPx(activity, 93), left, top);
		left += CommonUtils.dpToPx(activity, 35);
		ImageView logoP = (ImageView) findViewById(R.id.splash_logo_p);
		animateView(logoP, left - CommonUtils.dpToPx(activity, 29), top + CommonUtils.dpToPx(activity, 12), left, top);
		left += CommonUtils.dpToPx(activity, 31);
		ImageView logoI = (ImageView) findViewById(R.id.splash_logo_i);
		animateView(logoI, left + CommonUtils.dpToPx(activity, 45), top + CommonUtils.dpToPx(activity, 72), left, top);
		left += CommonUtils.dpToPx(activity, 13);
		ImageView logoX = (ImageView) findViewById(R.id.splash_logo_x);
		animateView(logoX, left + CommonUtils.dpToPx(activity, 24), top - CommonUtils.dpToPx(activity, 25), left, top);
	}

	/**
	 * TranslateAnimation takes deltas from the view's layout position, so these values are offsets
	 * rather than absolute screen points. Fill-after keeps the view at the end offset once the 600
	 * ms accelerating move finishes.
	 */
	private void animateView(View view, int fromX, int fromY, int toX, int toY) {
		TranslateAnimation ta = new TranslateAnimation(fromX, toX, fromY, toY);
		ta.setFillEnabled(true);
		ta.setFillAfter(true);
		ta.setDuration(600);
		ta.setInterpolator(new AccelerateInterpolator());
		view.startAnimation(ta);
	}

	/**
	 * Passes the push or link parameters captured in onCreate, then finishes the splash so that
	 * back does not return to it.
	 */
	private void goToMain() {
        ActivityNavigator.openMainWithPush(this, option, sequence, pushAlarm, url);
		finish();
	}

	/**
	 * Sends the latest action times for doing, done and notification items with GETINFO; the reply
	 * comes back in onResult under the GETINFO method name.
	 */
	private void requestInfo() {
		long doingLatest = AppPreferences.getInstance(this).getDoingLatestActionTime();
		long doneLatest = AppPreferences.getInstance(this).getDoneLatestActionTime();
		long notificationLatest = AppPreferences.getInstance(this).getNotificationLatestActionTime();

		startTime = System.currentTimeMillis();

		HashMap<String, String> params = new HashMap<>();
		params.put("ref", getString(R.string.GETINFO));
		params.put("data",
				RequestBuilder.buildGetInfoData(this, doingLatest, doneLatest, notificationLatest).toString());
		new RequestTask(this, this, false, getString(R.string.GETINFO)).execute(params);
	}

	/**
	 * Builds the registration payload with empty cmn, loginId and UKEY values, app and device
	 * details, the current gcmToken, and a sequence from DeviceInfo.nextGcmSequence. It then sends
	 * the payload as OPENAPI_CUCKOO_REG, and the reply is handled in onResult. gcmToken must be
	 * set before the call, as both GcmRegisterTask and onCreate do.
	 */
	void registerCuckoo(String sApp_options) {
		String sCmn = "";
		String sLoginID = "";
		String sUkey = "";
		String sApp_name = DeviceInfo.getDoneMarker();
		String sApp_version = DeviceInfo.getAppVersionName(this);
		String sOs_type = DeviceInfo.getPlatformCode();
		String sOs_version = DeviceInfo.getOsVersion();
		String sFcm_registraion = gcmToken;
		String sDevice_model = DeviceInfo.getDeviceName();
		String sSeq = String.format("%d", DeviceInfo.nextGcmSequence(this, gcmToken));

		JSONObject json = null;

		try {
			json = new JSONObject();
			json.put("cmn", sCmn);
			json.put("loginId", sLoginID);
			json.put("UKEY", sUkey);
			json.put("APP_NAME", sApp_name);
			json.put("APP_VERSION", sApp_version);
			json.put("OS_TYPE", sOs_type);
			json.put("OS_VERSION", sOs_version);
			json.put("TOKEN", sFcm_registraion);
			json.put("APP_OPTIONS", sApp_options);
			json.put("DEVICE_MODEL", sDevice_model);
			json.put("SEQUENCE", sSeq);

		} catch (Exception e) {
			e.printStackTrace();
		}

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ref", getString(R.string.OPENAPI_CUCKOO_REG));
		params.put("data", json.toString());
		RequestTask task = new RequestTask(this, this, false, getString(R.string.OPENAPI_CUCKOO_REG));
		task.execute(params);
	}

	/**
	 * Handles only the replies that ApiClient.checkResult accepts. It tells the two requests apart
	 * by the method name each RequestTask was created with.
	 */
	@Override
	public void onResult(ApiResult apiResult) {
		if (ApiClient.checkResult(this, apiResult, this, null)) {
			// 개인화 서비스 결과를 받으면.
            if (getString(R.string.GETINFO).equals(apiResult.getMethod())) {
				Gson gson = new Gson();
				Info info = gson.fromJson(apiResult.getData().toString(), Info.class);

				// The parsed user, update, link, parameter and notification data go into the
				// ServiceInfo singleton before navigation starts.
				ServiceInfo.getInstance().setData(info.data.userInfo, info.data.appUpdate, info.data.appLink,
						info.data.appParameter, info.data.notificationCount);

				if (info.data.userInfo != null) {
					AppPreferences.getInstance(activity).saveString("UserId", info.data.userInfo.userId);
				}

				// Message 1 makes SplashHandler call onLoadReady, which begins the country-code
				// step.
				Message msg = Message.obtain(handler, 1, 0, 0, null);
				handler.sendMessage(msg);

			} else if (getString(R.string.OPENAPI_CUCKOO_REG).equals(apiResult.getMethod())) {
				String code = apiResult.getResponseMsg();
				// Only a "100" response sets the cuckoo-first flag, which stops onCreate from
				// registering a stored token again. Other codes are logged and leave the flag
				// unset, so the next launch registers again.
				if ("100".equals(code)) {
					if (!AppPreferences.getInstance(this).isCuckooFirst()) {
						AppPreferences.getInstance(this).setCuckooFirst(true);
					}
				} else {
					LogUtil.info("Relaypix", String.format("@ reqCuckooReg() first fail!!![error: %s]", code));
				}
			}
		}
	}

	/**
	 * Check the device to make sure it has the Google Play Services APK. If it
	 * doesn't, display a dialog that allows users to download the APK from the
	 * Google Play Store or enable it in the device's system settings.
	 */
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		// Returns false in both failure cases: when a recoverable error dialog is shown with
		// REQUEST_PLAY_SERVICES as its request code, and when the device is unsupported and the
		// activity finishes.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this, REQUEST_PLAY_SERVICES).show();
			} else {
				LogUtil.warn("MainActivity.java | checkPlayService", "|This device is not supported.|");
				finish();
			}
			return false;
		}
		return true;
	}

    private void startCountryCodeTask() {
        CountryCodeTask task = new CountryCodeTask(this);
        task.execute();
    }

    private void startGcmRegister() {
        GcmRegisterTask task = new GcmRegisterTask(this);
        task.execute();
    }

    /**
     * Runs twice. The first call, with statsDone false, starts CountryCodeTask, whose completion
     * posts message 1 again. The second call reports the load time and opens the main screen if
     * the session is still valid.
     */
    final void onLoadReady(){
        if( statsDone == false ){
            startCountryCodeTask();
        } else {
            // @ Analytics용
            loadEndTime = System.currentTimeMillis();
            // 로딩 시간을 tracking함, Column명은 스플래시 액티비티명
            Analytics.sendTiming(this, getString(R.string.ga_screen_splash), loadEndTime-startTime, "로딩 시간", getString(R.string.ga_screen_splash));

            // $ 자동로그인을 했는지 다시 한번 체크
            if(LoginChecker.checkSession(this)) {

                if(Constants.ACTIVE_ACTIVITY != null) {
                    goToMain();
                } else {
                    goToMain();
                }
            }
        }
    }


	@Override
	public void onRetry() {
		finish();
	}

}
