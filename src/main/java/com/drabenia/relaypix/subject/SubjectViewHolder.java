/*
 * Binds one subject or reply row and handles taps on it. bind styles the row by position and type,
 * fills in profile, text, counts, flag and rank, and restores the more menu from
 * adapter.selectedPosition. setTagPosition stores the adapter position on every clickable view so
 * that onClick can find the item again in the adapter's lists. Like and dislike taps play a scale
 * animation whose listener calls back when it ends. Owner rows delete straight from the more
 * button, while other rows open or close the more menu through the open and close animation
 * listeners. Like, dislike, delete and report need a logged-in session; viewing a profile and
 * toggling the menu do not.
 */
package com.drabenia.relaypix.subject;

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
import com.drabenia.relaypix.data.Subject;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;
import com.nostra13.universalimageloader.core.ImageLoader;

class SubjectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Supplies the context, lists, listener, current user and selection state that all rows share.
     */
    final SubjectAdapter adapter;

    RelativeLayout itemLayout;
    ThumbImageView profileImage;
    TextView nicknameText;
    TextView contentText;
    TextView dateText;
    TextView likeCountText;
    TextView dislikeCountText;
    ImageView countryFlag;
    ImageView rankIcon;
    LinearLayout likeLayout;
    LinearLayout dislikeLayout;
    ImageView likeButton;
    ImageView dislikeButton;
    ImageView moreButton;
    LinearLayout moreMenuLayout;
    ImageView reportButton;
    /**
     * The floating profile, like and dislike views get the same click handling and position tag as
     * their in-row counterparts.
     */
    ThumbImageView floatingProfile;
    ImageView floatingLike;
    ImageView floatingDislike;

    public SubjectViewHolder(SubjectAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        itemLayout = (RelativeLayout) view.findViewById(R.id.layout_subject_item);
        profileImage = (ThumbImageView) view.findViewById(R.id.profile);
        nicknameText = (TextView) view.findViewById(R.id.nickname);
        countryFlag = (ImageView) view.findViewById(R.id.country);
        rankIcon = (ImageView) view.findViewById(R.id.rank);
        contentText = (TextView) view.findViewById(R.id.content);
        dateText = (TextView) view.findViewById(R.id.date);
        likeButton = (ImageView) view.findViewById(R.id.like_btn);
        likeCountText = (TextView) view.findViewById(R.id.like_count);
        dislikeButton = (ImageView) view.findViewById(R.id.dislike_btn);
        dislikeCountText = (TextView) view.findViewById(R.id.dislike_count);
        moreButton = (ImageView) view.findViewById(R.id.more_btn);
        moreMenuLayout = (LinearLayout) view.findViewById(R.id.layout_more_btn);
        likeLayout = (LinearLayout) view.findViewById(R.id.layout_like);
        dislikeLayout = (LinearLayout) view.findViewById(R.id.layout_dislike);
        floatingProfile = (ThumbImageView) view.findViewById(R.id.profile_floating);
        floatingLike = (ImageView) view.findViewById(R.id.like_floating);
        floatingDislike = (ImageView) view.findViewById(R.id.dislike_floating);
        reportButton = (ImageView) view.findViewById(R.id.report_btn);

        // The holder itself handles every click; onClick tells the views apart by id.
        profileImage.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        dislikeLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        floatingProfile.setOnClickListener(this);
        floatingLike.setOnClickListener(this);
        floatingDislike.setOnClickListener(this);
        reportButton.setOnClickListener(this);
    }

    /**
     * Called by onBindViewHolder after bind, and it must run before any click, because onClick
     * unboxes each view's tag as an Integer.
     */
    public void setTagPosition(int position) {
        profileImage.setTag(position);
        likeLayout.setTag(position);
        dislikeLayout.setTag(position);
        moreButton.setTag(position);
        floatingProfile.setTag(position);
        floatingLike.setTag(position);
        floatingDislike.setTag(position);
        reportButton.setTag(position);
    }

    /**
     * position is the adapter position and viewType is group or reply. Position 0 gets a
     * top-of-list background and a 17dp top padding; later rows get list_03 or list_04 with 6dp.
     * With no subjects, position 0 is a reply row and gets bg_storyview_list_02.
     */
    public void bind(Subject item, int position, int viewType) {
        if (position == 0) {
            if (viewType == adapter.viewTypeGroup) {
                itemLayout.setBackgroundResource(R.drawable.bg_storyview_list_01);
            } else {
                itemLayout.setBackgroundResource(R.drawable.bg_storyview_list_02);
            }

            itemLayout.setPadding(CommonUtils.dpToPx(adapter.context, 9.0F), CommonUtils.dpToPx(adapter.context, 17.0F), CommonUtils.dpToPx(adapter.context, 9.0F), CommonUtils.dpToPx(adapter.context, 6.0F));
        } else {
            if (viewType == adapter.viewTypeGroup) {
                itemLayout.setBackgroundResource(R.drawable.bg_storyview_list_03);
            } else {
                itemLayout.setBackgroundResource(R.drawable.bg_storyview_list_04);
            }

            itemLayout.setPadding(CommonUtils.dpToPx(adapter.context, 9.0F), CommonUtils.dpToPx(adapter.context, 6.0F), CommonUtils.dpToPx(adapter.context, 9.0F), CommonUtils.dpToPx(adapter.context, 6.0F));
        }

        // The second subject tutorial is hooked onto the first group row only when the view mode
        // is not 16, the app is not paused, and the first tutorial has been read but the second
        // has not.
        if (adapter.viewMode != 16) {
            if (position == 0 && viewType == adapter.viewTypeGroup) {
                if (!Constants.IS_PAUSED) {
                    if (TutorialManager.isTutorialRead(adapter.context, Tutorial.SUBJECT1) && !TutorialManager.isTutorialRead(adapter.context, Tutorial.SUBJECT2)) {
                        TutorialManager.attachSubject2Listener(adapter.context, itemLayout, item.getUserId(), item.getProfileThumbnailURL(), item.getNickname(), item.getCountryCode(), item.getContent(), item.getCreatedDate(), item.getLikeCount(), item.getDislikeCount());
                    }
                }
            }
        }

        String countryCode;
        // On the logged-in user's own rows, the thumbnail and country come from currentUser
        // instead of the item; both profile views get the same thumbnail.
        if (adapter.currentUser != null && adapter.currentUser.userId.equals(item.getUserId())) {
            ImageLoader.getInstance().displayImage(adapter.currentUser.profileThumbnailURL, profileImage, adapter.imageOptions);
            ImageLoader.getInstance().displayImage(adapter.currentUser.profileThumbnailURL, floatingProfile, adapter.imageOptions);
            countryCode = adapter.currentUser.countryCode;
        } else {
            ImageLoader.getInstance().displayImage(item.getProfileThumbnailURL(), profileImage, adapter.imageOptions);
            ImageLoader.getInstance().displayImage(item.getProfileThumbnailURL(), floatingProfile, adapter.imageOptions);
            countryCode = item.getCountryCode();
        }

        nicknameText.setText(item.getNickname());
        contentText.setText(item.getContent());
        dateText.setText(CommonUtils.formatDate(adapter.context, item.getCreatedDate()));
        likeCountText.setText(String.valueOf(item.getLikeCount()));
        dislikeCountText.setText(String.valueOf(item.getDislikeCount()));

        // The flag is found by resource name: the country code "US" becomes "@drawable/us".
        // getIdentifier returns 0 when no such drawable exists, which falls back to _unknown, as
        // an empty code does.
        String packages = adapter.context.getPackageName();
        if (CommonUtils.isNotEmpty(countryCode)) {
            String imageCode = String.format("@drawable/%s", countryCode.toLowerCase());
            int res_id = adapter.context.getResources().getIdentifier(imageCode, "drawable", packages);

            if (res_id == 0)
                countryFlag.setImageResource(R.drawable._unknown);
            else
                countryFlag.setImageResource(res_id);
        } else {
            countryFlag.setImageResource(R.drawable._unknown);
        }

        // Group rows show a rank badge by position: positions 0 and 1 have their own icons, and
        // every later group row shares the third.
        if (viewType == adapter.viewTypeGroup) {
            rankIcon.setVisibility(View.VISIBLE);
            if (position == 0) {
                rankIcon.setImageResource(R.drawable.ic_best_comment_01);
            } else if (position == 1) {
                rankIcon.setImageResource(R.drawable.ic_best_comment_02);
            } else {
                rankIcon.setImageResource(R.drawable.ic_best_comment_03);
            }
        } else if (viewType == adapter.viewTypeReply) {
            rankIcon.setVisibility(View.GONE);
        }

        // Owner rows hide reporting and turn the more button into a delete button; onClick then
        // deletes instead of opening the menu.
        if (item.getIsOwner() == 1) {
            reportButton.setVisibility(View.GONE);
            moreButton.setImageResource(R.drawable.delete_btn_selector);
        } else {
            reportButton.setVisibility(View.VISIBLE);
            moreButton.setImageResource(R.drawable.subject_more_btn_selector);
        }

        // Holders are reused across positions, so the menu state is set in both directions from
        // selectedPosition rather than left over from an earlier binding.
        if (adapter.selectedPosition == position) {
            moreMenuLayout.setVisibility(View.VISIBLE);
            moreButton.setSelected(true);
        } else {
            moreMenuLayout.setVisibility(View.GONE);
            moreButton.setSelected(false);

        }
    }

    @Override
    public void onClick(View v) {
        // Ignored when Constants.isRapidClick() returns true, before any lookup or tracking.
        if (Constants.isRapidClick())
            return;

        // The position comes from the tag set in setTagPosition; for example, a reply row at
        // position 4 with 3 subjects reads replies.get(1).
        int position = (Integer) v.getTag();
        // The holder's own view type decides which list to read; item stays null for any other
        // type.
        int viewType = getItemViewType();
        Subject item = null;
        if (viewType == adapter.viewTypeGroup) {
            item = adapter.subjects.get(position);
        } else if (viewType == adapter.viewTypeReply) {
            item = adapter.replies.get(position - adapter.subjectCount);
        }

        switch (v.getId()) {
            case R.id.profile:
            case R.id.profile_floating:
                // Profile taps are tracked and open the profile screen with the literal "reply" as
                // the last argument, and they need no login.
                StatisticsTracker.track(adapter.context, adapter.context.getString(R.string.STATISTICS_Profile_View_From_Title));
                ActivityNavigator.openProfile(adapter.context, item.getUserId(), item.getProfileURL(), item.getProfileThumbnailURL(), item.getCountryCode(), item.getNickname(), "reply");
                break;
            case R.id.layout_like:
            case R.id.like_floating:
                // Like needs a login; a logged-out tap only shows a toast.
                if (!LoginChecker.isLoggedIn(adapter.context)) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    return;
                }

                // LikeAnimationListener calls onLike when the scale animation ends, while the
                // analytics event below is sent at once.
                Animation anim1 = AnimationUtils.loadAnimation(adapter.context, R.anim.like_scale_anim);
                anim1.setAnimationListener(new LikeAnimationListener(this, item, position));
                likeButton.startAnimation(anim1);
                Analytics.sendEvent(adapter.context, R.string.ga_screen_subjectview, R.string.ga_action_subject_like);
                break;
            case R.id.layout_dislike:
            case R.id.dislike_floating:
                if (!LoginChecker.isLoggedIn(adapter.context)) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Dislike plays the same scale animation as like, but on the dislike button, and
                // reports through DislikeAnimationListener when it ends.
                Animation anim = AnimationUtils.loadAnimation(adapter.context, R.anim.like_scale_anim);
                anim.setAnimationListener(new DislikeAnimationListener(this, item, position));
                dislikeButton.startAnimation(anim);
                Analytics.sendEvent(adapter.context, R.string.ga_screen_subjectview, R.string.ga_action_subject_dislike);
                break;
            case R.id.more_btn:
                // Owner rows delete at once after the login check, without opening the menu.
                if (item != null && item.getIsOwner() == 1) {
                    if (!LoginChecker.isLoggedIn(adapter.context)) {
                        Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (adapter.listener != null) {
                        adapter.listener.onDelete(position, item.getSubjectSeq());
                    }

                    // 편집 삭제 모드 닫기
                    if (adapter.selectedPosition > -1) {
                        // Resetting the selection and rebinding every row hides any open more
                        // menu, because bind reads selectedPosition.
                        adapter.selectedPosition = -1;
                        adapter.notifyDataSetChanged();
                    }
                    Analytics.sendEvent(adapter.context, R.string.ga_screen_subjectview, R.string.ga_action_subject_delete);
                    // Returning here keeps the menu toggle below from also running after a delete.
                    return;
                }

                // Opens the menu when this row is not the selected one and closes it otherwise.
                // The menu is made visible before the enter animation starts, and fillAfter keeps
                // the final frame.
                if (adapter.selectedPosition != position) {
                    moreMenuLayout.setVisibility(View.VISIBLE);
                    moreButton.setSelected(true);
                    // MoreOpenAnimationListener collapses the previously open row at animation
                    // start and records this position at the end.
                    Animation anim_enter = AnimationUtils.loadAnimation(adapter.context, R.anim.view_right_enter);
                    anim_enter.setFillAfter(true);
                    anim_enter.setAnimationListener(new MoreOpenAnimationListener(this, position));
                    moreMenuLayout.startAnimation(anim_enter);
                } else {
                    // MoreCloseAnimationListener clears the selection at start and hides the menu
                    // when the exit animation ends.
                    Animation anim_exit = AnimationUtils.loadAnimation(adapter.context, R.anim.view_right_exit);
                    anim_exit.setFillAfter(true);
                    anim_exit.setAnimationListener(new MoreCloseAnimationListener(this));
                    moreMenuLayout.startAnimation(anim_exit);
                }

                break;
            case R.id.report_btn:
                // Reporting needs a login and passes the subject's sequence and content to the
                // listener.
                if (!LoginChecker.isLoggedIn(adapter.context)) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (adapter.listener != null) {
                    adapter.listener.onReport(item.getSubjectSeq(), item.getContent());
                }
                break;
            default:
                break;
        }
    }
}
