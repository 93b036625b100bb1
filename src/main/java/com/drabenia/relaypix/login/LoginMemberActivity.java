/*
 * Sign-up screen that collects an email, a password and its confirmation, and also offers Facebook
 * and Google sign-in. A text watcher enables the next button once all three fields are non-empty.
 * Tapping it runs validateInputs and, if that passes, a LoginMemberTask. A Google tap builds a
 * fresh GoogleApiClient and either starts a stored resolution or connects; onStart and onStop
 * reconnect and disconnect that client, and onActivityResult reconnects after a resolution. A
 * GETINFO reply is parsed with Gson into the ServiceInfo singleton, the user id is saved, the main
 * screen opens, and this activity finishes with result 100 and sends a local login-refresh
 * broadcast.
 */
package com.drabenia.relaypix.login;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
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
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.common.PermissionChecker;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.common.dialog.ProgressDialog;
import com.drabenia.relaypix.data.Info;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.login.auth.oauth.XmlParser;
import com.drabenia.relaypix.statistics.StatisticsTracker;

import java.util.Arrays;
import java.util.HashMap;

public class LoginMemberActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {

    /**
     * Holds this activity itself, set in onCreate; the permission code casts it back to Activity.
     */
    Context currentContext;
    AppCompatEditText emailEditText;
    AppCompatEditText passwordEditText;
    private AppCompatEditText passwordConfirmEditText;
    private TextView nextButton;

    // facebook components
    private CallbackManager callbackManager;

    // loading dialog
    ProgressDialog loadingDialog;

    // Google Login
    boolean googleResolving;
    ConnectionResult connectionResult;
    GoogleApiClient googleApiClient;
    /**
     * Request code for the Google resolution intent, matched in onActivityResult. Because it is
     * final with a constant initializer, it counts as a constant and can serve as a switch case
     * label there.
     */
    private final int resolutionRequestCode = 5;

    // Message dialog
    MessageDialog messageDialog;

    // OAuth
    DeviceInfo oAuthManager;
    XmlParser oAuthClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the first CallbackManager is created; loginWithFacebook
        // replaces that manager on every Facebook tap.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        setContentView(R.layout.activity_login_member);

        currentContext = this;

