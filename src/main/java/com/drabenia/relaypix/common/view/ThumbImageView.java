/*
 * Turns each bitmap it is given into a fixed-size thumbnail: the picture is center-cropped into
 * the shape of a mask drawable, and an optional overlay drawable is drawn on top. The mask and
 * overlay come either from layout attributes or from resource ids. loadDrawables derives the
 * thumbnail size from the mask, and onMeasure then forces that size exactly. Both image setters
 * pass bitmaps through makeThumbBitmap2.
 */
package com.drabenia.relaypix.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.LogUtil;

public class ThumbImageView extends ImageView {

	private static final String TAG = ThumbImageView.class.getSimpleName();
	private Context context;
	private Drawable mainDrawable;
	private Drawable overlayDrawable;
	private int thumbWidth;
	private int thumbHeight;
	/**
	 * Size used for FIT_XY views; it is set only when attributes are read, so it stays 0 with the
	 * resource-id constructor.
	 */
	private int defaultSize;
	
	public ThumbImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public ThumbImageView(Context context, int mainDrawableResourceId, int overlayDrawableId) {
		super(context);
		initFromResources(context, mainDrawableResourceId, overlayDrawableId);
	}

	private void initFromResources(Context context, int mainDrawableResourceId, int overlayDrawableId) {
		loadDrawables(mainDrawableResourceId, overlayDrawableId, null);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		this.context = context;
		defaultSize = Constants.THIRD_SPACING_VALUE;
		int mainDrawableResourceId = 0;
		int overlayDrawableResourceId = 0;
		String tag = null;
		TypedArray typedAttributes = context.obtainStyledAttributes(attrs, R.styleable.ThumbImageView);
		int attrsCount = typedAttributes.getIndexCount();
		for (int i = 0; i < attrsCount;  i++) {
			int attribute = typedAttributes.getIndex(i);
			switch (attribute) {
			case R.styleable.ThumbImageView_main:
				mainDrawableResourceId = typedAttributes.getResourceId(attribute, 0);
				break;
			case R.styleable.ThumbImageView_overlay:
				overlayDrawableResourceId = typedAttributes.getResourceId(attribute, 0);
				break;
			case R.styleable.ThumbImageView_tag:
				tag = typedAttributes.getString(attribute);
				break;
			}
		}
		typedAttributes.recycle();

		loadDrawables(mainDrawableResourceId, overlayDrawableResourceId, tag);
	}

	private void loadDrawables(int mainDrawableResourceId, int overlayDrawableId, String tag) {
		// With no mask id the size stays 0: onMeasure falls back to normal measuring, and the
		// overlay gets zero-sized bounds.
		if (mainDrawableResourceId > 0) {
			mainDrawable = getResources().getDrawable(mainDrawableResourceId);
			thumbWidth = mainDrawable.getMinimumWidth();
			thumbHeight = mainDrawable.getMinimumHeight();
			// A FIT_XY view whose mask is not already defaultSize wide is forced to a defaultSize
			// square.
			if(getScaleType() == ScaleType.FIT_XY && thumbWidth != defaultSize){
				thumbWidth = defaultSize;
				thumbHeight = defaultSize;
			}
			else if("seed".equals(tag)){
				// Fits four equal squares into the list height after two 11dp margins and three
				// 10dp gaps. For example, a 400px height with 11dp as 22px and 10dp as 20px gives
				// (400 - 44 - 60) / 4 = 74.
				thumbWidth = thumbHeight = (Constants.LIST_HEIGHT_VALUE - CommonUtils.dpToPx(context, 11.0F) * 2 - CommonUtils.dpToPx(context, 10.0F) * 3) / 4;
			}
			
			mainDrawable.setBounds(0, 0, thumbWidth, thumbHeight);
		}
		
		if (overlayDrawableId > 0) {
			overlayDrawable = getResources().getDrawable(overlayDrawableId);
			if(overlayDrawable != null)
				overlayDrawable.setBounds(0, 0, thumbWidth, thumbHeight);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// Only a BitmapDrawable that holds a bitmap is converted; any other drawable is passed on
		// unchanged.
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			if (bitmapDrawable.getBitmap() != null)
				drawable = new BitmapDrawable(getContext().getResources(), makeThumbBitmap2(bitmapDrawable.getBitmap()));
		}

		super.setImageDrawable(drawable);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		// Without a mask, the bitmap is passed on as it is.
		if (bitmap != null && mainDrawable != null)
			bitmap = makeThumbBitmap2(bitmap);

		super.setImageBitmap(bitmap);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    if (thumbWidth > 0 && thumbHeight > 0) {
	        widthMeasureSpec = MeasureSpec.makeMeasureSpec(thumbWidth, MeasureSpec.EXACTLY);
	        heightMeasureSpec = MeasureSpec.makeMeasureSpec(thumbHeight, MeasureSpec.EXACTLY);
	    }
	    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * If the target bitmap cannot be allocated, including when the size is still 0 and
	 * createBitmap throws, the error is logged and the source bitmap is returned unchanged.
	 */
	private Bitmap makeThumbBitmap2(Bitmap sourceBitmap) {
		Bitmap destinationBitmap = null;
		try{
			destinationBitmap = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.ARGB_8888);
		}
		catch(OutOfMemoryError e){
			LogUtil.infoWithCause(TAG, "makeThumbBitmap(), ", e);
		}
		catch(Exception e){
			LogUtil.infoWithCause(TAG, "makeThumbBitmap(),", e);
		}
		if(destinationBitmap != null){
			Canvas canvas = new Canvas(destinationBitmap);
			mainDrawable.draw(canvas);
	
			// Takes the larger ratio so the source covers the whole thumbnail. A 200x400 source
			// going into 100x100 is scaled by 0.5 to 100x200, then centered, which cuts 50px from
			// the top and the bottom.
			float scale = Math.max((float) thumbWidth / (float) sourceBitmap.getWidth(), (float) thumbHeight / (float) sourceBitmap.getHeight());
	
			Matrix matrix = new Matrix();
			matrix.postTranslate(-sourceBitmap.getWidth() / 2.0f, -sourceBitmap.getHeight() / 2.0f);
			matrix.postScale(scale, scale);
			matrix.postTranslate(thumbWidth / 2.0f, thumbHeight / 2.0f);
	
			Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
			// SRC_ATOP keeps the source only where the mask has already drawn pixels, which gives
			// the thumbnail the mask's shape.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
			canvas.drawBitmap(sourceBitmap, matrix, paint);
	
			// The overlay is drawn last, so it appears over both the mask and the picture.
			if(overlayDrawable != null){
				paint.setXfermode(null);
				overlayDrawable.draw(canvas);
			}
		}
		else
			destinationBitmap = sourceBitmap;
		
		return destinationBitmap;
	}
}
