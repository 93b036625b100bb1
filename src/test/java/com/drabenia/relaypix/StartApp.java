package com.drabenia.relaypix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

import relayserver.RelayServer;

/**
 * The start command (README): starts the server stand-in, starts the app from its launcher,
 * follows the screens it opens, prints the screen it reached with its texts and writes a
 * screenshot to target/screen.png. Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        RelayServer.start();
        Activity screen = AppDriver.launch();
        // Every activity started within 5 s is followed, and only the last one reached is
        // reported.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            android.content.Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = AppDriver.start(next);
            }
            AppDriver.idle();
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts: " + AppDriver.texts(root));
        // The decor view needs a non-zero size after layout. NATIVE graphics mode makes draw()
        // paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
        RelayServer.stop();
    }
}
