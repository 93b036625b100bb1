/*
 * Shows a dialog where the user types an email to recover a password. Each text change enables
 * submit only for non-empty input and clears any earlier error. Submit validates the format and
 * marks the field when it fails; otherwise it starts an EmailPasswordTask. That task reads
 * emailEdit, context and progressDialog directly, which is why those fields are package-private.
 */
package com.drabenia.relaypix.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;

public class FindPasswordDialog extends AppCompatDialog implements TextWatcher, View.OnClickListener{


    private TextInputLayout emailLayout;
    AppCompatEditText emailEdit;
    private TextView submitButton;
    Context context;
    ProgressDialog progressDialog;

    public FindPasswordDialog(Context context) {
        super(context, R.style.find_password_dialog_style);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_password_dialog);

        TextView cancelButton = (TextView) findViewById(R.id.left_btn);
        submitButton = (TextView) findViewById(R.id.right_btn);
        emailLayout = (TextInputLayout) findViewById(R.id.email_input);
        emailEdit = (AppCompatEditText) findViewById(R.id.email_edit_text);
        emailEdit.addTextChangedListener(this);
        submitButton.setEnabled(false);

        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Created here so the task can show and hide it; the submit listener is attached in this
        // method, so no submit can happen before it exists.
        progressDialog = new ProgressDialog(context);
    }

    @Override
    public void onClick(View view) {
        // Ignores taps that Constants.isRapidClick flags as too quick after a previous one, so one
        // double tap cannot start two tasks.
        if (Constants.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.left_btn:
                hideKeyboard();
                dismiss();
                break;
            case R.id.right_btn:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        boolean validEmail = validateEmail();

        if (validEmail) {
            new EmailPasswordTask(this).execute(new String[0]);
        }
    }

    /**
     * Returns false without showing an error if the views are not yet bound, that is, before
     * onCreate.
     */
    public boolean validateEmail() {
        boolean bIsValidSubmit = false;
        if (emailLayout != null && emailEdit != null) {
            boolean validEmail = CommonUtils.isValidEmail((CharSequence) emailEdit.getText().toString());

            if (!validEmail) {
                emailLayout.setError(context.getResources().getString(R.string.login_input_invalid_email));
                emailEdit.requestFocus();
            }else {
                bIsValidSubmit = true;
            }
        }

        return bIsValidSubmit;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit: an empty field disables submit, and typing removes the invalid-email
        // error set by validateEmail.
        updateButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updateButtonState() {
        if (emailEdit != null && submitButton != null) {
            submitButton.setEnabled(emailEdit.getText().length() > 0);
        }
        if (emailLayout != null) {
            emailLayout.setError(null);
        }
    }

    /**
     * Only the cancel path hides the keyboard; it uses the EditText's window token, so onCreate
     * must have run.
     */
    private void hideKeyboard() {
        View view = emailEdit;
        InputMethodManager imm = (InputMethodManager) context.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
