/*
 * Drives the settings, account, about and licence screens under Robolectric by starting
 * MainActivity through AppHost and tapping rows. Each tap is either followed to the activity it
 * opens or turned into the intent it started, so links to other apps and web pages are checked
 * without leaving the app. Tests that open the main screen first set the static
 * Configuration.INSTALLER_APPLICATION flag, and the installer test expects the installer package's
 * settings and account classes when it is true. Account data is seeded through one of the two
 * RealmManager classes before the screens open. The edit test then reads the surname back from
 * storage after applying it.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.R;
import com.mivino.applibrary.database.RealmManager;
import com.mivino.applibrary.database.RegisteredUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Locale;

/** Settings and account details, about and legal pages, and the speed test shortcut. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsAndAboutTest {

    /**
     * Every test that needs the main screen gets it from here, started with an explicit intent and
     * handed back by AppHost once it is running.
     */
    private static MainActivity openMain() {
        return AppHost.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** Taps a view and follows the activity it opens. */
    private static Activity tapAndFollow(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // AppHost.next waits with a limit of 2000 for the activity the click started; callers
        // check its class or keep using it as the next screen.
        return AppHost.next(2000);
    }

    /**
     * Returns the intent a click started without launching it, which is how targets outside the
     * app, such as web pages or the store, are inspected.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Click handlers may post work to the main looper, so it is idled before the started
        // intent is read; without this the next started activity can still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // The intent carries only a component, so class names are compared; an implicit intent has
        // no component and fails here with a NullPointerException.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static void assertWebPage(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        // A null type means the page is opened by its URI alone, with no MIME type set on the
        // intent.
        assertNull(intent.getType());
    }

    @Test
    public void settingsOpenServiceSettingsAndAbout() throws Exception {
        // The flag is static, so each test sets it itself rather than relying on the value another
        // test left.
        Configuration.INSTALLER_APPLICATION = false;
        Activity settings = tapAndFollow(openMain(), R.id.applicationSettings);
        assertEquals(ApplicationSettingsActivity.class, settings.getClass());
        // The screenshot is taken only after the screen has settled, under a name per screen.
        AppHost.settledScreenshot(settings, "act-settings");
        assertOpens(ServiceSettingsActivity.class, tap(settings, R.id.serviceSettingsRow));
        assertOpens(AboutActivity.class, tap(settings, R.id.aboutRow));
    }

    @Test
    public void registrationShowsTheStoredUserAndKeepsAnEdit() throws Exception {
        Configuration.INSTALLER_APPLICATION = false;
        // The user is stored with a password before the main screen opens, so the account screen
        // finds it when it is created.
        RealmManager.saveUserToRealm(new RegisteredUser("ayse@home.example", "Ayşe", "Yılmaz", Locale.ENGLISH, null), "1234");
        Activity settings = tapAndFollow(openMain(), R.id.applicationSettings);
        Activity account = tapAndFollow(settings, R.id.registrationRow);
        assertEquals(AccountDetailActivity.class, account.getClass());
        assertTrue(AppHost.texts(account).containsAll(Arrays.asList("Ayşe", "Yılmaz", "ayse@home.example")));

        // Edit mode is entered through the menu first; the surname is changed and then saved
        // through the apply menu item.
        AppHost.menu(account, R.id.menu_edit);
        ((EditText) account.findViewById(R.id.surNameEditText)).setText("Demir");
        AppHost.menu(account, R.id.menu_apply);
        AppHost.settledScreenshot(account, "act-account");
        // The account screen is reopened from settings, so the shown surname comes from what was
        // saved, not from the edited field.
        account = tapAndFollow(settings, R.id.registrationRow);
        assertTrue(AppHost.texts(account).contains("Demir"));
        // The stored record is checked directly as well, so a change that only reached the screen
        // fails here.
        assertEquals("Demir", RealmManager.getUserDetail().getSurname());
    }

    @Test
    public void installerSettingsShowTheRegisteredAccount() throws Exception {
        Configuration.INSTALLER_APPLICATION = true;
        // The installer side has its own RealmManager; its user has only an address and a remote
        // URL, no names, and an empty password.
        com.mivino.airsonics.installer.ui.RealmManager.saveUserToRealm(new RegisteredUser(
                "ayse@installer.example", null, null, Locale.ENGLISH, "https://remote.installer.example/ayse"), "");
        Activity settings = tapAndFollow(openMain(), R.id.applicationSettings);
        assertEquals(com.mivino.airsonics.installer.ui.ApplicationSettingsActivity.class, settings.getClass());
        assertOpens(AboutActivity.class, tap(settings, R.id.aboutRow));
        Activity account = tapAndFollow(settings, R.id.registrationRow);
        assertEquals(com.mivino.airsonics.installer.ui.AccountDetailActivity.class, account.getClass());
        AppHost.settledScreenshot(account, "act-installer-account");
        assertTrue(AppHost.texts(account).contains("ayse@installer.example"));
        assertTrue(AppHost.texts(account).contains("https://remote.installer.example/ayse"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheLegalPages() throws Exception {
        AboutActivity about = AppHost.start(AboutActivity.class, new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        AppHost.settledScreenshot(about, "act-about");
        assertTrue(AppHost.texts(about).contains("Sample App - 1.0.0"));
        // Both legal rows open external pages through ACTION_VIEW rather than an in-app screen.
        assertWebPage("http://www.vendor.example/products/terms-policy-en.pdf", tap(about, R.id.termOfServiceRow));
        assertWebPage("http://www.vendor.example/products/data-privacy-en.pdf", tap(about, R.id.dataPrivacyPolicyRow));
        Activity licences = tapAndFollow(about, R.id.licensesRow);
        assertEquals(LicenceActivity.class, licences.getClass());
        WebView page = (WebView) licences.findViewById(R.id.licenceWebView);
        // The licence screen loads a bundled asset page into its WebView, and the shadow records
        // the last URL it loaded.
        assertEquals("file:///android_asset/licences.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void speedTestOpensTheAppOrElseItsStorePage() {
        MainActivity main = openMain();
        // No speed test app is installed yet, so the button falls back to the store details page
        // for that package.
        Intent store = tap(main, R.id.speedTestButton);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=org.zwanoo.android.speedtest"), store.getData());

        ComponentName speedTest = new ComponentName("org.zwanoo.android.speedtest", "org.zwanoo.android.speedtest.Main");
        // Registering the app's activity with a MAIN and LAUNCHER filter lets the package manager
        // resolve a launch intent for the package, so the same button now opens the app itself.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(speedTest);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(speedTest, launcher);
        assertEquals(speedTest, tap(main, R.id.speedTestButton).getComponent());
    }
}
