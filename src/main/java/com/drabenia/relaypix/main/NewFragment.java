/*
 * Shows a paged, pull-to-refresh list of stories, first filled from the list stored through
 * RealmManager and written back there in onDestroy. Each request made here goes through
 * RequestTask with this fragment as callback. onResult then branches on the method string the
 * request was tagged with: list page, like, dislike, share image, collection add or collection
 * delete. The item-action callbacks fire a request and record the position and story sequence that
 * onResult later uses to update the matching item. Paging state (lastSeq, hasMore, refreshing) is
 * shared by loadList, refresh and onResult. A single static instance is reused until onDestroy
 * clears it.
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
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.data.NewList;
import com.drabenia.relaypix.data.NewListItem;
import com.drabenia.relaypix.data.ShareImageURL;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class NewFragment extends BaseFragment implements ResultCallback, OnItemActionListener {

    /**
     * Cached instance handed out by getInstance; resetState sets it back to null in onDestroy, so
     * the next getInstance call builds a fresh fragment.
     */
    protected static NewFragment instance = null;

    private Context context;
    /**
     * Kept across onCreateView calls, so the view is inflated and the first page requested only
     * once per instance.
     */
    private View rootView = null;
    private RecyclerView recyclerView;
    private StoryListAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Given to the swipe layout in onCreateView; it is built around this fragment.
     */
    private OnRefreshListener refreshListener = new NewFragmentRefreshListener(this);

    private List<NewListItem> storyList;
    /**
     * Default of 10 is replaced by Constants.getItemPerPage() when the view is first built, and
     * restored by resetState.
     */
    int pageSize = 10;
    /**
     * Paging cursor taken from the last list response; while it is 0 the next list response
     * replaces the list instead of being appended.
     */
    int lastSeq = 0;
    private int hasMore = 0;
    /**
     * Chooses the refresh method name in loadList; set by refresh and cleared only when a
     * refresh-tagged response passes checkResult.
     */
    boolean refreshing = false;

    /**
     * Like and dislike targets are recorded after the request is fired, with -1 meaning none.
     * onResult applies a count only if the item at the stored position still has the stored
     * sequence, so a list replaced in between is not changed at the wrong row.
     */
    private int likeStorySeq = -1;
    private int likePosition = -1;
    private int dislikeStorySeq = -1;
    private int dislikePosition = -1;
    private int sharePosition = -1;
    private int collectionPosition = -1;
    /**
     * Holds the value notifyCountWithText stores and is passed to shareStory once the share image
     * URL arrives.
     */
    private int pendingPosition;

    /**
     * Returns the cached fragment; only the first call after a reset creates one, with an empty
     * arguments bundle.
     */
    public static NewFragment getInstance() {
        if (instance == null) {
            instance = new NewFragment();
            Bundle args = new Bundle();
            instance.setArguments(args);
        }

        return instance;
    }

    public NewFragment() {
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
        // The guard skips inflation, adapter setup and the initial request when the cached view is
        // handed back again.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment, container, false);

            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_swipe_refresh);
            swipeRefreshLayout.setOnRefreshListener(refreshListener);

            // The result of getInstance is discarded; the stored list is read with the fragment's
            // realm and shown before any network response.
            RealmManager.getInstance();
            storyList = RealmManager.getNewList(realm);

            adapter = new StoryListAdapter(context, storyList, getCollections());
            adapter.setListener(this);

            recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);
            LinearLayoutManager llm = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(llm);
            recyclerView.setAdapter(adapter);

            pageSize = Constants.getItemPerPage();
            // On a fresh instance lastSeq is 0, so this first response replaces the stored list
            // rather than extending it.
            loadList(pageSize, lastSeq, 0);
        }
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Kept for onResult and shareToFacebook, which read strings through it, so those paths
        // need the fragment to have been attached first.
        context = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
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

        // The current list is persisted before resetState so the next instance can show it at
        // once; resetState itself leaves storyList untouched.
        RealmManager.getInstance();
        RealmManager.setNewList(getActivity(), storyList);

        resetState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible the view is only asked to lay out again, and only once both a list
        // and a view exist.
        if (isVisibleToUser) {
            if (storyList != null) {
                if (rootView != null) {
                    rootView.requestLayout();
                }
            }
        }
    }

    private void resetState() {
        rootView = null;
        instance = null;
        pageSize = 10;
        lastSeq = 0;
        hasMore = 0;
        refreshing = false;

        likeStorySeq = -1;
        likePosition = -1;
        dislikeStorySeq = -1;
        dislikePosition = -1;
        sharePosition = -1;
        collectionPosition = -1;
        pendingPosition = -1;
    }

    /**
     * Marks the adapter as loading, then sends size, cursor and direction as the request data. The
     * method tag decides whether onResult treats the reply as a refresh. Every caller here passes
     * direction 0.
     */
    void loadList(int size, int seq, int direction) {
        if (adapter != null) {
            adapter.setLoading(true);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("ref", getString(R.string.MASHUP_NEW_LIST));
        params.put("data", RequestBuilder.buildNewListRequest(size, seq, direction).toString());

        if(refreshing) {
            new RequestTask(getActivity(), this, false, getString(R.string.MASHUP_NEW_LIST_REFRESU))
                    .execute(params);
        } else {
            new RequestTask(getActivity(), this, false, getString(R.string.MASHUP_NEW_LIST))
                    .execute(params);
        }
    }

    /**
     * Sends the like request; the position and sequence needed to update the item are stored by
     * notifyCount.
     */
    public void likeStory(int storySeq) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref", getString(R.string.MASHUP_LIKE_STORY));
        params.put("data", RequestBuilder.buildStoryRequest(storySeq).toString());
        params.put("statistics", getString(R.string.STATISTICS_From_List));

        new RequestTask(getActivity(), this, false, getString(R.string.MASHUP_LIKE_STORY))
                .execute(params);
    }

    public void dislikeStory(int storySeq) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref", getString(R.string.MASHUP_DISLIKE_STORY));
        params.put("data", RequestBuilder.buildStoryRequest(storySeq).toString());
        params.put("statistics", getString(R.string.STATISTICS_From_List));

        new RequestTask(getActivity(), this, false, getString(R.string.MASHUP_DISLIKE_STORY))
                .execute(params);
    }

    /**
     * Asks the server for a share image for the story; onResult stores the returned URL on the
     * item and then calls shareStory.
     */
    private void shareToFacebook(int storySeq) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref", context.getString(R.string.MASHUP_FACEBOOK_STORY));
        params.put("data", RequestBuilder.buildFacebookShare(storySeq).toString());

        new RequestTask(context, this, true, context.getString(R.string.MASHUP_FACEBOOK_STORY))
                .execute(params);
    }

    private void addToCollection(int storySeq) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref", getString(R.string.MASHUP_COLLECTION_ADD));
        params.put("data", RequestBuilder.buildCollectionAdd(storySeq).toString());
        params.put("statistics", getString(R.string.STATISTICS_From_List));

        new RequestTask(getActivity(), this, true, getString(R.string.MASHUP_COLLECTION_ADD))
                .execute(params);
    }

    private void removeFromCollection(int storySeq) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ref", getString(R.string.MASHUP_COLLECTION_DELETE));
        params.put("data", RequestBuilder.buildCollectionDelete(storySeq).toString());

        new RequestTask(getActivity(), this, true, getString(R.string.MASHUP_COLLECTION_DELETE))
                .execute(params);
    }

    @Override
    public void onResult(ApiResult result) {
        // Stops here whenever checkResult rejects the result, so failed replies change no state,
        // including the refreshing flag.
        if(!ApiClient.checkResult(getActivity(), result)) return;

        String method = result.getMethod();
        if(context.getString(R.string.MASHUP_NEW_LIST).equals(method)
                || context.getString(R.string.MASHUP_NEW_LIST_REFRESU).equals(method)
                ) {
            boolean isRefresh = context.getString(R.string.MASHUP_NEW_LIST_REFRESU).equals(method) ? true : false;
            if(adapter != null) {
                adapter.setLoading(false);
            }

            Gson gson = new GsonBuilder().setExclusionStrategies(new NewFragmentExclusionStrategy(this)).create();
            NewList list = gson.fromJson(result.getData().toString(), NewList.class);
            // The page replaces the list when there is none yet, on a refresh, or while lastSeq is
            // 0; otherwise it is appended. For example, a first load gets lastSeq 0 and replaces
            // the list, and the server's cursor, say 42, is stored. The next onRefreshRequested
            // then asks from 42 and the reply is appended. The last setItems argument is true only
            // on replacement.
            if(storyList == null || isRefresh || lastSeq == 0) {
                storyList = list.getData().getStoryList();

                hasMore = list.getData().getHasMore();
                lastSeq = list.getData().getLastSeq();

                if (adapter != null) {
                    adapter.setItems(storyList, hasMore, true);
                }
            } else {
                storyList.addAll(list.getData().getStoryList());

                hasMore = list.getData().getHasMore();
                lastSeq = list.getData().getLastSeq();

                if (adapter != null) {
                    adapter.setItems(storyList, hasMore, false);
                }
            }

            if(isRefresh) {
                refreshing = false;
            }

        } else if(context.getString(R.string.MASHUP_LIKE_STORY).equals(method)){
            // The position must still be in range and hold the same story sequence before the
            // count is changed.
            if(likePosition > -1 && adapter != null && storyList != null
                    && likePosition < storyList.size()
                    && storyList.get(likePosition).getStorySeq() == likeStorySeq) {
                NewListItem item = storyList.get(likePosition);
                // The count is raised locally by one, not read from the reply. An item showing 7
                // becomes 8, and 8 is broadcast so other screens can call their
                // updateLikeCount-style methods, which only ever raise counts.
                int likeCount = item.getLikeCount() + 1;
                item.setLikeCount(likeCount);
                adapter.notifyDataSetChanged(); // like

                Intent intent = new Intent("android.intent.action_story_like");
                intent.putExtra("storySeq", likeStorySeq);
                intent.putExtra("from", 6);
                intent.putExtra("count", likeCount);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        } else if(context.getString(R.string.MASHUP_DISLIKE_STORY).equals(method)){
            if(dislikePosition > -1 && adapter != null && storyList != null
                    && dislikePosition < storyList.size()
                    && storyList.get(dislikePosition).getStorySeq() == dislikeStorySeq) {
                NewListItem item = storyList.get(dislikePosition);
                int dislikeCount = item.getDislikeCount() + 1;
                item.setDislikeCount(dislikeCount);
                adapter.notifyDataSetChanged(); // dislike

                Intent intent = new Intent("android.intent.action_story_dislike");
                intent.putExtra("storySeq", dislikeStorySeq);
                intent.putExtra("from", 6);
                intent.putExtra("count", dislikeCount);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        } else if(context.getString(R.string.MASHUP_FACEBOOK_STORY).equals(method)) {
            // A plain Gson is used here, without the list exclusion strategy.
            Gson gson = new Gson();
            ShareImageURL url = gson.fromJson(result.getData().toString(), ShareImageURL.class);

            // Nothing is shared unless the reply holds a non-empty URL.
            if(url != null && CommonUtils.isNotEmpty(url.data)) {

                // The merged image URL is cached on the item at the share position before the
                // share starts.
                if (sharePosition > -1 && adapter != null) {
                    NewListItem item = storyList.get(sharePosition);
                    item.setMergedImageURL(url.data);
                    adapter.notifyDataSetChanged();
                }

                shareStory(pendingPosition, url.data);
            }

        } else if(context.getString(R.string.MASHUP_COLLECTION_ADD).equals(method)){
            // The item is marked only after the server confirms, then listeners are told and a
            // toast shown; the delete branch mirrors this.
            selectCollection(collectionPosition);

            Intent intent = new Intent("android.intent.action_collection_complete");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            Toast.makeText(getActivity(), getString(R.string.collection_add_toast_message), Toast.LENGTH_SHORT).show();

        } else if(context.getString(R.string.MASHUP_COLLECTION_DELETE).equals(method)){
            deselectCollection(collectionPosition);

            Intent intent = new Intent("android.intent.action_collection_complete");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            Toast.makeText(getActivity(), getString(R.string.collection_delete_toast_message), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * onResult reads likePosition and likeStorySeq when the reply is handled, so both are stored
     * here after firing the request.
     */
    @Override
    public void notifyCount(int position, int storySeq) {
        likeStory(storySeq);

        likePosition = position;
        likeStorySeq = storySeq;
    }

    @Override
    public void notifyRemoved(int position, int storySeq) {
        dislikeStory(storySeq);

        dislikePosition = position;
        dislikeStorySeq = storySeq;
    }

    /**
     * Empty text means a share image must first be fetched from the server, and sharing continues
     * in onResult. Otherwise shareStory runs at once with the text.
     */
    @Override
    public void notifyCountWithText(int position, int storySeq, String text) {
        if(CommonUtils.isEmpty(text)) {
            shareToFacebook(storySeq);
        } else {
            shareStory(storySeq, text);
        }

        pendingPosition = storySeq;
        sharePosition = position;
    }

    /**
     * A true flag sends a removal request and a false flag an add request, each with its own
     * analytics action. The position is kept so onResult can select or deselect that item.
     */
    @Override
    public void setFlag(int position, boolean flag) {
        collectionPosition = position;
        if(flag) {
            removeFromCollection(position);

            Analytics.sendEvent(context, R.string.ga_screen_gallery_new, R.string.ga_action_collection_delete);
        } else {
            addToCollection(position);

            Analytics.sendEvent(context, R.string.ga_screen_gallery_new, R.string.ga_action_collection);
        }
    }

    /**
     * Continues from the stored cursor, so the reply is appended unless lastSeq is still 0.
     */
    @Override
    public void onRefreshRequested() {
        loadList(pageSize, lastSeq, 0);
    }

    @Override
    public void onSelect(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void refreshAdapter() {
        if(adapter != null) {
            adapter.setCollections(getCollections());
        }
    }

    /**
     * Counts only go up: stored 5 with incoming 4 stays 5, incoming 6 becomes 6. The loop stops at
     * the first item with that sequence.
     */
    public void updateLikeCount(int storySeq, int likeCount) {
        if(adapter != null && storyList != null) {
            for(NewListItem item : storyList) {
                if(storySeq == item.getStorySeq()) {
                    if(item.getLikeCount() < likeCount) {
                        item.setLikeCount(likeCount);

                        adapter.notifyDataSetChanged(); // like

                    }
                    break;
                }
            }
        }
    }

    public void updateDislikeCount(int storySeq, int dislikeCount) {
        if(adapter != null && storyList != null) {
            for(NewListItem item : storyList) {
                if(storySeq == item.getStorySeq()) {
                    if(item.getDislikeCount() < dislikeCount) {
                        item.setDislikeCount(dislikeCount);

                        adapter.notifyDataSetChanged(); // dislike

                    }
                    break;
                }
            }
        }
    }

    public void refresh() {
        // loadList reads string resources through the fragment, which needs it to be added, so a
        // detached fragment returns early.
        if(!isAdded())
            return;

        // Setting refreshing tags the request as a refresh and zeroing lastSeq asks for the first
        // page, so the reply replaces the list.
        refreshing = true;
        lastSeq = 0;
        loadList(pageSize, lastSeq, 0);
    }
}
