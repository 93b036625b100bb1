/*
 * Runs the sign-up screen, which collects a nickname, a profile photo, a country and three
 * agreement checkboxes before registering the user. The launch extras choose the path: with no
 * REG_TYPE, submitSignUp runs a RegistSocialTask; with FB or GP, it runs a RegistTask that carries
 * the social token and login id. requestSignUp builds the ADD_USER request. Server replies arrive
 * in onResult: a code "200" reply chains a GETINFO request, and the GETINFO reply fills
 * ServiceInfo, saves the user id, opens the main screen and broadcasts a login refresh. The photo,
 * country and permission flows return through onActivityResult and onRequestPermissionsResult and
 * share bitmaps through static fields on Constants.
 */
package com.drabenia.relaypix.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.common.PermissionChecker;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.common.dialog.ProgressDialog;
import com.drabenia.relaypix.common.dialog.SelectPhotoDialog;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.Info;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.UserInfoAdd;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.login.auth.oauth.XmlParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.HashMap;

public class LoginSignUpActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    
	 /**
	  * Set to this in onCreate, before the ProgressDialog is built from it; also used for toasts,
	  * preferences and the broadcast in onResult.
	  */
	 Context context = null;

    private ImageView countryFlagView;
     String noticeTitle;
 
    /** 이용약관, 개인정보처리방침 동의 표시 */
    private CheckBox allAgreeCheckBox = null;
    /**
     * submitSignUp requires all three individual boxes to be checked; the all-agree box only
     * mirrors them through checkAllAgreements and updateAllAgreeState.
     */
    private CheckBox oneAgreeCheckBox = null;
    private CheckBox twoAgreeCheckBox = null;
    private CheckBox threeAgreeCheckBox = null;

    /** OAuth 요청/응답 처리를 지원하는 세션 매니저 */
    DeviceInfo oauthManager = null;

    /** OAuth 응답 처리를 지원하는 파서 객체 */
    XmlParser oauthSession = null;

    /** 프로그레스바 객체 */
    ProgressDialog progressDialog;

    /** 경고창용 다이얼로그 */
    MessageDialog alertDialog;

    /** 닉네임 입력란 */
     AppCompatEditText nicknameEditText;

    /** 프로필 사진 선택 다이얼로그 */
    SelectPhotoDialog photoDialog = null;

    /** 프로필 썸네일 이미지 */
    private ThumbImageView profileImageView;
    /**
     * Profile display options from ImageUtil; onCreate uses them to draw the profile view with a
     * null image URI.
     */
    private DisplayImageOptions imageOptions;

    /** 완료 버튼 */
     TextView completeButton;
    
    /** 호출한 인텐트 객체 */
    private Intent launchIntent = null;

    /** 로그인 시 입력한 아이디 */
    private String loginId = null;
    
    /** 자동 가입 시 고객명 */
    private String userName = null;
    
    /** 자동 가입 시 이메일 ID */
    private String email = null;
    
    /** 회원가입 인증수단 (FB, GP, 없으면 이메일) */
     String regType = null;
    
    /** 소셜 액세스 토큰 */
    private String socialToken = null;
    
    /** 소셜 이메일 Flag Y or N*/
    private String socialEmailFlag = null;

    /** 선택한 프로필 이미지 url */
     String imageUrl = "";

    /** 선택한 국가 코드 */
     String countryCode;

    /** 회원 가입 시 필요한 패스워드 정보 */
     String password;

     String signUpToken;

    /** 프로필 사진 선택 다이얼로그 닫힘 listener 객체 */
    DialogInterface.OnDismissListener dismissListener = new PhotoSourceDismissListener(this);

    public Handler loadingIndicator = new InputLengthHandler(this);
    
     InputMethodManager inputMethodManager;

    /** 닉네임 입력 변화 listener */
    private TextWatcher nicknameWatcher = new EmojiTextWatcher(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sign_up);
        // On Lollipop and later, the window draws the status bar background itself. The
        // translucent flag is cleared because setStatusBarColor has no effect while that flag is
        // set.
        if (DeviceUtils.isLollipopOrLater()) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }


        context = this;
        imageOptions = ImageUtil.getProfileOptions();
        Analytics.sendScreen(this, R.string.ga_screen_login_signup);

        /* initialize toolbar */
        initToolbar();

        /* initialize member variables */
        //checkbox
        TextView agreeText = (TextView)findViewById(R.id.signup_agree_all_text);

        //user profile image
        profileImageView = (ThumbImageView)findViewById(R.id.profile);
        profileImageView.setOnClickListener(this);
        // A null URI makes the image loader fall back to the empty-URI image configured in
        // imageOptions, if there is one.
        ImageLoader.getInstance().displayImage(null, profileImageView, imageOptions);

        ImageView cameraBtn = (ImageView)findViewById(R.id.camera_icon);
        cameraBtn.setOnClickListener(this);
        
        //nickname
        nicknameEditText = (AppCompatEditText)findViewById(R.id.nickname_edit_text);
        nicknameEditText.addTextChangedListener(nicknameWatcher);

        RelativeLayout countryLayout = (RelativeLayout)findViewById(R.id.layout_country);
        countryLayout.setOnClickListener(this);

        //country flag
        countryFlagView = (ImageView) findViewById(R.id.country);

        //checkboxes
        allAgreeCheckBox = (CheckBox)findViewById(R.id.checkbox_all_agree);
        oneAgreeCheckBox = (CheckBox)findViewById(R.id.checkbox_one_agree);
        twoAgreeCheckBox = (CheckBox)findViewById(R.id.checkbox_two_agree);
        threeAgreeCheckBox = (CheckBox)findViewById(R.id.checkbox_three_agree);

        allAgreeCheckBox.setOnClickListener(this);
        oneAgreeCheckBox.setOnClickListener(this);
        twoAgreeCheckBox.setOnClickListener(this);
        threeAgreeCheckBox.setOnClickListener(this);

        //agreement texts
        TextView oneText = (TextView)findViewById(R.id.signup_agree_one_text);
        TextView twoText = (TextView)findViewById(R.id.signup_agree_two_text);

        // The underline spans the whole text, from 0 to its length; onClick opens a settings
        // information page when either text is tapped.
        SpannableString oneStr = new SpannableString(oneText.getText().toString());
        oneStr.setSpan(new UnderlineSpan(), 0, oneStr.length(), 0);
        oneText.setText(oneStr);
        oneText.setOnClickListener(this);

        SpannableString twoStr = new SpannableString(twoText.getText().toString());
        twoStr.setSpan(new UnderlineSpan(), 0, twoStr.length(), 0);
        twoText.setText(twoStr);
        twoText.setOnClickListener(this);
      
        //complete button
        completeButton = (TextView)findViewById(R.id.complete_btn);
        // Starts disabled; updateCompleteButton enables it once the nickname field is non-empty.
        completeButton.setEnabled(false);
        completeButton.setOnClickListener(this);

        //OAuth manager
        oauthManager = DeviceInfo.getInstance(this);
        oauthSession = new XmlParser();

        progressDialog = new ProgressDialog(context);
        launchIntent = getIntent();

        //show nickname from intent
        regType = launchIntent.getStringExtra("REG_TYPE");
        loginId = launchIntent.getStringExtra("ID");
        userName = launchIntent.getStringExtra("CUST_NM");
        email = launchIntent.getStringExtra("email");
        socialToken = launchIntent.getStringExtra("SOCIAL_TOKEN");
        socialEmailFlag = launchIntent.getStringExtra("SOCIAL_EMAIL_ID_FLAG");
        password = launchIntent.getStringExtra("password");
        // The nickname is prefilled only when a non-empty CUST_NM arrived.
        if (userName != null && userName.length() > 0) {
            nicknameEditText.setText(userName);
        }

        // initial country from the current locale
        countryCode = getResources().getConfiguration().locale.getCountry();
        String url = String.format("@drawable/%s", countryCode.toLowerCase());
        int imageId = getResources().getIdentifier(url , "drawable", getPackageName());
        // getIdentifier returns 0 when no drawable has that name, so the _unknown flag is shown
        // instead.
        if ( imageId == 0 ) {
            countryFlagView.setImageResource(R.drawable._unknown);
        } else {
            countryFlagView.setImageResource(imageId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any progress dialog shown by a running request when the screen is paused.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Recycles the profile bitmap shared through Constants and clears the reference; nothing
        // may draw that bitmap after this activity is destroyed.
        if (Constants.CACHED_PROFILE_BITMAP != null) {
            Constants.CACHED_PROFILE_BITMAP.recycle();
            Constants.CACHED_PROFILE_BITMAP = null;
        }
        super.onDestroy();
    }
    
    @Override
    public void onBackPressed() {
        closeActivity();
    }

    final void closeActivity() {
        finish();
        // overridePendingTransition is called right after finish, so the close animation applies
        // to this activity's exit.
        overridePendingTransition(0, R.anim.activity_close_x);
    }
    
    /**
     * initialize toolbar
     */
    private void initToolbar() {
        TextView toolbarTitle = (TextView) findViewById(R.id.tb_title);
        toolbarTitle.setText(R.string.sign_up);
        ImageView backButton = (ImageView) findViewById(R.id.tb_back);
        backButton.setOnClickListener(new SignUpButtonListener(this));
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.profile:
        case  R.id.camera_icon:
            // isRapidClick drops quick repeat taps, so one tap opens at most one photo dialog; the
            // dialog's dismissal goes to dismissListener.
            if (!Constants.isRapidClick()) {
                photoDialog = new SelectPhotoDialog(this, true);
                photoDialog.setOnDismissListener(dismissListener);
                photoDialog.setCanceledOnTouchOutside(true);
                photoDialog.show();
            }
            break;
        case R.id.layout_country:
            if (!Constants.isRapidClick()) {
                // onActivityResult's request-code 114 branch reads a countryCode extra and redraws
                // the flag.
                ActivityNavigator.openCountrySelect(this, countryCode, "login");
            }
            break;
        case R.id.checkbox_all_agree:
            // CompoundButton toggles its checked state before calling the click listener, so
            // isChecked inside checkAllAgreements already holds the new value.
            checkAllAgreements();
            break;
        case R.id.checkbox_one_agree:
        case R.id.checkbox_two_agree:
        case R.id.checkbox_three_agree:
            updateAllAgreeState();
            break;
            //open link(이용 약관)
        case R.id.signup_agree_one_text:
            if (!Constants.isRapidClick()) {
                ActivityNavigator.openSettingInformation(this, 3);
            }
            break;
            //open link(개인정보처리 방침)
        case R.id.signup_agree_two_text:
            if (!Constants.isRapidClick()) {
                ActivityNavigator.openSettingInformation(this, 4);
            }
            break;
        case R.id.complete_btn:
            if (!Constants.isRapidClick()) {
                submitSignUp();
            }
            break;
        }
    }

    /** 모두 동의 클릭 시 나머지 checkbox도 표시하고 아니면 해제 */
    private void checkAllAgreements() {
        // setChecked fires check-change listeners, not click listeners, so this does not re-enter
        // onClick or updateAllAgreeState.
        if (allAgreeCheckBox.isChecked()) {
            oneAgreeCheckBox.setChecked(true);
            twoAgreeCheckBox.setChecked(true);
            threeAgreeCheckBox.setChecked(true);
        } else {
            oneAgreeCheckBox.setChecked(false);
            twoAgreeCheckBox.setChecked(false);
            threeAgreeCheckBox.setChecked(false);
        }
    }

    /** 나머지 동의가 모두 체크되었으면 모두 동의도 체크, 아니면 해제 */
    private void updateAllAgreeState() {
        // For example, if one and two are checked but three is not, the all-agree box is cleared;
        // checking three afterwards sets it again.
        if (oneAgreeCheckBox.isChecked() && twoAgreeCheckBox.isChecked() && threeAgreeCheckBox.isChecked()) {
            allAgreeCheckBox.setChecked(true);
        } else if (!(oneAgreeCheckBox.isChecked() && twoAgreeCheckBox.isChecked() && threeAgreeCheckBox.isChecked())) {
            allAgreeCheckBox.setChecked(false);
        }
    }

    final void submitSignUp() {
        DismissDialogListener dismissListener = new DismissDialogListener(this);
        // The length is counted in UTF-16 chars, and the accepted range is 3 to 15 inclusive. "ab"
        // (2) is rejected, "abc" (3) passes, and an emoji counts as two chars.
        int inputLength = nicknameEditText.getText().length();
        final int MIN_NICKNAME_LENGTH = 3;
        final int MAX_NICKNAME_LENGTH = 15;
        
        // An invalid length shows the alert and returns before the agreements are checked. The
        // alert closes with back but not with an outside touch.
        if (inputLength < MIN_NICKNAME_LENGTH || inputLength > MAX_NICKNAME_LENGTH) {
            //show invalid input warning dialog
            alertDialog = new MessageDialog(this,
                                            getString(R.string.notification),
                                            getString(R.string.login_input_invalid_nickname),
                                            dismissListener,
                                            getString(R.string.close));
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(true);
            alertDialog.show();
            return;
        }
        // Only the three individual boxes are consulted here; the all-agree box is ignored.
        if (oneAgreeCheckBox.isChecked() && twoAgreeCheckBox.isChecked() && threeAgreeCheckBox.isChecked()) {
            userName = nicknameEditText.getText().toString();
            // Replaces the brace forms "{~1}" to "{~3}" with parenthesis forms. The cleaned value
            // stays in userName, so requestSignUp later sends this same string.
            userName = userName.replace("{~1}", "(~1)");
            userName = userName.replace("{~2}", "(~2)");
            userName = userName.replace("{~3}", "(~3)");

            CommonUtils.logDebug(userName);

            userName.getBytes();

            // A null regType runs RegistSocialTask with email and password, and "FB" or "GP" runs
            // RegistTask. Any other regType value submits nothing.
            if (regType == null) {
                RegistSocialTask registTask = new RegistSocialTask(this, userName, email, password);
                registTask.execute();
            } else {
                //login id must exist
                if ( "FB".equals(regType) || "GP".equals(regType) ) {
                    RegistTask registTask = new RegistTask(this, regType, socialToken, loginId, userName, email, password, socialEmailFlag);
                    registTask.execute();
                }
            }
        } else {
            alertDialog = new MessageDialog(this,
                                            getString(R.string.notification),
                                            getString(R.string.login_all_agree_check),
                                            dismissListener,
                                            getString(R.string.close));
            
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(true);
            alertDialog.show();
        }
    }

    /**
     * 서버에게 입력 정보 등록을 요청한다.
     */
     final void requestSignUp() {
        // The request carries the method name under "ref" and, under "data", the JSON built from
        // userName, imageUrl and countryCode as they stand at call time.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("ref",  getString(R.string.ADD_USER));
        JSONObject jsonObj = RequestBuilder.buildAddUserData(userName, imageUrl, countryCode);
        
        param.put("data", jsonObj.toString());
        // The statistics label follows regType; a regType other than null, FB or GP leaves
        // "statistics" out of the request.
        if (regType == null) {
            param.put("statistics", getString(R.string.STATISTICS_Signup_EMAIL));
        } else {
            if ( "FB".equals(regType) ) {
                param.put("statistics", getString(R.string.STATISTICS_Signup_FB));
            } else if ( "GP".equals(regType) ) {
                param.put("statistics", getString(R.string.STATISTICS_Signup_Google));
            }
        }

        // The task is labelled with the ADD_USER string, the same string onResult compares with
        // result.getMethod() to route the reply.
        RequestTask task = new RequestTask(this, this, true, getString(R.string.ADD_USER));
        task.execute(param);
    }

     private void requestUserInfo() {
         // The three latest-action times stored in AppPreferences go into the GETINFO data; the
         // reply is handled by the GETINFO branch of onResult.
         long latestDoingTime = AppPreferences.getInstance(LoginSignUpActivity.this).getDoingLatestActionTime();
         long latestDoneTime = AppPreferences.getInstance(LoginSignUpActivity.this).getDoneLatestActionTime();
         long latestNotificationTime = AppPreferences.getInstance(LoginSignUpActivity.this).getNotificationLatestActionTime();

         HashMap<String, String> param = new HashMap<String, String>();
         param.put("ref", getString(R.string.GETINFO));
         param.put("data", RequestBuilder.buildGetInfoData(LoginSignUpActivity.this, latestDoingTime, latestDoneTime, latestNotificationTime).toString());
         RequestTask task = new RequestTask(LoginSignUpActivity.this, this, true, getString(R.string.GETINFO));
         task.execute(param);
     }

    @Override
    public void onResult(ApiResult result) {
        // Replies that pass ApiClient.checkResult are routed by method name. A failed ADD_USER
        // reply starts DeleteAccountTask, and a failed GETINFO reply is not handled here.
        if (ApiClient.checkResult(this, result)) {
            if (getString(R.string.ADD_USER).equals(result.getMethod())) {
                Gson gson = new Gson();
                UserInfoAdd userInfoAdd = gson.fromJson(result.getData().toString(), UserInfoAdd.class);
                // Code "200" shows the welcome toast and chains requestUserInfo, and "777" shows
                // the server's message. Any other code leaves the screen as it is.
                if (userInfoAdd.code.equals("200")) {
                    Toast.makeText(this, getString(R.string.welcome_message), Toast.LENGTH_LONG).show();
                    requestUserInfo();
                } else if (userInfoAdd.code.equals("777")) {
                    Toast.makeText(context, userInfoAdd.message , Toast.LENGTH_LONG).show();
                }

            } else  if (getString(R.string.GETINFO).equals(result.getMethod())) {
                // Parsing
                Gson gson = new Gson();
                Info info = gson.fromJson(result.getData().toString(), Info.class);
                // ServiceInfo is filled before the user id is saved and the main screen is opened
                // from this data.
                ServiceInfo.getInstance().setData(info.data.userInfo, info.data.appUpdate, info.data.appLink, info.data.appParameter, info.data.notificationCount);
                AppPreferences.getInstance(context).saveString("UserId", info.data.userInfo.userId);
                ActivityNavigator.openMainFrom(LoginSignUpActivity.this, "login");
                // The caller receives result code 100. finish only schedules closing, so the
                // refresh broadcast below still runs.
                setResult(100);
                finish();
                Intent intent = new Intent("android.intent.action_login_refresh");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } else {
            if (getString(R.string.ADD_USER).equals(result.getMethod())) {
                DeleteAccountTask task = new DeleteAccountTask(LoginSignUpActivity.this);
                task.execute();
            }
        }
        
    }

    final void showNotice(String topic, String title, String msg) {
        noticeTitle = title;
        // Keeps the title in noticeTitle and shows msg as a long toast.
        Toast.makeText(this, msg,Toast.LENGTH_LONG).show();
    }    

    /** 카메라 촬영이나 앨범에서 이미지를 가져와서 저장하면 필요 데이터를 추출한다. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 114 carries a new countryCode; a cancelled result keeps the previous code
        // and flag.
        if (requestCode == 114) {
            if (resultCode == RESULT_OK) {
                countryCode = data.getStringExtra("countryCode");
                // Uses the same name-based flag lookup as onCreate, with _unknown as the fallback
                // when getIdentifier returns 0.
                String url = String.format("@drawable/%s", countryCode.toLowerCase());
                int imageId = getResources().getIdentifier(url , "drawable", getPackageName());
                if ( imageId == 0 ) {
                    countryFlagView.setImageResource(R.drawable._unknown);
                } else {
                    countryFlagView.setImageResource(imageId);
                }
            }
        } else if (requestCode == 102 || requestCode == 112 || requestCode == 113) {
            //refresh screen if intent returns OK
            if (resultCode == RESULT_OK) {
                // On RESULT_OK for 102, 112 or 113, the photo dialog is closed and the returned
                // imageUrl is kept for the ADD_USER request. The shared
                // Constants.CACHED_PROFILE_BITMAP is then shown through ImageUtil.roundCorners.
                if(photoDialog != null) {
                    photoDialog.dismiss();
                    photoDialog = null;
                }
                this.imageUrl = (data.getExtras()).getString("imageUrl");
                Bitmap b = ImageUtil.roundCorners(Constants.CACHED_PROFILE_BITMAP, 300);
                profileImageView.setImageBitmap(b);
            } else if (resultCode == RESULT_CANCELED){
                // On cancel, the photo dialog closes only when the extra selectPhotoDlgClose is
                // exactly the string "true".
                if(data != null && data.getExtras() != null) {
                    if("true".equals(data.getExtras().getString("selectPhotoDlgClose"))) {
                        if(photoDialog != null) {
                            photoDialog.dismiss();
                            photoDialog = null;
                        }
                    }
                }
            }
        } else if (requestCode == 115) {
            if (resultCode == RESULT_OK) {
                // Request code 115 loads the picked image, rotates it by the orientation ImageUtil
                // reads, puts it in two static Constants fields and opens the "album" preview. Any
                // exception is only printed.
                Uri selectedImage = data.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),
                            selectedImage);
                    String selectedImagePath = selectedImage.getPath();

                    int orientaion = ImageUtil.getOrientation2(this,
                            selectedImage);

                    bitmap = ImageUtil.rotateBitmap(bitmap, orientaion);

                    Constants.CACHED_LOGO_BITMAP_VALUE = bitmap;
                    Constants.CACHED_TAB_BITMAP = Constants.CACHED_LOGO_BITMAP_VALUE;

                    ActivityNavigator.openPreviewByType(this, "album", 0, 0, "login_signup");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 103){
            // 갤러리앱으로선택한정보리턴
            if(photoDialog != null) {
                // Request code 103 closes the photo dialog whatever the result code. imageUrl
                // changes only when extras are present, and the view is redrawn only if a cached
                // profile bitmap exists.
                photoDialog.dismiss();
                photoDialog = null;
            }

            if ( data != null && data.getExtras() != null) {
                this.imageUrl = (data.getExtras()).getString("imageUrl");
            }
            if (Constants.CACHED_PROFILE_BITMAP != null) {
                Bitmap b = ImageUtil.roundCorners(Constants.CACHED_PROFILE_BITMAP, 300);
                profileImageView.setImageBitmap(b);
            }
        }
    }

    /** 닉네임이 입력된 경우 완료 버튼을 활성화 */
     final void updateCompleteButton() {
        // Returns quietly if called before onCreate has bound both views.
        if (nicknameEditText == null || completeButton == null)
            return;
        int inputTextLength = nicknameEditText.getText().length();
        // Only emptiness is checked here, so a 1-char nickname enables the button but is still
        // rejected by the 3–15 check in submitSignUp.
        if (inputTextLength > 0) {
            completeButton.setEnabled(true);
        } else {
            completeButton.setEnabled(false);
        }
    }
    /*
	 * 카메라, 갤러리 접근 권한 요청 결과
	 */
     @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 2 opens the camera and 0 opens the image picker, each only when every
        // permission was granted. A denial does nothing, and other codes go to the superclass.
        if (requestCode == 2) {
            if (PermissionChecker.isAllGranted(grantResults)) {
                ActivityNavigator.openCameraViewWithStory(this, 0, 0, "login_signup");
            }
        } else if ( requestCode == 0 ) {
            if (PermissionChecker.isAllGranted(grantResults)) {
                Analytics.sendEvent(context, R.string.ga_screen_set_profile_image, R.string.ga_action_album);
                ActivityNavigator.openImagePicker(this);
            }
        } else {
            super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

}
