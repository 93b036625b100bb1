/*
 * Drives the app's relay screens under Robolectric against an in-process relay server, checking
 * both what the screens show and what reached the server. The flows covered are starting a story
 * from a seed, capturing a web search, getting, reporting, passing and finishing an assigned
 * story, the doing list, the visitor view, and the due-time refusal. The static helpers share one
 * main-screen controller and one logged-in user per test. Results between screens are passed by
 * hand with receiveResult, so each helper hands every result back to the screen that opened it.
 */
package com.drabenia.relaypix.relay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.drabenia.relaypix.AppDriver;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.control.ExTextView;
import com.drabenia.relaypix.database.RealmManager;
import com.drabenia.relaypix.login.LoginActivity;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.main.IntroActivity;
import com.drabenia.relaypix.view.photo.AssignPhotoViewActivity;
import com.drabenia.relaypix.view.photo.DoingPhotoViewActivity;
import com.drabenia.relaypix.view.story.DeclareActivity;
import com.drabenia.relaypix.main.DoingStoryAdapter;
import com.drabenia.relaypix.main.RelaypixActivity;
import com.drabenia.relaypix.view.photo.CameraViewActivity;
import com.drabenia.relaypix.view.photo.ImageSearchWebViewActivity;
import com.drabenia.relaypix.view.photo.PreviewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import relayserver.Accounts;
import relayserver.GalleryRoutes;
import relayserver.RelayRoutes;
import relayserver.RelayServer;
import relayserver.Refs;
import relayserver.StartRoutes;

@RunWith(RobolectricTestRunner.class)
public class RelayTest {

