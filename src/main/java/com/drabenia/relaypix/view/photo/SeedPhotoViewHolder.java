/*
 * Holds one seed page's image view, which the adapter's bindImageView assigns.
 */
package com.drabenia.relaypix.view.photo;

import android.widget.ImageView;

public class SeedPhotoViewHolder {
	
	ImageView 	image;
	
	final SeedPhotoPagerAdapter adapter;
	
	public SeedPhotoViewHolder(SeedPhotoPagerAdapter adapter) {
		this.adapter = adapter;
	}
}
