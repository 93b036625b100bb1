/*
 * Opens the SUBJECT2 tutorial over a laid-out view and forwards an owner's profile fields, a
 * title, a creation time, and like and dislike counts captured at construction. On each layout
 * pass it builds the extras from those fields and the view's window position, then calls
 * showTutorial. That method alone decides from the stored read state whether a screen opens.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

final class Subject2Listener implements View.OnLayoutChangeListener {

    final View view;
    final String ownerId;
    final String profileThumbnailUrl;
    final String countryCode;
    final String nickname;
    final String title;
    final long createDate;
    final int likeCount;
    final int dislikeCount;
    final Context context;

    /**
     * The parameter dislikCount is stored as dislikeCount. countryCode comes before nickname here,
     * while TutorialManager.attachSubject2Listener takes nickname first and swaps them in its
     * call.
     */
    Subject2Listener(View view, String ownerId, String profileThumbnailUrl, String countryCode, String nickname, String title, long createDate, int likeCount, int dislikCount, Context context) {
        this.view = view;
        this.ownerId = ownerId;
        this.profileThumbnailUrl = profileThumbnailUrl;
        this.countryCode = countryCode;
        this.nickname = nickname;
        this.title = title;
        this.createDate = createDate;
        this.likeCount = likeCount;
        this.dislikeCount = dislikCount;
        this.context = context;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        int[] location = new int[2];
        view.getLocationInWindow(location);
        int topHeight = location[1] - Constants.SECOND_SPACING_VALUE;

        Bundle paramsToPass = new Bundle();
        paramsToPass.putSerializable("tutorialType", Tutorial.SUBJECT2);
        paramsToPass.putInt("topHeight", topHeight);
        paramsToPass.putString("ownerId", ownerId);
        paramsToPass.putString("profileThumbnailUrl", profileThumbnailUrl);
        paramsToPass.putString("countryCode", countryCode);
        paramsToPass.putString("nickname", nickname);
        paramsToPass.putString("title", title);
        paramsToPass.putLong("createDate", createDate);
        paramsToPass.putInt("likeCount", likeCount);
        // The counts go as ints and createDate as a long; reading any of them with a mismatched
        // getter yields the default instead.
        paramsToPass.putInt("dislikeCount", dislikeCount);

        TutorialManager.showTutorial(context, Tutorial.SUBJECT2, paramsToPass);
    }
}
