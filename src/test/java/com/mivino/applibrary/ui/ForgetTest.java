/*
 * Covers the two forget paths. It stores a node from an earlier session in the database before
 * joining, so the model ends up with two live nodes and one that never answers. That node's detail
 * screen must offer Forget; tapping it must drop the node from the model's AP map and record its
 * serial as forgotten. Then the mesh is stopped and the app's clock is run past the offline limit,
 * and the first client in My Clients is forgotten the same way, by MAC.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.base.ApiApplication;
import com.mivino.applibrary.base.Model;
import com.mivino.applibrary.database.RealmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.accesspoint.AccessPointNode;
import standin.accesspoint.AccessPointStandIn;

/**
 * Forgetting a node: a node the app remembers from an earlier session but that no longer answers,
 * and a client that went offline when the mesh stopped answering.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForgetTest {

    @Test
    public void forgetsANodeThatIsGoneAndAClientThatIsOffline() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(2);
        try {
            // An earlier session stored a third node of this mesh; it is unplugged now.
            String serial = "MX1001000003";
            RealmManager.addApDeviceToDb(new AccessPointDevice(serial, "127.0.0.3", "1.4.0", null, "AP-0003", false,
                    mesh.meshId(), null, false, false, null, null, true, true, false, null, true,
                    "02:4d:58:01:03:50", "02:4d:58:01:03:24", "3.2.1"));
            AppHost.joinWifi(mesh);
            Model model = ((ApiApplication) RuntimeEnvironment.getApplication()).getModel();
            // Waits up to 30 s for three nodes (two live plus the stored one), a gateway token and
            // at least three clients. Reading earlier could miss the stored node or leave no
            // client to pick later.
            for (long end = System.currentTimeMillis() + 30000; !(model.getApMap().size() == 3
                    && model.hasAuthToken(mesh.gateway().ip()) && model.getClientMap().size() >= 3)
                    && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            // The model's AP map is keyed by IP, so the unplugged node is found by the address it
            // was stored with.
            AccessPointDevice gone = model.getApMap().get("127.0.0.3");
            assertFalse(gone.isAlive());

            NodeDetailActivity detail = NodeDetailTest.openNode(gone.getSerialNumber());
            AppHost.screenshot(detail, "node-not-alive");
            // Forget is shown here because the node is not alive; NodeDetailTest checks that a
            // live node hides it.
            assertEquals(View.VISIBLE, detail.findViewById(R.id.forgetButton).getVisibility());
            detail.findViewById(R.id.forgetButton).performClick();
            assertTrue(detail.isFinishing());
            assertFalse(model.getApMap().containsKey("127.0.0.3"));
            assertTrue(model.getForgottenApList().contains(serial));

            // 15 seconds after the mesh was last heard, its clients count as offline.
            mesh.stop();
            // 16 s of running passes the 15 s limit by one second, so the clients are already
            // offline when the list opens.
            AppHost.run(16000);
            Activity clients = AppHost.openFromMainMenu(R.id.myClients);
            ListView list = (ListView) clients.findViewById(R.id.detailList);
            // The client is read from the adapter before its screen is opened, so its MAC is still
            // at hand after that screen finishes.
            Client client = (Client) list.getAdapter().getItem(0);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            Activity clientDetail = AppHost.next(5000);
            AppHost.screenshot(clientDetail, "client-offline");
            assertEquals(View.VISIBLE, clientDetail.findViewById(R.id.forgotDeviceButton).getVisibility());
            clientDetail.findViewById(R.id.forgotDeviceButton).performClick();
            assertTrue(clientDetail.isFinishing());
            String mac = client.getStaDevice().getMac();
            // Forgetting a client removes its MAC key from the client map and adds the same MAC to
            // the forgotten list.
            assertFalse(model.getClientMap().containsKey(mac));
            assertTrue(model.getForgottenClientList().contains(mac));
        } finally {
            mesh.stop();
        }
    }
}
