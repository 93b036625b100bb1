/*
 * Opens the PHOTOVIEW_STEP2 tutorial over a laid-out view and forwards an owner's profile details
 * captured at construction. The constructor copies its arguments into final fields. Each layout
 * pass of the registered view builds extras from those fields plus the view's window position.
 * showTutorial alone decides whether anything opens, because this listener checks no flag or read
 * state.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

final class PhotoviewStep2Listener implements View.OnLayoutChangeListener {

    final View view;
    final String ownerId;
    final String profileUrl;
    final String profileThumbnailUrl;
    final String countryCode;
    final String nickname;
    final long createDate;
    final Context context;

    /**
     * The parameter order puts countryCode before nickname;
     * TutorialManager.attachPhotoviewStep2Listener takes them the other way round and swaps them
     * when calling this.
     */
    PhotoviewStep2Listener(View view, String ownerId, String profileUrl, String profileThumbnailUrl, String countryCode, String nickname, long createDate, Context context) {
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
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        int[] location = new int[2];
        view.getLocationInWindow(location);
        int topHeight = location[1] - Constants.SECOND_SPACING_VALUE;

        Bundle paramsToPass = new Bundle();
        paramsToPass.putSerializable("tutorialType", Tutorial.PHOTOVIEW_STEP2);
        paramsToPass.putInt("topHeight", topHeight);
        paramsToPass.putString("ownerId", ownerId);
        paramsToPass.putString("profileUrl", profileUrl);
        paramsToPass.putString("profileThumbnailUrl", profileThumbnailUrl);
        paramsToPass.putString("countryCode", countryCode);
        paramsToPass.putString("nickname", nickname);
        // createDate is stored as a long, so a receiver reading it with any getter other than
        // getLong gets the default value instead.
        paramsToPass.putLong("createDate", createDate);
        TutorialManager.showTutorial(context, Tutorial.PHOTOVIEW_STEP2, paramsToPass);
    }
}
