/*
 * Holds one assign page's image view and declare button, and stores the page position as the
 * button's tag for the adapter's click handler.
 */
package com.drabenia.relaypix.view.photo;

import android.widget.ImageView;

public class AssignPhotoViewHolder {
	
	ImageView 	image;
	ImageView  declareButton;
	
	final AssignPhotoPagerAdapter adapter;
	
	public AssignPhotoViewHolder(AssignPhotoPagerAdapter adapter) {
		this.adapter = adapter;
	}

	public void setPosition(int position) {
		declareButton.setTag(position);
	}
}
