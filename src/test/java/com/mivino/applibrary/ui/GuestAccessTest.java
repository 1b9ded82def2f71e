/*
 * Switches the guest Wi-Fi on through the guest access screen against a three-node mesh. The test
 * waits for the screen's loading dialog to close and checks that the switch starts off. It
 * switches it on and checks that the name field shows the device's own guest name, then enters a
 * new name and password. It applies, confirms the dialog, waits for the screen to finish, and
 * reads the guest network back from the mesh to check what the device stored.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.accesspoint.AccessPointStandIn;

/** Switching the guest Wi-Fi on with a name and password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuestAccessTest {

    @Test
    public void switchesTheGuestNetworkOnWithTheGivenNameAndPassword() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            AppHost.discover(mesh);
            GuestAccessActivity guest = AppHost.openFromMainMenu(R.id.guestAccess);
            // Loops while the getGuestNetworkProgress dialog is still up, for at most 10 s, so the
            // switch shows the device's state before it is read.
            for (long end = System.currentTimeMillis() + 10000; AppHost.dialog(guest, "getGuestNetworkProgress") != null
                    && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            Switch onOff = (Switch) guest.findViewById(R.id.guestAccessSwitch);
            assertTrue("the guest network is off", !onOff.isChecked());

            // Switching on fills the name field; the expected value comes from get_guest_network
            // on the mesh rather than from a fixed string.
            onOff.performClick();
            EditText name = (EditText) guest.findViewById(R.id.guestNetworkNameEditText);
            assertEquals("the device's guest network name", AppHost.ask(mesh, "get_guest_network").get("name").getAsString(),
                    name.getText().toString());
            name.setText("Guests");
            ((EditText) guest.findViewById(R.id.passwordEditText)).setText("welcome123");
            ((EditText) guest.findViewById(R.id.confirmPasswordEditText)).setText("welcome123");
            AppHost.run(500);
            AppHost.screenshot(guest, "guest-access");
            AppHost.menu(guest, R.id.guest_menu_apply);
            // Apply first shows the applyGuestAccessChanges confirmation; only the positive answer
            // lets the change go out, and the loop then waits for the screen to close.
            AppHost.answer(guest, "applyGuestAccessChanges", AlertDialog.BUTTON_POSITIVE);
            for (long end = System.currentTimeMillis() + 10000; !guest.isFinishing() && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            assertTrue(guest.isFinishing());
            // The values are read back from the device, not from the app, so the assertions prove
            // what the mesh actually stored.
            JsonObject network = AppHost.ask(mesh, "get_guest_network");
            assertTrue(network.get("is_enabled").getAsBoolean());
            assertEquals("Guests", network.get("name").getAsString());
            assertEquals("welcome123", network.get("password").getAsString());
        } finally {
            mesh.stop();
        }
    }
}
