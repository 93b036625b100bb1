/*
 * Binds one story row of the profile collection list and routes taps on it. The holder sizes four
 * thumbnails to the adapter's item width and fills them, the counts, the date and the button
 * states in bind. applyPositionTags then stamps each clickable view with its adapter position, so
 * onClick can look the story up in the adapter's items. Taps either open screens directly or go
 * through the adapter's CollectionActionListener. Like and dislike wait for a scale animation
 * first, and the more panel's open state is shared through the adapter's selectedPosition and
 * holders map, which the show and hide animation listeners update.
 */
package com.drabenia.relaypix.profile;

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
import com.drabenia.relaypix.data.CollectionListItem;
import com.drabenia.relaypix.data.StoryData;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.nostra13.universalimageloader.core.ImageLoader;

class CollectionItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    LinearLayout itemLayout;
    ThumbImageView thumbnail1;
    ImageView thumbnail2;
    ImageView thumbnail3;
    ThumbImageView thumbnail4;
    TextView subjectText;
    LinearLayout likeLayout;
    ImageView likeButton;
    LinearLayout dislikeLayout;
    ImageView dislikeButton;
    LinearLayout subjectLayout;
    ImageView subjectButton;
    LinearLayout moreLayout;
    ImageView moreButton;
    TextView likeCountText;
    TextView dislikeCountText;
    TextView subjectCountText;
    TextView dateText;
    ImageView collectButton;
    ImageView reportButton;
    ImageView facebookButton;
    /**
     * Shared adapter whose context, itemWidth, items, collections, selectedPosition and listener
     * every handler in this holder reads directly.
     */
    final CollectionListAdapter adapter;

    public CollectionItemHolder(CollectionListAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        // One square params object, itemWidth on each side, is shared by all four thumbnails; with
        // itemWidth 300 each thumbnail is laid out 300 by 300 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.adapter.itemWidth, this.adapter.itemWidth);

        this.thumbnail1 = (ThumbImageView)itemView.findViewById(R.id.image1);
        this.thumbnail1.setLayoutParams(params);
        this.thumbnail2 = (ImageView)itemView.findViewById(R.id.image2);
        this.thumbnail2.setLayoutParams(params);
        this.thumbnail3 = (ImageView)itemView.findViewById(R.id.image3);
        this.thumbnail3.setLayoutParams(params);
        this.thumbnail4 = (ThumbImageView)itemView.findViewById(R.id.image4);
        this.thumbnail4.setLayoutParams(params);
        this.itemLayout = (LinearLayout)itemView.findViewById(R.id.layout_list_item);
        this.subjectText = (TextView)itemView.findViewById(R.id.subject);
        this.dateText = (TextView)itemView.findViewById(R.id.date);
        this.moreButton = (ImageView)itemView.findViewById(R.id.more_btn);
        this.likeLayout = (LinearLayout)itemView.findViewById(R.id.layout_like);
        this.likeButton = (ImageView)itemView.findViewById(R.id.like_btn);
        this.likeCountText = (TextView)itemView.findViewById(R.id.like_count);
        this.dislikeLayout = (LinearLayout)itemView.findViewById(R.id.layout_dislike);
        this.dislikeButton = (ImageView)itemView.findViewById(R.id.dislike_btn);
        this.dislikeCountText = (TextView)itemView.findViewById(R.id.dislike_count);
        this.subjectLayout = (LinearLayout)itemView.findViewById(R.id.layout_subject);
        this.subjectButton = (ImageView)itemView.findViewById(R.id.subject_btn);
        this.subjectCountText = (TextView)itemView.findViewById(R.id.subject_count);
        this.moreLayout = (LinearLayout)itemView.findViewById(R.id.layout_more_btn);
        this.collectButton = (ImageView)itemView.findViewById(R.id.collect_btn);
        this.facebookButton = (ImageView)itemView.findViewById(R.id.facebook_btn);
        this.reportButton = (ImageView)itemView.findViewById(R.id.report_btn);

        // Every tappable view goes to onClick, which tells them apart by view id; the row layout
        // itself gets no listener.
        this.thumbnail1.setOnClickListener(this);
        this.thumbnail2.setOnClickListener(this);
        this.thumbnail3.setOnClickListener(this);
        this.thumbnail4.setOnClickListener(this);
        this.likeLayout.setOnClickListener(this);
        this.dislikeLayout.setOnClickListener(this);
        this.subjectLayout.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.collectButton.setOnClickListener(this);
        this.facebookButton.setOnClickListener(this);
        this.reportButton.setOnClickListener(this);
    }

    /**
     * Stamps the adapter position on every view whose tag onClick reads and casts to int.
     * onBindViewHolder calls this after bind on each rebind, so a recycled holder reports the row
     * it currently shows.
     */
    void applyPositionTags(int position) {
        this.thumbnail1.setTag(position);
        this.thumbnail2.setTag(position);
        this.thumbnail3.setTag(position);
        this.thumbnail4.setTag(position);
        this.likeLayout.setTag(position);
        this.dislikeLayout.setTag(position);
        this.subjectLayout.setTag(position);
        this.collectButton.setTag(position);
        this.facebookButton.setTag(position);
        this.reportButton.setTag(position);
        this.moreButton.setTag(position);
    }

    public void bind(final CollectionListItem item, final int position) {
        // Every row gets 5dp of bottom padding, and only position 0 also gets 21dp on top.
        if (position == 0) {
            this.itemLayout.setPadding(0, CommonUtils.dpToPx(this.adapter.context, 21.0F), 0, CommonUtils.dpToPx(this.adapter.context, 5.0F));
        } else {
            this.itemLayout.setPadding(0, 0, 0, CommonUtils.dpToPx(this.adapter.context, 5.0F));
        }
        // An image seq of 0 shows the reported placeholder instead of loading the thumbnail URL.
        // Slots 1 and 4 use setImageDrawable on the ThumbImageView and slots 2 and 3 use
        // setImageResource, both with the same drawable.
        if (item.getImageSeq1() == 0) {
            this.thumbnail1.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_reported_01));
        } else {
            // Universal Image Loader loads asynchronously; each slot is set on every bind, so a
            // recycled holder keeps no image from an earlier row.
            ImageLoader.getInstance().displayImage(item.getThumbnailURL1(), this.thumbnail1);
        }
        if (item.getImageSeq2() == 0) {
            this.thumbnail2.setImageResource(R.drawable.ic_reported_01);
        } else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL2(), this.thumbnail2);
        }
        if (item.getImageSeq3() == 0) {
            this.thumbnail3.setImageResource(R.drawable.ic_reported_01);
        } else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL3(), this.thumbnail3);
        }
        if (item.getImageSeq4() == 0) {
            this.thumbnail4.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_reported_01));
        } else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL4(), this.thumbnail4);
        }
        this.subjectText.setText(item.getSubject());
        this.likeCountText.setText(String.valueOf(item.getLikeCount()));
        this.dislikeCountText.setText(String.valueOf(item.getDislikeCount()));
        this.subjectCountText.setText(String.valueOf(item.getSubjectCount()));
        this.dateText.setText(CommonUtils.formatDate(this.adapter.context, item.getCreatedDate()));
        // Collected state comes from a linear scan of adapter.collections that compares each
        // collection seq to this story seq, and a null or empty list leaves it false. With 50
        // collections, that is up to 50 comparisons per bind.
        boolean collected = false;
        if (this.adapter.collections != null && this.adapter.collections.size() > 0) {
            for (Collection collection : this.adapter.collections) {
                if (collection.getCollectionSeq() == item.getStorySeq()) {
                    collected = true;
                    break;
                }
            }
        }

        // Set in both branches because a recycled holder may still carry the previous row's
        // selection.
        if (collected) {
            this.collectButton.setSelected(true);
        } else {
            this.collectButton.setSelected(false);
        }

        // Only the row at selectedPosition shows the more panel, with -1 meaning no row. This
        // restores the panel's state after recycling without replaying its animation.
        if (this.adapter.selectedPosition == position) {
            this.moreLayout.setVisibility(View.VISIBLE);
            this.moreButton.setSelected(true);
        } else {
            this.moreLayout.setVisibility(View.GONE);
            this.moreButton.setSelected(false);
        }
    }

    /**
     * Copies the story seq, merged image URL, counts, subject, and each image's seq, thumbnail URL
     * and full URL into a new StoryData for the photo and subject screens.
     */
    private StoryData toStoryData(CollectionListItem item) {
        StoryData storyData = new StoryData();
        storyData.setStorySeq(item.getStorySeq());
        storyData.setMergedImageURL(item.getMergedImageURL());
        storyData.setLikeCount(item.getLikeCount());
        storyData.setDislikeCount(item.getDislikeCount());
        storyData.setSubjectCount(item.getSubjectCount());
        storyData.setSubject(item.getSubject());
        storyData.setImageSeq1(item.getImageSeq1());
        storyData.setThumbnailURL1(item.getThumbnailURL1());
        storyData.setImageURL1(item.getImageURL1());
        storyData.setImageSeq2(item.getImageSeq2());
        storyData.setThumbnailURL2(item.getThumbnailURL2());
        storyData.setImageURL2(item.getImageURL2());
        storyData.setImageSeq3(item.getImageSeq3());
        storyData.setThumbnailURL3(item.getThumbnailURL3());
        storyData.setImageURL3(item.getImageURL3());
        storyData.setImageSeq4(item.getImageSeq4());
        storyData.setThumbnailURL4(item.getThumbnailURL4());
        storyData.setImageURL4(item.getImageURL4());

        return storyData;
    }

    @Override
    public void onClick(View v) {
        // The whole tap is ignored when Constants.isRapidClick() returns true.
        if (!Constants.isRapidClick()) {
            // The tag set by applyPositionTags indexes adapter.items, so the item comes from this
            // holder's latest bind.
            final int position = (int)v.getTag();
            final CollectionListItem item = this.adapter.items.get(position);
            switch (v.getId()) {
                // Thumbnail taps open the photo view at image index 0 to 3, all with request code
                // 0x11.
                case R.id.image1:
                    StoryData data1 = toStoryData(item);
                    ActivityNavigator.openPhotoViewWithStory(this.adapter.context, data1, 0, 0x11);
                    break;
                case R.id.image2:
                    StoryData data2 = toStoryData(item);
                    ActivityNavigator.openPhotoViewWithStory(this.adapter.context, data2, 1, 0x11);
                    break;
                case R.id.image3:
                    StoryData data3 = toStoryData(item);
                    ActivityNavigator.openPhotoViewWithStory(this.adapter.context, data3, 2, 0x11);
                    break;
                case R.id.image4:
                    StoryData data4 = toStoryData(item);
                    ActivityNavigator.openPhotoViewWithStory(this.adapter.context, data4, 3, 0x11);
                    break;
                // Records a statistics event before opening the subject screen for this story.
                case R.id.layout_subject: {
                    StatisticsTracker.track(this.adapter.context,
                            this.adapter.context.getString(R.string.STATISTICS_Title_View_From_List));
                    StoryData data = toStoryData(item);
                    ActivityNavigator.openSubjectWithStory(this.adapter.context, data);
                    break;
                }
                case R.id.layout_like: {
                    // Like, dislike, collect and report need login and otherwise only show a
                    // toast; image, subject, more and Facebook taps have no login check.
                    if (!LoginChecker.isLoggedIn(this.adapter.context)) {
                        Toast.makeText(this.adapter.context,
                                this.adapter.context.getString(R.string.login_please_toast_message),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The listener's onLike fires only in onAnimationEnd of this scale animation,
                    // while the analytics event below is sent right away. The position and item
                    // captured now are the ones reported when the animation ends.
                    Animation anim = AnimationUtils.loadAnimation(this.adapter.context, R.anim.like_scale_anim);
                    anim.setAnimationListener(new LikeAnimationListener(this, position, item));
                    this.likeButton.startAnimation(anim);
                    Analytics.sendEvent(this.adapter.context,
                            R.string.ga_screen_collection,
                            R.string.ga_action_like);
                    break;
                }
                case R.id.layout_dislike: {
                    if (!LoginChecker.isLoggedIn(this.adapter.context)) {
                        Toast.makeText(this.adapter.context,
                                this.adapter.context.getString(R.string.login_please_toast_message),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Same scale animation as like, but on the dislike button, and it reports
                    // through onDislike when it ends.
                    Animation anim = AnimationUtils.loadAnimation(this.adapter.context, R.anim.like_scale_anim);
                    anim.setAnimationListener(new DislikeAnimationListener(this, position, item));
                    this.dislikeButton.startAnimation(anim);
                    Analytics.sendEvent(this.adapter.context,
                            R.string.ga_screen_collection,
                            R.string.ga_action_dislike);
                    break;
                }
                case R.id.more_btn: {
                    // This row's panel is already open, so it plays the exit animation.
                    // MoreHideAnimationListener clears selectedPosition when the animation starts
                    // and makes the panel GONE when it ends. setFillAfter holds the exit pose
                    // until then.
                    if (this.adapter.selectedPosition == position) {
                        Animation animation = AnimationUtils.loadAnimation(this.adapter.context, R.anim.view_right_exit);
                        animation.setFillAfter(true);
                        animation.setAnimationListener(new MoreHideAnimationListener(this));
                        this.moreLayout.startAnimation(animation);
                    } else {
                        // Opening a different row: the panel is made visible and selected at once
                        // so the enter animation is seen. MoreShowAnimationListener closes the
                        // previously open row when the animation starts and records this position
                        // when it ends.
                        this.moreLayout.setVisibility(View.VISIBLE);
                        this.moreButton.setSelected(true);
                        Animation animation = AnimationUtils.loadAnimation(this.adapter.context, R.anim.view_right_enter);
                        animation.setFillAfter(true);
                        animation.setAnimationListener(new MoreShowAnimationListener(this, position));
                        this.moreLayout.startAnimation(animation);
                    }
                    break;
                }
                case R.id.collect_btn: {
                    if (!LoginChecker.isLoggedIn(this.adapter.context)) {
                        Toast.makeText(this.adapter.context,
                                this.adapter.context.getString(R.string.login_please_toast_message),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Passes the button's current selected state, which bind set from
                    // adapter.collections, so true means the story counted as collected at the
                    // last bind. The button itself is not changed here.
                    if (this.adapter.listener != null) {
                        this.adapter.listener.onCollectToggle(item.getStorySeq(), this.collectButton.isSelected());
                    }
                    break;
                }
                case R.id.facebook_btn: {
                    // Sharing needs no login. It records a statistics event and an analytics
                    // event, then hands the position, story seq and merged image URL to the
                    // listener.
                    StatisticsTracker.track(this.adapter.context,
                            this.adapter.context.getString(R.string.STATISTICS_FB_Share_From_List));
                    Analytics.sendEvent(this.adapter.context,
                            R.string.ga_screen_collection,
                            R.string.ga_action_facebook_share);
                    if (this.adapter.listener != null) {
                        this.adapter.listener.onFacebookShare(position, item.getStorySeq(), item.getMergedImageURL());
                    }
                    break;
                }
                case R.id.report_btn: {
                    if (!LoginChecker.isLoggedIn(this.adapter.context)) {
                        Toast.makeText(this.adapter.context,
                                this.adapter.context.getString(R.string.login_please_toast_message),
                                Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Opens the report screen with this story's seq and its four thumbnail URLs
                    // and four image seqs.
                    ActivityNavigator.openDeclare(this.adapter.context,
                            0,
                            item.getStorySeq(),
                            item.getThumbnailURL1(),
                            item.getThumbnailURL2(),
                            item.getThumbnailURL3(),
                            item.getThumbnailURL4(),
                            item.getImageSeq1(),
                            item.getImageSeq2(),
                            item.getImageSeq3(),
                            item.getImageSeq4(),
                            -1);
                    break;
                }
            }
        }
    }
}
