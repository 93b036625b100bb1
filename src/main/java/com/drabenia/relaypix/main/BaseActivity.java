/*
 * Shares device registration and sign-out handling across screens. When a child screen comes back
 * reporting an account deletion or a password change, onActivityResult marks a sign-out and calls
 * registerDevice with options "5". onResult then handles the reply. A successful reply updates the
 * preferences' Cuckoo-login flag, and for a sign-out it also runs startInitTask, unless
 * pendingRefresh is set, in which case that flag is just cleared. The activity is its own
 * ResultCallback, so the requests it starts report back to onResult, and the progress dialog made
 * in onCreate is dismissed on every pause.
 */
package com.drabenia.relaypix.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.DeviceInfo;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.dialog.ProgressDialog;

import java.util.HashMap;

import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements ResultCallback {

	/**
	 * Set to this activity in onCreate; onResult uses it for its preference lookups.
	 */
	protected Context context;
	ProgressDialog progressDialog;

	/**
	 * When true, a successful sign-out registration reply skips startInitTask once and resets this
	 * flag to false.
	 */
	protected boolean pendingRefresh = false;
	boolean dataChanged = false;
	/**
	 * Holds the options string last passed to registerDevice from onActivityResult; "5" is the
	 * value used for a sign-out.
	 */
	protected String appOptions = "";
	/**
	 * Chooses the branch onResult takes: while true, every registration reply, whether it
	 * succeeds, fails the "100" check or fails ApiClient.checkResult, sets the Cuckoo-login
	 * preference to false.
	 */
	protected boolean signOutRequested = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;

		progressDialog = new ProgressDialog(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Dismissed here so the dialog is not left showing while the activity is paused.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Starts a LogoutTask with this activity as both its context and its callback; onResult calls
	 * this after a successful sign-out registration.
	 */
	protected void startInitTask() {
		LogoutTask task = new LogoutTask(this, this);
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes 109 and 110 are handled the same way, and only for RESULT_OK with a
		// non-null extras bundle: a deletion or password change forces a sign-out registration,
		// otherwise isClose alone decides whether this activity finishes.
		if (requestCode == 109) {
			if(resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					boolean isClose = extras.getBoolean("isClose", false);
					boolean userInfoChanged = extras.getBoolean("userInfoChanged", false);
					boolean deleteAccount = extras.getBoolean("deleteAccount", false);
					boolean passwordChanged = extras.getBoolean("passwordChanged", false);

					// The flags are set before registerDevice so that onResult takes the sign-out
					// branch when the reply arrives.
					if (deleteAccount || passwordChanged) {
						dataChanged = true;
						signOutRequested	= true;
						appOptions = "5";
                        registerDevice(appOptions);
					} else {
						if (isClose) {
							finish();
						}
					}
				}
			}
		} else if (requestCode == 110) {
			if(resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					boolean isClose = extras.getBoolean("isClose", false);
					boolean userInfoChanged = extras.getBoolean("userInfoChanged", false);
					boolean deleteAccount = extras.getBoolean("deleteAccount", false);
					boolean passwordChanged = extras.getBoolean("passwordChanged", false);

					if (deleteAccount || passwordChanged) {
						dataChanged = true;
						signOutRequested	= true;
						appOptions = "5";
						registerDevice(appOptions);
					} else {
						if (isClose) {
							finish();
						}
					}
				}
			}
		} else if (requestCode == 104) {
			// For request code 104 only result code 102 has an effect, and it opens the login
			// screen.
			if(resultCode == 102) {
				ActivityNavigator.openLogin(this);
			}
		}
	}

	/**
	 * Builds the registration JSON from device details, the push token and the given options, then
	 * posts it under the OPENAPI_CUCKOO_REG name. The same name comes back in result.getMethod(),
	 * which is how onResult recognises the reply. The cmn, loginId and UKEY fields are always sent
	 * empty.
	 */
	protected void registerDevice(String options) {
		String doneMarker           = DeviceInfo.getDoneMarker();
		String appVersionName = DeviceInfo.getAppVersionName(this);
		String platformCode = DeviceInfo.getPlatformCode();
		String osVersion = DeviceInfo.getOsVersion();
		String token = getToken();
		String deviceName = DeviceInfo.getDeviceName();
		// The integer from DeviceInfo.nextGcmSequence for this token is written as decimal text,
		// so 3 becomes "3", and sent as SEQUENCE.
		String appVersionCode = String.format("%d", DeviceInfo.nextGcmSequence(this, token));

		JSONObject json = null;

		try {
			json = new JSONObject();
			json.put("cmn", "");
			json.put("loginId", "");
			json.put("UKEY", "");
			json.put("APP_NAME", doneMarker);
			json.put("APP_VERSION", appVersionName);
			json.put("OS_TYPE", platformCode);
			json.put("OS_VERSION", osVersion);
			json.put("TOKEN", token);
			json.put("APP_OPTIONS", options);
			json.put("DEVICE_MODEL", deviceName);
			json.put("SEQUENCE", appVersionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		HashMap<String,String> map = new HashMap<String, String>();
		map.put("ref", getString(R.string.OPENAPI_CUCKOO_REG));
		map.put("data", json.toString());

		// The third argument is the same loader flag DoingFragment passes as useLoader, so this
		// request always shows the loader.
		new RequestTask(this, this, true, getString(R.string.OPENAPI_CUCKOO_REG)).execute(map);
	}

	/**
	 * Returns the stored push registration id, or "" when it is null or empty, so the TOKEN field
	 * never receives null.
	 */
	protected String getToken() {
		final AppPreferences prefs = AppPreferences.getInstance(this);

		String token = prefs.getGcmRegistrationId();

		return TextUtils.isEmpty(token) ? "" : token;
	}

	@Override
	public void onResult(ApiResult result) {
		// Only replies carrying the registration method name are handled; any other result that
		// passes ApiClient.checkResult is ignored here.
		if (ApiClient.checkResult(BaseActivity.this, result)) {
				if (getString(R.string.OPENAPI_CUCKOO_REG).equals(result.getMethod())) {
					// A response message of "100" counts as a successful registration: the three
					// new-item preference flags are turned on and the login flag follows
					// signOutRequested.
					if("100".equals(result.getResponseMsg())) {
						// Cuckoo 등록 OK

						final AppPreferences prefs = AppPreferences.getInstance(this);
						prefs.setNewDones("NewDones", true);
						prefs.setNewComments("NewSubjects", true);
						prefs.setNewNotices("NewNotices", true);

						if (!signOutRequested) {

							if(!AppPreferences.getInstance(context).isCuckooLogin()) {
								// Cuckoo 등록이 되어 있지 않다면 등록 완료.
								AppPreferences.getInstance(context).setCuckooLogin(true);
							}

						} else {

							AppPreferences.getInstance(context).setCuckooLogin(false);

							if(!pendingRefresh) {
								// 로그아웃 상태라면 로그아웃 처리를 위해 로그아웃 요청.
								startInitTask();
							} else {
								pendingRefresh = false;
							}
						}
					} else {

						if(signOutRequested) {
							// Cuckoo 실패하더라도 로그아웃 처리 함.
							AppPreferences.getInstance(context).setCuckooLogin(false);
						}
					}
				}

		} else {
			if (getString(R.string.OPENAPI_CUCKOO_REG).equals(result.getMethod())) {
				if(signOutRequested) {
					// Cuckoo 실패하더라도 로그아웃 처리 함.
					AppPreferences.getInstance(context).setCuckooLogin(false);
				}
			}
		}
	}
}