        // The status bar colour is applied only on Lollipop or later; translucent status is
        // cleared so that the solid colour shows.
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }

        Analytics.sendScreen(LoginMemberActivity.this, R.string.ga_screen_login_email);

        initToolbar();

        // Pad the social login layout by the given bottom height
        int socialBottomHeight = getIntent().getIntExtra("socialBottomHeight", 0);
        // The bottom padding comes from the "socialBottomHeight" extra and is 0 when the extra is
        // absent.
        LinearLayout socialLoginLayout = (LinearLayout) findViewById(R.id.layout_social_login);
        socialLoginLayout.setPadding(0, 0, 0, socialBottomHeight);

        nextButton = (TextView) findViewById(R.id.next_btn);
        nextButton.setOnClickListener(this);

        ImageView facebookBtn = (ImageView) findViewById(R.id.facebook_btn);
        facebookBtn.setOnClickListener(this);
        ImageView googleBtn = (ImageView) findViewById(R.id.google_btn);
        googleBtn.setOnClickListener(this);

        emailEditText = (AppCompatEditText) findViewById(R.id.email_edit_text);
        emailEditText.addTextChangedListener(textWatcher);
        passwordEditText = (AppCompatEditText) findViewById(R.id.password_edit_text);
        passwordEditText.addTextChangedListener(textWatcher);
        passwordConfirmEditText = (AppCompatEditText) findViewById(R.id.password_confirm_edit_text);
        passwordConfirmEditText.addTextChangedListener(textWatcher);

        // Load e-mail account from the phone
        if (PermissionChecker.hasPermissions((Activity) currentContext, Constants.ACCOUNT_PERMISSIONS)) {
            AccountManager manager = AccountManager.get(this);
            Account[] accounts = manager.getAccountsByType("com.google");

            if (accounts.length > 0) {
                Account account = accounts[0];

                emailEditText.setText(account.name);
                emailEditText.requestFocus(emailEditText.getText().length() - 1);
            }
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.GET_ACCOUNTS)) {
                Toast.makeText(currentContext, R.string.permission_toast, Toast.LENGTH_LONG).show();
            }
            ((Activity) currentContext).requestPermissions(Constants.ACCOUNT_PERMISSIONS, 1);
        }

        // Created here and dismissed in onPause, so a dialog never outlives the visible screen.
        loadingDialog = new ProgressDialog(currentContext);

        // instantiate the OAuth manager
        oAuthManager = DeviceInfo.getInstance(this);
        oAuthClient = new XmlParser();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // googleApiClient stays null until the first Google tap, so before that, onStart and
        // onStop do nothing.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (loadingDialog != null) {
            loadingDialog.dismiss();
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

        if (messageDialog != null) {
            messageDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        closeWithAnimation();
    }

    final void closeWithAnimation() {
        finish();
        overridePendingTransition(0, R.anim.activity_close_x);
    }

    private void initToolbar() {
        TextView titleText = (TextView) findViewById(R.id.tb_title);
        titleText.setText(R.string.sign_up);

        ImageView backButton = (ImageView) findViewById(R.id.tb_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithAnimation();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps are dropped whenever Constants.isRapidClick reports true, before any analytics or
        // login work starts.
        if (Constants.isRapidClick()) return;

        switch (view.getId()) {
            case R.id.facebook_btn:
                Analytics.sendEvent(LoginMemberActivity.this, R.string.ga_screen_login_email, R.string.ga_action_login_facebook);
                StatisticsTracker.track(LoginMemberActivity.this, getString(R.string.STATISTICS_Signup_FB));
                loginWithFacebook();
                break;
            case R.id.google_btn:
                Analytics.sendEvent(LoginMemberActivity.this, R.string.ga_screen_login_email, R.string.ga_action_login_google);
                StatisticsTracker.track(LoginMemberActivity.this, getString(R.string.STATISTICS_Signup_Google));

                // A connected client from an earlier tap has its default account cleared and is
                // disconnected before being replaced. The replacement is built with the shared
                // failure and connection listeners.
                if (googleApiClient != null && googleApiClient.isConnected()) {
                    Plus.AccountApi.clearDefaultAccount(googleApiClient);
                    googleApiClient.disconnect();
                }
                googleApiClient = new GoogleApiClient.Builder(this)
                        .addApi(Plus.API)
                        .addScope(Plus.SCOPE_PLUS_LOGIN)
                        .addOnConnectionFailedListener(connectionFailedListener)
                        .addConnectionCallbacks(connectionCallbacks)
                        .build();

                resolveGoogleConnection();
                break;
            case R.id.next_btn:
                // The login task starts only when validation passes; on failure, validateInputs
                // has already shown a dialog.
                if (validateInputs()) {
                    requestLogin();
                }
                break;
            default:
                break;
        }
    }

    private void requestLogin() {
        LoginMemberTask task = new LoginMemberTask(this);
        task.execute();
    }

    final void loginWithEmail() {
        if (emailEditText != null && passwordEditText != null) {
            // Hands the typed email and password to the sign-up screen, with an empty string as
            // the last argument.
            ActivityNavigator.openSignUp(LoginMemberActivity.this, emailEditText.getText().toString(), passwordEditText.getText().toString(), "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the Facebook callback manager first, so Facebook login
        // results reach the registered callback whatever the request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case resolutionRequestCode:
                // The resolution has ended, so the flag is cleared and the loading dialog hidden.
                // The client reconnects only on RESULT_OK; a cancelled resolution leaves it
                // disconnected.
                googleResolving = false;
                if (loadingDialog != null) {
                    loadingDialog.hide();
                }
                if (resultCode == RESULT_OK && googleApiClient != null) {
                    googleApiClient.connect();
                }
                break;
            // For request code 106, result 100 is passed on to this activity's caller before
            // finishing, and result 102 finishes without setting a result. Any other result keeps
            // the screen open.
            case 106:
                if (resultCode == 100) {
                    setResult(100);
                    finish();
                } else if (resultCode == 102) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    public boolean validateInputs() {
        // Stays false unless all three checks pass. It is also false when any field reference is
        // null, and in that case no dialog is shown.
        boolean result = false;

        if (emailEditText != null && passwordEditText != null && passwordConfirmEditText != null) {
            String emailString = emailEditText.getText().toString();
            String passwordString = passwordEditText.getText().toString();
            String passwordConfirmString = passwordConfirmEditText.getText().toString();

            // The shared listener dismisses whatever dialog messageDialog refers to when tapped,
            // which is the one just created below.
            View.OnClickListener onClickListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    messageDialog.dismiss();
                }
            };

            // Checks run in a fixed order (email, then password, then confirmation), so only the
            // first failure is reported and focus moves to that field. For example, a valid email
            // and password with a confirmation that differs by one character shows only the
            // confirmation dialog.
            if (!CommonUtils.isValidEmail(emailString)) {
                messageDialog = new MessageDialog(LoginMemberActivity.this, getString(R.string.notification), getString(R.string.login_input_invalid_email), onClickListener, getString(R.string.close));
                messageDialog.setCanceledOnTouchOutside(false);
                messageDialog.setCancelable(true);
                messageDialog.show();

                emailEditText.requestFocus();
            } else if (!CommonUtils.isValidPassword(passwordString)) {
                messageDialog = new MessageDialog(LoginMemberActivity.this, getString(R.string.notification), getString(R.string.login_input_invalid_password), onClickListener, getString(R.string.close));
                messageDialog.setCanceledOnTouchOutside(false);
                messageDialog.setCancelable(true);
                messageDialog.show();

                passwordEditText.requestFocus();
            } else if (!passwordString.equals(passwordConfirmString) || passwordString == null || passwordConfirmString == null) {
                messageDialog = new MessageDialog(LoginMemberActivity.this, getString(R.string.notification), getString(R.string.login_input_invalid_password_confirm), onClickListener, getString(R.string.close));
                messageDialog.setCanceledOnTouchOutside(false);
                messageDialog.setCancelable(true);
                messageDialog.show();

                passwordConfirmEditText.requestFocus();
            } else {
                result = true;
            }
        }

        return result;
    }

    private void loginWithFacebook() {

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // A new manager is created for each attempt, and the callback below is registered on that
        // same instance, which onActivityResult feeds.
        callbackManager = CallbackManager.Factory.create();

        // Set permissions
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "user_photos", "public_profile"));

        // Registering after logInWithReadPermissions still works, because the result arrives later
        // through onActivityResult, once this method has returned.
        LoginManager.getInstance().registerCallback(callbackManager, new MemberFacebookLoginCallback(this));
    }

    final void signUp(String email, String password, String englishName, String birthday, String nationCode, String gender) {
        LoginWithSocialTask task = new LoginWithSocialTask(this, email, password, englishName, birthday, nationCode, gender);
        task.execute();
    }

    final void navigateToNext(String email, String password, String englishName, String birthday, String nationCode, String gender) {
        ActivityNavigator.openSocialSignUp(LoginMemberActivity.this, email, password, englishName, birthday, nationCode, gender);
    }

    final void showToast(String title, String email, String message) {
        Toast.makeText(LoginMemberActivity.this, message + "\n(" + email + ")", Toast.LENGTH_LONG).show();
    }

    /**
     * Both listeners are created once, at field initialisation, with this activity, and are reused
     * by every client built in onClick.
     */
    GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleConnectionListener(this);

    GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GooglePlusConnectionCallbacks(this);

    private void resolveGoogleConnection() {
        // If the client from an earlier attempt is connected, the account is cleared and
        // the client is stopped before the new attempt begins.
        if (googleApiClient.isConnected()) {
            Plus.AccountApi.clearDefaultAccount(googleApiClient);
            googleApiClient.disconnect();
        }

        googleResolving = false;
        // When a ConnectionResult is already held in connectionResult, its resolution starts
        // directly; otherwise the client connects, and a failure reaches connectionFailedListener.
        if (connectionResult != null) {
            startGoogleResolution2();
        } else {
            googleApiClient.connect();
        }
    }

    final void startGoogleResolution2() {
        try {
            // googleResolving becomes true only once the resolution intent has started;
            // onActivityResult resets it when that intent returns.
            connectionResult.startResolutionForResult(this, resolutionRequestCode);
            googleResolving = true;
        } catch (IntentSender.SendIntentException e) {
            if (loadingDialog != null) {
                loadingDialog.hide();
            }
            googleApiClient.connect();
        } catch (Exception e) {
            LogUtil.error("Relaypix", "LoginMemberActivity, startGoogleResolution(), e : ", e.getMessage());
        }
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {

        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            // Every edit in any of the three fields recomputes whether the next button is enabled.
            updateNextButtonState();
        }
    };

    final void requestUserInfo() {
        // Three latest-action timestamps from preferences go into the GETINFO payload built below.
        long signatureDate = AppPreferences.getInstance(this).getDoingLatestActionTime();
        long hitDate = AppPreferences.getInstance(this).getDoneLatestActionTime();
        long alarmDate = AppPreferences.getInstance(this).getNotificationLatestActionTime();

        HashMap<String, String> params = new HashMap<>();
        // The same GETINFO string is used as "ref", as the RequestTask method and, in onResult, to
        // recognise the reply.
        params.put("ref", getString(R.string.GETINFO));

        params.put("data", RequestBuilder.buildGetInfoData(this, signatureDate, hitDate, alarmDate).toString());

        RequestTask dashboardRequestTask = new RequestTask(this, this, true, getString(R.string.GETINFO));
        dashboardRequestTask.execute(params);
    }

    @Override
    public void onResult(ApiResult result) {
        // Nothing happens unless ApiClient.checkResult accepts the result; replies for any method
        // other than GETINFO are ignored.
        if (ApiClient.checkResult(this, result)) {

            if (getString(R.string.GETINFO).equals(result.getMethod())) {
                Gson gson = new Gson();

                // Assumes the reply data carries data.userInfo; the parsed fields are copied into
                // the ServiceInfo singleton and the user id is stored in preferences under
                // "UserId".
                Info userInfo = gson.fromJson(result.getData().toString(), Info.class);

                ServiceInfo service = ServiceInfo.getInstance();

                service.setData(userInfo.data.userInfo,
                        userInfo.data.appUpdate,
                        userInfo.data.appLink,
                        userInfo.data.appParameter,
                        userInfo.data.notificationCount);

                AppPreferences.getInstance(currentContext).saveString("UserId", userInfo.data.userInfo.userId);

                // The main screen opens, result 100 is set for the caller, and this activity
                // finishes. The broadcast after finish() is still sent, because finish only
                // schedules destruction and currentContext stays usable in this call.
                ActivityNavigator.openMainFrom(this, "login");
                setResult(100);
                finish();

                // Broadcast login refresh
                Intent intent = new Intent("android.intent.action_login_refresh");
                LocalBroadcastManager.getInstance(currentContext).sendBroadcast(intent);
            }
        }
    }

    final void updateNextButtonState() {
        if (emailEditText != null && passwordEditText != null && passwordConfirmEditText != null && nextButton != null) {
            boolean enableButtonState = false;

            // 이메일과 비밀번호의 입력값이 존재할때, 버튼 활성화
            enableButtonState = ((emailEditText.getText().length() > 0) && (passwordEditText.getText().length() > 0) && (passwordConfirmEditText.getText().length() > 0));

            // Next Button Enable S
            nextButton.setEnabled(enableButtonState);
            // Next Button Enable E
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 1 matches the request made in onCreate. Once every permission is granted,
        // the email is prefilled from the first Google account, as it is in onCreate.
        if (requestCode == 1) {
            if (PermissionChecker.isAllGranted(grantResults)) {
                AccountManager manager = AccountManager.get(this);
                Account[] accounts = manager.getAccountsByType("com.google");

                if (accounts.length > 0) {
                    Account account = accounts[0];

                    emailEditText.setText(account.name);
                    emailEditText.requestFocus(emailEditText.getText().length() - 1);
                }
            }
        } else {
            // Results for any other request code are left to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
