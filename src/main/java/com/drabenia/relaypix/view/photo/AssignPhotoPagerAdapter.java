/*
 * ViewPager adapter that shows up to four photos, each page taking one url and one path from the
 * fixed slots 0 to 3. instantiateItem inflates a page, binds its views into an
 * AssignPhotoViewHolder, loads the photo and tags the declare button with the page position.
 * onClick later reads that tag back and passes it to the DeclareClickListener, after a rapid-click
 * check and a login check. A page with a non-empty url shows the declare button and loads the url,
 * then the path through AssignImageLoadListener; a page without one hides the button and loads
 * only the path.
 */
package com.drabenia.relaypix.view.photo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AssignPhotoPagerAdapter extends PagerAdapter implements View.OnClickListener {	
		
	private Context context	= null;
	/**
	 * Page count supplied by the caller; positions above 3 match no slot, so loadPhoto gives them
	 * empty strings for both url and path.
	 */
	private int count 	    = 0;
	private String  path0 	        = null;
	private String  path1           = null;
	private String  path2 	        = null;
	private String  path3 	        = null;
	private String  url0 	        = null;
	private String  url1 	        = null;
	private String  url2 	        = null;
	private String  url3 	        = null;
	private DeclareClickListener listener;

	/**
	 * Package-visible so AssignImageLoadListener can reuse the same options for its follow-up
	 * load.
	 */
	DisplayImageOptions imageOptions;
	
	public AssignPhotoPagerAdapter(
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

	public void setListener(DeclareClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public int getCount() {
		return count;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
		// pages are destroyed and rebuilt rather than kept.
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is keyed by its root view, which instantiateItem returns as the key object.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup viewGroup, int position) {
		View v = LayoutInflater.from(context).inflate(R.layout.layout_assign_photoview_item, null);		
		AssignPhotoViewHolder holder = new AssignPhotoViewHolder(this);
		bindViews(holder, v);
		loadPhoto(holder, position);
		v.setTag(holder);
		// Must run after bindViews, because it writes the tag on declareButton, which bindViews
		// assigns; onClick casts this tag back to Integer.
		holder.setPosition(position);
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

	private void bindViews(AssignPhotoViewHolder holder, View v) {		
		holder.image = (ImageView) v.findViewById(R.id.image);
		holder.declareButton = (ImageView) v.findViewById(R.id.declare);
	}	

	private void loadPhoto(AssignPhotoViewHolder holder, int position) {	
		if(holder != null) {
			String url = "";
			String imagePath  = "";
			// Positions 0 to 3 pick the matching url and path pair; any other position keeps both
			// as empty strings.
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
			
			// Example: at position 1 with url1 set, the declare button shows and the loader
			// fetches url1; AssignImageLoadListener then displays path1 in the same view once that
			// load ends.
			if(CommonUtils.isNotEmpty(url)) {
				holder.declareButton.setVisibility(ImageView.VISIBLE);
				holder.declareButton.setOnClickListener(this);
				ImageLoader.getInstance().displayImage(url, holder.image, imageOptions, new AssignImageLoadListener(this, imagePath, holder));
			} else {
				holder.declareButton.setVisibility(ImageView.GONE);
				ImageLoader.getInstance().displayImage(imagePath, holder.image, imageOptions);
			}
		}
	}

	@Override
	public void onClick(View view) {
		// Relies on the Integer tag written by AssignPhotoViewHolder.setPosition.
		final int position = (Integer)view.getTag();
		switch (view.getId()) {
			case R.id.declare:
				// Rapid clicks stop here silently; logged-out users get a toast, and in both cases
				// the listener is not called.
				if(Constants.isRapidClick()) return;
				if(!LoginChecker.isLoggedIn(context)) {
					Toast.makeText(
							context, 
							context.getString(R.string.login_please_toast_message), 
							Toast.LENGTH_SHORT).show();
					return;
				}
				// With no listener set, the click has no further effect.
				if (listener != null) {
					listener.onDeclareClicked(position);
				}
				break;
			default:
				break;
		}
	}
}
