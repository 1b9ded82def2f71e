/*
 * Covers setup wizard steps that need no device, driven by Wizard helpers and Robolectric's main
 * looper clock. The tests cover: a Wi-Fi with no devices, where the search times out into the
 * no-access-point steps; a recreation that must keep the current step and its back history; a
 * return from the Wi-Fi settings once connected; and the placement guide and wait opened by the
 * secondNodeSetup argument. Timeouts are reached by advancing the looper clock rather than by
 * waiting in real time.
 */
package com.mivino.applibrary.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The wizard's steps that need no device: no access point found, the placement guide for
 * another node, coming back from the Wi-Fi settings and a recreation mid-wizard.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineWizardTest {

    @Test
    public void noDeviceFoundInTheCountdownLeadsThroughTheNoApSteps() throws Exception {
        // A Wi-Fi connection with no devices lets the search start and find nothing.
        Wizard.wifiWithoutDevices();
        SetupSolutionPackActivity wizard = Wizard.open(null);
        assertEquals("step_search_ap", Wizard.step(wizard));
        // Advancing the main looper clock 31 seconds runs the search countdown out without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("step_no_ap_found_step1", Wizard.await(wizard, "step_no_ap_found_step1", 1000));
        Wizard.shot(wizard, "setup-no-ap-found");
        assertTrue(AppHost.texts(wizard).toString(), AppHost.texts(wizard).contains("Review setup"));

        Wizard.click(wizard, R.id.continueButton);
        assertEquals("step_no_ap_found_step2", Wizard.await(wizard, "step_no_ap_found_step2", 1000));
        Wizard.click(wizard, R.id.continueButton);
        assertEquals("step_no_ap_found_step3", Wizard.await(wizard, "step_no_ap_found_step3", 1000));
    }

    /** The wizard's history and state survive a recreation (parcelled, compressed snapshots). */
    @Test
    public void recreatedWizardKeepsItsStepAndGoesBackThroughItsHistory() {
        Wizard.wifiWithoutDevices();
        // build returns the controller rather than the activity, so the test can recreate it
        // later.
        ActivityController<SetupSolutionPackActivity> controller = Wizard.build(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Wizard.await(controller.get(), "step_no_ap_found_step1", 1000);
        Wizard.click(controller.get(), R.id.continueButton);
        Wizard.await(controller.get(), "step_no_ap_found_step2", 1000);
        Wizard.click(controller.get(), R.id.continueButton);
        Wizard.await(controller.get(), "step_no_ap_found_step3", 1000);

        // Recreation destroys the activity and builds a new one from its saved state;
        // controller.get() then returns the new instance, so the old reference is not used.
        controller.recreate();
        SetupSolutionPackActivity wizard = controller.get();
        assertEquals("step_no_ap_found_step3", Wizard.await(wizard, "step_no_ap_found_step3", 1000));
        // Back must walk the history restored from the saved state, one step at a time.
        wizard.onBackPressed();
        assertEquals("step_no_ap_found_step2", Wizard.await(wizard, "step_no_ap_found_step2", 1000));
        wizard.onBackPressed();
        assertEquals("step_no_ap_found_step1", Wizard.await(wizard, "step_no_ap_found_step1", 1000));
        // Retry searches again.
        Wizard.click(wizard, R.id.cancelButton);
        // Retry leaves the no-access-point steps and starts the search again.
        assertEquals("step_search_ap", Wizard.await(wizard, "step_search_ap", 1000));
    }

    @Test
    public void comingBackConnectedFromTheWifiSettingsStartsTheSearch() {
        Wizard.noWifi();
        ActivityController<SetupSolutionPackActivity> controller = Wizard.build(null);
        SetupSolutionPackActivity wizard = controller.get();
        assertEquals("step_wifi_connection", Wizard.step(wizard));
        // The settings link is a ClickableSpan in the text; clicking the first span stands for
        // tapping it.
        TextView link = (TextView) Wizard.top(wizard).getView().findViewById(R.id.settingsMenuTextView);
        Spanned text = (Spanned) link.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        // The span starts the Wi-Fi settings through the application context, so the intent is
        // read from the application's shadow.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.getAction());

        // Stop, then restart and resume, walks the lifecycle of coming back from settings; the
        // Wi-Fi is connected in between.
        controller.pause().stop();
        Wizard.wifiWithoutDevices();
        controller.restart().resume();
        assertEquals("step_search_ap", Wizard.await(wizard, "step_search_ap", 1000));
    }

    @Test
    public void placementWaitTimesOutThenRetryWaitsAgain() throws Exception {
        Wizard.wifiWithoutDevices();
        // secondNodeSetup opens the wizard directly at the third placement step instead of the
        // search.
        SetupSolutionPackActivity wizard = Wizard.open("secondNodeSetup");
        assertEquals("step_placement_step3", Wizard.step(wizard));
        for (String step : new String[] {"step_placement_step4", "step_placement_step5", "step_placement_step6"}) {
            Wizard.click(wizard, R.id.continueButton);
            assertEquals(step, Wizard.await(wizard, step, 1000));
        }
        // After the retry the step shows 04:59, so the wait counts down from five minutes, and 301
        // seconds runs it out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(301));
        assertEquals("step_placement_step7", Wizard.await(wizard, "step_placement_step7", 1000));
        Wizard.shot(wizard, "setup-placement-timeout");

        // Retry (the left button) waits again; Skip there closes the wizard.
        Wizard.click(wizard, R.id.cancelButton);
        // Retry returns to the waiting step with the countdown restarted.
        assertEquals("step_placement_step6", Wizard.await(wizard, "step_placement_step6", 1000));
        assertTrue(AppHost.texts(wizard).toString(), AppHost.texts(wizard).contains("04:59"));
        // On the waiting step the right button skips, which closes the wizard.
        Wizard.click(wizard, R.id.continueButton);
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void placementGuideReturnsToTheStepItWasOpenedFrom() {
        Wizard.wifiWithoutDevices();
        SetupSolutionPackActivity wizard = Wizard.open("secondNodeSetup");
        // The guide is opened from step 3; after its two pages, continue comes back to step 3.
        Wizard.click(wizard, R.id.placementGuideTextView);
        assertEquals("step_placement", Wizard.await(wizard, "step_placement", 1000));
        Wizard.click(wizard, R.id.continueButton);
        assertEquals("step_placement_step2", Wizard.await(wizard, "step_placement_step2", 1000));
        Wizard.click(wizard, R.id.continueButton);
        assertEquals("step_placement_step3", Wizard.await(wizard, "step_placement_step3", 1000));
    }
}
