/*
 * Cancel action for the profile fragment's delete dialog: it dismisses the dialog if one exists
 * and requests nothing else.
 */
package com.drabenia.relaypix.main;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MyProfileFragment profileFragment;

    DismissClickListener(MyProfileFragment fragment) {
        this.profileFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (profileFragment.deleteDialog != null) {
            profileFragment.deleteDialog.dismiss();
        }
    }
}
