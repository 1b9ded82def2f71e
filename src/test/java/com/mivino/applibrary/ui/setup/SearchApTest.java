package com.mivino.applibrary.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivino.applibrary.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.accesspoint.AccessPointStandIn;

/** The wizard finds the mesh over SSDP and goes on to name the first new node, the gateway. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchApTest {

    @Test
    public void searchFindsTheMeshAndShowsTheGatewayFirst() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            SetupSolutionPackActivity wizard = Wizard.open(null);
            assertEquals("step_search_ap", Wizard.step(wizard));

            // await polls in 100 ms runs for up to 30 s and returns whatever step then shows, so a
            // timeout fails here with the actual step name.
            assertEquals("step_new_device_discover0", Wizard.await(wizard, "step_new_device_discover0", 30000));
            Wizard.shot(wizard, "setup-new-device");
            // The message joins all texts on screen, so a failure shows what the wizard said
            // instead.
            assertTrue(AppHost.texts(wizard).toString(),
                    AppHost.texts(wizard).contains("New device found (S/N: " + mesh.gateway().serial() + ")"));
            assertEquals(3, Wizard.model().getApMap().size());
        } finally {
            mesh.stop();
        }
    }
}
