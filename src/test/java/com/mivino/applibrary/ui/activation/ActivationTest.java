package com.mivino.applibrary.ui.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J2: the consumer activation wizard, as the splash opens it on a first run. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivationTest {

    private static UserActivationActivity open() {
        UserActivationActivity.block = false;
        return AppHost.start(UserActivationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivationActivity.class));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void walksToModemInfoThenOpensSetupAndEndsTheFirstRun() throws Exception {
        UserActivationActivity activity = open();
        assertEquals("Mivino WiFi", activity.getTitle());
        AppHost.settledScreenshot(activity, "act-activation-intro");
        click(activity, R.id.continueButton);
        assertEquals("Çözüm Paketi", activity.getTitle());
        AppHost.settledScreenshot(activity, "act-activation-solution-pack");
        click(activity, R.id.continueButton);
        assertEquals("Modeminizi Bağlayın", activity.getTitle());
        AppHost.settledScreenshot(activity, "act-activation-modem");
        assertFalse(activity.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).getBoolean("initialRun", true));

        click(activity, R.id.continueButton);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupSolutionPackActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backWalksTheHistoryAndLeavesFromTheFirstAndLastSteps() {
        UserActivationActivity activity = open();
        click(activity, R.id.continueButton);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Mivino WiFi", activity.getTitle());
        assertTrue(AppHost.texts(activity).contains("Continue"));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        activity = open();
        click(activity, R.id.continueButton);
        click(activity, R.id.continueButton);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void solutionPackLinksOpenTheVendorPages() {
        UserActivationActivity activity = open();
        click(activity, R.id.continueButton);
        click(activity, R.id.cancelButton);
        assertWebPage("http://www.vendor.example", shadowOf(activity).getNextStartedActivity());
        click(activity, R.id.supportedDevicesTextView);
        assertWebPage("http://www.vendor.example/mobileapp/support", shadowOf(activity).getNextStartedActivity());
        assertEquals("Çözüm Paketi", activity.getTitle());
    }

    private static void assertWebPage(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertEquals("text/html", intent.getType());
    }
}
