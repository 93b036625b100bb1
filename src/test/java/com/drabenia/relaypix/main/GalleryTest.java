/*
 * Drives the real app screens under Robolectric against a local RelayServer and checks the main
 * screen's tabs, start-up checks, push registration and the gallery's Hot and New lists. Each test
 * starts from 25 server stories seeded in stories(), starts the app through AppDriver, acts
 * through click(), and waits with AppDriver.await for results to reach the screen. The static
 * fields user and main are shared by the helpers: start() and visitor() set main, and close()
 * tears it down after each test. Server state lives in static GalleryRoutes and StartRoutes
 * fields, so tests that change them restore them in finally blocks.
 */
package com.drabenia.relaypix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.drabenia.relaypix.AppDriver;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.subject.SubjectActivity;
import com.drabenia.relaypix.view.photo.PhotoViewActivity;
import com.drabenia.relaypix.view.story.DeclareActivity;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import relayserver.Accounts;
import relayserver.GalleryRoutes;
import relayserver.RelayServer;
import relayserver.StartRoutes;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Account used by start(); cleared before each test so each test logs in a fresh user unless
     * it sets one itself first.
     */
    static Accounts.User user;
    /**
     * Current main screen, set by start() and visitor() and destroyed by close() after each test.
     */
    static RelaypixActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        RelayServer.start();
    }

    @AfterClass
    public static void stopServer() {
        RelayServer.stop();
    }

    @Before
    public void stories() {
        // Dropping the user makes start() log in a new account, so collections and likes from an
        // earlier test don't leak in.
        user = null;
        GalleryRoutes.stories.clear();
        for (int i = 1; i <= 25; i++) {
            // Each story i gets four image numbers from b = 100 + 4i, so story 24 has images 196
            // to 199 and its second photo is 197, the value the report test expects.
            int b = 100 + i * 4;
            String[] urls = new String[4];
            for (int k = 0; k < 4; k++) urls[k] = "http://localhost:" + RelayServer.PORT + "/s3/photo/" + (b + k) + ".jpg";
            GalleryRoutes.Story s = GalleryRoutes.finish(i, "story " + i, new int[]{b, b + 1, b + 2, b + 3}, urls, new String[4]);
            // Likes cycle 0 to 4, so stories 4, 9, 14, 19 and 24 tie at 4 and the Hot list is
            // expected to open with 24 then 19.
            s.likeCount = i % 5;
        }
    }

    /** Starts the app logged in (as user). */
    static RelaypixActivity start() throws Exception {
        // System.nanoTime gives each new account a distinct name across tests in the same run.
        if (user == null) user = AppDriver.loginAs("g" + System.nanoTime());
        return main = (RelaypixActivity) AppDriver.follow(AppDriver.launch());
    }

    /** Destroys the main screen, whose fragments keep themselves in statics until then. */
    @After
    public void close() {
        if (main != null) {
            // Runs pause, stop and destroy in the order Android would, so fragments see a normal
            // teardown before the next test builds a new screen.
            android.app.Instrumentation i = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
            i.callActivityOnPause(main);
            i.callActivityOnStop(main);
            i.callActivityOnDestroy(main);
        }
        main = null;
    }

    /** Starts the app logged in (as user) and opens the gallery tab. */
    static RelaypixActivity gallery() throws Exception {
        return gallery(start());
    }

    /** A visitor's start: intro, login, look around. */
    static RelaypixActivity visitor() throws Exception {
        Activity intro = AppDriver.follow(AppDriver.launch());
        click(intro.findViewById(R.id.layout_start));
        Activity login = AppDriver.follow(intro);
        click(login.findViewById(R.id.layout_look_around));
        return main = (RelaypixActivity) AppDriver.follow(login);
    }

    static RelaypixActivity gallery(RelaypixActivity main) throws Exception {
        click(main.findViewById(R.id.gnb_gallery));
        // Returns only once the Hot list has laid out at least one row, so callers can read rows
        // straight away.
        AppDriver.await(() -> rows(HotFragment.getInstance()).size() > 0);
        return main;
    }

    static RecyclerView list(BaseFragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
    }

    /** The subjects of the rows laid out now. */
    static java.util.List<String> rows(BaseFragment f) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // A fragment whose view is not created yet yields an empty list rather than failing.
        RecyclerView rv = f.getView() == null ? null : list(f);
        // Only children currently laid out are read, not every adapter item, so rows past the
        // screen are absent.
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
            TextView t = (TextView) rv.getChildAt(i).findViewById(R.id.subject);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    static View row(BaseFragment f, int pos, int id) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // row must be on screen or this throws.
        return list(f).findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    static void click(View v) throws Exception {
        // Zeroes the static LAST_CLICK_TIME before every click, so taps made back to back within
        // one test are not compared with the previous tap's time.
        java.lang.reflect.Field last = Constants.class.getDeclaredField("LAST_CLICK_TIME");
        last.setAccessible(true);
        last.setLong(null, 0);
        v.performClick();
        AppDriver.idle();
    }

    static String text(BaseFragment f, int pos, int id) {
        return ((TextView) row(f, pos, id)).getText().toString();
    }

    /** Lays the list out until the row's text shows the value. */
    static void awaitText(BaseFragment f, int pos, int id, String value) throws Exception {
        AppDriver.await(() -> {
            // Runs layout on each poll, since a changed count only shows in the row after the list
            // rebinds it.
            animate();
            return value.equals(text(f, pos, id));
        });
    }

    static GalleryAdapter hotAdapter() {
        return (GalleryAdapter) list(HotFragment.getInstance()).getAdapter();
    }

    /** Opens the panel of the first Hot row. */
    static void openPanel() throws Exception {
        click(row(HotFragment.getInstance(), 0, R.id.more_btn));
        animate();
    }

    /** Lets animations and layout run to their end. */
    static void animate() {
        // Advances the main looper's clock by a second, long enough for the list and panel
        // animations used here to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void toast(int id) throws Exception {
        AppDriver.await(() -> str(id).equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent started(Activity a, Class<?> type) {
        // Pops started intents until one targets the given class; intents skipped on the way are
        // consumed and lost to later calls.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    @Test
    public void tabsSwitchFragmentsAndShowNewMarks() throws Exception {
        start();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("todo").isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.gnb_done_new_icon).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.gnb_notification_new_icon).getVisibility());
        int[] tabs = {R.id.gnb_gallery, R.id.gnb_doing, R.id.gnb_myprofile, R.id.gnb_notification, R.id.gnb_gallery, R.id.gnb_todo};
        String[] tags = {"gallery", "doing", "myprofile", "notification", "gallery", "todo"};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            android.support.v4.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag(tags[i]);
            assertTrue(tags[i], f != null && f.isVisible());
            assertEquals(new int[]{0, 1, 3, 4, 0, 2}[i], main.currentTab);
        }
        // After the tour the done mark is gone while nothing is asserted about the notification
        // mark.
        assertEquals(View.GONE, main.findViewById(R.id.gnb_done_new_icon).getVisibility());
    }

    @Test
    public void backgroundedMainIsRestoredWithItsTabs() throws Exception {
        start();
        click(main.findViewById(R.id.gnb_myprofile));
        android.os.Bundle saved = new android.os.Bundle();
        // Saves state while the myprofile tab is showing, so the restored screen must rebuild its
        // tab fragments from the bundle.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(main, saved);
        // Android writes the saved state to a parcel when the app goes to the background.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The class loader of RelaypixActivity lets app-defined Parcelables in the bundle be read
        // back.
        android.os.Bundle restored = parcel.readBundle(RelaypixActivity.class.getClassLoader());
        Intent intent = main.getIntent();
        // The old screen is destroyed before the new one is built, so no static fragment from it
        // remains.
        close();
        main = org.robolectric.Robolectric.buildActivity(RelaypixActivity.class, intent).setup(restored).get();
        click(main.findViewById(R.id.gnb_gallery));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("gallery").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("myprofile").isVisible());
    }

    @Test
    public void backClosesTheApp() throws Exception {
        start();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void mainRegistersPushWithTheUsersOptions() throws Exception {
        start();
        // Waits until the app marks the login done, after which the push registration is on the
        // server.
        AppDriver.await(() -> AppPreferences.getInstance(main).isCuckooLogin());
        // A signed-in user registers with options "1,2,3,4,5", keyed by the registration id the
        // GCM class holds.
        assertEquals("1,2,3,4,5", StartRoutes.pushOptions.get(GoogleCloudMessaging.registrationId));
    }

    @Test
    public void oldVersionMustUpdate() throws Exception {
        // A required version above the app's own makes the start check show the update dialog.
        StartRoutes.baseVersion = "99.0.0";
        try {
            start();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            click(dialog.findViewById(R.id.right_btn));
            Intent market = shadowOf(main).getNextStartedActivity();
            while (!Intent.ACTION_VIEW.equals(market.getAction())) market = shadowOf(main).getNextStartedActivity();
            assertEquals("market://details?id=" + main.getPackageName(), market.getDataString());
            click(dialog.findViewById(R.id.left_btn));
            assertTrue(main.isFinishing());
        } finally {
            // Restored even on failure because StartRoutes is static and shared by every later
            // test.
            StartRoutes.baseVersion = "1.0.0";
        }
    }

    @Test
    public void testVersionIsTerminated() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Setting the installed version name to 0.5.0 makes the app show the terminated dialog
        // instead of the update one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.5.0";
        start();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.terminated_used), ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        click(dialog.findViewById(R.id.single_btn));
        assertTrue(main.isFinishing());
    }

    @Test
    public void hotListPagesByLikesAndRefreshes() throws Exception {
        user = AppDriver.loginAs("hot");
        // Story 24 is put in this user's collection so its collect button starts selected while
        // story 19's does not.
        GalleryRoutes.collectionOf(user.userId).add(24);
        gallery();
        HotFragment hot = HotFragment.getInstance();
        assertEquals("story 24", rows(hot).get(0));
        assertEquals("story 19", rows(hot).get(1));
        assertTrue(row(hot, 0, R.id.collect_btn).isSelected());
        assertFalse(row(hot, 1, R.id.collect_btn).isSelected());
        // The first page counts 21 items; after scrolling to its end the next page brings the
        // count to 26.
        assertEquals(21, hotAdapter().getItemCount());
        list(hot).scrollToPosition(20);
        animate();
        AppDriver.await(() -> hotAdapter().getItemCount() == 26);
        // Giving story 1 nine likes moves it to the top once the list is refreshed, and the count
        // drops back to the first page's 21.
        GalleryRoutes.story(1).likeCount = 9;
        list(hot).scrollToPosition(0);
        refresh(hot.refreshLayout);
        AppDriver.await(() -> hotAdapter().items.get(0).getStorySeq() == 1);
        assertEquals(21, hotAdapter().getItemCount());
        close();
        java.util.List<com.drabenia.relaypix.data.HotListItem> cached = RealmManager.getHotList(RealmManager.getRealm(RuntimeEnvironment.getApplication()));
        // After the screen is closed the Realm cache holds the 20 stories of the last first page,
        // story 1 first.
        assertEquals(20, cached.size());
        assertEquals(1, cached.get(0).getStorySeq());
        GalleryRoutes.story(1).likeCount = 0;
        // With likes reset and the latch up, the reopened tab can only show the cached list, so
        // story 1 is still first.
        GalleryRoutes.hotHeld = new java.util.concurrent.CountDownLatch(1);
        try {
            click(start().findViewById(R.id.gnb_gallery));
            animate();
            assertEquals("story 1", rows(HotFragment.getInstance()).get(0));
        } finally {
            // Released in finally so the held server work finishes even if the assertion fails;
            // afterwards the live list puts story 24 back on top.
            GalleryRoutes.hotHeld.countDown();
            GalleryRoutes.hotHeld = null;
        }
        AppDriver.await(() -> hotAdapter().items.get(0).getStorySeq() == 24);
    }

    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // Reads SwipeRefreshLayout's private listener and calls it directly, the same call a pull
        // gesture ends in, without running the gesture.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    @Test
    public void newListPagesByTimeAndRefreshes() throws Exception {
        gallery();
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.gallery_tab)).getTabAt(1).select();
        animate();
        NewFragment fresh = NewFragment.getInstance();
        StoryListAdapter adapter = (StoryListAdapter) list(fresh).getAdapter();
        // New lists by time, so the newest story 25 is first and, once all 25 are loaded, index 24
        // is story 1.
        assertEquals("story 25", rows(fresh).get(0));
        assertEquals(21, adapter.getItemCount());
        list(fresh).scrollToPosition(20);
        animate();
        AppDriver.await(() -> adapter.getItemCount() == 26);
        assertEquals(1, adapter.items.get(24).getStorySeq());
        // Story 26 is added with zeroed image numbers and empty URLs; only its place at the top
        // after refresh is checked.
        GalleryRoutes.finish(26, "story 26", new int[4], new String[4], new String[4]);
        refresh(fresh.swipeRefreshLayout);
        AppDriver.await(() -> adapter.items.get(0).getStorySeq() == 26);
    }

    @Test
    public void likeAndDislikeCountAndUpdateTheOtherList() throws Exception {
        gallery();
        HotFragment hot = HotFragment.getInstance();
        click(row(hot, 0, R.id.layout_like));
        animate();
        // Story 24 had 4 likes, so one like shows 5 in Hot and on the server.
        awaitText(hot, 0, R.id.like_count, "5");
        assertEquals(5, GalleryRoutes.story(24).likeCount);
        StoryListAdapter fresh = (StoryListAdapter) list(NewFragment.getInstance()).getAdapter();
        // The New list shows story 24 at index 1, behind story 25, and must pick up the new count
        // without a refresh.
        AppDriver.await(() -> fresh.items.get(1).getLikeCount() == 5);
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.gallery_tab)).getTabAt(1).select();
        animate();
        click(row(NewFragment.getInstance(), 1, R.id.layout_dislike));
        animate();
        // A dislike made in New shows 1 and then reaches Hot's first row, so each list updates the
        // other.
        awaitText(NewFragment.getInstance(), 1, R.id.dislike_count, "1");
        assertEquals(1, GalleryRoutes.story(24).dislikeCount);
        AppDriver.await(() -> hotAdapter().items.get(0).getDislikeCount() == 1);
    }

    @Test
    public void visitorRegistersSignedOutAndGetsTheLoginToast() throws Exception {
        gallery(visitor());
        // A visitor registers with options "5" only, under the registration id kept in
        // AppPreferences.
        AppDriver.await(() -> "5".equals(StartRoutes.pushOptions.get(AppPreferences.getInstance(main).getGcmRegistrationId())));
        click(row(HotFragment.getInstance(), 0, R.id.layout_like));
        toast(R.string.login_please_toast_message);
        // The like is refused with the login toast, so story 24 keeps its seeded 4 likes.
        assertEquals(4, GalleryRoutes.story(24).likeCount);
    }

    @Test
    public void collectAndUncollect() throws Exception {
        gallery();
        openPanel();
        click(row(HotFragment.getInstance(), 0, R.id.collect_btn));
        toast(R.string.collection_add_toast_message);
        assertTrue(GalleryRoutes.collectionOf(user.userId).contains(24));
        animate();
        assertTrue(row(HotFragment.getInstance(), 0, R.id.collect_btn).isSelected());
        // The local CollectionManager must follow the server: story 24 after adding, empty after
        // removing.
        assertEquals(24, CollectionManager.getInstance(main).getCollections().get(0).getCollectionSeq());
        click(row(HotFragment.getInstance(), 0, R.id.collect_btn));
        toast(R.string.collection_delete_toast_message);
        assertFalse(GalleryRoutes.collectionOf(user.userId).contains(24));
        assertTrue(CollectionManager.getInstance(main).getCollections().isEmpty());
    }

    @Test
    public void shareToFacebookWithTheMergedImage() throws Exception {
        gallery();
        openPanel();
        click(row(HotFragment.getInstance(), 0, R.id.facebook_btn));
        toast(R.string.facebook_publish_toast_message);
        // The row's merged image URL must equal the one the server holds for story 24.
        assertEquals(GalleryRoutes.story(24).mergedImageURL, hotAdapter().items.get(0).getMergedImageURL());
    }

    @Test
    public void reportAPhotoOfAStory() throws Exception {
        gallery();
        openPanel();
        click(row(HotFragment.getInstance(), 0, R.id.report_btn));
        ShadowActivity.IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
        while (!sent.intent.getComponent().getClassName().equals(DeclareActivity.class.getName())) sent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(101, sent.requestCode);
        Activity declare = AppDriver.start(sent.intent);
        // The second photo of story 24 is image 197, and select button 3 gives report type 3.
        click(declare.findViewById(R.id.layout_image2));
        click(declare.findViewById(R.id.layout_select_btn3));
        click(declare.findViewById(R.id.button_send));
        assertTrue(declare.isFinishing());
        // Hands DeclareActivity's result back to the main screen by hand, which then sends the
        // report and shows the success toast.
        shadowOf(main).receiveResult(sent.intent, shadowOf(declare).getResultCode(), shadowOf(declare).getResultIntent());
        toast(R.string.report_success_toast_message);
        org.json.JSONObject report = GalleryRoutes.reports.get(GalleryRoutes.reports.size() - 1);
        assertEquals(197, report.getInt("imageSeq"));
        assertEquals(3, report.getInt("reportType"));
    }

    @Test
    public void rowOpensPhotosAndSubjects() throws Exception {
        gallery();
        click(row(HotFragment.getInstance(), 0, R.id.image3));
        // Tapping image3 opens the photo viewer at position 2, since positions count from zero.
        assertEquals(2, started(main, PhotoViewActivity.class).getIntExtra("selectImagePosition", -1));
        click(row(HotFragment.getInstance(), 0, R.id.layout_subject));
        started(main, SubjectActivity.class);
    }
}
