/*
 * Shows one owner's stories as a paged, pull-to-refresh RecyclerView list and handles the like,
 * dislike, share and collection actions on its rows. Every server call goes through a RequestTask
 * with this fragment as the callback, and onResult dispatches on the returned method string. The
 * lastSeq/hasMore cursor and the refreshing flag decide whether a list response replaces or
 * extends storyList. Row callbacks record an index and story sequence before or after sending a
 * request, and onResult reads them back to patch that row and broadcast the new count. onAttach
 * must run before onCreateView because the stored context is used to build the adapter.
 */
package com.drabenia.relaypix.profile;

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

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.data.DoneList;
import com.drabenia.relaypix.data.DoneListItem;
import com.drabenia.relaypix.data.Profile;
import com.drabenia.relaypix.data.ShareImageURL;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.main.BaseFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the ResultCallback for every request it starts and as the DoneListener that the adapter
 * calls for row actions.
 */
public class DoneFragment extends BaseFragment implements ResultCallback, DoneListener {

    private Context context;

    private DoneListAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Page size sent with each list request. onCreateView replaces this default with
     * Constants.getItemPerPage(), and resetState puts it back to 10.
     */
    int pageSize = 10;
    /**
     * Paging cursor returned by the server. A value of 0 makes the next list response replace the
     * list instead of being appended.
     */
    int lastSeq = 0;
    /**
     * Last hasMore value from the server, passed to the adapter with each setItems call.
     */
    private int hasMore = 0;

    private List<DoneListItem> storyList;

    private String ownerId;

    /**
     * While true, list requests are tagged with the refresh method string. reload sets it, and
     * only a refresh response clears it.
     */
    boolean refreshing = false;

    SwipeRefreshLayout refreshLayout;
    private OnRefreshListener refreshListener = new DoneRefreshListener(this);

    private StoryStatsListener profileListener;
    /**
     * Each index/seq pair below records the row a pending request belongs to. -1 means nothing is
     * recorded, which onResult checks with "> -1".
     */
    private int likeStorySeq = -1;
    private int likeIndex = -1;
    private int dislikeStorySeq = -1;
    private int dislikeIndex = -1;
    private int facebookIndex = -1;
    private int collectionIndex = -1;
    private int facebookStorySeq = -1;

    public DoneFragment() {}

    /**
     * Arguments are read back in onCreateView, so the fragment must be built here and not with the
     * bare constructor, or getArguments() is null there.
     */
    public static DoneFragment newInstance(String ownerId, int topHeight) {
        DoneFragment fragment = new DoneFragment();
        Bundle args = new Bundle();
        args.putString("ownerId", ownerId);
        args.putInt("topHeight", topHeight);
        fragment.setArguments(args);
        return fragment;
    }

    public void setProfileListener(StoryStatsListener listener) {
        profileListener = listener;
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
        View root = inflater.inflate(R.layout.fragment, container, false);

        Bundle bundle = getArguments();
        ownerId = bundle.getString("ownerId");
        int topHeight = bundle.getInt("topHeight");

        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.layout_swipe_refresh);
        refreshLayout.setOnRefreshListener(refreshListener);

        // context is set in onAttach, which runs before onCreateView; topHeight is the header
        // height measured by the parent fragment.
        adapter = new DoneListAdapter(context, getCollections(), topHeight);
        adapter.setListener(this);

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Set before the first request so that the initial page uses the configured size and not
        // the default of 10.
        pageSize = Constants.getItemPerPage();

        // With no owner id, no request is made and the list stays empty. initial=1 and
        // showProgress=true are used only for first loads and reloads.
        if (CommonUtils.isNotEmpty(ownerId)) {
            requestStories(pageSize, lastSeq, 1, true);
        }

