/*
 * Handler that acts only on message code 1. It enables the complete button when the nickname is
 * longer than two characters and disables it otherwise. For example, a length of 3 enables the
 * button and a length of 2 disables it. The isEnabled checks skip redundant setEnabled calls.
 */
package com.drabenia.relaypix.login;

import android.os.Handler;
import android.os.Message;

class InputLengthHandler extends Handler {

    final LoginSignUpActivity activity;

    InputLengthHandler(LoginSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            if (activity.nicknameEditText.getText().length() > 2) {
                if(!activity.completeButton.isEnabled()) {
                    activity.completeButton.setEnabled(true);
                }
            } else {
                if(activity.completeButton.isEnabled()) {
                    activity.completeButton.setEnabled(false);
                }
            }
        }
    }
}
