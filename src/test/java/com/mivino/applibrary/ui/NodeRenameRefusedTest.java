/*
 * Opens the gateway's detail screen and tries to save a blank name. It then polls for the screen's
 * NodeDetailActivityDialog, which shows the device's refusal, and checks that the gateway's name
 * is unchanged on the mesh and in the app's model.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.widget.EditText;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.accesspoint.AccessPointNode;
import standin.accesspoint.AccessPointStandIn;

/** Renaming a node, refused: the device refuses a blank node name; the screen says so and the app keeps the name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NodeRenameRefusedTest {

    @Test
    public void showsTheDevicesErrorAndKeepsTheName() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            AppHost.discover(mesh);
            AccessPointNode gateway = mesh.gateway();
            // The original name is taken before the edit, so the final checks compare against the
            // name the mesh started with.
            String name = gateway.name();
            NodeDetailActivity detail = NodeDetailTest.openNode(gateway.serial());
            AppHost.run(1000);
            AppHost.menu(detail, R.id.menu_edit_ap);
            ((EditText) detail.findViewById(R.id.nodeNameEditText)).setText("   ");
            AppHost.menu(detail, R.id.menu_save_ap);
            AlertDialog error = null;
            // Polls every 200 ms for up to 10 s until the error dialog appears; the assertion
            // below fails if it never does.
            for (long end = System.currentTimeMillis() + 10000; error == null && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
                error = (AlertDialog) AppHost.dialog(detail, "NodeDetailActivityDialog");
            }
            assertNotNull("an error dialog is shown", error);
            AppHost.screenshot(detail, "node-rename-refused");
            assertEquals(name, gateway.name());
            // The model's AP map is keyed by IP, so the gateway's entry is read by gateway.ip().
            assertEquals(name, detail.getModel().getApMap().get(gateway.ip()).getName());
        } finally {
            mesh.stop();
        }
    }
}
