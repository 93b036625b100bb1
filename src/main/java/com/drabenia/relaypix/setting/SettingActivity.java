/*
 * Runs the settings screen: a profile row, three notification check boxes, a login or logout
 * button, and rows that open service information and crash-report settings. Each box tap stores
 * its flag in AppPreferences and rebuilds a comma-separated options string. If that string differs
 * from savedOptions, it goes to GcmRegisterTask or is posted straight through postAppOptions. The
 * reply arrives in onResult, which copies pendingOptions into savedOptions on a "100" response.
 * Logout reuses the same post with logoutRequested set, and only a successful reply resets the
 * flags and starts LogoutTask. A local broadcast receiver is registered from onCreate until
 * onDestroy.
 */
package com.drabenia.relaypix.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceInfo;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.dialog.ProgressDialog;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.UserInfo;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements ResultCallback so every RequestTask started here reports back to onResult, and
 * View.OnClickListener so one switch handles all rows, boxes and the login button.
 */
public class SettingActivity extends Activity implements View.OnClickListener, ResultCallback {

    private Context context;
    private DisplayImageOptions displayImageOptions;

    private RelativeLayout profileLayout;
    private RelativeLayout doneLayout;
    private RelativeLayout subjectLayout;

    private ImageView profileArrowImage;

    private ThumbImageView profileImage;
    private TextView nicknameText;
    private ImageView countryImage;

    private CheckBox doneCheckBox;
    private CheckBox subjectCheckBox;
    private CheckBox noticeCheckBox;
    private TextView loginButton;

    /**
     * Options string last accepted by the server, or built from the restored boxes in
     * restoreCheckBoxes; a tap sends only when the newly built string differs from it.
     */
    private String savedOptions = "";
    /**
     * String most recently queued for sending; onResult copies it into savedOptions only after a
     * successful reply, so a failed post leaves savedOptions at the last accepted value.
     */
    String pendingOptions = "";
    ProgressDialog loadingDialog;

    /**
     * Set by the logout button so onResult treats the reply as a logout; the direct-post path in
     * saveNotificationSettings clears it before posting a settings change.
     */
    protected boolean logoutRequested = false;

    /**
     * Filled from the account screen's result in onActivityResult and passed back to the caller in
     * every result this activity sets through finishWithResult.
     */
    private boolean userInfoChanged = false;

    /**
     * Registered for the profile-refresh action in onCreate and unregistered in onDestroy, so it
     * only receives broadcasts while this activity exists.
     */
    private BroadcastReceiver profileRefreshReceiver = new ProfileRefreshReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
//      if android version is above lollipop,change status bar color
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
// clear translucent bar decor flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }

        context = this;
        displayImageOptions = ImageUtil.getProfileOptions();

        loadingDialog = new ProgressDialog(this);

        Analytics.sendScreen(this, R.string.ga_screen_setting);

        setupToolbar();

        profileLayout = (RelativeLayout) findViewById(R.id.layout_profile);
        profileArrowImage = (ImageView) findViewById(R.id.profile_arrow_image);
        profileImage = (ThumbImageView) findViewById(R.id.profile);
        nicknameText = (TextView) findViewById(R.id.nickname);
        countryImage = (ImageView) findViewById(R.id.country);

        doneLayout = (RelativeLayout) findViewById(R.id.layout_done);
        subjectLayout = (RelativeLayout) findViewById(R.id.layout_subject);

        RelativeLayout serviceInformationLayout = (RelativeLayout) findViewById(R.id.layout_service_info);
        serviceInformationLayout.setOnClickListener(this);

        RelativeLayout crashLayout = (RelativeLayout) findViewById(R.id.layout_crash);
        crashLayout.setOnClickListener(this);

        doneCheckBox = (CheckBox) findViewById(R.id.checkbox_dones);
        subjectCheckBox = (CheckBox) findViewById(R.id.checkbox_subjects);
        noticeCheckBox = (CheckBox) findViewById(R.id.checkbox_notices);
        loginButton = (TextView) findViewById(R.id.login_btn);

        // The boxes use click listeners rather than checked-change listeners, so restoring them
        // with setChecked in restoreCheckBoxes does not trigger a save.
        doneCheckBox.setOnClickListener(this);
        subjectCheckBox.setOnClickListener(this);
        noticeCheckBox.setOnClickListener(this);
        loginButton.setOnClickListener(this);

