/*
 * Shows two buttons: one leads to picking a seed story, the other to getting an assigned story,
 * and both need a login or else a login dialog is shown. Each route first tries data cached
 * through RealmManager and opens its target screen directly. When the cache is empty or stale, it
 * sends a RequestTask instead. The result returns through onResult, which parses the JSON with
 * Gson, stores it and then opens the same screen. The fragment is kept as one static instance
 * until onDestroy, and the context saved in onAttach must be set before onCreateView or the
 * callbacks run.
 */
package com.drabenia.relaypix.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.LogUtil;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.data.Assign;
import com.drabenia.relaypix.data.AssignData;
import com.drabenia.relaypix.data.Seed;
import com.drabenia.relaypix.data.SeedList;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.login.auth.session.LoginChecker;

import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class RelayFragment extends BaseFragment implements View.OnClickListener, ResultCallback {

	/**
	 * Shared instance from newInstance; its arguments are fixed at first creation, so later calls
	 * with other values get the existing fragment unchanged until onDestroy clears it.
	 */
	protected static RelayFragment instance;
	private View rootView;
	Context context;
	MessageDialog loginDialog;

    /**
     * Example: with no instance, newInstance(1, 16) stores selectedMenu 1 and from 16, so the
     * first onCreateView immediately runs getStory.
     */
    public static RelayFragment newInstance(int selectedMenu, int from) {
        if (instance == null) {
            instance = new RelayFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("selectedMenu", selectedMenu);
            bundle.putInt("from", from);
            instance.setArguments(bundle);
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
        // The view is inflated, wired and auto-started only once; later calls reuse the cached
        // rootView without repeating the argument-driven action.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_relay, null);
			// Top margin that centers the pick layout in the space left below the GNB
			int paddingHeight = (Constants.FIRST_SPACING_VALUE - context.getResources().getDimensionPixelSize(R.dimen.gnb_height) -
										 CommonUtils.dpToPx(context, 39.0F) - CommonUtils.dpToPx(context, 385.0F)) / 2;
			RelativeLayout pickLayout = (RelativeLayout) rootView.findViewById(R.id.pick_layout);
			// Copies the current width and height into LinearLayout params so only the top margin
			// changes.
			LinearLayout.LayoutParams pickListParam =new LinearLayout.LayoutParams(pickLayout.getLayoutParams());
			pickListParam.setMargins(0, paddingHeight, 0, 0);
			pickLayout.setLayoutParams(pickListParam);

			LinearLayout pickBtn = (LinearLayout) rootView.findViewById(R.id.pick_btn);
			LinearLayout getBtn = (LinearLayout) rootView.findViewById(R.id.get_btn);
			pickBtn.setOnClickListener(this);
			getBtn.setOnClickListener(this);

			// Missing keys default to from -1 and selectedMenu 0; only from 16 acts, with menu 0
			// picking, menu 1 getting, and any other menu value doing nothing.
			Bundle args = getArguments();
			int from = args.getInt("from", -1);
			int selectedMenu = args.getInt("selectedMenu", 0);
			if (from == 16) {
				if (selectedMenu == 0) {
					pickStory();
				} else if (selectedMenu == 1) {
					getStory();
				}
			}
        }
		// Sent on every onCreateView, including when the cached view is reused.
		Analytics.sendScreen(context, R.string.ga_screen_make_story);

		return rootView;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Stored here because onCreateView and the request callbacks use context instead of
		// getActivity().
		this.context = context;
		// selectTodoTab casts to RelaypixActivity, so any other host activity throws
		// ClassCastException here.
		if (context != null)
			selectTodoTab(context);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplies the tab selection each time the fragment becomes visible again, not only on
		// attach.
		if (getActivity() != null)
			selectTodoTab(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the dialog and cached view, and resets the static field only if it still points
		// here, so a newer instance is kept.
		if (loginDialog != null) loginDialog.dismiss();
		rootView = null;
		if (instance == this) instance = null;
	}

	private void selectTodoTab(Context context) {
		((RelaypixActivity) context).setGnbSelection(R.id.gnb_todo);
	}

	@Override
	public void onClick(View v) {
		// Taps that Constants.isRapidClick reports as too quick are ignored.
		if (Constants.isRapidClick()) {
			return;
		}

		switch (v.getId()) {
			case R.id.pick_btn : pickStory(); break;
			case R.id.get_btn: getStory(); break;
			default: break;
		}
	}

	private void pickStory() {
		if (LoginChecker.isLoggedIn(context)) {
			// A stale load time forces a fresh request even if rows are cached; otherwise the
			// cache is used only when it holds at least one seed.
			if (isSeedDataReload2()) requestSeedList();
			else {
				RealmManager.getInstance();
				List<Seed> seedList = RealmManager.getSeedList(realm);
				if (seedList != null && seedList.size() > 0) {
					ActivityNavigator.openSeed(context);
				} else {
					requestSeedList();
				}
			}
		} else {
			showLoginDialog();
		}
	}

	private void getStory() {
		if (LoginChecker.isLoggedIn(context)) {
			RealmManager.getInstance();
			Assign assign = RealmManager.getAssignData(realm);
			// The cached assignment is reused only with a positive due date whose formatted time
			// is not "00:00:00"; anything else refetches.
			if (assign != null && assign.getDueDate() > 0
					&& !"00:00:00".equals(CommonUtils.formatTime(assign.getDueDate()))) {
				ActivityNavigator.openAssign(context);
			} else {
				requestAssign();
			}
		} else {
			showLoginDialog();
		}
	}

	protected void requestAssign() {
		// The ref string is also given to RequestTask and comes back as result.getMethod(), which
		// onResult uses to tell the two requests apart.
		HashMap mashupHashMap = new HashMap<>();
		mashupHashMap.put("ref", getString(R.string.MASHUP_RELAY_ASSIGN));
		mashupHashMap.put("data", RequestBuilder.buildAssignRequest().toString());
		new RequestTask(context, this, true, getString(R.string.MASHUP_RELAY_ASSIGN)).execute(mashupHashMap);
	}

	private void requestSeedList() {
		HashMap<String, String> mashupHashMap = new HashMap<>();
		mashupHashMap.put("ref", getString(R.string.MASHUP_RELAY_GET_SEED_LIST));
		mashupHashMap.put("data", RequestBuilder.buildSeedListData(300, 0).toString());
		new RequestTask(context, this, true, getString(R.string.MASHUP_RELAY_GET_SEED_LIST)).execute(mashupHashMap);
	}

	// True when the seed data was last loaded before 03:00 today
	public boolean isSeedDataReload2() {
		// Example: now 10:00, boundary today 03:00; a load at 01:00 gives true and reloads, a load
		// at 05:00 gives false. Between midnight and 03:00 the boundary is still ahead, so every
		// earlier load counts as stale.
		Calendar calendar = GregorianCalendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		GregorianCalendar uploadDate = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
															 calendar.get(Calendar.DATE), 3, 0);
		long loadTime = AppPreferences.getInstance(context).readLong("SeedDataLoadTime");

		Calendar callCalendar = GregorianCalendar.getInstance();
		callCalendar.setTimeInMillis(loadTime);

		LogUtil.info("", "RelayFragment, isSeedDataReload(), uploadDate : " +
				CommonUtils.formatDate(uploadDate.getTimeInMillis(), "yyyy-MM-dd HH:mm:ss"));

		return uploadDate.after(callCalendar);
	}

	private void showLoginDialog() {
		RelayDismissClickListener dismissClickListener = new RelayDismissClickListener(this);
		RelayShareClickListener shareClickListener = new RelayShareClickListener(this);
		loginDialog = new MessageDialog(context, getString(R.string.notification),
                getString(R.string.login_dialog_content), dismissClickListener, shareClickListener,
                getString(R.string.cancel), getString(R.string.login));
		loginDialog.setCanceledOnTouchOutside(true);
		loginDialog.setCancelable(true);
		loginDialog.show();
	}

	@Override
	public void onResult(ApiResult result) {
		// Results failing checkResult are dropped, so no screen opens and nothing is stored.
		if (ApiClient.checkResult(context, result)) {
			Gson gson;
			String requestName = result.getMethod();
			if (context.getString(R.string.MASHUP_RELAY_GET_SEED_LIST).equals(requestName)) {
				// Each response type uses its own exclusion strategy when mapping JSON to the data
				// classes.
				gson = new GsonBuilder().setExclusionStrategies(new RelayFragmentExclusionStrategy(this)).create();
				SeedList seedList = gson.fromJson(result.getData().toString(), SeedList.class);
				List<Seed> seeds = seedList.getData().getSeedList();
				// The list is shuffled before storing, so the saved order is random per load.
				Collections.shuffle(seeds);

				RealmManager.getInstance();
				RealmManager.setSeedList(context, seeds);

				// The load time is saved only after a successful store, which keeps
				// isSeedDataReload2 false until the next 03:00 boundary.
				AppPreferences.getInstance(context).saveLong("SeedDataLoadTime", System.currentTimeMillis());
				ActivityNavigator.openSeed(context);
			} else if (context.getString(R.string.MASHUP_RELAY_ASSIGN).equals(requestName)) {
				gson = new GsonBuilder().setExclusionStrategies(new RelayFragmentGsonFilter(this)).create();
				AssignData assignData = gson.fromJson(result.getData().toString(), AssignData.class);
				// The assignment is read from the data field of the parsed wrapper and stored
				// before the assign screen opens.
				Assign assign = assignData.data;

				RealmManager.getInstance();
				RealmManager.setAssignData(context, assign);
				ActivityNavigator.openAssign(context);
			}
        }
	}

}
