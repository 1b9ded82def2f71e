/*
 * Switches parental control on through its screen and blocks one client, checking each step on the
 * device. The test starts MainActivity and waits for the parental control row, opens the screen,
 * and waits for the client list. It checks that the switch starts off, turns it on and polls the
 * mesh until get_parental_control reports it on. It then opens the first client, turns its block
 * switch on and polls the plans until one for that client's MAC appears. It checks the plan, the
 * screen's blocked status and that the global switch stayed on.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.api.entities.Client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.accesspoint.AccessPointStandIn;

/** Switching parental control on and blocking one client. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ParentalControlTest {

    @Test
    public void switchesParentalControlOnAndBlocksAClient() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            AppHost.discover(mesh);
            MainActivity main = AppHost.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            View row = main.findViewById(R.id.parentalControl);
            // The row stays hidden until it turns visible, so it is polled for up to 10 s before
            // being clicked.
            for (long end = System.currentTimeMillis() + 10000; row.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            row.performClick();
            ParentalControlActivity parental = (ParentalControlActivity) AppHost.next(5000);
            Switch onOff = (Switch) parental.findViewById(R.id.parentalControlSwitch);
            ListView clients = (ListView) parental.findViewById(R.id.controlledDeviceList);
            // The adapter is null until the client list loads, and the switch is read only after
            // that.
            for (long end = System.currentTimeMillis() + 10000; clients.getAdapter() == null && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            assertTrue("parental control is off", !onOff.isChecked());

            onOff.performClick();
            // Polls the device's own is_enabled, so the step ends when the mesh has the change,
            // not when the switch is drawn.
            for (long end = System.currentTimeMillis() + 10000; !AppHost.ask(mesh, "get_parental_control").get("is_enabled").getAsBoolean()
                    && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            assertTrue(AppHost.ask(mesh, "get_parental_control").get("is_enabled").getAsBoolean());
            AppHost.run(500);
            AppHost.screenshot(parental, "parental-control");
            assertEquals(View.VISIBLE, clients.getVisibility());

            Client client = (Client) clients.getAdapter().getItem(0);
            // The MAC is kept before the client's screen opens, and the plan lookup below matches
            // on it.
            String mac = client.getStaDevice().getMac();
            clients.performItemClick(clients.getAdapter().getView(0, null, clients), 0, 0);
            Activity detail = AppHost.next(5000);
            assertTrue(detail instanceof ParentalControlClientDetailActivity);
            Switch block = (Switch) detail.findViewById(R.id.parentalControlClientBlockSwitch);
            block.performClick();
            JsonObject plan = null;
            // Polls every 200 ms for up to 10 s until a plan for this client's MAC shows up in the
            // device's plans array.
            for (long end = System.currentTimeMillis() + 10000; plan == null && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
                plan = planOf(AppHost.ask(mesh, "get_parental_control").getAsJsonArray("plans"), mac);
            }
            AppHost.run(300);
            AppHost.screenshot(detail, "parental-control-client");
            assertTrue("the client's plan is on", plan.get("is_enabled").getAsBoolean());
            assertEquals(detail.getString(R.string.parental_control_client_status_blocked),
                    ((TextView) detail.findViewById(R.id.parentalControlClientStatus)).getText().toString());
            // Blocking a single client must leave the global parental control switch on.
            assertTrue("parental control stays on", AppHost.ask(mesh, "get_parental_control").get("is_enabled").getAsBoolean());
        } finally {
            mesh.stop();
        }
    }

    /**
     * Returns the first plan whose target_mac equals the given MAC exactly, case included, or null
     * if none does; an empty array also gives null.
     */
    private static JsonObject planOf(JsonArray plans, String mac) {
        for (JsonElement plan : plans) {
            if (mac.equals(plan.getAsJsonObject().get("target_mac").getAsString())) {
                return plan.getAsJsonObject();
            }
        }
        return null;
    }
}
