/*
 * Requests a page's full-size image once its thumbnail load ends, on success and on failure alike.
 * It uses the adapter's fullImageOptions and the holder's image view.
 */
package com.drabenia.relaypix.view.photo;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {
	private final PhotoPagerAdapter adapter;
	private final String imageUrl;
	private final PhotoViewHolder holder;

	ImageLoadListener(PhotoPagerAdapter adapter, String imageUrl, PhotoViewHolder holder) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
		this.holder = holder;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The thumbnail bitmap passed in is ignored; only the stored full-image URL is requested.
		ImageLoader.getInstance().displayImage(this.imageUrl, this.holder.image, this.adapter.fullImageOptions);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
		// A failed thumbnail still triggers the full-image request, so the larger image is tried
		// anyway.
		ImageLoader.getInstance().displayImage(this.imageUrl, this.holder.image, this.adapter.fullImageOptions);
	}
}
