package com.mivino.applibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivino.applibrary.base.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.accesspoint.AccessPointStandIn;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {

    @Test
    public void findsEveryNodeOfTheMeshAndLogsInToTheGateway() throws Exception {
        // Three nodes, matching the count asserted below.
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            Model model = AppHost.discover(mesh);
            // discover returns even on timeout, so these assertions are what report a failed
            // discovery.
            assertEquals(3, model.getApMap().size());
            assertEquals(mesh.gateway().ip(), model.getGateWayDeviceIp());
            assertTrue(model.hasAuthToken(mesh.gateway().ip()));
        } finally {
            // Stops the mesh even after a failed assertion, so no server outlives the test.
            mesh.stop();
        }
    }
}
