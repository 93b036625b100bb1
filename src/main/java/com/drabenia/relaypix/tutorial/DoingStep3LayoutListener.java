/*
 * Opens the DOING_STEP3 tutorial after a layout pass. Instead of a StoryData object, it bundles an
 * owner's id, profile image URLs, country code, nickname and creation time, along with the watched
 * view's vertical offset. All values are captured at construction and fixed afterwards.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

final class DoingStep3LayoutListener implements View.OnLayoutChangeListener {

    final View view;
    final String ownerId;
    final String profileUrl;
    final String profileThumbnailUrl;
    final String countryCode;
    final String nickname;
    /**
     * Stored as a long and written with putLong, so the full 64-bit value reaches the tutorial.
     */
    final long createDate;
    final Context context;

    DoingStep3LayoutListener(View view, String ownerId, String profileUrl, String profileThumbnailUrl, String countryCode, String nickname, long createDate, Context context) {
        this.view = view;
        this.ownerId = ownerId;
        this.profileUrl = profileUrl;
        this.profileThumbnailUrl = profileThumbnailUrl;
        this.countryCode = countryCode;
        this.nickname = nickname;
        this.createDate = createDate;
        this.context = context;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] locationArr = new int[2];
        this.view.getLocationInWindow(locationArr);
        // The offset is the window y minus the spacing constant, the same calculation used in the
        // other step listeners.
        int topHeight = locationArr[1] - Constants.SECOND_SPACING_VALUE;
        Bundle bundle = new Bundle();
        bundle.putSerializable("tutorialType", Tutorial.DOING_STEP3);
        bundle.putInt("topHeight", topHeight);
        // Bundle accepts null strings, so missing profile fields pass through as nulls rather than
        // failing here.
        bundle.putString("ownerId", this.ownerId);
        bundle.putString("profileUrl", this.profileUrl);
        bundle.putString("profileThumbnailUrl", this.profileThumbnailUrl);
        bundle.putString("countryCode", this.countryCode);
        bundle.putString("nickname", this.nickname);
        bundle.putLong("createDate", this.createDate);
        TutorialManager.showTutorial(this.context, Tutorial.DOING_STEP3, bundle);
    }
}
