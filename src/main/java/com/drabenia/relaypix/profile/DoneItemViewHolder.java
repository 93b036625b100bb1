/*
 * Binds one finished-story row of the done list: four square image cells with badges, the subject,
 * date and counts, and a hidden more panel with collect, share and report buttons. The adapter
 * creates the holder and then calls bindItem and bindPosition for each row. bindPosition stores
 * the row position as the tag that onClick reads back to find the item in adapter.doneItems. A
 * click either navigates directly, calls the adapter's DoneListener, or starts an animation whose
 * listener calls back when it ends. The holder owns no state of its own beyond views; it reads the
 * adapter's context, collections, selectedPosition and listener.
 */
package com.drabenia.relaypix.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.Collection;
import com.drabenia.relaypix.data.DoneListItem;
import com.drabenia.relaypix.data.StoryData;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The holder itself is the click listener for every interactive view in the row, so a single
 * onClick dispatches on the view id.
 */
class DoneItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Owning adapter; every bind and every click reads its context, data list, collections,
     * selection and listener.
     */
    final DoneListAdapter adapter;
    LinearLayout listItem;

    /**
     * Four square image cells, each sized to adapter.itemWidth by the constructor.
     */
    RelativeLayout imageLayout1;
    RelativeLayout imageLayout2;
    RelativeLayout imageLayout3;
    RelativeLayout imageLayout4;

    /**
     * Cells 1 and 4 are ThumbImageView and cells 2 and 3 are plain ImageView; each shows either a
     * thumbnail or the reported placeholder.
     */
    ThumbImageView thumbImage1;
    ImageView image2;
    ImageView image3;
    ThumbImageView thumbImage4;

    /**
     * Badges over the four cells; bindItem shows at most one of them, chosen by the item's step
     * id.
     */
    ImageView storyBadge1;
    ImageView storyBadge2;
    ImageView storyBadge3;
    ImageView storyBadge4;

    TextView subject;
    TextView date;
    ImageView moreButton;

    LinearLayout likeLayout;
    ImageView likeButton;
    TextView likeCount;

    LinearLayout dislikeLayout;
    ImageView dislikeButton;
    TextView dislikeCount;

    LinearLayout subjectLayout;
    ImageView subjectButton;
    TextView subjectCount;

    /**
     * Panel opened by the more button; after binding, only the row at adapter.selectedPosition
     * shows it.
     */
    LinearLayout moreLayout;
    ImageView collectButton;
    ImageView facebookButton;
    ImageView reportButton;

    public DoneItemViewHolder(DoneListAdapter listAdapter, View itemView) {
        super(itemView);

        adapter = listAdapter;

        // All four cells share one LayoutParams instance, which makes each a square of
        // adapter.itemWidth pixels on both sides.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(adapter.itemWidth, adapter.itemWidth);
        imageLayout1 = (RelativeLayout) itemView.findViewById(R.id.layout_image1);
        imageLayout1.setLayoutParams(params);
        imageLayout2 = (RelativeLayout) itemView.findViewById(R.id.layout_image2);
        imageLayout2.setLayoutParams(params);
        imageLayout3 = (RelativeLayout) itemView.findViewById(R.id.layout_image3);
        imageLayout3.setLayoutParams(params);
        imageLayout4 = (RelativeLayout) itemView.findViewById(R.id.layout_image4);
        imageLayout4.setLayoutParams(params);

        thumbImage1 = (ThumbImageView) itemView.findViewById(R.id.image1);
        image2 = (ImageView) itemView.findViewById(R.id.image2);
        image3 = (ImageView) itemView.findViewById(R.id.image3);
        thumbImage4 = (ThumbImageView) itemView.findViewById(R.id.image4);

        storyBadge1 = (ImageView)itemView.findViewById(R.id.mystory1);
        storyBadge2 = (ImageView) itemView.findViewById(R.id.mystory2);
        storyBadge3 = (ImageView) itemView.findViewById(R.id.mystory3);
        storyBadge4 = (ImageView) itemView.findViewById(R.id.mystory4);

        listItem = (LinearLayout) itemView.findViewById(R.id.layout_list_item);
        subject = (TextView) itemView.findViewById(R.id.subject);
        date = (TextView) itemView.findViewById(R.id.date);
        moreButton = (ImageView) itemView.findViewById(R.id.more_btn);

        likeLayout = (LinearLayout) itemView.findViewById(R.id.layout_like);
        likeButton = (ImageView) itemView.findViewById(R.id.like_btn);
        likeCount = (TextView) itemView.findViewById(R.id.like_count);

        dislikeLayout = (LinearLayout) itemView.findViewById(R.id.layout_dislike);
        dislikeButton = (ImageView) itemView.findViewById(R.id.dislike_btn);
        dislikeCount = (TextView) itemView.findViewById(R.id.dislike_count);

        subjectLayout = (LinearLayout) itemView.findViewById(R.id.layout_subject_icon);
        subjectButton = (ImageView) itemView.findViewById(R.id.subject_btn);
        subjectCount = (TextView) itemView.findViewById(R.id.subject_count);

        moreLayout = (LinearLayout) itemView.findViewById(R.id.layout_more_btn);
        collectButton = (ImageView) itemView.findViewById(R.id.collect_btn);
        facebookButton = (ImageView) itemView.findViewById(R.id.facebook_btn);
        reportButton = (ImageView) itemView.findViewById(R.id.report_btn);

        // Clicks are taken on the image cells, on the three count layouts rather than their inner
        // buttons, and on the more-panel buttons; the like and dislike buttons themselves are only
        // animated.
        thumbImage1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        thumbImage4.setOnClickListener(this);

        likeLayout.setOnClickListener(this);
        dislikeLayout.setOnClickListener(this);
        subjectLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
    }

    /**
     * Stores the adapter position as an Integer tag on every clickable view. This must run before
     * any click is handled, because onClick unboxes that tag to an int.
     */
    void bindPosition(int position) {
        thumbImage1.setTag(position);
        image2.setTag(position);
        image3.setTag(position);
        thumbImage4.setTag(position);

        likeLayout.setTag(position);
        dislikeLayout.setTag(position);
        subjectLayout.setTag(position);

        collectButton.setTag(position);
        facebookButton.setTag(position);
        reportButton.setTag(position);
        moreButton.setTag(position);
    }

    /**
     * Fills every view from the item and resets any state a recycled holder may carry over from an
     * earlier row, which is why each branch sets both the on and the off state.
     */
    public void bindItem(DoneListItem item, int position) {
        // The first row gets an extra 21dp of top padding; every row keeps a 5dp bottom gap.
        if (position == 0) {
            listItem.setPadding(0, CommonUtils.dpToPx(adapter.context, 21.0F), 0, CommonUtils.dpToPx(adapter.context, 5.0F));
        } else {
            listItem.setPadding(0, 0, 0, CommonUtils.dpToPx(adapter.context, 5.0F));
        }

        // An image sequence of 0 shows the reported placeholder instead of loading the thumbnail
        // URL through ImageLoader.
        if (item.getImageSeq1() == 0) {
            thumbImage1.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_reported_01));
        } else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL1(), thumbImage1);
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
            thumbImage4.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_reported_01));
        } else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL4(), thumbImage4);
        }

        subject.setText(item.getSubject());
        likeCount.setText(String.valueOf(item.getLikeCount()));
        dislikeCount.setText(String.valueOf(item.getDislikeCount()));
        subjectCount.setText(String.valueOf(item.getSubjectCount()));
        date.setText(CommonUtils.formatDate(adapter.context, item.getCreatedDate()));

        // The collect button is marked selected when any entry in adapter.collections has a
        // collection sequence equal to this story's sequence; a null or empty list leaves it
        // unselected. onClick later passes this selected state to onCollect.
        boolean bCollected = false;
        if (adapter.collections != null && adapter.collections.size() > 0)  {
            for (Collection collection: adapter.collections) {
                if (collection.getCollectionSeq() == item.getStorySeq()) {
                    bCollected = true;
                    break;
                }
            }
        }
        if (bCollected) {
            collectButton.setSelected(true);
        } else {
            collectButton.setSelected(false);
        }

        // On rebinding, the more panel stays open only on the selected row, so a holder recycled
        // from the open row is closed here.
        if (adapter.selectedPosition == position) {
            moreLayout.setVisibility(View.VISIBLE);
            moreButton.setSelected(true);
        } else {
            moreLayout.setVisibility(View.GONE);
            moreButton.setSelected(false);
        }

        // All four badges are hidden first, then a step id from 1 to 4 shows the matching badge
        // and any other value leaves all four hidden. For example, step id 3 shows only
        // storyBadge3.
        storyBadge1.setVisibility(View.GONE);
        storyBadge2.setVisibility(View.GONE);
        storyBadge3.setVisibility(View.GONE);
        storyBadge4.setVisibility(View.GONE);

        switch (item.getStepId()) {
            case 1:
                storyBadge1.setVisibility(View.VISIBLE);
                break;
            case 2:
                storyBadge2.setVisibility(View.VISIBLE);
                break;
            case 3:
                storyBadge3.setVisibility(View.VISIBLE);
                break;
            case 4:
                storyBadge4.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Copies the story sequence, merged image URL, counts, subject, and each image's sequence,
     * thumbnail URL and full URL into a new StoryData for the photo and subject screens.
     */
    private StoryData toStoryData(DoneListItem item) {
        StoryData story = new StoryData();

        story.setStorySeq(item.getStorySeq());
        story.setMergedImageURL(item.getMergedImageURL());

        story.setLikeCount(item.getLikeCount());
        story.setDislikeCount(item.getDislikeCount());
        story.setSubjectCount(item.getSubjectCount());
        story.setSubject(item.getSubject());

        story.setImageSeq1(item.getImageSeq1());
        story.setThumbnailURL1(item.getThumbnailURL1());
        story.setImageURL1(item.getImageURL1());

        story.setImageSeq2(item.getImageSeq2());
        story.setThumbnailURL2(item.getThumbnailURL2());
        story.setImageURL2(item.getImageURL2());

        story.setImageSeq3(item.getImageSeq3());
        story.setThumbnailURL3(item.getThumbnailURL3());
        story.setImageURL3(item.getImageURL3());

        story.setImageSeq4(item.getImageSeq4());
        story.setThumbnailURL4(item.getThumbnailURL4());
        story.setImageURL4(item.getImageURL4());

        return story;
    }

    @Override
    public void onClick(View v) {
        // A click that Constants.isRapidClick() flags is dropped before any tag is read.
        if (Constants.isRapidClick()) {
            return;
        }
        // The position is the one from the last bind, and it indexes directly into
        // adapter.doneItems.
        int pos = (Integer) v.getTag();
        DoneListItem item = adapter.doneItems.get(pos);

        StoryData storyData;
        switch (v.getId()) {
            case R.id.image1:
            case R.id.image2:
            case R.id.image3:
            // An image click opens the photo viewer on the tapped cell, with request code 17.
            // Views image1 to image4 map to index 0 to 3.
            case R.id.image4: {
                storyData = toStoryData(item);
                int req = 17;
                int index = -1;
                if (v.getId() == R.id.image1) {
                    index = 0;
                } else if (v.getId() == R.id.image2) {
                    index = 1;
                } else if (v.getId() == R.id.image3) {
                    index = 2;
                } else if (v.getId() == R.id.image4) {
                    index = 3;
                }
                ActivityNavigator.openPhotoViewWithStory(adapter.context, storyData, index, req);
                break;
            }
            // Records the statistic, then opens the subject screen with the copied story; this
            // action needs no login.
            case R.id.layout_subject_icon: {
                StatisticsTracker.track(adapter.context, adapter.context.getString(R.string.STATISTICS_Title_View_From_List));

                storyData = toStoryData(item);
                ActivityNavigator.openSubjectWithStory(adapter.context, storyData);
                break;
            }
            // Share records both a statistic and an analytics event even when no listener is set.
            // It then passes the position, story sequence and merged image URL to onShare.
            case R.id.facebook_btn: {
                StatisticsTracker.track(adapter.context, adapter.context.getString(R.string.STATISTICS_FB_Share_From_List));

                Analytics.sendEvent(adapter.context, R.string.ga_screen_done, R.string.ga_action_facebook_share);

                if (adapter.listener != null) {
                    adapter.listener.onShare(pos, item.getStorySeq(), item.getMergedImageURL());
                }
                break;
            }
            // Like requires a logged-in user; otherwise a toast is shown and nothing else happens,
            // not even the analytics event.
            case R.id.layout_like: {
                if (!LoginChecker.isLoggedIn(adapter.context)) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener callback fires only when the scale animation ends, using the
                // position and item captured here. The analytics event is sent right away, before
                // that callback.
                Animation animation  = AnimationUtils.loadAnimation(adapter.context, R.anim.like_scale_anim);
                animation.setAnimationListener(new DoneLikeAnimationListener(this, pos, item));
                likeButton.startAnimation(animation);

                Analytics.sendEvent(adapter.context, R.string.ga_screen_done, R.string.ga_action_like);
                break;
            }
            case R.id.layout_dislike: {
                if (!LoginChecker.isLoggedIn(adapter.context)) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dislike reuses the like scale animation but ends in DoneDislikeAnimationListener
                // instead.
                Animation animation  = AnimationUtils.loadAnimation(adapter.context, R.anim.like_scale_anim);
                animation.setAnimationListener(new DoneDislikeAnimationListener(this, pos, item));
                dislikeButton.startAnimation(animation);

                Analytics.sendEvent(adapter.context, R.string.ga_screen_done, R.string.ga_action_dislike);
                break;
            }
            // Report also requires login. It opens the declare screen with source 0, the story
            // sequence, all four thumbnail URLs and image sequences, and a final -1.
            case R.id.report_btn: {
                if (!LoginChecker.isLoggedIn(adapter.context)) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                int from = 0;
                ActivityNavigator.openDeclare(adapter.context, from,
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
            }
            // The selected state passed to onCollect is the one bindItem derived from
            // adapter.collections, so true means the story was already collected when the row was
            // bound.
            case R.id.collect_btn: {
                if (!LoginChecker.isLoggedIn(adapter.context)) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (adapter.listener != null) {
                    adapter.listener.onCollect(item.getStorySeq(), collectButton.isSelected());
                }
                break;
            }
            // Toggles the more panel. On a row that is not the selected one, the panel is shown at
            // once and slides in; MoreAnimationListener closes any previously open row and records
            // the new selection when the animation ends. On the selected row, the panel slides out
            // and HideMoreAnimationListener clears the selection and hides it. Fill-after keeps
            // each animation's final frame applied.
            case R.id.more_btn: {
                Animation animation;
                if (adapter.selectedPosition != pos) {
                    moreLayout.setVisibility(View.VISIBLE);
                    moreButton.setSelected(true);

                    animation = AnimationUtils.loadAnimation(adapter.context, R.anim.view_right_enter);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MoreAnimationListener(this, pos));
                    moreLayout.startAnimation(animation);
                } else {
                    animation = AnimationUtils.loadAnimation(adapter.context, R.anim.view_right_exit);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new HideMoreAnimationListener(this));
                    moreLayout.startAnimation(animation);
                }
                break;
            }
        }
    }

}
