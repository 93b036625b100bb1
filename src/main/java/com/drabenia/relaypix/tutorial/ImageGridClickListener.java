/*
 * Handles a tap on one of four grid image views. It opens the photo viewer with a story's sequence
 * number, id, four image URLs, four image sequence numbers and four thumbnail URLs, then closes
 * the tutorial activity. Every value is fixed when the listener is built and passed through
 * unchanged.
 */
package com.drabenia.relaypix.tutorial;

import android.view.View;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Constants;

class ImageGridClickListener implements View.OnClickListener {

    final TutorialActivity activity;
    /**
     * Forwarded to the navigator in the same position and order the constructor received it, as
     * are all the fields below.
     */
    final int storySeq;
    final int storyId;
    final String imageUrl1;
    final String imageUrl2;
    final String imageUrl3;
    final String imageUrl4;
    final int imageSeq1;
    final int imageSeq2;
    final int imageSeq3;
    final int imageSeq4;
    final String thumbnailUrl1;
    final String thumbnailUrl2;
    final String thumbnailUrl3;
    final String thumbnailUrl4;

    ImageGridClickListener(TutorialActivity activity, int storySeq, int storyId, String imageUrl1, String imageUrl2, String imageUrl3, String imageUrl4, int imageSeq1, int imageSeq2, int imageSeq3, int imageSeq4, String thumbnailUrl1, String thumbnailUrl2, String thumbnailUrl3, String thumbnailUrl4) {
        this.activity = activity;
        this.storySeq = storySeq;
        this.storyId = storyId;
        this.imageUrl1 = imageUrl1;
        this.imageUrl2 = imageUrl2;
        this.imageUrl3 = imageUrl3;
        this.imageUrl4 = imageUrl4;
        this.imageSeq1 = imageSeq1;
        this.imageSeq2 = imageSeq2;
        this.imageSeq3 = imageSeq3;
        this.imageSeq4 = imageSeq4;
        this.thumbnailUrl1 = thumbnailUrl1;
        this.thumbnailUrl2 = thumbnailUrl2;
        this.thumbnailUrl3 = thumbnailUrl3;
        this.thumbnailUrl4 = thumbnailUrl4;
    }

    @Override
    public void onClick(View view) {
        // Taps that Constants.isRapidClick reports as too close together are dropped entirely.
        if (!Constants.isRapidClick()) {
            // Which image was tapped does not change the call. All four ids lead to the same
            // navigator call, and any other id does nothing.
            switch(view.getId()) {
                case R.id.image1:
                case R.id.image2:
                case R.id.image3:
                case R.id.image4: {
                    // The arguments go to the navigator in constructor order, followed by the
                    // trailing integer literal.
                    ActivityNavigator.openDoingPhotoView(this.activity.context, this.storySeq, this.storyId, this.imageUrl1, this.imageUrl2, this.imageUrl3, this.imageUrl4,
                            this.imageSeq1, this.imageSeq2, this.imageSeq3, this.imageSeq4, this.thumbnailUrl1, this.thumbnailUrl2, this.thumbnailUrl3, this.thumbnailUrl4, 13);
                    // The activity is closed only after navigation has been requested.
                    this.activity.closeActivity();
                    break;
                }
            }
        }
    }
}
