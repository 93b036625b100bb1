/*
 * Opens the PROFILE_STEP4 tutorial anchored at a laid-out view's window position, then sets
 * Constants.IS_REFRESHING, as ProfileStep1Listener does.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

final class ProfileStep4Listener implements View.OnLayoutChangeListener {

    final View view;
    final Context context;

    ProfileStep4Listener(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        int[] location = new int[2];
        view.getLocationInWindow(location);
        int topHeight = location[1] - Constants.SECOND_SPACING_VALUE;

        Bundle paramsToPass = new Bundle();
        paramsToPass.putSerializable("tutorialType", Tutorial.PROFILE_STEP4);
        // leftWidth is the view's raw window x; only the y value is shifted by
        // SECOND_SPACING_VALUE.
        paramsToPass.putInt("leftWidth", location[0]);
        paramsToPass.putInt("topHeight", topHeight);

        TutorialManager.showTutorial(context, Tutorial.PROFILE_STEP4, paramsToPass);
        // This runs on each layout pass, so the flag is set again every time.
        Constants.IS_REFRESHING = true;
    }
}
