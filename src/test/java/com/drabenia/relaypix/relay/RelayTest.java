package com.drabenia.relaypix.relay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;

import com.drabenia.relaypix.AppDriver;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.main.DoingFragment;
import com.drabenia.relaypix.main.RelaypixActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;

import relayserver.Accounts;
import relayserver.RelayRoutes;
import relayserver.RelayServer;

@RunWith(RobolectricTestRunner.class)
public class RelayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RelayServer.start();
    }

    @AfterClass
    public static void stopServer() {
        RelayServer.stop();
    }

    /** Clicks after the app's rapid-click window. */
    static void click(View v) throws InterruptedException {
        Thread.sleep(510);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Starts the app logged in as a new user and opens the relay tab. */
    static RelaypixActivity relayTab(String nick) throws Exception {
        AppDriver.loginAs(nick + System.nanoTime());
        RelaypixActivity main = (RelaypixActivity) AppDriver.follow(AppDriver.launch());
        click(main.findViewById(R.id.gnb_todo));
        return main;
    }

    /** Takes a photo with the camera screen the activity opened and gives the preview's result back to it. */
    static void takePhoto(Activity from) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(from.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        click(from.findViewById(R.id.layout_camera));
        Intent cameraIntent = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity camera = AppDriver.start(cameraIntent);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 640);
        }
        click(camera.findViewById(R.id.imagebutton_camera_capture));
        Activity preview = AppDriver.follow(camera);
        click(preview.findViewById(R.id.imagebutton_update));
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        shadowOf(from).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        AppDriver.idle();
    }

    @Test
    public void pickASeedAndSendAPhotoStartsAStory() throws Exception {
        RelaypixActivity main = relayTab("picker");
        click(main.findViewById(R.id.pick_btn));
        SeedActivity seed = (SeedActivity) AppDriver.follow(main);
        GridView grid = (GridView) seed.findViewById(R.id.grid_view);
        assertEquals(RelayRoutes.seeds.size(), grid.getAdapter().getCount());
        click(grid.getChildAt(0));
        click(seed.findViewById(R.id.next_btn));
        int before = RelayRoutes.doings.size();
        takePhoto(seed);
        click(seed.findViewById(R.id.layout_send));
        AppDriver.await(seed::isFinishing);
        assertEquals(before + 1, RelayRoutes.doings.size());
    }
}
