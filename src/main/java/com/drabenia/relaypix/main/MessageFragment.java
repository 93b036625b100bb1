/*
 * Shows a paged, pull-to-refresh list of notifications in a RecyclerView, first from the Realm
 * cache and then from the server. newInstance hands out one static instance, which keeps its
 * inflated view until onDestroy writes the list back to Realm and clears all state.
 * loadNotifications tags each RequestTask with either the list or the refresh method string,
 * depending on the refreshing flag. onResult reads that tag to decide whether to replace or
 * append, drops unsupported notification types, and passes the list and hasMore to the adapter.
 * The lastSeq cursor from each response feeds the next onLoadMore, while reload sets it back to
 * zero and sets refreshing.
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.data.NotificationList;
import com.drabenia.relaypix.data.NotificationListItem;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.gcm.GCMIntentService;
import com.drabenia.relaypix.login.auth.session.LoginChecker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MessageFragment extends BaseFragment implements ResultCallback, OnLoadMoreListener {

    /**
     * Shared by every caller of newInstance; resetState sets it back to null so that the next call
     * builds a new fragment.
     */
    protected static MessageFragment instance;

    /**
     * define the type of notification
     */
    private final int notificationTypeA = 33;
    private final int notificationTypeB = 41;
    private final int notificationTypeC = 42;
    private final int notificationTypeD = 52;

    /**
     * Whitelist used by onResult: an item is kept only if its type equals one of these four
     * values, so an item of type 40 is dropped.
     */
    private final int[] notificationTypes = {notificationTypeA
            , notificationTypeB, notificationTypeC, notificationTypeD};

    private Context context;
    private RecyclerView recyclerView;

    private NotificationAdapter adapter;
    private List<NotificationListItem> notificationItems;
    private View rootView = null;

    /**
     * Paging cursor: lastSeq 0 asks for the first page, and each list response replaces it with
     * the server's lastSeq. pageSize is overwritten from Constants in onCreateView.
     */
    int pageSize = 10;
    int lastSeq = 0;
    private int hasMore = 0;
    /**
     * When true, the next request is tagged with the refresh method string; reload sets it and
     * onResult clears it once the refresh response is handled.
     */
    boolean refreshing = false;
    SwipeRefreshLayout swipeRefreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new MessageRefreshListener(this);

    /**
     * If an instance already exists it is returned as is, and the new tab height is ignored.
     */
    public static MessageFragment newInstance(int tabHeght) {
        if(instance == null) {
            instance = new MessageFragment();
            Bundle args = new Bundle();
            args.putInt("tabHeight", tabHeght);
            instance.setArguments(args);
        }

        return instance;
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
        // The view is inflated only once per fragment, so a later onCreateView returns the same
        // view without reloading or rebuilding the adapter.
        if(rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment, container, false);

            // The fragment must be created through newInstance, since this reads the bundle that
            // newInstance sets.
            int tabHeight = getArguments().getInt("tabHeight");
            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_swipe_refresh);
            swipeRefreshLayout.setOnRefreshListener(refreshListener);

            pageSize = Constants.getItemPerPage();

            // context was stored in onAttach, which runs before onCreateView.
            boolean isLoggedIn = LoginChecker.isLoggedIn(context);

            if(isLoggedIn) {
                RealmManager.getInstance();
                notificationItems = RealmManager.getNotificationList(realm);
                // With cached items, the first page is fetched without a progress indicator; with
                // none, progress is shown. lastSeq is 0 here, so the response replaces the cached
                // list.
                if(notificationItems != null && notificationItems.size() > 0)
                    loadNotifications(pageSize, lastSeq, false);
                else
                    loadNotifications(pageSize, lastSeq, true);

                swipeRefreshLayout.setEnabled(true);
            }
            else {
                swipeRefreshLayout.setEnabled(false);
            }

            // specify an adapter
            adapter = new NotificationAdapter(context, notificationItems, tabHeight);
            // notificationItems is still null here when logged out; the adapter calls back into
            // onLoadMore through this listener.
            adapter.setListener(this);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

            // use a linear layout manager
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(container.getContext());
            recyclerView.setLayoutManager(layoutManager);

            // set the adapter object to the Recyclerview
            recyclerView.setAdapter(adapter);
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        RealmManager.getInstance();
        // The list is saved before resetState, because the same instance is reused until the
        // static reference is cleared.
        RealmManager.setNotificationList(context, notificationItems);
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

    /**
     * Does nothing until onCreateView has built the adapter.
     */
    public void refreshAdapter() {
        if(adapter != null)
            adapter.refreshLastReadTime();
    }

    /*
	Load notification list
	*/
    final void loadNotifications(int pageSize, int lastSeq, boolean showProgress) {

        // Marks the end as reached while the request is in flight; onResult clears it again when a
        // successful list response arrives.
        if(adapter != null)
            adapter.setEndReached(true);

        HashMap<String, String> pars = new HashMap<>();
        pars.put("ref", getString(R.string.MASHUP_NOTIFICATION_LIST));
        pars.put("data", RequestBuilder.notificationListData(pageSize, lastSeq).toString());

        // The method string given to RequestTask comes back in the ApiResult and is how onResult
        // tells a refresh apart from a page load.
        if(refreshing == false) {
            new RequestTask(context, this, showProgress,
                    getString(R.string.MASHUP_NOTIFICATION_LIST)).execute(pars);
        }
        else {
            new RequestTask(context, this, showProgress,
                    getString(R.string.MASHUP_NOTIFICATION_LIST_REFRESH)).execute(pars);
        }
    }

	/*
	Handle API response
	 */

    @Override
    public void onResult(ApiResult result) {
        if (ApiClient.checkResult(getActivity(), result)) {
            boolean newData = false;
            String method = result.getMethod();
            // Strings are compared by value here, so a response matches whenever RequestTask
            // hands back a method string equal to the one it was given.
            if(context.getString(R.string.MASHUP_NOTIFICATION_LIST).equals(method)
                    || context.getString(R.string.MASHUP_NOTIFICATION_LIST_REFRESH).equals(method)) {

                boolean refresh = context.getString(R.string.MASHUP_NOTIFICATION_LIST_REFRESH).equals(method) ? true : false;

                if(adapter != null)
                    adapter.setEndReached(false);

                Gson gson = new GsonBuilder()
                        .setExclusionStrategies(new MessageRealmExclusionStrategy(this)).create();

                NotificationList notificationList = gson.fromJson(
                        result.getData().toString(), NotificationList.class);

                // keep only the supported notification types
                List<NotificationListItem> listToAdd = new ArrayList<>();
                // Items whose type is not in notificationTypes are dropped before merging.
                for(NotificationListItem item : notificationList.getData().getNotificationList()) {
                    boolean foundType = false;
                    for(int i = 0; i < notificationTypes.length; i++) {
                        if(item.getNotificationType() == notificationTypes[i]) {
                            foundType = true;
                            break;
                        }
                    }

                    if(foundType)
                        listToAdd.add(item);
                }

                if(listToAdd != null && listToAdd.size() > 0) {
                    // lastSeq still holds the cursor this request was sent with. A first page
                    // (lastSeq 0) or a refresh replaces the list; for example, after a response
                    // sets lastSeq to 57, the next load sends 57 and its items are appended.
                    if(notificationItems == null || refresh || lastSeq == 0) {
                        notificationItems = listToAdd;
                        newData = true;
                    }
                    else {
                        notificationItems.addAll(listToAdd);
                        newData = false;
                    }
                }

                // The cursor and hasMore advance even when filtering left nothing to add, so a
                // page of only unsupported types still moves paging forward.
                hasMore = notificationList.getData().getHasMore();
                lastSeq = notificationList.getData().getLastSeq();

                if(adapter != null)
                    adapter.updateList(notificationItems, hasMore);

                // The latest action time is stored only when the list was replaced or refreshed,
                // not when a page was appended.
                if(refresh || newData) {
                    //update latest action time
                    long latestActionTime = Calendar.getInstance().getTimeInMillis();
                    AppPreferences prefs = AppPreferences.getInstance(getActivity());
                    prefs.setNotificationLatestActionTime(latestActionTime);
                }

                if(refresh) {
                    refreshing = false;
                    // The preference key is the text "-4". A positive stored count cancels the
                    // system notification with id -4 and removes that counter.
                    String NOTIFICATION_KEY_ID_LIST =  String.format("%d", -4);
                    int currentCount = AppPreferences.getInstance(context).readInt(NOTIFICATION_KEY_ID_LIST);

                    if (currentCount > 0) {
                        GCMIntentService.cancelNotification(context, -4);

                        AppPreferences.getInstance(context).removeValue(NOTIFICATION_KEY_ID_LIST);
                    }
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Continues from the cursor left by the last list response, without a progress indicator.
        loadNotifications(pageSize, lastSeq, false);
    }

    /**
     * reload data from network
     * @param showProgress
     */
    public void reload(boolean showProgress) {
        boolean isLoggedIn = LoginChecker.isLoggedIn(getActivity());

        if(isLoggedIn) {
            // Setting refreshing before the request makes loadNotifications use the refresh tag;
            // with lastSeq 0, onResult then replaces the whole list.
            refreshing = true;
            lastSeq = 0;
            if(swipeRefreshLayout != null)
                swipeRefreshLayout.setEnabled(true);
            //pull data from network
                loadNotifications(pageSize, lastSeq, showProgress);
        }
        else {
            // When logged out, the list and paging state are cleared and the adapter gets a null
            // list with hasMore 0.
            notificationItems = null;
            lastSeq = 0;
            hasMore = 0;
            refreshing = false;

            if(swipeRefreshLayout != null)
                swipeRefreshLayout.setEnabled(false);

            if(adapter != null) {
                adapter.updateList(notificationItems, hasMore);
            }
        }
    }
}
