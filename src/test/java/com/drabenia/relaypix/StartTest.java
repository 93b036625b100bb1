/*
 * Starts the relay server once for the class and launches the app from its launcher. It then
 * checks that the splash screen opens IntroActivity and finishes, and that exactly one GETINFO
 * request reaches the server.
 */
package com.drabenia.relaypix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drabenia.relaypix.main.IntroActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import relayserver.RelayServer;
import relayserver.Refs;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static RelayServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RelayServer.start();
    }

    @AfterClass
    public static void stopServer() {
        RelayServer.stop();
    }

    @Test
    public void visitorStartOpensIntroWithInfoAnswered() throws Exception {
        // The server lives for the whole class, so the test keeps the count from before the launch
        // and checks only the difference.
        int before = server.count(Refs.of("GETINFO"));
        Activity splash = AppDriver.launch();
        Activity intro = AppDriver.follow(splash);
        assertTrue(intro instanceof IntroActivity);
        // The request runs on another thread, so the test idles the looper until the count goes
        // up.
        AppDriver.await(() -> server.count(Refs.of("GETINFO")) > before);
        assertTrue(splash.isFinishing());
        assertEquals(1, server.count(Refs.of("GETINFO")) - before);
    }
}
