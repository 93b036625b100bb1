/*
 * Feeds the photo view pager up to four pages. Each page shows one image loaded from its thumbnail
 * and full-size URLs and, once a list of Image records is set, the poster's profile picture,
 * nickname, country flag, time and declare button. URLs and sequence numbers sit in four fixed
 * slots, and a sequence of 0 marks a page as deleted. instantiateItem builds a PhotoViewHolder for
 * each position and caches it. setImages then rebinds those cached holders through
 * notifyDataSetChanged, which first refreshes the slots from the records in modes 1 and 2.
 */
package com.drabenia.relaypix.view.photo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.Image;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.UserInfo;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter implements View.OnClickListener {
	private Context context = null;
	
	/**
	 * Page count for every mode except 2, where getCount reports 4.
	 */
	private int count = 0;
	/**
	 * Full-size image URL for page positions 0 to 3; no other position has a slot.
	 */
	private String imageUrl0 = null;
	private String imageUrl1 = null;
	private String imageUrl2 = null;
	private String imageUrl3 = null;
	
	/**
	 * Thumbnail URL for page positions 0 to 3, shown before the full-size image.
	 */
	private String thumbUrl0 = null;
	private String thumbUrl1 = null;
	private String thumbUrl2 = null;
	private String thumbUrl3 = null;
	
	/**
	 * Holder per position. Entries are added by instantiateItem and are not removed by
	 * destroyItem, so notifyDataSetChanged can rebind pages already built.
	 */
	private HashMap<Integer, PhotoViewHolder> holders;
	/**
	 * Package-visible so that ImageLoadListener can reuse it for the full-size request.
	 */
	DisplayImageOptions fullImageOptions;
	private DisplayImageOptions thumbImageOptions;
	
	/**
	 * Null until setImages is called; until then bindDetails binds no poster details.
	 */
	private List<Image> images;
	/**
	 * Screen type code. 16 turns off tutorial hooks, and 1, 13, 17 and 20 hide the declare button.
	 */
	private int viewType = -1;
	
	private UserInfo currentUser = null;
	private DeclareListener listener;
	
	/**
	 * Sequence per slot. 0 hides the image behind the deleted layout and hides all poster details.
	 */
	private int seq0;
	private int seq1;
	private int seq2;
	private int seq3;

	/**
	 * Mode 2 fixes the page count at 4. Modes 1 and 2 also copy records into the slots when data
	 * changes.
	 */
	private int mode = -1;

	/**
	 * Page position that receives a tutorial long-press listener; -1 leaves every page without
	 * one.
	 */
	private int tutorialIndex = -1;
	
	public PhotoPagerAdapter(Context context, 
			String imageUrl0, String imageUrl1, String imageUrl2, String imageUrl3,
			String thumbUrl0, String thumbUrl1, String thumbUrl2, String thumbUrl3,
			int seq0, int seq1, int seq2, int seq3, int count, int viewType, int mode, int tutorialIndex) {
		
		this.context = context;
		fullImageOptions = ImageUtil.getCachedOptions();
		thumbImageOptions = ImageUtil.getProfileOptions();
		
		this.imageUrl0 = imageUrl0;
		this.imageUrl1 = imageUrl1;
		this.imageUrl2 = imageUrl2;
		this.imageUrl3 = imageUrl3;
		this.thumbUrl0 = thumbUrl0;
		this.thumbUrl1 = thumbUrl1;
		this.thumbUrl2 = thumbUrl2;
		this.thumbUrl3 = thumbUrl3;
		
		this.seq0 = seq0;
		this.seq1 = seq1;
		this.seq2 = seq2;
		this.seq3 = seq3;

		this.mode = mode;
		this.tutorialIndex = tutorialIndex;
		
		this.count = count;
		this.viewType = viewType;
		this.holders = new HashMap<Integer, PhotoViewHolder>();		

		// The logged-in user is cached once here. When a page's poster matches it, that page shows
		// this cached thumbnail and country instead of the record's.
		if( LoginChecker.isLoggedIn(this.context) ) {
			ServiceInfo sinfo = ServiceInfo.getInstance();
			if( sinfo != null ) {
				if( sinfo.getUserInfo() != null ) {
					currentUser = ServiceInfo.getInstance().getUserInfo();
				}
			}
		}
	}
	
	public void setListener(DeclareListener listener) {
		this.listener = listener;
	}

	/**
	 * Precondition: the list must have an entry for every page already built, because each rebind
	 * calls images.get(position).
	 */
	public void setImages(List<Image> images) {
		this.images = images;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return (this.mode == 2 ? 4 : this.count);
	}

	@Override
	public int getItemPosition(Object object) {
		// Reports every page as changed whenever the ViewPager asks for positions.
		return PagerAdapter.POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		// Pages are keyed by their root view, which instantiateItem returns as the page object.
		return v == obj;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view is inflated without a parent and attached by container.addView below.
		View view = LayoutInflater.from(this.context).inflate(R.layout.layout_photoview_item, null);

		PhotoViewHolder holder = new PhotoViewHolder(this);
		
		// Views must be looked up before the image, the details and the tags are bound, since each
		// of those dereferences them.
		this.bindViews(holder, view);
		this.bindImage(holder, position);
		this.bindDetails(holder, position);
		view.setTag(holder);
		
		// Each clickable child gets its page position as a tag, which onClick reads back.
		holder.bindTags(position);
		
		container.addView(view);
		
		// A page rebuilt at the same position replaces the earlier holder.
		this.holders.put(position, holder);

		return view;
	}
	

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}
	
	@Override
	public float getPageWidth(int position) {
		return 1.0f;
	}
	
	private void bindViews(PhotoViewHolder holder, View view) {
		holder.layoutDeleted = (LinearLayout) view.findViewById(R.id.layout_deleted);
		holder.image = (ImageView) view.findViewById(R.id.image);
		holder.profileLayout = (RelativeLayout) view.findViewById(R.id.layout_profile);
		holder.profileImage = (ThumbImageView) view.findViewById(R.id.profile);
		holder.nickname = (TextView) view.findViewById(R.id.nickname);
		holder.country = (ImageView) view.findViewById(R.id.country);
		holder.time = (TextView) view.findViewById(R.id.time);
		holder.day = (TextView) view.findViewById(R.id.day);
		holder.declare = (ImageView) view.findViewById(R.id.declare);
	}
	
	/**
	 * A null holder, which notifyDataSetChanged can pass through updateItem, is ignored.
	 */
	private void bindImage(PhotoViewHolder holder, int position) {
		
		if( null == holder ) return;
		
		String thumbUrl = null;
		String imageUrl = null;
		int seq = 0;
		
		// Positions outside 0 to 3 leave seq at 0, so such a page shows the deleted layout.
		switch(position) {
		case 0:
			thumbUrl = this.thumbUrl0;
			imageUrl = this.imageUrl0;
			seq = this.seq0;
			break;
		case 1:
			thumbUrl = this.thumbUrl1;
			imageUrl = this.imageUrl1;
			seq = this.seq1;
			break;
		case 2:
			thumbUrl = this.thumbUrl2;
			imageUrl = this.imageUrl2;
			seq = this.seq2;
			break;
		case 3:
			thumbUrl = this.thumbUrl3;
			imageUrl = this.imageUrl3;
			seq = this.seq3;
			break;
		}
		
		if( seq != 0 ) {
			holder.layoutDeleted.setVisibility(View.GONE);
			holder.image.setVisibility(View.VISIBLE);
			// the thumbnail is shown first, the full image is loaded once it finishes
			ImageLoader.getInstance().displayImage(thumbUrl, holder.image, this.fullImageOptions, new ImageLoadListener(this, imageUrl, holder));
		} else {
			holder.layoutDeleted.setVisibility(View.VISIBLE);
			holder.image.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Null holders for pages not yet built and null records are skipped without error.
	 */
	private void bindDetails(PhotoViewHolder holder, int position) {
		if ( this.images != null && holder != null) {
			Image image = this.images.get(position);
			if ( image != null ) {
				// Tutorial hooks apply to any viewType except 16, and only on the page at
				// tutorialIndex. viewType 13 attaches the step-3 listener until that tutorial is
				// read; other types attach the step-2 listener.
				if( 	this.viewType !=16 ) {
					if( this.viewType == 13 && position == this.tutorialIndex ) {
						if( !TutorialManager.isTutorialRead(this.context, Tutorial.DOING_STEP3) ) {
							TutorialManager.attachStringsLongListener(this.context, holder.profileLayout, 
									image.getUserId(), image.getProfileURL(), image.getProfileThumbnailURL()
									, image.getNickname(), image.getCountryCode(), image.getCreatedDate());
						}
					} else if( this.tutorialIndex > 0 /*최소한 0이 아닌 유효한 값이어야 한다. */ &&
								this.tutorialIndex == position ){
						TutorialManager.attachPhotoviewStep2Listener(this.context, holder.profileLayout, 
								image.getUserId(), image.getProfileURL(), image.getProfileThumbnailURL()
								, image.getNickname(), image.getCountryCode(), image.getCreatedDate());
					}
				}

				// bind details
				
				int imageSeq = 0;
				// Same slot lookup as bindImage. A sequence of 0 hides every detail view and the
				// declare button.
				switch(position) {
				case 0:
					imageSeq = this.seq0;
					break;
				case 1:
					imageSeq = this.seq1;
					break;
				case 2:
					imageSeq = this.seq2;
					break;
				case 3:
					imageSeq = this.seq3;
					break;
				}
				if(imageSeq != 0) {

					holder.profileImage.setVisibility(View.VISIBLE);
					holder.nickname.setVisibility(View.VISIBLE);
					holder.country.setVisibility(View.VISIBLE);
					holder.time.setVisibility(View.VISIBLE);
					holder.day.setVisibility(View.VISIBLE);
					
					
					// The adapter handles these clicks itself and tells pages apart by the
					// position tag.
					holder.profileImage.setOnClickListener(this);
					holder.nickname.setOnClickListener(this);
					holder.country.setOnClickListener(this);
					
					if( this.viewType == 1 || this.viewType == 13 || this.viewType == 17 || this.viewType == 20 ) {
						holder.declare.setVisibility(View.GONE);
					} else {
						holder.declare.setVisibility(View.VISIBLE);
						holder.declare.setOnClickListener(this);
					}

					String countryCode = null;
					// A logged-out viewer or a different poster uses the record's own thumbnail
					// and country code.
					if( null == this.currentUser || !this.currentUser.userId.equals(image.getUserId())) {
						ImageLoader.getInstance().displayImage(image.getProfileThumbnailURL(), holder.profileImage, this.thumbImageOptions);
						countryCode = image.getCountryCode();
					} else {
						ImageLoader.getInstance().displayImage(this.currentUser.profileThumbnailURL, holder.profileImage, this.thumbImageOptions);
						countryCode = this.currentUser.countryCode;
					}
					holder.nickname.setText(image.getNickname());
					String packName = this.context.getPackageName();
					if( CommonUtils.isNotEmpty(countryCode) ) {
						// Flags are found by the lower-cased country code, so "US" resolves
						// "@drawable/us". getIdentifier returns 0 when there is no such drawable,
						// and the page falls back to _unknown.
						String resourse = String.format("@drawable/%s", countryCode.toLowerCase());
						int flag = this.context.getResources().getIdentifier(
								resourse, "drawable", packName
								);
						if( 0 == flag ) {
							holder.country.setImageResource(R.drawable._unknown);
						} else {
							holder.country.setImageResource(flag);
						}

					}else {

						holder.country.setImageResource(R.drawable._unknown);
					}
					
					// The 24-hour hour picks the suffix while the shown time uses 12-hour "hh:mm".
					// A 15:05 post shows "03:05" plus the PM string.
					int hh = Integer.parseInt(
							CommonUtils.formatDate(image.getCreatedDate(), "HH")
							);


					String createdTime = CommonUtils.formatDate(image.getCreatedDate(), "hh:mm");
					if( hh >= 12 ) {
						createdTime += " " + this.context.getString(R.string.hour_pm);
					} else {
						createdTime += " " + this.context.getString(R.string.hour_am);
					}
					holder.time.setText(createdTime);

					holder.day.setText(CommonUtils.formatDate(image.getCreatedDate(), "yyyy.MM.dd"));
				} else {
					holder.profileImage.setVisibility(View.GONE);
					holder.nickname.setVisibility(View.GONE);
					holder.country.setVisibility(View.GONE);
					holder.time.setVisibility(View.GONE);
					holder.day.setVisibility(View.GONE);
					holder.declare.setVisibility(View.GONE);
				}
			}
		}
	}
	
	 
	/**
	 * Copies a record's sequence and URLs into the slot for its position, then reloads that page's
	 * image. A null list or record changes nothing, and positions above 3 change no slot.
	 */
	private void updateItem(PhotoViewHolder holder, int position) {
		if( null == this.images ) return;
		
		Image image = this.images.get(position);
		if( null == image ) return;
		switch(position) {
		case 0:
			this.seq0 = image.getImageSeq();
			this.thumbUrl0 = image.getThumbnailURL();
			this.imageUrl0 = image.getImageURL();
			break;
		case 1:
			this.seq1 = image.getImageSeq();
			this.thumbUrl1 = image.getThumbnailURL();
			this.imageUrl1 = image.getImageURL();
			break;
		case 2:
			this.seq2 = image.getImageSeq();
			this.thumbUrl2 = image.getThumbnailURL();
			this.imageUrl2 = image.getImageURL();
			break;
		case 3:
			this.seq3 = image.getImageSeq();
			this.thumbUrl3 = image.getThumbnailURL();
			this.imageUrl3 = image.getImageURL();
			break;
		}
		this.bindImage(holder, position);
	}
	

	@Override
	public void onClick(View v) {
			// The position comes from the tag that bindTags put on each clickable view.
			int position = (Integer)v.getTag();
			
			// Taps that Constants.isRapidClick flags are dropped.
			if ( !Constants.isRapidClick()) {
				switch(v.getId()) {
				case R.id.profile:
				case R.id.country:
				case R.id.nickname:
					StatisticsTracker.track(this.context, this.context.getString(R.string.STATISTICS_Profile_View_From_Photo));
					
					// Photoview Step2 Tutorial 설정
					if ( !TutorialManager.isTutorialRead(this.context, Tutorial.PHOTOVIEW_STEP2) ) {
						TutorialManager.markTutorialRead(this.context, Tutorial.PHOTOVIEW_STEP2);
					}
					
					// The profile opens only when records are loaded and the poster has a user id;
					// "photo" is passed as the source.
					if (null != this.images && this.images.size() > 0) {
						Image image = this.images.get(position);
						if (image.getUserId() != null) {
							ActivityNavigator.openProfile(this.context, image.getUserId(), 
									image.getProfileURL(), image.getProfileThumbnailURL()
									, image.getCountryCode(), image.getNickname(), "photo");
						}
					}
					break;
				case R.id.declare:
					// Declaring requires login. Logged-out users get a toast, and logged-in taps
					// go to the listener if one is set.
					if ( !LoginChecker.isLoggedIn(this.context) ) {
						Toast.makeText(this.context, 
								context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
					} else {
						if( null != this.listener ) {
							this.listener.onDeclareClicked(position);
						}
					}
					break;
				}
			}

	}

	@Override
	public void notifyDataSetChanged() {
		// Refreshes pages in place through the cached holders instead of calling the base
		// implementation. It walks indexes 0 to size minus one, so a position may have no holder
		// yet.
		if( null != this.images && null != this.holders) {
			int s = this.images.size();
			for(int i=0; i< s; i++) {
				PhotoViewHolder holder = this.holders.get(i);
				// Modes 1 and 2 copy fresh sequences and URLs into the slots before the details
				// are rebound.
				if( this.mode == 1 || this.mode == 2) {
					this.updateItem(holder, i);
				}
				this.bindDetails(holder, i);
			}
			
		}
	}
}
