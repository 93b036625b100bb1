/*
 * Binds one story row of StoryListAdapter: four thumbnails, subject, date, like, dislike and
 * subject counts, a collect toggle, and a panel (moreLayout) that is shown for one row at a time.
 * Each clickable view carries the row position as its tag, written by setTags on every bind.
 * onClick reads that tag back to fetch the item from adapter.items. Clicks lead to one of three
 * results: a call on adapter.listener (collect, share, and like or dislike once their animation
 * ends), a screen opened through ActivityNavigator (report, subject, photos), or the panel opening
 * or closing, with the open row tracked in adapter.expandedPosition. Collect, report, like and
 * dislike require a login; without one they only show a toast.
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
import com.drabenia.relaypix.data.NewListItem;
import com.drabenia.relaypix.data.StoryData;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.nostra13.universalimageloader.core.ImageLoader;

class StoryItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final StoryListAdapter adapter;
    LinearLayout itemLayout, likeLayout, dislikeLayout, subjectLayout, moreLayout;
    /**
     * image1 and image4 are ThumbImageView and get their placeholder through setImageDrawable in
     * bind; image2 and image3 use setImageResource.
     */
    ThumbImageView image1, image4;
    ImageView image2, image3, collectButton, facebookButton, reportButton;
    ImageView moreButton, likeButton, dislikeButton, subjectButton;
    TextView subjectText, dateText, likeCountText, dislikeCountText, subjectCountText;

    /**
     * The holder is created once per recycled view. The listeners set here then serve every row it
     * later shows, so the row position has to come from view tags rather than from a field fixed
     * at construction.
     */
    public StoryItemHolder(StoryListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // 썸네일은 고정 크기
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(adapter.thumbSize, adapter.thumbSize);

        // One LayoutParams object, square at adapter.thumbSize on each side, is shared by all four
        // thumbnails.
        image1 = (ThumbImageView) itemView.findViewById(R.id.image1);
        image1.setLayoutParams(layoutParams);
        image2 = (ImageView) itemView.findViewById(R.id.image2);
        image2.setLayoutParams(layoutParams);
        image3 = (ImageView) itemView.findViewById(R.id.image3);
        image3.setLayoutParams(layoutParams);
        image4 = (ThumbImageView) itemView.findViewById(R.id.image4);
        image4.setLayoutParams(layoutParams);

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

        // Only these eleven views get a click listener. setTags gives exactly these same eleven
        // views a position, and onClick needs both.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        dislikeLayout.setOnClickListener(this);
        subjectLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
    }

    /**
     * Must run on every bind. Otherwise a recycled holder keeps the previous row's position, and a
     * click would act on the wrong item.
     */
    void setTags(int position) {
        image1.setTag(position);
        image2.setTag(position);
        image3.setTag(position);
        image4.setTag(position);
        likeLayout.setTag(position);
        dislikeLayout.setTag(position);
        subjectLayout.setTag(position);
        collectButton.setTag(position);
        facebookButton.setTag(position);
        reportButton.setTag(position);
        moreButton.setTag(position);
    }

    /**
     * Sets every view from the item, so no text, image, collect state or panel state from a
     * previously shown row survives recycling.
     */
    public void bind(int position, NewListItem item) {
        // The 5 dp bottom padding is converted to pixels for the current screen density.
        itemLayout.setPadding(0, 0, 0, CommonUtils.dpToPx(adapter.context, 5));
        subjectText.setText(item.getSubject());
        likeCountText.setText(String.valueOf(item.getLikeCount()));
        dislikeCountText.setText(String.valueOf(item.getDislikeCount()));
        subjectCountText.setText(String.valueOf(item.getSubjectCount()));
        dateText.setText(CommonUtils.formatDate(adapter.context, item.getCreatedDate()));

        // An image seq of 0 shows the ic_reported_01 placeholder instead of loading that slot's
        // thumbnail URL. The other three slots follow the same rule.
        if (item.getImageSeq1() == 0) {
            image1.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_reported_01));
        } else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL1(), image1);
        }
        if (item.getImageSeq2() == 0) {
            image2.setImageResource(R.drawable.ic_reported_01);
        } else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL2(), image2);
        }
        if (item.getImageSeq3() == 0) {
            image3.setImageResource(R.drawable.ic_reported_01);
        } else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL3(), image3);
        }
        if (item.getImageSeq4() == 0) {
            image4.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_reported_01));
        } else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL4(), image4);
        }

        // The collect state comes from a linear scan of adapter.collections for a collection seq
        // equal to the story seq. For example, with collections for seqs 4 and 9, a story with seq
        // 9 shows a selected collect button. A null or empty list leaves the button unselected.
        boolean isCollected = false;
        if (adapter.collections != null && adapter.collections.size() > 0) {
            for (Collection collection : adapter.collections) {
                if (collection.getCollectionSeq() == item.getStorySeq()) {
                    isCollected = true;
                    break;
                }
            }
        }

        if (isCollected) {
            collectButton.setSelected(true);
        } else {
            collectButton.setSelected(false);
        }

        // 현재가 선택된 position이면 optionMenu 활성화
        if (adapter.expandedPosition == position) {
            moreLayout.setVisibility(View.VISIBLE);
            moreButton.setSelected(true);
        } else {
            moreLayout.setVisibility(View.GONE);
            moreButton.setSelected(false);
        }
    }

    /**
     * Copies the story seq, merged image URL, the three counts, the subject, and each image's seq,
     * thumbnail URL and full URL into a new StoryData for the screens opened from this row.
     */
    private StoryData toStoryData(NewListItem item) {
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
    public void onClick(View view) {
        // Clicks that Constants.isRapidClick judges too close to a previous one are dropped
        // entirely.
        if (!Constants.isRapidClick()) {
            // Reads the position that setTags stored as an Integer; the cast unboxes it to an int
            // index into adapter.items.
            int position = (int) view.getTag(); // Tag에 저장된  item position
            final NewListItem item = adapter.items.get(position);

            switch (view.getId()) {
                case R.id.more_btn: {
                    // A different row opens its panel; StoryMoreAnimationListener closes the old one
                    // and records this position when the animation ends.
                    if (adapter.expandedPosition != position) {
                        // The panel is made visible before the enter animation starts, and the
                        // button shows its selected state at once. setFillAfter keeps the panel
                        // where the animation ends.
                        moreLayout.setVisibility(View.VISIBLE);
                        moreButton.setSelected(true);
                        Animation panelAnim = AnimationUtils.loadAnimation(adapter.context, R.anim.view_right_enter);
                        panelAnim.setFillAfter(true);
                        panelAnim.setAnimationListener(new StoryMoreAnimationListener(StoryItemHolder.this, position));
                        moreLayout.startAnimation(panelAnim);
                    } else {
                        // Tapping the open row's button again plays the exit animation instead.
                        // PanelAnimationListener receives its callbacks, and expandedPosition is
                        // not changed here.
                        Animation panelAnim = AnimationUtils.loadAnimation(adapter.context, R.anim.view_right_exit);
                        panelAnim.setFillAfter(true);
                        panelAnim.setAnimationListener(new PanelAnimationListener(this));
                        moreLayout.startAnimation(panelAnim);
                    }
                    break;
                }

                case R.id.collect_btn: {
                    if (LoginChecker.isLoggedIn(adapter.context)) {
                        if (adapter.listener != null) {
                            // Passes the button's current selected state, which is the collected
                            // state before this tap. This handler never toggles the button; bind
                            // sets it again from adapter.collections.
                            adapter.listener.setFlag(item.getStorySeq(), collectButton.isSelected());
                        }
                    } else {
                        Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                case R.id.facebook_btn: {
                    // Sharing is recorded in statistics and analytics first. The listener then
                    // gets the position, the story seq and the merged image URL.
                    StatisticsTracker.track(adapter.context, adapter.context.getString(R.string.STATISTICS_FB_Share_From_List));
                    Analytics.sendEvent(adapter.context, R.string.ga_screen_gallery_new, R.string.ga_action_facebook_share);
                    if (adapter.listener != null)
                        adapter.listener.notifyCountWithText(position, item.getStorySeq(), item.getMergedImageURL());
                    break;
                }

                case R.id.report_btn: {
                    if (LoginChecker.isLoggedIn(adapter.context)) {
                        // Opens the report screen with the story seq plus each image's thumbnail
                        // URL and seq, in slot order 1 to 4.
                        ActivityNavigator.openDeclare(adapter.context,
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
                    } else {
                        Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                case R.id.layout_like: { // 좋아요
                    if (LoginChecker.isLoggedIn(adapter.context)) {
                        // Like and dislike share like_scale_anim. The analytics event is sent
                        // right away, but the listener call waits for onAnimationEnd in
                        // LikeAnimationListener3.
                        Animation anim = AnimationUtils.loadAnimation(adapter.context, R.anim.like_scale_anim);
                        anim.setAnimationListener(new LikeAnimationListener3(this, position, item));
                        likeButton.startAnimation(anim);
                        Analytics.sendEvent(adapter.context, R.string.ga_screen_gallery_new, R.string.ga_action_like);
                    } else {
                        Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    }

                    break;
                }

                case R.id.layout_dislike: { // 싫어요
                    if (LoginChecker.isLoggedIn(adapter.context)) {
                        Animation anim = AnimationUtils.loadAnimation(adapter.context, R.anim.like_scale_anim);
                        // Same flow as like, except that DislikeAnimationListener3 reports through
                        // notifyRemoved once the animation ends.
                        anim.setAnimationListener(new DislikeAnimationListener3(this, position, item));
                        dislikeButton.startAnimation(anim);
                        Analytics.sendEvent(adapter.context, R.string.ga_screen_gallery_new, R.string.ga_action_dislike);
                    } else {
                        Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    }

                    break;
                }

                case R.id.layout_subject: {
                    // Opening the subject screen needs no login; it receives a StoryData built
                    // from the item.
                    StatisticsTracker.track(adapter.context, adapter.context.getString(R.string.STATISTICS_Title_View_From_List));
                    StoryData storyData = toStoryData(item);
                    ActivityNavigator.openSubjectWithStory(adapter.context, storyData);
                    break;
                }

                case R.id.image1: { // First Image
                    StoryData storyData = toStoryData(item);
                    // The third argument is the zero-based index of the tapped image: 0 here, up
                    // to 3 for image4. All four cases pass the same value 17 as the last argument.
                    ActivityNavigator.openPhotoViewWithStory(adapter.context, storyData, 0, 17);
                    break;
                }

                case R.id.image2: { // Second Image
                    StoryData storyData = toStoryData(item);
                    ActivityNavigator.openPhotoViewWithStory(adapter.context, storyData, 1, 17);
                    break;
                }

                case R.id.image3: { // Third Image
                    StoryData storyData = toStoryData(item);
                    ActivityNavigator.openPhotoViewWithStory(adapter.context, storyData, 2, 17);
                    break;
                }

                case R.id.image4: {
                    StoryData storyData = toStoryData(item);
                    ActivityNavigator.openPhotoViewWithStory(adapter.context, storyData, 3, 17);
                    break;
                }
            }
        }
    }
}
