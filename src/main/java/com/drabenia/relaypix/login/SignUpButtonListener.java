/*
 * Click handler that only calls closeActivity on the sign-up activity.
 */
package com.drabenia.relaypix.login;

import android.view.View;

class SignUpButtonListener implements View.OnClickListener {

    final LoginSignUpActivity activity;

    SignUpButtonListener(LoginSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
