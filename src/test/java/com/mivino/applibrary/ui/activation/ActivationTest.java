/*
 * Walks the consumer activation wizard through its steps: introduction, solution pack, account,
 * activation code and modem. The full path starts from the splash on a first run. A non-installer
 * address is refused as an installer and then gets a mailed code; empty and wrong codes are
 * refused, a resend gives the code the backend now holds, and the right code stores the run flag,
 * code and surname before setup starts. The other tests cover replies that arrive after a step was
 * left, an installer address that goes straight to setup, back moving through the step history,
 * and the vendor links on the solution pack step. The backend is started before and stopped after
 * each test.
 */
package com.mivino.applibrary.ui.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.base.ApiApplication;
import com.mivino.applibrary.database.RealmManager;
import com.mivino.applibrary.ui.SplashActivity;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

import java.time.Duration;

import standin.backend.AccountBackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The consumer activation wizard, as the splash opens it on a first run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivationTest {

    private final AccountBackendStandIn backend = new AccountBackendStandIn();

    @Before
    public void startBackend() throws Exception {
        backend.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static UserActivationActivity open() {
        // The flag is cleared before the activity is created, in every test that opens the wizard
        // through this helper.
        UserActivationActivity.block = false;
        return AppHost.start(UserActivationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivationActivity.class));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // This idle advances only the main looper's simulated clock by one second, so it does not
        // wait for background replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Goes from the introduction to the account step and sends the account's fields. */
    private static UserActivationActivity sendAccount(UserActivationActivity activity, String email) throws Exception {
        click(activity, R.id.continueButton);
        click(activity, R.id.continueButton);
        assertEquals("Hesap Tanımla", activity.getTitle());
        typeAccount(activity, email);
        // The screenshot is taken after animations end, so the step it shows does not overlap the
        // previous one.
        AppHost.settledScreenshot(activity, "act-activation-account");
        click(activity, R.id.continueButton);
        return activity;
    }

    private static void typeAccount(Activity activity, String email) {
        ((EditText) activity.findViewById(R.id.name)).setText("Ayşe");
        ((EditText) activity.findViewById(R.id.surname)).setText("Yılmaz");
        ((EditText) activity.findViewById(R.id.email)).setText(email);
    }

    private static void typeCode(Activity activity, String code) {
        ((EditText) activity.findViewById(R.id.activationCode)).setText(code);
        click(activity, R.id.continueButton);
    }

    @Test
    public void newEmailGetsAMailedCodeThatLeadsToModemInfoAndSetup() throws Exception {
        // The first-run flag has not been stored in this test, so the splash opens the wizard,
        // which is taken within 15 seconds.
        AppHost.launch(SplashActivity.class);
        UserActivationActivity activity = sendAccount((UserActivationActivity) AppHost.next(15000), "ayse@home.example");
        AlertDialog dialog = AppHost.awaitDialog();
        assertEquals("This e-mail address is not registered as an installer.", AppHost.message(dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the refusal dialog is dismissed, a second Continue sends the same address again,
        // and this time the reply asks for an activation code.
        click(activity, R.id.continueButton);
        dialog = AppHost.awaitDialog();
        assertEquals("An activation code has been sent to your e-mail address.", AppHost.message(dialog));
        String key = backend.activationKey("ayse@home.example");
        assertNotNull(key);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.run(500);
        assertEquals("Aktivasyon Kodu", activity.getTitle());
        AppHost.settledScreenshot(activity, "act-activation-code");

        typeCode(activity, "");
        assertEquals("Please enter the activation code.", ShadowToast.getTextOfLatestToast());
        // Appending a 0 to the real key makes a code that must be refused as incorrect.
        typeCode(activity, key + "0");
        assertEquals("The activation code is incorrect.", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.sendActivationCodeTextView);
        dialog = AppHost.awaitDialog();
        assertEquals("An activation code has been sent to your e-mail address.", AppHost.message(dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The key is read again after the resend, so the test types whichever key the backend
        // holds last for this address.
        key = backend.activationKey("ayse@home.example");
        typeCode(activity, key);
        assertEquals("Modeminizi Bağlayın", activity.getTitle());
        // A correct code clears the first-run flag, stores the code in the same preferences, and
        // saves the typed surname in the stored user detail.
        assertFalse(activity.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).getBoolean("initialRun", true));
        assertEquals(key, activity.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).getString("activationCode", null));
        assertEquals("Yılmaz", RealmManager.getUserDetail().getSurname());

        click(activity, R.id.continueButton);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupSolutionPackActivity.class.getName(), next.getComponent().getClassName());
        // Back from the modem step finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void repliesAfterTheUserLeftAStepAreIgnored() throws Exception {
        UserActivationActivity activity = open();
        click(activity, R.id.continueButton);
        click(activity, R.id.continueButton);
        typeAccount(activity, "ayse@home.example");
        // There is no idle after the tap, so back leaves the account step while the lookup is
        // still running. The title checked after three seconds shows the late reply did not move
        // the wizard.
        activity.findViewById(R.id.continueButton).performClick();
        activity.onBackPressed();
        AppHost.run(3000);
        assertEquals("Çözüm Paketi", activity.getTitle());

        // From the solution pack step, one tap reaches the account step again.
        click(activity, R.id.continueButton);
        typeAccount(activity, "ayse@home.example");
        click(activity, R.id.continueButton);
        // The first dialog is the installer refusal and the second is the code-sent notice.
        // Dismissing both reaches the activation code step.
        AppHost.awaitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        click(activity, R.id.continueButton);
        AppHost.awaitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.run(500);
        assertEquals("Aktivasyon Kodu", activity.getTitle());
        // The resend is left just as quickly. After three seconds the wizard is still on the
        // account step that back went to.
        activity.findViewById(R.id.sendActivationCodeTextView).performClick();
        activity.onBackPressed();
        AppHost.run(3000);
        assertEquals("Hesap Tanımla", activity.getTitle());
    }

    @Test
    public void installerEmailGoesStraightToSetup() throws Exception {
        backend.addInstaller("can@installer.example", "https://remote.installer.example/can");
        UserActivationActivity activity = sendAccount(open(), "can@installer.example");
        // No dialog is answered here. The next activity the app starts within ten seconds is
        // setup, and the model has stored the installer user type.
        assertEquals(SetupSolutionPackActivity.class, AppHost.next(10000).getClass());
        assertEquals("installer", ((ApiApplication) activity.getApplication()).getModel().userPreferences.getUserType());
    }

    @Test
    public void backWalksTheHistoryAndLeavesFromTheFirstStep() {
        UserActivationActivity activity = open();
        click(activity, R.id.continueButton);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One back returns to the first step, which still shows its Continue text and has not
        // finished. A second back finishes the activity.
        assertEquals("Mivino WiFi", activity.getTitle());
        assertTrue(AppHost.texts(activity).contains("Continue"));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void solutionPackLinksOpenTheVendorPages() {
        UserActivationActivity activity = open();
        click(activity, R.id.continueButton);
        // On the solution pack step, the cancel button opens the vendor's home page, and the
        // supported-devices text opens its support page. The title check shows the step stays in
        // place after both.
        click(activity, R.id.cancelButton);
        assertWebPage("http://www.vendor.example", shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.supportedDevicesTextView);
        assertWebPage("http://www.vendor.example/mobileapp/support", shadowOf(activity).getNextStartedActivity());
        assertEquals("Çözüm Paketi", activity.getTitle());
    }

    /**
     * A web link is a view intent with the URL as data and no MIME type set.
     */
    private static void assertWebPage(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertNull(intent.getType());
    }
}
