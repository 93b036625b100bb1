/*
 * Opens the PICK_STEP2 tutorial over a laid-out view and passes its first thumbnail URL.
 * TutorialManager.attachPickStep2Listener measures the view before registering this listener. The
 * listener itself reads only window coordinates and relies on showTutorial's read check, with no
 * flag gating.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

final class PickStep2Listener implements View.OnLayoutChangeListener {

    final View view;
    final String thumbnailUrl1;
    final Context context;

    PickStep2Listener(View view, String thumbnailUrl1, Context context) {
        this.view = view;
        this.thumbnailUrl1 = thumbnailUrl1;
        this.context = context;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        int[] location = new int[2];

        if (null != view) {

            view.getLocationInWindow(location);
            int topHeight = location[1] - Constants.SECOND_SPACING_VALUE;

            Bundle paramsToPass = new Bundle();
            paramsToPass.putSerializable("tutorialType", Tutorial.PICK_STEP2);
            paramsToPass.putInt("topHeight", topHeight);
            // Unlike PickStep1Listener there is no empty check, so a null URL is put into the
            // extras as null.
            paramsToPass.putString("thumbnailUrl1", thumbnailUrl1);
            TutorialManager.showTutorial(context, Tutorial.PICK_STEP2, paramsToPass);
        }
    }
}
