/*
 * Opens the GALLERY_STEP2 tutorial over a view once that view has been laid out.
 * TutorialManager.attachGalleryStep2Listener registers it on the same view it stores, so every
 * layout pass of that view runs onLayoutChange. That work is gated by the shared static flag
 * Constants.IS_NETWORK_BUSY, which the method then sets.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;

final class GalleryStep2Listener implements View.OnLayoutChangeListener {

    final View view;
    final Context context;
    final String title;

    GalleryStep2Listener(View view, Context context, String title) {
        this.view = view;
        this.context = context;
        this.title = title;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        if (!Constants.IS_NETWORK_BUSY) {

            int[] location = new int[2];
            view.getLocationInWindow(location);
            // Vertical offset for the tutorial is the view's window y minus SECOND_SPACING_VALUE;
            // a view whose top sits at y 400 gives 400 minus that spacing.
            int topHeight = location[1] - Constants.SECOND_SPACING_VALUE;

            boolean isTutorialShown = TutorialManager.isTutorialRead(context, Tutorial.GALLERY_STEP2);
            if (!isTutorialShown) {
                Bundle paramsToPass = new Bundle();
                paramsToPass.putSerializable("tutorialType", Tutorial.GALLERY_STEP2);
                paramsToPass.putInt("topHeight", topHeight);

                // A null or empty title falls back to the subject_tb_title resource string, so the
                // title key is always filled.
                if (CommonUtils.isNotEmpty(title)) {
                    paramsToPass.putString("title", title);
                } else {
                    paramsToPass.putString("title", context.getResources().getString(R.string.subject_tb_title));
                }

                TutorialManager.showTutorial(context, Tutorial.GALLERY_STEP2, paramsToPass);
            }

            // This is set even when the tutorial was already read, so after one pass every check
            // of the flag here does nothing until it is false again.
            Constants.IS_NETWORK_BUSY = true;
        }
    }
}
