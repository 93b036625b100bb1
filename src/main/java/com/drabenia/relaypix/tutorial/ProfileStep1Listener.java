/*
 * Opens the PROFILE_STEP1 tutorial over a laid-out view with three counts captured when the
 * listener was built. Each layout pass builds the extras and calls showTutorial, which opens the
 * screen only while the tutorial is unread. After that call the pass sets the shared static flag
 * Constants.IS_REFRESHING.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

final class ProfileStep1Listener implements View.OnLayoutChangeListener {

    final View view;
    final int doneCount;
    final int collectCount;
    final int likeCount;
    final Context context;

    /**
     * The argument order is doneCount, collectCount, likeCount; all three are ints, so swapping
     * two of them still compiles.
     */
    ProfileStep1Listener(View view, int doneCount, int collectCount, int likeCount, Context context) {
        this.view = view;
        this.doneCount = doneCount;
        this.collectCount = collectCount;
        this.likeCount = likeCount;
        this.context = context;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        int[] location = new int[2];
        view.getLocationInWindow(location);
        int topHeight = location[1] - Constants.SECOND_SPACING_VALUE;

        Bundle paramsToPass = new Bundle();
        paramsToPass.putSerializable("tutorialType", Tutorial.PROFILE_STEP1);
        paramsToPass.putInt("topHeight", topHeight);
        paramsToPass.putInt("doneCount", doneCount);
        paramsToPass.putInt("collectCount", collectCount);
        paramsToPass.putInt("likeCount", likeCount);

        TutorialManager.showTutorial(context, Tutorial.PROFILE_STEP1, paramsToPass);
        // This is set on every layout pass, even when showTutorial returned false, and nothing
        // here sets it back.
        Constants.IS_REFRESHING = true;
    }
}
