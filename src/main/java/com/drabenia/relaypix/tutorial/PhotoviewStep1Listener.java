/*
 * Opens the PHOTOVIEW_STEP1 tutorial over a laid-out view and passes the image URL it was built
 * with under the key imageURL1. Nothing here checks the read state; showTutorial does, so a screen
 * opens only while the tutorial is unread.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

final class PhotoviewStep1Listener implements View.OnLayoutChangeListener {

    final View view;
    final String imageUrl;
    final Context context;

    PhotoviewStep1Listener(View view, String imageUrl, Context context) {
        this.view = view;
        this.imageUrl = imageUrl;
        this.context = context;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        int[] location = new int[2];
        view.getLocationInWindow(location);
        int topHeight = location[1] - Constants.SECOND_SPACING_VALUE;

        Bundle paramsToPass = new Bundle();
        paramsToPass.putSerializable("tutorialType", Tutorial.PHOTOVIEW_STEP1);
        paramsToPass.putInt("topHeight", topHeight);
        paramsToPass.putString("imageURL1", imageUrl);
        TutorialManager.showTutorial(context, Tutorial.PHOTOVIEW_STEP1, paramsToPass);

        // This sets the shared static flag to true on every layout pass, whether or not a tutorial
        // opened.
        Constants.IS_LOGGED_IN = true;
    }
}
