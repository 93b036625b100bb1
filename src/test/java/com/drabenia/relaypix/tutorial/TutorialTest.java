package com.drabenia.relaypix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.drabenia.relaypix.AppDriver;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.main.RelaypixActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import relayserver.GalleryRoutes;
import relayserver.RelayServer;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @BeforeClass
    public static void startServer() throws Exception {
        RelayServer.start();
    }

    @AfterClass
    public static void stopServer() {
        RelayServer.stop();
    }

    /**
     * Shared by openMain, openSeeds, the tests and closeApp; it is null whenever no main screen is
     * open.
     */
    static ActivityController<RelaypixActivity> main;

    @After
    public void closeApp() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
    }

    /** Starts the app logged in (after leaving it, if it was open) and clicks the tab. */
    void openMain(int tab) throws Exception {
        closeApp();
        Activity splash = AppDriver.launch();
        Intent[] next = new Intent[1];
        // The lambda stores the splash's next started intent in the one-element array, because a
        // lambda cannot assign a local variable; the wait ends once the splash has started
        // something.
        AppDriver.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        main = Robolectric.buildActivity(RelaypixActivity.class, next[0]).setup();
        click(main.get().findViewById(tab));
    }

    static void click(View v) throws Exception {
        Thread.sleep(550);
        v.performClick();
        AppDriver.idle();
    }

    /** The tutorial step the screen opened over itself, if any. */
    static Activity tutorialOver(Activity screen) throws Exception {
        Activity tutorial = null;
        // Every queued request is read so none are left for a later call; if several have code
        // 121, only the last one is started.
        for (ShadowActivity.IntentForResult sent; (sent = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (sent.requestCode == 121) {
                tutorial = AppDriver.start(sent.intent);
            }
        }
        return tutorial;
    }

    static void touch(Activity a, int id) {
        long t = SystemClock.uptimeMillis();
        a.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static String texts(Activity a) {
        return String.join("|", AppDriver.texts(a.getWindow().getDecorView()));
    }

    @Test
    public void eachGalleryStepShowsOnceAndItsLikeReachesTheServer() throws Exception {
        AppDriver.loginAs("tutor");
        GalleryRoutes.stories.clear();
        // Story 7 starts with three likes, so the like step shows 3 and the like clicked at the
        // end must raise the server's count to 4.
        GalleryRoutes.finish(7, "Seven", new int[]{1, 2, 3, 4}, new String[4], new String[4]).likeCount = 3;
        String[] shown = new String[7];
        Activity tutorial = null;
        // Gallery steps show on every third showing of the main screen after the first.
        for (int i = 0; i < 7; i++) {
            openMain(R.id.gnb_gallery);
            AppDriver.await(() -> texts(main.get()).contains("Seven"));
            tutorial = tutorialOver(main.get());
            shown[i] = tutorial == null ? null : texts(tutorial);
            // Touching close finishes the first step, while the step from the seventh opening
            // stays open for the like click below.
            if (i == 3) {
                touch(tutorial, R.id.layout_close_touch);
                assertTrue(tutorial.isFinishing());
            }
        }
        assertEquals("[null, null, null, Seven|Tap the subject to see every subject of this story., null, null, 3|Like this story.]", Arrays.toString(shown));
        tutorial.findViewById(R.id.layout_gallery_like).performClick();
        // The tutorial's result is handed to the main screen by hand; the main screen then has to
        // send the like to the server.
        shadowOf(main.get()).receiveResult(tutorial.getIntent(), shadowOf(tutorial).getResultCode(), null);
        AppDriver.await(() -> GalleryRoutes.story(7).likeCount == 4);
    }

    /** Starts the app logged in and opens the seed screen from the relay tab. */
    Activity openSeeds() throws Exception {
        openMain(R.id.gnb_todo);
        click(main.get().findViewById(R.id.pick_btn));
        Activity seed = AppDriver.follow(main.get());
        AppDriver.await(() -> ((GridView) seed.findViewById(R.id.grid_view)).getChildCount() > 0);
        return seed;
    }

    @Test
    public void seedStepWalksItsPagesOnceAndBackWaitsForTheLast() throws Exception {
        AppDriver.loginAs("picker");
        Activity tutorial = tutorialOver(openSeeds());
        String[] shown = new String[4];
        for (int page = 0; page < 3; page++) {
            tutorial.onBackPressed();
            // Back finishes the tutorial only on the third page; on earlier pages the tutorial
            // stays open, and the pick touch moves it on.
            assertEquals(page == 2, tutorial.isFinishing());
            shown[page] = texts(tutorial);
            touch(tutorial, R.id.layout_pick_touch);
        }
        shown[3] = String.valueOf(tutorial.isFinishing());
        assertEquals("[Pick a seed photo to start a story., Your photo comes next to the seed., Think of what happens next., true]", Arrays.toString(shown));
        // A second opening of the seed screen shows no tutorial, so the seed step appears only
        // once.
        assertNull(tutorialOver(openSeeds()));
    }
}
