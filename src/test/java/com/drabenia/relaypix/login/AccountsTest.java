/*
 * Drives the login and sign-up screens under Robolectric against one relay server started for the
 * whole class, and makes server accounts through Accounts.create. The helpers chain real screens:
 * openLogin reaches the login screen from the launcher, signUpStep1 and socialSignUp reach the
 * sign-up form, and takeProfilePhoto and pickCountry pass results back by hand. awaitMain checks
 * that the stored access token belongs to the server account. Each test picks its social identity
 * through static fields set on LoginManager and Plus. Server accounts stay between tests, so each
 * test uses its own emails and social ids.
 */
package com.drabenia.relaypix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drabenia.relaypix.AppDriver;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.common.view.ChineseAlphabetManager;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.main.RelaypixActivity;
import com.drabenia.relaypix.view.photo.CameraViewActivity;
import com.drabenia.relaypix.view.photo.PreviewActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.plus.Plus;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import relayserver.AccountRoutes;
import relayserver.Accounts;
import relayserver.RelayServer;
import relayserver.StartRoutes;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    static RelayServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RelayServer.start();
    }

    @AfterClass
    public static void stopServer() {
        RelayServer.stop();
    }

    /** Launcher, intro, its start button: the login screen. */
    static Activity openLogin() throws Exception {
        // The launch follows the splash screen to the intro, and the start button then opens the
        // login screen.
        Activity intro = AppDriver.follow(AppDriver.launch());
        click(intro, R.id.layout_start);
        return AppDriver.follow(intro);
    }

    static void click(Activity a, int id) throws InterruptedException {
        // Keeps consecutive clicks at least 510 ms apart; idling afterwards runs whatever the
        // click posted to the main looper.
        Thread.sleep(510);
        a.findViewById(id).performClick();
        AppDriver.idle();
    }

    /**
     * Sets the text directly; the field's text watchers and input filters still run.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String dialogText() {
        // Reads the message text of the most recent dialog that Robolectric has recorded.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString();
    }

    static void awaitToast(String text) throws InterruptedException {
        AppDriver.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity has started one of the given class. */
    static Intent awaitStarted(Activity from, Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents for other activities
        // are used up and dropped while waiting for a match.
        AppDriver.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().equals(type.getName()));
        return next[0];
    }

    /** Waits for the main screen; the app's session is then the server account of that email. */
    static Accounts.User awaitMain(Activity from, String email) throws InterruptedException {
        awaitStarted(from, RelaypixActivity.class);
        Accounts.User u = Accounts.byEmail(email);
        // A matching token shows that the app stored the session of exactly that server account.
        assertEquals(u.token, AccountPreferences.getInstance().getAccessToken(from));
        return u;
    }

    static AtomicInteger loginBroadcasts() {
        AtomicInteger n = new AtomicInteger();
        // Counts each login-refresh broadcast sent after this point.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                n.incrementAndGet();
            }
        }, new IntentFilter("android.intent.action_login_refresh"));
        return n;
    }

    /** Sign-up step 1 with a new email: the step 2 screen. */
    static Activity signUpStep1(Activity login, String email) throws Exception {
        click(login, R.id.sign_up);
        Activity member = AppDriver.follow(login);
        type(member, R.id.email_edit_text, email);
        type(member, R.id.password_edit_text, "secret12");
        type(member, R.id.password_confirm_edit_text, "secret12");
        click(member, R.id.next_btn);
        // Step 2 is a LoginSignUpActivity started by the step-1 screen; starting it here lets the
        // caller drive it.
        return AppDriver.start(awaitStarted(member, LoginSignUpActivity.class));
    }

    /** The picker's rows as the list shows them: each section header with its countries' names. */
    static Map<String, List<String>> sections(Activity countries) {
        ListView list = (ListView) countries.findViewById(android.R.id.list);
        // A LinkedHashMap keeps the sections in list order, so the first key is the first section
        // shown.
        Map<String, List<String>> out = new LinkedHashMap<>();
        List<String> rows = null;
        // Header views are skipped. Rows of item view type 1 are section headers read from
        // textView1; every other row is a country read from textview_name and added to the list of
        // the last header.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (list.getAdapter().getItemViewType(i) == 1) {
                out.put(((TextView) row.findViewById(R.id.textView1)).getText().toString(), rows = new ArrayList<>());
            } else {
                rows.add(((TextView) row.findViewById(R.id.textview_name)).getText().toString());
            }
        }
        return out;
    }

    /** Opens the country picker from the sign-up screen and picks the country with that code. */
    static Activity pickCountry(Activity signUp, String code) throws Exception {
        click(signUp, R.id.layout_country);
        Intent sent = awaitStarted(signUp, CountryActivity.class);
        Activity countries = AppDriver.start(sent);
        ListView list = (ListView) countries.findViewById(android.R.id.list);
        // With a null code the loop body never runs, so the picker is only opened and returned.
        for (int i = 0; i < list.getAdapter().getCount() && code != null; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            // Country rows, view type 0, carry their code as the tag of linearlayout_main, and
            // clicking one finishes the picker.
            if (list.getAdapter().getItemViewType(i) == 0 && code.equals(row.findViewById(R.id.linearlayout_main).getTag())) {
                row.findViewById(R.id.linearlayout_main).performClick();
                assertTrue(countries.isFinishing());
                // The picker's result is passed to the sign-up screen by hand, as Android would do
                // on return.
                shadowOf(signUp).receiveResult(sent, shadowOf(countries).getResultCode(),
                        shadowOf(countries).getResultIntent());
            }
        }
        return countries;
    }

    /** A new Facebook user's sign-up screen. */
    static Activity socialSignUp(String facebookId) throws Exception {
        // Facebook login reports this id, and an id with no server account leads to the sign-up
        // screen.
        LoginManager.userId = facebookId;
        Activity login = openLogin();
        click(login, R.id.facebook_btn);
        return AppDriver.start(awaitStarted(login, LoginSignUpActivity.class));
    }

    /** Profile photo: the photo dialog's camera, a picture taken, the preview's confirm. */
    static void takeProfilePhoto(Activity signUp) throws Exception {
        // Grants the camera permission and registers one camera and the camera feature before the
        // photo dialog's camera choice is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.CAMERA_PERMISSIONS);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowOf(signUp.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        click(signUp, R.id.profile);
        Thread.sleep(510);
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_search_camera).performClick();
        Intent cameraIntent = awaitStarted(signUp, CameraViewActivity.class);
        Activity camera = AppDriver.start(cameraIntent);
        // The fake surface holder's callbacks are called by hand with a 480 by 640 size.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(R.id.surfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 640);
        }
        // Capture is clicked twice before the camera screen starts the preview.
        click(camera, R.id.imagebutton_camera_capture);
        click(camera, R.id.imagebutton_camera_capture);
        Intent previewIntent = awaitStarted(camera, PreviewActivity.class);
        Activity preview = AppDriver.start(previewIntent);
        // The update button saves the crop, and the looper is idled until the preview finishes.
        click(preview, R.id.imagebutton_update);
        AppDriver.await(preview::isFinishing);
        // Results go back by hand: first from the preview to the camera, then from the camera to
        // the sign-up screen.
        shadowOf(camera).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        shadowOf(signUp).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    static void agreeAndComplete(Activity signUp) throws InterruptedException {
        click(signUp, R.id.checkbox_all_agree);
        click(signUp, R.id.complete_btn);
    }

    @Test
    public void signUpStep1ChecksInputAndFindsUser() throws Exception {
        // This existing server account makes the taken-email check fail later in the test.
        Accounts.create("taken@example.com", "secret12", "taken", "KR");
        Activity login = openLogin();
        click(login, R.id.sign_up);
        Activity member = AppDriver.follow(login);
        // An address without @ gets the invalid-email dialog.
        type(member, R.id.email_edit_text, "no-at-sign");
        type(member, R.id.password_edit_text, "secret12");
        type(member, R.id.password_confirm_edit_text, "secret12");
        click(member, R.id.next_btn);
        assertEquals(member.getString(R.string.login_input_invalid_email), dialogText());
        type(member, R.id.email_edit_text, "taken@example.com");
        // A valid but taken email with an empty password gets the invalid-password dialog.
        type(member, R.id.password_edit_text, "");
        click(member, R.id.next_btn);
        assertEquals(member.getString(R.string.login_input_invalid_password), dialogText());

        type(member, R.id.password_edit_text, "secret12");
        // Once both fields are valid, the server reports the taken email in a toast.
        click(member, R.id.next_btn);
        awaitToast("This email is already registered.");
        type(member, R.id.email_edit_text, "zoe@example.com");
        click(member, R.id.next_btn);
        // A new email moves on to step 2 and carries the email and password as extras.
        Intent step2 = awaitStarted(member, LoginSignUpActivity.class);
        assertEquals("zoe@example.com", step2.getStringExtra("email"));
        assertEquals("secret12", step2.getStringExtra("password"));
    }

    @Test
    public void signUpStep2RegistersWithNicknamePhotoCountry() throws Exception {
        AtomicInteger broadcasts = loginBroadcasts();
        Activity signUp = signUpStep1(openLogin(), "yuna@example.com");
        // The emoji, a surrogate pair, is removed as the text is set, which leaves Yu.
        type(signUp, R.id.nickname_edit_text, "Yu\uD83D\uDE00");
        assertEquals("Yu", ((EditText) signUp.findViewById(R.id.nickname_edit_text)).getText().toString());
        // Completing with only this nickname, and no photo, country or agreement, gets the
        // invalid-nickname dialog.
        click(signUp, R.id.complete_btn);
        assertEquals(signUp.getString(R.string.login_input_invalid_nickname), dialogText());

        takeProfilePhoto(signUp);
        pickCountry(signUp, "FR");
        // The emoji is removed again, so the account is created as Yuna.
        type(signUp, R.id.nickname_edit_text, "Yuna\uD83D\uDE00");
        agreeAndComplete(signUp);
        Accounts.User u = awaitMain(signUp, "yuna@example.com");
        assertEquals("Yuna", u.nickname);
        assertEquals("FR", u.countryCode);
        assertEquals("secret12", u.password);
        // The part of profileURL from relaypix/ onward is a key in the server's stored files,
        // which shows the photo was uploaded.
        assertTrue(StartRoutes.files.containsKey(u.profileURL.substring(u.profileURL.indexOf("relaypix/"))));
        // One registration sends exactly one login-refresh broadcast.
        assertEquals(1, broadcasts.get());
    }

    @Test
    public void profilePhotoFromAlbumThroughPreview() throws Exception {
        // A new Facebook id opens a sign-up screen; in this test its photo comes from the album.
        LoginSignUpActivity signUp = (LoginSignUpActivity) socialSignUp("200006");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.WRITE_STORAGE_PERMISSIONS);
        click(signUp, R.id.profile);
        Thread.sleep(510);
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_search_album).performClick();
        Intent pick;
        // Started intents are taken off one at a time until the GET_CONTENT pick request.
        do {
            pick = shadowOf(signUp).getNextStartedActivity();
        } while (!Intent.ACTION_GET_CONTENT.equals(pick.getAction()));
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The picked URI returns the bytes of the server's seed/1.png file.
        shadowOf(signUp.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(StartRoutes.files.get("seed/1.png")));
        shadowOf(signUp).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent previewIntent = awaitStarted(signUp, PreviewActivity.class);
        Activity preview = AppDriver.start(previewIntent);
        click(preview, R.id.imagebutton_update);
        AppDriver.await(preview::isFinishing);
        shadowOf(signUp).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // The sign-up screen's imageUrl, with relaypix in front, names a file now stored on the
        // server.
        assertTrue(StartRoutes.files.containsKey("relaypix" + signUp.imageUrl));
    }

    @Test
    public void emailLoginWithServerKeyAndPassword() throws Exception {
        Accounts.create("anna@example.com", "secret12", "anna", "KR");
        AtomicInteger broadcasts = loginBroadcasts();
        Activity login = openLogin();
        type(login, R.id.email_edit_text, "anna@example.com");
        type(login, R.id.password_edit_text, "wrong123");
        // A wrong password gets the server's error toast and does not open the main screen.
        click(login, R.id.login_btn);
        awaitToast("Wrong email or password.");

        type(login, R.id.password_edit_text, "secret12");
        click(login, R.id.login_btn);
        awaitMain(login, "anna@example.com");
        // After a successful login the login screen's result code is 119.
        assertEquals(119, shadowOf(login).getResultCode());
        assertEquals(1, broadcasts.get());
    }

    @Test
    public void socialSignUpFromLoginScreen() throws Exception {
        // A Facebook id and email with no server account lead to sign-up.
        LoginManager.userId = "200001";
        LoginManager.email = "fb.new@example.com";
        Activity login = openLogin();
        click(login, R.id.facebook_btn);
        Intent step2 = awaitStarted(login, LoginSignUpActivity.class);
        Activity signUp = AppDriver.start(step2);
        // Step 2 opens with the nickname field already filled.
        assertEquals("Relay Tester", ((EditText) signUp.findViewById(R.id.nickname_edit_text)).getText().toString());
        agreeAndComplete(signUp);
        // The new account stores the Facebook id as its socialId.
        assertEquals("200001", awaitMain(signUp, "fb.new@example.com").socialId);
        // Passing step 2's result code to the login screen makes it finish.
        shadowOf(login).receiveResult(step2, shadowOf(signUp).getResultCode(), null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void facebookUserWithoutEmailSignsUpWithItsId() throws Exception {
        LoginManager.userId = "200003";
        String email = LoginManager.email;
        LoginManager.email = null;
        try {
            Activity login = openLogin();
            click(login, R.id.facebook_btn);
            Intent step2 = awaitStarted(login, LoginSignUpActivity.class);
            assertEquals("200003@facebook.com", step2.getStringExtra("email"));
            assertEquals("N", step2.getStringExtra("SOCIAL_EMAIL_ID_FLAG"));
        } finally {
            LoginManager.email = email;
        }
    }

    @Test
    public void googleLoginOfKnownUser() throws Exception {
        Plus.personId = "300001";
        // A known Google account is created by hand with type GP and the person id, so Google
        // login goes straight to the main screen.
        Accounts.User known = Accounts.create(Plus.accountName, null, "gp", "KR");
        known.type = "GP";
        known.socialId = "300001";
        Activity login = openLogin();
        click(login, R.id.google_btn);
        awaitMain(login, Plus.accountName);
    }

    @Test
    public void socialLoginFromSignUpScreen() throws Exception {
        Plus.personId = "300002";
        Activity login = openLogin();
        click(login, R.id.sign_up);
        Activity member = AppDriver.follow(login);
        // From the sign-up screen, an unknown Google id opens step 2 with registration type GP and
        // the id as extras.
        click(member, R.id.google_btn);
        Intent step2 = awaitStarted(member, LoginSignUpActivity.class);
        assertEquals("GP", step2.getStringExtra("REG_TYPE"));
        assertEquals("300002", step2.getStringExtra("ID"));

        LoginManager.userId = "200002";
        // A known Facebook account, by contrast, logs in directly from the same screen.
        Accounts.User known = Accounts.create("fb.known@example.com", null, "fbk", "KR");
        known.type = "FB";
        known.socialId = "200002";
        click(member, R.id.facebook_btn);
        awaitMain(member, "fb.known@example.com");
    }

    @Test
    public void findPasswordShowsServerMessage() throws Exception {
        Accounts.create("lost@example.com", "secret12", "lost", "KR");
        Activity login = openLogin();
        click(login, R.id.layout_find_password);
        // The find-password button opens a dialog that holds the email field and the send button.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.email_edit_text)).setText("nobody@example.com");
        Thread.sleep(510);
        // An unknown email gets the server's message as a toast, and the same dialog is used again
        // for a second try.
        dialog.findViewById(R.id.right_btn).performClick();
        awaitToast("No account uses this email.");
        ((EditText) dialog.findViewById(R.id.email_edit_text)).setText("lost@example.com");
        Thread.sleep(510);
        dialog.findViewById(R.id.right_btn).performClick();
        awaitToast("We sent a password reset mail to lost@example.com.");
        // The server recorded a reset mail for the address, and the dialog has closed.
        assertTrue(AccountRoutes.resetMails.contains("lost@example.com"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sessionOfAnAccountDeletedAtStep2IsRefusedAndOpensLogin() throws Exception {
        Accounts.create("holder@example.com", "secret12", "holder", "KR");
        Activity signUp = signUpStep1(openLogin(), "half@example.com");
        type(signUp, R.id.nickname_edit_text, "holder");
        agreeAndComplete(signUp);
        awaitToast("This nickname is already in use.");
        // The half-made account is gone from the server after the nickname is refused.
        AppDriver.await(() -> Accounts.byEmail("half@example.com") == null);
        Activity splash = AppDriver.launch();
        // A new launch ends in the logged-out dialog, and the test waits until the dialog shows
        // that message.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && splash.getString(R.string.mashup_responses_account_logged_out).equals(dialogText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.single_btn).performClick();
        AppDriver.idle();
        // The next activity started on the application is the login screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedSessionStartsAtMain() throws Exception {
        // A session saved the way a login saves it makes the launch go to the main screen.
        AppDriver.loginAs("kept");
        awaitStarted(AppDriver.launch(), RelaypixActivity.class);
    }

    @Test
    @Config(qualifiers = "zh")
    public void countryPickerInChineseIndexesByPinyin() throws Exception {
        Activity signUp = socialSignUp("200003");
        // After a first picker is opened and closed, the looper is idled until the Chinese name
        // list has more than 200 entries; only then is the picker opened again.
        pickCountry(signUp, null).onBackPressed();
        AppDriver.await(() -> ChineseAlphabetManager.getInstance(signUp).getChineseDataList().size() > 200);
        Activity countries = pickCountry(signUp, null);
        Map<String, List<String>> sections = sections(countries);
        // Sections are keyed by the Latin initial of each name's pinyin, for example 中国 under Z
        // and 法国 under F.
        assertTrue(sections.get("Z").contains("中国"));
        assertTrue(sections.get("F").contains("法国"));
        // The side index starts with A.
        assertEquals("A", AppDriver.texts(countries.findViewById(R.id.index)).get(0));
        countries.onBackPressed();
        // Picking CN returns the code in the countryCode extra.
        assertEquals("CN", shadowOf(pickCountry(signUp, "CN")).getResultIntent().getStringExtra("countryCode"));
    }

    @Test
    @Config(qualifiers = "ko")
    public void countryPickerInKoreanIndexesByFirstJamo() throws Exception {
        Map<String, List<String>> sections = sections(pickCountry(socialSignUp("200004"), null));
        // Korean names are grouped by their first consonant, with 대한민국 under ㄷ, and ㄱ is the first
        // section.
        assertTrue(sections.get("ㄷ").contains("대한민국"));
        assertEquals("ㄱ", sections.keySet().iterator().next());
    }

    @Test
    @Config(qualifiers = "ja")
    public void countryPickerInJapaneseIndexesByKanaRow() throws Exception {
        Map<String, List<String>> sections = sections(pickCountry(socialSignUp("200005"), null));
        // Japanese names are grouped by kana row, with アメリカ合衆国 under あ and カナダ under か.
        assertTrue(sections.get("あ").contains("アメリカ合衆国"));
        assertTrue(sections.get("か").contains("カナダ"));
    }
}
