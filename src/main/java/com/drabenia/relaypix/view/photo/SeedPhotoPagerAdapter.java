/*
 * ViewPager adapter for up to four seed photos, with no declare button. Each page inflates its
 * layout, binds the image view into a SeedPhotoViewHolder and loads its slot. A slot with a
 * non-empty url loads the url, then its path through SeedImageLoadListener; otherwise it loads
 * only the path. updatePath replaces the first path and makes the pager rebuild its pages.
 */
package com.drabenia.relaypix.view.photo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SeedPhotoPagerAdapter extends PagerAdapter {	
		
	private Context context 	= null;
	private int 	count 	    = 0;
	private String  path0 		= null;
	private String  path1       = null;
	private String  path2 		= null;
	private String  path3 		= null;
	private String  url0 		= null;
	private String  url1 		= null;
	private String  url2 		= null;
	private String  url3 		= null;

	/**
	 * Shared with SeedImageLoadListener for its follow-up load.
	 */
	DisplayImageOptions imageOptions;
	
	public SeedPhotoPagerAdapter(
			Context context, 
			String path0, 
			String path1, 
			String path2, 
			String path3, 
			String url0, 
			String url1, 
			String url2, 
			String url3, 
			int  count) {
		
		this.context = context;		
		this.imageOptions = ImageUtil.getCachedOptions();
		this.path0 = path0;
		this.path1 = path1;
		this.path2 = path2;
		this.path3 = path3;
		this.url0 = url0;
		this.url1 = url1;
		this.url2 = url2;
		this.url3 = url3;
		this.count = count;		
	}	

	/**
	 * 1枚目の画像パス更新
	 *
	 * @param imagePath
	 */
	public void updatePath(String imagePath){
		this.path0 = imagePath;
		// This call applies the new path: because getItemPosition returns POSITION_NONE, the pages
		// are recreated and loadPhoto reads path0 again. If url0 is set, page 0 still loads url0
		// first.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return count;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Every page counts as removed on notifyDataSetChanged, which updatePath depends on to
		// show the new path.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position) {
		View v = LayoutInflater.from(context).inflate(R.layout.layout_seed_photoview_item, null);		
		SeedPhotoViewHolder holder = new SeedPhotoViewHolder(this);
		bindImageView(holder, v);
		loadPhoto(holder, position);
		v.setTag(holder);
		viewGroup.addView(v);
		return v;
	}	

	@Override
	public void destroyItem(ViewGroup viewGroup, int position, Object object) {
		viewGroup.removeView((View) object);
	}
   
	@Override
	public float getPageWidth(int position) {
		return 1f;
	}	

	private void bindImageView(SeedPhotoViewHolder holder, View v) {		
		holder.image = (ImageView) v.findViewById(R.id.image);			
	}	

	private void loadPhoto(SeedPhotoViewHolder holder, int position) {	
		if(holder != null) {
			String url = "";
			String imagePath  = "";
			// Positions 0 to 3 select a slot; any other position keeps empty strings for both url
			// and path.
			switch(position) {
			case 0:
				url = url0;
				imagePath = path0;
				break;
			case 1:
				url = url1;
				imagePath = path1;
				break;
			case 2:
				url = url2;
				imagePath = path2;
				break;
			case 3:
				url = url3;
				imagePath = path3;
				break;
			default:
				break;
			}
			
			// Example: at position 0 with url0 empty, path0 is displayed directly and no listener
			// is attached.
			if(CommonUtils.isNotEmpty(url)) {
				ImageLoader.getInstance().displayImage(url, holder.image, imageOptions, new SeedImageLoadListener(this, imagePath, holder));
			} else {
				ImageLoader.getInstance().displayImage(imagePath, holder.image, imageOptions);
			}
		}
	}
}
