/*
 * Opens the DOING_STEP2 tutorial after a layout pass, passing the watched view's window offset and
 * the story data in a bundle. Unlike step 1, it leaves the first-run flag untouched.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.data.StoryData;

final class DoingStep2LayoutListener implements View.OnLayoutChangeListener {

    final View view;
    final StoryData data;
    final Context context;

    DoingStep2LayoutListener(View view, StoryData data, Context context) {
        this.view = view;
        this.data = data;
        this.context = context;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] locationArr = new int[2];
        // The position is measured on the stored view, not on the view passed to the callback, and
        // the two may differ.
        this.view.getLocationInWindow(locationArr);
        // For example, a window y of 300 with a spacing of 40 yields a topHeight of 260.
        int topHeight = locationArr[1] - Constants.SECOND_SPACING_VALUE;
        Bundle bundle = new Bundle();
        bundle.putSerializable("tutorialType", Tutorial.DOING_STEP2);
        bundle.putInt("topHeight", topHeight);
        bundle.putParcelable("storyData", this.data);
        TutorialManager.showTutorial(this.context, Tutorial.DOING_STEP2, bundle);
    }
}
