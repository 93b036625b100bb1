/*
 * Click handler that finishes LoginActivity and then sets its close animation.
 * overridePendingTransition must follow finish to apply to this exit.
 */
package com.drabenia.relaypix.login;

import android.view.View;

import com.drabenia.relaypix.R;

class LoginCloseListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginCloseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.hold, R.anim.activity_close_x);
    }
}
