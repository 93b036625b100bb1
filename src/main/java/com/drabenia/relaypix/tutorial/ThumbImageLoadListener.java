/*
 * Makes a ThumbImageView visible once its image loads. It attaches no click handling, and the
 * stored activity goes unused.
 */
package com.drabenia.relaypix.tutorial;

import android.graphics.Bitmap;
import android.view.View;

import com.drabenia.relaypix.common.view.ThumbImageView;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ThumbImageLoadListener extends SimpleImageLoadingListener {

    final TutorialActivity activity;
    final ThumbImageView thumbnailView;

    ThumbImageLoadListener(TutorialActivity activity, ThumbImageView thumbnailView) {
        this.activity = activity;
        this.thumbnailView = thumbnailView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only success changes visibility; other outcomes use the base class's empty handlers.
        this.thumbnailView.setVisibility(View.VISIBLE);
    }
}
