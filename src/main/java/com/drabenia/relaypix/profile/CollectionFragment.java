/*
 * Lists one owner's collected stories in a pull-to-refresh RecyclerView and handles the adapter's
 * callbacks for like, dislike, Facebook share, collect toggling and paging. Every server call is a
 * RequestTask whose method string comes back in onResult, which routes the reply by that string.
 * Paging state lives in lastSeq, hasMore and refreshing: a refresh reply or one for lastSeq 0
 * replaces the list, a later page is appended. Callbacks store the row and sequence they act on in
 * fields that onResult reads when the reply arrives, then announce the change through
 * LocalBroadcastManager. onDestroy resets all of this state.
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
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.data.CollectionList;
import com.drabenia.relaypix.data.CollectionListItem;
import com.drabenia.relaypix.data.ShareImageURL;
import com.drabenia.relaypix.login.auth.session.LoginChecker;
import com.drabenia.relaypix.main.BaseFragment;

import java.util.HashMap;
import java.util.List;

/**
 * Collection Fragment
 */
public class CollectionFragment extends BaseFragment implements ResultCallback, CollectionActionListener {

    /**
     * Context
     */
    private Context context;


    /**
     * View, Adapter
     */
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CollectionListAdapter adapter;


    private MessageDialog progressDialog = null;


    /**
     * 데이터
     */

    private List<CollectionListItem> storyItems;
    private String ownerId;
    /**
     * Defaults to 10; onCreateView replaces it with Constants.getItemPerPage() and reset()
     * restores 10.
     */
    int pageSize = 10;
    /**
     * Paging cursor taken from each list reply; 0 means the next reply starts the list afresh, and
     * onLoadMore sends the current value to fetch the following page.
     */
    int lastSeq = 0;
    /**
     * Last hasMore value from the server, passed straight to the adapter with each setItems call.
     */
    private int hasMore = 0;
    /**
     * While true, list requests carry the MASHUP_COLLECTION_LIST_REFRESH tag; it is cleared when a
     * refresh reply is applied.
     */
    boolean refreshing = false;


    /**
     * 좋아요, 싫어요
     */
    private int likeStorySeq = -1;
    /**
     * -1 means no like is pending; onLike stores the row, and only the latest is kept, so a second
     * like before the first reply overwrites it.
     */
    private int likePosition = -1;
    /**
     * Same scheme as the like fields, for dislikes.
     */
    private int dislikeStorySeq = -1;
    private int dislikePosition = -1;

    /**
     * 공유
     */
    private int sharePosition = -1;
    /**
     * Sequence of the last share tap, read back with sharePosition when the Facebook share reply
     * arrives.
     */
    private int shareSeq = -1;


    /**
     * Collection
     */
    private int collectionSeq = -1;


    /**
     * Fragment Factory method
     */
    public static CollectionFragment newInstance(String ownerId, int topHeight) {

        CollectionFragment fragment = new CollectionFragment();

        // Values travel in the arguments Bundle and are read back in onCreateView, so they survive
        // the framework re-creating the fragment.
        Bundle args = new Bundle();
        args.putString("ownerId", ownerId);
        args.putInt("topHeight", topHeight);
        fragment.setArguments(args);

        return fragment;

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

        View rootView = inflater.inflate(R.layout.fragment, container, false);
        Bundle args = getArguments();
        ownerId = args.getString("ownerId");
        int topHeight = args.getInt("topHeight");

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_swipe_refresh);
        refreshLayout.setOnRefreshListener(refreshListener);

