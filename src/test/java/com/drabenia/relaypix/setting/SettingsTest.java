/*
 * Tests the settings screens under Robolectric against the relay server: push option toggles,
 * logout, account details, the password change, account deletion, the crash and analytics
 * switches, and the service-info pages. Before each test, static singletons are cleared to mimic a
 * new process. openSettings then launches the app, waits for a GCM id, and opens settings from my
 * profile. Flows that end by returning to the main screen pass results back by hand, innermost
 * screen first.
 */
package com.drabenia.relaypix.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.drabenia.relaypix.AppDriver;
import com.drabenia.relaypix.R;
import com.drabenia.relaypix.common.Analytics;
import com.drabenia.relaypix.common.AppPreferences;
import com.drabenia.relaypix.common.Constants;
import com.drabenia.relaypix.data.ServiceInfo;
import com.drabenia.relaypix.login.auth.oauth.AccountPreferences;
import com.drabenia.relaypix.main.MyProfileFragment;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.lang.reflect.Field;

import org.acra.ACRA;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import relayserver.Accounts;
import relayserver.RelayServer;
import relayserver.StartRoutes;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Static so that changePassword and deleteAccount can feed results back to the main screen
     * opened by openSettings.
     */
    static Activity main;

    @BeforeClass
    public static void startServer() throws Exception {
        RelayServer.start();
    }

    @AfterClass
    public static void stopServer() {
        RelayServer.stop();
    }

    /** A fresh app process: no preferences read, profile cached or receivers registered yet, the touch gate open. */
    @Before
    public void freshProcess() throws Exception {
        // Cleared so the next getInstance reads preferences anew instead of reusing the last
        // test's copy.
        AppPreferences.instance = null;
        // Both fields are private statics, so they are cleared by reflection; a renamed field
        // would throw NoSuchFieldException.
        for (Field f : new Field[]{MyProfileFragment.class.getDeclaredField("cachedInstance"),
                LocalBroadcastManager.class.getDeclaredField("mInstance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        Constants.IS_TOUCH_ENABLED = true;
    }

    /** Starts the app and opens settings as my profile's settings button does. */
    static Activity openSettings() throws Exception {
        main = AppDriver.follow(AppDriver.launch());
        // Waits until a GCM registration id is stored, because the push option requests are filed
        // under that id.
        AppDriver.await(() -> !AppPreferences.getInstance(main).getGcmRegistrationId().isEmpty());
        click(main, R.id.gnb_myprofile);
        // The settings button exists only once the profile tab is inflated.
        AppDriver.await(() -> main.findViewById(R.id.right_btn) != null);
        click(main, R.id.right_btn);
        return AppDriver.follow(main);
    }

    static void click(Activity a, int id) throws Exception {
        // Slightly longer than the app's rapid-click window. Unlike RelayTest's click, this one
        // does not idle the looper, so callers await the effects.
        Thread.sleep(550);
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void pushToggleRegistersOptions() throws Exception {
        AppDriver.loginAs("pushy");
        Activity setting = openSettings();
        // Changed before the toggle, so the test also checks that the app stores the renewed id
        // and files the options under it.
        GoogleCloudMessaging.registrationId = "gcm-renewed";
        click(setting, R.id.checkbox_dones);
        // With all options on, toggling the dones box leaves "1,3,4,5"; option 2 is the one
        // dropped.
        AppDriver.await(() -> "1,3,4,5".equals(StartRoutes.pushOptions.get(GoogleCloudMessaging.registrationId)));
        AppDriver.await(() -> str(R.string.setting_noti_change_success_message).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppPreferences.getInstance(setting).isNewDones());
        assertEquals("gcm-renewed", AppPreferences.getInstance(setting).getGcmRegistrationId());
    }

    @Test
    public void logoutMakesVisitor() throws Exception {
        Accounts.User u = AppDriver.loginAs("leaver");
        Activity setting = openSettings();
        click(setting, R.id.checkbox_subjects);
        AppDriver.await(() -> str(R.string.setting_noti_change_success_message).equals(ShadowToast.getTextOfLatestToast()));
        // Toggling the subjects box instead drops option 3, leaving "1,2,4,5".
        assertEquals("1,2,4,5", StartRoutes.pushOptions.get(GoogleCloudMessaging.registrationId));
        click(setting, R.id.login_btn);
        AppDriver.await(() -> !AccountPreferences.getInstance().isLoggedIn(setting));
        // After logout only option 5 remains filed for the device, and the server has cleared the
        // user's token.
        assertEquals("5", StartRoutes.pushOptions.get(GoogleCloudMessaging.registrationId));
        assertNull(u.token);
        assertEquals(str(R.string.login), text(setting, R.id.login_btn));
        assertEquals(str(R.string.setting_none_members), text(setting, R.id.nickname));
        // The subjects flag reads true again after logout, even though the test turned that box
        // off.
        assertTrue(AppPreferences.getInstance(setting).isNewSubjects());
        assertNull(ServiceInfo.getInstance().getUserInfo());
    }

    @Test
    public void accountShowsEmailAndChangesCountry() throws Exception {
        Accounts.User u = AppDriver.loginAs("mover");
        Activity setting = openSettings();
        click(setting, R.id.layout_profile);
        Activity account = AppDriver.follow(setting);
        assertEquals(u.email, text(account, R.id.email).trim());
        // For an email login the login-type row is hidden and the password row shown;
        // socialLoginHidesChangePassword expects the opposite.
        assertEquals(View.GONE, account.findViewById(R.id.login_type).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.layout_password).getVisibility());
        click(account, R.id.layout_country);
        Intent country = shadowOf(account).getNextStartedActivity();
        // The country picker's answer is supplied by hand. Both the server's user and the locally
        // cached user info must then read JP.
        shadowOf(account).receiveResult(country, Activity.RESULT_OK, new Intent().putExtra("countryCode", "JP"));
        AppDriver.await(() -> "JP".equals(u.countryCode));
        AppDriver.await(() -> "JP".equals(ServiceInfo.getInstance().getUserInfo().countryCode));
        click(account, R.id.profile);
        // The dialog option below is clicked directly, so this wait keeps that click outside the
        // rapid-click window as well.
        Thread.sleep(550);
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_search_image).performClick();
        Intent search = shadowOf(account).getNextStartedActivity();
        // The image search's answer is supplied by hand; the server's profile URL must then match
        // it.
        shadowOf(account).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("imageUrl", "http://localhost:18080/s3/me.jpg"));
        AppDriver.await(() -> "http://localhost:18080/s3/me.jpg".equals(u.profileURL));
    }

    @Test
    public void socialLoginHidesChangePassword() throws Exception {
        AppDriver.loginAs("facer");
        // Marks the session as a social login in both preference stores before settings open.
        AccountPreferences.getInstance().saveSocialAuthType(RuntimeEnvironment.getApplication(), "FB");
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setSocialLogined(true);
        Activity setting = openSettings();
        click(setting, R.id.layout_profile);
        Activity account = AppDriver.follow(setting);
        assertEquals(View.VISIBLE, account.findViewById(R.id.login_type).getVisibility());
        assertEquals(View.GONE, account.findViewById(R.id.layout_password).getVisibility());
    }

    /**
     * Fills in the current password, then the new one twice, so the new value and its confirmation
     * always match.
     */
    static void typePasswords(Activity a, String now, String next) throws Exception {
        ((TextView) a.findViewById(R.id.now_password_edit_text)).setText(now);
        ((TextView) a.findViewById(R.id.new_password_edit_text)).setText(next);
        ((TextView) a.findViewById(R.id.password_confirm_edit_text)).setText(next);
        click(a, R.id.confirm_btn);
    }

    @Test
    public void changePassword() throws Exception {
        Accounts.User u = AppDriver.loginAs("keyholder");
        AccountPreferences.getInstance().savePasswordFlag(RuntimeEnvironment.getApplication(), true);
        Activity setting = openSettings();
        click(setting, R.id.layout_profile);
        Activity account = AppDriver.follow(setting);
        click(account, R.id.layout_password);
        Activity change = AppDriver.follow(account);
        typePasswords(change, "wrong999", "better34");
        // With a wrong current password the server's message is shown as a toast, and the stored
        // password keeps its account value.
        AppDriver.await(() -> "Wrong password.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret12", u.password);
        typePasswords(change, "secret12", "better34");
        AppDriver.await(change::isFinishing);
        assertEquals("better34", u.password);
        Activity[] chain = {main, setting, account, change};
        // Passes results from the innermost screen outwards: i=3 gives change to account, i=2
        // gives account to setting, and i=1 gives setting to main.
        for (int i = 3; i > 0; i--) {
            shadowOf(chain[i - 1]).receiveResult(chain[i].getIntent(), Activity.RESULT_OK, shadowOf(chain[i]).getResultIntent());
        }
        // The relogin toast and the logout are expected only after the result reaches main.
        AppDriver.await(() -> str(R.string.setting_change_password_success_and_relogin).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountPreferences.getInstance().isLoggedIn(main));
    }

    @Test
    public void deleteAccount() throws Exception {
        Accounts.User u = AppDriver.loginAs("goner");
        Activity setting = openSettings();
        click(setting, R.id.layout_profile);
        Activity account = AppDriver.follow(setting);
        click(account, R.id.delete_account_btn);
        // Confirms the deletion dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        AppDriver.await(account::isFinishing);
        assertNull(Accounts.byId(u.userId));
        assertFalse(AccountPreferences.getInstance().isLoggedIn(account));
        assertEquals(str(R.string.setting_account_delete_success), ShadowToast.getTextOfLatestToast());
        Activity[] chain = {main, setting, account};
        // i=2 passes account's result to setting, and i=1 passes setting's result to main.
        for (int i = 2; i > 0; i--) {
            shadowOf(chain[i - 1]).receiveResult(chain[i].getIntent(), Activity.RESULT_OK, shadowOf(chain[i]).getResultIntent());
        }
        AppDriver.await(() -> str(R.string.profile_logout_nickname).equals(text(main, R.id.nickname)));
        assertTrue(setting.isFinishing());
        // A deleted account leaves only option 5 filed for the device, as logout does.
        AppDriver.await(() -> "5".equals(StartRoutes.pushOptions.get(GoogleCloudMessaging.registrationId)));
    }

    @Test
    public void crashSwitchesStoredAndApplied() throws Exception {
        AppDriver.loginAs("tester");
        Activity setting = openSettings();
        click(setting, R.id.layout_crash);
        Activity crash = AppDriver.follow(setting);
        click(crash, R.id.checkbox_google_analytics);
        click(crash, R.id.checkbox_crash);
        // Both switches are off at this point; the crash switch is then turned back on before a
        // report is sent.
        assertFalse(Analytics.isAnalyticsEnabled(crash));
        assertFalse(Analytics.isCrashReportEnabled(crash));
        click(crash, R.id.checkbox_crash);
        assertTrue(Analytics.isCrashReportEnabled(crash));
        int before = StartRoutes.crashReports.size();
        // A silent exception with crash reporting on must reach the server's crash report list.
        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("boom"));
        AppDriver.await(() -> StartRoutes.crashReports.size() > before);
    }

    @Test
    public void serviceInformationAndPages() throws Exception {
        // Served as 9.0.0 while the app starts, then set to 1.0.0 before the info screen opens.
        // The screen is still expected to show 9.0.0, the value served during startup. The later
        // value stays set for other tests.
        StartRoutes.recentVersion = "9.0.0";
        AppDriver.loginAs("reader");
        Activity setting = openSettings();
        StartRoutes.recentVersion = "1.0.0";
        click(setting, R.id.layout_service_info);
        Activity info = AppDriver.follow(setting);
        assertEquals("9.0.0", text(info, R.id.version_new));
        assertTrue(info.findViewById(R.id.version_update_btn).isEnabled());
        click(info, R.id.version_update_btn);
        // The update button opens the store's details page for this app's package name.
        assertEquals("market://details?id=" + info.getPackageName(), shadowOf(info).getNextStartedActivity().getDataString());
        click(info, R.id.layout_terms);
        Activity page = AppDriver.follow(info);
        assertEquals(str(R.string.setting_terms), text(page, R.id.tb_title));
        // The terms page must load the local server's terms URL with a non-empty locale parameter.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().matches("http://localhost:18080/page/terms\\?locale=.+"));
    }
}
