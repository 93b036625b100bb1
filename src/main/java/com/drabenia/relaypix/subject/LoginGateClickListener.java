/*
 * Gates the comment input on login state when it is clicked. A logged-out user gets a toast, an
 * input that takes neither focus nor text, and a hidden keyboard. A logged-in user gets focus and
 * plain-text input back, and then the activity's postDelayedTask is called.
 */
package com.drabenia.relaypix.subject;

import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.login.auth.session.LoginChecker;

// Check Login
class LoginGateClickListener implements View.OnClickListener {
    final SubjectActivity activity;

    LoginGateClickListener(SubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!LoginChecker.isLoggedIn(activity.context)) {
            Toast.makeText(activity.context, activity.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
            activity.editText.setFocusable(false);
            activity.editText.setInputType(InputType.TYPE_NULL);
            activity.hideKeyboard();
        } else {
            activity.editText.setFocusable(true);
            activity.editText.setInputType(InputType.TYPE_CLASS_TEXT);

            activity.postDelayedTask();
        }
    }
}
