package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.Button;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import standin.accesspoint.AccessPointStandIn;

/** J20 away from UTC: the device keeps UTC times, the screen shows and re-applies local ones. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnergySaverTimeZoneTest {

    private static final String NIGHT_IN_UTC = "[{\"start\":\"19:00\",\"end\":\"00:00\"},{\"start\":\"00:00\",\"end\":\"03:00\"}]";

    @Test
    public void reappliesAnEveryNightWindowUnchanged() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-3"));
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            // Every night 22:00 to 06:00 at UTC+3, as the device stores it.
            JsonObject plan = JsonParser.parseString("{\"is_enabled\":true,\"repeat\":\"everyday\",\"daily\":" + NIGHT_IN_UTC
                    + ",\"mon\":[],\"tue\":[],\"wed\":[],\"thu\":[],\"fri\":[],\"sat\":[],\"sun\":[]}").getAsJsonObject();
            JsonObject params = new JsonObject();
            params.addProperty("utc", true);
            params.add("plan", new JsonArray());
            params.getAsJsonArray("plan").add(plan);
            AppHost.ask(mesh, "update_energy_saving", params);

            AppHost.joinWifi(mesh);
            AppHost.discover(mesh);
            EnergySaverActivity saver = AppHost.openFromMainMenu(R.id.energySaver);
            Button start = (Button) saver.findViewById(R.id.startTimeButton);
            for (long end = System.currentTimeMillis() + 10000; start.getText().toString().equals("00:00")
                    && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            assertEquals("22:00", start.getText().toString());
            assertEquals("06:00", ((Button) saver.findViewById(R.id.endTimeButton)).getText().toString());

            AppHost.menu(saver, R.id.menu_apply);
            AppHost.answer(saver, "applyEnergySaverChanges", AlertDialog.BUTTON_POSITIVE);
            String applied = saver.getString(R.string.changes_applied);
            for (long end = System.currentTimeMillis() + 10000; !applied.equals(ShadowToast.getTextOfLatestToast())
                    && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            assertEquals(applied, ShadowToast.getTextOfLatestToast());
            JsonObject saved = AppHost.ask(mesh, "get_energy_saving").getAsJsonArray("plan").get(0).getAsJsonObject();
            assertEquals(NIGHT_IN_UTC, saved.get("daily").toString());
        } finally {
            mesh.stop();
            TimeZone.setDefault(zone);
        }
    }
}
