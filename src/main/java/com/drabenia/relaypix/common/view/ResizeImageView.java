/*
 * Image view that takes the width offered by its parent and derives its height from the drawable's
 * aspect ratio. Without a drawable, it measures like a plain ImageView.
 */
package com.drabenia.relaypix.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ResizeImageView extends ImageView {

	public ResizeImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ResizeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResizeImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		
		if(d != null) {
	        int width = MeasureSpec.getSize(widthMeasureSpec);
	        // The height is rounded up: width 300 with a 200x100 drawable gives ceil(300 * 100 /
	        // 200) = 150.
	        int height = (int)Math.ceil((float)width * (float)d.getIntrinsicHeight() / (float)d.getIntrinsicWidth());
	        setMeasuredDimension(width, height);
		}else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