        // Logged-out users cannot pull to refresh; reload also does nothing for them.
        if (!LoginChecker.isLoggedIn(context)) {
            refreshLayout.setEnabled(false);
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resetState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void onFragmentVisible() {
    }

    /**
     * Returns every cursor, flag and pending index to its starting value so no leftover state
     * survives destroy, then lets the adapter release what it holds.
     */
    private void resetState() {
        ownerId = null;
        pageSize = 10;
        lastSeq = 0;
        hasMore = 0;
        refreshing = false;

        likeStorySeq = -1;
        likeIndex = -1;
        dislikeStorySeq = -1;
        dislikeIndex = -1;
        facebookIndex = -1;
        facebookStorySeq = -1;
        collectionIndex = -1;

        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * Load-more variant: initial=0 and no progress dialog.
     */
    private void loadStories(int limit, int lastSeq) {
        requestStories(limit, lastSeq, 0, false);
    }

    /**
     * The "ref" entry is always the plain list string. The RequestTask tag switches to the refresh
     * string while refreshing, and onResult compares result.getMethod() against these same two
     * strings to tell a reload from a page load.
     */
    final void requestStories(int limit, int lastSeq, int initial, boolean showProgress) {
        if (adapter != null) {
            // Cleared again only in onResult's list branch, after ApiClient.checkResult passes.
            adapter.setLoading(true);
        }
        final HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("ref", getString(R.string.MASHUP_DONE_LIST));
        baseMap.put("data", RequestBuilder.buildDoneList(ownerId, limit, lastSeq, initial).toString());
        if (refreshing) {
            new RequestTask(getActivity(), this, showProgress, getString(R.string.MASHUP_DONE_LIST_REFRESH)).execute(baseMap);
        } else {
            new RequestTask(getActivity(), this, showProgress, getString(R.string.MASHUP_DONE_LIST)).execute(baseMap);
        }
    }

    /**
     * Fire-and-forget request without a progress dialog; the count is updated only when the
     * response arrives, using likeIndex set in onLike.
     */
    public void likeStory(int story_seq) {
        final HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("ref", getString(R.string.MASHUP_LIKE_STORY));
        baseMap.put("data", RequestBuilder.buildStoryRequest(story_seq).toString());
        baseMap.put("statistics", getString(R.string.STATISTICS_From_List));
        new RequestTask(getActivity(), this, false, getString(R.string.MASHUP_LIKE_STORY)).execute(baseMap);
    }

    public void dislikeStory(int story_seq) {
        final HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("ref", getString(R.string.MASHUP_DISLIKE_STORY));
        baseMap.put("data", RequestBuilder.buildStoryRequest(story_seq).toString());
        baseMap.put("statistics", getString(R.string.STATISTICS_From_List));
        new RequestTask(getActivity(), this, false, getString(R.string.MASHUP_DISLIKE_STORY)).execute(baseMap);
    }

    /**
     * Asks the server for a merged share image; the response carries its URL and is handled in
     * onResult's share branch.
     */
    private void shareToFacebook(int story_seq) {
        final HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("ref", context.getString(R.string.MASHUP_FACEBOOK_STORY));
        baseMap.put("data", RequestBuilder.buildFacebookShare(story_seq).toString());
        new RequestTask(context, this, true, context.getString(R.string.MASHUP_FACEBOOK_STORY)).execute(baseMap);
    }

    private void addToCollection(int story_seq) {
        final HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("ref", getString(R.string.MASHUP_COLLECTION_ADD));
        baseMap.put("data", RequestBuilder.buildCollectionAdd(story_seq).toString());
        baseMap.put("statistics", getString(R.string.STATISTICS_From_List));
        new RequestTask(getActivity(), this, true, getString(R.string.MASHUP_COLLECTION_ADD)).execute(baseMap);
    }

    private void removeFromCollection(int story_seq) {
        final HashMap<String, String> baseMap = new HashMap<>();
        baseMap.put("ref", getString(R.string.MASHUP_COLLECTION_DELETE));
        baseMap.put("data", RequestBuilder.buildCollectionDelete(story_seq).toString());
        new RequestTask(getActivity(), this, true, getString(R.string.MASHUP_COLLECTION_DELETE)).execute(baseMap);
    }

    @Override
    public void onResult(ApiResult result) {
        if (ApiClient.checkResult(getActivity(), result)) {
            String ref = result.getMethod();

            if (context.getString(R.string.MASHUP_DONE_LIST).equals(ref) || context.getString(R.string.MASHUP_DONE_LIST_REFRESH).equals(ref)) {
                boolean isRefresh = context.getString(R.string.MASHUP_DONE_LIST_REFRESH).equals(ref);

                if (adapter != null) {
                    adapter.setLoading(false);
                }

                // Parsing uses the DoneRealmExclusionStrategy bound to this fragment when the JSON
                // is mapped to DoneList.
                final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy[]{new DoneRealmExclusionStrategy(this)}).create();
                DoneList doneList = gson.fromJson(result.getData().toString(), DoneList.class);

                // Appends only for a load-more: a list already exists, this is not a refresh, and
                // the cursor is past the first page. Example: the first page sets lastSeq to 42,
                // onLoadMore sends 42, and the reply is appended with lastSeq moved to the new
                // value. A reload resets lastSeq to 0 first, so its reply takes the replace path.
                if (storyList != null && !isRefresh && lastSeq != 0) {
                    storyList.addAll(doneList.getData().getStoryList());
                    hasMore = doneList.getData().getHasMore();
                    lastSeq = doneList.getData().getLastSeq();

                    if (adapter != null) {
                        adapter.setItems(storyList, hasMore, false);
                    }
                } else {
                    // Replace path: the list object is swapped, and the adapter is told via the
                    // true flag. Only here are profile counts pushed to the listener.
                    storyList = doneList.getData().getStoryList();
                    hasMore = doneList.getData().getHasMore();
                    lastSeq = doneList.getData().getLastSeq();

                    if (adapter != null) {
                        adapter.setItems(storyList, hasMore, true);
                    }

                    Profile profile = doneList.getData().getProfile();
                    if (profile != null && profileListener != null) {
                        profileListener.onStoryStatsChanged(profile.getDoneCount(), profile.getCollectionCount(), profile.getLikeCount());
                    }
                }

                // Only a refresh response clears the flag, so a page load cannot end a pending
                // refresh.
                if (isRefresh) {
                    refreshing = false;
                }

            } else if (context.getString(R.string.MASHUP_LIKE_STORY).equals(ref)) {

                // The count is bumped locally by one instead of being re-read. Example: a row
                // showing 5 likes becomes 6, and 6 is broadcast with the story's seq.
                if (likeIndex > -1 && adapter != null && storyList != null) {
                    final DoneListItem item = storyList.get(likeIndex);
                    int likeCount = item.getLikeCount();
                    likeCount++;
                    item.setLikeCount(likeCount);

                    adapter.notifyDataSetChanged();

                    // ProfileActivity registers a local receiver for this action, so other screens
                    // showing the same story can be updated with the new count.
                    Intent intent = new Intent("android.intent.action_story_like");
                    intent.putExtra("storySeq", likeStorySeq);
                    intent.putExtra("from", 5);
                    intent.putExtra("count", likeCount);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }

            } else if (context.getString(R.string.MASHUP_DISLIKE_STORY).equals(ref)) {

                if (dislikeIndex > -1 && adapter != null && storyList != null) {
                    final DoneListItem item = storyList.get(dislikeIndex);
                    int dislikeCount = item.getDislikeCount();
                    dislikeCount++;
                    item.setDislikeCount(dislikeCount);

                    adapter.notifyDataSetChanged();

                    Intent intent = new Intent("android.intent.action_story_dislike");
                    intent.putExtra("storySeq", dislikeStorySeq);
                    intent.putExtra("from", 5);
                    intent.putExtra("count", dislikeCount);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }

            } else if (context.getString(R.string.MASHUP_FACEBOOK_STORY).equals(ref)) {
                // The reply holds the merged image URL in item.data, and an empty value skips the
                // whole branch.
                Gson gson = new Gson();
                ShareImageURL item = gson.fromJson(result.getData().toString(), ShareImageURL.class);
                if (item != null && CommonUtils.isNotEmpty(item.data)) {

                    if (facebookIndex > -1 && adapter != null && storyList != null) {
                        final DoneListItem storyItem = storyList.get(facebookIndex);
                        // Storing the URL on the row means the next onShare for it finds a
                        // non-empty mergedURL and shares directly without another request.
                        storyItem.setMergedImageURL(item.data);

                        adapter.notifyDataSetChanged();
                    }

                    // Sharing proceeds even when the row guard fails, as long as a URL came back.
                    shareStory(facebookStorySeq, item.data);
                }
            } else if (context.getString(R.string.MASHUP_COLLECTION_ADD).equals(ref)) {

                selectCollection(collectionIndex);

                // Same local action that ProfileActivity listens for; it is sent after both add
                // and delete.
                Intent intent = new Intent("android.intent.action_collection_complete");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                Toast.makeText(getActivity(), getString(R.string.collection_add_toast_message), Toast.LENGTH_SHORT).show();

            } else if (context.getString(R.string.MASHUP_COLLECTION_DELETE).equals(ref)) {
                deselectCollection(collectionIndex);

                Intent intent = new Intent("android.intent.action_collection_complete");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                Toast.makeText(getActivity(), getString(R.string.collection_delete_toast_message), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Pull-to-refresh path: the same as reload, but without a progress dialog.
     */
    public void refresh() {
        reload(false);
    }

    /**
     * Resetting lastSeq to 0 before the request makes onResult replace the list. When logged out,
     * nothing happens and refreshing stays false.
     */
    public void reload(boolean showProgress) {
        if (LoginChecker.isLoggedIn(getActivity())) {
            refreshing = true;
            lastSeq = 0;
            requestStories(pageSize, lastSeq, 1, showProgress);
        }
    }

    /**
     * Only one pending like is remembered. A second tap before the first reply overwrites the
     * pair, so each reply bumps the most recently tapped row.
     */
    @Override
    public void onLike(int index, int story_seq) {
        likeStory(story_seq);
        likeIndex = index;
        likeStorySeq = story_seq;
    }

    @Override
    public void onDislike(int index, int story_seq) {
        dislikeStory(story_seq);
        dislikeIndex = index;
        dislikeStorySeq = story_seq;
    }

    /**
     * The index and seq are recorded on both paths, but only the request path reads them back in
     * onResult.
     */
    @Override
    public void onShare(int index, int story_seq, String mergedURL) {
        // 이미지가 아직 만들어지지 않은 경우에는 만드도록 요청을 보내고 콜백을 받는다.
        if (CommonUtils.isEmpty(mergedURL)) {
            shareToFacebook(story_seq);
        } else {
            shareStory(story_seq, mergedURL);
        }
        facebookStorySeq = story_seq;
        facebookIndex = index;
    }

    @Override
    public void onCollect(int story_seq, boolean isCollected) {
        if (isCollected) {
            removeFromCollection(story_seq);

            Analytics.sendEvent(context, R.string.ga_screen_done, R.string.ga_action_collection_delete);
        } else {
            addToCollection(story_seq);

            Analytics.sendEvent(context, R.string.ga_screen_done, R.string.ga_action_collection);
        }
        collectionIndex = story_seq;
    }

    @Override
    public void onLoadMore() {
        loadStories(pageSize, lastSeq);
    }

    @Override
    public void onMoreOpened(int index) {
        recyclerView.scrollToPosition(index);
    }

    /**
     * Gives the adapter a fresh result from getCollections() without reloading the list.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.setCollections(getCollections());
        }
    }

    /**
     * Applies a count pushed from elsewhere but only raises it. Example: a row showing 5 becomes 7
     * when 7 arrives, and stays 5 when 4 arrives. It stops at the first row with that seq.
     */
    public void updateLikeCount(int storySeq, int likeCount) {
        if (adapter != null && storyList != null) {
            for (DoneListItem item : storyList) {
                if (storySeq == item.getStorySeq()) {
                    int curCount = item.getLikeCount();
                    if (curCount < likeCount) {
                        item.setLikeCount(likeCount);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Same raise-only rule as updateLikeCount, applied to dislikes.
     */
    public void updateDislikeCount(int storySeq, int dislikeCount) {
        if (adapter != null && storyList != null) {
            for (DoneListItem item : storyList) {
                if (storySeq == item.getStorySeq()) {
                    int curCount = item.getDislikeCount();
                    if (curCount < dislikeCount) {
                        item.setDislikeCount(dislikeCount);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }
}
