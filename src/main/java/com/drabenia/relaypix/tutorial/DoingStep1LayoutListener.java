/*
 * Once the watched view has been laid out, measures its vertical position in the window. It then
 * opens the DOING_STEP1 tutorial with that offset and the story data packed into a bundle. Finally
 * it clears the shared first-run flag.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.data.StoryData;

final class DoingStep1LayoutListener implements View.OnLayoutChangeListener {
    final View view;
    final StoryData data;
    final Context context;

    DoingStep1LayoutListener(View view, StoryData data, Context context) {
        this.view = view;
        this.data = data;
        this.context = context;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] locationArr = new int[2];
        this.view.getLocationInWindow(locationArr);
        // The offset is the window y minus the spacing constant. For example, a y of 400 with a
        // spacing of 40 gives 360.
        int topHeight = locationArr[1] - Constants.SECOND_SPACING_VALUE;
        Bundle bundle = new Bundle();
        bundle.putSerializable("tutorialType", Tutorial.DOING_STEP1);
        bundle.putInt("topHeight", topHeight);
        bundle.putParcelable("storyData", this.data);
        TutorialManager.showTutorial(this.context, Tutorial.DOING_STEP1, bundle);
        // The flag is set only after showTutorial returns, so it changes only if that call
        // completes.
        Constants.IS_FIRST_RUN = false;
    }
}
