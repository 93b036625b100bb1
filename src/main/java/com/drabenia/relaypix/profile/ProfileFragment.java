/*
 * Builds a profile screen: a header with photo, nickname, country flag and three counts, above a
 * two-tab ViewPager holding DoneFragment and CollectionFragment. The header is measured before
 * layout, and its height is passed to both child lists and used to pad the pager so list content
 * starts under the header. DoneFragment reports the owner's counts back through
 * onStoryStatsChanged. Like and dislike counts from outside are routed into the children, and the
 * back and close buttons are forwarded to the hosting activity's listener. Analytics screen events
 * are sent at creation and on every page change.
 */
package com.drabenia.relaypix.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.UserInfo;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProfileFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, StoryStatsListener {
    Context context;

    private ProfileUpdateListener activityListener;

    private ImageView backButton;
    private ImageView closeButton;

    private ThumbImageView profileImage;
    private TextView nicknameView;
    private ImageView countryFlag;
    private TextView doneCountView;
    private TextView collectCountView;
    private TextView likeCountView;

    private DoneFragment doneFragment;
    private CollectionFragment collectionFragment;

    private ProfilePagerAdapter pagerAdapter;

    private ViewPager viewPager;

    private DisplayImageOptions imageOptions;
    private MessageDialog sessionHelper;

    private String ownerId;
    private String profileUrl;
    private String from;

    /**
     * Tab positions follow the order the tabs are added in onCreateView: done first, collection
     * second.
     */
    private final int doneTabIndex = 0;
    private final int collectionTabIndex = 1;
    /**
     * Updated in onPageSelected and read in onCreateView, so a recreated view reports the last
     * selected tab.
     */
    private int selectedTab = 0;

    public ProfileFragment() {}

    public void setActivityListener(ProfileUpdateListener listener) {
        activityListener = listener;
    }

    public static ProfileFragment newInstance(Bundle bundle) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once here so that onCreateView can reuse it for the profile image.
        imageOptions = ImageUtil.getProfileOptions();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile, null);

        Bundle bundle = getArguments();
        // Expected argument keys: from, ownerId, profileUrl, profileThumbnailUrl, countryCode and
        // nickname.
        from = bundle.getString("from");
        ownerId = bundle.getString("ownerId");
        String profileImageURL = bundle.getString("profileUrl");
        String profileThumbURL = bundle.getString("profileThumbnailUrl");
        String countryCode = bundle.getString("countryCode");
        String nickname = bundle.getString("nickname");

        View doneTabView = inflater.inflate(R.layout.view_tab_notification, null);
        TextView doneTextView = (TextView) doneTabView.findViewById(R.id.tab_text);
        doneTextView.setText(R.string.menu_done);

        View collectionTabView = inflater.inflate(R.layout.view_tab_notification, null);
        TextView collectionTextView = (TextView) collectionTabView.findViewById(R.id.tab_text);
        collectionTextView.setText(R.string.menu_collection);

        TabLayout tabLayout = (TabLayout) root.findViewById(R.id.profile_tab);
        tabLayout.addTab(tabLayout.newTab().setCustomView(doneTabView));
        tabLayout.addTab(tabLayout.newTab().setCustomView(collectionTabView));
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so each view reports its natural height before
        // any layout pass.
        tabLayout.measure(0, 0);

        // header height: info, counts and tabs plus extra spacing
        LinearLayout layoutInfo = (LinearLayout) root.findViewById(R.id.layout_my_info);
        layoutInfo.measure(0, 0);
        LinearLayout layoutCount = (LinearLayout) root.findViewById(R.id.layout_count);
        layoutCount.measure(0, 0);
        // Header height is the sum of the three sections plus 20dp. Example: 120 + 40 + 48 px =
        // 208 px, plus 40 px at density 2 gives 248 px.
        int topHeight = layoutInfo.getMeasuredHeight() + layoutCount.getMeasuredHeight() + tabLayout.getMeasuredHeight();
        topHeight += CommonUtils.dpToPx(context, 20);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, topHeight);
        RelativeLayout layoutTop = (RelativeLayout) root.findViewById(R.id.layout_top);
        layoutTop.setLayoutParams(layoutParams);

        new DoneFragment();
        // Both child lists get the same topHeight so their content lines up under the shared
        // header.
        doneFragment = DoneFragment.newInstance(ownerId, topHeight);
        doneFragment.setProfileListener(this);

        new CollectionFragment();
        collectionFragment = CollectionFragment.newInstance(ownerId, topHeight);

        pagerAdapter = new ProfilePagerAdapter(getChildFragmentManager(), doneFragment, collectionFragment);

        viewPager = (ViewPager) root.findViewById(R.id.profile_viewpager);

        // The padding is the header height minus 21dp, which is 1dp less than the three measured
        // sections. Example: 248 − 42 = 206 px at density 2.
        viewPager.setPadding(0, topHeight - CommonUtils.dpToPx(context, 21), 0, 0);

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Pager and tabs each listen to the other, so swiping moves the tab indicator and tapping
        // a tab turns the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        backButton = (ImageView) root.findViewById(R.id.left_btn);
        backButton.setImageResource(R.drawable.toolbar_back_icon_selector);
        backButton.setOnClickListener(this);

        closeButton = (ImageView) root.findViewById(R.id.right_btn);
        closeButton.setImageResource(R.drawable.toolbar_close_icon_selector);
        closeButton.setOnClickListener(this);

        profileImage = (ThumbImageView) root.findViewById(R.id.profile);
        nicknameView = (TextView) root.findViewById(R.id.nickname);
        countryFlag = (ImageView) root.findViewById(R.id.country);
        doneCountView = (TextView) root.findViewById(R.id.done_count);
        collectCountView = (TextView) root.findViewById(R.id.collect_count);
        likeCountView = (TextView) root.findViewById(R.id.like_count);

        // When a logged-in user views their own profile, the locally stored photo URLs replace the
        // arguments (only if a thumbnail exists), and their country code always does.
        if (LoginChecker.isLoggedIn(context)) {
            ServiceInfo serviceInfo = ServiceInfo.getInstance();
            if (serviceInfo != null && serviceInfo.getUserInfo() != null) {
                UserInfo userInfo = ServiceInfo.getInstance().getUserInfo();
                if (userInfo.userId.equals(ownerId)) {
                    if (CommonUtils.isNotEmpty(userInfo.profileThumbnailURL)) {
                        profileThumbURL = userInfo.profileThumbnailURL;
                        profileImageURL = userInfo.profileURL;
                    }
                    countryCode = userInfo.countryCode;
                }
            }
        }

        // profile image
        if (CommonUtils.isNotEmpty(profileThumbURL)) {
            ImageLoader.getInstance().displayImage(profileThumbURL, profileImage, imageOptions);
            // The thumbnail is shown, but a tap gets the full-size URL.
            profileImage.setOnClickListener(new ShareClickListener(this, profileImageURL));
        } else {
            // With no thumbnail, a null URI is shown and taps are disabled.
            ImageLoader.getInstance().displayImage(null, profileImage, imageOptions);
            profileImage.setOnClickListener(null);
        }

        // nickname
        nicknameView.setText(nickname);

        // country flag
        String pkgName = context.getPackageName();
        if (CommonUtils.isNotEmpty(countryCode)) {
            // The flag is looked up by resource name. Example: "US" becomes "@drawable/us";
            // getIdentifier returns 0 when no such drawable exists, which falls back to the
            // unknown flag.
            String location = String.format("@drawable/%s", countryCode.toLowerCase());
            int id = context.getResources().getIdentifier(location, "drawable", pkgName);
            if (id == 0) {
                countryFlag.setImageResource(R.drawable._unknown);
            } else {
                countryFlag.setImageResource(id);
            }
        } else {
            countryFlag.setImageResource(R.drawable._unknown);
        }
        countryFlag.setVisibility(View.VISIBLE);

        // Reports the screen of whichever tab is current when the view is built.
        if (selectedTab == 0) {
            Analytics.sendScreen(context, R.string.ga_screen_done);
        } else if (selectedTab == 1) {
            Analytics.sendScreen(context, R.string.ga_screen_collection);
        }
        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the child references makes refreshFragments and the count updates do nothing
        // after destroy.
        clearFields();
    }

    private void clearFields() {
        doneFragment = null;
        collectionFragment = null;
        ownerId = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == doneTabIndex) {
            Analytics.sendScreen(context, R.string.ga_screen_done);
        } else if (position == collectionTabIndex) {
            Analytics.sendScreen(context, R.string.ga_screen_collection);
        }
        selectedTab = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while Constants.isRapidClick() returns true.
        if (Constants.isRapidClick()) return;

        switch (view.getId()) {
            case R.id.left_btn:
                // back
                if (activityListener != null) {
                    // In ProfileActivity both callbacks finish the activity; onUpdate also opens
                    // the main screen first.
                    activityListener.onCollectionComplete();
                }
                break;
            case R.id.right_btn:
                if (activityListener != null) {
                    activityListener.onUpdate();
                }
                break;
            case R.id.profile:
                ActivityNavigator.openSeedPhotoViewFromSource(context, 0, profileUrl, null, null, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Runs only when both children exist; the done list re-reads its collections and the
     * collection list re-applies the header height.
     */
    public void refreshFragments() {
        if (doneFragment != null && collectionFragment != null) {
            doneFragment.refreshAdapter();
            collectionFragment.applyTopHeight();
        }
    }

    /**
     * Routing by from: 9 updates only the collection list, 10 only the done list, and any other
     * value updates both. Nothing happens unless both children exist.
     */
    public void updateLikeCount(int story_seq, int from, int likeCount) {
        if (doneFragment != null && collectionFragment != null) {
            if (from == 9) {
                collectionFragment.updateLikeCount(story_seq, likeCount);

            } else if (from == 10) {
                doneFragment.updateLikeCount(story_seq, likeCount);

            } else {
                doneFragment.updateLikeCount(story_seq, likeCount);
                collectionFragment.updateLikeCount(story_seq, likeCount);
            }
        }
    }

    /**
     * Same routing as updateLikeCount, written as an early return.
     */
    public void updateDislikeCount(int story_seq, int from, int dislikeCount) {
        if (doneFragment == null || collectionFragment == null) return;
        if (from == 9) {
            collectionFragment.updateDislikeCount(story_seq, dislikeCount);

        } else if (from == 10) {
            doneFragment.updateDislikeCount(story_seq, dislikeCount);

        } else {
            doneFragment.updateDislikeCount(story_seq, dislikeCount);
            collectionFragment.updateDislikeCount(story_seq, dislikeCount);
        }
    }

    @Override
    public void onStoryStatsChanged(int doneCount, int collectionCount, int likeCount) {
        // Guards against a stats callback arriving before the count views are bound in
        // onCreateView.
        if (doneCountView != null && collectCountView != null && likeCountView != null) {
            doneCountView.setText(String.valueOf(doneCount));
            collectCountView.setText(String.valueOf(collectionCount));
            likeCountView.setText(String.valueOf(likeCount));
        }
    }
}
