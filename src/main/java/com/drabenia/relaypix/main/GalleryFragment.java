/*
 * Hosts the Hot and New story lists as two swipeable pages under a two-tab strip, and forwards
 * list operations from outside to the matching child fragment. onCreateView builds the tabs and
 * the pager once and links tab taps and page swipes in both directions. It also starts a timed
 * page switch when the starting tab from the arguments differs from the current one.
 * onPageSelected keeps currentTab up to date and reports each page shown to the statistics and
 * analytics trackers. A single static instance is kept until onDestroy clears it.
 */
package com.drabenia.relaypix.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.TabLayoutOnPageChangeListener;
import android.support.design.widget.TabLayout.ViewPagerOnTabSelectedListener;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.statistics.StatisticsTracker;

public class GalleryFragment extends Fragment implements ViewPager.OnPageChangeListener {

    protected static GalleryFragment instance;

    private View rootView;

    private Context context;

    /**
     * Page indices of the Hot and New lists, matching the order in which the tabs and the
     * TwoPageAdapter pages are added.
     */
    private final int hotTabIndex = 0;
    private final int newTabIndex = 1;

    /**
     * Last page reported by onPageSelected; it starts at 0 (Hot) and is reset to 0 in onDestroy.
     */
    private int currentTab = 0;

    private HotFragment        hotFragment;
    private NewFragment        newFragment;

    private TwoPageAdapter pagerAdapter;
    
    ViewPager viewPager;

    public GalleryFragment() {
    }


    /**
     * Arguments are set only when a new instance is made; while one exists, a different
     * selectedSection is ignored and the existing instance is returned.
     */
    public static GalleryFragment newInstance(int selectedSection) {

        if (instance == null) {
            instance = new GalleryFragment();

            Bundle args = new Bundle();
            args.putInt("selectedTab", selectedSection);
            instance.setArguments(args);
        }

        return instance;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Built once per instance; later calls skip straight to tracking and return the existing
        // rootView.
        if (rootView == null) {

            rootView = inflater.inflate(R.layout.fragment_gallery, null);

            View hotTabView = inflater.inflate(R.layout.view_tab, null);
			TextView hotTabTextView = (TextView) hotTabView.findViewById(R.id.tab_text);
			hotTabTextView.setText(R.string.menu_hot);

            View newTabView = inflater.inflate(R.layout.view_tab, null);
			TextView newTabTextView = (TextView) newTabView.findViewById(R.id.tab_text);
			newTabTextView.setText(R.string.menu_new);

            TabLayout layout = (TabLayout) rootView.findViewById(R.id.gallery_tab);
			layout.addTab(layout.newTab().setCustomView(hotTabView));
			layout.addTab(layout.newTab().setCustomView(newTabView));

			// Hot 리스트
			hotFragment = new HotFragment();
			hotFragment = HotFragment.getInstance();

			// New 리스트
			newFragment = new NewFragment();
			newFragment = NewFragment.getInstance();
			
			
			pagerAdapter = new TwoPageAdapter(getChildFragmentManager(), hotFragment, newFragment);

        	viewPager = (ViewPager) rootView.findViewById(R.id.gallery_viewpager);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(this);
            // These two listeners keep the pager and the tab strip in step: swiping moves the tab
            // indicator, and tapping a tab moves the pager.
            viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(layout));
            layout.setOnTabSelectedListener(new ViewPagerOnTabSelectedListener(viewPager));


			Bundle args = getArguments();
			// -1 when no tab was given, which leaves the pager on its first page.
			int selectedInit = args.getInt("selectedTab", -1);

			if (selectedInit > -1) {
				// 선택된 탭이면 변경하지 않음
				if (currentTab != selectedInit && viewPager != null) {
					(new GalleryPageSwitchTimer(this, 300, 100, selectedInit)).start();
				}

			}
		}
		
