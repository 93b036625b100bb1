/*
 * Image-loading callback for the seed pager. When the first load ends, whether it succeeded or
 * failed, it displays the stored second source in the holder's image view, using the adapter's
 * options.
 */
package com.drabenia.relaypix.view.photo;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SeedImageLoadListener extends SimpleImageLoadingListener {
	
	final SeedPhotoPagerAdapter adapter;
	/**
	 * The adapter passes the page's imagePath here, so the path follows the url load.
	 */
	final String imageUrl;
	final SeedPhotoViewHolder holder;
	
	SeedImageLoadListener(SeedPhotoPagerAdapter adapter, String imageUrl, SeedPhotoViewHolder holder) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
		this.holder = holder;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		ImageLoader.getInstance().displayImage(imageUrl, holder.image, adapter.imageOptions);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		ImageLoader.getInstance().displayImage(imageUrl, holder.image, adapter.imageOptions);
	}
}
