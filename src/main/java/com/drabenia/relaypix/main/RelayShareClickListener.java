/*
 * Click handler that closes the owner's login dialog if one exists and then opens the login screen
 * either way.
 */
package com.drabenia.relaypix.main;

import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

class RelayShareClickListener implements View.OnClickListener {

    final RelayFragment owner;

    RelayShareClickListener(RelayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (owner.loginDialog != null) {
            owner.loginDialog.dismiss();
        }

        ActivityNavigator.openLogin(owner.context);
    }
}
