/*
 * Runs the login screen: email and password login, Facebook and Google+ login, browsing without an
 * account, finding a password, and sign-up. Email login validates the fields and runs
 * OAuthLoginTask. Facebook login goes through LoginManager, with results forwarded from
 * onActivityResult to callbackManager. Google login builds a GoogleApiClient on demand and
 * resolves connection problems through requestCode 5. requestLogin, trackLogin, startExternalLogin
 * and showError are not called inside this class; they are package-visible entry points for the
 * classes constructed here with this activity. trackLogin leads to requestUserInfo, and its reply
 * in onResult stores the user data, opens the main screen, closes this screen and broadcasts a
 * login refresh.
 */
package com.drabenia.relaypix.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.gson.Gson;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.dialog.FindPasswordDialog;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.common.dialog.ProgressDialog;
import com.drabenia.relaypix.data.Info;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.login.auth.oauth.XmlParser;
import com.drabenia.relaypix.statistics.StatisticsTracker;

import java.util.Arrays;
import java.util.HashMap;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {

	Context context;
	private CallbackManager callbackManager;

	private String loginType;
	private TextView signUpView;
	private AppCompatEditText emailEditText;
	private AppCompatEditText passwordEditText;
	private TextView loginButton;

	ProgressDialog progressDialog;
	MessageDialog alertDialog;
	AccountLoginTask loginTask;
	DeviceInfo deviceInfo;
	XmlParser xmlParser;

	boolean resolvingError;
	ConnectionResult connectionResult;
	GoogleApiClient googleApiClient;

	private String fromScreen;
	/**
	 * Passed to startResolutionForResult. The case 5 branch of onActivityResult handles the
	 * return.
	 */
	private final int requestCode = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Facebook SDK is initialised before its CallbackManager is created.
		FacebookSdk.sdkInitialize(getApplicationContext());
		callbackManager = CallbackManager.Factory.create();
		this.context = this;

		setContentView(R.layout.activity_login);
		if (DeviceUtils.isLollipopOrLater()) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
		}
		Analytics.sendScreen(this, R.string.ga_screen_login);

		// 어떤 화면에서 호출된것 인가
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			fromScreen = extras.getString("from");
			// Only when opened from intro is the toolbar back button shown and wired.
			if ("intro".equals(fromScreen)) {
				// back button 셋팅
				ImageView button = (ImageView) findViewById(R.id.tb_back);
				button.setVisibility(View.VISIBLE);
				button.setOnClickListener(new LoginCloseListener(this));
			}
		}

		LinearLayout layoutFindPassWord = (LinearLayout) findViewById(R.id.layout_find_password);
		LinearLayout layoutLookAround = (LinearLayout) findViewById(R.id.layout_look_around);
		ImageView facebookButton = (ImageView) findViewById(R.id.facebook_btn);
		ImageView googleButton = (ImageView) findViewById(R.id.google_btn);

		layoutFindPassWord.setOnClickListener(this);
		layoutLookAround.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		layoutFindPassWord.setOnClickListener(this);
		googleButton.setOnClickListener(this);

		loginButton = (TextView) findViewById(R.id.login_btn);
		loginButton.setEnabled(false); // 이메일 비밀번호 모두 입력되기 전까지 비활성화
		loginButton.setOnClickListener(this);

		emailEditText = (AppCompatEditText) findViewById(R.id.email_edit_text);
		emailEditText.addTextChangedListener(emailWatcher);

		passwordEditText = (AppCompatEditText) findViewById(R.id.password_edit_text);
		passwordEditText.addTextChangedListener(passwordWatcher);

		signUpView = (TextView) findViewById(R.id.sign_up);
		signUpView.setOnClickListener(this);

		progressDialog = new ProgressDialog(context);
		deviceInfo = DeviceInfo.getInstance(this);
		xmlParser = new XmlParser();
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (googleApiClient != null) {
			googleApiClient.connect();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	};

	@Override
	protected void onPause() {
		super.onPause();
		
		// Dismissing here keeps the progress dialog from staying up while the screen is not in
		// front.
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		if (googleApiClient != null) {
			googleApiClient.disconnect();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	};

	@Override
	public void onBackPressed() {
		closeWithResult(false);
	}

	void closeWithResult(boolean loginResult) {
		// From intro, a true result sets 119, which replaces any result code a caller set just
		// before, such as the 100 set in onResult. Each branch uses its own exit animation.
		if("intro".equals(fromScreen)) {
			if(loginResult) {
				setResult(119);
			}
			this.finish();
			overridePendingTransition(R.anim.hold, R.anim.activity_close_x);
		} else {
			this.finish();
			overridePendingTransition(R.anim.hold, R.anim.fadeout);
		}
	}
	
	@Override
	public void onClick(final View v) {
		//빠른 버튼 클릭 막기 
		if(Constants.isRapidClick()) {
			return;
		}

		switch(v.getId()) {
			case R.id.layout_find_password: {
				Analytics.sendEvent(this, R.string.ga_screen_login, R.string.ga_action_loss_password);
				FindPasswordDialog dialog = new FindPasswordDialog(this);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setCancelable(true);
				dialog.show();
				break;
			}

			case R.id.facebook_btn: {
				Analytics.sendEvent(this, R.string.ga_screen_login, R.string.ga_action_login_facebook);
				loginType = "FB";
				loginWithFacebook();
				break;
			}
			case R.id.google_btn: {
				Analytics.sendEvent(this, R.string.ga_screen_login, R.string.ga_action_login_google);
				// The client is built on the first Google tap and reused afterwards. onStart/onStop
				// connect and disconnect whichever client is current.
				if (googleApiClient == null) {
					googleApiClient = new GoogleApiClient.Builder(this)
					.addApi(Plus.API)
					.addScope(Plus.SCOPE_PLUS_LOGIN)
					.addConnectionCallbacks(connectionCallbacks)
					.addOnConnectionFailedListener(connectionFailedListener)
					.build();
				}
				loginType = "G+";

				loginWithGoogle();
				break;
			}
			case R.id.layout_look_around: {
				Analytics.sendEvent(this, R.string.ga_screen_login, R.string.ga_action_login_look_around);
				ActivityNavigator.openMain(this);
				closeWithResult(true);
				break;
			}
			case R.id.login_btn: {
				attemptLogin();
				break;
			}

			case R.id.sign_up: {
				if (signUpView != null) {
					ActivityNavigator.openMemberLogin(this, signUpView.getHeight());
				}
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every result is forwarded to callbackManager first, so the Facebook login result reaches
		// the callback registered in loginWithFacebook.
		callbackManager.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 105 and 106 are handled the same way: 100 or 102 is passed on as this activity's
			// result and the screen closes. Any other result code leaves it open.
			case 105: {
				if (resultCode == 100) {
					setResult(100);
					closeWithResult(true);
				} else if (resultCode == 102) {
					setResult(102);
					closeWithResult(true);
				}
				break;
			}
			case 106: {
				if (resultCode == 100) {
					setResult(100);
					closeWithResult(true);
				} else if (resultCode == 102) {
					setResult(102);
					closeWithResult(true);
				}
				break;
			}
			case 5: {
				// Returning from the Google resolution clears the in-progress flag. The client
				// reconnects only when the user completed it with RESULT_OK.
				resolvingError = false;
				if (progressDialog != null) {
					progressDialog.hide();
				}
				if (resultCode == RESULT_OK && googleApiClient != null) {
					googleApiClient.connect();
				}
				break;
			}
		}
	}

	private void loginWithFacebook() {
		if (progressDialog != null) {
			progressDialog.show();
		}
		LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "user_photos", "public_profile"));
		// The callback is registered after the login starts. This works because the result arrives
		// later through onActivityResult.
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
	}

	// ===================================================================
	// background task
	// ===================================================================

	final void requestLogin(String loginType, String id, String name, String email, String accessToken, String profileImage) {
		new SocialLoginTask(this, loginType, id, name, email, accessToken, profileImage).execute();
	}

	final void trackLogin() {
		// Records a statistic only for FB or G+ logins, then always requests the user info.
		if (loginType != null) {
			if ("FB".equals(loginType)) {
				StatisticsTracker.track(this, getString(R.string.STATISTICS_Login_FB));
			} else if ("G+".equals(loginType)) {
				StatisticsTracker.track(this, getString(R.string.STATISTICS_Login_Google));
			}
		}
		requestUserInfo();
	}

	private void requestUserInfo() {
		// Three stored latest-action times go into the GETINFO request. This activity is passed as
		// the callback, so the reply arrives in onResult.
		long doingTime = AppPreferences.getInstance(this).getDoingLatestActionTime();

		long doneTime = AppPreferences.getInstance(this).getDoneLatestActionTime();

		long notificationTime = AppPreferences.getInstance(this).getNotificationLatestActionTime();

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ref", getString(R.string.GETINFO));
		params.put("data", RequestBuilder.buildGetInfoData(this, doingTime, doneTime, notificationTime).toString());

		RequestTask task = new RequestTask(this, this, true, getString(R.string.GETINFO));
		task.execute(params);
	}

	// ===================================================================
	// interface
	// ===================================================================
	@Override
	public void onResult(ApiResult result) {
		// Only a successful GETINFO reply is acted on. Other results are ignored here.
		if (ApiClient.checkResult(this, result) && getString(R.string.GETINFO).equals(result.getMethod())) {
			Gson gson = new Gson();
			Info info = gson.fromJson(result.getData().toString(), Info.class);

			ServiceInfo.getInstance().setData(info.data.userInfo, info.data.appUpdate, info.data.appLink,
					info.data.appParameter, info.data.notificationCount);
			AppPreferences.getInstance(context).saveString("UserId", info.data.userInfo.userId);

			ActivityNavigator.openMainFrom(this, "login");

			setResult(100);
			closeWithResult(true);

			// The broadcast is still sent after closeWithResult, because finish does not stop the
			// current method.
			Intent newIntent = new Intent("android.intent.action_login_refresh");
			LocalBroadcastManager.getInstance(this.context).sendBroadcast(newIntent);
		}
	}

	final void startExternalLogin(String loginType, String id, String name, String email, String accessToken, String profileImage) {
		ActivityNavigator.openSocialSignUp(
				this,
				loginType, id, name, email, accessToken, profileImage);
	}

	final void showError(String title, String status, String message) {
		// Shows the message with the status in parentheses on the next line. Example: message
		// "Failed" and status "E1" show "Failed" then "(E1)".
		Toast.makeText(this, message + "\n(" + status + ")", Toast.LENGTH_LONG).show();
	}

	// ===================================================================
	// GooglePlus
	// ===================================================================

	GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleConnectionCallback(this);
	GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiFailureListener(this);

	private void loginWithGoogle() {
		// If a client is already connected, the default account is cleared and the client
		// disconnected, so the next connect starts from scratch.
		if (googleApiClient.isConnected()) {
			Plus.AccountApi.clearDefaultAccount(googleApiClient);
			googleApiClient.disconnect();
		}

		resolvingError = false;
		// This class never assigns connectionResult. When it is non-null, its resolution is
		// started instead of a plain connect.
		if (connectionResult != null) {
			startGoogleResolution();
		} else {
			googleApiClient.connect();
		}
	}

	final void startGoogleResolution() {
		try {
			connectionResult.startResolutionForResult(this, requestCode);
			// resolvingError is set only after the resolution intent was sent without throwing.
			resolvingError = true;

		} catch (IntentSender.SendIntentException e) {
			// There was an error with the resolution intent. Try
			// again.
			LogUtil.verbose("Relaypix", e.getMessage());
			// If the resolution intent fails, the progress dialog is hidden and a fresh connect is
			// attempted.
			if (progressDialog != null) {
				progressDialog.hide();
			}
			googleApiClient.connect();
		} catch( Exception e ) {
			LogUtil.verbose("Relaypix", e.getMessage());
		}
	}

	/**
	 * 로그인 처리 한다.
	 */
	public void attemptLogin() {
		// On valid input, the email and password are sent as type "email" through OAuthLoginTask.
		// The task is kept in loginTask.
		if (validateInput()) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "email");
			params.put("password", passwordEditText.getText().toString());
			params.put("id", emailEditText.getText().toString());
			loginTask = new OAuthLoginTask(this, context, deviceInfo, params);
			loginTask.execute();
		}
	}

	/**
	 * 아이디, 비밀번호 입력값 체크를 한다.
	 * 
	 * @return 체크결과 입력값이 올바르지 않은 경우 false 리턴, 올바르면 true 리턴
	 */
	public boolean validateInput() {
		boolean isValidate = false;
		// If either field is missing, false is returned without a dialog.
		if (emailEditText != null && passwordEditText != null) {
			String emailText = emailEditText.getText().toString();
			String passwordText = passwordEditText.getText().toString();
			if (!CommonUtils.isValidEmail((CharSequence) emailText)) {
				emailEditText.requestFocus();
			} else {
				isValidate = true;
			}

			// Both checks always run, so with both fields invalid the focus ends on the password
			// field and only one dialog is shown.
			if (!CommonUtils.isValidPassword((CharSequence) passwordText)) {
				passwordEditText.requestFocus();
				isValidate = false;
			}

			if (isValidate == false) {
				DismissOnClickListener alertListener = new DismissOnClickListener(this);
				alertDialog = new MessageDialog(this, getString(R.string.notification),
						getString(R.string.login_input_invalid_message), alertListener,
						getString(R.string.close));
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.setCancelable(true);
				alertDialog.show();
			}
		}
		return isValidate;
	}

	/**
	 * 이메일, 비밀번호 입력 여부에 따라 로그인 버튼 활성화 처리 
	 */
	final void updateLoginButton() {
		if (emailEditText != null && passwordEditText != null && loginButton != null) {
			// The button is enabled only while both fields hold text. Format checks wait for
			// validateInput when the button is clicked.
			loginButton.setEnabled(emailEditText.getText().length() > 0 && passwordEditText.getText().length() > 0);
		}
	}
	
	private TextWatcher emailWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// nothing to do
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// nothing to do
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Each text change in either field re-evaluates the login button.
			updateLoginButton();
		}
	};

	private TextWatcher passwordWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// nothing to do
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// nothing to do
		}

		@Override
		public void afterTextChanged(Editable s) {
			updateLoginButton();
		}
	};
}
