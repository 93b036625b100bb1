/*
 * Image-loading callback for the assign pager. Once the load that
 * AssignPhotoPagerAdapter.loadPhoto started has finished, whether it succeeded or failed, it asks
 * the shared ImageLoader to display the stored second source in the holder's image view, using the
 * adapter's display options.
 */
package com.drabenia.relaypix.view.photo;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AssignImageLoadListener extends SimpleImageLoadingListener {
	
	final AssignPhotoPagerAdapter adapter;
	/**
	 * Holds whatever the adapter passes as the follow-up source; loadPhoto passes the page's
	 * imagePath here, not its url.
	 */
	final String imageUrl;
	final AssignPhotoViewHolder holder;
	
	AssignImageLoadListener(AssignPhotoPagerAdapter adapter, String imageUrl, AssignPhotoViewHolder holder) {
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
