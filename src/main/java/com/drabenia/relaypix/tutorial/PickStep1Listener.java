/*
 * Opens the PICK_STEP1 tutorial from a view's layout callback, but only when a first thumbnail URL
 * is present. There is no flag gating; showTutorial's read check, together with markTutorialRead,
 * keeps later passes from reopening it once it is marked read.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;

final class PickStep1Listener implements View.OnLayoutChangeListener {

    final View view;
    final String thumbnailUrl1;
    final Context context;

    PickStep1Listener(View view, String thumbnailUrl1, Context context) {
        this.view = view;
        this.thumbnailUrl1 = thumbnailUrl1;
        this.context = context;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        int[] location = new int[2];

        if (null != view) {

            // These are screen coordinates, as in GetStep1Listener, not window coordinates.
            view.getLocationOnScreen(location);
            int topHeight = location[1] - Constants.SECOND_SPACING_VALUE;

            // thumbnailUrl1 is final, so a listener built with a null or empty URL never opens or
            // marks anything on any layout pass.
            if (CommonUtils.isNotEmpty(thumbnailUrl1)) {
                Bundle paramsToPass = new Bundle();
                paramsToPass.putSerializable("tutorialType", Tutorial.PICK_STEP1);
                paramsToPass.putInt("topHeight", topHeight);
                paramsToPass.putString("thumbnailUrl1", thumbnailUrl1);
                TutorialManager.showTutorial(context, Tutorial.PICK_STEP1, paramsToPass);
            }
        }
    }
}
