/*
 * Opens the SUBJECT1 tutorial over a laid-out view and passes four thumbnail URLs and four image
 * sequence numbers held in final fields. Each layout pass of the registered view rebuilds the
 * extras from those fields and the view's window position. It hands them to showTutorial, which
 * opens the screen only while the tutorial is unread and then marks it read.
 */
package com.drabenia.relaypix.tutorial;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drabenia.relaypix.common.Constants;

final class Subject1Listener implements View.OnLayoutChangeListener {

    final View view;

    /**
     * Each numbered field is written under the key with the same number, thumbnailUrl1 under
     * thumbnailUrl1 and imageSeq1 under imageSeq1. Reordering constructor arguments therefore
     * changes what the receiver finds under each key.
     */
    final String thumbnailUrl1;
    final String thumbnailUrl2;
    final String thumbnailUrl3;
    final String thumbnailUrl4;

    final int imageSeq1;
    final int imageSeq2;
    final int imageSeq3;
    final int imageSeq4;

    final Context context;

    /**
     * The constructor takes all four URLs before all four sequences, and
     * TutorialManager.attachSubject1Listener passes them in that same order.
     */
    Subject1Listener(View view, String thumbnailUrl1, String thumbnailUrl2, String thumbnailUrl3, String thumbnailUrl4, int imageSeq1, int imageSeq2, int imageSeq3, int imageSeq4, Context context) {
        this.view = view;

        this.thumbnailUrl1 = thumbnailUrl1;
        this.thumbnailUrl2 = thumbnailUrl2;
        this.thumbnailUrl3 = thumbnailUrl3;
        this.thumbnailUrl4 = thumbnailUrl4;

        this.imageSeq1 = imageSeq1;
        this.imageSeq2 = imageSeq2;
        this.imageSeq3 = imageSeq3;
        this.imageSeq4 = imageSeq4;

        this.context = context;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        int[] location = new int[2];
        view.getLocationInWindow(location);
        int topHeight = location[1] - Constants.SECOND_SPACING_VALUE;

        Bundle paramsToPass = new Bundle();
        paramsToPass.putSerializable("tutorialType", Tutorial.SUBJECT1);
        paramsToPass.putInt("topHeight", topHeight);

        paramsToPass.putString("thumbnailUrl1", thumbnailUrl1);
        paramsToPass.putString("thumbnailUrl2", thumbnailUrl2);
        paramsToPass.putString("thumbnailUrl3", thumbnailUrl3);
        paramsToPass.putString("thumbnailUrl4", thumbnailUrl4);

        paramsToPass.putInt("imageSeq1", imageSeq1);
        paramsToPass.putInt("imageSeq2", imageSeq2);
        paramsToPass.putInt("imageSeq3", imageSeq3);
        paramsToPass.putInt("imageSeq4", imageSeq4);

        TutorialManager.showTutorial(context, Tutorial.SUBJECT1, paramsToPass);
    }
}
