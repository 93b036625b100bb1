/*
 * Reveals the first story's thumbnail when the image loader reports success, and only then binds a
 * click handler to it. The handler is built from the activity's story data with position 0. Failed
 * or cancelled loads fall to the base class's empty handlers, so the view stays hidden and
 * unclickable.
 */
package com.drabenia.relaypix.tutorial;

import android.graphics.Bitmap;
import android.view.View;

import com.drabenia.relaypix.common.view.ThumbImageView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class FirstStoryImageLoadListener extends SimpleImageLoadingListener {

    final TutorialActivity activity;
    final ThumbImageView thumbnailView;

    FirstStoryImageLoadListener(TutorialActivity activity, ThumbImageView thumbnailView) {
        this.activity = activity;
        this.thumbnailView = thumbnailView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The view becomes visible only here, so a thumbnail that never loads is never shown.
        this.thumbnailView.setVisibility(View.VISIBLE);
        // Story fields are read from activity.storyData when loading completes, not when the
        // listener is built. They therefore reflect whatever story the activity holds at that
        // moment. The third argument is 0 here, and 1 and 2 in the second and third story
        // listeners.
        this.activity.bindImageClick(this.thumbnailView,
                this.activity.storyData.getStorySeq(),
                0,
                this.activity.storyData.getImageURL1(),
                this.activity.storyData.getImageURL2(),
                this.activity.storyData.getImageURL3(),
                this.activity.storyData.getImageURL4(),
                this.activity.storyData.getImageSeq1(),
                this.activity.storyData.getImageSeq2(),
                this.activity.storyData.getImageSeq3(),
                this.activity.storyData.getImageSeq4(),
                this.activity.storyData.getThumbnailURL1(),
                this.activity.storyData.getThumbnailURL2(),
                this.activity.storyData.getThumbnailURL3(),
                this.activity.storyData.getThumbnailURL4());
    }
}
