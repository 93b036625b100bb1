/*
 * Hosts two pages, messages and notices, in a ViewPager kept in step with a TabLayout in both
 * directions, and builds both child fragments with the measured height of the tab bar. It tracks
 * the current tab and per-tab new-item flags, which onCreateView fills from the global upload and
 * download flags. Leaving a tab that has new items broadcasts a refresh, clears that child's mark
 * and starts a badge timer. Each tab shown reports a statistics event and an analytics screen.
 * Outside callers can switch tabs or reload either child through the public methods, and the
 * static instance is reset in onDestroy.
 */
package com.drabenia.relaypix.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.statistics.StatisticsTracker;

@SuppressWarnings("ConstantConditions")
public class NotificationFragment extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Cached instance from newInstance, cleared in resetState.
     */
    protected static NotificationFragment instance = null;

    private Context context;
    private View rootView;

    ViewPager viewPager;
    private TwoFragmentPagerAdapter pagerAdapter;
    MessageFragment messageFragment;
    NoticeFragment noticeFragment;

    /**
     * Indices match the order in which the tabs are added and the children are passed to the pager
     * adapter. currentTab starts at 0, the pager's first page.
     */
    private final int messageTab = 0;
    private final int noticeTab = 1;
    private int currentTab = 0;

    /**
     * Set from the global flags in onCreateView and cleared in onPageSelected when the user leaves
     * that tab.
     */
    boolean hasNewMessage = false;
    boolean hasNewNotice = false;

    /**
     * -1 means no tab was requested; it then enables the global-flag handling in onCreateView.
     */
    int initialTab = -1;

    /**
     * The tab is stored only when a new instance is made; later calls return the existing fragment
     * with its first argument.
     */
    public static NotificationFragment newInstance(int initialTab) {
        if (instance == null) {
            instance = new NotificationFragment();
            Bundle args = new Bundle();
            args.putInt("selectedTab", initialTab);
            instance.setArguments(args);
        }

        return instance;
    }

    public NotificationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_notification, null);

            View messageTabView = inflater.inflate(R.layout.view_tab_notification, null);
            TextView messageTabText = (TextView) messageTabView.findViewById(R.id.tab_text);
            messageTabText.setText(R.string.menu_message);

            View noticeTabView = inflater.inflate(R.layout.view_tab_notification, null);
            TextView noticeTabText = (TextView) noticeTabView.findViewById(R.id.tab_text);
            noticeTabText.setText(R.string.menu_notice);

            TabLayout tabLayout = (TabLayout)rootView.findViewById(R.id.notification_tab);
            tabLayout.addTab(tabLayout.newTab().setCustomView(messageTabView));
            tabLayout.addTab(tabLayout.newTab().setCustomView(noticeTabView));

            // Measuring with 0 specs gives the tab bar's unconstrained height before layout. That
            // height is passed to both children.
            tabLayout.measure(0, 0);
            int tabHeight = tabLayout.getMeasuredHeight();
            messageFragment = MessageFragment.newInstance(tabHeight);
            noticeFragment = NoticeFragment.newInstance(tabHeight);
            pagerAdapter = new TwoFragmentPagerAdapter(getChildFragmentManager(), messageFragment, noticeFragment);

            viewPager = (ViewPager)rootView.findViewById(R.id.notification_viewpager);
            viewPager.setAdapter(pagerAdapter);
            // A limit of 2 keeps both pages alive, so neither child is destroyed while the other
            // is shown.
            viewPager.setOffscreenPageLimit(2);
            viewPager.addOnPageChangeListener(this);
            // Pager-to-tab and tab-to-pager listeners keep the two in step whichever one the user
            // moves.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

            Bundle args = getArguments();
            // newInstance always puts this key, so a caller's -1 comes through and the default 0
            // applies only to a bundle without it.
            initialTab = args.getInt("selectedTab", 0);
            if(initialTab > -1) {
                // A switch timer is started only when the requested tab differs from the current
                // one. Requesting 0 on a fresh fragment does nothing.
                if(currentTab != initialTab) {
                    if(viewPager != null) {
                        NotificationTabSwitchTimer countDownTimer = new NotificationTabSwitchTimer(this, 300, 100);
                        countDownTimer.start();
                    }
                }
            } else {
                initialTab = -1;
            }
        }

        // Runs on every onCreateView, including when the cached view is returned. For the visible
        // tab it moves the global flag into the local one, so leaving that tab later clears its
        // mark.
        if(initialTab == -1) { // notification에서 리스트가 보여졌을때
            if(currentTab == messageTab) {
                if(Constants.IS_UPLOADING) {
                    Constants.IS_UPLOADING = false;
                    hasNewMessage = true;
                }

            } else if (currentTab == noticeTab) {
                if(Constants.IS_DOWNLOADING) {
                    Constants.IS_DOWNLOADING = false;
                    hasNewNotice = true;
                }
            }
        }

        // Reports the tab showing when the view is returned; onPageSelected reports later
        // switches.
        if(currentTab == messageTab) {
            StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_Notification));

            Analytics.sendScreen(context, R.string.ga_screen_message);
        } else if(currentTab == noticeTab) {
            StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_Notice));

            Analytics.sendScreen(context, R.string.ga_screen_notice);
        }

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        context = activity;

        if(activity != null) {
            selectGnbTab(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getActivity() != null) {
            selectGnbTab(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void resetState() {
        rootView = null;
        instance = null;
        currentTab = 0;
    }

    /**
     * Assumes the host activity is a RelaypixActivity; any other host fails on the cast.
     */
    private void selectGnbTab(Context context) {
        ((RelaypixActivity)context).setGnbSelection(R.id.gnb_notification);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int tab) { // 넘어갈 페이지
        // currentTab still holds the tab being left. Moving from 0 to 1 first clears the message
        // tab's new state, broadcasts the refresh, clears the message mark and starts the
        // second-badge timer. It then reports tab 1 and stores 1.
        if(currentTab == messageTab) {
            if (Constants.IS_UPLOADING || hasNewMessage) {
                Constants.IS_UPLOADING = false;
                hasNewMessage = false;

                Intent intent = new Intent("android.intent.action_notification_new_mark_refresh");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                clearMessageMark();

                NotificationSecondBadgeTimer countDownTimer = new NotificationSecondBadgeTimer(this, 300, 100);
                countDownTimer.start();
            }

        } else if (currentTab == noticeTab) {
            if (Constants.IS_DOWNLOADING || hasNewNotice) {
                Constants.IS_DOWNLOADING = false;
                hasNewNotice = false;

                Intent intent = new Intent("android.intent.action_notification_new_mark_refresh");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                clearNoticeMark();

                NotificationFirstBadgeTimer countDownTimer = new NotificationFirstBadgeTimer(this, 300, 100);
                countDownTimer.start();
            }
        }

        if(tab == messageTab) {
            StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_Notification));

            Analytics.sendScreen(context, R.string.ga_screen_message);
        } else if(tab == noticeTab) {
            StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_Notice));

            Analytics.sendScreen(context, R.string.ga_screen_notice);
        }

        currentTab = tab; // 현재 탭
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Asks the message child to refresh its adapter so the new mark is removed; does nothing
     * before the children exist.
     */
    public void clearMessageMark() {
        if(messageFragment != null) {
            messageFragment.refreshAdapter(); // new mark 지우기용
        }
    }

    public void clearNoticeMark() {
        if(noticeFragment != null) {
            noticeFragment.reloadAdapter(); // 시간 다시 set
        }
    }

    public void reloadMessages() {
        if(messageFragment != null) {
            messageFragment.reload(false); // silent refresh
        }
    }

    /**
     * Reloads notices from the first page without the progress option.
     */
    public void reloadNotices() {
        if(noticeFragment != null) {
            noticeFragment.refresh(false);
        }
    }

    /**
     * Starts a tab timer only when another tab is showing and the pager exists; showNoticeTab does
     * the same for the notice tab.
     */
    public void showMessageTab() {
        if (currentTab != messageTab && viewPager != null) {
            NotificationFirstTabTimer countDownTimer = new NotificationFirstTabTimer(this, 300, 100);
            countDownTimer.start();
        }
    }

    public void showNoticeTab() {
        if (currentTab != noticeTab && viewPager != null) {
            NotificationSecondTabTimer countDownTimer = new NotificationSecondTabTimer(this, 300, 100);
            countDownTimer.start();
        }
    }
}
