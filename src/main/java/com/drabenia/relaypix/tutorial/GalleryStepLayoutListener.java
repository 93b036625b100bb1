/*
 * Shows the GALLERY_STEP5 tutorial from a layout-change callback, at most once while the shared
 * Constants.IS_NETWORK_BUSY flag stays false. It measures the stored anchor view's window position
 * and lifts the top by SECOND_SPACING_VALUE. If the tutorial is unread, it hands that position,
 * the story sequence and the subject count to TutorialManager in a Bundle.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

final class GalleryStepLayoutListener implements View.OnLayoutChangeListener {

    final View view;
    final Context context;
    final int storySeq, subjectCount;

    GalleryStepLayoutListener(View view, Context context, int storySeq, int subjectCount) {
        this.view = view;
        this.context = context;
        this.storySeq = storySeq;
        this.subjectCount = subjectCount;
    }


    // Shows the gallery tutorial once, positioned at the anchor view's window location.
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!Constants.IS_NETWORK_BUSY) {
            int[] location = new int[2];

            // Measures the stored view, not the v argument; location[0] is x and location[1] is y,
            // in window pixels.
            view.getLocationInWindow(location);

            int top2 = location[1] - Constants.SECOND_SPACING_VALUE;

            if (!TutorialManager.isTutorialRead(context, Tutorial.GALLERY_STEP5)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("tutorialType", Tutorial.GALLERY_STEP5);
                bundle.putInt("leftWidth", location[0]);
                bundle.putInt("topHeight", top2);
                bundle.putInt("storySeq", storySeq);
                bundle.putInt("subjectCount", subjectCount);
                TutorialManager.showTutorial(context, Tutorial.GALLERY_STEP5, bundle);
            }
            // Set whether or not the tutorial was shown, so every later layout pass skips this
            // block until other code clears the flag.
            Constants.IS_NETWORK_BUSY = true;
        }
    }
}
