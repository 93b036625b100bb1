/*
 * Opens the GALLERY_STEP4 tutorial anchored at a laid-out view and carries the dislike count it
 * was built with. Like the step 3 listener, it acts only while Constants.IS_NETWORK_BUSY is false
 * and sets that flag on its first pass, so later layout passes do nothing until the flag is
 * cleared.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

final class GalleryStep4Listener implements View.OnLayoutChangeListener {

    final View view;
    final Context context;
    final int dislikeCount;

    GalleryStep4Listener(View view, Context context, int dislikeCount) {
        this.view = view;
        this.context = context;
        this.dislikeCount = dislikeCount;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        if (!Constants.IS_NETWORK_BUSY) {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            int topHeight = location[1] - Constants.SECOND_SPACING_VALUE;

            // Checking the read state first skips building extras for a tutorial already seen;
            // showTutorial repeats the same check before opening anything.
            boolean isTutorialShown = TutorialManager.isTutorialRead(context, Tutorial.GALLERY_STEP4);
            if (!isTutorialShown) {
                Bundle paramsToPass = new Bundle();
                paramsToPass.putSerializable("tutorialType", Tutorial.GALLERY_STEP4);
                paramsToPass.putInt("leftWidth", location[0]);
                paramsToPass.putInt("topHeight", topHeight);
                paramsToPass.putInt("dislikeCount", dislikeCount);

                TutorialManager.showTutorial(context, Tutorial.GALLERY_STEP4, paramsToPass);
            }
            Constants.IS_NETWORK_BUSY = true;
        }
    }
}
