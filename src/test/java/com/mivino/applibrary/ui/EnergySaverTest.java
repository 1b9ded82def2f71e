/*
 * Runs the energy saver screen against a three-node mesh end to end. The phone joins the mesh's
 * Wi-Fi, discovery waits for every node and the gateway login, and the screen opens from the main
 * menu. The test sets a 22:00 to 06:00 window on Mondays and Fridays, applies it, and reads the
 * saved plan back from the gateway as a second JSON-RPC client. It then unplugs the gateway and
 * checks that applying and reloading each end in one error toast. The default time zone is forced
 * to UTC for the run and restored in finally together with stopping the mesh.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.widget.Button;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import standin.accesspoint.AccessPointStandIn;

/** An energy-saving night on Mondays and Fridays, 22:00 to 06:00. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnergySaverTest {

    @Test
    public void savesANightWindowSplitAtMidnightOnTheChosenDays() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // With UTC as the default zone, the picked hours and the hours in the saved plan do not
        // depend on the machine's own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            AppHost.discover(mesh);
            EnergySaverActivity saver = AppHost.openFromMainMenu(R.id.energySaver);
            // The loop waits up to ten seconds, in 200 ms steps, while the progress dialog tagged
            // energySaverProgress is showing. AppHost.dialog returns null once it is gone or was
            // never shown.
            for (long end = System.currentTimeMillis() + 10000; AppHost.dialog(saver, "energySaverProgress") != null
                    && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            Switch onOff = (Switch) saver.findViewById(R.id.energySaverSwitch);
            // The loaded plan leaves the switch off, so one tap turns it on before anything is
            // applied.
            assertFalse(onOff.isChecked());
            onOff.performClick();

            // Start and end at the same hour: refused with a warning.
            AppHost.menu(saver, R.id.menu_apply);
            // The warning is read as the latest alert dialog and not by a fragment tag. Dismissing
            // it keeps it from being taken for a later dialog.
            AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(saver.getString(R.string.energy_saver_same_hour_warning), shadowOf(warning).getMessage().toString());
            warning.dismiss();

            saver.findViewById(R.id.mondayButton).performClick();
            saver.findViewById(R.id.fridayButton).performClick();
            pickHour(saver, R.id.startTimeButton, 22);
            pickHour(saver, R.id.endTimeButton, 6);
            // The start button shows the picked time as hours and minutes. The minutes are zero
            // because pickHour always sets them to zero.
            assertEquals("22:00", ((Button) saver.findViewById(R.id.startTimeButton)).getText().toString());
            AppHost.run(500);
            AppHost.screenshot(saver, "energy-saver");
            AppHost.menu(saver, R.id.menu_apply);
            AppHost.answer(saver, "applyEnergySaverChanges", AlertDialog.BUTTON_POSITIVE);
            JsonObject plan = null;
            // Each round waits 200 ms and then asks the gateway again, with a fresh login each
            // time, until the first plan is enabled or ten seconds pass. If it never becomes
            // enabled, the assertion after the loop fails.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
                AppHost.run(200);
                plan = AppHost.ask(mesh, "get_energy_saving").getAsJsonArray("plan").get(0).getAsJsonObject();
                if (plan.get("is_enabled").getAsBoolean()) {
                    break;
                }
            }
            assertTrue(plan.get("is_enabled").getAsBoolean());
            assertEquals("none", plan.get("repeat").getAsString());
            // The night crosses midnight, so each chosen day is split in two: Monday gets 22:00 to
            // 00:00 and Tuesday gets 00:00 to 06:00. Friday and Saturday follow the same way, and
            // an unchosen day such as Wednesday stays empty.
            assertEquals("[{\"start\":\"22:00\",\"end\":\"00:00\"}]", plan.get("mon").toString());
            assertEquals("[{\"start\":\"00:00\",\"end\":\"06:00\"}]", plan.get("tue").toString());
            assertEquals("[]", plan.get("wed").toString());
            assertEquals("[{\"start\":\"22:00\",\"end\":\"00:00\"}]", plan.get("fri").toString());
            assertEquals("[{\"start\":\"00:00\",\"end\":\"06:00\"}]", plan.get("sat").toString());

            // The gateway no longer answers: after their retries, applying and loading the plan
            // each say so.
            ShadowToast.reset();
            mesh.unplug(0);
            AppHost.menu(saver, R.id.menu_apply);
            AppHost.answer(saver, "applyEnergySaverChanges", AlertDialog.BUTTON_POSITIVE);
            // A second screen started from the same intent loads the plan again, so the failed
            // apply and the failed load each add one toast.
            AppHost.start(EnergySaverActivity.class, saver.getIntent());
            // This waits up to 60 seconds for both toasts to show, since each request retries
            // before reporting. The count check then proves there are exactly two.
            AppHost.await(60000, () -> ShadowToast.shownToastCount() >= 2);
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals("An error occurred. Please try again.", ShadowToast.getTextOfLatestToast());
        } finally {
            mesh.stop();
            TimeZone.setDefault(zone);
        }
    }

    /** Opens the hour picker behind the button, picks the hour and confirms it. */
    private static void pickHour(EnergySaverActivity saver, int button, int hour) {
        saver.findViewById(button).performClick();
        AppHost.run(100);
        // The tap on the time button opens a TimePickerDialog, which is read back as the latest
        // dialog. The cast fails if some other dialog is shown instead.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, 0);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        AppHost.run(100);
    }
}
