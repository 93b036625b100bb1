/*
 * Reveals the third story image once loading succeeds, then binds a click handler through the
 * activity using position 2 and the activity's current story data. Failed or cancelled loads leave
 * the view hidden and unbound.
 */
package com.drabenia.relaypix.tutorial;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ThirdStoryImageLoadListener extends SimpleImageLoadingListener {

    final TutorialActivity activity;
    final ImageView imageView;

    ThirdStoryImageLoadListener(TutorialActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The view is made visible before bindImageClick runs.
        this.imageView.setVisibility(View.VISIBLE);
        // All four image URLs, sequence numbers and thumbnail URLs are passed, not just the third.
        // The literal 2 distinguishes this call from the first and second story listeners.
        this.activity.bindImageClick(this.imageView,
                this.activity.storyData.getStorySeq(),
                2,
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
