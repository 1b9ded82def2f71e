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

/** Energy saving away from UTC: the device keeps UTC times, the screen shows and re-applies local ones. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnergySaverTimeZoneTest {

    /**
     * At UTC+3, 19:00 UTC is 22:00 and 03:00 UTC is 06:00, so these two slots split at UTC
     * midnight form one local 22:00 to 06:00 night.
     */
    private static final String NIGHT_IN_UTC = "[{\"start\":\"19:00\",\"end\":\"00:00\"},{\"start\":\"00:00\",\"end\":\"03:00\"}]";

    @Test
    public void reappliesNightWindowsUnchanged() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Etc zone names have the sign reversed: Etc/GMT-3 is three hours ahead of UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-3"));
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            AppHost.discover(mesh);
            // Every night 22:00 to 06:00 at UTC+3, as the device stores it.
            JsonObject saved = reapply(mesh, "{\"is_enabled\":true,\"repeat\":\"everyday\",\"daily\":" + NIGHT_IN_UTC
                    + ",\"mon\":[],\"tue\":[],\"wed\":[],\"thu\":[],\"fri\":[],\"sat\":[],\"sun\":[]}");
            // Compared as JSON text, so the slots must come back split and ordered as they were
            // stored.
            assertEquals(NIGHT_IN_UTC, saved.get("daily").toString());

            // Monday 22:00 to Tuesday 06:00: in UTC it starts on Monday at 19:00.
            saved = reapply(mesh, "{\"is_enabled\":true,\"repeat\":\"none\",\"daily\":[],"
                    + "\"mon\":[{\"start\":\"19:00\",\"end\":\"00:00\"}],\"tue\":[{\"start\":\"00:00\",\"end\":\"03:00\"}],"
                    + "\"wed\":[],\"thu\":[],\"fri\":[],\"sat\":[],\"sun\":[]}");
            assertEquals("[{\"start\":\"19:00\",\"end\":\"00:00\"}]", saved.get("mon").toString());
            // The after-midnight part stays on Tuesday rather than joining Monday's slot.
            assertEquals("[{\"start\":\"00:00\",\"end\":\"03:00\"}]", saved.get("tue").toString());
            assertEquals("[]", saved.get("sun").toString());
        } finally {
            mesh.stop();
            TimeZone.setDefault(zone);
        }
    }

    /** Stores the plan on the device, opens the screen (22:00 to 06:00 here), applies it unchanged and returns what the device then holds. */
    private static JsonObject reapply(AccessPointStandIn mesh, String planJson) throws Exception {
        JsonObject params = new JsonObject();
        // Built in the same shape that get_energy_saving returns: a utc flag and a one-element
        // plan array.
        params.addProperty("utc", true);
        params.add("plan", new JsonArray());
        params.getAsJsonArray("plan").add(JsonParser.parseString(planJson));
        AppHost.ask(mesh, "update_energy_saving", params);

        EnergySaverActivity saver = AppHost.openFromMainMenu(R.id.energySaver);
        Button start = (Button) saver.findViewById(R.id.startTimeButton);
        // 00:00 is taken to mean not loaded yet; polls in 200 ms steps for up to 10 seconds.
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
        // Clears the toast record so the next reapply call waits for a new toast rather than
        // seeing this one.
        ShadowToast.reset();
        return AppHost.ask(mesh, "get_energy_saving").getAsJsonArray("plan").get(0).getAsJsonObject();
    }
}
