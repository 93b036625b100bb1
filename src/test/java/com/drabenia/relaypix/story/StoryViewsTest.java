/*
 * Robolectric tests that drive the app's story screens against an in-process relay server started
 * once for the class. Each test seeds users, finished stories and subjects straight into the
 * server's route classes, logs in through AppDriver, moves through the UI by clicking views, and
 * then checks both the shown text and the server-side records. Server state lasts across tests, so
 * the helpers make every user and story unique. Before each test, reflection clears the static
 * fragment caches so screens are built anew.
 */
package com.drabenia.relaypix.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drabenia.relaypix.AppDriver;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.main.RelaypixActivity;
import com.drabenia.relaypix.profile.ProfileActivity;
import com.drabenia.relaypix.setting.SettingActivity;
import com.drabenia.relaypix.subject.SubjectActivity;
import com.drabenia.relaypix.view.photo.PhotoViewActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import relayserver.Accounts;
import relayserver.GalleryRoutes;
import relayserver.RelayServer;
import relayserver.StoryRoutes;

/**
 * find only sees rows a RecyclerView has laid out, so a very tall window keeps more rows attached
 * and findable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoryViewsTest {
    /**
     * Shared by all tests and bumped once per story(), so story seqs never repeat in a run; seq
     * 500 gets image seqs 2000 to 2003.
     */
    static int nextSeq = 500;
    /**
     * Set by main() or by a direct loginAs; tests use it to look up the logged-in user's records
     * on the server.
     */
    static Accounts.User me;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per class, so data written by one test is still there for the next.
        RelayServer.start();
    }

    @AfterClass
    public static void stopServer() {
        RelayServer.stop();
    }

    /** Each test starts as a new app process would: without the fragments an earlier test cached. */
    @Before
    public void freshProcess() throws Exception {
        // Each entry is "Class.field"; the class part is resolved in the main package, and the
        // static field is set to null so the next launch makes a new fragment.
        for (String f : new String[]{"GalleryFragment.instance", "HotFragment.instance", "NewFragment.instance",
                "DoingFragment.instance", "MyProfileFragment.cachedInstance", "MyDoneFragment.instance", "MyCollectionFragment.instance"}) {
            // split takes a regex, so the dot is escaped.
            java.lang.reflect.Field field = Class.forName("com.drabenia.relaypix.main." + f.split("\\.")[0]).getDeclaredField(f.split("\\.")[1]);
            field.setAccessible(true);
            // The receiver is null because the fields are static.
            field.set(null, null);
        }
    }

    /** A finished story whose four photos were taken by the given users. */
    static GalleryRoutes.Story story(Accounts.User... owners) {
        int seq = nextSeq++;
        String[] urls = new String[4], ids = new String[4];
        for (int k = 0; k < 4; k++) {
            // The file name is the image seq passed below, so seq 500, k = 2 gives .../2002.jpg.
            urls[k] = "http://localhost:18080/s3/photo/" + (seq * 4 + k) + ".jpg";
            // owners needs at least four entries; fewer throws ArrayIndexOutOfBoundsException.
            // Photo k is credited to owners[k].
            ids[k] = owners[k].userId;
        }
        return GalleryRoutes.finish(seq, "story " + seq, new int[]{seq * 4, seq * 4 + 1, seq * 4 + 2, seq * 4 + 3}, urls, ids);
    }

    static Accounts.User user(String nickname) {
        // nanoTime keeps the email unique on the long-lived server, while the nickname stays as
        // given so tests can match it on screen.
        return Accounts.create(nickname + System.nanoTime() + "@example.com", "secret12", nickname, "KR");
    }

    /** Starts the app logged in as a new user and opens the given tab. */
    static RelaypixActivity main(String nickname, int tab) throws Exception {
        me = AppDriver.loginAs(nickname);
        return launch(tab);
    }

    static RelaypixActivity launch(int tab) throws Exception {
        RelaypixActivity main = (RelaypixActivity) AppDriver.follow(AppDriver.launch());
        // tab is the view id of a bottom-bar button; it goes through click so the click-time reset
        // applies.
        click(main.findViewById(tab));
        return main;
    }

    /** The shown list row whose text view of this id reads the text, once it shows. */
    static View row(Activity a, int id, String text) throws Exception {
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the match back out.
        View[] found = new View[1];
        // await retries the condition; the assignment inside it keeps the row from the successful
        // try.
        AppDriver.await(() -> (found[0] = find(a.getWindow().getDecorView(), id, text)) != null);
        return found[0];
    }

    /**
     * Depth-first search that returns the whole row, not the text view. Inside a RecyclerView only
     * its direct children are checked and nothing below them is searched further, so a list nested
     * in another list is not reached. Hidden rows are skipped, and null is returned when nothing
     * matches.
     */
    static View find(View v, int id, String text) {
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            for (int i = 0; i < rv.getChildCount(); i++) {
                // The cast assumes that id names a TextView in every row.
                TextView t = (TextView) rv.getChildAt(i).findViewById(id);
                if (t != null && t.isShown() && text.equals(t.getText().toString())) return rv.getChildAt(i);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static void click(View v) throws Exception {
        // Zeroes the static LAST_CLICK_TIME before every click, so a value left by an earlier
        // click in this or another test can't change whether this one goes through.
        java.lang.reflect.Field last = Constants.class.getDeclaredField("LAST_CLICK_TIME");
        last.setAccessible(true);
        last.setLong(null, 0);
        v.performClick();
        AppDriver.idle();
    }

    /** Pulls a list down to refresh it. */
    static void pull(View swipe) throws Exception {
        // Reads the private listener and calls onRefresh directly instead of faking a drag
        // gesture; if no listener was set, the call throws NullPointerException.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
    }

    static void animate() {
        // Moves the main looper's clock on by one second, so animations and delayed posts due
        // within that time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void toast(int id) throws Exception {
        // ShadowToast keeps only the latest text, so a matching toast that is still there from
        // earlier also satisfies the wait; the reset in the profile test keeps that from
        // happening.
        String s = RuntimeEnvironment.getApplication().getString(id);
        AppDriver.await(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the photo viewer from the story's row in the gallery. */
    static PhotoViewActivity viewer(GalleryRoutes.Story s, String viewer) throws Exception {
        RelaypixActivity main = main(viewer, R.id.gnb_gallery);
        // image2 is the story's second photo, which is why the viewer is expected to open on page
        // index 1.
        click(row(main, R.id.subject, s.subject).findViewById(R.id.image2));
        return (PhotoViewActivity) AppDriver.follow(main);
    }

    @Test
    public void photoViewerShowsOwnersCountsAndActs() throws Exception {
        Accounts.User a = user("ann"), b = user("bob");
        // Owners a, b, a, b make photo index 1, the one opened, bob's.
        GalleryRoutes.Story s = story(a, b, a, b);
        s.likeCount = 900;
        // The subject gets its own like count of 2 so the assertion below can tell that the viewer
        // shows the story's 900.
        StoryRoutes.add(s, a.userId, "ann's title").likeCount = 2;
        PhotoViewActivity view = viewer(s, "viewer");
        ViewPager pager = (ViewPager) view.findViewById(R.id.viewpager_photo);
        AppDriver.await(() -> AppDriver.texts(pager).contains("bob"));
        animate();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("900 ann's title", text(view, R.id.like_count) + " " + text(view, R.id.subject1));
        click(view.findViewById(R.id.layout_like));
        AppDriver.await(() -> "901".equals(text(view, R.id.like_count)));
        assertEquals(901, s.likeCount);
        // The collect, facebook and report buttons are clicked only after more_btn and a second of
        // animation.
        click(view.findViewById(R.id.more_btn));
        animate();
        click(view.findViewById(R.id.collect_btn));
        toast(R.string.collection_add_toast_message);
        assertTrue(view.findViewById(R.id.collect_btn).isSelected());
        assertTrue(GalleryRoutes.collectionOf(me.userId).contains(s.storySeq));
        click(view.findViewById(R.id.facebook_btn));
        toast(R.string.facebook_publish_toast_message);
        assertTrue(s.mergedImageURL != null);
        click(view.findViewById(R.id.report_btn));
        // Robolectric does not run the report screen on its own, so it is started by hand and its
        // result is fed back to the viewer.
        android.content.Intent sent = shadowOf(view).getNextStartedActivity();
        Activity declare = AppDriver.start(sent);
        click(declare.findViewById(R.id.select_btn3));
        click(declare.findViewById(R.id.button_send));
        shadowOf(view).receiveResult(sent, shadowOf(declare).getResultCode(), shadowOf(declare).getResultIntent());
        toast(R.string.report_success_toast_message);
        org.json.JSONObject report = GalleryRoutes.reports.get(GalleryRoutes.reports.size() - 1);
        // The report should carry the viewer's id, the seq of the photo on page 1 and type 3 from
        // select_btn3.
        assertEquals(me.userId + " " + s.imageSeqs[1] + " 3", report.getString("userId") + " " + report.getInt("imageSeq") + " " + report.getInt("reportType"));
        // The pager may hold several pages, so its children are searched for bob's nickname before
        // the click.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View name = pager.getChildAt(i).findViewById(R.id.nickname);
            if ("bob".equals(((TextView) name).getText().toString())) click(name);
        }
        Activity profile = AppDriver.follow(view);
        assertTrue(profile instanceof ProfileActivity);
    }

    @Test
    public void subjectsAddLikeRankDeleteAndReport() throws Exception {
        Accounts.User a = user("cid");
        GalleryRoutes.Story s = story(a, a, a, a);
        StoryRoutes.Subject old = StoryRoutes.add(s, a.userId, "old one");
        RelaypixActivity main = main("titler", R.id.gnb_gallery);
        click(row(main, R.id.subject, s.subject).findViewById(R.id.layout_subject));
        SubjectActivity subjects = (SubjectActivity) AppDriver.follow(main);
        row(subjects, R.id.content, "old one");
        click(subjects.findViewById(R.id.layout_subject_add_btn));
        toast(R.string.subject_edit_hint);
        EditText edit = (EditText) subjects.findViewById(R.id.subject_edit);
        click(edit);
        // The typed text is 38 characters; the expected row holds its first 32.
        edit.setText("a fine title that is far too long, cut");
        click(subjects.findViewById(R.id.layout_subject_add_btn));
        String cut = "a fine title that is far too lon";
        View mine = row(subjects, R.id.content, cut);
        assertEquals(2, s.subjectCount);
        click(row(subjects, R.id.content, "old one").findViewById(R.id.layout_like));
        animate();
        // The row is looked up again on each try because the list may rebind its views after the
        // like.
        AppDriver.await(() -> "1".equals(text(find(subjects.getWindow().getDecorView(), R.id.content, "old one"), R.id.like_count)));
        assertEquals(1, old.likeCount);
        // After a refresh the rows show their rank, and "old one", with 1 like, is expected above
        // the new title with 0.
        pull(subjects.findViewById(R.id.layout_swipe_refresh));
        RecyclerView list = (RecyclerView) subjects.findViewById(R.id.subject_recycler_view);
        AppDriver.await(() -> list.getChildAt(0).findViewById(R.id.rank).isShown());
        assertEquals("old one", text(list.getChildAt(0), R.id.content));
        assertEquals(cut, text(list.getChildAt(1), R.id.content));
        click(row(subjects, R.id.content, cut).findViewById(R.id.more_btn));
        // right_btn confirms the delete in the dialog that more_btn opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        AppDriver.await(() -> find(subjects.getWindow().getDecorView(), R.id.content, cut) == null);
        assertEquals(1, s.subjectCount);
        click(row(subjects, R.id.content, "old one").findViewById(R.id.report_btn));
        // The report screen's result is injected directly; the assertion below expects selection 1
        // to be stored on the server as reportType 2.
        shadowOf(subjects).receiveResult(shadowOf(subjects).getNextStartedActivity(), Activity.RESULT_OK,
                new android.content.Intent().putExtra("subjectSeq", old.subjectSeq).putExtra("selectReportType", 1));
        toast(R.string.report_success_toast_message);
        assertEquals(2, StoryRoutes.reports.get(0).getInt("reportType"));
    }

    @Test
    public void otherProfileShowsHeaderDoneAndCollection() throws Exception {
        Accounts.User d = user("dan"), e = user("eve");
        // dan took photo 0 of s1 and photo 1 of s2; s3 has none of his photos and reaches his
        // profile only through his collection.
        GalleryRoutes.Story s1 = story(d, e, e, e), s2 = story(e, d, e, e), s3 = story(e, e, e, e);
        s1.likeCount = 200;
        s2.likeCount = 3;
        GalleryRoutes.collectionOf(d.userId).add(s3.storySeq);
        StoryRoutes.add(s1, d.userId, "dan says");
        RelaypixActivity main = main("looker", R.id.gnb_gallery);
        click(row(main, R.id.subject, s1.subject).findViewById(R.id.layout_subject));
        Activity subjects = AppDriver.follow(main);
        click(row(subjects, R.id.content, "dan says").findViewById(R.id.profile));
        Activity profile = AppDriver.follow(subjects);
        View done = row(profile, R.id.subject, s2.subject);
        assertEquals("dan", text(profile, R.id.nickname));
        View top = profile.findViewById(R.id.layout_top);
        // done 2 counts s1 and s2, collect 1 counts s3, and like 203 is 200 + 3 from the two
        // stories he took part in.
        assertEquals("2 1 203", text(top, R.id.done_count) + " " + text(top, R.id.collect_count) + " " + text(top, R.id.like_count));
        click(done.findViewById(R.id.layout_like));
        animate();
        AppDriver.await(() -> "4".equals(text(done, R.id.like_count)));
        assertEquals(4, s2.likeCount);
        click(done.findViewById(R.id.facebook_btn));
        toast(R.string.facebook_publish_toast_message);
        // Clears the first publish toast so the next wait needs a new one.
        ShadowToast.reset();
        click(done.findViewById(R.id.image1));
        PhotoViewActivity view = (PhotoViewActivity) AppDriver.follow(profile);
        click(view.findViewById(R.id.facebook_btn));
        toast(R.string.facebook_publish_toast_message);
        ((TabLayout) profile.findViewById(R.id.profile_tab)).getTabAt(1).select();
        animate();
        row(profile, R.id.subject, s3.subject);
    }

    @Test
    public void myProfileDeletesSelectedDoneAndCollectedStories() throws Exception {
        // Logs in before the stories are built because story() needs me as an owner.
        me = AppDriver.loginAs("mia");
        Accounts.User o = user("oli");
        GalleryRoutes.Story s1 = story(o, me, o, o), s2 = story(me, o, o, o), s3 = story(o, o, o, o);
        GalleryRoutes.collectionOf(me.userId).add(s3.storySeq);
        RelaypixActivity main = launch(R.id.gnb_myprofile);
        View first = row(main, R.id.subject, s2.subject);
        assertTrue(first.findViewById(R.id.new_done_icon).isShown());
        assertEquals("mia 2 1", text(main, R.id.nickname) + " " + text(main, R.id.done_count) + " " + text(main, R.id.collect_count));
        // The first left_btn press enters delete mode; the second, with nothing checked, should
        // only show the none-selected toast.
        click(main.findViewById(R.id.left_btn));
        click(main.findViewById(R.id.left_btn));
        toast(R.string.story_delete_none_select_text);
        click(row(main, R.id.subject, s1.subject).findViewById(R.id.delete_checkbox));
        click(main.findViewById(R.id.left_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        toast(R.string.story_delete_success_text);
        // The deleted story is recorded per user on the server, and the row must leave the list.
        assertTrue(StoryRoutes.doneDeleted.get(me.userId).contains(s1.storySeq));
        assertEquals(null, find(main.getWindow().getDecorView(), R.id.subject, s1.subject));
        ((TabLayout) main.findViewById(R.id.profile_tab)).getTabAt(1).select();
        animate();
        click(main.findViewById(R.id.left_btn));
        click(row(main, R.id.subject, s3.subject).findViewById(R.id.delete_checkbox));
        click(main.findViewById(R.id.left_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_btn));
        AppDriver.await(() -> find(main.getWindow().getDecorView(), R.id.subject, s3.subject) == null);
        assertTrue(GalleryRoutes.collectionOf(me.userId).isEmpty());
        // Outside delete mode, right_btn is expected to start SettingActivity.
        click(main.findViewById(R.id.right_btn));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myProfilePhotoChangesThroughWebSearch() throws Exception {
        me = AppDriver.loginAs("pia");
        me.profileURL = "http://localhost:18080/s3/profile/old.jpg";
        RelaypixActivity main = launch(R.id.gnb_myprofile);
        // The profile view gets its click listener only once the profile has loaded, so clicking
        // earlier would do nothing.
        AppDriver.await(() -> main.findViewById(R.id.profile).hasOnClickListeners());
        click(main.findViewById(R.id.profile));
        Activity photo = AppDriver.follow(main);
        click(photo.findViewById(R.id.edit_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.linear_search_image));
        String url = "http://localhost:18080/s3/profile/new.jpg";
        // The search screen's result is injected with the chosen URL in the imageUrl extra.
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK, new android.content.Intent().putExtra("imageUrl", url));
        // The app's cached user and the server's user record must both end up with the new URL.
        AppDriver.await(() -> url.equals(ServiceInfo.getInstance().getUserInfo().profileURL));
        assertEquals(url, me.profileURL);
    }

    @Test
    public void subjectsLoadTheNextPageAtTheEnd() throws Exception {
        Accounts.User a = user("fay");
        GalleryRoutes.Story s = story(a, a, a, a);
        s.likeCount = 300;
        // 25 subjects are added, and "title 25" is expected to show first.
        for (int i = 1; i <= 25; i++) StoryRoutes.add(s, a.userId, "title " + i);
        RelaypixActivity main = main("pager", R.id.gnb_gallery);
        click(row(main, R.id.subject, s.subject).findViewById(R.id.layout_subject));
        Activity subjects = AppDriver.follow(main);
        row(subjects, R.id.content, "title 25");
        RecyclerView list = (RecyclerView) subjects.findViewById(R.id.subject_recycler_view);
        // The first load leaves 21 adapter items; scrolling to position 20, the last, should start
        // the next load, which adds five more for 26.
        assertEquals(21, list.getAdapter().getItemCount());
        list.scrollToPosition(20);
        AppDriver.await(() -> list.getAdapter().getItemCount() == 26);
        list.scrollToPosition(25);
        // After scrolling to the final position, the oldest subject, "title 1", is expected to
        // show.
        row(subjects, R.id.content, "title 1");
    }
}
