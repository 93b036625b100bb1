/*
 * Opens the GET_STEP1 tutorial from a view's layout callback with no flag gating. It relies on the
 * read check in TutorialManager.showTutorial, so only a pass that finds the tutorial unread opens
 * the screen.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

final class GetStep1Listener implements View.OnLayoutChangeListener {

    final View view;
    final Context context;

    GetStep1Listener(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        int[] location = new int[2];

        if (null != view) {

            // These are screen coordinates rather than window coordinates, measured from the
            // screen origin, so topHeight differs from the in-window value whenever the window
            // does not start at the screen's top-left.
            view.getLocationOnScreen(location);
            int topHeight = location[1] - Constants.SECOND_SPACING_VALUE;

            Bundle paramsToPass = new Bundle();
            paramsToPass.putSerializable("tutorialType", Tutorial.GET_STEP1);
            paramsToPass.putInt("topHeight", topHeight);
            TutorialManager.showTutorial(context, Tutorial.GET_STEP1, paramsToPass);
        }
    }
}
