/*
 * Shows the signed-in user's profile header and a paged list of doing stories with
 * pull-to-refresh. onCreateView builds the views once, hands any list cached in Realm to the
 * adapter and requests the first page. onResult replaces or appends stories, depending on whether
 * the reply is a refresh or a first page, and stores the returned lastSeq and hasMore. onLoadMore
 * requests the next page from that lastSeq, while reload and reloadWithStatistics restart from 0
 * with refreshing set. onDestroy writes the list back to Realm, then clears the static instance
 * and the list.
 */
package com.drabenia.relaypix.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.ImageUtil;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.view.ThumbImageView;
import com.drabenia.relaypix.data.DoingList;
import com.drabenia.relaypix.data.DoingStory;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.UserInfo;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.statistics.StatisticsTracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class DoingFragment extends BaseFragment implements ResultCallback, LoadMoreListener {

	/**
	 * Shared instance returned by getInstance; reset clears it in onDestroy so the next call
	 * builds a new fragment.
	 */
	protected static DoingFragment instance;
	private View rootView = null;

	private DisplayImageOptions imageOptions;
	private ThumbImageView profileImage;
	private TextView nicknameView;
	private ImageView countryView;

	private DoingStoryAdapter adapter;
	private RecyclerView recyclerView;
	private List<DoingStory> stories;
	/**
	 * Starts at 10 and is replaced by Constants.getItemPerPage() in onCreateView; reset puts it
	 * back to 10.
	 */
	int pageSize = 10;
	/**
	 * Cursor sent with each page request; 0 asks for the first page, and each reply replaces it
	 * with the server's list.data.lastSeq.
	 */
	int lastSeq = 0;
	/**
	 * The server's hasMore value from the last reply, handed to the adapter together with the
	 * stories.
	 */
	private int hasMore = 0;

	SwipeRefreshLayout swipeRefresh;
	/**
	 * True from reloadWithStatistics until the refresh reply arrives. While it is set, fetchDoings
	 * sends requests under MASHUP_DOING_LIST_REFRESH, and onResult then replaces the list instead
	 * of appending to it.
	 */
	boolean refreshing = false;
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new DoingRefreshListener(this);

	private Context context;

	static DoingFragment getInstance() {
		if (instance == null) {
			instance = new DoingFragment();

			Bundle args = new Bundle();
			instance.setArguments(args);
		}
		
		return instance;
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Views, adapter and the first request are set up only while rootView is null, so a later
		// call returns the kept view tree without loading again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_doing, container, false);

			imageOptions = ImageUtil.getProfileOptions();

			profileImage = (ThumbImageView) rootView.findViewById(R.id.profile);
			nicknameView = (TextView) rootView.findViewById(R.id.nickname);
			countryView = (ImageView) rootView.findViewById(R.id.country);
			updateProfile();

			swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_swipe_refresh);
			swipeRefresh.setOnRefreshListener(refreshListener);

			pageSize = Constants.getItemPerPage();

			if (LoginChecker.isLoggedIn(context)) {

				// Realm에서 더잉 리스트를 가져온다
				RealmManager instance = RealmManager.getInstance();
				stories = instance.getDoingList(realm);
				// The two calls differ only in the loader flag; on a fresh instance lastSeq is
				// still 0 here, so both ask for the first page.
				if (stories != null && stories.size() > 0) {
					// Realm에 더잉 데이터가 있는 경우 빠른 UI 렌더링을 위해 메모리에 먼저 표시하고
					// 이이서 서버로부터 수신하여 화면 다시 그린다

					loadPage(pageSize, lastSeq, false);
				} else {
					// 더잉 데이터가 없는 경우 로딩바를 화면에 표시한 뒤 서버로 부터 더잉 데이터를 수신해서 화면에 표시한다.

					loadPage(pageSize, lastSeq, true);
				}

				swipeRefresh.setEnabled(true);

			} else {

				swipeRefresh.setEnabled(false);
			}

			// When the user is logged out, stories stays null and the adapter starts with no data.
			adapter = new DoingStoryAdapter(context, stories);
			adapter.setListener(this);

			recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

			LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
			recyclerView.setLayoutManager(layoutManager);

			recyclerView.setAdapter(adapter);
		}
		
        // Tracking runs on every call, including when the kept rootView is returned without being
        // rebuilt.
        StatisticsTracker.track(context, getString(R.string.STATISTICS_Main_Connecting));
        Analytics.sendScreen(context, R.string.ga_screen_doing);
		
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
        this.context = activity;
    	// selectMenu casts the activity, so this fragment must be attached to a RelaypixActivity.
    	if(activity != null) {
    		selectMenu(activity);
    	}
    }
  
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();

		if(getActivity() != null) {
			selectMenu(getActivity());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		RealmManager instance = RealmManager.getInstance();
		// The current list is written to Realm before reset discards it, so the next instance can
		// show it at once in onCreateView.
		instance.setDoingList(context, stories);

		reset();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	private void selectMenu(Context context) {
        ((RelaypixActivity) context).setGnbSelection(R.id.gnb_doing);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		if (isVisibleToUser) {
		    if (LoginChecker.isLoggedIn(getActivity())) {

			}
		    if (rootView != null) {
		    	rootView.requestLayout();
		    }
		}
	}

	/**
	 * Restores the initial field values and clears the static instance, so getInstance will create
	 * a new fragment.
	 */
	private void reset() {
		rootView = null;
		instance = null;

		stories = null;
		pageSize = 10;
		lastSeq = 0;
		hasMore = 0;
		refreshing = false;
	}

	/**
	 * When logged in, fills the header from ServiceInfo's user; otherwise it clears the image and
	 * flag and shows the no-member text.
	 */
	private void updateProfile() {
		
		if (LoginChecker.isLoggedIn(context)) {
			ServiceInfo service = ServiceInfo.getInstance();
			UserInfo user = service.getUserInfo();

			// Profile in Profile
			ImageLoader.getInstance().displayImage(user.profileThumbnailURL, profileImage, imageOptions);

			// Display Name in Profile
			nicknameView.setText(user.nickname);

			// Country in Profile
			String pkgName = context.getPackageName();

			if(service.getUserInfo().countryCode != null) {
				// The country code is lower-cased and looked up as a drawable of that name, so
				// "KR" becomes "@drawable/kr". getIdentifier returns 0 when no such drawable
				// exists, which shows the unknown flag. A null code leaves the flag view
				// unchanged.
				String countryImageName = String.format("@drawable/%s", service.getUserInfo().countryCode.toLowerCase());
				int resid = getResources().getIdentifier(countryImageName, "drawable", pkgName);

				if (resid == 0) {
					countryView.setImageResource(R.drawable._unknown);
				} else {
					countryView.setImageResource(resid);
				}
			}
		} else {

			ImageLoader.getInstance().displayImage(null, profileImage, imageOptions);
			nicknameView.setText(R.string.setting_none_members);
			countryView.setImageDrawable(null);
		}
	}

	/**
	 * Package-private overload used by onLoadMore; it never shows the loader.
	 */
	void loadPage(int pageSize, int lastSeq) {

		fetchDoings(pageSize, lastSeq, null, null, false);
	}

	private void loadPage(int pageSize, int lastSeq, boolean useLoader) {

		fetchDoings(pageSize, lastSeq, null, null, useLoader);
	}

	private void fetchDoings(int pageSize, int lastSeq, String type, String value, boolean useLoader) {

		if (adapter != null) {
			adapter.setLoading(true);
		}

		JSONObject jsonObject = RequestBuilder.buildDoingList(pageSize, lastSeq);

		HashMap<String,String> map = new HashMap<String, String>();
		map.put("ref", getString(R.string.MASHUP_DOING_LIST));
		map.put("data", jsonObject.toString());

		// Statistics extras are added only when both type and value are non-empty, joined as
		// type:value, so type "push" and value "7" give "push:7".
		if(CommonUtils.isNotEmpty(type) && CommonUtils.isNotEmpty(value)) {

			map.put("statistics", getString(R.string.MASHUP_DOING_LIST));
			StringBuffer sb = new StringBuffer();
			sb.append(type).append(":").append(value);
			map.put("statistics_doing", sb.toString());
		}

		// The method name chosen here comes back in result.getMethod() and tells onResult whether
		// this reply is a refresh.
		if (!refreshing) {
			new RequestTask(getActivity(), this, useLoader, getString(R.string.MASHUP_DOING_LIST)).execute(map);
		} else {
			new RequestTask(getActivity(), this, useLoader, getString(R.string.MASHUP_DOING_LIST_REFRESH)).execute(map);
		}
	}

	@Override
	public void onResult(ApiResult result) {
		
    	// Replies that fail ApiClient.checkResult or carry another method name leave the list and
    	// the adapter's loading state untouched.
    	if (ApiClient.checkResult(this.getActivity(), result)) {
    	// Both checks compare String contents.
    	if (context.getString(R.string.MASHUP_DOING_LIST).equals(result.getMethod()) || context.getString(R.string.MASHUP_DOING_LIST_REFRESH).equals(result.getMethod())) {

			boolean bRefresh = false;

			if (context.getString(R.string.MASHUP_DOING_LIST_REFRESH).equals(result.getMethod())) {
				bRefresh = true;
			}

			if (adapter != null) {
				adapter.setLoading(false);
			}
			
			if (lastSeq == 0) {
				
		        if (Constants.ACTIVE_ACTIVITY != null) {
		        }
			}

			Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy[]{new RealmFieldExclusionStrategy(this)}).create();
			DoingList list = gson.fromJson(result.getData().toString(), DoingList.class);
			boolean bmerge = true;

			// The list is replaced on the first reply, on a refresh, or when lastSeq is 0; lastSeq
			// is checked before it is updated below. Otherwise the new page is appended. For
			// example, after a first page returns lastSeq 42, onLoadMore requests from 42 and that
			// reply's stories are added to the end.
			if (stories == null || bRefresh == true || lastSeq == 0) {
				stories = list.data.doingList;
				bmerge = false;
			} else {
				stories.addAll(list.data.doingList);
			}

			hasMore = list.data.hasMore;
			lastSeq = list.data.lastSeq;

			// 당겨서 새로고침 하거나 처음 로딩시, 시간 long 값을 저장한다.
			if (bRefresh || bmerge == false) {
				Calendar cal = Calendar.getInstance();
				long millis = cal.getTimeInMillis();
				AppPreferences pref = AppPreferences.getInstance(getActivity());
				pref.setDoingLatestActionTime(millis);
			}

			if (adapter != null) {
				adapter.setStories(stories, hasMore);
			}

    		// refreshing is cleared only when the refresh reply itself arrives, so later page
    		// loads use the normal method name again.
    		if(bRefresh) {
    			refreshing = false;
    		}
    	}
    }

	}

	@Override
	public void onLoadMore() {
		loadPage(pageSize, lastSeq);
	}

	public void reload(boolean useLoader) {
		reloadWithStatistics(null, null, useLoader);
	}

	/**
	 * When logged in, restarts from lastSeq 0 in refresh mode and re-enables pull-to-refresh. When
	 * logged out, it empties the list, disables pull-to-refresh and gives the adapter a null list.
	 * The profile header is updated in both cases.
	 */
	public void reloadWithStatistics(String type, String value, boolean useLoader) {

		if (LoginChecker.isLoggedIn(getActivity())) {
			refreshing = true;
			lastSeq = 0;

			if (swipeRefresh != null) {
				swipeRefresh.setEnabled(true);
			}

			fetchDoings(pageSize, lastSeq, type, value, useLoader);

		} else {

			stories = null;
			lastSeq = 0;
			hasMore = 0;
			refreshing = false;

			if (swipeRefresh != null) {
				swipeRefresh.setEnabled(false);
			}

			if (adapter != null) {
				adapter.setStories(stories, hasMore);
			}
		}

		updateProfile();
	}

	public void refreshProfile() {
		updateProfile();
	}
}
