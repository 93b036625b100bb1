package com.drabenia.relaypix.profile;

import android.view.View;

import com.drabenia.relaypix.common.ActivityNavigator;

/**
 * Opens the photo viewer with the stored image URL as its only image, passing 0 and nulls for the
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
        ActivityNavigator.openSeedPhotoViewFromSource(fragment.context, 0, shareText, null, null, null, null);
    }
}
