/*
 * Sets up a three-node mesh with one node unplugged and a network already named through
 * update_my_network. Consent is saved in the model before the wizard opens. The wizard is then
 * driven past the two answering nodes to the lost-node step. The test checks that Cancel there
 * leads to MainActivity.
 */
package com.mivino.applibrary.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.accesspoint.AccessPointStandIn;

/**
 * A node is missing from a mesh whose network is already named, and the user has given consent:
 * Cancel on the lost-node step ends the setup at the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LostApCancelTest {

    @Test
    public void cancelOnTheLostNodeStepGoesToTheMainMenu() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            // Unplugging before the phone joins means discovery finds only two of the three listed
            // nodes.
            mesh.unplug(1);
            JsonObject network = new JsonObject();
            network.addProperty("ssid", "Home");
            network.addProperty("is_enabled", true);
            network.addProperty("password", "home-secret");
            // The gateway gets its network name before the phone joins, so the mesh is no longer
            // on its factory name.
            AppHost.ask(mesh, "update_my_network", network);
            AppHost.joinWifi(mesh);
            Wizard.model().userPreferences.saveConsentApproval(true);
            SetupSolutionPackActivity wizard = Wizard.openAtLostAp();
            assertEquals("step_lost_ap", Wizard.await(wizard, "step_lost_ap", 10000));

            Wizard.click(wizard, R.id.cancelButton);
            // The failure message shows whatever activity was started next, or null if none came
            // within five seconds.
            Activity next = AppHost.next(5000);
            assertTrue(String.valueOf(next), next instanceof MainActivity);
        } finally {
            mesh.stop();
        }
    }
}
