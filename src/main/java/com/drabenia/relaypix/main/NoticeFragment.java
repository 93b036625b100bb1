/*
 * Shows a paged, pull-to-refresh list of notices in a RecyclerView whose adapter starts with no
 * items; the first page is requested when the view is first built. loadNotices tags each request
 * as a normal or refresh load, and onResult replaces or appends the page, updates the paging
 * cursor and, for first pages, stores the current time as the latest notice action time. A
 * refresh-tagged reply also cancels the notice notification if a stored counter says one is
 * showing. The tab height passed to newInstance reaches the adapter, and a single static instance
 * is reused until onDestroy clears it.
 */
package com.drabenia.relaypix.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.data.NoticeList;
import com.drabenia.relaypix.data.NoticeListItem;
import com.drabenia.relaypix.gcm.GCMIntentService;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class NoticeFragment extends Fragment implements ResultCallback, OnNoticeLoadMoreListener {

    /**
     * Cached instance from newInstance; set back to null in resetState.
     */
    protected static NoticeFragment instance = null;

    private Context context;
    private View rootView = null;
    private RecyclerView recyclerView;
    private NoticeListAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    private OnRefreshListener refreshListener = new NoticeFragmentRefreshListener(this);

    private List<NoticeListItem> notices;
    private int pageSize = 10;
    int lastSeq = 0;
    private int hasMore = 0;
    boolean refreshing = false;

    /**
     * tabHeight is stored only when a new instance is made; later calls return the existing
     * fragment with its original height.
     */
    public static NoticeFragment newInstance(int tabHeight) {
        if (instance == null) {
            instance = new NoticeFragment();
            Bundle args = new Bundle();
            args.putInt("tabHeight", tabHeight);
            instance.setArguments(args);
        }

        return instance;
    }

    public NoticeFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment, container, false);
            // Relies on the arguments bundle that newInstance attaches.
            int tabHeight = getArguments().getInt("tabHeight");

            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_swipe_refresh);
            swipeRefreshLayout.setOnRefreshListener(refreshListener);

            // The adapter starts with a null item list until the first reply reaches setItems.
            adapter = new NoticeListAdapter(context, null, tabHeight);
            adapter.setListener(this);

            recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
            LinearLayoutManager llm = new LinearLayoutManager(container.getContext());
            recyclerView.setLayoutManager(llm);
            recyclerView.setAdapter(adapter);

            pageSize = Constants.getItemPerPage();
            loadNotices(pageSize, lastSeq, false);
        }
        return rootView;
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

        resetState();
    }

    private void resetState() {
        rootView = null;
        instance = null;
        pageSize = 10;
        lastSeq = 0;
        hasMore = 0;
        refreshing = false;
    }

    public void reloadAdapter() {
        if(adapter != null) {
            adapter.refreshReadTime();
        }
    }

    /**
     * The method tag follows refreshing, so onResult can tell a refresh reply apart; withProgress
     * goes straight to RequestTask.
     */
    private void loadNotices(int size, int seq, boolean withProgress) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref", getString(R.string.MASHUP_NOTICE_LIST));
        params.put("data", RequestBuilder.buildNoticeListRequest(size, seq).toString());

        if(!refreshing) {
            new RequestTask(context, this, withProgress, getString(R.string.MASHUP_NOTICE_LIST))
                    .execute(params);
        } else {
            new RequestTask(context, this, withProgress, getString(R.string.MASHUP_NOTICE_LIST_REFRESH))
                    .execute(params);
        }
    }

    @Override
    public void onResult(ApiResult result) {
        if(!ApiClient.checkResult(getActivity(), result)) return;

        String method = result.getMethod();
        if(context.getString(R.string.MASHUP_NOTICE_LIST).equals(method)
                || context.getString(R.string.MASHUP_NOTICE_LIST_REFRESH).equals(method)
                ) {
            boolean isRefresh = context.getString(R.string.MASHUP_NOTICE_LIST_REFRESH).equals(method) ? true : false;

            if(adapter != null) {
                adapter.setLoading(false);
            }

            Gson gson = new GsonBuilder().setExclusionStrategies(new NoticeFragmentExclusionStrategy(this)).create();
            NoticeList list = gson.fromJson(result.getData().toString(), NoticeList.class);

            boolean isFirstPage = false;
            // A reply is a first page when there is no list yet, on a refresh, or while lastSeq is
            // 0; only later pages are appended.
            if(notices == null || isRefresh || lastSeq == 0) {
                notices = list.getData().getNoticeList();
                isFirstPage = true;
            } else {
                notices.addAll(list.getData().getNoticeList());
            }

            // hasMore and lastSeq are updated for both replaced and appended pages, so the next
            // onLoadMore continues from this reply.
            hasMore = list.getData().getHasMore();
            lastSeq = list.getData().getLastSeq();

            if (adapter != null) {
                adapter.setItems(notices, hasMore);
            }

            // Appended pages do not move the latest action time; only first pages and refreshes
            // store the current time.
            if(isRefresh || isFirstPage) {
                long now = Calendar.getInstance().getTimeInMillis();
                AppPreferences.getInstance(getActivity()).setNoticeLatestActionTime(now);
            }

            if(isRefresh) {
                refreshing = false;

                // -5 is the notification id used for notices
                String key = String.format("%d", -5);
                // The counter is stored under the id written as a decimal string; only a positive
                // value cancels the notification and removes the entry.
                int value = AppPreferences.getInstance(context).readInt(key);
                if(value > 0) {
                    GCMIntentService.cancelNotification(context, -5);
                    AppPreferences.getInstance(context).removeValue(key);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadNotices(pageSize, lastSeq, false);
    }

    /**
     * Zeroes the cursor but leaves refreshing unchanged, so unless refreshing was already set the
     * reply arrives untagged. It still replaces the list and stores the action time through
     * isFirstPage, but leaves the notice notification in place.
     */
    public void refresh(boolean withProgress) {
        lastSeq = 0;
        loadNotices(pageSize, lastSeq, withProgress);
    }
}
