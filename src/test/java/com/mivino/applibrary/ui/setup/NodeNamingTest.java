/*
 * Names each node of a three-node mesh in the setup wizard and checks where the names end up. The
 * gateway gets the preset "Kitchen", the second node the typed label "Attic", and the third keeps
 * its default. After the last node the wizard must reach the consent step. The names are then read
 * from the nodes, and the second node's stored device record is checked. nodeOf matches a step's
 * found-device line to a node by serial, since the order of the other nodes is only known from the
 * screen.
 */
package com.mivino.applibrary.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.database.RealmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.accesspoint.AccessPointNode;
import standin.accesspoint.AccessPointStandIn;

/**
 * Each new node gets a preset, a typed or its default name; the names reach the nodes and
 * the stored devices, and the wizard goes on to the consent step.
 */
@RunWith(RobolectricTestRunner.class)
public class NodeNamingTest {

    @Test
    public void namesEachNewNodeThenAsksForConsent() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            SetupSolutionPackActivity wizard = Wizard.open(null);
            Wizard.await(wizard, "step_new_device_discover0", 30000);

            // The gateway comes first, the other nodes follow.
            Wizard.tap(wizard, "Kitchen");
            // Continuing from the first discovery step moves on to the next node's step.
            Wizard.click(wizard, R.id.continueButton);
            assertEquals("step_new_device_discover1", Wizard.await(wizard, "step_new_device_discover1", 10000));
            // The first text on the step is the found-device line; nodeOf maps it to the node
            // whose serial it shows.
            AccessPointNode second = nodeOf(mesh, AppHost.texts(wizard).get(0));

            // The "Other" choice takes a typed label from the edit text instead of a preset.
            Wizard.tap(wizard, "Other");
            ((EditText) Wizard.top(wizard).getView().findViewById(R.id.deviceLabelEditText)).setText("Attic");
            Wizard.click(wizard, R.id.continueButton);
            assertEquals("step_new_device_discover2", Wizard.await(wizard, "step_new_device_discover2", 10000));
            AccessPointNode third = nodeOf(mesh, AppHost.texts(wizard).get(0));

            // The third node is passed without choosing a name, so it keeps its default.
            Wizard.click(wizard, R.id.continueButton);
            assertEquals("start_consent", Wizard.await(wizard, "start_consent", 10000));

            assertEquals("Kitchen", mesh.gateway().name());
            assertEquals("Attic", second.name());
            // The default name is "AP-" plus the last four characters of the serial; a serial
            // ending in "1A2B" gives "AP-1A2B".
            assertEquals("AP-" + third.serial().substring(third.serial().length() - 4), third.name());
            // The stored record carries the typed name and is marked both labelled and discovered.
            AccessPointDevice stored = RealmManager.getApDeviceBySerial(second.serial());
            assertEquals("Attic", stored.getName());
            assertTrue(stored.isLabeled());
            assertTrue(stored.isDiscovered());
        } finally {
            mesh.stop();
        }
    }

    /** The node whose serial the "New device found (S/N: …)" line shows. */
    private static AccessPointNode nodeOf(AccessPointStandIn mesh, String foundLine) {
        // Returns the first node whose serial appears in the line; if none matches, the line is
        // thrown as an AssertionError.
        for (AccessPointNode node : mesh.nodes()) {
            if (foundLine.contains(node.serial())) {
                return node;
            }
        }
        throw new AssertionError(foundLine);
    }
}
