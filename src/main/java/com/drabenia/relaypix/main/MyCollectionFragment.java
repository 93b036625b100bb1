/*
 * Shows the signed-in user's collection of stories as a paged, pull-to-refresh list with like,
 * dislike, Facebook share and multi-select delete. newInstance hands out one static instance that
 * keeps its view. Its list is first loaded from Realm and then replaced from the server, and
 * onDestroy saves it back when a user is signed in. Every network call goes through RequestTask
 * with this fragment as the callback, and onResult dispatches on the returned method string. List
 * responses replace or append using the lastSeq cursor and the refreshing flag. Like and dislike
 * responses bump the count of the row recorded by the click handler and broadcast it, and
 * share-image responses store the merged URL and start the share. Selection calls are forwarded to
 * the adapter, and selection changes go to the ReloadListener host.
 */
package com.drabenia.relaypix.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.CommonUtils;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.api.ApiClient;
import com.drabenia.relaypix.common.api.ApiResult;
import com.drabenia.relaypix.common.api.request.RequestBuilder;
import com.drabenia.relaypix.common.api.RequestTask;
import com.drabenia.relaypix.common.api.ResultCallback;
import com.drabenia.relaypix.common.dialog.MessageDialog;
import com.drabenia.relaypix.data.CollectionList;
import com.drabenia.relaypix.data.CollectionListItem;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.data.ShareImageURL;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.login.auth.session.LoginChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MyCollectionFragment extends BaseFragment implements ResultCallback, CollectionListener {

    /**
     * newInstance returns this while it is set; resetState in onDestroy clears it.
     */
    protected static MyCollectionFragment instance;

    private Context context;
    private RecyclerView recyclerView;

    private CollectionListAdapter adapter;
    private List<CollectionListItem> collectionItems;
    private View rootView = null;
    /**
     * Null when logged out. It is sent in every list request and read again in reload and
     * onDestroy.
     */
    private String userId;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Told through onReload whenever the adapter reports a change in selection.
     */
    private ReloadListener host;
    private MessageDialog progressDialog = null;

    /**
     * lastSeq 0 means the next list response replaces the list instead of appending to it.
     */
    int pageSize = 10;
    int lastSeq = 0;
    private int hasMore = 0;
    boolean refreshing = false;
    /**
     * Each position and story seq pair starts at -1 for none. The click handlers record a pair,
     * and onResult reads it to find which row the response belongs to.
     */
    private int likeStorySeq = -1;
    private int likePosition = -1;
    private int dislikeStorySeq = -1;
    private int dislikePosition = -1;
    private int sharePosition = -1;
    private int shareStorySeq = -1;
    private int pendingStorySeq = -1;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new CollectionRefreshListener(this);

    /**
     * An existing instance is returned unchanged, and the new top height is ignored.
     */
    public static MyCollectionFragment newInstance(int topHeight) {
        if(instance == null) {
            instance = new MyCollectionFragment();
            Bundle args = new Bundle();
            args.putInt("topHeight", topHeight);
            instance.setArguments(args);
        }
        return instance;
    }

    /**
     * May stay null; onSelectionChanged checks for that.
     */
    public void setHost(ReloadListener host) { this.host = host; }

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
        // The view and adapter are built only once per fragment; later calls return the same view.
        if(rootView == null) {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.fragment, container, false);

            int topHeight = getArguments().getInt("topHeight");
            swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_swipe_refresh);
            swipeRefreshLayout.setOnRefreshListener(refreshListener);

            // context was stored in onAttach, which runs before onCreateView.
            userId = LoginChecker.isLoggedIn(context) ? ServiceInfo.getInstance().getUserInfo().userId : null;
            pageSize = Constants.getItemPerPage();

            boolean isLoggedIn = LoginChecker.isLoggedIn(context);

            if(isLoggedIn) {
                RealmManager.getInstance();
                // Cached items are shown at once, while the first page is requested without
                // progress. This is the only request made with method 1; lastSeq is 0, so the
                // response replaces the cache.
                collectionItems = RealmManager.getCollectionItemList(realm);

                requestCollection(pageSize, lastSeq, 1, false);
                swipeRefreshLayout.setEnabled(true);
            }
            else {
                swipeRefreshLayout.setEnabled(false);
            }

            // collectionItems and userId are both null here when logged out.
            adapter = new CollectionListAdapter(context, collectionItems, userId, topHeight);
            adapter.setListener(this);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

            // use a linear layout manager
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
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

        //save the list to the local db
        userId = LoginChecker.isLoggedIn(context) ? ServiceInfo.getInstance().getUserInfo().userId : null;
        // The list is saved only when a signed-in user with a non-empty id is found at destroy
        // time.
        if(CommonUtils.isNotEmpty(userId)) {
            RealmManager.getInstance();
            RealmManager.setCollectionItemList(getActivity(), collectionItems);
        }

        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        resetState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Restores the defaults of every paging and click field, clears the static instance so
     * newInstance builds a new fragment, and releases the adapter.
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
        pendingStorySeq = -1;

        if(adapter != null)
            adapter.release();
    }

    /**
     * called when the user scroll to the end
     *
     * @param pageSize
     * @param lastSeq
     */
    final void loadMore(int pageSize, int lastSeq) {
        // Called through onLoadMore with the cursor from the last list response.
        loadCollection(pageSize, lastSeq, false);
    }

    /**
     * pull data from network
     *
     * @param pageSize
     * @param lastSeq
     * @param showProgress
     */
    private void loadCollection(int pageSize, int lastSeq, boolean showProgress) {
        // Every path except the initial load in onCreateView sends method 0.
        requestCollection(pageSize, lastSeq, 0, showProgress);
    }

    /**
     * request the collection list
     *
     * @param pageSize
     * @param lastSeq
     * @param method
     * @param showProgress
     */
    private void requestCollection(int pageSize, int lastSeq, int method, boolean showProgress) {
        HashMap<String, String> pars = new HashMap<String, String>();
        pars.put("ref", getString(R.string.MASHUP_COLLECTION_LIST));
        pars.put("data", RequestBuilder.collectionListData(userId, pageSize, lastSeq, method).toString());

        // The method string chosen here comes back in the ApiResult, where onResult uses it to
        // tell a refresh apart from a page load.
        if(refreshing == false) {
            new RequestTask(getActivity(), this, showProgress,
                    getString(R.string.MASHUP_COLLECTION_LIST)).execute(pars);
        }
        else {
            new RequestTask(getActivity(), this, showProgress,
                    getString(R.string.MASHUP_COLLECTION_LIST_REFRESH)).execute(pars);
        }
    }

    /**
     * like a story
     *
     * @param storySeq
     */
    public void likeStory(int storySeq) {
        // Sent without a progress indicator; onResult applies the count change to the row recorded
        // by onLikeClicked.
        HashMap<String, String> pars = new HashMap<String, String>();
        pars.put("ref", getString(R.string.MASHUP_LIKE_STORY));
        pars.put("data", RequestBuilder.buildStoryRequest(storySeq).toString());
        pars.put("statistics", getString(R.string.STATISTICS_From_List));
        new RequestTask(getActivity(), this, false,
                getString(R.string.MASHUP_LIKE_STORY)).execute(pars);
    }

    /**
     * dislike a story
     *
     * @param storySeq
     */
    public void dislikeStory(int storySeq) {
        HashMap<String, String> pars = new HashMap<String, String>();
        pars.put("ref", getString(R.string.MASHUP_DISLIKE_STORY));
        pars.put("data", RequestBuilder.buildStoryRequest(storySeq).toString());
        pars.put("statistics", getString(R.string.STATISTICS_From_List));
        new RequestTask(getActivity(), this, false,
                getString(R.string.MASHUP_DISLIKE_STORY)).execute(pars);
    }

    /**
     * request the share image of a story
     *
     * @param storySeq
     */
    private void shareToFacebook(int storySeq) {
        // Shows progress, since the user is waiting for the share image before anything is shared.
        HashMap<String, String> pars = new HashMap<String, String>();
        pars.put("ref", context.getString(R.string.MASHUP_FACEBOOK_STORY));
        pars.put("data", RequestBuilder.buildFacebookShare(storySeq).toString());

        new RequestTask(context, this, true,
                context.getString(R.string.MASHUP_FACEBOOK_STORY)).execute(pars);
    }

	/*
	Handle API response
	 */

    @Override
    public void onResult(ApiResult result) {
        if (ApiClient.checkResult(getActivity(), result)) {
            String method = result.getMethod();

            if(context.getString(R.string.MASHUP_COLLECTION_LIST).equals(method)
                    || context.getString(R.string.MASHUP_COLLECTION_LIST_REFRESH).equals(method)) {

                // A refresh always replaces the list, whatever lastSeq is.
                boolean refresh = context.getString(R.string.MASHUP_COLLECTION_LIST_REFRESH).equals(method) ? true : false;
                if (adapter != null)
                    adapter.setLoading(false);

                Gson gson = new GsonBuilder().setExclusionStrategies(new RealmExclusionStrategy(MyCollectionFragment.this)).create();
                CollectionList collectionList = gson.fromJson(result.getData().toString(), CollectionList.class);

                // Appends only when a list exists, this is not a refresh and the request cursor
                // was non-zero. For example, after a first page sets lastSeq to 20, the next page
                // is appended and lastSeq becomes the server's new value.
                if (collectionItems != null && refresh == false && lastSeq != 0) {
                    collectionItems.addAll(collectionList.getData().getStoryList());
                    hasMore = collectionList.getData().getHasMore();
                    lastSeq = collectionList.getData().getLastSeq();

                    if (adapter != null)
                        adapter.setItems(collectionItems, hasMore, false);
                }
                else {
                    // Covers a first load, a refresh and a null list; passing true tells the
                    // adapter the items were replaced rather than extended.
                    collectionItems = collectionList.getData().getStoryList();
                    hasMore = collectionList.getData().getHasMore();
                    lastSeq = collectionList.getData().getLastSeq();

                    if (adapter != null)
                        adapter.setItems(collectionItems, hasMore, true);
                }

                if(refresh) {
                    refreshing = false;
                }
                if(refresh) {
                    refreshing = false;
                }
            }
            else if(context.getString(R.string.MASHUP_LIKE_STORY).equals(method)) {
                // The row is changed only if the recorded position is still in range and still
                // holds the liked story. If the list was reloaded or trimmed since the click, the
                // count is left alone.
                if (likePosition > -1 && adapter != null && collectionItems != null
                        && likePosition < collectionItems.size()
                        && collectionItems.get(likePosition).getStorySeq() == likeStorySeq) {
                    CollectionListItem item = collectionItems.get(likePosition);
                    // The count is raised by one locally; the response body is not read.
                    int likeCount = item.getLikeCount() + 1;
                    item.setLikeCount(likeCount);
                    adapter.notifyDataSetChanged();

                    // Other screens learn the new count through a local broadcast carrying the
                    // story seq, a from value of 8 and the count.
                    Intent val = new Intent("android.intent.action_story_like");
                    val.putExtra("storySeq", likeStorySeq);
                    val.putExtra("from", 8);
                    val.putExtra("count", likeCount);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(val);
                }
            }
            else if(context.getString(R.string.MASHUP_DISLIKE_STORY).equals(method)) {
                if (dislikePosition > -1 && adapter != null && collectionItems != null
                        && dislikePosition < collectionItems.size()
                        && collectionItems.get(dislikePosition).getStorySeq() == dislikeStorySeq) {
                    CollectionListItem item = collectionItems.get(dislikePosition);
                    int dislikeCount = item.getDislikeCount() + 1;
                    item.setDislikeCount(dislikeCount);
                    adapter.notifyDataSetChanged();

                    Intent val = new Intent("android.intent.action_story_dislike");
                    val.putExtra("storySeq", dislikeStorySeq);
                    val.putExtra("from", 8);
                    val.putExtra("count", dislikeCount);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(val);
                }
            }
            else if(context.getString(R.string.MASHUP_FACEBOOK_STORY).equals(method)) {
                // A plain Gson is used here, without the Realm exclusion strategy used for list
                // responses.
                Gson gson = new Gson();
                ShareImageURL sharedImageURL = gson.fromJson(result.getData().toString(), ShareImageURL.class);

                if(sharedImageURL != null && CommonUtils.isNotEmpty(sharedImageURL.data)) {
                    //set the merged URL
                    if(sharePosition > -1 && adapter != null && collectionItems != null) {
                        CollectionListItem item = collectionItems.get(sharePosition);
                        item.setMergedImageURL(sharedImageURL.data);
                        adapter.notifyDataSetChanged();
                    }

                    // Uses the story seq recorded by onFacebookShare when the request was made.
                    shareStory(shareStorySeq, sharedImageURL.data);
                }
            }
        }
    }

    /**
     * reload data from network
     * @param showProgress
     */
    public void reload(boolean showProgress) {
        boolean isLoggedIn = LoginChecker.isLoggedIn(getActivity());

        if(isLoggedIn) {
            // userId is read again so that a user who signed in after onCreateView is sent with
            // the request.
            userId = ServiceInfo.getInstance().getUserInfo().userId;
            refreshing = true;
            lastSeq = 0;

            if(swipeRefreshLayout != null)
                swipeRefreshLayout.setEnabled(true);
            //pull data from network
            loadCollection(pageSize, lastSeq, showProgress);
        }
        else {
            // When logged out, the list, cursor and refresh flag are cleared, and the adapter is
            // given a null list as a replacement.
            collectionItems = null;
            lastSeq = 0;
            hasMore = 0;
            refreshing = false;

            if(swipeRefreshLayout != null)
                swipeRefreshLayout.setEnabled(false);

            if(adapter != null) {
                adapter.setItems(collectionItems, hasMore, true);
            }
        }
    }

    /**
     * switch the delete mode of the list
     *
     * @param deleteMode
     */
    public void setSelectionMode(boolean deleteMode) {
        // The adapter is redrawn in full so that every row reflects the new mode.
        if(adapter != null) {
            adapter.setDeleteMode(deleteMode);
            adapter.notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        if(adapter != null)
            adapter.clearChecked();
    }

    /**
     * Returns null, not an empty list, when no adapter exists yet.
     */
    public ArrayList<Integer> getSelectedSeqs() {
        if(adapter != null)
            return adapter.getCheckedKeys();
        else
            return null;
    }

    public int getItemCount() {
        if(collectionItems != null)
            return collectionItems.size();
        else
            return 0;
    }

    public void removeSelected(ArrayList<Integer> seqs) {
        if(collectionItems != null && seqs != null) {
            //compare the seqs to find which object need to be deleted
            ArrayList<CollectionListItem> selectedItems = new ArrayList<>();
            // Each seq removes at most the first item that matches it. Unknown seqs are ignored,
            // and a repeated seq adds the same item twice, so its second remove finds nothing.
            for(int s : seqs) {
                for(CollectionListItem item : collectionItems) {
                    if(s == item.getStorySeq()) {
                        selectedItems.add(item);
                        break;
                    }
                }
            }

            if(selectedItems != null && selectedItems.size() > 0) {
                for(CollectionListItem item : selectedItems) {
                    collectionItems.remove(item);
                }
            }

            // Checked marks are cleared after removal so that no stale seqs stay selected.
            if(adapter != null)
                adapter.clearChecked();
        }
    }

	/*
	implement CollectionListener
	*/

    @Override
    public void onLikeClicked(int position, int storySeq) {
        // The request is sent first and the position and seq are recorded after it; onResult reads
        // them to locate the row.
        likeStory(storySeq);
        likePosition = position;
        likeStorySeq = storySeq;
    }

    @Override
    public void onDislikeClicked(int position, int storySeq) {
        dislikeStory(storySeq);
        dislikePosition = position;
        dislikeStorySeq = storySeq;
    }

    @Override
    public void onFacebookShare(int position, int storySeq, String mergedImageURL) {
        // With no merged image yet, the image is requested first and shared once it arrives;
        // otherwise sharing starts at once. In both cases the pair is recorded for onResult.
        if(CommonUtils.isEmpty(mergedImageURL)) {
            shareToFacebook(storySeq);
        }
        else {
            shareStory(storySeq, mergedImageURL);
        }
        shareStorySeq = storySeq;
        sharePosition = position;
    }

    @Override
    public void onLoadMore() {
        // Continues from the cursor left by the last list response.
        loadMore(pageSize, lastSeq);
    }

    @Override
    public void onExpanded(int position) {
        // Scrolls so that the expanded row is brought into view.
        recyclerView.scrollToPosition(position);
    }

    @Override
    public void onSelectionChanged() {
        // Each selection change is passed to the host, if one has been set.
        if(host != null)
            host.onReload();
    }

    /**
     * raise the like count of a story if the given count is higher
     *
     * @param storySeq
     * @param count
     */
    public void updateLikeCount(int storySeq, int count) {
        // Only raises a count: with a stored 5, a count of 4 changes nothing, while 7 sets 7 and
        // redraws. The search stops at the first row with that seq.
        if(adapter != null && collectionItems != null) {
            for (CollectionListItem item : collectionItems) {
                if(storySeq == item.getStorySeq()) {
                    if(item.getLikeCount() < count) {
                        item.setLikeCount(count);
                        adapter.notifyDataSetChanged();
                    }

                    break;
                }
            }
        }
    }

    /**
     * raise the dislike count of a story if the given count is higher
     * @param storySeq
     * @param count
     */
    public void updateDislikeCount(int storySeq, int count) {
        // Same rule as updateLikeCount, applied to the dislike count.
        if(adapter != null && collectionItems != null) {
            for (CollectionListItem item : collectionItems) {
                if(storySeq == item.getStorySeq()) {
                    if(item.getDislikeCount() < count) {
                        item.setDislikeCount(count);
                        adapter.notifyDataSetChanged();
                    }

                    break;
                }
            }
        }
    }

    /**
     * Returns -1 when there is no adapter; otherwise it returns whatever the adapter's
     * getSelectedPosition reports.
     */
    public int getSelectionCount() {
        if(adapter != null)
            return adapter.getSelectedPosition();
        else
            return -1;
    }

    /**
     * Does nothing until the adapter exists.
     */
    public void exitSelection() {
        if(adapter != null) {
            adapter.clearSelection();
        }
    }
}
