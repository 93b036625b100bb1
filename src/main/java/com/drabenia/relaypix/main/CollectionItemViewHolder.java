/*
 * Binds one collection story into a row: four thumbnails, subject, date and the like, dislike and
 * comment counts. It also handles every tap inside that row. The adapter calls bind and then
 * setTags on each rebind. onClick reads the position back from the tapped view's tag and uses it
 * to look the story up in adapter.items. Like and dislike taps play a scale animation, and the
 * animation listener tells adapter.listener when it ends. The more button opens or closes the side
 * panel through ExpandAnimationListener and CollapseAnimationListener, which keep
 * adapter.selectedPosition in step. Delete-mode checks are stored in adapter.checkedStates under
 * the story sequence, not the position.
 */
package com.drabenia.relaypix.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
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
import com.drabenia.relaypix.data.CollectionListItem;
import com.drabenia.relaypix.data.StoryData;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Holds only view references. Every value shown comes from the last bind call or from shared
 * fields on the adapter.
 */
class CollectionItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Owning adapter. It supplies the context, item list and listener, plus the shared selection,
     * delete-mode and checked-state fields this holder reads and writes.
     */
    final CollectionListAdapter adapter;
    /** 사연 아이템 이미지 */
    ThumbImageView image1;
    ImageView image2;
    ImageView image3;
    ThumbImageView image4;
    /** 사연 아이템 선택 레이아웃 */
    LinearLayout itemLayout;
    /** 사연 제목 */
    TextView subjectText;
    /** 사연 작성일 */
    TextView dateText;

    /** 더보기 버튼 */
    ImageView moreButton;
    /** 좋아요 버튼 */
    LinearLayout likeLayout;
    ImageView likeButton;
    TextView likeCount;
    /** 별로에요 버튼 */
    LinearLayout dislikeLayout;
    ImageView dislikeButton;
    TextView dislikeCount;
    /** 댓글 버튼 */
    LinearLayout subjectLayout;
    ImageView subjectButton;
    TextView subjectCount;
    /** 더보기 창 */
    LinearLayout moreLayout;
    /** 저장 버튼 */
    ImageView collectButton;
    /** 페이스북 버튼 */
    ImageView facebookButton;
    /** 신고 버튼 */
    ImageView reportButton;
    /** 삭제 모드 CheckBox */
    CheckBox deleteCheckBox;

    /**
     * 수집함 아이템을 구성합니다.
     *
     * @param adapter 수집함 리스트 Adapter
     * @param view 아이템 Layout View
     */
    public CollectionItemViewHolder(CollectionListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // All four thumbnails share one square LayoutParams whose width and height are both
        // adapter.imageSize, so changing imageSize resizes every thumbnail alike.
        LinearLayout.LayoutParams itemImageLayoutParams = new LinearLayout.LayoutParams(adapter.imageSize, adapter.imageSize);
        image1 = (ThumbImageView) view.findViewById(R.id.image1);
        image1.setLayoutParams(itemImageLayoutParams);
        image2 = (ImageView) view.findViewById(R.id.image2);
        image2.setLayoutParams(itemImageLayoutParams);
        image3 = (ImageView) view.findViewById(R.id.image3);
        image3.setLayoutParams(itemImageLayoutParams);
        image4 = (ThumbImageView) view.findViewById(R.id.image4);
        image4.setLayoutParams(itemImageLayoutParams);

        itemLayout = (LinearLayout) view.findViewById(R.id.layout_list_item);
        subjectText = (TextView) view.findViewById(R.id.subject);
        dateText = (TextView) view.findViewById(R.id.date);

        moreButton = (ImageView) view.findViewById(R.id.more_btn);
        likeLayout = (LinearLayout) view.findViewById(R.id.layout_like);
        likeButton = (ImageView) view.findViewById(R.id.like_btn);
        likeCount = (TextView) view.findViewById(R.id.like_count);
        dislikeLayout = (LinearLayout) view.findViewById(R.id.layout_dislike);
        dislikeButton = (ImageView) view.findViewById(R.id.dislike_btn);
        dislikeCount = (TextView) view.findViewById(R.id.dislike_count);
        subjectLayout = (LinearLayout) view.findViewById(R.id.layout_subject);
        subjectButton = (ImageView) view.findViewById(R.id.subject_btn);
        subjectCount = (TextView) view.findViewById(R.id.subject_count);
        moreLayout = (LinearLayout) view.findViewById(R.id.layout_more_btn);
        collectButton = (ImageView) view.findViewById(R.id.collect_btn);
        facebookButton = (ImageView) view.findViewById(R.id.facebook_btn);
        reportButton = (ImageView) view.findViewById(R.id.report_btn);

        deleteCheckBox = (CheckBox) view.findViewById(R.id.delete_checkbox);

        // One handler serves every tappable child, and onClick tells them apart by view id.
        // collectButton is not registered here, and bind hides it.
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        dislikeLayout.setOnClickListener(this);
        subjectLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        deleteCheckBox.setOnClickListener(this);
    }

    /**
     * Stamps the adapter position on each view registered in the constructor. onClick unboxes the
     * tag with an int cast, so a view needs its tag before it can be clicked. Recycled rows keep
     * the tags of their previous position until this runs again.
     */
    void setTags(int position) {
        image1.setTag(position);
        image2.setTag(position);
        image3.setTag(position);
        image4.setTag(position);
        likeLayout.setTag(position);
        dislikeLayout.setTag(position);
        subjectLayout.setTag(position);
        facebookButton.setTag(position);
        reportButton.setTag(position);
        moreButton.setTag(position);
        deleteCheckBox.setTag(position);
    }

    /**
     * 사연 아이템 데이터를 화면에 바인드합니다.
     * (로딩 아이템 제외)
     *
     * @param item 사연 아이템 정보
     * @param position 사연 아이템 순서
     */
    public void bind(CollectionListItem item, int position) {

        // The first row gets an extra 21dp of top padding, and every row keeps 5dp at the bottom.
        // Both branches set all four sides, so a recycled row never keeps the padding from the
        // other case.
        if (position == 0) {
            itemLayout.setPadding(0, CommonUtils.dpToPx(adapter.context, 21.f), 0, CommonUtils.dpToPx(adapter.context, 5.f));
        }
        else {
            itemLayout.setPadding(0, 0, 0, CommonUtils.dpToPx(adapter.context, 5.f));
        }

        // An image sequence of 0 shows the ic_reported_01 drawable instead of a thumbnail. Any
        // other value loads that slot's thumbnail URL through ImageLoader. Each of the four slots
        // is decided on its own.
        if (item.getImageSeq1() == 0) {
            image1.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_reported_01));
        }
        else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL1(), image1);
        }
        if (item.getImageSeq2() == 0) {
            image2.setImageResource(R.drawable.ic_reported_01);
        }
        else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL2(), image2);
        }
        if (item.getImageSeq3() == 0) {
            image3.setImageResource(R.drawable.ic_reported_01);
        }
        else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL3(), image3);
        }
        if (item.getImageSeq4() == 0) {
            image4.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_reported_01));
        }
        else {
            ImageLoader.getInstance().displayImage(item.getThumbnailURL4(), image4);
        }

        subjectText.setText(item.getSubject());
        likeCount.setText(String.valueOf(item.getLikeCount()));
        dislikeCount.setText(String.valueOf(item.getDislikeCount()));
        subjectCount.setText(String.valueOf(item.getSubjectCount()));
        dateText.setText(CommonUtils.formatDate(adapter.context, item.getCreatedDate()));

        // 사연 아이템 더보기 창 상태를 설정
        if (adapter.selectedPosition == position) {
            moreLayout.setVisibility(View.VISIBLE);
            moreButton.setSelected(true);
        }
        else {
            moreLayout.setVisibility(View.GONE);
            moreButton.setSelected(false);
        }

        // Delete mode applies to the whole adapter, and setDeleteMode does not rebind. A change
        // therefore shows on rows only when they are next bound.
        if (adapter.deleteMode) {
            deleteCheckBox.setVisibility(View.VISIBLE);
        }
        else {
            deleteCheckBox.setVisibility(View.GONE);
        }

        // A story with no entry in checkedStates shows as unchecked. Keying by story sequence
        // keeps a check with its story when positions shift.
        if (adapter.checkedStates.containsKey(item.getStorySeq()) && adapter.checkedStates.get(item.getStorySeq())) {
            deleteCheckBox.setChecked(true);
        }
        else {
            deleteCheckBox.setChecked(false);
        }

        collectButton.setVisibility(View.GONE);
    }

    /**
     * 사연 아이템 데이터를 StoryData로 변환합니다.
     *
     * @param item 사연 아이템 정보
     */
    private StoryData toStoryData(CollectionListItem item) {
        // Copies only the fields set below, so the created date is not carried into the StoryData
        // handed to other screens.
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

    /**
     * 사연 아이템의 각 버튼 클릭 이벤트를 처리합니다.
     *
     * @param v 클릭된 View
     */
    @Override
    public void onClick(View v) {

        // Taps that Constants.isRapidClick rejects are dropped before the tag is read.
        if (Constants.isRapidClick())
            return;

        // The tag must be an int, and adapter.items must still hold that index when the tap
        // arrives, or the lookup fails.
        int position = (int) v.getTag();
        final CollectionListItem item = adapter.items.get(position);

        switch (v.getId()) {
            // 사연 아이템 이미지 클릭 -> 사진(원본) 보기
            case R.id.image1: {
                // Each image case opens the photo viewer with a StoryData copy and the tapped
                // slot's 0-based index (image1 gives 0 through image4 gives 3). The last argument
                // is the same 17 in all four cases.
                final StoryData data = toStoryData(item);
                ActivityNavigator.openPhotoViewWithStory(adapter.context, data, 0, 17);
                break;
            }
            case R.id.image2: {
                final StoryData data = toStoryData(item);
                ActivityNavigator.openPhotoViewWithStory(adapter.context, data, 1, 17);
                break;
            }
            case R.id.image3: {
                final StoryData data = toStoryData(item);
                ActivityNavigator.openPhotoViewWithStory(adapter.context, data, 2, 17);
                break;
            }
            case R.id.image4: {
                final StoryData data = toStoryData(item);
                ActivityNavigator.openPhotoViewWithStory(adapter.context, data, 3, 17);
                break;
            }

            // 좋아요 클릭 -> 애니메이션 후 리스너에 전달
            case R.id.layout_like: {
                // Like, dislike and report need a login. Without one, a toast is shown and the
                // method returns, so no animation or analytics event happens.
                if (!LoginChecker.isLoggedIn(adapter.context)) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The vote is not sent here. LikeAnimationListener calls listener.onLikeClicked
                // when the scale animation ends, so the analytics event below is sent before the
                // listener hears of the tap.
                Animation likeAnim = AnimationUtils.loadAnimation(adapter.context, R.anim.like_scale_anim);
                likeAnim.setAnimationListener(new LikeAnimationListener(this, position, item));
                likeButton.startAnimation(likeAnim);

                Analytics.sendEvent(adapter.context, R.string.ga_screen_my_collection, R.string.ga_action_like);
                break;
            }

            // 별로에요 클릭 -> 애니메이션 후 리스너에 전달
            case R.id.layout_dislike: {
                if (!LoginChecker.isLoggedIn(adapter.context)) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Dislike reuses the like scale animation, and DislikeAnimationListener reports
                // onDislikeClicked when it ends.
                Animation dislikeAnim = AnimationUtils.loadAnimation(adapter.context, R.anim.like_scale_anim);
                dislikeAnim.setAnimationListener(new DislikeAnimationListener(this, position, item));
                dislikeButton.startAnimation(dislikeAnim);

                Analytics.sendEvent(adapter.context, R.string.ga_screen_my_collection, R.string.ga_action_dislike);
                break;
            }

            // 주제 클릭 -> 주제 화면으로 이동
            case R.id.layout_subject: {
                // The comment tap needs no login. It records a statistics event and then opens the
                // subject screen with a StoryData copy.
                StatisticsTracker.track(adapter.context, adapter.context.getString(R.string.STATISTICS_Title_View_From_List));
                final StoryData data = toStoryData(item);
                ActivityNavigator.openSubjectWithStory(adapter.context, data);
                break;
            }

            // 더보기 클릭 -> 더보기 창 열기/닫기
            case R.id.more_btn: {
                // 사연 아이템 더보기 창 Show
                if (adapter.selectedPosition != position) {
                    // The panel is made visible before the enter animation starts, so there is
                    // something to animate. selectedPosition changes only when
                    // ExpandAnimationListener sees the animation end; at the start, that listener
                    // also hides any other open panel it can find in viewHolders.
                    moreLayout.setVisibility(View.VISIBLE);
                    moreButton.setSelected(true);

                    Animation moreAnim = AnimationUtils.loadAnimation(adapter.context, R.anim.view_right_enter);
                    // With fillAfter, the end frame stays applied after the animation, so the
                    // panel remains where it entered.
                    moreAnim.setFillAfter(true);
                    moreAnim.setAnimationListener(new ExpandAnimationListener(this, position));
                    moreLayout.startAnimation(moreAnim);
                }
                // 사연 아이템 더보기 창 Hide
                else {
                    // The panel stays visible during the exit animation. CollapseAnimationListener
                    // clears selectedPosition when it starts and hides the panel when it ends.
                    Animation moreAnim = AnimationUtils.loadAnimation(adapter.context, R.anim.view_right_exit);
                    moreAnim.setFillAfter(true);
                    moreAnim.setAnimationListener(new CollapseAnimationListener(this));
                    moreLayout.startAnimation(moreAnim);
                }
                break;
            }

            // 페이스북 버튼 -> 리스너에 공유 요청 전달
            case R.id.facebook_btn: {
                StatisticsTracker.track(adapter.context, adapter.context.getString(R.string.STATISTICS_FB_Share_From_List));
                Analytics.sendEvent(adapter.context, R.string.ga_screen_my_collection, R.string.ga_action_facebook_share);

                // Sharing depends on the listener. With no listener set, only the statistics and
                // analytics events are recorded.
                if (adapter.listener != null) {
                    adapter.listener.onFacebookShare(position, item.getStorySeq(), item.getMergedImageURL());
                }
                break;
            }

            // 신고하기 버튼 -> 신고하기 Layout 이동
            case R.id.report_btn: {

                if (!LoginChecker.isLoggedIn(adapter.context)) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.login_please_toast_message), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Passes the story sequence with all four thumbnail URLs and image sequences. The
                // leading 0 and trailing -1 are passed as they stand.
                ActivityNavigator.openDeclare(adapter.context, 0, item.getStorySeq(), item.getThumbnailURL1(), item.getThumbnailURL2(),
                        item.getThumbnailURL3(), item.getThumbnailURL4(), item.getImageSeq1(), item.getImageSeq2(), item.getImageSeq3(), item.getImageSeq4(), -1);
                break;
            }

            // 삭제 모드 CheckBox 클릭
            case R.id.delete_checkbox: {
                // The false placeholder is always overwritten by one of the two branches below, so
                // the entry ends equal to the checkbox's new state. Unchecked stories stay in the
                // map as false, and getCheckedKeys skips them.
                if (!adapter.checkedStates.containsKey(item.getStorySeq())) {
                    adapter.checkedStates.put(item.getStorySeq(), false);
                }
                if (deleteCheckBox.isChecked()) {
                    adapter.checkedStates.put(item.getStorySeq(), true);
                }
                else {
                    adapter.checkedStates.put(item.getStorySeq(), false);
                }
                break;
            }
        }
    }
}
