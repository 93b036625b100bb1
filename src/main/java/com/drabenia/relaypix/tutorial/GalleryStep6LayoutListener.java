/*
 * Offers the GALLERY_STEP6 tutorial on a layout change, gated by the shared IS_NETWORK_BUSY flag.
 * The tutorial is positioned from the watched view's window coordinates. As with step 10, the
 * first pass that finds the flag clear sets it, whether or not the tutorial was shown.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

final class GalleryStep6LayoutListener implements View.OnLayoutChangeListener {

    final View view;
    final Context context;

    GalleryStep6LayoutListener(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (!Constants.IS_NETWORK_BUSY) {
            int[] locationArr = new int[2];
            this.view.getLocationInWindow(locationArr);
            int topHeight = locationArr[1] - Constants.SECOND_SPACING_VALUE;
            if (!TutorialManager.isTutorialRead(this.context, Tutorial.GALLERY_STEP6)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("tutorialType", Tutorial.GALLERY_STEP6);
                // The x coordinate is passed exactly as measured, while the y is reduced by the
                // spacing constant. For example, a location of (120, 400) with a spacing of 40
                // gives a leftWidth of 120 and a topHeight of 360.
                bundle.putInt("leftWidth", locationArr[0]);
                bundle.putInt("topHeight", topHeight);
                TutorialManager.showTutorial(this.context, Tutorial.GALLERY_STEP6, bundle);
            }
            // Setting the flag stops later layout changes from reaching the read check.
            Constants.IS_NETWORK_BUSY = true;
        }
    }
}
