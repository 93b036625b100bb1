/*
 * Click handler that dismisses the sign-up activity's alert dialog, and does nothing when none
 * exists.
 */
package com.drabenia.relaypix.login;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final LoginSignUpActivity activity;

    DismissDialogListener(LoginSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(this.activity.alertDialog != null) {
            this.activity.alertDialog.dismiss();
        }
    }
}
