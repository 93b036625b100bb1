package com.drabenia.relaypix.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.drabenia.relaypix.AppDriver;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.login.LoginActivity;
import com.drabenia.relaypix.main.IntroActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import relayserver.RelayServer;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    @BeforeClass
    public static void startServer() throws Exception {
        RelayServer.start();
    }

    @AfterClass
    public static void stopServer() {
        RelayServer.stop();
    }

    /** Opens login from the last intro page and hands its result back to the intro. */
    static void startAndLeave(Activity intro, int leaveId) throws Exception {
        intro.findViewById(R.id.layout_start).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(107, sent.requestCode);
        Activity login = AppDriver.follow(intro);
        assertTrue(login instanceof LoginActivity);
        Thread.sleep(550);
        if (leaveId == 0) {
            login.onBackPressed();
        } else {
            login.findViewById(leaveId).performClick();
        }
        assertTrue(login.isFinishing());
        // Robolectric does not deliver activity results by itself, so the login's result code is
        // passed to the intro by hand with the intent it was started with; the intro's handling of
        // that code decides whether it finishes.
        shadowOf(intro).receiveResult(sent.intent, shadowOf(login).getResultCode(), null);
    }

    @Test
    public void startOpensLoginAndLoginResultClosesIntro() throws Exception {
        Activity intro = AppDriver.follow(AppDriver.launch());
        assertTrue(intro instanceof IntroActivity);
        ViewGroup marks = (ViewGroup) intro.findViewById(R.id.page_mark);
        assertEquals(4, marks.getChildCount());
        ((ViewPager) intro.findViewById(R.id.view_page)).setCurrentItem(3);
        AppDriver.idle();
        // After the pager settles on page 3, the fourth mark's background must come from the
        // selected drawable.
        assertEquals(shadowOf(marks.getChildAt(3).getBackground()).getCreatedFromResId(), R.drawable.ic_navi_sel);

        startAndLeave(intro, 0);
        assertFalse(intro.isFinishing());
        startAndLeave(intro, R.id.layout_look_around);
        assertTrue(intro.isFinishing());
    }
}
