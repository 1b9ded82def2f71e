/*
 * Changes the mesh's Wi-Fi name and password through the wireless settings screen and checks that
 * the device took them. The test joins a three-node mesh, discovers it and opens the screen from
 * the main menu. It polls until the device's current name shows, enters a new name with a matching
 * password, applies and confirms. It waits for the screen to finish, then asks the mesh for
 * get_my_network and compares both values.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.accesspoint.AccessPointStandIn;

/** Renaming the mesh's Wi-Fi and changing its password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WirelessSettingsTest {

    @Test
    public void changesTheWifiNameAndPasswordOnTheDevice() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            AppHost.discover(mesh);
            MyWirelessNetworkSettingsActivity wifi = AppHost.openFromMainMenu(R.id.myWifiNetworkSettings);
            EditText name = (EditText) wifi.findViewById(R.id.networkNameEditText);
            // The name field fills only once the device has answered, so the app runs in steps of
            // 200 for up to 10000 until the field is non-empty.
            for (long end = System.currentTimeMillis() + 10000; name.getText().length() == 0 && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            assertEquals(mesh.wifiName(), name.getText().toString());

            name.setText("Home");
            ((EditText) wifi.findViewById(R.id.newPasswordEditText)).setText("correct horse");
            ((EditText) wifi.findViewById(R.id.confirmPasswordEditText)).setText("correct horse");
            // Lets text watchers and checks react to the new input before the screenshot and the
            // apply.
            AppHost.run(500);
            AppHost.screenshot(wifi, "wireless-settings");
            AppHost.menu(wifi, R.id.menu_apply);
            // The changes reach the device only once the dialog tagged applyWifiSettingsChanges is
            // confirmed with its positive button.
            AppHost.answer(wifi, "applyWifiSettingsChanges", AlertDialog.BUTTON_POSITIVE);
            // The screen finishes once the apply is done; this waits for that for up to 10000.
            for (long end = System.currentTimeMillis() + 10000; !wifi.isFinishing() && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            assertTrue(wifi.isFinishing());
            // The values are read back from the device itself rather than from the screen.
            JsonObject network = AppHost.ask(mesh, "get_my_network");
            assertEquals("Home", network.get("name").getAsString());
            assertEquals("correct horse", network.get("password").getAsString());
        } finally {
            mesh.stop();
        }
    }
}
