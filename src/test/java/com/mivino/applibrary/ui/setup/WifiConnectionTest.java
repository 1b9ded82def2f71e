package com.mivino.applibrary.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.accesspoint.AccessPointStandIn;

/**
 * Without Wi-Fi the wizard explains how to connect; on its last page it waits for the
 * connection, and once the phone joined the mesh's Wi-Fi it goes on to search for the devices.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WifiConnectionTest {

    @Test
    public void joiningWifiOnTheLastInfoPageStartsTheSearch() throws Exception {
        // mesh stays null until startMesh returns, so the finally block stops a mesh only when one
        // was started, including when an earlier assertion fails.
        AccessPointStandIn mesh = null;
        try {
            Wizard.noWifi();
            SetupSolutionPackActivity wizard = Wizard.open(null);
            assertEquals("step_wifi_connection", Wizard.step(wizard));
            Wizard.shot(wizard, "setup-no-wifi");
            Wizard.click(wizard, R.id.noWifiButton);
            // Pages 1 to 4 each need a Continue tap. Page 5 gets none because there the wizard
            // waits for the connection instead.
            for (int page = 1; page < 5; page++) {
                assertEquals("step_wifi_connection" + page, Wizard.await(wizard, "step_wifi_connection" + page, 2000));
                Wizard.click(wizard, R.id.continueButton);
            }
            assertEquals("step_wifi_connection5", Wizard.await(wizard, "step_wifi_connection5", 2000));

            // Without Wi-Fi the phone reaches no device: the mesh comes into reach when joined.
            mesh = AccessPointStandIn.startMesh(1);
            AppHost.joinWifi(mesh);
            // The search is expected only after this broadcast. The 10 s wait counts from here.
            Wizard.connectivityChanged();
            assertEquals("step_search_ap", Wizard.await(wizard, "step_search_ap", 10000));
            // The texts on screen are the failure message, so a failing run shows what the step
            // displayed instead.
            assertTrue(AppHost.texts(wizard).toString(), AppHost.texts(wizard).contains("Searching for your devices…"));
        } finally {
            if (mesh != null) {
                mesh.stop();
            }
        }
    }
}
