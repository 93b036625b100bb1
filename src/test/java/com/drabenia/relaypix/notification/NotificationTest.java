/*
 * Drives the notification tab, the notice list and push handling of the real app under Robolectric
 * against a local RelayServer. Tests seed server notifications, log in through AppDriver, open the
 * tab with openNotifications(), and find lists by adapter type and rows by their text. Pushes are
 * fed in as the GCM RECEIVE broadcast followed by running the service it starts, and the posted
 * notification is read from the shadow NotificationManager. Server request counts taken before an
 * action and compared after show that a refresh or info call reached the server.
 */
package com.drabenia.relaypix.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.drabenia.relaypix.AppDriver;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.gcm.GCMIntentService;
import com.drabenia.relaypix.main.NoticeListAdapter;
import com.drabenia.relaypix.main.NotificationAdapter;
import com.drabenia.relaypix.main.RelaypixActivity;
import com.drabenia.relaypix.notice.NoticeDetailActivity;
import com.drabenia.relaypix.subject.SubjectActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import relayserver.Accounts;
import relayserver.NotificationRoutes;
import relayserver.RelayServer;
import relayserver.Refs;
import relayserver.StartRoutes;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Kept from start() so tests can read how many requests of a kind the server has seen.
     */
    static RelayServer server;
    Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RelayServer.start();
    }

    @AfterClass
    public static void stopServer() {
        RelayServer.stop();
    }

    @After
    public void closeMain() {
        if (main != null) {
            // Only destroys the screen; main is an instance field, so each test starts with it
            // null.
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        }
    }

    /** Starts the app (signed in) and taps the notification tab. */
    void openNotifications() throws Exception {
        main = AppDriver.follow(AppDriver.launch());
        click(main.findViewById(R.id.gnb_notification));
    }

    static void click(View v) throws Exception {
        // Sleeps real time before each tap so consecutive taps are over half a second apart on the
        // wall clock.
        Thread.sleep(550);
        v.performClick();
        AppDriver.idle();
    }

    static RecyclerView list(View root, Class<?> adapter) {
        // Depth-first search of the view tree for the first RecyclerView whose adapter is an
        // instance of the given class; null if none is found.
        if (root instanceof RecyclerView && adapter.isInstance(((RecyclerView) root).getAdapter())) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) root).getChildAt(i), adapter);
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches a row whose texts include the exact string, searching only rows laid out
            // now; the first such row wins.
            if (AppDriver.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Lets the page scroll animation run: a second passes and the screen is drawn. */
    static void frames(Activity a) {
        View d = a.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            // Two rounds of a one-second idle and a full draw let the tab pager's scroll settle
            // and lay out the list it reveals.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The decor view must already have a size, since Bitmap.createBitmap rejects zero
            // width or height.
            d.draw(new Canvas(Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Pull to refresh: what the swipe gesture calls. */
    static void pull(RecyclerView list) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A push as GCM delivers it: the RECEIVE broadcast, then the service the receiver starts. */
    static void push(String regId, String opt, String msg, String seq, String url) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The category set to the app's package lets the app's own GCM receiver pick up the
        // broadcast.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("reg_id", regId).putExtra("opt", opt).putExtra("msg", msg).putExtra("seq", seq).putExtra("url", url));
        AppDriver.idle();
        // The receiver only starts the service, so the test takes that start request and runs the
        // service itself with start id 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GCMIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(GCMIntentService.class, service).create().startCommand(0, 1);
    }

    static Notification posted(int id) throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] n = new Notification[1];
        // A one-element array holds the result, since the lambda cannot assign a local variable.
        AppDriver.await(() -> (n[0] = shadowOf(nm).getNotification(id)) != null);
        return n[0];
    }

    @Test
    public void messagesOpenTheStoryOrTheDetail() throws Exception {
        String other = Accounts.create("ole@example.com", "secret12", "ole", "KR").userId;
        // A notification for another account must not appear in this user's list.
        NotificationRoutes.notify(other, NotificationRoutes.SUBJECT_ADDED, "not mine", "Not mine", 5, 0);
        Accounts.User u = AppDriver.loginAs("mia");
        NotificationRoutes.notify(u.userId, NotificationRoutes.SUBJECT_ADDED, "bo added a subject to your story", "Sunset run", 7, 0);
        // The last argument 2 selects the report type whose message the detail screen must show.
        NotificationRoutes.notify(u.userId, NotificationRoutes.REPORTED_TEXT, "Your subject was reported and hidden", "rude words", 8, 2);
        openNotifications();
        RecyclerView list = list(main.getWindow().getDecorView(), NotificationAdapter.class);
        AppDriver.await(() -> AppDriver.texts(list).contains("Sunset run"));
        assertFalse(AppDriver.texts(list).contains("Not mine"));
        // The reported entry shows its read_image mark.
        assertEquals(View.VISIBLE, row(list, "rude words").findViewById(R.id.read_image).getVisibility());

        click(row(list, "Sunset run"));
        Intent subject = shadowOf(main).getNextStartedActivity();
        assertEquals(SubjectActivity.class.getName(), subject.getComponent().getClassName());
        // A subject-added entry opens SubjectActivity for story 7 straight away.
        assertEquals(7, subject.getIntExtra("storySeq", 0));

        click(row(list, "rude words"));
        // A reported-text entry opens a detail screen instead, whose story button then leads to
        // story 8.
        Activity detail = AppDriver.follow(main);
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "Your subject was reported and hidden", "rude words", str(R.string.report_type_2_message))));
        click(detail.findViewById(R.id.story_btn));
        assertEquals(8, shadowOf(detail).getNextStartedActivity().getIntExtra("storySeq", 0));
    }

    @Test
    public void noticesOpenTheirDetail() throws Exception {
        AppDriver.loginAs("noa");
        openNotifications();
        TabLayout tabs = main.findViewById(R.id.notification_tab);
        // The TabLayout's first child is its tab strip; its second child is the notices tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        RecyclerView list = list(main.getWindow().getDecorView(), NoticeListAdapter.class);
        frames(main);
        AppDriver.await(() -> AppDriver.texts(list).contains("New: notices with pictures"));
        // The first notice row is "Service check on Sunday", ahead of the pictured notice.
        assertEquals("Service check on Sunday", AppDriver.texts(list.getChildAt(0)).get(0));
        int refreshes = server.count(Refs.of("MASHUP_NOTICE_LIST"));
        long shown = AppPreferences.getInstance(main).getNoticeLatestActionTime();
        pull(list);
        // A pull raises the stored latest notice action time and makes a new notice list request.
        AppDriver.await(() -> AppPreferences.getInstance(main).getNoticeLatestActionTime() > shown);
        assertTrue(server.count(Refs.of("MASHUP_NOTICE_LIST")) > refreshes);

        click(row(list, "New: notices with pictures"));
        Activity detail = AppDriver.follow(main);
        assertTrue(detail instanceof NoticeDetailActivity);
        AppDriver.await(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains("Notices can now show a picture."));
        // The pictured notice's detail shows its report_image.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.report_image).getVisibility());
    }

    @Test
    public void pushIsPostedRefreshesTheMainScreenAndOpensItsTarget() throws Exception {
        AppDriver.loginAs("pia");
        openNotifications();
        String regId = AppPreferences.getInstance(main).getGcmRegistrationId();
        int noticeLists = server.count(Refs.of("MASHUP_NOTICE_LIST"));
        // A notice push with option 5 is expected under notification id -5, with the message as
        // its text.
        push(regId, "5", "Service check on Sunday", "3", "relaypix://notice?seq=3");

        Notification n = posted(-5);
        assertEquals("Service check on Sunday", shadowOf(n).getContentText());
        AppDriver.await(() -> main.findViewById(R.id.gnb_notification_new_icon).getVisibility() == View.VISIBLE);
        // Receiving the push also sets the notification tab's new mark and reloads the notice
        // list.
        AppDriver.await(() -> server.count(Refs.of("MASHUP_NOTICE_LIST")) > noticeLists);

        n.contentIntent.send();
        AppDriver.idle();
        // Sending the content intent only records an activity start, so it is handed to the
        // running main screen through onNewIntent by hand.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RelaypixActivity.class.getName(), open.getComponent().getClassName());
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, open);
        Activity detail = AppDriver.follow(main);
        AppDriver.await(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains(
                "Relaypix will be closed for one hour on Sunday at 03:00 UTC."));
        // The notice detail opened from a push shows an empty date.
        assertEquals("", ((TextView) detail.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void pushForAnotherRegistrationUnregistersIt() throws Exception {
        // The old registration id is known to the server before a push for it arrives.
        StartRoutes.pushOptions.put("gcm-old-device", "1,2,3,4,5");
        push("gcm-old-device", "3", "stale", "11", null);
        // A push carrying a registration id that is not this device's must make the app remove
        // that id from the server.
        AppDriver.await(() -> !StartRoutes.pushOptions.containsKey("gcm-old-device"));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification is posted under the push's seq 11.
        assertNull(shadowOf(nm).getNotification(11));
    }

    @Test
    public void messagesLoadMoreAndRefresh() throws Exception {
        Accounts.User u = AppDriver.loginAs("lou");
        for (int i = 1; i <= 25; i++) {
            NotificationRoutes.notify(u.userId, NotificationRoutes.SUBJECT_ADDED, "subject " + i, "s" + i, i, 0);
        }
        openNotifications();
        RecyclerView list = list(main.getWindow().getDecorView(), NotificationAdapter.class);
        // 25 entries load as a first page counting 21 items and reach 26 once the list is scrolled
        // to its end.
        AppDriver.await(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        AppDriver.await(() -> list.getAdapter().getItemCount() == 26);

        NotificationRoutes.notify(u.userId, NotificationRoutes.STORY_DONE, "Your story is done", "", 30, 0);
        pull(list);
        // A pull after a new entry resets the list to its first page of 21, with the new entry
        // near the top.
        AppDriver.await(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(0);
        AppDriver.await(() -> AppDriver.texts(list).contains("Your story is done"));
    }

    @Test
    public void localeChangeSendsInfoAgain() throws Exception {
        AppDriver.loginAs("lin");
        main = AppDriver.follow(AppDriver.launch());
        int infos = server.count(Refs.of("GETINFO"));
        // Switching resources to zh and sending the locale change broadcast must make the app send
        // GETINFO again.
        RuntimeEnvironment.setQualifiers("zh");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        AppDriver.await(() -> server.count(Refs.of("GETINFO")) > infos);
    }
}
