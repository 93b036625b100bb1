/*
 * Binds one HotListItem to a gallery row and handles every tap on it. The constructor finds the
 * row's views, sizes the four thumbnails from the adapter, and registers this holder as the single
 * click listener for all tappable views, so onClick dispatches by view id and finds the item
 * through the position stored in each view's tag. bind fills the texts, thumbnails, collect state
 * and the open or closed extra buttons from adapter state, and on the first row it attaches the
 * next pending gallery tutorial step. Taps mark their tutorial step read, check login where
 * needed, and hand results to animations, navigation or the adapter's listener.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.Collection;
import com.drabenia.relaypix.data.HotListItem;
import com.drabenia.relaypix.data.StoryData;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;
import com.nostra13.universalimageloader.core.ImageLoader;

class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	final GalleryAdapter adapter;

	LinearLayout itemLayout;

	TextView subjectText;
	TextView dateText;
	ImageView moreButton;

	ThumbImageView thumb1;
	ImageView thumb2;
	ImageView thumb3;
	ThumbImageView thumb4;

	LinearLayout likeLayout;
	ImageView likeButton;
	TextView likeCountText;

	LinearLayout dislikeLayout;
	ImageView dislikeButton;
	TextView dislikeCountText;

	LinearLayout subjectLayout;
	ImageView subjectButton;
	TextView subjectCountText;

	LinearLayout moreLayout;
	ImageView collectButton;
	ImageView facebookButton;
	ImageView reportButton;

	public ItemViewHolder(GalleryAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		// One LayoutParams instance is shared by all four thumbnails, giving each a square of
		// thumbnailSize by thumbnailSize.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(adapter.thumbnailSize, adapter.thumbnailSize);
		thumb1 = (ThumbImageView) itemView
				.findViewById(R.id.image1);
		thumb1.setLayoutParams(layoutParams);
		thumb2 = (ImageView) itemView
				.findViewById(R.id.image2);
		thumb2.setLayoutParams(layoutParams);
		thumb3 = (ImageView) itemView
				.findViewById(R.id.image3);
		thumb3.setLayoutParams(layoutParams);
		thumb4 = (ThumbImageView) itemView
				.findViewById(R.id.image4);
		thumb4.setLayoutParams(layoutParams);

		itemLayout = (LinearLayout) itemView.findViewById(R.id.layout_list_item);

		subjectText = (TextView) itemView.findViewById(R.id.subject);
		dateText = (TextView) itemView.findViewById(R.id.date);
		moreButton = (ImageView) itemView.findViewById(R.id.more_btn);

		likeLayout = (LinearLayout) itemView.findViewById(R.id.layout_like);
		likeButton = (ImageView) itemView.findViewById(R.id.like_btn);
		likeCountText = (TextView) itemView.findViewById(R.id.like_count);

		dislikeLayout = (LinearLayout) itemView.findViewById(R.id.layout_dislike);
		dislikeButton = (ImageView) itemView.findViewById(R.id.dislike_btn);
		dislikeCountText = (TextView) itemView.findViewById(R.id.dislike_count);

		subjectLayout = (LinearLayout) itemView.findViewById(R.id.layout_subject);
		subjectButton = (ImageView) itemView.findViewById(R.id.subject_btn);
		subjectCountText = (TextView) itemView.findViewById(R.id.subject_count);

		moreLayout = (LinearLayout) itemView.findViewById(R.id.layout_more_btn);
		collectButton = (ImageView) itemView.findViewById(R.id.collect_btn);
		facebookButton = (ImageView) itemView.findViewById(R.id.facebook_btn);
		reportButton = (ImageView) itemView.findViewById(R.id.report_btn);

		// listeners will be added once
		thumb1.setOnClickListener(this);
		thumb2.setOnClickListener(this);
		thumb3.setOnClickListener(this);
		thumb4.setOnClickListener(this);
		likeLayout.setOnClickListener(this);
		dislikeLayout.setOnClickListener(this);
		subjectLayout.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		reportButton.setOnClickListener(this);

		// Layout-change listeners on the three extra buttons; the collect one keeps the adapter's
		// offsetX and offsetY in step with that button's window position.
		collectButton.addOnLayoutChangeListener(new CollectButtonLayoutListener(this, adapter));
		facebookButton.addOnLayoutChangeListener(new AvatarClickListener(this, adapter));
		reportButton.addOnLayoutChangeListener(new ProfileNavigationListener(this, adapter));
	}

	// tag should be set when binding item data to views
	void setTags(final int index) {
		// Every tappable view gets the same adapter position, which onClick unboxes to look up the
		// item; clicks depend on this call having run, since the tag is cast straight to Integer.
		thumb1.setTag(index);
		thumb2.setTag(index);
		thumb3.setTag(index);
		thumb4.setTag(index);
		likeLayout.setTag(index);
		dislikeLayout.setTag(index);
		subjectLayout.setTag(index);
		collectButton.setTag(index);
		facebookButton.setTag(index);
		reportButton.setTag(index);
		moreButton.setTag(index);
	}

	/**
	 * Texts, thumbnails, the collect state and the extra row are set on every path, so a recycled
	 * holder shows nothing of its previous item.
	 */
	public void bind(HotListItem item, int pos) {

		// Bottom padding of 5 dp, converted to pixels for the current display density.
		itemLayout.setPadding(0, 0, 0, CommonUtils.dpToPx(adapter.context, 5.0F));

		// Tutorial hooks go only on the first row, and only when the network is not busy and the
		// gallery tutorial is due. The else-if chain attaches just the earliest unread step among
		// 2 to 6. Once step 6 is read, step 10 is attached only after step 9 is read, so with step
		// 9 unread nothing is attached.
		if (pos == 0 && !Constants.IS_NETWORK_BUSY && TutorialManager.shouldShowGalleryTutorial(adapter.context)) {
			if (!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP2)) {
				TutorialManager.attachGalleryStep2Listener(adapter.context, subjectText,
						item.getSubject());
			} else if (!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP3)) {
				TutorialManager.attachGalleryStep3Listener(adapter.context, likeButton,
						item.getLikeCount());
			} else if (!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP4)) {
				TutorialManager.attachGalleryStep4Listener(adapter.context, dislikeButton,
						item.getDislikeCount());
			} else if (!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP5)) {
				TutorialManager.attachTwoIntListener(adapter.context, subjectButton,
						item.getStorySeq(), item.getSubjectCount());
			} else if (!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP6)) {
				TutorialManager.attachViewListener(adapter.context, moreButton);
			} else if (TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP9)
					&& !TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP10)) {
				TutorialManager.attachStoryLayoutListener(adapter.context, thumb1,
						toStoryData(item));
			}
		}

		subjectText.setText(item.getSubject());
		likeCountText.setText(String.valueOf(item.getLikeCount()));
		dislikeCountText.setText(String.valueOf(item.getDislikeCount()));
		subjectCountText.setText(String.valueOf(item.getSubjectCount()));
		dateText.setText(CommonUtils.formatDate(adapter.context, item.getCreatedDate()));

		// An image sequence of 0 shows the reported placeholder instead of loading a thumbnail;
		// for example, an item with imageSeq2 of 0 and the others set loads three thumbnails and
		// shows one placeholder.
		if(item.getImageSeq1() == 0)
			thumb1.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_reported_01));
		else {
			ImageLoader.getInstance().displayImage(item.getThumbnailURL1(), thumb1);
		}
		if(item.getImageSeq2() == 0)
			thumb2.setImageResource(R.drawable.ic_reported_01);
		else {
			ImageLoader.getInstance().displayImage(item.getThumbnailURL2(), thumb2);
		}
		if(item.getImageSeq3() == 0)
			thumb3.setImageResource(R.drawable.ic_reported_01);
		else {
			ImageLoader.getInstance().displayImage(item.getThumbnailURL3(), thumb3);
		}
		if(item.getImageSeq4() == 0)
			thumb4.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_reported_01));
		else {
			ImageLoader.getInstance().displayImage(item.getThumbnailURL4(), thumb4);
		}

		// Linear search of the adapter's collections: the story counts as collected when any
		// entry's collectionSeq equals its storySeq, and a null or empty list leaves it
		// uncollected.
		boolean added = false;
		if((adapter.collections != null) && (adapter.collections.size() > 0)) {
			for(Collection entry : adapter.collections) {
				if(entry.getCollectionSeq() == item.getStorySeq()) {
					added = true;
					break;
				}
			}
		}
		if(added) {
			collectButton.setSelected(true);
		} else {
			collectButton.setSelected(false);
		}

		// Only the row at adapter.selectedIndex shows its extra buttons; with the default of -1,
		// every row is closed.
		if(adapter.selectedIndex == pos) {
			moreLayout.setVisibility(View.VISIBLE);
			moreButton.setSelected(true);
		} else {
			moreLayout.setVisibility(View.GONE);
			moreButton.setSelected(false);
		}
	}

	/**
	 * Copies the item's story number, merged image, counts, subject and all four image sequences,
	 * thumbnails and full URLs into a new StoryData for tutorial and navigation calls.
	 */
	private StoryData toStoryData(HotListItem item) {
		StoryData data = new StoryData();
		data.setStorySeq(item.getStorySeq());
		data.setMergedImageURL(item.getMergedImageURL());
		data.setLikeCount(item.getLikeCount());
		data.setDislikeCount(item.getDislikeCount());
		data.setSubjectCount(item.getSubjectCount());
		data.setSubject(item.getSubject());
		data.setImageSeq1(item.getImageSeq1());
		data.setThumbnailURL1(item.getThumbnailURL1());
		data.setImageURL1(item.getImageURL1());
		data.setImageSeq2(item.getImageSeq2());
		data.setThumbnailURL2(item.getThumbnailURL2());
		data.setImageURL2(item.getImageURL2());
		data.setImageSeq3(item.getImageSeq3());
		data.setThumbnailURL3(item.getThumbnailURL3());
		data.setImageURL3(item.getImageURL3());
		data.setImageSeq4(item.getImageSeq4());
		data.setThumbnailURL4(item.getThumbnailURL4());
		data.setImageURL4(item.getImageURL4());
		return data;
	}

	@Override
	public void onClick(View v) {
		// Returns with no effect whenever Constants.isRapidClick reports true.
		if(Constants.isRapidClick()) {
			return;
		}

		// The position comes from the tag set in setTags, so the item is looked up in the
		// adapter's current list rather than kept on the holder.
		int index = (Integer) v.getTag();
		HotListItem item = adapter.items.get(index);

		switch (v.getId()) {
			// The four thumbnails differ only in the image index passed to the photo view, 0 to 3
			// for image1 to image4; each tap also marks tutorial step 10 read.
			case R.id.image1:
				if(!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP10)) {
					TutorialManager.markTutorialRead(adapter.context, Tutorial.GALLERY_STEP10);
				}
				ActivityNavigator.openPhotoViewWithStory(adapter.context, toStoryData(item), 0, 17);
				break;

			case R.id.image2:
				if(!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP10)) {
					TutorialManager.markTutorialRead(adapter.context, Tutorial.GALLERY_STEP10);
				}
				ActivityNavigator.openPhotoViewWithStory(adapter.context, toStoryData(item), 1, 17);
				break;

			case R.id.image3:
				if(!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP10)) {
					TutorialManager.markTutorialRead(adapter.context, Tutorial.GALLERY_STEP10);
				}
				ActivityNavigator.openPhotoViewWithStory(adapter.context, toStoryData(item), 2, 17);
				break;

			case R.id.image4:
				if(!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP10)) {
					TutorialManager.markTutorialRead(adapter.context, Tutorial.GALLERY_STEP10);
				}
				ActivityNavigator.openPhotoViewWithStory(adapter.context, toStoryData(item), 3, 17);
				break;

			// Step 3 is marked read even when the user is not logged in. Liking requires login:
			// the like button's scale animation is given a HotItemOpenListener built with this
			// holder, the position and the item, and the analytics event is sent right after the
			// animation starts.
			case R.id.layout_like:
				if(!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP3)) {
					TutorialManager.markTutorialRead(adapter.context, Tutorial.GALLERY_STEP3);
				}
				if (!LoginChecker.isLoggedIn(adapter.context)) {
					Toast.makeText(adapter.context,
							adapter.context.getString(R.string.login_please_toast_message),
							Toast.LENGTH_SHORT).show();
				} else {
					Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.like_scale_anim);
					animation.setAnimationListener(new HotItemOpenListener(this, index, item));
					likeButton.startAnimation(animation);
					Analytics.sendEvent(adapter.context, R.string.ga_screen_gallery_hot, R.string.ga_action_like);
				}
				break;

			// Same flow as like, but with the dislike button, HotItemCloseListener and step 4.
			case R.id.layout_dislike:
				if(!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP4)) {
					TutorialManager.markTutorialRead(adapter.context, Tutorial.GALLERY_STEP4);
				}
				if (!LoginChecker.isLoggedIn(adapter.context)) {
					Toast.makeText(adapter.context,
							adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT)
							.show();
				} else {
					Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.like_scale_anim);
					animation.setAnimationListener(new HotItemCloseListener(this, index, item));
					dislikeButton.startAnimation(animation);
					Analytics.sendEvent(adapter.context, R.string.ga_screen_gallery_hot, R.string.ga_action_dislike);
				}
				break;

			// The subject row needs no login; it records a statistics event, marks step 5 and
			// opens the subject screen for this story.
			case R.id.layout_subject:
				StatisticsTracker.track(adapter.context,
						adapter.context.getString(R.string.STATISTICS_Title_View_From_List));
				if(!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP5)) {
					TutorialManager.markTutorialRead(adapter.context, Tutorial.GALLERY_STEP5);
				}
				ActivityNavigator.openSubjectWithStory(adapter.context, toStoryData(item));
				break;

			case R.id.more_btn:
				// A closed row opens: the extra layout is made visible before its enter animation,
				// and fillAfter keeps the animation's end state. Tapping the open row plays the
				// exit animation with HotItemResetListener instead, and this branch changes
				// neither visibility nor selectedIndex itself.
				if(adapter.selectedIndex != index) {
					if(!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP6)) {
						TutorialManager.markTutorialRead(adapter.context, Tutorial.GALLERY_STEP6);
					}
					moreLayout.setVisibility(View.VISIBLE);
					moreButton.setSelected(true);
					Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.view_right_enter);
					animation.setFillAfter(true);
					animation.setAnimationListener(new HotItemSelectListener(this, index, item));
					moreLayout.startAnimation(animation);
				} else {
					Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.view_right_exit);
					animation.setFillAfter(true);
					animation.setAnimationListener(new HotItemResetListener(this));
					moreLayout.startAnimation(animation);
				}
				break;

			// Passes the current selected state to the listener, so true means the story was
			// already collected when tapped. The button state is not changed here, and users who
			// are not logged in get a toast and no callback.
			case R.id.collect_btn:
				if(!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP7)) {
					TutorialManager.markTutorialRead(adapter.context, Tutorial.GALLERY_STEP7);
				}
				if (!LoginChecker.isLoggedIn(adapter.context)) {
					Toast.makeText(adapter.context,
							adapter.context.getString(R.string.login_please_toast_message),
							Toast.LENGTH_SHORT).show();
					break;
				}

				if(adapter.listener != null) {
					adapter.listener.onStoryCollected(item.getStorySeq(), collectButton.isSelected());
				}
				break;
			// Reporting needs login and opens the declare screen with the story's sequence plus
			// all four thumbnail URLs and image sequences.
			case R.id.report_btn:
				if(!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP9)) {
					TutorialManager.markTutorialRead(adapter.context, Tutorial.GALLERY_STEP9);
				}

				if (!LoginChecker.isLoggedIn(adapter.context)) {
					Toast.makeText(adapter.context,
							adapter.context.getString(R.string.login_please_toast_message),
							Toast.LENGTH_SHORT).show();
					break;
				}
				ActivityNavigator.openDeclare(adapter.context, 0,
						item.getStorySeq(),
						item.getThumbnailURL1(),
						item.getThumbnailURL2(),
						item.getThumbnailURL3(),
						item.getThumbnailURL4(),
						item.getImageSeq1(),
						item.getImageSeq2(),
						item.getImageSeq3(),
						item.getImageSeq4(), -1);
				break;

			// Sharing needs no login; it marks step 8, records statistics and analytics, then
			// hands the position, story sequence and merged image URL to the listener if one is
			// set.
			case R.id.facebook_btn:
				if(!TutorialManager.isTutorialRead(adapter.context, Tutorial.GALLERY_STEP8)) {
					TutorialManager.markTutorialRead(adapter.context, Tutorial.GALLERY_STEP8);
				}
				StatisticsTracker.track(adapter.context,
						adapter.context.getString(R.string.STATISTICS_FB_Share_From_List));
				Analytics.sendEvent(adapter.context, R.string.ga_screen_gallery_hot, R.string.ga_action_facebook_share);

				if(adapter.listener != null) {
					adapter.listener.onStoryShared(index, item.getStorySeq(), item.getMergedImageURL());
				}
				break;

			default:
				break;
		}
	}

}
