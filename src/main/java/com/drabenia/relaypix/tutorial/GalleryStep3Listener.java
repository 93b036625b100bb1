/*
 * Opens the GALLERY_STEP3 tutorial anchored at a laid-out view and passes along the like count it
 * was built with. It runs on each layout pass of the view it is registered on, but only while
 * Constants.IS_NETWORK_BUSY is false, and it sets that shared flag afterwards.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

final class GalleryStep3Listener implements View.OnLayoutChangeListener {

    final View view;
    final Context context;
    final int likeCount;

    GalleryStep3Listener(View view, Context context, int likeCount) {
        this.view = view;
        this.context = context;
        this.likeCount = likeCount;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        if (!Constants.IS_NETWORK_BUSY) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int topHeight = location[1] - Constants.SECOND_SPACING_VALUE;

            boolean isTutorialShown = TutorialManager.isTutorialRead(context, Tutorial.GALLERY_STEP3);
            if (!isTutorialShown) {
                Bundle paramsToPass = new Bundle();
                paramsToPass.putSerializable("tutorialType", Tutorial.GALLERY_STEP3);
                // Both window coordinates are sent: x goes unchanged as leftWidth, and y, shifted
                // up by SECOND_SPACING_VALUE, goes as topHeight.
                paramsToPass.putInt("leftWidth", location[0]);
                paramsToPass.putInt("topHeight", topHeight);
                paramsToPass.putInt("likeCount", likeCount);

                TutorialManager.showTutorial(context, Tutorial.GALLERY_STEP3, paramsToPass);
            }
            // This is set whether or not a tutorial opened.
            Constants.IS_NETWORK_BUSY = true;
        }
    }
}
