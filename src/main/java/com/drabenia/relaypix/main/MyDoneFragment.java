/*
 * Shows the signed-in user's list of finished stories in a swipe-to-refresh RecyclerView, loads it
 * page by page from the server, and handles the likes, dislikes, shares and collection changes
 * raised from the list. Each action builds a params map with a "ref" method name and a "data" JSON
 * body, then runs a RequestTask with this fragment as the callback. onResult dispatches on the
 * method name carried back in the result. The paging fields (lastSeq, hasMore, refreshing) and the
 * position/seq pairs saved when an action starts are shared between the request methods and
 * onResult. The list is read from Realm when the view is first built and written back in
 * onDestroy.
 */
package com.drabenia.relaypix.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.data.DoneList;
import com.drabenia.relaypix.data.DoneListItem;
import com.drabenia.relaypix.data.Profile;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.ShareImageURL;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.gcm.GCMIntentService;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.tutorial.Tutorial;
import com.drabenia.relaypix.tutorial.TutorialManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Receives every request's response through ResultCallback, and item actions from DoneListAdapter
 * through PageActionListener once it is registered with adapter.setListener(this).
 */
public class MyDoneFragment extends BaseFragment implements ResultCallback, PageActionListener {

    /**
     * Shared instance handed out by newInstance; resetState clears it so that the next call builds
     * a fresh fragment.
     */
    protected static MyDoneFragment instance = null;
    private View rootView = null;
    private List<DoneListItem> doneList;
    private RecyclerView recyclerView;
    private DoneListAdapter adapter;
    private Context context;
    private String userId;

    /**
     * Default of 10 is replaced by Constants.getItemPerPage() when the view is built, and
     * resetState sets it back to 10.
     */
    int pageSize = 10;
    /**
     * Paging cursor taken from the last list response; while it is 0, the next list response
     * replaces the list instead of being appended to it.
     */
    int lastSeq = 0;
    private int hasMore = 0;
    /**
     * While true, loadPage sends the refresh method name, which is how onResult tells a
     * pull-to-refresh response apart; it is cleared when that response arrives, whether it
     * succeeded or failed.
     */
    boolean refreshing = false;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Each action stores the list position and story seq it started from, with -1 meaning none;
     * onResult reads them to find the item the response belongs to.
     */
    private int likeStorySeq = -1;
    private int likePosition = -1;
    private int dislikeStorySeq = -1;
    private int dislikePosition = -1;
    private int sharePosition = -1;
    private int shareStorySeq = -1;
    private int collectionPosition = -1;
    private int page = 1;
    private ListEventListener listener;

    /**
     * topHeight is only stored when a new instance is created; while an instance exists, later
     * calls return it with its original argument and ignore the new value.
     */
    public static MyDoneFragment newInstance(int topHeight) {
        if (instance == null) {
            instance = new MyDoneFragment();

            Bundle bundle = new Bundle();
            bundle.putInt("topHeight", topHeight);
            instance.setArguments(bundle);
        }

        return instance;
    }

    public void setListener(ListEventListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once per instance and reused on later calls, so the first load and
        // adapter setup only run again after onDestroy has cleared rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment, container, false);

            int topHeight = getArguments().getInt("topHeight");

            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_swipe_refresh);
            swipeRefresh.setOnRefreshListener(refreshListener);
            // userId stays null when signed out; it is passed to the request builder and to the
            // adapter.
            userId = LoginChecker.isLoggedIn(context)? ServiceInfo.getInstance().getUserInfo().userId: null;
            pageSize = Constants.getItemPerPage();

            if (LoginChecker.isLoggedIn(context)) {
                // The cached Realm list is shown at once, and the progress indicator appears only
                // when the cache is empty. Because lastSeq is still 0, the server's response
                // replaces the cached list rather than being appended to it.
                doneList = RealmManager.getInstance().getDoneList(realm);
                if (doneList != null && doneList.size() > 0) {
                    loadPage(
                            pageSize,
                            lastSeq,
                            1,
                            false);
                } else {
                    loadPage(
                            pageSize,
                            lastSeq,
                            1,
                            true);
                }

                swipeRefresh.setEnabled(true);
            } else {
                // Signed out: nothing is loaded, pull-to-refresh is disabled, and the adapter is
                // created with whatever doneList holds, which may be null.
                swipeRefresh.setEnabled(false);
            }

            adapter = new DoneListAdapter(
                    context,
                    doneList,
                    getCollections(),
                    userId,
                    topHeight);

            adapter.setListener(MyDoneFragment.this);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // onCreateView and onResult read this context, so they rely on the fragment having been
        // attached first.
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