        // Both calls branch on the current login state; restoreCheckBoxes must run after the boxes
        // are found because it records savedOptions from their checked state.
        updateProfileView();
        restoreCheckBoxes();
        registerProfileReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterProfileReceiver();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishWithResult(false), so the caller still gets RESULT_OK and the
        // userInfoChanged flag, with the slide-out animation.
        finishWithResult(false);
    }

    /**
     * Always sets RESULT_OK carrying userInfoChanged; isClose true finishes with no animation,
     * false with the activity_close_x exit. overridePendingTransition follows finish so it applies
     * to this exit.
     */
    void finishWithResult(boolean isClose) {
        Intent intent = new Intent();
        intent.putExtra("userInfoChanged", userInfoChanged);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
        if (isClose) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(0, R.anim.activity_close_x);
        }
    }

    private void registerProfileReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action_my_profile_refresh");
        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(profileRefreshReceiver, filter);
    }

    private void unregisterProfileReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(profileRefreshReceiver);
    }

    private void setupToolbar() {
        TextView toolbarTitle = (TextView) findViewById(R.id.tb_title);
        toolbarTitle.setText(R.string.setting);

        ImageView toolbarBack = (ImageView) findViewById(R.id.tb_back);
        toolbarBack.setOnClickListener(new ActivityCancelClickListener(this));
    }

    /**
     * 프로파일을 갱신한다.
     */
    final void updateProfileView() {
        // Each branch sets the row's background, click listener, texts and visibilities, so
        // calling this again after login or logout redraws the row for the new state.
        if (LoginChecker.isLoggedIn(this)) {
            ServiceInfo serviceInfo = ServiceInfo.getInstance();
            UserInfo userInfo = serviceInfo.getUserInfo();
            profileLayout.setBackgroundResource(R.drawable.setting_list_item_selector);
            // The profile row is clickable only when logged in; the else branch removes both the
            // listener and the selector background.
            profileLayout.setOnClickListener(this);
            ImageLoader.getInstance().displayImage(userInfo.profileThumbnailURL, profileImage, displayImageOptions);
            nicknameText.setText(userInfo.nickname);
            loginButton.setText(R.string.logout);
            countryImage.setVisibility(View.VISIBLE);
            profileArrowImage.setVisibility(View.VISIBLE);
            doneLayout.setVisibility(View.VISIBLE);
            subjectLayout.setVisibility(View.VISIBLE);
            final String packageName = getPackageName();
            // The drawable is looked up by name from the lower-cased country code, for example
            // "US" gives "@drawable/us"; getIdentifier returns 0 when no such drawable exists,
            // which selects _unknown. With a null code the flag is made visible but keeps whatever
            // image it already had.
            if (serviceInfo.getUserInfo().countryCode != null) {
                String imageName = String.format("@drawable/%s", serviceInfo.getUserInfo().countryCode.toLowerCase());
                int imageId = getResources().getIdentifier(imageName, "drawable", packageName);
                if (imageId == 0) {
                    countryImage.setImageResource(R.drawable._unknown);
                } else {
                    countryImage.setImageResource(imageId);
                }
            }
        } else {
            profileLayout.setBackgroundResource(R.color.transparent);
            profileLayout.setOnClickListener(null);
            // A null URI is passed in place of a thumbnail, with the same display options as the
            // logged-in branch.
            ImageLoader.getInstance().displayImage(null, profileImage, displayImageOptions);
            nicknameText.setText(getString(R.string.setting_none_members));
            loginButton.setText(R.string.login);
            countryImage.setVisibility(View.GONE);
            profileArrowImage.setVisibility(View.GONE);
            doneLayout.setVisibility(View.GONE);
            subjectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Throttled taps return before any branch runs; for a check box the visible checked state
        // has already toggled by then.
        if (Constants.isRapidClick()) return;

        switch (view.getId()) {
            case R.id.layout_profile:
                ActivityNavigator.openSettingAccount(this);
                break;
            // Each box writes its flag, then calls saveNotificationSettings with 2, 3 or 5, the
            // codes that done, subjects and notices add in buildAppOptions (notices also add 1).
            case R.id.checkbox_dones:
                if (doneCheckBox.isChecked()) {
                    AppPreferences.getInstance(this).setNewDones("NewDones", true);
                } else {
                    AppPreferences.getInstance(this).setNewDones("NewDones", false);
                }

                saveNotificationSettings(2);
                break;
            case R.id.checkbox_subjects:
                if (subjectCheckBox.isChecked()) {
                    AppPreferences.getInstance(this).setNewSubjects("NewSubjects", true);
                } else {
                    AppPreferences.getInstance(this).setNewSubjects("NewSubjects", false);
                }


                saveNotificationSettings(3);
                break;
            case R.id.checkbox_notices:
                if (noticeCheckBox.isChecked()) {
                    AppPreferences.getInstance(this).setNewNotices("NewNotices", true);
                } else {
                    AppPreferences.getInstance(this).setNewNotices("NewNotices", false);
                }

                saveNotificationSettings(5);
                break;
            // Logout does not sign out at once: it posts the fixed options "5" with
            // logoutRequested set, and onResult runs the actual logout only on a successful reply.
            case R.id.login_btn:
                if (LoginChecker.isLoggedIn(this)) {
                    Analytics.sendEvent(context, R.string.ga_screen_setting, R.string.ga_action_logout);
                    logoutRequested = true;
                    pendingOptions = "5";
                    postAppOptions(pendingOptions, -1);
                } else {
                    ActivityNavigator.openLogin(this);
                }
                break;
            case R.id.layout_service_info:
                ActivityNavigator.openServiceInformation(this);
                break;
            case R.id.layout_crash:
                ActivityNavigator.openCrashReport(this);
                break;
            default:
                break;
        }
    }

    /**
     * When logged out only the notice box is restored, matching updateProfileView, which hides the
     * done and subject rows. savedOptions is then built from these boxes, so the restored state
     * counts as already sent and nothing posts until a box changes.
     */
    final void restoreCheckBoxes() {
        if (LoginChecker.isLoggedIn(this)) {
            if (AppPreferences.getInstance(this).isNewDones()) {
                doneCheckBox.setChecked(true);
            } else {
                doneCheckBox.setChecked(false);
            }

            if (AppPreferences.getInstance(this).isNewSubjects()) {
                subjectCheckBox.setChecked(true);
            } else {
                subjectCheckBox.setChecked(false);
            }

            if (AppPreferences.getInstance(this).isNewNotices()) {
                noticeCheckBox.setChecked(true);
            } else {
                noticeCheckBox.setChecked(false);
            }
        } else {
            if (AppPreferences.getInstance(this).isNewNotices()) {
                noticeCheckBox.setChecked(true);
            } else {
                noticeCheckBox.setChecked(false);
            }
        }
        savedOptions = buildAppOptions();
    }

    /**
     * Joins codes in a fixed order: 1 if notices are on, 2 for done and 3 for subjects (logged in
     * only), then 4 always, then 5 if notices are on. Example, logged in with notices and subjects
     * on and done off: "1", then "1,3", "1,3,4", "1,3,4,5". Logged out with notices off gives "4".
     */
    private String buildAppOptions() {
        String appOptions = "";
        if (LoginChecker.isLoggedIn(this)) {
            if (noticeCheckBox.isChecked()) {
                appOptions += "1";
            }

            if (doneCheckBox.isChecked()) {
                // The length check decides whether a comma is needed, so the string never starts
                // with one.
                if (appOptions.length() > 0) appOptions += ",2";
                else appOptions += "2";
            }

            if (subjectCheckBox.isChecked()) {
                if (appOptions.length() > 0) appOptions += ",3";
                else appOptions += "3";
            }

            if (appOptions.length() > 0) {
                appOptions += ",4";
            } else {
                appOptions += "4";
            }

            if (noticeCheckBox.isChecked()) {
                if (appOptions.length() > 0) appOptions += ",5";
                else appOptions += "5";
            }
        } else {
            if (noticeCheckBox.isChecked()) {
                appOptions += "1";
            }

            if (appOptions.length() > 0) {
                appOptions += ",4";
            } else {
                appOptions += "4";
            }

            if (noticeCheckBox.isChecked()) {
                if (appOptions.length() > 0) appOptions += ",5";
                else appOptions += "5";
            }
        }
        if (appOptions.length() <= 0) appOptions = "0";

        return appOptions;
    }

    /**
     * Toggling a box back to its saved state rebuilds the same string as savedOptions, so nothing
     * is sent.
     */
    private void saveNotificationSettings(int notificationType) {
        final String appOptions = buildAppOptions();
        if (!savedOptions.equals(appOptions)) {
            pendingOptions = appOptions;
            boolean taskRunning = false;
            // A string other than "0" with Constants.IS_TOUCH_ENABLED true clears that shared flag
            // and goes through GcmRegisterTask; otherwise, including when the flag is already
            // false, the string is posted directly as a settings change with logoutRequested
            // cleared.
            if (!"0".equals(pendingOptions) && Constants.IS_TOUCH_ENABLED) {
                Constants.IS_TOUCH_ENABLED = false;
                taskRunning = true;
                startSaveSettingsTask(notificationType);
            }
            if (!taskRunning) {
                logoutRequested = false;
                postAppOptions(pendingOptions, notificationType);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 110 with RESULT_OK is handled; any other request code, or a result that is
        // not OK, is ignored.
        if (requestCode != 110 || resultCode != RESULT_OK) {
            return;
        }

        Bundle bundle = data.getExtras();
        if (bundle != null) {
            // Stored in the field so later exits through finishWithResult also report it.
            userInfoChanged = bundle.getBoolean("userInfoChanged");
            boolean isClose = bundle.getBoolean("isClose", false);
            boolean deleteAccount = bundle.getBoolean("deleteAccount", false);
            boolean passwordChanged = bundle.getBoolean("passwordChanged", false);
            // Checked in order: account deletion, then password change, then close. The first two
            // finish at once with their own extras instead of going through finishWithResult, so
            // they get the default exit animation, and the password branch sends only
            // passwordChanged.
            if (deleteAccount) {
                Intent intent = new Intent();
                intent.putExtra("userInfoChanged", userInfoChanged);
                intent.putExtra("deleteAccount", deleteAccount);
                setResult(Activity.RESULT_OK, intent);
                SettingActivity.this.finish();
            } else if (passwordChanged) {
                Intent intent = new Intent();
                intent.putExtra("passwordChanged", true);
                setResult(Activity.RESULT_OK, intent);
                SettingActivity.this.finish();
            } else {
                if (isClose) {
                    // isClose is true here, so this screen also closes with no animation.
                    finishWithResult(isClose);
                } else if (userInfoChanged) {

                }
            }
        }
    }

    private void startSaveSettingsTask(int notificationType) {
        final GcmRegisterTask task = new GcmRegisterTask(this, notificationType);
        task.execute(null, null, null);
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so the JSON TOKEN field always gets a
     * string.
     */
    protected String getToken() {
        String regId = AppPreferences.getInstance(this).getGcmRegistrationId();
        if (TextUtils.isEmpty(regId))
            return "";

        return regId;
    }

    /**
     * Builds one JSON object of device and app fields plus the options string and sends it as
     * "data", with the registration endpoint string as "ref", through RequestTask; onResult
     * recognises the reply by comparing the result's method with that same string. The cmn,
     * loginId and UKEY fields go out as empty strings.
     */
    void postAppOptions(final String appOptions, final int notificationType) {
        String appName = DeviceInfo.getDoneMarker();
        String appVersion = DeviceInfo.getAppVersionName(this);
        String osType = DeviceInfo.getPlatformCode();
        String osVersion = DeviceInfo.getOsVersion();
        String token = getToken();
        String model = DeviceInfo.getDeviceName();
        // SEQUENCE comes from DeviceInfo.nextGcmSequence for this token, formatted as a decimal
        // string.
        String timestamp = String.format("%d", DeviceInfo.nextGcmSequence(this, token));

        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("cmn", "");
            obj.put("loginId", "");
            obj.put("UKEY", "");
            obj.put("APP_NAME", appName);
            obj.put("APP_VERSION", appVersion);
            obj.put("OS_TYPE", osType);
            obj.put("OS_VERSION", osVersion);
            obj.put("TOKEN", token);
            obj.put("APP_OPTIONS", appOptions);
            obj.put("DEVICE_MODEL", model);
            obj.put("SEQUENCE", timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("ref", getString(R.string.OPENAPI_CUCKOO_REG));
        params.put("data", obj.toString());

        new RequestTask(this, this, true,
                getString(R.string.OPENAPI_CUCKOO_REG))
                .execute(params);
    }

    @Override
    public void onResult(ApiResult result) {
        // Results rejected by ApiClient.checkResult and replies to other methods are ignored here.
        if (ApiClient.checkResult(this, result)) {
            if (getString(R.string.OPENAPI_CUCKOO_REG).equals(result.getMethod())) { // cuckoo notification settings post api
                // Only response message "100" counts as success; any other value shows a failure
                // toast, worded for logout or for a settings change depending on logoutRequested.
                if ("100".equals(result.getResponseMsg())) {

                    // On success the sent string becomes the new baseline for later comparisons;
                    // for logout that baseline is "5".
                    savedOptions = pendingOptions;
                    if (logoutRequested) { // logout
                        // A successful logout sets all three notification flags back to true and
                        // clears the cuckoo login flag before LogoutTask starts.
                        AppPreferences.getInstance(this).setNewDones("NewDones", true);
                        AppPreferences.getInstance(this).setNewSubjects("NewSubjects", true);
                        AppPreferences.getInstance(this).setNewNotices("NewNotices", true);
                        AppPreferences.getInstance(context).setCuckooLogin(false);
                        logout();
                    } else {
                        Toast.makeText(this, getString(R.string.setting_noti_change_success_message), Toast.LENGTH_SHORT).show();
                    }
                } else if (logoutRequested) {
                    Toast.makeText(this, getString(R.string.str_oauth_error_message), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.setting_noti_change_fail_messsage), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    protected void logout() {
        new LogoutTask(this, this).execute();
    }
}
