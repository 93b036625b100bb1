package com.drabenia.relaypix.profile;

import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

/**
 * Opens the profile screen with the stored text as its only payload, passing 0 and nulls for the
 * rest.
 */
class ShareClickListener implements View.OnClickListener {
    final ProfileFragment fragment;
    final String shareText;

    ShareClickListener(ProfileFragment profileFragment, String str) {
        fragment = profileFragment;
        shareText = str;
    }

    @Override
    public void onClick(View v) {
        ActivityNavigator.openProfile(fragment.context, 0, shareText, null, null, null, null);
    }
}
