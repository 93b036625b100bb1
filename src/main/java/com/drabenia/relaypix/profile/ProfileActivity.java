/*
 * Hosts a single ProfileFragment built from the intent's "bundle" extra and listens locally for
 * the collection-complete, like and dislike actions for the activity's whole life. The fragment
 * reports its back and close buttons through ProfileUpdateListener. Both end with
 * finishWithAnimation; close first opens the main screen.
 */
package com.drabenia.relaypix.profile;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.ActivityNavigator;
import com.drabenia.relaypix.common.DeviceUtils;

public class ProfileActivity extends AppCompatActivity implements ProfileUpdateListener {

    /**
     * Registered in onCreate and unregistered in onDestroy, so broadcasts reach it only while the
     * activity exists.
     */
    private BroadcastReceiver receiver = new ProfileBroadcastReceiver(this);
    ProfileFragment profileFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // On Lollipop and later, the status bar is drawn opaque in the indicator colour instead of
        // translucent.
        if (DeviceUtils.isLollipopOrLater()) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.indicator_bg));
        }

        // The extra bundle becomes the fragment's arguments, so it must carry the keys
        // ProfileFragment reads, such as ownerId and nickname.
        profileFragment = ProfileFragment.newInstance(getIntent().getBundleExtra("bundle"));
        profileFragment.setActivityListener(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_fragment_container, profileFragment);
        transaction.commit();

        registerStoryReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (profileFragment != null) {
            profileFragment = null;
        }
        unregisterStoryReceiver();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithAnimation();
    }

    private void finishWithAnimation() {
        finish();
        // Must follow finish(): no enter animation, and activity_close_y for the exit.
        overridePendingTransition(0, R.anim.activity_close_y);
    }

    @Override
    public void onCollectionComplete() {
        finishWithAnimation();
    }

    @Override
    public void onUpdate() {
        ActivityNavigator.openMain(this);
        finishWithAnimation();
    }

    private void registerStoryReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        // These match the actions that DoneFragment broadcasts after like, dislike and collection
        // replies.
        intentFilter.addAction("android.intent.action_collection_complete");
        intentFilter.addAction("android.intent.action_story_like");
        intentFilter.addAction("android.intent.action_story_dislike");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    private void unregisterStoryReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
