/*
 * Drives the app under Robolectric from launch through intro, login, the picker, the gallery, the
 * photo viewer, the report screen, the other tabs and settings, against a local relay server
 * seeded with one account and one finished four-photo story. Navigation uses tap, which sends a
 * down and up pair at a view's centre to its root view, and open, which taps and then waits for a
 * started intent naming the wanted screen before starting it through AppDriver. Every screen or
 * dialog reached goes through check, which settles the looper, draws the root and walks the view
 * tree collecting faults. target and within decide whether a touch at a control's centre would
 * reach that control.
 */
package com.drabenia.relaypix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabenia.relaypix.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import relayserver.Accounts;
import relayserver.GalleryRoutes;
import relayserver.RelayServer;

/**
 * Walks the app by touch from its start on a phone of 360 x 740 dp. On each screen, every shown
 * control and text must have a size, lie on the screen and take a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreensTest {

    @Test
    public void eachScreenFromTheStartIsUsableByTouch() throws Exception {
        // The server must be up before the account and story are created; the finally block stops
        // it even when an assertion fails.
        RelayServer.start();
        try {
            String id = Accounts.create("walker@example.com", "secret12", "walker", "KR").userId;
            String photo = "http://localhost:" + RelayServer.PORT + "/s3/photo/1.jpg";
            // Four photos all use the same URL and the same owner, giving the gallery one row
            // titled "story 1" to wait for below.
            GalleryRoutes.finish(1, "story 1", new int[]{1, 2, 3, 4}, new String[]{photo, photo, photo, photo}, new String[]{id, id, id, id});

            Activity intro = AppDriver.follow(AppDriver.launch());
            check(intro.getWindow().getDecorView());
            ((ViewPager) intro.findViewById(R.id.view_page)).setCurrentItem(3, false);
            // layout_start is tapped only after the pager is moved to page index 3 without
            // animation.
            Activity login = open(intro, R.id.layout_start, "login.LoginActivity");
            open(login, R.id.sign_up, "login.LoginMemberActivity");
            // This tap should show a dialog; checkDialog checks the latest one and dismisses it so
            // the login fields can be filled.
            tap(login.findViewById(R.id.layout_find_password));
            checkDialog();
            ((EditText) login.findViewById(R.id.email_edit_text)).setText("walker@example.com");
            ((EditText) login.findViewById(R.id.password_edit_text)).setText("secret12");
            Activity main = open(login, R.id.login_btn, "main.RelaypixActivity");

            Activity seed = open(main, R.id.pick_btn, "relay.SeedActivity");
            // The first grid child is tapped in place, so the seed screen is checked again rather
            // than a new one.
            tap(((ViewGroup) seed.findViewById(R.id.grid_view)).getChildAt(0));
            check(seed.getWindow().getDecorView());
            tap(main.findViewById(R.id.gnb_gallery));
            // The gallery loads after the tap, so this polls until the texts of main's tree
            // contain "story 1".
            AppDriver.await(() -> AppDriver.texts(main.getWindow().getDecorView()).contains("story 1"));
            check(main.getWindow().getDecorView());
            Activity viewer = open(main, R.id.image1, "view.photo.PhotoViewActivity");
            tap(viewer.findViewById(R.id.more_btn));
            check(viewer.getWindow().getDecorView());
            tap(main.findViewById(R.id.more_btn));
            open(main, R.id.report_btn, "view.story.DeclareActivity");
            // Each remaining tab changes main in place and is checked after its tap.
            for (int tab : new int[]{R.id.gnb_doing, R.id.gnb_notification, R.id.gnb_myprofile}) {
                tap(main.findViewById(tab));
                check(main.getWindow().getDecorView());
            }
            open(main, R.id.right_btn, "setting.SettingActivity");
        } finally {
            RelayServer.stop();
        }
    }

    /** Touches the view's centre, checks the screen it opens (tutorials over it aside) and returns it. */
    static Activity open(Activity from, int id, String screen) throws Exception {
        tap(from.findViewById(id));
        // A one-element array lets the lambda store the match, since it can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        AppDriver.await(() -> {
            // Started intents are drained one at a time; those with no component, or a class name
            // not ending in screen, are dropped. Polling stops at the first match, e.g.
            // "login.LoginActivity" matches a class ending in login.LoginActivity.
            for (Intent i; next[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                next[0] = i.getComponent() != null && i.getComponent().getClassName().endsWith(screen) ? i : null;
            }
            return next[0] != null;
        });
        Activity a = AppDriver.start(next[0]);
        check(a.getWindow().getDecorView());
        return a;
    }

    static void checkDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        check(d.getWindow().getDecorView());
        d.dismiss();
    }

    /** A touch at the view's centre, as a finger gives it to the window, after the rapid-click window. */
    static void tap(View v) throws Exception {
        // LAST_CLICK_TIME is zeroed by reflection before every tap so each tap falls outside the
        // rapid-click window; getDeclaredField throws if the field is absent.
        java.lang.reflect.Field last = Constants.class.getDeclaredField("LAST_CLICK_TIME");
        last.setAccessible(true);
        last.setLong(null, 0);
        settle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A view at window position (20, 100) that is 80 x 40 px gets its touch at (60, 120).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = v.getRootView();
        // The events go to the root, not v, so the window's own hit testing chooses the receiver.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Settling after the up event runs the click handlers and any screen starts they post.
        settle();
    }

    static void settle() {
        // Moves the paused main looper clock on by one second, running every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lists each shown control or text that is 0 px, off the window or under another view. */
    static void check(View root) {
        for (int i = 0; i < 3; i++) { // view animations run as the screen is drawn
            settle();
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        List<String> faults = new ArrayList<>();
        check(root, root, faults);
        // Comparing against an empty list makes a failure print every fault found.
        assertEquals(new ArrayList<String>(), faults);
    }

    static void check(View root, View v, List<String> faults) {
        // A view that is not VISIBLE is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        Rect r = new Rect(), seen = new Rect();
        boolean shown = v.getGlobalVisibleRect(seen);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        r.set(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        ViewGroup parent = v.getParent() instanceof ViewGroup ? (ViewGroup) v.getParent() : null;
        boolean scrolled = parent instanceof ViewPager || parent instanceof AbsListView || parent instanceof RecyclerView || parent instanceof ScrollView;
        // A child of a pager, list, recycler or scroll view is checked only when its whole rect is
        // on screen.
        if (scrolled && !(shown && seen.equals(r))) return; // a page or row scrolled out of sight
        // The root itself is never treated as a control, even when clickable.
        boolean control = v.isClickable() && !(v instanceof ViewGroup && v == root);
        if (control || v instanceof TextView && ((TextView) v).getText().length() > 0) {
            String name = v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
            // Only one fault is recorded per view, in this order: zero size, then off the window,
            // then covered.
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (r.left < 0 || r.top < 0 || r.right > root.getWidth() || r.bottom > root.getHeight()) {
                faults.add(name + " is off the screen at " + r);
            } else if (control && !within(target(root, r.centerX(), r.centerY()), v)) {
                // A hit on a descendant of v counts as reaching v; if no clickable view lies at
                // the point, the cover is printed as null.
                faults.add(name + " is covered by " + target(root, r.centerX(), r.centerY()));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(root, ((ViewGroup) v).getChildAt(i), faults);
        }
    }

    /** The view a touch at the point reaches: as a window gives it, the topmost clickable view there. */
    static View target(View v, int x, int y) {
        Rect r = new Rect();
        // Returns null when the point lies outside this view's visible rect.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) return null;
        // Children are tried last to first because later children draw over earlier ones.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = target(((ViewGroup) v).getChildAt(i), x, y);
            if (hit != null) return hit;
        }
        // A view that is not clickable passes the touch back so its parent can take it.
        return v.isClickable() ? v : null;
    }

    static boolean within(View v, View ancestor) {
        // The walk starts at v itself and ends at the first parent that is not a View; a null v
        // returns false.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == ancestor) return true;
        }
        return false;
    }
}
