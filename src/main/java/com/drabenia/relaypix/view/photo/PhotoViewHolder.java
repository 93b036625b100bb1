/*
 * Holds the views of one pager page, filled by the adapter's bindViews, and tags each clickable
 * view with its page position for the adapter's onClick.
 */
package com.drabenia.relaypix.view.photo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenia.relaypix.common.view.ThumbImageView;

public class PhotoViewHolder {
	
	private final PhotoPagerAdapter adapter;
	public PhotoViewHolder(PhotoPagerAdapter adapter) {
		this.adapter = adapter;
	}

	LinearLayout layoutDeleted;
	ImageView image;
	RelativeLayout profileLayout;
	ThumbImageView profileImage;
	TextView nickname;
	ImageView country;
	TextView time;
	TextView day;
	ImageView declare;
	
	/**
	 * Must run after bindViews, since each field used here is null until then.
	 */
	public void bindTags(int position) {
		this.profileImage.setTag(position);
		this.nickname.setTag(position);
		this.country.setTag(position);
		this.declare.setTag(position);
		
	}
}
