/*
 * Gives each subclass a Realm instance, a shared collection store and Facebook sharing. onAttach
 * records the activity, gets the CollectionManager, initialises the Facebook SDK and creates the
 * callback manager. onCreate then opens Realm with that context, and onDestroy saves the
 * collections before closing Realm. Results that reach onActivityResult are forwarded to the
 * callback manager so share outcomes reach shareCallback.
 */
package com.drabenia.relaypix.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer.Result;
import com.drabenia.relaypix.data.Collection;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.share.FacebookShareHelper;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment  {


	private CallbackManager callbackManager;
	/**
	 * Receives the share outcome once onActivityResult has passed the result on to
	 * callbackManager.
	 */
	protected FacebookCallback<Result> shareCallback = new FacebookShareCallback(this); 

	// realm
	protected io.realm.Realm realm;

    Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		RealmManager instance = RealmManager.getInstance();
		// context is set in onAttach, which runs before onCreate, so getRealm receives the
		// attached activity.
		realm = instance.getRealm(context);
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

        context = activity;

		collectionStore = CollectionManager.getInstance(context);

		FacebookSdk.sdkInitialize(activity.getApplicationContext());

		callbackManager = CallbackManager.Factory.create();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Collections are saved while the store is still available, before Realm is closed below.
		collectionStore.saveCollections();
		
		if(realm != null) {
			realm.close();
		}
	}

    /**
     * Formats seq into the %d placeholder of the story link (seq 12 gives storySeq=12) and hands
     * it to FacebookShareHelper with the message. The cast requires the attached context to be an
     * Activity.
     */
    protected void shareStory(int seq, String message) {

		String fbString    = "http://m.story-share.example/story/view?storySeq=%d";
		String url = String.format(fbString, seq);

		FacebookShareHelper.share(
				(Activity)context, callbackManager,
				shareCallback, seq, "RELAYPIX", message, url);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Without this forwarding, the callback manager never learns how the share dialog ended
		// and shareCallback is not called.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}


	// Collection
	private CollectionManager collectionStore;

	/**
	 * These helpers delegate straight to the CollectionManager obtained in onAttach, so they can
	 * only be used once the fragment is attached.
	 */
	protected void selectCollection(int seq) {
		collectionStore.addCollection(seq);
	}

	protected void setCollections(List<Collection> collections) {
		collectionStore.setCollections(collections);
	}

	protected void deselectCollection(int seq) {
		collectionStore.removeCollection(seq);
	}

	protected void selectCollections(ArrayList<Integer> collections) {
		collectionStore.removeCollections(collections);
	}

	public List<Collection> getCollections() {
		return collectionStore.getCollections();
	}

}
