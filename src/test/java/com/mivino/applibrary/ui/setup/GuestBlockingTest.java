/*
 * Checks that the setup wizard stops while the phone is on the mesh's guest network, then resumes
 * when it moves. The guest name is fetched from the mesh, and the shadowed Wi-Fi info is set to
 * that SSID. The test waits until the model reports a guest connection before opening the wizard,
 * and expects the guest blocking step with its warning text. Rejoining the main network and
 * reporting the connectivity change must bring the wizard back to its first discovery step.
 */
package com.mivino.applibrary.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.mivino.applibrary.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.accesspoint.AccessPointStandIn;

/**
 * On the mesh's guest network the wizard blocks setup; once the phone moved to the main
 * network the wizard goes on with the search and finds the gateway.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuestBlockingTest {

    @Test
    public void setupIsBlockedOnTheGuestNetworkUntilThePhoneMoves() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(1);
        try {
            // The guest name is read before joining, so the phone can be made to report it as its
            // SSID.
            String guest = Wizard.rpc(mesh, "get_guest_network").get("name").getAsString();
            AppHost.joinWifi(mesh);
            WifiInfo wifi = ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            // The SSID is wrapped in double quotes, as WifiInfo reports names that are valid text.
            shadowOf(wifi).setSSID("\"" + guest + "\"");
            AppHost.discover(mesh);
            // The wizard would open on another step if the model had not yet seen the guest
            // connection, so this waits up to 10000 for it.
            long end = System.currentTimeMillis() + 10000;
            while (!Wizard.model().isConnectedToGuestNetwork() && System.currentTimeMillis() < end) {
                AppHost.run(100);
            }

            SetupSolutionPackActivity wizard = Wizard.open(null);
            assertEquals("step_connected_guest_network", Wizard.step(wizard));
            Wizard.shot(wizard, "setup-guest-blocking");
            assertTrue(AppHost.texts(wizard).toString(),
                    AppHost.texts(wizard).contains(RuntimeEnvironment.getApplication().getString(com.mivino.applibrary.R.string.guest_network_blocking_warning)));

            // Rejoining sets the phone back to the main network, and connectivityChanged tells the
            // wizard of the switch.
            AppHost.joinWifi(mesh);
            Wizard.connectivityChanged();
            // The blocking step gives way to the search, which finds the gateway again.
            assertEquals("step_new_device_discover0", Wizard.await(wizard, "step_new_device_discover0", 40000));
        } finally {
            mesh.stop();
        }
    }
}
