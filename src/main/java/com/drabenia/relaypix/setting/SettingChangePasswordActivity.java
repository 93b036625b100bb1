/*
 * Lets the user change their password through three fields: current, new and confirmation. One
 * shared text watcher is attached to all three, and updateConfirmButton decides whether the
 * confirm button is enabled; when AccountPreferences reports no password set, the current field
 * may stay empty. A confirm tap runs validateInputs and, only if it passes, starts
 * ChangePasswordTask. Leaving by back returns RESULT_CANCELED with an isClose extra.
 */
package com.drabenia.relaypix.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.DeviceUtils;
import com.drabenia.relaypix.common.dialog.FindPasswordDialog;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.common.dialog.ProgressDialog;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;

/**
 * Screen for changing the password. The confirm button enables only when all required fields are
 * non-empty, and validation runs again on tap.
 */
public class SettingChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the most recent validation dialog so onDestroy can dismiss it; each failed check
     * replaces it with a new one.
     */
    MessageDialog passwordDialog;
    Context context;
    private AppCompatEditText nowPasswordEdit;
    private AppCompatEditText newPasswordEdit;
    private AppCompatEditText confirmPasswordEdit;
    private TextView confirmButton;

    ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting_change_password);

        context = this;
        loadingDialog = new ProgressDialog(this);
        Analytics.sendScreen(context, R.string.ga_screen_change_password);

        //상태 바 배경 색상 변경
        if (DeviceUtils.isLollipopOrLater()) {
            Window window = getWindow();
// clear translucent bar decor flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }

        setupToolbar();

        nowPasswordEdit = (AppCompatEditText) findViewById(R.id.now_password_edit_text);
        // The same watcher instance goes on each field as soon as that field is found, before the
        // later fields and the button are assigned.
        nowPasswordEdit.addTextChangedListener(passwordWatcher);
        newPasswordEdit = (AppCompatEditText) findViewById(R.id.new_password_edit_text);
        newPasswordEdit.addTextChangedListener(passwordWatcher);
        confirmPasswordEdit = (AppCompatEditText) findViewById(R.id.password_confirm_edit_text);
        confirmPasswordEdit.addTextChangedListener(passwordWatcher);
        confirmButton = (TextView) findViewById(R.id.confirm_btn);
        // Starts disabled because every field is empty at creation.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(this);

        LinearLayout findPasswordLayout = (LinearLayout) findViewById(R.id.layout_find_password);
        findPasswordLayout.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }

    }

    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    /**
     * Always RESULT_CANCELED; isClose is passed back to the caller and also picks no animation
     * (true) or the activity_close_x exit (false).
     */
    final void finishWithResult(boolean isClose) {
        Intent intent = new Intent();
        intent.putExtra("isClose", isClose);
        setResult(Activity.RESULT_CANCELED, intent);
        this.finish();
        if (isClose) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(0, R.anim.activity_close_x);
        }
    }

     private void setupToolbar() {
        TextView toolbarTitle = (TextView) findViewById(R.id.tb_title);
        toolbarTitle.setText(R.string.setting_change_password);

        ImageView toolbarBack = (ImageView) findViewById(R.id.tb_back);
        toolbarBack.setOnClickListener(new PasswordCancelClickListener(this));

        ImageView toolbarClose = (ImageView) findViewById(R.id.tb_close);
        toolbarClose.setOnClickListener(new PasswordConfirmClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Throttled taps are dropped before the switch.
        if (Constants.isRapidClick()) return;

        switch (view.getId()) {
            case R.id.layout_find_password:
                FindPasswordDialog dialog = new FindPasswordDialog(this);
                // The find-password dialog ignores outside touches but can still be cancelled with
                // back.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(true);
                dialog.show();
                break;
            case R.id.confirm_btn:
                if (validateInputs()) {
                    // null is sent as the current password when the account has no password set.
                    // The field is validated only when the account has a password set.
                    String password = null;
                    if (AccountPreferences.getInstance().isPasswordSet(context)) {
                        password = nowPasswordEdit.getText().toString();
                    }
                    changePassword(password, newPasswordEdit.getText().toString());
                }
                break;
        }
    }

    /**
     * nowPassword may be null for accounts without a password; both strings go straight to
     * ChangePasswordTask.
     */
    public void changePassword(String nowPassword, String newPassword) {
        final ChangePasswordTask task = new ChangePasswordTask(this, nowPassword, newPassword);
        task.execute();
    }

    /**
     * Checks current, new, then match, and stops at the first failure, showing a dialog and moving
     * focus to the failing field. The current password is checked only when the account has one.
     * Example: a valid new password with a different confirmation passes the first two checks and
     * fails on the third with the confirm message.
     */
    private boolean validateInputs() {
        String nowPassword = nowPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString();

        PasswordDismissClickListener clickListener = new PasswordDismissClickListener(this);
        if (AccountPreferences.getInstance().isPasswordSet(context)
                && !CommonUtils.isValidPassword(nowPassword)) {
            passwordDialog = new MessageDialog(this, getString(R.string.notification),
                    getString(R.string.login_input_invalid_password), clickListener, getString(R.string.close));
            passwordDialog.setCanceledOnTouchOutside(false);
            passwordDialog.setCancelable(true);
            passwordDialog.show();
            nowPasswordEdit.requestFocus();
            return false;
        } else if (!CommonUtils.isValidPassword(newPassword)) {
            passwordDialog = new MessageDialog(this, getString(R.string.notification),
                    getString(R.string.login_input_invalid_password), clickListener, getString(R.string.close));
            passwordDialog.setCanceledOnTouchOutside(false);
            passwordDialog.setCancelable(true);
            passwordDialog.show();
            newPasswordEdit.requestFocus();
            return false;
        } else if (!newPassword.equals(confirmPasswordEdit.getText().toString())) {
            passwordDialog = new MessageDialog(this, getString(R.string.notification),
                    getString(R.string.login_input_invalid_password_confirm), clickListener, getString(R.string.close));
            passwordDialog.setCanceledOnTouchOutside(false);
            passwordDialog.setCancelable(true);
            passwordDialog.show();
            confirmPasswordEdit.requestFocus();
            return false;
        }
        return true;
    }

    /** 다음 버튼에 대한 업데이트를 처리한다. */
    final void updateConfirmButton() {
        // The views are assigned one at a time in onCreate with the watcher attached as each is
        // found, so a call before all four exist leaves the button unchanged.
        if ((nowPasswordEdit != null) &&
                (newPasswordEdit != null) &&
                (confirmPasswordEdit != null) &&
                (confirmButton != null)) {
            // Example: an account with no password, an empty current field, new "a" and confirm
            // "b" enables the button; the mismatch is reported only by validateInputs on tap.
            confirmButton.setEnabled((nowPasswordEdit.getText().length() > 0
                    || !AccountPreferences.getInstance().isPasswordSet(context)) &&
                    newPasswordEdit.getText().length() > 0 &&
                    confirmPasswordEdit.getText().length() > 0);
        }
    }

    /**
     * Initialized when the activity object is constructed, so it exists before onCreate attaches
     * it to the fields.
     */
    private TextWatcher passwordWatcher = new PasswordTextWatcher(this);
}