        // context was set in onAttach, which runs before onCreateView, so the adapter and layout
        // manager get the hosting activity.
        adapter = new CollectionListAdapter(context, getCollections(), topHeight);
        adapter.setListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);


        pageSize = Constants.getItemPerPage();
        // The first load uses lastSeq 0, showType 1 and no progress, and is skipped when ownerId
        // is empty, leaving the list empty.
        if (CommonUtils.isNotEmpty(ownerId)) {
            requestCollectionList(pageSize, lastSeq, 1, false);
        }

        // Pull-to-refresh is disabled when logged out, matching refreshStories, which also does
        // nothing then.
        if (!LoginChecker.isLoggedIn(context)) {
            refreshLayout.setEnabled(false);
        }

        return rootView;

    }


    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        this.context = activity;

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
        // Any dialog still shown is dismissed and its reference dropped before the state is reset.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        //reset
        reset();

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * private method
     */


    private OnRefreshListener refreshListener = new CollectionRefreshListener(this);


    /**
     * Returns every paging, like, dislike, share and collection field to its starting value and
     * empties the adapter, so paging restarts from lastSeq 0.
     */
    private void reset() {
        ownerId = null;
        pageSize = 10;
        lastSeq = 0;
        hasMore = 0;
        refreshing = false;
        likeStorySeq = -1;
        likePosition = -1;
        dislikeStorySeq = -1;
        dislikePosition = -1;
        sharePosition = -1;
        shareSeq = -1;
        collectionSeq = -1;
        if (adapter != null) {
            adapter.clear();
        }
    }


    /**
     * Used by paging and refresh; unlike the first load in onCreateView it sends showType 0.
     */
    final void loadStories(int limit, int lastSeq) {
        requestCollectionList(limit, lastSeq, 0, false);
    }


    /**
     * MASHUP 전송
     */


    private void requestCollectionList(int limit, int lastSeq, int showType, boolean showProgress) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ref", this.getString(R.string.MASHUP_COLLECTION_LIST));
        params.put("data", RequestBuilder.collectionListData(ownerId, limit, lastSeq, showType).toString());

        // The two branches differ only in the method tag; onResult uses the tag to choose between
        // replacing and appending.
        if (!refreshing) {
            RequestTask task = new RequestTask(this.getActivity(), this, showProgress, this.getString(R.string.MASHUP_COLLECTION_LIST));
            task.execute(params);
        } else {
            RequestTask task = new RequestTask(this.getActivity(), this, showProgress, this.getString(R.string.MASHUP_COLLECTION_LIST_REFRESH));
            task.execute(params);
        }

    }


    public void requestLike(int storySeq) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ref", this.getString(R.string.MASHUP_LIKE_STORY));
        params.put("data", RequestBuilder.buildStoryRequest(storySeq).toString());
        // STATISTICS_From_List is sent with likes, dislikes and collection adds; shares and
        // collection deletes send no statistics field.
        params.put("statistics", this.getString(R.string.STATISTICS_From_List));

        RequestTask task = new RequestTask(this.getActivity(), this, false, this.getString(R.string.MASHUP_LIKE_STORY));
        task.execute(params);
    }


    public void requestDislike(int storySeq) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ref", this.getString(R.string.MASHUP_DISLIKE_STORY));
        params.put("data", RequestBuilder.buildStoryRequest(storySeq).toString());
        params.put("statistics", this.getString(R.string.STATISTICS_From_List));

        RequestTask task = new RequestTask(this.getActivity(), this, false, this.getString(R.string.MASHUP_DISLIKE_STORY));
        task.execute(params);
    }


    private void requestFacebookShare(int storySeq) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ref", context.getString(R.string.MASHUP_FACEBOOK_STORY));
        params.put("data", RequestBuilder.buildFacebookShare(storySeq).toString());

        // Uses the stored context rather than getActivity(), unlike the other requests.
        RequestTask task = new RequestTask(context, this, true, context.getString(R.string.MASHUP_FACEBOOK_STORY));
        task.execute(params);

    }

    private void requestAddCollection(int collectionSeq) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ref", this.getString(R.string.MASHUP_COLLECTION_ADD));
        params.put("data", RequestBuilder.buildCollectionAdd(collectionSeq).toString());
        params.put("statistics", this.getString(R.string.STATISTICS_From_List));

        RequestTask task = new RequestTask(this.getActivity(), this, true, this.getString(R.string.MASHUP_COLLECTION_ADD));
        task.execute(params);
    }

    private void requestDeleteCollection(int collectionSeq) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ref", this.getString(R.string.MASHUP_COLLECTION_DELETE));
        params.put("data", RequestBuilder.buildCollectionDelete(collectionSeq).toString());

        RequestTask task = new RequestTask(this.getActivity(), this, true, this.getString(R.string.MASHUP_COLLECTION_DELETE));
        task.execute(params);
    }


    /**
     * MASHUP 응답
     */


    @Override
    public void onResult(ApiResult result) {
        // Replies that fail ApiClient.checkResult are ignored, so no state below changes and, for
        // list replies, the adapter's loading flag is not cleared.
        if (ApiClient.checkResult(this.getActivity(), result)) {
            String action = result.getMethod();
            if (context.getString(R.string.MASHUP_COLLECTION_LIST).equals(action)
                    || context.getString(R.string.MASHUP_COLLECTION_LIST_REFRESH).equals(action)) {

                // initial is true only for the refresh tag; the first load in onCreateView uses
                // the plain tag.
                boolean initial = true;
                if (context.getString(R.string.MASHUP_COLLECTION_LIST_REFRESH).equals(action)) {
                    initial = true;
                } else {
                    initial = false;
                }

                if (adapter != null) {
                    adapter.setLoading(false);
                }


                // RealmExclusionStrategy tells Gson which fields to skip while building
                // CollectionList.
                Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy[]{new RealmExclusionStrategy(this)}).create();
                CollectionList storyListData = gson.fromJson(result.getData().toString(), CollectionList.class);


                // Worked paths: the first reply finds storyItems null and replaces; if it returns
                // lastSeq 40, onLoadMore sends 40 and that reply is appended; refreshStories sets
                // lastSeq 0 with the refresh tag, so its reply replaces again. A plain reply while
                // lastSeq is 0 also replaces.
                if (storyItems != null && !initial) {
                    if (lastSeq == 0) {
                        storyItems = storyListData.getData().getStoryList();
                        hasMore = storyListData.getData().getHasMore();
                        lastSeq = storyListData.getData().getLastSeq();
                        if (adapter != null) {
                            adapter.setItems(storyItems, hasMore, true);
                        }
                    } else {
                        // Appends to the existing list object, and passes false as setItems' last
                        // argument, where every replacement passes true.
                        storyItems.addAll(storyListData.getData().getStoryList());
                        hasMore = storyListData.getData().getHasMore();
                        lastSeq = storyListData.getData().getLastSeq();
                        if (adapter != null) {
                            adapter.setItems(storyItems, hasMore, false);
                        }
                    }
                } else {
                    storyItems = storyListData.getData().getStoryList();
                    hasMore = storyListData.getData().getHasMore();
                    lastSeq = storyListData.getData().getLastSeq();
                    if (adapter != null) {
                        adapter.setItems(storyItems, hasMore, true);
                    }
                }

                // refreshing is cleared only after a refresh reply passes checkResult and is
                // applied.
                if (initial) {
                    refreshing = false;
                }

            } else if (context.getString(R.string.MASHUP_LIKE_STORY).equals(action)) {
                // Uses the row stored by onLike; the count is raised by one locally rather than
                // read from the reply, then the row is redrawn.
                if (likePosition > -1) {
                    if (adapter != null && storyItems != null) {
                        CollectionListItem item = storyItems.get(likePosition);
                        int likeCount = item.getLikeCount() + 1;

                        item.setLikeCount(likeCount);
                        adapter.notifyDataSetChanged();
                        // Broadcasts storySeq, the new count and from 5 through
                        // LocalBroadcastManager, which stays within this app.
                        Intent intent = new Intent("android.intent.action_story_like");
                        intent.putExtra("storySeq", likeStorySeq);
                        intent.putExtra("from", 5);
                        intent.putExtra("count", likeCount);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    }
                }
            } else if (context.getString(R.string.MASHUP_DISLIKE_STORY).equals(action)) {
                // Mirrors the like branch with dislike counts and the action_story_dislike
                // broadcast.
                if (dislikePosition > -1) {
                    if (adapter != null && storyItems != null) {
                        CollectionListItem item = storyItems.get(dislikePosition);
                        int dislikeCount = item.getDislikeCount() + 1;

                        item.setDislikeCount(dislikeCount);
                        adapter.notifyDataSetChanged();
                        Intent intent = new Intent("android.intent.action_story_dislike");
                        intent.putExtra("storySeq", dislikeStorySeq);
                        intent.putExtra("from", 5);
                        intent.putExtra("count", dislikeCount);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    }
                }
            } else if (context.getString(R.string.MASHUP_FACEBOOK_STORY).equals(action)) {

                Gson gson = new Gson();
                ShareImageURL shareTextData = gson.fromJson(result.getData().toString(), ShareImageURL.class);


                // A missing or empty URL in the reply ends the share without any message.
                if (shareTextData != null && CommonUtils.isNotEmpty(shareTextData.data)) {

                    // The returned URL is cached on the stored row with setMergedImageURL before
                    // sharing starts.
                    if (sharePosition > -1) {
                        if (adapter != null && storyItems != null) {
                            CollectionListItem item = storyItems.get(sharePosition);
                            item.setMergedImageURL(shareTextData.data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    shareStory(shareSeq, shareTextData.data);

                }

            } else if (context.getString(R.string.MASHUP_COLLECTION_ADD).equals(action)) {

                // collectionSeq was stored by onCollectToggle; after the selection is updated, a
                // collection_complete broadcast and a toast follow.
                selectCollection(collectionSeq);

                //Broadcast Complete.
                Intent intent = new Intent("android.intent.action_collection_complete");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                //Toast
                Toast.makeText(getActivity(), getString(R.string.collection_add_toast_message), Toast.LENGTH_SHORT).show();

            } else if (context.getString(R.string.MASHUP_COLLECTION_DELETE).equals(action)) {

                // Same as the add branch, but deselects and shows the delete toast.
                deselectCollection(collectionSeq);

                //Broadcast Complete.
                Intent intent = new Intent("android.intent.action_collection_complete");
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                //Toast
                Toast.makeText(getActivity(), getString(R.string.collection_delete_toast_message), Toast.LENGTH_SHORT).show();

            }
        }
    }

    public void prepareView() {

    }


    /**
     * In Activity Methods
     */

    public void refreshStories() {
        // Does nothing when logged out; otherwise restarts from lastSeq 0 with the refresh tag, so
        // the reply replaces the whole list.
        if (LoginChecker.isLoggedIn(getActivity())) {

            refreshing = true;
            lastSeq = 0;
            loadStories(pageSize, lastSeq);
        }
    }


    /**
     * Adapter가 요구하는 콜백. 좋아요, 싫어요 등.
     */

    @Override
    public void onLike(int position, int storySeq) {
        // position and storySeq are stored for onResult, which bumps that row once the reply
        // passes checkResult.
        requestLike(storySeq);
        likePosition = position;
        likeStorySeq = storySeq;
    }

    @Override
    public void onDislike(int position, int storySeq) {
        requestDislike(storySeq);
        dislikePosition = position;
        dislikeStorySeq = storySeq;
    }

    @Override
    public void onFacebookShare(int position, int storySeq, String storyShareUrl) {
        // With no cached share URL the server is asked for one and sharing continues in onResult;
        // otherwise sharing starts at once. Both paths store the sequence and row.
        if (CommonUtils.isEmpty(storyShareUrl)) {
            requestFacebookShare(storySeq);
        } else {
            shareStory(storySeq, storyShareUrl);
        }
        shareSeq = storySeq;
        sharePosition = position;
    }


    @Override
    public void onLoadMore() {
        // Continues from the lastSeq of the previous reply, asking for pageSize items.
        loadStories(pageSize, lastSeq);
    }

    @Override
    public void onMoreShown(int position) {
        recyclerView.scrollToPosition(position);
    }


    @Override
    public void onCollectToggle(int storySeq, boolean selected) {
        // selected is the current state, so true sends a delete and false an add, each with its
        // own analytics event; collectionSeq is kept for onResult.
        if (selected) {
            requestDeleteCollection(storySeq);
            Analytics.sendEvent(context, R.string.ga_screen_collection, R.string.ga_action_collection_delete);
        } else {
            requestAddCollection(storySeq);
            Analytics.sendEvent(context, R.string.ga_screen_collection, R.string.ga_action_collection);
        }
        collectionSeq = storySeq;

    }


    public void applyTopHeight() {
        // Hands the adapter a fresh getCollections() result; does nothing before onCreateView has
        // created the adapter.
        if (adapter != null) {
            //REFRESH COLLECTIONS
            adapter.setCollections(getCollections());
        }
    }


    /**
     * Applies a count from elsewhere to the first item with this storySeq, only ever raising it:
     * local 3 with updated 5 gives 5, updated 2 leaves 3. The search stops at the first match
     * either way.
     */
    public void updateLikeCount(int storySeq, int updatedLikeCount) {
        if (adapter != null && storyItems != null) {
            for (CollectionListItem item : storyItems) {
                if (storySeq == item.getStorySeq()) {
                    if (item.getLikeCount() < updatedLikeCount) {
                        item.setLikeCount(updatedLikeCount);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    /**
     * Same raise-only rule as updateLikeCount, applied to dislike counts.
     */
    public void updateDislikeCount(int storySeq, int updatedDislikeCount) {
        if (adapter != null && storyItems != null) {
            for (CollectionListItem item : storyItems) {
                if (storySeq == item.getStorySeq()) {
                    if (item.getDislikeCount() < updatedDislikeCount) {
                        item.setDislikeCount(updatedDislikeCount);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }
}
