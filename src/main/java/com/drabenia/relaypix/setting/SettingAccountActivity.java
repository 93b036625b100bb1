/*
 * Lets the signed-in user view and change account settings: profile photo, country, email display,
 * password and account deletion. onCreate fills the screen from the UserInfo held by ServiceInfo
 * and starts an email lookup when that user has no email. Photo and country pickers answer in
 * onActivityResult, which sends the new value through uploadUserInfo. onResult then stores the
 * returned UserInfo in ServiceInfo, sets userInfoChanged, redraws photo and flag, and broadcasts a
 * profile refresh. finishWithResult and deleteAccount hand userInfoChanged and the deletion flag
 * back through setResult.
 */
package com.drabenia.relaypix.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.UserInfo;
import com.drabenia.relaypix.data.UserInfoUpdate;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.login.auth.oauth.DeviceInfo;
import com.drabenia.relaypix.login.auth.oauth.XmlParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

public class SettingAccountActivity extends Activity implements
        View.OnClickListener, ResultCallback {

    /**
     * Set to this in onCreate and used wherever a Context is passed on.
     */
    Context context;
    /**
     * Kept so onDestroy can dismiss it if the activity ends while it is open.
     */
    MessageDialog deleteDialog;
    ProgressDialog loadingDialog;
    private DisplayImageOptions imageOptions;

    private ThumbImageView profileImage;
    private ImageView countryFlag;
    private TextView emailText;

    /**
     * Held so a successful photo result can dismiss it and drop the reference.
     */
    SelectPhotoDialog photoDialog;

    DeviceInfo authManager;
    XmlParser oauthSession;

    private final int MODE_URL = 0;
    private final int MODE_FILE = 1;

    /**
     * Becomes true only after onResult applies an UPDATE_USER reply; both finish paths pass it
     * back to the caller.
     */
    private boolean userInfoChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_account);
        this.context = this;

        // On Lollipop and later, setStatusBarColor takes effect only when the window draws system
        // bar backgrounds and the status bar is not translucent.
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = this.getWindow();
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }

        // Must be ready before the profile image is loaded below.
        this.imageOptions = ImageUtil.getProfileOptions();

        Analytics.sendScreen(this, R.string.ga_screen_setting_account);

        setupToolbar();


        ImageView cameraIcon = (ImageView) findViewById(R.id.camera_icon);
        TextView nickname = (TextView) findViewById(R.id.nickname);
        RelativeLayout countryLayout = (RelativeLayout) findViewById(R.id.layout_country);
        RelativeLayout passwordLayout = (RelativeLayout) findViewById(R.id.layout_password);
        View button = findViewById(R.id.change_password_stroke);
        TextView deleteLayout = (TextView) findViewById(R.id.delete_account_btn);
        profileImage = (ThumbImageView) findViewById(R.id.profile);
        countryFlag = (ImageView) findViewById(R.id.country);
        emailText = (TextView) findViewById(R.id.email);
        ImageView typeIcon = (ImageView) findViewById(R.id.login_type);

        // FB and GP each pick an icon; any other value, including null, hides it.
        String type = AccountPreferences.getInstance().getSocialAuthType(this);
        if ("FB".equals(type)) {
            typeIcon.setVisibility(View.VISIBLE);
            typeIcon.setImageResource(R.drawable.ic_fb);
        } else if ("GP".equals(type)) {
            typeIcon.setVisibility(View.VISIBLE);
            typeIcon.setImageResource(R.drawable.ic_google);
        } else {
            typeIcon.setVisibility(View.GONE);
        }

        ServiceInfo info = ServiceInfo.getInstance();
        UserInfo userInfo = info.getUserInfo();

        // With no cached user, the photo, nickname and flag keep their layout defaults and no
        // email lookup starts.
        if (userInfo != null) {
            ImageLoader.getInstance().displayImage(userInfo.profileThumbnailURL, profileImage, this.imageOptions);
            nickname.setText(userInfo.nickname);

            String packageName = getPackageName();
            if (info.getUserInfo().countryCode != null) {
                // The country code names a drawable, so KR becomes @drawable/kr. getIdentifier
                // returns 0 when no such drawable exists, which falls back to _unknown.
                String resName = String.format("@drawable/%s", info.getUserInfo().countryCode.toLowerCase());

                int resId = getResources().getIdentifier(resName, "drawable", packageName);
                if (resId == 0)
                    countryFlag.setImageResource(R.drawable._unknown);
                else
                    countryFlag.setImageResource(resId);
            }
        }

        // All five clickable views share onClick, which tells them apart by id.
        profileImage.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);

        loadingDialog = new ProgressDialog(this.context);

        // Social logins hide the password row and the change_password_stroke view, so the password
        // screen can only be opened by non-social users.
        if (AppPreferences.getInstance(context).isSocialLogined()) {
            passwordLayout.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        } else {
            passwordLayout.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
        }

        authManager = DeviceInfo.getInstance(this.context);
        oauthSession = new XmlParser();

        // getUserInfo() may be null here, as the code above checks.
        if (userInfo != null && CommonUtils.isNotEmpty(userInfo.email)) {
            emailText.setText(userInfo.email);
        } else if (userInfo != null) {
            // The email is fetched only when a user exists but has no email; with no user, the
            // email text is left untouched.
            fetchEmail();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissed on pause so the dialog does not stay attached to a window going to the
        // background.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the shared static profile bitmap when this screen ends; any later reader of
        // CACHED_PROFILE_BITMAP sees null.
        if (Constants.CACHED_PROFILE_BITMAP != null) {
            Constants.CACHED_PROFILE_BITMAP.recycle();
            Constants.CACHED_PROFILE_BITMAP = null;
        }

        if (deleteDialog != null) {
            // Dismissing here keeps the dialog from outliving the activity's window.
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        // Back is treated as a normal finish that reports userInfoChanged.
        finishWithResult(false);
    }

    /**
     * When isClose is false, it sets RESULT_OK with userInfoChanged and deleteAccount false. When
     * true, it sets nothing here, so the caller gets any result set earlier or RESULT_CANCELED.
     * Either way the activity closes with the activity_close_x exit animation.
     */
    void finishWithResult(boolean isClose) {
        if (!isClose) {
            Intent intent = new Intent();
            intent.putExtra("userInfoChanged", this.userInfoChanged);
            intent.putExtra("deleteAccount", false);
            intent.putExtra("deleteAccount", false);
            setResult(RESULT_OK, intent);
        }
        this.finish();
        overridePendingTransition(0, R.anim.activity_close_x);
    }

    private void setupToolbar() {
        TextView toolbarTitle = (TextView) findViewById(R.id.tb_title);
        toolbarTitle.setText(R.string.setting_account);

        ImageView back = (ImageView) findViewById(R.id.tb_back);
        back.setOnClickListener(new AccountCancelClickListener(this));

        ImageView close = (ImageView) findViewById(R.id.tb_close);
        close.setOnClickListener(new AccountConfirmClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (Constants.isRapidClick())
            return;

        switch (v.getId()) {
            case R.id.profile:
            case R.id.camera_icon:
                // The photo dialog uses the dismissListener field, and a touch outside closes it.
                photoDialog = new SelectPhotoDialog(this, true);
                photoDialog.setOnDismissListener(dismissListener);
                photoDialog.setCanceledOnTouchOutside(true);
                photoDialog.show();
                break;
            case R.id.layout_country:
                ServiceInfo info = ServiceInfo.getInstance();

                // Country selection opens only when a user is cached, passing the current code and
                // the source tag setting.
                if (info.getUserInfo() != null)
                    ActivityNavigator.openCountrySelect(this, info.getUserInfo().countryCode, "setting");
                break;
            case R.id.layout_password:
                ActivityNavigator.openChangePassword(this);
                break;
            case R.id.delete_account_btn:
                Analytics.sendEvent(context, R.string.ga_screen_setting_account, R.string.ga_action_delete_account);
                AccountDismissClickListener onCancelClickListener = new AccountDismissClickListener(this);
                DeleteAccountClickListener onYesClickListener = new DeleteAccountClickListener(this);

                // Cancel goes to AccountDismissClickListener and confirm to
                // DeleteAccountClickListener; outside touches do not cancel the dialog.
                deleteDialog = new MessageDialog(this, this.getString(R.string.setting_account_delete_message), onCancelClickListener, onYesClickListener, this.getString(R.string.cancel), this.getString(R.string.setting_account_delete_ok));

                deleteDialog.setCanceledOnTouchOutside(false);
                deleteDialog.show();
                break;
        }
    }

    /**
     * A field initializer runs when the activity object is built, before onCreate, so this is set
     * whenever onClick uses it even though it is declared below.
     */
    DialogInterface.OnDismissListener dismissListener = new ProfileImageDialogDismissListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Country picker result: the chosen code is uploaded with mode 1.
        if (requestCode == 114) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                String country = data.getStringExtra("countryCode");
                this.uploadUserInfo(country, 1);
            }
        }
        else if (requestCode == 102 || requestCode == 112 || requestCode == 113) {
            // Photo results: on success the picker dialog is closed and the image path from
            // imageUrl is uploaded with mode 0.
            if (resultCode == android.app.Activity.RESULT_OK) {
                if (photoDialog != null) {
                    photoDialog.dismiss();
                    photoDialog = null;
                }

                Bundle args = data.getExtras();
                String path = args.getString("imageUrl");
                uploadUserInfo(path , 0);
            } else if (resultCode == 0) {
                if (data != null && data.getExtras() != null) {
                    String ret = data.getExtras().getString("selectPhotoDlgClose");
                    if ("true".equals(ret)) {
                        if (photoDialog != null) {
                            photoDialog.dismiss();
                            photoDialog = null;
                        }
                    }
                }
            }
        }
        else if (requestCode == 115) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                // Gallery result: the image is decoded, turned by its stored orientation and
                // placed in two static bitmap fields before the preview screen is opened with
                // change_profile.
                Uri selectedImage = data.getData();

                try {
                    Bitmap bitmap = android.provider.MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                    String realPath = selectedImage.getPath();

                    int orientation = ImageUtil.getOrientation2(this, selectedImage);

                    bitmap = ImageUtil.rotateBitmap(bitmap, orientation);

                    Constants.CACHED_LOGO_BITMAP_VALUE = bitmap;
                    Constants.CACHED_TAB_BITMAP = bitmap;
                    ActivityNavigator.openPreviewByType(this, "album", 0 ,0, "change_profile");
                } catch (Exception e) {
                    // Any failure to read or rotate the image is only printed, and the preview is
                    // not opened.
                    e.printStackTrace();
                }
            }
        }
        else if (requestCode == 103) {
            // Same handling as the photo branch above, but with no cancel case.
            if (resultCode == android.app.Activity.RESULT_OK) {
                if (photoDialog != null) {
                    photoDialog.dismiss();
                    photoDialog = null;
                }

                Bundle args = data.getExtras();
                String path = args.getString("imageUrl");
                uploadUserInfo(path, 0);
            }
        }
        else if (requestCode == 117 && resultCode == android.app.Activity.RESULT_OK
                && data != null && data.getExtras() != null
                && data.getExtras().getBoolean("passwordChanged", false)) {
            // A password change ends this screen at once, passing passwordChanged true to the
            // caller without userInfoChanged or the close animation.
            Intent result = new Intent();
            result.putExtra("passwordChanged", true);
            setResult(RESULT_OK, result);
            finish();
        }
    }


    /**
     * Logs out locally, tells other screens, and returns isClose and deleteAccount as true so the caller can react.
     */
    final void deleteAccount() {
        AccountPreferences.getInstance().logout(this.context);
        // LocalBroadcastManager delivers only inside this app, to receivers registered for this
        // exact action string.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("android.intent.action_logout_refresh"));

        Intent result = new Intent();
        result.putExtra("userInfoChanged", this.userInfoChanged);
        result.putExtra("isClose", true);
        result.putExtra("deleteAccount", true);
        setResult(RESULT_OK, result);
        // Unlike finishWithResult, no exit animation is set here.
        this.finish();
    }

    private void fetchEmail() {
        // The lookup runs in an AccountInfoTask that is given this activity.
        AccountInfoTask task = new AccountInfoTask(this);
        task.execute();
    }

    void updateEmail(HashMap<String, String> userInfo) {
        String email = userInfo.get("email");
        email = String.format(" %s", email);
        if (emailText != null && CommonUtils.isNotEmpty(email)) {
            ServiceInfo info = ServiceInfo.getInstance();
            info.getUserInfo().email = email;
            emailText.setText(email);
        }
    }

    /**
     * Sends an UPDATE_USER request whose data holds one changed value. Mode 0 puts it in
     * buildUserInfo's first slot, used here for image paths; mode 1 puts it in the second, used
     * for country codes. Any other mode sends only ref.
     */
    private void uploadUserInfo(String value, int mode) {
        HashMap<String, String> params = new HashMap();
        params.put("ref", getString(R.string.UPDATE_USER));

        if (mode == 0) {
            params.put("data", RequestBuilder.buildUserInfo(value, null).toString());
        } else if (mode == 1) {
            params.put("data", RequestBuilder.buildUserInfo(null, value).toString());
        }

        // This activity is passed both as the context and as the ResultCallback, so the reply is
        // handled in onResult.
        RequestTask task = new RequestTask(this, this, true, getString(R.string.UPDATE_USER));
        task.execute(params);
    }

    @Override
    public void onResult(ApiResult response) {
        // Replies that fail ApiClient.checkResult end here with no change to local state.
        if (!ApiClient.checkResult(this, response)) {
            return;
        }

        // Compared with the same UPDATE_USER string used when the request was built, so replies
        // for other methods are ignored.
        if (getString(R.string.UPDATE_USER).equals(response.getMethod())) {
            Gson gson = new Gson();
            UserInfoUpdate params = gson.fromJson(response.getData().toString(), UserInfoUpdate.class);

            ServiceInfo info = ServiceInfo.getInstance();
            // The server's copy replaces the cached user, so later reads of ServiceInfo see the
            // new photo or country.
            info.setUserInfo(params.data);

            this.userInfoChanged = true;

            refreshProfileImages();

            Intent intent = new Intent("android.intent.action_my_profile_refresh");
            // Other screens listening for this action can reload the profile.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /**
     * Redraws photo and flag from the cached user with the same drawable lookup as onCreate; null
     * views and a null country code are skipped.
     */
    private void refreshProfileImages() {
        ServiceInfo info = ServiceInfo.getInstance();
        if (info.getUserInfo() != null) {
            if (profileImage != null) {
                String thumbnail = info.getUserInfo().profileThumbnailURL;
                ImageLoader.getInstance().displayImage(thumbnail, this.profileImage, this.imageOptions);
            }

            if (countryFlag != null) {
                String packageName = getPackageName();
                if (info.getUserInfo().countryCode != null) {
                    String resName = String.format("@drawable/%s", info.getUserInfo().countryCode.toLowerCase());
                    int resId = getResources().getIdentifier(resName, "drawable", packageName);

                    if (resId == 0)
                        countryFlag.setImageResource(R.drawable._unknown);
                    else {
                        countryFlag.setImageResource(resId);
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 2: the camera opens for a profile photo only once every permission is
            // granted; a denial does nothing.
            case 2:
                if (PermissionChecker.isAllGranted(grantResults)) {
                    ActivityNavigator.openCameraViewWithStory(this, 0, 0, "change_profile");
                }
                break;
            case 0:
                // Request code 0: when all are granted, it logs the album event and opens the
                // image picker; otherwise nothing happens.
                if (PermissionChecker.isAllGranted(grantResults)) {
                    Analytics.sendEvent(this.context, R.string.ga_screen_set_profile_image, R.string.ga_action_album);
                    ActivityNavigator.openImagePicker(this);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