        // The current list is persisted before resetState runs, so the next onCreateView can show
        // it from the cache right away.
        RealmManager.getInstance().setDoneList(getActivity(), doneList);

        resetState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns paging and action fields to their initial values and releases the adapter. Clearing
     * instance is what makes newInstance build a new fragment; doneList, adapter and context are
     * left as they are.
     */
    private void resetState() {
        rootView = null;
        instance = null;
        userId = null;

        pageSize = 10;
        lastSeq = 0;
        hasMore = 0;
        refreshing = false;

        likeStorySeq = -1;
        likePosition = -1;
        dislikeStorySeq = -1;
        dislikePosition = -1;
        sharePosition = -1;
        shareStorySeq = -1;
        collectionPosition = -1;

        if (adapter != null) {
            adapter.release();
        }
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.refreshVisitTime();
        }
    }

    /**
     * Requests page 0 with the current cursor; because lastSeq is then non-zero, onResult appends
     * the response to the list.
     */
    private void requestNextPage(int pageSize, int lastSeq) {
        loadPage(pageSize, lastSeq, 0, false);
    }

    /**
     * Marks the adapter as loading, which stays set until onResult receives the response. The
     * method name depends on refreshing, and onResult's list branch accepts both names.
     */
    final void loadPage(int pageSize, int lastSeq, int page, boolean showProgress) {
        if (adapter != null) {
            adapter.setLoading(true);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("ref",
                getString(R.string.MASHUP_DONE_LIST));
        params.put("data",
                RequestBuilder.buildDoneList(userId, pageSize, lastSeq, page).toString());

        if (!refreshing) {
            new RequestTask(
                    getActivity(),
                    MyDoneFragment.this,
                    showProgress,
                    getString(R.string.MASHUP_DONE_LIST)).execute(params);
        } else {
            new RequestTask(
                    getActivity(),
                    MyDoneFragment.this,
                    showProgress,
                    getString(R.string.MASHUP_DONE_LIST_REFRESH)).execute(params);
        }
    }

    /**
     * Runs without a progress indicator; the story's like count is raised only when the response
     * arrives, using likePosition and likeStorySeq.
     */
    public void likeStory(int storySeq) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref",
                getString(R.string.MASHUP_LIKE_STORY));
        params.put("data",
                RequestBuilder.buildStoryRequest(storySeq).toString());
        params.put("statistics", getString(R.string.STATISTICS_From_List));

        new RequestTask(
                getActivity(),
                MyDoneFragment.this,
                false,
                getString(R.string.MASHUP_LIKE_STORY)).execute(params);
    }

    public void dislikeStory(int storySeq) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref",
                getString(R.string.MASHUP_DISLIKE_STORY));
        params.put("data",
                RequestBuilder.buildStoryRequest(storySeq).toString());
        params.put("statistics", getString(R.string.STATISTICS_From_List));

        new RequestTask(
                getActivity(),
                MyDoneFragment.this,
                false,
                getString(R.string.MASHUP_DISLIKE_STORY)).execute(params);
    }

    /**
     * Uses context instead of getActivity and shows progress; the response carries the merged
     * image URL that is then shared.
     */
    private void shareFacebookStory(int storySeq) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref",
                context.getString(R.string.MASHUP_FACEBOOK_STORY));
        params.put("data",
                RequestBuilder.buildFacebookShare(storySeq).toString());

        new RequestTask(
                context,
                MyDoneFragment.this,
                true,
                context.getString(R.string.MASHUP_FACEBOOK_STORY)).execute(params);
    }

    private void addToCollection(int storySeq) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref",
                getString(R.string.MASHUP_COLLECTION_ADD));
        params.put("data",
                RequestBuilder.buildCollectionAdd(storySeq).toString());
        params.put("statistics", getString(R.string.STATISTICS_From_List));

        // Shows progress while the request runs; collectionPosition tells onResult which entry to
        // update afterwards.
        new RequestTask(
                getActivity(),
                MyDoneFragment.this,
                true,
                getString(R.string.MASHUP_COLLECTION_ADD)).execute(params);
    }

    private void removeFromCollection(int storySeq) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref",
                getString(R.string.MASHUP_COLLECTION_DELETE));
        params.put("data",
                RequestBuilder.buildCollectionDelete(storySeq).toString());

        new RequestTask(
                getActivity(),
                MyDoneFragment.this,
                true,
                getString(R.string.MASHUP_COLLECTION_DELETE)).execute(params);
    }

    @Override
    public void onResult(ApiResult result) {
        // checkResult decides whether the response counts as a success; failed responses fall
        // through to the else branch at the end.
        if (ApiClient.checkResult(getActivity(), result)) {
            boolean isCurrentRefresh = false;
            String method = result.getMethod();

            if (context.getString(R.string.MASHUP_DONE_LIST).equals(method) ||
                    context.getString(R.string.MASHUP_DONE_LIST_REFRESH).equals(method)) {
                boolean isPageChanged = false;

                if (context.getString(R.string.MASHUP_DONE_LIST_REFRESH).equals(method)) {
                    isCurrentRefresh = true;
                }

                if (adapter != null) {
                    adapter.setLoading(false);
                }

                final DoneRealmExclusionStrategy storyExclusionStrategy = new DoneRealmExclusionStrategy(MyDoneFragment.this);
                Gson gson = new GsonBuilder()
                        .setExclusionStrategies(storyExclusionStrategy)
                        .create();

                DoneList doneList_ = gson.fromJson(result.getData().toString(), DoneList.class);

                // Append or replace. Example: the first response arrives with lastSeq 0 and
                // replaces the list, and the server returns lastSeq 57. onListChanged then sends
                // 57, so the next response is appended and lastSeq moves on. refresh() sets
                // lastSeq back to 0 and refreshing to true, so its response replaces the list.
                if (doneList != null && !isCurrentRefresh && lastSeq != 0) {
                    doneList.addAll(doneList_.getData().getStoryList());
                    hasMore = doneList_.getData().getHasMore();
                    lastSeq = doneList_.getData().getLastSeq();

                    if (adapter != null) {
                        adapter.setItems(doneList, hasMore, false);
                    }
                } else {
                    doneList = doneList_.getData().getStoryList();
                    hasMore = doneList_.getData().getHasMore();
                    lastSeq = doneList_.getData().getLastSeq();

                    if (adapter != null) {
                        adapter.setItems(doneList, hasMore, true);
                    }

                    // Only a replacement counts as a page change; appended pages do not update the
                    // action time or send profile counts.
                    isPageChanged = true;

                    // Continue the profile tutorial once the list has content
                    if (doneList != null && doneList.size() > 0 && !Constants.IS_REFRESHING) {
                        if (TutorialManager.shouldShowProfileTutorial(context)
                                && TutorialManager.isTutorialRead(context, Tutorial.PROFILE_STEP1)
                                && !TutorialManager.isTutorialRead(context, Tutorial.PROFILE_STEP4)) {
                            if (listener != null) {
                                listener.onEditFinished();
                            }
                        }
                    }

                    // Profile counts are forwarded to the listener only when the list was
                    // replaced.
                    Profile profile = doneList_.getData().getProfile();
                    if (profile != null && listener != null) {
                        listener.onItemMoved(
                                profile.getDoneCount(),
                                profile.getCollectionCount(),
                                profile.getLikeCount());
                    }
                }

                if (isCurrentRefresh || isPageChanged) {
                    AppPreferences.getInstance(getActivity())
                            .setDoneLatestActionTime(Calendar.getInstance().getTimeInMillis());
                }

                if (isCurrentRefresh) {
                    refreshing = false;

                    // The key is the string "-2"; a stored value above 0 means notification -2 is
                    // cancelled and the key removed once a refresh succeeds.
                    String notificationKey = String.format("%d", Integer.valueOf(-2));
                    int notificationId =
                            AppPreferences.getInstance(getActivity()).readInt(notificationKey);
                    if (notificationId > 0) {
                        GCMIntentService.cancelNotification(
                                getActivity(), -2);
                        AppPreferences.getInstance(getActivity()).removeValue(notificationKey);
                    }
                }
            } else if (context.getString(R.string.MASHUP_LIKE_STORY).equals(method)) {
                // The count is raised only if the item at the saved position still has the saved
                // seq, so a list that was replaced or trimmed in the meantime is not changed.
                // Example: a count of 4 becomes 5, and that value is broadcast with the seq and a
                // fixed "from" value of 7.
                if (likePosition > -1 && adapter != null && doneList != null
                        && likePosition < doneList.size()
                        && doneList.get(likePosition).getStorySeq() == likeStorySeq) {
                    DoneListItem item = doneList.get(likePosition);
                    int likeCount = item.getLikeCount() + 1;

                    item.setLikeCount(likeCount);

                    adapter.notifyDataSetChanged();

                    Intent likeBroadcast = new Intent("android.intent.action_story_like");
                    likeBroadcast.putExtra("storySeq", likeStorySeq);
                    likeBroadcast.putExtra("from", 7);
                    likeBroadcast.putExtra("count", likeCount);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(likeBroadcast);
                }
            } else if (context.getString(R.string.MASHUP_DISLIKE_STORY).equals(method)) {
                // Same guard as for likes; the local dislike count is raised by one and broadcast.
                if (dislikePosition > -1 && adapter != null && doneList != null
                        && dislikePosition < doneList.size()
                        && doneList.get(dislikePosition).getStorySeq() == dislikeStorySeq) {
                    DoneListItem item = doneList.get(dislikePosition);
                    int dislikeCount = item.getDislikeCount() + 1;

                    item.setDislikeCount(dislikeCount);
                    adapter.notifyDataSetChanged();

                    Intent dislikeBroadcast = new Intent("android.intent.action_story_dislike");
                    dislikeBroadcast.putExtra("storySeq", dislikeStorySeq);
                    dislikeBroadcast.putExtra("from", 7);
                    dislikeBroadcast.putExtra("count", dislikeCount);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(dislikeBroadcast);
                }
            } else if (context.getString(R.string.MASHUP_FACEBOOK_STORY).equals(method)) {
                Gson gson = new Gson();
                ShareImageURL shareImageURL = gson.fromJson(
                        result.getData().toString(), ShareImageURL.class);

                // The merged URL is stored on the item, so a later share of the same story skips
                // this request, because onShareRequested only calls the server when mergedImage is
                // empty.
                if (shareImageURL != null && CommonUtils.isNotEmpty(shareImageURL.data)) {
                    if (sharePosition > -1 && adapter != null && doneList != null) {
                        doneList.get(sharePosition).setMergedImageURL(shareImageURL.data);

                        adapter.notifyDataSetChanged();
                    }

                    shareStory(shareStorySeq, shareImageURL.data);
                }
            } else if (context.getString(R.string.MASHUP_COLLECTION_ADD).equals(method)) {
                // Uses the position saved by onCollectToggled, then announces completion by local
                // broadcast and confirms with a toast.
                selectCollection(collectionPosition);

                Intent intent = new Intent("android.intent.action_collection_complete");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                Toast.makeText(
                        getActivity(),
                        getString(R.string.collection_add_toast_message),
                        Toast.LENGTH_SHORT).show();
            } else if (context.getString(R.string.MASHUP_COLLECTION_DELETE).equals(method)) {
                deselectCollection(collectionPosition);

                Intent intent = new Intent("android.intent.action_collection_complete");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                Toast.makeText(
                        getActivity(),
                        getString(R.string.collection_delete_toast_message),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (result != null) {
            // On failure, only list requests are handled: loading is cleared, and a failed refresh
            // resets refreshing so the next loadPage uses the normal method name. Failed actions
            // leave their saved positions as they were.
            String method = result.getMethod();

            if (context.getString(R.string.MASHUP_DONE_LIST).equals(method) ||
                    context.getString(R.string.MASHUP_DONE_LIST_REFRESH).equals(method)) {
                if (adapter != null) {
                    adapter.setLoading(false);
                }

                if (context.getString(R.string.MASHUP_DONE_LIST_REFRESH).equals(method)) {
                    refreshing = false;
                }
            }
        }
    }

    public void onDataCleared() {
    }

    /**
     * Signed in: reloads from the first page with lastSeq 0, so the response replaces the list.
     * Signed out: clears the list and paging state and disables pull-to-refresh.
     */
    public void refresh(boolean showProgress) {
        if (LoginChecker.isLoggedIn(getActivity())) {
            userId = ServiceInfo.getInstance().getUserInfo().userId;

            refreshing = true;
            lastSeq = 0;

            if (swipeRefresh != null) {
                swipeRefresh.setEnabled(true);
            }

            loadPage(pageSize, lastSeq, 1, showProgress);
        } else {
            doneList = null;
            lastSeq = 0;
            hasMore = 0;
            refreshing = false;

            if (swipeRefresh != null) {
                swipeRefresh.setEnabled(false);
            }

            if (adapter != null) {
                adapter.setItems(doneList, hasMore, true);
            }
        }
    }

    /**
     * Passes the flag to the adapter's edit mode and redraws every row.
     */
    public void setLoading(boolean isLoading) {
        if (adapter != null) {
            adapter.setEditMode(isLoading);
            adapter.notifyDataSetChanged();
        }
    }

    public void resetAdapter() {
        if (adapter != null) {
            adapter.clearChecked();
        }
    }

    /**
     * Returns null when there is no adapter, not an empty list.
     */
    public ArrayList<Integer> getSelectedIds() {
        ArrayList<Integer> result = null;

        if (adapter != null) {
            result = adapter.getCheckedSeqs();
        }

        return result;
    }

    public int getItemCount() {
        int result = 0;

        if (doneList != null) {
            result = doneList.size();
        }

        return result;
    }

    /**
     * Matches are collected first and removed afterwards, so doneList is never changed while it is
     * being iterated. Each seq removes only the first item that carries it.
     */
    public void removeItems(ArrayList<Integer> storySeqs) {
        if (doneList != null && storySeqs != null) {
            ArrayList<DoneListItem> removingItems = new ArrayList<>();

            for (int storySeq : storySeqs) {
                for (DoneListItem story : doneList) {
                    if (storySeq == story.getStorySeq()) {
                        removingItems.add(story);
                        break;
                    }
                }
            }

            if (removingItems != null && removingItems.size() > 0) {
                for (DoneListItem removingItem : removingItems) {
                    doneList.remove(removingItem);
                }
            }

            if (adapter != null) {
                adapter.clearChecked();
            }
        }
    }

    /**
     * Sends the like, then saves the position and seq; the like branch of onResult reads them when
     * the response arrives.
     */
    @Override
    public void onItemUpdated(int position, int itemSeq) {
        likeStory(itemSeq);
        likePosition = position;
        likeStorySeq = itemSeq;
    }

    @Override
    public void onItemRemoved(int position, int itemSeq) {
        dislikeStory(itemSeq);
        dislikePosition = position;
        dislikeStorySeq = itemSeq;
    }

    /**
     * A story without a merged image needs a server request first, and its response calls
     * shareStory; otherwise the story is shared at once. Both paths save the seq and position.
     */
    @Override
    public void onShareRequested(int position, int storySeq, String mergedImage) {
        if (CommonUtils.isEmpty(mergedImage)) {
            shareFacebookStory(storySeq);
        } else {
            shareStory(storySeq, mergedImage);
        }

        shareStorySeq = storySeq;
        sharePosition = position;
    }

    /**
     * When isCollected is true the story is removed from the collection, otherwise it is added.
     * The position is both the request argument and the saved collectionPosition.
     */
    @Override
    public void onCollectToggled(int position, boolean isCollected) {
        if (isCollected) {
            removeFromCollection(position);
            Analytics.sendEvent(context, R.string.ga_screen_my_done, R.string.ga_action_collection_delete);
        } else {
            addToCollection(position);
            Analytics.sendEvent(context, R.string.ga_screen_my_done, R.string.ga_action_collection);
        }

        collectionPosition = position;
    }

    /**
     * The adapter asks for more rows; the request uses the current cursor and appends.
     */
    @Override
    public void onListChanged() {
        requestNextPage(pageSize, lastSeq);
    }

    @Override
    public void onPageSelected(int position) {
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void onRefreshRequested() {
        if (listener != null) {
            listener.onEditStarted();
        }
    }

    /**
     * Created with the fragment and registered on the swipe layout in onCreateView.
     */
    private OnRefreshListener refreshListener = new DoneRefreshListener(this);

    public void syncSelection() {
        if (adapter != null) {
            adapter.setCollections(getCollections());
        }
    }

    /**
     * Counts only ever go up, for the first item with a matching seq. Example: an item at 5 stays
     * at 5 for an incoming 4 and becomes 6 for an incoming 6; only a change redraws the list.
     */
    public void updateLikeCount(int itemSeq, int likeCount) {
        if (adapter != null && doneList != null) {
            for (DoneListItem item: doneList) {
                if (itemSeq == item.getStorySeq()) {
                    if (item.getLikeCount() < likeCount) {
                        item.setLikeCount(likeCount);
                        adapter.notifyDataSetChanged();
                    }

                    break;
                }
            }
        }
    }

    /**
     * Same rule as updateLikeCount, applied to dislike counts.
     */
    public void updateDislikeCount(int itemSeq, int dislikeCount) {
        if (adapter != null && doneList != null) {
            for (DoneListItem item: doneList) {
                if (itemSeq == item.getStorySeq()) {
                    if (item.getDislikeCount() < dislikeCount) {
                        item.setDislikeCount(dislikeCount);
                        adapter.notifyDataSetChanged();
                    }

                    break;
                }
            }
        }
    }

    /**
     * Returns -1 when there is no adapter; otherwise the adapter's selected position.
     */
    public int getCurrentPosition() {
        int result = -1;

        if (adapter != null) {
            result = adapter.getSelectedPosition();
        }

        return result;
    }

    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }
}
