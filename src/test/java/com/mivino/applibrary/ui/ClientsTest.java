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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.accesspoint.AccessPointStandIn;

/** The clients of the mesh, opened from the main menu, and renaming one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClientsTest {

    @Test
    public void listsTheMeshClientsAndRenamesOne() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            Model model = AppHost.discover(mesh);
            // Polls in 200 ms steps for up to 15 seconds; on timeout the loop just ends and the
            // name check below fails instead.
            for (long end = System.currentTimeMillis() + 15000; !friendlyInfoOfEach(model, 4)
                    && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            MyClientsActivity clients = AppHost.openFromMainMenu(R.id.myClients);
            AppHost.run(500);
            AppHost.screenshot(clients, "my-clients");
            ListView list = (ListView) clients.findViewById(R.id.detailList);
            List<String> names = new ArrayList<>();
            int laptop = -1;
            // Builds each row from the adapter, so the check does not depend on which rows the
            // ListView has laid out, and keeps the laptop's position for the click below.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                names.add(((TextView) row.findViewById(R.id.deviceName)).getText().toString());
                if (names.get(i).equals("Laptop")) {
                    laptop = i;
                }
            }
            // Sorted because only the set of names is checked, not the adapter's order.
            Collections.sort(names);
            // The guest network is off: the visitor's phone is not connected.
            assertEquals(Arrays.asList("Laptop", "Phone", "TV", "Tablet"), names);

            list.performItemClick(list.getAdapter().getView(laptop, null, list), laptop, 0);
            // The click starts the detail screen, and next waits up to five seconds for it.
            Activity detail = AppHost.next(5000);
            String mac = ((Client) list.getAdapter().getItem(laptop)).getStaDevice().getMac();
            // The detail shows the MAC in upper case, so aa:bb would read AA:BB.
            assertEquals(mac.toUpperCase(), ((TextView) detail.findViewById(R.id.mac)).getText().toString());
            assertTrue("an online client can't be forgotten",
                    detail.findViewById(R.id.forgotDeviceButton).getVisibility() != View.VISIBLE);
            AppHost.menu(detail, R.id.menu_edit_client);
            ((EditText) detail.findViewById(R.id.deviceNameEditText)).setText("Work laptop");
            AppHost.menu(detail, R.id.menu_save_client);
            AppHost.screenshot(detail, "client-detail");
            assertEquals("Work laptop", ((TextView) detail.findViewById(R.id.deviceName)).getText().toString());
            assertEquals("Work laptop", model.userPreferences.getClientName(mac));
            View row = list.getAdapter().getView(laptop, null, list);
            assertEquals("Work laptop", ((TextView) row.findViewById(R.id.deviceName)).getText().toString());
        } finally {
            mesh.stop();
        }
    }

    /** True when the app knows the given number of clients, each with its friendly-info entry. */
    private static boolean friendlyInfoOfEach(Model model, int clients) {
        int known = 0;
        // Counts over a copy of the values, not the live map view.
        for (Client client : new ArrayList<>(model.getClientMap().values())) {
            if (client.getFriendlyInfo() != null) {
                known++;
            }
        }
        // The count must match exactly: five clients with friendly info would not count as four.
        return known == clients;
    }
}
