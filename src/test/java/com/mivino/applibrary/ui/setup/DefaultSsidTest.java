/*
 * Walks the setup wizard on a one-node mesh whose gateway still has its factory network name,
 * through the step that replaces that name and its password. A table of rejected inputs, each
 * paired with the message resource it must raise, is entered in turn. Each one must show that
 * message and leave the wizard on the same step. A valid name and a 64-character password then
 * lead through a warning step to MainActivity. The name, the password and the system's placeholder
 * flag are then read back from the mesh.
 */
package com.mivino.applibrary.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.accesspoint.AccessPointStandIn;

/**
 * A gateway with its factory network name makes the wizard ask for a new name and
 * password, checks them by its rules and sets them on the gateway before the main menu.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefaultSsidTest {

    /**
     * 64 characters, a 16-character hex block repeated four times: the longest password the table
     * accepts; one more character gives 65 and is rejected.
     */
    private static final String P64 = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";

    @Test
    public void replacesTheFactoryNetworkNameThenOpensTheMainMenu() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each row is name, password, confirmation and expected message. For example, the third
        // name has 33 characters, "1234567" has 7, P64 plus "0" has 65, and replacing 'f' with '-'
        // keeps 64 characters but adds non-alphanumeric ones.
        Object[][] rejected = {
                {"Home", "secret-pass", "secret-pas", R.string.passwords_not_match},
                {"", "secret-pass", "secret-pass", R.string.network_name_cannot_be_empty},
                {"H23456789012345678901234567890123", "secret-pass", "secret-pass", R.string.network_name_length},
                {"Home ", "secret-pass", "secret-pass", R.string.network_name_start_end_space},
                {"Ev ağı", "secret-pass", "secret-pass", R.string.network_name_ascii},
                {"Home", "", "", R.string.password_cannot_be_empty},
                {"Home", "1234567", "1234567", R.string.password_length_min},
                {"Home", P64 + "0", P64 + "0", R.string.password_length_max},
                {"Home", P64.replace('f', '-'), P64.replace('f', '-'), R.string.password_is_alphanumeric},
                {"Home", " secret-pass", " secret-pass", R.string.password_contains_space},
                {"Home", "şifre-şifre", "şifre-şifre", R.string.password_is_ascii},
        };
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(1);
        try {
            AppHost.joinWifi(mesh);
            Wizard.model().userPreferences.saveConsentApproval(true);
            SetupSolutionPackActivity wizard = Wizard.open(null);
            Wizard.await(wizard, "step_new_device_discover0", 30000);
            // The next assertion expects cancel on the first discovery step to be followed by the
            // default network name step.
            Wizard.click(wizard, R.id.cancelButton);
            assertEquals("step_default_ssid_setting", Wizard.await(wizard, "step_default_ssid_setting", 10000));
            // The name field starts out holding the mesh's current factory name.
            assertEquals(mesh.wifiName(), field(wizard, R.id.ssidName).getText().toString());

            for (Object[] entry : rejected) {
                enter(wizard, (String) entry[0], (String) entry[1], (String) entry[2]);
                Wizard.click(wizard, R.id.continueButton);
                // The assertion message names the row's name and password, so a failing row can be
                // told apart.
                assertEquals(entry[0] + "/" + entry[1], app.getString((Integer) entry[3]), Wizard.dialogMessage());
                Wizard.answer(app.getString(R.string.base_ok));
                // A rejection keeps the same step, so the next row reuses the same fields.
                assertEquals("step_default_ssid_setting", Wizard.step(wizard));
            }

            // A plain name and exactly 64 hex characters pass every check in the table.
            enter(wizard, "Home", P64, P64);
            Wizard.click(wizard, R.id.continueButton);
            assertEquals("step_update_my_network_warnig", Wizard.await(wizard, "step_update_my_network_warnig", 5000));
            Wizard.shot(wizard, "setup-default-ssid-warning");
            Wizard.click(wizard, R.id.continueButton);
            // Finishing the warning step closes the wizard and opens the main menu; a wrong screen
            // shows its name in the message.
            Activity next = AppHost.next(10000);
            assertTrue(String.valueOf(next), next instanceof MainActivity);
            assertTrue(wizard.isFinishing());
            assertEquals("Home", mesh.wifiName());
            assertEquals(P64, Wizard.rpc(mesh, "get_my_network").get("password").getAsString());
            // The system must no longer be flagged as using the default placeholder once the new
            // settings are applied.
            assertFalse(Wizard.rpc(mesh, "get_system").get("is_default_placeholder").getAsBoolean());
        } finally {
            mesh.stop();
        }
    }

    private static void enter(SetupSolutionPackActivity wizard, String ssid, String password, String confirm) {
        field(wizard, R.id.ssidName).setText(ssid);
        field(wizard, R.id.password).setText(password);
        field(wizard, R.id.confirmPassword).setText(confirm);
    }

    private static EditText field(SetupSolutionPackActivity wizard, int id) {
        // The fields live in the top fragment's view, so they are looked up there rather than on
        // the activity.
        return (EditText) Wizard.top(wizard).getView().findViewById(id);
    }
}
