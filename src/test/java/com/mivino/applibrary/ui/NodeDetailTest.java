/*
 * Renames a live node from its detail screen and then opens one of its clients. The detail screen
 * is reached as a person would reach it, through openNode, which goes via the main menu and the
 * network map. The test waits for the client list and checks that Forget is hidden. It edits the
 * name and saves, which opens the login screen, then logs in and returns the result to the detail
 * screen. It waits until the mesh node carries the new name and checks the device, the screen and
 * the model, then taps the single client and compares the MAC shown.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.base.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.accesspoint.AccessPointNode;
import standin.accesspoint.AccessPointStandIn;

/** A node's detail screen, opened from the network map: rename the node, open a client. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NodeDetailTest {

    @Test
    public void renamesTheNodeOnTheDeviceAndOpensItsClient() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            Model model = AppHost.discover(mesh);
            AccessPointNode node = mesh.node(1);
            NodeDetailActivity detail = openNode(node.serial());
            ListView clients = (ListView) detail.findViewById(R.id.connectedClientsList);
            // The client list has no adapter until the node's clients have loaded; the wait gives
            // up after 10 s.
            for (long end = System.currentTimeMillis() + 10000; clients.getAdapter() == null
                    && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            assertTrue("a live node can't be forgotten", detail.findViewById(R.id.forgetButton).getVisibility() != View.VISIBLE);

            AppHost.menu(detail, R.id.menu_edit_ap);
            ((EditText) detail.findViewById(R.id.nodeNameEditText)).setText("Living room");
            AppHost.menu(detail, R.id.menu_save_ap);
            // The app holds no token of this node yet: it asks for the node's login first.
            Activity login = AppHost.next(5000);
            assertTrue(login instanceof LoginActivity);
            ((EditText) login.findViewById(R.id.username)).setText(mesh.username());
            ((EditText) login.findViewById(R.id.password)).setText(mesh.password());
            login.findViewById(R.id.loginButton).performClick();
            for (long end = System.currentTimeMillis() + 10000; !login.isFinishing() && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            // Handing login's result back to the detail screen lets it continue the rename with
            // the new token.
            AppHost.returnResult(detail, login);
            // Polls the node on the mesh itself, so the loop ends once the device holds the name,
            // not when the app merely shows it.
            for (long end = System.currentTimeMillis() + 10000; !"Living room".equals(node.name())
                    && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            // The extra 300 ms lets the screen and the model catch up with the device before the
            // three assertions.
            AppHost.run(300);
            AppHost.screenshot(detail, "node-detail");
            assertEquals("Living room", node.name());
            assertEquals("Living room", ((TextView) detail.findViewById(R.id.nodeName)).getText().toString());
            // The model's AP map is keyed by IP, so the node is looked up by node.ip().
            assertEquals("Living room", model.getApMap().get(node.ip()).getName());

            // Exactly one client is expected under node(1) of this three-node mesh.
            assertEquals(1, clients.getAdapter().getCount());
            clients.performItemClick(clients.getAdapter().getView(0, null, clients), 0, 0);
            Activity client = AppHost.next(5000);
            assertTrue(client instanceof ClientDetailActivity);
            // The screen shows the MAC in upper case, so the client's MAC is upper-cased before
            // the comparison.
            assertEquals(((Client) clients.getAdapter().getItem(0)).getStaDevice().getMac().toUpperCase(),
                    ((TextView) client.findViewById(R.id.mac)).getText().toString());
        } finally {
            mesh.stop();
        }
    }

    /** Opens the node's screen as a person does: main menu, network map, the node's icon. */
    static NodeDetailActivity openNode(String serial) {
        NetworkMapActivity map = AppHost.openFromMainMenu(R.id.myNetworkMap);
        AppHost.run(500);
        android.view.ViewGroup icons = (android.view.ViewGroup) map.findViewById(R.id.relativeContainer);
        for (int i = 0; i < icons.getChildCount(); i++) {
            Object tag = icons.getChildAt(i).getTag();
            if (tag instanceof com.mivino.applibrary.api.entities.AccessPointDevice
                    && serial.equals(((com.mivino.applibrary.api.entities.AccessPointDevice) tag).getSerialNumber())) {
                icons.getChildAt(i).performClick();
                return (NodeDetailActivity) AppHost.next(5000);
            }
        }
        throw new AssertionError("node " + serial + " is not on the map");
    }
}