		// Reports the tab shown each time the view is requested; on first creation this is Hot,
		// because currentTab is still 0 until onPageSelected runs.
		if (currentTab == 0) {
			StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_Hot));
			Analytics.sendScreen(context, R.string.ga_screen_gallery_hot);
		} else if (currentTab == 1) {
			StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_New));
			Analytics.sendScreen(context, R.string.ga_screen_gallery_new);
		}
		
        return rootView;
    }


    @Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		this.context = activity;
		if (activity != null) {
			selectMenu(activity);
		}
	}


    @Override
	public void onResume() {
		super.onResume();

		// 선택된 GNB 항목을 갤러리로 변경
		if (getActivity() != null) {
			selectMenu(getActivity());
		}
	}


    @Override
	public void onDestroy() {
		super.onDestroy();

		// Clearing rootView and the static instance makes the next newInstance call build a new
		// fragment with fresh arguments.
		rootView = null;

		instance = null;
		
		currentTab = 0;
	}

	private void selectMenu(Context context) {
		((RelaypixActivity) context).setGnbSelection(R.id.gnb_gallery);
	}

	public void refreshLists() {

		// Does nothing until both child lists exist, which happens in the first onCreateView.
		if(newFragment == null || hotFragment == null) {
			return;
		}

		// 각 리스트를 리로드한다.
		newFragment.refreshAdapter();
		hotFragment.refreshAdapter();
	}

	public void refreshHot() {
		
		if (hotFragment != null) {
			hotFragment.likeFirstStory();
		}
	}
	
	public void resetHot() {
		
		if (hotFragment != null) {
			hotFragment.dislikeFirstStory();
		}
	}

	/**
	 * Type 5 updates only the New list, type 6 only the Hot list, and any other value updates
	 * both. The child fragments are used without a null check, so onCreateView must have run
	 * first.
	 */
	public void updateItem(int seq, int type, int count) {

		if (type == 5)
			newFragment.updateLikeCount(seq, count);
		else if (type == 6)
			hotFragment.updateLikeCount(seq, count);
		else {
			hotFragment.updateLikeCount(seq, count);
			newFragment.updateLikeCount(seq, count);
		}
	}

	/**
	 * Same type routing as updateItem, applied to dislike counts.
	 */
	public void markItem(int seq, int type, int count) {
		if (type == 5)
			newFragment.updateDislikeCount(seq, count);
		else if (type == 6)
			hotFragment.updateDislikeCount(seq, count);
		else {
			hotFragment.updateDislikeCount(seq, count);
			newFragment.updateDislikeCount(seq, count);
		}
	}

	public void refreshAll() {

		if (hotFragment != null) {
			hotFragment.refreshHotList();
		}

		if (newFragment != null) {
			newFragment.refresh();
		}
	}

	public void refreshNew() {
		if (newFragment != null) {
			newFragment.refresh();
		}
	}

	public void reloadHot() {
		if (hotFragment != null) {
			hotFragment.resetAdapterPosition();
		}
	}

	public void collectHotStory(int seq) {
		if (hotFragment != null) {
			hotFragment.collectStory(seq);
		}
	}

	public void filterHot(int seq, String message) {
		if (hotFragment != null) {
			hotFragment.onStoryShared(0, seq, message);
		}
	}

	// ViewPager
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

		if (position == 0) {

			StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_Hot));
			Analytics.sendScreen(context, R.string.ga_screen_gallery_hot);

		} else if (position == 1) {

			StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_New));
			Analytics.sendScreen(context, R.string.ga_screen_gallery_new);
		}

		// Stored after tracking so that animateToHot, animateToNew and a later onCreateView see
		// the page now shown.
		currentTab = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Starts a timed switch to the Hot page only when it is not already current and the pager
	 * exists; animateToNew does the same for the New page.
	 */
	public void animateToHot() {

		if (currentTab != hotTabIndex && viewPager != null) {
			(new FirstPageTimer(this, 300, 100)).start();
		}
	}

	public void animateToNew() {

		if (currentTab != newTabIndex && viewPager != null) {
			(new SecondPageTimer(this, 300, 100)).start();
		}
	}


}