    /**
     * Started once for the whole class; its count(route) is read before and after an action to
     * check exactly how many requests of that route were made.
     */
    static RelayServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RelayServer.start();
    }

    /**
     * Static so that closeApp can tear it down and doingCount can reach it; it stays null in tests
     * that never build the main screen.
     */
    static ActivityController<RelaypixActivity> main;

    @Before
    public void noStories() {
        // Every test starts with no doing stories, so values such as doings.size() before a send
        // and doingCount() refer only to stories the test itself made.
        RelayRoutes.doings.clear();
    }

    /** Closes the main screen and drops the app's stored data, as a fresh start would. */
    @After
    public void closeApp() {
        // Runs the remaining lifecycle in order; it is skipped when the test never built the main
        // screen.
        if (main != null) main.pause().stop().destroy();
        main = null;
        // Logging out here makes the next test's loginAs start from a signed-out app instead of
        // inheriting this test's session.
        AccountPreferences.getInstance().logout(RuntimeEnvironment.getApplication());
    }

    @AfterClass
    public static void stopServer() {
        RelayServer.stop();
    }

    /** Clicks after the app's rapid-click window. */
    static void click(View v) throws InterruptedException {
        // Waits on the real clock, not the looper's, so each click adds just over half a second to
        // a test.
        Thread.sleep(510);
        v.performClick();
        // Runs main-looper tasks due within one second of simulated time, so handlers posted by
        // the click have run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Pulls to refresh. */
    static void refresh(View layout) throws Exception {
        // The listener is a private field with no public trigger, so it is read by reflection.
        // Calling onRefresh directly skips the pull gesture, and a renamed field would throw
        // NoSuchFieldException.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** The next intent the app started for that activity class or action, skipping others (tutorials). */
    static Intent started(String name) throws Exception {
        // A one-slot array, so the lambda below can hand its match out.
        Intent[] found = new Intent[1];
        AppDriver.await(() -> {
            // Drains the queue of started activities until a match is found or the queue is empty.
            // Intents that do not match are consumed and lost.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // Explicit intents are compared by component class name, implicit ones by action.
                // For a queue holding a tutorial intent and then a PreviewActivity intent, the
                // first sets null and the second is kept.
                found[0] = name.equals(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static Accounts.User user;

    static Accounts.User other() {
        // The email and nickname are suffixed with nanoTime so repeated calls never collide. These
        // accounts own the stories the tests begin on the server.
        return Accounts.create(System.nanoTime() + "@example.com", "secret12", "o" + System.nanoTime(), "KR");
    }

    /** Starts the app logged in as a new user and opens the relay tab. */
    static RelaypixActivity relayTab(String nick) throws Exception {
        // The nanoTime suffix gives each test a new account, which is kept in user for later
        // assertions.
        user = AppDriver.loginAs(nick + System.nanoTime());
        AppDriver.launch();
        // Built from the intent that launch actually started, so the main screen gets the same
        // extras as a real start. setup runs it through create, start and resume.
        main = Robolectric.buildActivity(RelaypixActivity.class, started(RelaypixActivity.class.getName())).setup();
        click(main.get().findViewById(R.id.gnb_todo));
        return main.get();
    }

    /** Crops the photo on the preview the source screen opened and passes the results back to the relay screen. */
    static void preview(Activity from, Intent sourceIntent, Activity source) throws Exception {
        // The source screen started the preview; started consumes that intent from the queue.
        Intent previewIntent = started(PreviewActivity.class.getName());
        Activity preview = AppDriver.start(previewIntent);
        click(preview.findViewById(R.id.imagebutton_update));
        // Hands the preview's result code and data to the source, since Robolectric does not
        // deliver activity results on its own.
        shadowOf(source).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // When the source is a separate screen, such as the camera or web view, its own result is
        // then forwarded to the relay screen. For the album case source equals from and
        // sourceIntent is null, so this is skipped.
        if (source != from) {
            shadowOf(from).receiveResult(sourceIntent, shadowOf(source).getResultCode(), shadowOf(source).getResultIntent());
        }
        AppDriver.idle();
    }

    /** Takes a photo with the camera screen. */
    static void takePhoto(Activity from) throws Exception {
        // The permission, the camera info at id 0 and the camera feature together let the app's
        // checks pass before the camera screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(from.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        click(from.findViewById(R.id.layout_camera));
        Intent cameraIntent = started(CameraViewActivity.class.getName());
        Activity camera = AppDriver.start(cameraIntent);
        // Robolectric never creates a real surface, so each registered callback is told by hand
        // that a 480 by 640 surface exists.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 640);
        }
        click(camera.findViewById(R.id.imagebutton_camera_capture));
        click(camera.findViewById(R.id.imagebutton_camera_capture));
        preview(from, cameraIntent, camera);
    }

    /** The media store the album picker answers from: one picture, at the path it was made with. */
    public static class Album extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance itself; pickFromAlbum sets it
         * before the provider is created.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the uri, projection and selection, so any query gets this same single row.
            MatrixCursor cursor = new MatrixCursor(new String[]{"document_id", MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"image:7", path});
            return cursor;
        }

        /**
         * Reports a successful start; the write operations below do nothing.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Picks a picture from the album. */
    static void pickFromAlbum(Activity from) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Writes the server's seed/1.png bytes to a temp file, so a real file exists at the path
        // the provider reports.
        File picture = File.createTempFile("album", ".png");
        Files.write(picture.toPath(), StartRoutes.files.get("seed/1.png"));
        Album.path = picture.getPath();
        Robolectric.buildContentProvider(Album.class).create("media");
        click(from.findViewById(R.id.layout_album));
        // The picker is an implicit ACTION_GET_CONTENT intent; no picker screen runs, and its
        // answer is supplied on the next line.
        Intent pick = started(Intent.ACTION_GET_CONTENT);
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The album answer goes straight to from, so no intermediate screen's result needs
        // forwarding.
        preview(from, null, from);
    }

    @Test
    public void pickASeedAndSendAPhotoStartsAStory() throws Exception {
        RelaypixActivity main = relayTab("picker");
        click(main.findViewById(R.id.pick_btn));
        SeedActivity seed = (SeedActivity) AppDriver.start(started(SeedActivity.class.getName()));
        GridView grid = (GridView) seed.findViewById(R.id.grid_view);
        assertEquals(RelayRoutes.seeds.size(), grid.getAdapter().getCount());
        // Taken before the refresh, so the later assertion checks for exactly one more seed-list
        // request.
        int lists = server.count(Refs.of("MASHUP_RELAY_GET_SEED_LIST"));
        long loaded = AppPreferences.getInstance(seed).readLong("SeedDataLoadTime");
        refresh(seed.findViewById(R.id.layout_swipe_refresh));
        // The stored load time grows only once the refresh has finished, so the request count is
        // compared after that point.
        AppDriver.await(() -> AppPreferences.getInstance(seed).readLong("SeedDataLoadTime") > loaded);
        assertEquals(lists + 1, server.count(Refs.of("MASHUP_RELAY_GET_SEED_LIST")));
        click(grid.getChildAt(0));
        click(seed.findViewById(R.id.next_btn));
        int before = RelayRoutes.doings.size();
        takePhoto(seed);
        click(seed.findViewById(R.id.layout_send));
        AppDriver.await(seed::isFinishing);
        assertEquals(before + 1, RelayRoutes.doings.size());
        // New stories are appended, so index before holds the one this send created.
        RelayRoutes.Doing story = RelayRoutes.doings.get(before);
        // The second image of the new story carries the sender's id.
        assertEquals(user.userId, story.images.get(1).getString("userId"));
        click(main.findViewById(R.id.gnb_doing));
        AppDriver.await(() -> doingCount() == 2);
    }

    @Test
    public void sendACaptureOfTheWebSearch() throws Exception {
        click(relayTab("searcher").findViewById(R.id.pick_btn));
        SeedActivity seed = (SeedActivity) AppDriver.start(started(SeedActivity.class.getName()));
        click(((GridView) seed.findViewById(R.id.grid_view)).getChildAt(0));
        click(seed.findViewById(R.id.next_btn));
        click(seed.findViewById(R.id.layout_web_search));
        Intent webIntent = started(ImageSearchWebViewActivity.class.getName());
        Activity web = AppDriver.start(webIntent);
        ViewGroup box = (ViewGroup) web.findViewById(R.id.relative_webview);
        // Robolectric's WebView has no engine to take its frame from layout: it gets the box's size.
        box.getChildAt(0).setRight(box.getWidth());
        // Both edges are set, so the capture sees a non-empty frame.
        box.getChildAt(0).setBottom(box.getHeight());
        click(web.findViewById(R.id.imagebutton_capture));
        preview(seed, webIntent, web);
        int before = RelayRoutes.doings.size();
        click(seed.findViewById(R.id.layout_send));
        AppDriver.await(seed::isFinishing);
        assertEquals(before + 1, RelayRoutes.doings.size());
    }

    /** The doing tab's list. */
    static RecyclerView doingList(View root) {
        // A depth-first search of the view tree for the list backed by DoingStoryAdapter; it
        // returns the first hit in child order, or null.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof DoingStoryAdapter) return (RecyclerView) root;
        RecyclerView found = null;
        // Stops at the first hit; a view that is not a ViewGroup ends the loop at once.
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = doingList(((ViewGroup) root).getChildAt(i));
        }
        return found;
    }

    static int doingCount() {
        // Searching from the decor view finds the list whichever fragment hosts it; main must
        // already be built.
        return doingList(main.get().getWindow().getDecorView()).getAdapter().getItemCount();
    }

    /** Gets the assigned story from the relay tab and gives its screen. */
    static AssignActivity getStory(RelaypixActivity main) throws Exception {
        click(main.findViewById(R.id.get_btn));
        return (AssignActivity) AppDriver.start(started(AssignActivity.class.getName()));
    }

    @Test
    public void getTheLastStepAndSendFinishesTheStory() throws Exception {
        // Begun with two other accounts. After this user sends, the finished gallery story is
        // expected to list this user as its fourth user id.
        RelayRoutes.Doing story = RelayRoutes.begin(other().userId, other().userId);
        AssignActivity assign = getStory(relayTab("getter"));
        assertEquals(user.userId, story.assignee);
        ExTextView countdown = (ExTextView) assign.findViewById(R.id.assign_before_duedate4);
        // The assignment lasts one hour (assignMillis, 3600000 ms), so less than ten seconds after
        // getting the story the countdown reads 00:59:5x.
        assertTrue(countdown.getText().toString().matches("00:59:5\\d"));
        pickFromAlbum(assign);
        assertTrue(assign.findViewById(R.id.assign_after_duedate4).isShown());
        click(assign.findViewById(R.id.layout_send));
        AppDriver.await(assign::isFinishing);
        // A finished story leaves the doing list and is looked up in the gallery by the same seq.
        assertFalse(RelayRoutes.doings.contains(story));
        GalleryRoutes.Story done = GalleryRoutes.story(story.seq);
        assertEquals(user.userId, done.userIds[3]);
    }

    @Test
    public void doingListPagesRefreshesAndOpensAPhoto() throws Exception {
        RelaypixActivity main = relayTab("doer");
        // With 25 stories, the first page is expected to show 21 rows. Scrolling to position 20
        // loads the rest, giving 26, and a refresh goes back to 21.
        for (int i = 0; i < 25; i++) RelayRoutes.begin(user.userId);
        click(main.findViewById(R.id.gnb_doing));
        AppDriver.await(() -> doingCount() == 21);
        RecyclerView list = doingList(main.getWindow().getDecorView());
        list.scrollToPosition(20);
        AppDriver.await(() -> doingCount() == 26);
        list.scrollToPosition(0);
        refresh(main.findViewById(R.id.layout_swipe_refresh));
        AppDriver.await(() -> doingCount() == 21);
        // Counted after the list settles, so the assertion checks for exactly one more view
        // request from opening the photo.
        int views = server.count(Refs.of("MASHUP_DOING_VIEW"));
        AppDriver.idle();
        click(list.getChildAt(0).findViewById(R.id.image2));
        AppDriver.start(started(DoingPhotoViewActivity.class.getName()));
        AppDriver.await(() -> server.count(Refs.of("MASHUP_DOING_VIEW")) == views + 1);
    }

    @Test
    public void visitorSeesTheLoginRowOnTheDoingTab() throws Exception {
        // No loginAs here, so the app starts as a visitor. The intro is moved to page 3 before its
        // start button is clicked, then login's look-around entry is used.
        AppDriver.launch();
        Activity intro = AppDriver.start(started(IntroActivity.class.getName()));
        ((ViewPager) intro.findViewById(R.id.view_page)).setCurrentItem(3);
        click(intro.findViewById(R.id.layout_start));
        Activity login = AppDriver.start(started(LoginActivity.class.getName()));
        click(login.findViewById(R.id.layout_look_around));
        main = Robolectric.buildActivity(RelaypixActivity.class, started(RelaypixActivity.class.getName())).setup();
        click(main.get().findViewById(R.id.gnb_doing));
        assertTrue(AppDriver.texts(main.get().getWindow().getDecorView()).contains(main.get().getString(R.string.list_login_doing_item_text)));
    }

    @Test
    public void reportAPhotoOfTheAssignedStory() throws Exception {
        RelayRoutes.Doing story = RelayRoutes.begin(other().userId);
        AssignActivity assign = getStory(relayTab("reporter"));
        click(assign.findViewById(R.id.assign_image1));
        Activity viewer = AppDriver.start(started(AssignPhotoViewActivity.class.getName()));
        click(viewer.findViewById(R.id.declare));
        Intent declareIntent = started(DeclareActivity.class.getName());
        Activity declare = AppDriver.start(declareIntent);
        click(declare.findViewById(R.id.select_btn2));
        click(declare.findViewById(R.id.button_send));
        // The declare screen's result is handed to the viewer, which is expected to finish
        // afterwards.
        shadowOf(viewer).receiveResult(declareIntent, shadowOf(declare).getResultCode(), shadowOf(declare).getResultIntent());
        AppDriver.await(viewer::isFinishing);
        // The newest report is the last one in the list.
        JSONObject report = RelayRoutes.reports.get(RelayRoutes.reports.size() - 1);
        // assign_image1 shows the story's first image, so that image's seq is the one reported.
        assertEquals(story.images.get(0).getInt("imageSeq"), report.getInt("imageSeq"));
        assertEquals(user.userId, report.getString("userId"));
    }

    @Test
    public void passGivesAnotherStory() throws Exception {
        // Two stories exist. After a pass, the stored assignment must point to the second one, the
        // second's assignee becomes this user, and the first's assignee is cleared.
        RelayRoutes.Doing first = RelayRoutes.begin(other().userId);
        RelayRoutes.Doing second = RelayRoutes.begin(other().userId);
        AssignActivity assign = getStory(relayTab("passer"));
        click(assign.findViewById(R.id.layout_pass));
        AppDriver.await(() -> RealmManager.getAssignData(RealmManager.getRealm(assign)).getDoingStorySeq() == second.seq);
        assertEquals(user.userId, second.assignee);
        assertEquals(null, first.assignee);
        assertEquals(View.VISIBLE, assign.findViewById(R.id.assign_before_duedate3).getVisibility());
    }

    @Test
    public void sendAfterTheDueTimeIsRefused() throws Exception {
        RelayRoutes.Doing story = RelayRoutes.begin(other().userId);
        // Shortened to 8 seconds so the due time passes during the test. The finally block
        // restores one hour even on failure, since the field is static and later tests expect the
        // hour-long countdown.
        RelayRoutes.assignMillis = 8000;
        try {
            AssignActivity assign = getStory(relayTab("late"));
            takePhoto(assign);
            // Waits on the real clock until the story's due date has passed.
            AppDriver.await(() -> System.currentTimeMillis() > story.dueDate);
            // Taken before the click, so the later assertion proves no send request reached the
            // server.
            int sends = server.count(Refs.of("MASHUP_ASSIGN_SEND"));
            click(assign.findViewById(R.id.layout_send));
            assertEquals(assign.getString(R.string.todo_timeover_message),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
            assertEquals(sends, server.count(Refs.of("MASHUP_ASSIGN_SEND")));
        } finally {
            RelayRoutes.assignMillis = 3600000;
        }
    }
}
