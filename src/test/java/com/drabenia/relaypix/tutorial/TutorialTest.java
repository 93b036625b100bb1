package com.drabenia.relaypix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.drabenia.relaypix.AppDriver;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.main.RelaypixActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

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

    static ActivityController<RelaypixActivity> main;

    /** Starts the app, opens the gallery tab and gives the tutorial step opened over it, if any. */
    static Activity galleryTutorial() throws Exception {
        Activity splash = AppDriver.launch();
        Intent[] next = new Intent[1];
        AppDriver.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        main = Robolectric.buildActivity(RelaypixActivity.class, next[0]).setup();
        Thread.sleep(550);
        main.get().findViewById(R.id.gnb_gallery).performClick();
        AppDriver.await(() -> AppDriver.texts(main.get().getWindow().getDecorView()).contains("Seven"));
        Activity tutorial = null;
        for (ShadowActivity.IntentForResult sent; (sent = shadowOf(main.get()).getNextStartedActivityForResult()) != null; ) {
            if (sent.requestCode == 121) {
                tutorial = AppDriver.start(sent.intent);
            }
        }
        return tutorial;
    }

    @Test
    public void eachGalleryStepShowsOnceAndItsLikeReachesTheServer() throws Exception {
        AppDriver.loginAs("tutor");
        GalleryRoutes.stories.clear();
        GalleryRoutes.finish(7, "Seven", new int[]{1, 2, 3, 4}, new String[4], new String[4]).likeCount = 3;
        String[] shown = new String[7];
        Activity tutorial = null;
        // Gallery steps show on every third showing of the main screen after the first.
        for (int i = 0; i < 7; i++) {
            if (main != null) { // the user left the app
                main.pause().stop().destroy();
            }
            tutorial = galleryTutorial();
            shown[i] = tutorial == null ? null : String.join("|", AppDriver.texts(tutorial.getWindow().getDecorView()));
            if (i == 3) {
                long t = SystemClock.uptimeMillis();
                tutorial.findViewById(R.id.layout_close_touch).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
                assertTrue(tutorial.isFinishing());
            }
        }
        assertEquals("[null, null, null, Seven|Tap the subject to see every subject of this story., null, null, 3|Like this story.]", Arrays.toString(shown));
        tutorial.findViewById(R.id.layout_gallery_like).performClick();
        shadowOf(main.get()).receiveResult(tutorial.getIntent(), shadowOf(tutorial).getResultCode(), null);
        AppDriver.await(() -> GalleryRoutes.story(7).likeCount == 4);
    }
}
