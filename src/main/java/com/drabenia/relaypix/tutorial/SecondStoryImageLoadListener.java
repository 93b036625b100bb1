/*
 * Reveals the second story image once loading succeeds, then makes it clickable through the
 * activity's bindImageClick. It uses position 1 and the activity's current story data. Until a
 * successful load, the view stays hidden and carries no click binding.
 */
package com.drabenia.relaypix.tutorial;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SecondStoryImageLoadListener extends SimpleImageLoadingListener {

    final TutorialActivity activity;
    final ImageView imageView;

    SecondStoryImageLoadListener(TutorialActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Shown before binding, so the click handler is attached to a view that is already
        // visible.
        this.imageView.setVisibility(View.VISIBLE);
        // Story values are read when loading completes, so they match the activity's storyData at
        // that moment. The literal 1 is what sets this apart from the first and third story
        // listeners.
        this.activity.bindImageClick(this.imageView,
                this.activity.storyData.getStorySeq(),
                1,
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
