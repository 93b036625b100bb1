/*
 * Makes the target image view visible once the loader reports success. The held activity is never
 * used, and failed or cancelled loads leave visibility as it was.
 */
package com.drabenia.relaypix.tutorial;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageViewLoadListener extends SimpleImageLoadingListener {

    final TutorialActivity activity;
    final ImageView imageView;

    ImageViewLoadListener(TutorialActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Visibility is the only effect; no click handling is attached here.
        this.imageView.setVisibility(View.VISIBLE);
    }
}
