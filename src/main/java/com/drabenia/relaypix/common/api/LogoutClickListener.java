/*
 * Button handler for the logout dialog: it dismisses the shared ApiClient.logoutDialog if one is
 * set, then opens the login screen using the context it was built with.
 */
package com.drabenia.relaypix.common.api;

import android.content.Context;
import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

final class LogoutClickListener implements View.OnClickListener {
    final Context context;

    LogoutClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (ApiClient.logoutDialog != null) {
            ApiClient.logoutDialog.dismiss();
        }

        ActivityNavigator.openLogin(context);
    }
}
