/*
 * Shows the signed-in user's profile header (photo, nickname, country flag and three counters)
 * above a two-page pager holding the done list and the collection list, each page with its own
 * delete edit mode. A single shared instance is handed out by newInstance until onDestroy resets
 * it, and its view is inflated once and reused. The left header button first turns on edit mode
 * for the current page and, on a second click, collects the selected ids and asks for confirmation
 * in a dialog. Delete requests run as RequestTask with this fragment as callback, and onResult
 * matches the method name to remove the saved ids and leave edit mode. currentTab follows the
 * pager through onPageSelected and decides what both header buttons and the back key do.
 */
package com.drabenia.relaypix.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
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
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.UserInfo;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class MyProfileFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,  ResultCallback,ReloadListener, ListEventListener
{
    /**
     * Shared instance returned by newInstance; reset sets it back to null in onDestroy, so the
     * next newInstance call builds a new fragment.
     */
    protected static MyProfileFragment cachedInstance = null;

    /**
     * Inflated once in onCreateView and returned again on later calls, so all view setup runs only
     * while this is null.
     */
    private View rootView = null;
    MyDoneFragment doneFragment;
    private MyCollectionFragment collectionFragment;

    private Context context;

    ViewPager viewPager;


    private TabPagerAdapter pagerAdapter;

    private DisplayImageOptions imageOptions;

    //my profile
    private ImageView leftButton;
    private ImageView rightButton;
    private ThumbImageView profileImage;
    private TextView nicknameText;
    private ImageView countryFlag;
    private TextView doneCountText;
    private TextView collectCountText;
    private TextView likeCountText;

    MessageDialog deleteDialog;

    /**
     * Ids taken from a child fragment when the second left-button click confirms a delete; kept so
     * onResult can remove the same items after the server answers, then cleared there.
     */
    private ArrayList<Integer> selectedDoneIds;
    private ArrayList<Integer> selectedCollectionIds;
    /**
     * Page indexes matching the order the tabs are added in onCreateView: done at 0, collection at
     * 1.
     */
    private final int doneTab = 0;
    private final int collectionTab = 1;
    /**
     * Changed only at the end of onPageSelected and in reset, so during onPageSelected it still
     * holds the page being left.
     */
    private int currentTab = doneTab;

    /**
     * Each page keeps its own edit flag, so onPageSelected can restore the header buttons for
     * whichever page becomes visible.
     */
    public boolean doneEditMode = false;
    public boolean collectionEditMode = false;

    /**
     * Set when the view is built with a negative tab while a sync is pending; consumed by the next
     * onPageSelected that leaves the done tab, which then refreshes the done list.
     */
    boolean tutorialPending = false;

    /**
     * Arguments are attached only when a new instance is made; if one is cached, the selectedTab
     * passed here is ignored. Example: newInstance(0) then newInstance(1) returns the same
     * fragment, still holding 0.
     */
    public static MyProfileFragment newInstance(int selectedTab)
    {
    	if (cachedInstance == null)
    	{
            cachedInstance = new MyProfileFragment();

        	Bundle args = new Bundle();
        	args.putInt("selectedTab", selectedTab);
        	cachedInstance.setArguments(args);
    	}

    	return cachedInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Display options shared by updateProfileInfo and clearProfile for the profile photo.
        imageOptions = ImageUtil.getProfileOptions();

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The full view setup runs only on the first call; later calls skip straight to the screen
        // tracking below and return the same view.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_profile, null);

            // Both tab headers use the same custom layout, differing only in the label text.
            View doneView = inflater.inflate(R.layout.view_tab_notification, null);
            TextView notiText = (TextView) doneView.findViewById(R.id.tab_text);
            notiText.setText(R.string.menu_done);

            View collView = inflater.inflate(R.layout.view_tab_notification, null);
            notiText = (TextView) collView.findViewById(R.id.tab_text);
            notiText.setText(R.string.menu_collection);

            TabLayout tabLayout = ((TabLayout) rootView.findViewById(R.id.profile_tab));
            // The order of these two calls fixes the tab positions that doneTab and collectionTab
            // rely on.
            tabLayout.addTab(tabLayout.newTab().setCustomView(doneView));
            tabLayout.addTab(tabLayout.newTab().setCustomView(collView));

            // measure the header parts to size the top area
            tabLayout.measure(0,0);

            LinearLayout myInfoLayout = (LinearLayout)rootView.findViewById(R.id.layout_my_info);
            myInfoLayout.measure(0,0);


            LinearLayout countLayout = (LinearLayout)rootView.findViewById(R.id.layout_count);
            countLayout.measure(0,0);

            // measure(0,0) passes UNSPECIFIED specs, so each measured height is the part's natural
            // height regardless of the parent.
            int tabHeight = tabLayout.getMeasuredHeight();
            int linearHeight = myInfoLayout.getMeasuredHeight();
            int countHeight = countLayout.getMeasuredHeight();

            // Sum of the three parts plus a 20dp margin. Example: info 120px, counts 60px, tabs
            // 48px, and 20dp at density 2 = 40px, giving 268px. The context used here is the one
            // saved in onAttach.
            int topHeight = linearHeight + countHeight + tabHeight + CommonUtils.dpToPx(context, 20.0F);

            // The top area gets exactly the computed height at full width.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight);
            ((RelativeLayout) rootView.findViewById(R.id.layout_top)).setLayoutParams(params);

            // Each child is created with topHeight so its list can leave room for the header; this
            // fragment is registered with both children so their events come back here.
            doneFragment = new MyDoneFragment();
            doneFragment = MyDoneFragment.newInstance(topHeight);
            doneFragment.setListener(this);

            collectionFragment = new MyCollectionFragment();
            collectionFragment = MyCollectionFragment.newInstance(topHeight);
            collectionFragment.setHost(this);

            // The child fragment manager is used because both pages live inside this fragment.
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), doneFragment, collectionFragment);


            viewPager = (ViewPager) rootView.findViewById(R.id.profile_viewpager);

            // the pager starts just below the top area
            viewPager.setPadding(0, topHeight - CommonUtils.dpToPx(context, 21.0F) ,0,0);
            // The padding overlaps the header by 21dp; with the 268px example at density 2 the
            // pager's top padding is 268 - 42 = 226px.
            viewPager.setAdapter(pagerAdapter);

            // This fragment tracks page changes for buttons and currentTab, while the TabLayout
            // listener moves the tab indicator.
            viewPager.addOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            // Tab taps switch pages, so tabs and pager stay in step in both directions.
            tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

            leftButton = (ImageView) rootView.findViewById(R.id.left_btn);
            rightButton = (ImageView) rootView.findViewById(R.id.right_btn);
            // The right button starts as the settings icon and is swapped for the cancel icon
            // whenever the visible page is in edit mode.
            rightButton.setImageResource(R.drawable.setting_btn_selector);
            rightButton.setOnClickListener(this);

            profileImage = (ThumbImageView) rootView.findViewById(R.id.profile);
            nicknameText = (TextView) rootView.findViewById(R.id.nickname);
            countryFlag =  (ImageView) rootView.findViewById(R.id.country);

            doneCountText = (TextView) rootView.findViewById(R.id.done_count);
            collectCountText = (TextView) rootView.findViewById(R.id.collect_count);
            likeCountText = (TextView) rootView.findViewById(R.id.like_count);

            // Must stay after the view lookups above, since updateProfileInfo writes into those
            // views.
            updateProfileInfo();

            // scroll to the requested page after the view is created
            int selectedTab = getArguments().getInt("selectedTab", doneTab);
            // The tab defaults to done when no argument is set. A non-negative tab that differs
            // from currentTab starts a PageSwitchTimer with 300 and 100; e.g. 1 while on 0 starts
            // it, 0 does nothing. A negative tab instead moves a pending sync flag into
            // tutorialPending.
            if (selectedTab > -1)
            {
                if (currentTab != selectedTab && viewPager != null) {
                    PageSwitchTimer pageSwitchTimer = new PageSwitchTimer(this, 300L, 100L, selectedTab);
                    pageSwitchTimer.start();
                }
            }
            else
                if (Constants.IS_SYNC_PENDING)
                {
                    // Cleared here so the pending sync is handled once, through tutorialPending in
                    // onPageSelected.
                    Constants.IS_SYNC_PENDING = false;
                    tutorialPending = true;
                }


            // Counted only when the view is first built, not on each reuse of the cached view.
            TutorialManager.incrementProfileShowCount(context);
        }

        // Runs on every onCreateView, including reuse of the cached view, so the visible tab is
        // reported each time the screen is shown.
        if (currentTab == doneTab)
        {
            StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_Done));
            Analytics.sendScreen(context, R.string.ga_screen_my_done);
        }
        else if (currentTab == collectionTab)
        {
            StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_Collection));
            Analytics.sendScreen(context, R.string.ga_screen_my_collection);
        }

        return rootView;
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Saved for use in onCreateView, dialogs, toasts and the tutorial calls.
        this.context = activity;

        // selectGnbMenu casts to RelaypixActivity, so the host must be that activity type.
        if (activity != null)
            selectGnbMenu(activity);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The menu selection is reapplied on every resume; getActivity is null once the fragment
        // is detached.
        if (getActivity() != null)
            selectGnbMenu(getActivity());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Clearing the cached instance and view here means the next newInstance and onCreateView
        // start from scratch.
        reset();
    }

    private void reset()
    {
        rootView = null;
        cachedInstance = null;
        doneFragment = null;
        collectionFragment = null;
        currentTab = doneTab;

        doneEditMode = false;
        collectionEditMode = false;

        // Both id lists are emptied and dropped so no selection carries over.
        if (selectedDoneIds != null)
        {
            selectedDoneIds.clear();
            selectedDoneIds = null;
        }

        if (selectedCollectionIds != null)
        {
            selectedCollectionIds.clear();
            selectedCollectionIds = null;
        }
    }

    /**
     * Highlights this screen's entry in the host activity's menu; the cast fails for any other
     * activity type.
     */
    private void selectGnbMenu(Context context)
    {
        ((RelaypixActivity) context).setGnbSelection(R.id.gnb_myprofile);
    }

    @Override
    public void onClick(View view)
    {

        // Rapid repeated clicks are dropped before any branch runs.
        if (Constants.isRapidClick() == true)
            return;

        switch (view.getId())
        {
            // show the profile photo enlarged
            case R.id.profile:
                // The photo viewer opens only when logged in and the full-size URL is not empty;
                // the photo gets this click listener only when a thumbnail URL exists in
                // updateProfileInfo.
                if (LoginChecker.isLoggedIn(context))
                {
                    UserInfo userInfo = ServiceInfo.getInstance().getUserInfo();
                    String profileUrl = userInfo.profileURL;

                    if (CommonUtils.isNotEmpty(profileUrl)) {
                        // Opens the viewer at index 0 with the profile URL, three null arguments
                        // and the source label "profile".
                        ActivityNavigator.openSeedPhotoViewFromSource(context,
                                0,
                                profileUrl,
                                null,
                                null,
                                null,
                                "profile");
                    }
                }
                break;

            case R.id.left_btn: {
                if (doneFragment == null) {
                    return;
                }

                if (doneFragment == null || leftButton == null || rightButton == null)
                    return;

                // On a page with items, the first click enters edit mode and the second confirms
                // deletion of the selection, or shows a toast when nothing is selected. A page
                // with no items ignores the click.
                if (currentTab == doneTab)
                {
                    if (doneFragment.getItemCount() > 0)
                    {
                        if (doneEditMode)
                        {
                            // Stored in the field, not a local, because onResult later removes
                            // exactly these ids.
                            selectedDoneIds = doneFragment.getSelectedIds();
                            if (selectedDoneIds == null || selectedDoneIds.size() <= 0) {
                                Toast.makeText(context, R.string.story_delete_none_select_text, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            showDeleteDialog(selectedDoneIds, doneTab);
                        }
                        else
                        {
                            // the first click on the delete button marks the guide as read
                            if (! TutorialManager.isTutorialRead(context, Tutorial.PROFILE_STEP4))
                            {
                                TutorialManager.markTutorialRead(context, Tutorial.PROFILE_STEP4);
                            }

                            // Edit mode shows the cancel icon on the right and a selected state on
                            // the left button.
                            doneEditMode = true;
                            rightButton.setImageResource(R.drawable.cancel_btn_selector);
                            leftButton.setSelected(doneEditMode);

                            if (collectionFragment != null) {
                                doneFragment.setLoading(doneEditMode);
                            }

                            // Any existing selection is cleared when the done fragment reports a
                            // position above -1.
                            if (doneFragment.getCurrentPosition() > -1)
                                doneFragment.clearSelection();
                        }
                    }
                }
                else if (currentTab == collectionTab)
                {
                    // Same two-step flow for collections, using sequence numbers from
                    // getSelectedSeqs and without the tutorial marking.
                    if (collectionFragment.getItemCount() > 0)
                    {
                        if (collectionEditMode)
                        {
                            selectedCollectionIds = collectionFragment.getSelectedSeqs();
                            if (selectedCollectionIds == null || selectedCollectionIds.size() <= 0) {
                                Toast.makeText(context, R.string.story_delete_none_select_text, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            showDeleteDialog(selectedCollectionIds, collectionTab);
                        }
                        else
                        {
                            collectionEditMode = true;
                            rightButton.setImageResource(R.drawable.cancel_btn_selector);
                            leftButton.setSelected(collectionEditMode);

                            if (collectionFragment != null)
                                collectionFragment.setSelectionMode(collectionEditMode);

                            if (collectionFragment.getSelectionCount() > -1)
                                collectionFragment.exitSelection();
                        }
                    }
                }

                break;
            }

            case R.id.right_btn:
                // The right button cancels the current page's edit mode if it is on, otherwise
                // opens settings.
                if (currentTab == doneTab)
                {
                    if (doneEditMode)
                        cancelDoneEdit();
                    else
                        ActivityNavigator.openSetting(context);
                }
                else if (currentTab == collectionTab)
                {
                    if (collectionEditMode)
                        cancelCollectionEdit();
                    else
                        ActivityNavigator.openSetting(context);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Null checks let this run even after the views or child fragments are gone; the flag is
     * cleared whether or not they exist.
     */
    private void cancelDoneEdit()
    {
        if (doneFragment != null) {
            doneFragment.setLoading(false);
            doneFragment.resetAdapter();
        }

        if (leftButton != null && rightButton != null) {
            leftButton.setSelected(false);
            rightButton.setImageResource(R.drawable.setting_btn_selector);
        }

        doneEditMode = false;
    }

    /**
     * Collection counterpart of cancelDoneEdit: selection mode off, selection cleared, header
     * buttons back to normal.
     */
    private void cancelCollectionEdit()
    {
        if (collectionFragment != null)
        {
            collectionFragment.setSelectionMode(false);
            collectionFragment.clearSelection();
        }

        if (leftButton != null && rightButton != null)
        {
            leftButton.setSelected(false);
            rightButton.setImageResource(R.drawable.setting_btn_selector);
        }

        collectionEditMode = false;
    }

    /**
     * Sends the delete analytics event for the tab, then builds the dialog with the dismiss
     * listener as negative and DialogOptionClickListener, given the tab and ids, as positive.
     * Touching outside does not close it.
     */
    private void showDeleteDialog(final ArrayList<Integer> seqs, final int deleteMenu)
    {
        if (deleteMenu == doneTab) {
            Analytics.sendEvent(context,
                    R.string.ga_screen_my_done,
                    R.string.ga_action_delete_my_done);
        }
        else if (deleteMenu == collectionTab)
            Analytics.sendEvent(context,
                    R.string.ga_screen_my_collection,
                    R.string.ga_action_delete_my_collection);

        DismissClickListener negativeListener = new DismissClickListener(this);

        DialogOptionClickListener positiveListener = new DialogOptionClickListener(this, deleteMenu, seqs);


        deleteDialog = new MessageDialog(
                this.getActivity(),
                getString(R.string.dialog_story_delete_title_text),
                negativeListener,
                positiveListener,
                getString(R.string.cancel),
                getString(R.string.delete));
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.show();
    }

    /**
     * Returns true when the back press was used to leave edit mode on the current page, false so
     * the caller can handle it otherwise. Example: on the collection tab with collectionEditMode
     * on, edit is cancelled and true is returned; done edit mode is not checked there.
     */
    protected boolean handleBackPress() {

        boolean ret = true;

        if (currentTab == doneTab)
        {
            if (doneEditMode)
            {
                cancelDoneEdit();
                return ret;
            }
        }
        else if (currentTab == collectionTab)
        {
            if (collectionEditMode )
            {
                cancelCollectionEdit();
                return ret;
            }
        }

        return false;
    }

    /**
     * Only acts once the view is built: null URL shows the default image, the logged-out nickname
     * is set and the flag is hidden.
     */
    private void clearProfile()
    {
        if (rootView != null)
        {
            ImageLoader.getInstance().displayImage(null, profileImage, imageOptions);
            nicknameText.setText(R.string.profile_logout_nickname);
            countryFlag.setImageDrawable(null);
            countryFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Header buttons are restored from the new page's own edit flag. Example: moving from 0 to 1
     * restores collection state, runs the pending-refresh check while currentTab is still 0, then
     * sets currentTab to 1.
     */
    @Override
    public void onPageSelected(int position) {

        if (leftButton != null) {
            if (position == 0)
            {
                leftButton.setSelected(doneEditMode);

                if (doneEditMode)
                    rightButton.setImageResource(R.drawable.cancel_btn_selector);
                else
                    rightButton.setImageResource(R.drawable.setting_btn_selector);
            }
            else if (position == collectionTab)
            {
                leftButton.setSelected(collectionEditMode);

                if (collectionEditMode)
                    rightButton.setImageResource(R.drawable.cancel_btn_selector);
                else
                    rightButton.setImageResource(R.drawable.setting_btn_selector);
            }
        }

        // leaving the done tab with a pending refresh updates its list
        if (currentTab == doneTab)
        {
            if (Constants.IS_SYNC_PENDING || tutorialPending)
            {
                Constants.IS_SYNC_PENDING = false;
                tutorialPending = false;

                // Local broadcast sent before the done list refresh.
                Intent i = new Intent("android.intent.action_done_new_mark_refresh");
                LocalBroadcastManager.getInstance(context).sendBroadcast(i);

                refreshDone();
            }
        }

        if (position == doneTab)
        {
            StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_Done));
            Analytics.sendScreen(context, R.string.ga_screen_my_done);
        }
        else if (position == collectionTab)
        {
            StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_Collection));
            Analytics.sendScreen(context, R.string.ga_screen_my_collection);
        }

        // Updated last so the checks above see the page being left.
        currentTab = position;

    }

    public void refreshDone()
    {
        if (doneFragment != null)
            doneFragment.refreshAdapter();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Sends the ids as the "data" entry built by RequestBuilder and passes the same method name to
     * RequestTask, which lets onResult match the reply via getMethod.
     */
    void requestDoneDelete(ArrayList<Integer> seqs)
    {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("ref", getString(R.string.MASHUP_DONE_DELETE));
        paramMap.put("data", RequestBuilder.build(seqs).toString());

        RequestTask task = new RequestTask(getActivity(), this, true, getString(R.string.MASHUP_DONE_DELETE));
        task.execute(paramMap);
    }

    /**
     * Same request shape as requestDoneDelete with the collection delete method name.
     */
    void requestCollectionDelete(ArrayList<Integer> seqs)
    {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();

        paramMap.put("ref", getString(R.string.MASHUP_COLLECTION_DELETE));
        paramMap.put("data", RequestBuilder.build(seqs).toString());

        RequestTask task = new RequestTask(getActivity(), this, true, getString(R.string.MASHUP_COLLECTION_DELETE));
        task.execute(paramMap);
    }

    @Override
    public void onResult(ApiResult result)
    {
        // On a failed check nothing changes: edit mode and the saved ids stay as they were.
        if (! ApiClient.checkResult(getActivity(), result))
            return;

        String methodName = result.getMethod();
        // Replies are told apart by comparing the method name with the string resources used when
        // sending.
        if (context.getString(R.string.MASHUP_DONE_DELETE).equals(methodName)) {
            doneEditMode = false;

            if (rightButton != null)
                rightButton.setImageResource(R.drawable.setting_btn_selector);

            if (leftButton != null)
                leftButton.setSelected(doneEditMode);

            if (doneFragment != null) {
                // Removes the ids saved when the delete was confirmed, then leaves loading state
                // and clears the list.
                doneFragment.removeItems(selectedDoneIds);
                doneFragment.setLoading(doneEditMode);
            }

            if (selectedDoneIds != null)
                selectedDoneIds.clear();

            Toast.makeText(context, R.string.story_delete_success_text, Toast.LENGTH_SHORT).show();
        }
        else if (context.getString(R.string.MASHUP_COLLECTION_DELETE).equals(methodName))
        {
            collectionEditMode = false;

            if (rightButton != null)
                rightButton.setImageResource(R.drawable.setting_btn_selector);

            if (leftButton != null)
                leftButton.setSelected(collectionEditMode);

            if (collectionFragment != null)
            {
                collectionFragment.removeSelected(selectedCollectionIds);
                collectionFragment.setSelectionMode(collectionEditMode);
            }

            selectCollections(selectedCollectionIds);

            // Local broadcast sent after the collection list is updated.
            Intent i = new Intent("android.intent.action_collection_complete");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);

            if (selectedCollectionIds != null)
                selectedCollectionIds.clear();

            Toast.makeText(context, R.string.story_delete_success_text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Logged in: shows the thumbnail or the default image, making the photo clickable only with a
     * thumbnail, then sets nickname, flag and the delete button. Logged out: clears the header,
     * zeroes the counters and hides the left button.
     */
    private void updateProfileInfo()
    {
        if (LoginChecker.isLoggedIn(context))
        {
            UserInfo userInfo = ServiceInfo.getInstance().getUserInfo();
            String profileImageUrl = userInfo.profileThumbnailURL;
            String countryCode= userInfo.countryCode;
            String nickName= userInfo.nickname;

            if (CommonUtils.isNotEmpty(profileImageUrl)) {
                ImageLoader.getInstance().displayImage(profileImageUrl, profileImage, imageOptions);
                profileImage.setOnClickListener(this);
            }
            else {
                ImageLoader.getInstance().displayImage(null, profileImage, imageOptions);     // default image
                profileImage.setOnClickListener(null);
            }

            nicknameText.setText(nickName);

            String packageName = context.getPackageName();
            // The flag drawable is found by name from the lowercase country code, e.g. "KR"
            // becomes "@drawable/kr"; countryCode must not be null here.
            String drawableString = String.format("@drawable/%s", countryCode.toLowerCase());

            int resId = context.getResources().getIdentifier(drawableString, "drawable", packageName);

            // getIdentifier returns 0 when no drawable has that name, so the unknown flag is shown
            // instead.
            if (resId == 0) {
                countryFlag.setImageResource(R.drawable._unknown);
            } else {
                countryFlag.setImageResource(resId);
            }

            countryFlag.setVisibility(View.VISIBLE);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setImageResource(R.drawable.profile_delete_btn_selector);
            leftButton.setOnClickListener(this);
        }
        else
        {
            clearProfile();
            // Sets all three counters to "0" through the same path the child lists use.
            onItemMoved(0,0,0); // reset the counters
            leftButton.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until both child fragments exist; refreshes done, reloads collection, then
     * updates the header.
     */
    public void reloadTabs()
    {
        if (doneFragment != null && collectionFragment != null)
        {
            doneFragment.refresh(false);
            collectionFragment.reload(false);

            updateProfileInfo();
        }
    }

    /**
     * Only refreshes the done list without reloading; the collection list is untouched.
     */
    public void disableDoneSelection()
    {
        if (doneFragment != null)
            doneFragment.refresh(false);
    }

    /**
     * The collection list is reloaded only when it is not the visible page.
     */
    public void onDataRefreshed()
    {
        if (doneFragment != null && collectionFragment != null)
        {
            doneFragment.onDataCleared();

            if (currentTab != collectionTab)
                collectionFragment.reload(false);
        }
    }

    /**
     * Type 7 updates only the collection list, type 8 only the done list, any other type both.
     * Both child fragments must exist, as there is no null check.
     */
    public void updateNewMark(int topId, int type, int itemId)
    {
        if (type == 7)
            collectionFragment.updateLikeCount(topId, itemId);
        else if (type == 8)
            doneFragment.updateLikeCount(topId, itemId);
        else
        {
            doneFragment.updateLikeCount(topId, itemId);
            collectionFragment.updateLikeCount(topId, itemId);
        }
    }

    /**
     * Same type routing as updateNewMark, applying the dislike update instead.
     */
    public void clearNewMark(int topId, int type, int itemId)
    {
        if (type == 7)
            collectionFragment.updateDislikeCount(topId, itemId);
        else if (type == 8)
            doneFragment.updateDislikeCount(topId, itemId);
        else
        {
            doneFragment.updateDislikeCount(topId, itemId);
            collectionFragment.updateDislikeCount(topId, itemId);
        }
    }

    public void refreshProfile()
    {
        updateProfileInfo();
    }

    /**
     * Returns early until the counter views are found. While a refresh is in progress only the
     * counters change; otherwise the first profile tutorial step is attached until it is read.
     */
    @Override
    public void onItemMoved(int doneCount, int collectionCount, int fightCount) {

        if (doneCountText == null || collectCountText == null || likeCountText == null)
            return;

        doneCountText.setText(String.valueOf(doneCount));
        collectCountText.setText(String.valueOf(collectionCount));
        likeCountText.setText(String.valueOf(fightCount));

        if (Constants.IS_REFRESHING)
            return;

        // show the first profile tutorial step until it has been read
        if (TutorialManager.shouldShowProfileTutorial(context) && ! TutorialManager.isTutorialRead(context, Tutorial.PROFILE_STEP1))
            TutorialManager.attachProfileStep1Listener(context, doneCountText, doneCount, collectionCount, fightCount);
    }

    @Override
    public void onEditStarted() {

        if (doneEditMode)
            cancelDoneEdit();
    }

    @Override
    public void onEditFinished() {

        // attaches the delete button hint
        TutorialManager.attachProfileStep4Listener(context, leftButton);
    }


    @Override
    public void onReload() {

        if (collectionEditMode)
            cancelCollectionEdit();
    }


    /**
     * Only when another page than done is visible and the pager exists, starts a ProfileResetTimer
     * with 300 and 100.
     */
    public void startSlideIn()
    {
        if (currentTab != doneTab && viewPager != null)
        {
            ProfileResetTimer profileResetTimer = new ProfileResetTimer(this, 300L, 100L);
            profileResetTimer.start();
        }
    }

    /**
     * Same steps as the first left-button click on the done tab, without the item-count check or
     * tutorial marking; the header buttons and doneFragment must already exist.
     */
    public void enterDoneEdit()
    {
        doneEditMode = true;
        rightButton.setImageResource(R.drawable.cancel_btn_selector);
        leftButton.setSelected(doneEditMode);

        if (collectionFragment != null)
            doneFragment.setLoading(doneEditMode);

        if (doneFragment.getCurrentPosition() > -1)
            doneFragment.clearSelection();
    }
}
