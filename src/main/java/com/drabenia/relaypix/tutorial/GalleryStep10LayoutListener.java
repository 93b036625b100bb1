/*
 * Offers the GALLERY_STEP10 tutorial on a layout change, gated by the shared IS_NETWORK_BUSY flag.
 * The first pass that finds the flag clear shows the tutorial if it has not been read yet. That
 * pass then sets the flag, so later layout changes do nothing until other code clears it.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.data.StoryData;

final class GalleryStep10LayoutListener implements View.OnLayoutChangeListener {

    final View view;
    final Context context;
    final StoryData data;

    GalleryStep10LayoutListener(View view, Context context, StoryData data) {
        this.view = view;
        this.context = context;
        this.data = data;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // While the flag is set, every layout change returns at once without measuring anything.
        if (!Constants.IS_NETWORK_BUSY) {
            int[] locationArr = new int[2];
            this.view.getLocationInWindow(locationArr);
            int topHeight = locationArr[1] - Constants.SECOND_SPACING_VALUE;
            // An already-read tutorial is skipped, but the flag below is still set, so this check
            // is not repeated.
            if (!TutorialManager.isTutorialRead(this.context, Tutorial.GALLERY_STEP10)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("tutorialType", Tutorial.GALLERY_STEP10);
                bundle.putInt("topHeight", topHeight);
                bundle.putParcelable("storyData", this.data);
                TutorialManager.showTutorial(this.context, Tutorial.GALLERY_STEP10, bundle);
            }
            Constants.IS_NETWORK_BUSY = true;
        }
    }
}
