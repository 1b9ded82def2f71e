/*
 * Checks the installer path of the activation wizard against a local account backend, which is
 * started before each test and stopped after it. Each test opens UserActivationActivity directly
 * and taps Continue twice to reach the account step. It then types an e-mail and sends it.
 * Depending on the backend's reply, the test reads the dialog or toast the reply produces, and
 * checks what the model's user preferences and the stored user detail hold afterwards. The cases
 * are a registered installer, a reply that arrives after the step was left, a stored user type, an
 * unknown address, an installer without a remote URL, and an unreachable backend.
 */
package com.mivino.airsonics.installer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mivino.airsonics.installer.R;
import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.base.ApiApplication;
import com.mivino.applibrary.base.Model;
import com.mivino.applibrary.database.RegisteredUser;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.AccountBackendStandIn;

/** An installer looks up the account of an e-mail address at the account backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstallerRegistrationTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own backend, and
     * installers added in one test are not seen by another.
     */
    private final AccountBackendStandIn backend = new AccountBackendStandIn();

    @Before
    public void startBackend() throws Exception {
        backend.start();
    }

    @After
    public void stopBackend() {
        // The unreachable-backend test has already stopped the backend, so in that test this is a
        // second stop.
        backend.stop();
    }

    private static Model model() {
        // The test application must be an ApiApplication, or this cast throws ClassCastException.
        return ((ApiApplication) RuntimeEnvironment.getApplication()).getModel();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // This only advances the main looper's clock by one second and runs what was posted for
        // that time. Replies from other threads need AppHost's real-time waits instead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the wizard as the installer splash does and goes to the account step. */
    private static UserActivationActivity openAccountStepAndSend(String email) {
        UserActivationActivity activity = AppHost.start(UserActivationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivationActivity.class));
        // The first tap leaves the introduction and the second leaves the solution pack step. The
        // title check below fails if a stored user type or a changed step order lands elsewhere.
        click(activity, R.id.continueButton);
        click(activity, R.id.continueButton);
        assertEquals("Hesap Tanımla", activity.getTitle());
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        // This only sends the address. The reply comes later, so callers wait for it with
        // AppHost.awaitDialog or a toast loop.
        click(activity, R.id.continueButton);
        return activity;
    }

    @Test
    public void registeredInstallerGetsItsRemoteUrlAndGoesToSetup() throws Exception {
        // The address is registered with capital letters but typed in lower case below. The test
        // passes only when the lookup ignores letter case, and the stored e-mail is the typed
        // form.
        backend.addInstaller("Ayse@Installer.example", "https://remote.installer.example/ayse");
        UserActivationActivity activity = openAccountStepAndSend("ayse@installer.example");
        // This polls for up to ten seconds of real time, letting background threads run, until an
        // alert dialog shows. It throws an AssertionError otherwise.
        AlertDialog dialog = AppHost.awaitDialog();
        AppHost.settledScreenshot(activity, "act-installer-registered");
        assertEquals("Your installer account was found. Remote URL: https://remote.installer.example/ayse", AppHost.message(dialog));
        assertEquals("installer", model().userPreferences.getUserType());
        assertEquals("https://remote.installer.example/ayse", model().userPreferences.getRemoteUrl());
        RegisteredUser user = RealmManager.getUserDetail();
        assertEquals("ayse@installer.example", user.getEmail());
        assertEquals("https://remote.installer.example/ayse", user.getUrl());

        // Dismissing the confirmation with its negative button is what moves the wizard on. The
        // idle lets the click's handler run before the started activity is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupSolutionPackActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void replyAfterLeavingTheAccountStepIsIgnored() {
        backend.addInstaller("ayse@installer.example", "https://remote.installer.example/ayse");
        UserActivationActivity.block = false;
        UserActivationActivity activity = AppHost.start(UserActivationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivationActivity.class));
        click(activity, R.id.continueButton);
        click(activity, R.id.continueButton);
        ((EditText) activity.findViewById(R.id.email)).setText("ayse@installer.example");
        // There is no idle after the tap, so the request is still in flight when back leaves the
        // account step.
        activity.findViewById(R.id.continueButton).performClick();
        activity.onBackPressed();
        // Three seconds of real time let the backend's reply arrive. The title then still shows
        // the solution pack step, and no activity is started.
        AppHost.run(3000);
        assertEquals("Çözüm Paketi", activity.getTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedUserTypeSkipsTheAccountStep() {
        // With a stored user type, the same two taps reach the modem step instead of the account
        // step.
        model().userPreferences.saveUserType("installer");
        UserActivationActivity activity = AppHost.start(UserActivationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivationActivity.class));
        click(activity, R.id.continueButton);
        click(activity, R.id.continueButton);
        assertEquals("Modeminizi Bağlayın", activity.getTitle());
    }

    @Test
    public void unknownEmailIsRefusedAndNothingIsSaved() {
        openAccountStepAndSend("nobody@installer.example");
        AlertDialog dialog = AppHost.awaitDialog();
        assertEquals("This e-mail address is not registered as an installer.", AppHost.message(dialog));
        // On refusal, the user type stays an empty string. getUserDetail still returns a record,
        // whose e-mail is empty.
        assertEquals("", model().userPreferences.getUserType());
        assertEquals("", RealmManager.getUserDetail().getEmail());
    }

    @Test
    public void installerWithoutRemoteUrlIsRefused() {
        backend.addInstaller("can@installer.example", null);
        openAccountStepAndSend("can@installer.example");
        AlertDialog dialog = AppHost.awaitDialog();
        assertEquals("No remote URL is defined for this installer account. Please contact support.", AppHost.message(dialog));
        assertEquals("", model().userPreferences.getUserType());
    }

    @Test
    public void unreachableBackendShowsAToastAndStays() {
        // Stopping the backend first makes the request fail, so the reply is a toast and not a
        // dialog.
        backend.stop();
        UserActivationActivity activity = openAccountStepAndSend("ayse@installer.example");
        // The loop polls every 100 ms for up to 15 seconds of real time, so it waits longer than
        // awaitDialog's ten seconds.
        long end = System.currentTimeMillis() + 15000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("Hesap Tanımla", activity.getTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
