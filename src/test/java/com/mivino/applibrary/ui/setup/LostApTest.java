/*
 * Runs a three-node mesh with one node unplugged through the wizard's lost-node steps. It
 * continues from the first lost-node step through three placement hints to the waiting step. The
 * main looper's clock is then pushed past the three-minute wait to reach the last step. The test
 * checks that Cancel there opens MainActivity, and the finally block always stops the mesh.
 */
package com.mivino.applibrary.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

import standin.accesspoint.AccessPointStandIn;

/**
 * A node the mesh lists does not answer (unplugged); after the found nodes the wizard says
 * one is missing, walks through the placement hints, waits three minutes for it, then lets the
 * user skip to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LostApTest {

    @Test
    public void aMissingNodeLeadsThroughTheLostNodeSteps() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            mesh.unplug(1);
            AppHost.joinWifi(mesh);
            SetupSolutionPackActivity wizard = Wizard.openAtLostAp();
            assertEquals("step_lost_ap", Wizard.await(wizard, "step_lost_ap", 10000));
            Wizard.shot(wizard, "setup-lost-ap");

            Wizard.click(wizard, R.id.continueButton);
            // Each hint step must appear within two seconds of the previous Continue, in this
            // fixed order.
            for (String step : new String[] {"step_lost_ap_step1", "step_lost_ap_step2", "step_lost_ap_step3"}) {
                assertEquals(step, Wizard.await(wizard, step, 2000));
                Wizard.click(wizard, R.id.continueButton);
            }
            assertEquals("step_lost_ap_step4", Wizard.await(wizard, "step_lost_ap_step4", 2000));
            // Advancing the looper's clock by 181 seconds, one second past three minutes, ends the
            // wait on step four without real time passing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
            assertEquals("step_lost_ap_step5", Wizard.await(wizard, "step_lost_ap_step5", 2000));
            Wizard.shot(wizard, "setup-lost-ap5");

            // On step five, Cancel skips the missing node and leaves setup for the main menu.
            Wizard.click(wizard, R.id.cancelButton);
            Activity next = AppHost.next(5000);
            assertTrue(String.valueOf(next), next instanceof MainActivity);
        } finally {
            mesh.stop();
        }
    }
}
