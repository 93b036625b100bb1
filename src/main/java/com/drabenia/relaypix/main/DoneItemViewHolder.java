/*
 * Binds one finished-story row and handles the taps on it. The adapter creates the holder, then
 * calls bind to fill the thumbnails, counts, date, collect state, action panel, delete checkbox
 * and new badge from the item and the adapter's shared fields. It then calls setPosition to tag
 * each tappable view with the adapter position. onClick reads that tag to find the item in
 * owner.items, then opens a screen, reports to the adapter's PageActionListener, edits
 * owner.checkedItems, or starts an animation whose listener finishes the work. The holder reads
 * and writes the adapter's package-private fields directly.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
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

class DoneItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Adapter that created this holder; it supplies context, sizes, items, collections, selection
     * and edit state, and the listener.
     */
    final DoneListAdapter owner;

    ThumbImageView thumbImage1;
    ImageView image2;
    ImageView image3;
    ThumbImageView thumbImage4;
    LinearLayout itemLayout;
    TextView subjectText;
    TextView likeCountText;
    TextView dislikeCountText;
    TextView subjectCountText;
    RelativeLayout imageLayout1;
    RelativeLayout imageLayout2;
    RelativeLayout imageLayout3;
    RelativeLayout imageLayout4;
    LinearLayout likeLayout;
    LinearLayout dislikeLayout;
    LinearLayout subjectLayout;
    LinearLayout moreLayout;
    TextView dateText;
    ImageView likeButton;
    ImageView dislikeButton;
    ImageView subjectButton;
    ImageView moreButton;
    ImageView collectButton;
    ImageView facebookButton;
    ImageView reportButton;
    ImageView mystoryIcon1;
    ImageView mystoryIcon2;
    ImageView mystoryIcon3;
    ImageView mystoryIcon4;
    ImageView newIcon;
    CheckBox deleteCheckBox;

    /**
     * Looks up each child view once and makes this holder the click listener of twelve views, so
     * onClick must switch on the view id.
     */
    public DoneItemViewHolder(DoneListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        // A single LayoutParams object sizes all four image frames as squares of owner.thumbSize
        // pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(owner.thumbSize, owner.thumbSize);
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
        mystoryIcon1 = (ImageView) itemView.findViewById(R.id.mystory1);
        mystoryIcon2 = (ImageView) itemView.findViewById(R.id.mystory2);
        mystoryIcon3 = (ImageView) itemView.findViewById(R.id.mystory3);
        mystoryIcon4 = (ImageView) itemView.findViewById(R.id.mystory4);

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

        subjectLayout = (LinearLayout) itemView.findViewById(R.id.layout_subject_icon);
        subjectButton = (ImageView) itemView.findViewById(R.id.subject_btn);
        subjectCountText = (TextView) itemView.findViewById(R.id.subject_count);

        moreLayout = (LinearLayout) itemView.findViewById(R.id.layout_more_btn);

        collectButton = (ImageView) itemView.findViewById(R.id.collect_btn);
        facebookButton = (ImageView) itemView.findViewById(R.id.facebook_btn);
        reportButton = (ImageView) itemView.findViewById(R.id.report_btn);

        deleteCheckBox = (CheckBox) itemView.findViewById(R.id.delete_checkbox);
        newIcon = (ImageView) itemView.findViewById(R.id.new_done_icon);

        // Each view registered here is also tagged in setPosition. onClick unboxes the tag to int,
        // so a view added here without a matching tag would throw there.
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
        deleteCheckBox.setOnClickListener(this);
    }

    /**
     * Tags the same twelve views with the adapter position. The adapter calls this right after
     * bind, and onClick relies on the tag to find the item.
     */
    void setPosition(int position) {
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
        deleteCheckBox.setTag(position);
    }

    /**
     * Reads owner.collections, selectedPosition, editMode, checkedItems and lastVisitTime, so a
     * change to any of them shows only after the adapter rebinds the row.
     */
    public void bind(DoneListItem item, int position) {
        // item layout padding
        if (position == 0) {
            // Only the first row gets 21dp of top spacing; every row gets 5dp below it.
            itemLayout.setPadding(0, CommonUtils.dpToPx(owner.context, 21.0F), 0, CommonUtils.dpToPx(owner.context, 5.0F));
        } else {
            itemLayout.setPadding(0, 0, 0, CommonUtils.dpToPx(owner.context, 5.0F));
        }

        // An image sequence of 0 shows the local ic_reported_01 drawable instead of loading the
        // thumbnail URL. The same rule is repeated for all four slots.
        if (item.getImageSeq1() == 0) {
            thumbImage1.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.ic_reported_01));
        } else {
            // ImageLoader loads the URL into the view asynchronously, so the picture may appear
            // after bind returns.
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
            thumbImage4.setImageDrawable(owner.context.getResources().getDrawable(R.drawable.ic_reported_01));
        } else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL4(), thumbImage4);
        }

        subjectText.setText(item.getSubject());
        // Counts go through String.valueOf because setText with a bare int would be read as a
        // string resource id.
        likeCountText.setText(String.valueOf(item.getLikeCount()));
        dislikeCountText.setText(String.valueOf(item.getDislikeCount()));
        subjectCountText.setText(String.valueOf(item.getSubjectCount()));
        dateText.setText(CommonUtils.formatDate(owner.context, item.getCreatedDate()));

        // Linear scan: the collect button is selected when any entry's collection sequence equals
        // this item's story sequence. A null or empty list leaves it unselected.
        boolean exist = false;
        if (owner.collections != null && owner.collections.size() > 0) {
            for (Collection collection : owner.collections) {
                if (collection.getCollectionSeq() == (item.getStorySeq())) {
                    exist = true;
                    break;
                }
            }
        }

        if (exist) {
            collectButton.setSelected(true);
        } else {
            collectButton.setSelected(false);
        }

        // Only the row at owner.selectedPosition keeps its action panel open; with -1, every row
        // shows it closed. Both branches are set because holders are reused across positions.
        if (owner.selectedPosition == position) {
            moreLayout.setVisibility(View.VISIBLE);
            moreButton.setSelected(true);
        } else {
            moreLayout.setVisibility(View.GONE);
            moreButton.setSelected(false);
        }

        // setEditMode does not rebind, so the checkbox appears or disappears on each row's next
        // bind.
        if (owner.editMode) {
            deleteCheckBox.setVisibility(View.VISIBLE);
        } else {
            deleteCheckBox.setVisibility(View.GONE);
        }

        // checkedItems is keyed by story sequence, not position. A missing key and a false value
        // both clear the box.
        if (owner.checkedItems.containsKey(item.getStorySeq()) && owner.checkedItems.get(item.getStorySeq())) {
            deleteCheckBox.setChecked(true);
        } else {
            deleteCheckBox.setChecked(false);
        }

        // All four markers are hidden first, so a reused row does not keep a marker from its
        // previous item.
        mystoryIcon1.setVisibility(View.GONE);
        mystoryIcon2.setVisibility(View.GONE);
        mystoryIcon3.setVisibility(View.GONE);
        mystoryIcon4.setVisibility(View.GONE);

        // stepId chooses the slot that gets the marker; for example, 3 shows mystoryIcon3. Any
        // value outside 1 to 4 leaves all four hidden.
        int mystoryPosition = item.getStepId();
        switch (mystoryPosition) {
            case 1:
                mystoryIcon1.setVisibility(View.VISIBLE);
                break;
            case 2:
                mystoryIcon2.setVisibility(View.VISIBLE);
                break;
            case 3:
                mystoryIcon3.setVisibility(View.VISIBLE);
                break;
            case 4:
                mystoryIcon4.setVisibility(View.VISIBLE);
                break;
        }

        // While lastVisitTime is -1 the badge is left as it was. Otherwise an item created later
        // than the cutoff, say 1500 against 1000, shows the badge.
        if (owner.lastVisitTime != -1) {
            if (owner.lastVisitTime < item.getCreatedDate()) {
                newIcon.setVisibility(View.VISIBLE);
            } else {
                newIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Copies the story sequence, merged image URL, counts, subject, and each slot's image
     * sequence, thumbnail URL and full URL into a new StoryData. The created date and step id are
     * not copied.
     */
    private StoryData toStoryData(DoneListItem item) {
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
        // Any tap that Constants.isRapidClick reports does nothing in any branch.
        if (Constants.isRapidClick()) return;

        final int position = (int) v.getTag();
        // The item is read from owner.items at the tagged position when the tap happens, not kept
        // from bind.
        final DoneListItem item = owner.items.get(position);

        switch (v.getId()) {
            // The four image cases differ only in the index passed to openPhotoViewWithStory, 0 to
            // 3 for slots 1 to 4; 17 is passed unchanged in all four.
            case R.id.image1: {
                StoryData data = toStoryData(item);
                ActivityNavigator.openPhotoViewWithStory(owner.context, data, 0, 17);
                break;
            }
            case R.id.image2: {
                StoryData data = toStoryData(item);
                ActivityNavigator.openPhotoViewWithStory(owner.context, data, 1, 17);
                break;
            }
            case R.id.image3: {
                StoryData data = toStoryData(item);
                ActivityNavigator.openPhotoViewWithStory(owner.context, data, 2, 17);
                break;
            }
            case R.id.image4: {
                StoryData data = toStoryData(item);
                ActivityNavigator.openPhotoViewWithStory(owner.context, data, 3, 17);
                break;
            }
            // Dislike requires a login; otherwise a toast asks the user to log in and nothing else
            // happens.
            case R.id.layout_dislike: {
                if (LoginChecker.isLoggedIn(owner.context)) {
                    Animation animation = AnimationUtils.loadAnimation(owner.context, R.anim.like_scale_anim);
                    // The listener captures position and item now, and reports onItemRemoved only
                    // when the scale animation ends.
                    animation.setAnimationListener(new DoneDislikeAnimationListener(this, position, item));

                    // The animation runs on the dislike icon rather than the tapped layout, and
                    // the analytics event is sent immediately rather than at animation end.
                    dislikeButton.startAnimation(animation);
                    Analytics.sendEvent(owner.context, R.string.ga_screen_my_done, R.string.ga_action_dislike);
                } else {
                    Toast.makeText(owner.context, owner.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.layout_like: {
                if (LoginChecker.isLoggedIn(owner.context)) {
                    Animation animation = AnimationUtils.loadAnimation(owner.context, R.anim.like_scale_anim);
                    // Same flow as dislike, except DoneLikeAnimationListener reports
                    // onItemUpdated.
                    animation.setAnimationListener(new DoneLikeAnimationListener(this, position, item));

                    likeButton.startAnimation(animation);
                    Analytics.sendEvent(owner.context, R.string.ga_screen_my_done, R.string.ga_action_like);
                } else {
                    Toast.makeText(owner.context, owner.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                }

                break;
            }
            // The subject screen needs no login; a statistics event is tracked before the item is
            // converted.
            case R.id.layout_subject_icon: {
                StatisticsTracker.track(owner.context, owner.context.getString(R.string.STATISTICS_Title_View_From_List));
                StoryData data = toStoryData(item);
                ActivityNavigator.openSubjectWithStory(owner.context, data);
                break;
            }
            case R.id.more_btn: {
                // A tap on any row other than the selected one opens its panel; a tap on the
                // selected row closes it.
                if (owner.selectedPosition != position) {
                    // The panel is made visible before the enter animation so the animation can be
                    // drawn. MoreAnimationListener then closes the previously open row and records
                    // this position.
                    moreLayout.setVisibility(View.VISIBLE);
                    moreButton.setSelected(true);

                    Animation animation = AnimationUtils.loadAnimation(owner.context, R.anim.view_right_enter);
                    // setFillAfter keeps the final frame applied. In the exit case,
                    // MoreHideAnimationListener sets the panel to GONE when the animation ends.
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MoreAnimationListener(this, position));
                    moreLayout.startAnimation(animation);
                } else {
                    Animation animation = AnimationUtils.loadAnimation(owner.context, R.anim.view_right_exit);
                    animation.setFillAfter(true);
                    animation.setAnimationListener(new MoreHideAnimationListener(this));
                    moreLayout.startAnimation(animation);
                }

                break;
            }
            case R.id.collect_btn: {
                if (LoginChecker.isLoggedIn(owner.context)) {
                    if (owner.listener != null) {
                        // Passes the current selected state, which bind derived from
                        // owner.collections. The button is not toggled here; it changes only on
                        // the next bind.
                        owner.listener.onCollectToggled(item.getStorySeq(), collectButton.isSelected());
                    }
                } else {
                    Toast.makeText(owner.context, owner.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Sharing needs no login; both tracking calls run before the listener gets the
            // position, story sequence and merged image URL.
            case R.id.facebook_btn: {
                StatisticsTracker.track(owner.context, owner.context.getString(R.string.STATISTICS_FB_Share_From_List));
                Analytics.sendEvent(owner.context, R.string.ga_screen_my_done, R.string.ga_action_facebook_share);

                if (owner.listener != null) {
                    owner.listener.onShareRequested(position, item.getStorySeq(), item.getMergedImageURL());
                }
                break;
            }
            case R.id.report_btn: {
                if (LoginChecker.isLoggedIn(owner.context)) {
                    // Passes 0 and -1 as fixed first and last extras, with the story sequence, the
                    // four thumbnail URLs and then the four image sequences in between.
                    ActivityNavigator.openDeclare(
                            owner.context,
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
                            -1
                    );
                } else {
                    Toast.makeText(owner.context, owner.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.delete_checkbox: {
                // The CheckBox has already flipped its own state when the click arrives, so that
                // state is copied under the story sequence. Unchecking stores false instead of
                // removing the key, and getCheckedSeqs skips such entries.
                if (!owner.checkedItems.containsKey(item.getStorySeq())) {
                    owner.checkedItems.put(item.getStorySeq(), false);
                }

                if (deleteCheckBox.isChecked()) {
                    owner.checkedItems.put(item.getStorySeq(), true);
                } else {
                    owner.checkedItems.put(item.getStorySeq(), false);
                }
            }
        }
    }
}
