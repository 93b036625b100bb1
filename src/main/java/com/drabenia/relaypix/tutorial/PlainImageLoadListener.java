/*
 * Shows the image view when its image finishes loading. Other loader outcomes use the base class's
 * empty handlers, and the stored activity is not read.
 */
package com.drabenia.relaypix.tutorial;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class PlainImageLoadListener extends SimpleImageLoadingListener {

    final TutorialActivity activity;
    final ImageView imageView;

    PlainImageLoadListener(TutorialActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The image loaded into the callback's view is not referenced; only the stored view is
        // revealed.
        this.imageView.setVisibility(View.VISIBLE);
    }
}
