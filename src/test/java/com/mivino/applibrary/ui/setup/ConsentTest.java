package com.mivino.applibrary.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.ui.ServiceSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.accesspoint.AccessPointStandIn;

/**
 * The user agrees to share data in the wizard (the gateway starts collecting), later
 * withdraws it in the service settings (the gateway stops).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConsentTest {

    @Test
    public void consentInTheWizardThenWithdrawnInServiceSettings() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(1);
        try {
            AppHost.joinWifi(mesh);
            SetupSolutionPackActivity wizard = Wizard.open(null);
            // The 30000 ms limit gives discovery time to find the single node. Cancel on that
            // first discovery step then skips naming it and leads to the consent step.
            Wizard.await(wizard, "step_new_device_discover0", 30000);
            Wizard.click(wizard, R.id.cancelButton);
            assertEquals("start_consent", Wizard.await(wizard, "start_consent", 10000));
            Wizard.shot(wizard, "setup-consent");

            // Next without a choice only asks for one.
            Wizard.click(wizard, R.id.continueButton);
            assertEquals("Lütfen seçiminizi yapınız", ShadowToast.getTextOfLatestToast());
            // The flag is still false, so a Next with no choice sent nothing to the gateway.
            assertFalse(Wizard.rpc(mesh, "get_stats").get("is_dc_enabled").getAsBoolean());

            Wizard.click(wizard, R.id.consentYes);
            Wizard.click(wizard, R.id.continueButton);
            // The gateway still has its factory network name: the wizard asks for a new one.
            assertEquals("step_default_ssid_setting", Wizard.await(wizard, "step_default_ssid_setting", 10000));
            // Yes followed by Next has switched collection on at the gateway itself, not only in
            // the app.
            assertTrue(Wizard.rpc(mesh, "get_stats").get("is_dc_enabled").getAsBoolean());
            assertTrue(Wizard.model().userPreferences.getConsentApproval());

            ServiceSettingsActivity settings = AppHost.start(ServiceSettingsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ServiceSettingsActivity.class));
            // Running the app for two seconds lets the settings screen load its state before the
            // checkbox is read.
            AppHost.run(2000);
            CheckBox share = (CheckBox) settings.findViewById(R.id.shareDataCheckBox);
            assertTrue(share.isChecked());
            // Unchecking opens a confirmation dialog, which the screenshot captures. It changes
            // nothing until the button matching the app's own "yes" string is tapped, compared
            // without regard to case.
            share.performClick();
            AppHost.run(200);
            AppHost.screenshot(settings, "service-settings-withdraw");
            Wizard.answer(RuntimeEnvironment.getApplication().getString(R.string.yes));
            AppHost.run(2000);
            assertFalse(share.isChecked());
            assertFalse(Wizard.rpc(mesh, "get_stats").get("is_dc_enabled").getAsBoolean());

            // The gateway no longer answers: after its retries, the settings say so.
            mesh.unplug(0);
            // Restarting with the same intent makes the screen ask the now silent gateway again.
            // The 60 s poll leaves room for its retries before the toast.
            AppHost.start(ServiceSettingsActivity.class, settings.getIntent());
            assertTrue(AppHost.await(60000, () -> "An error occurred. Please try again.".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            mesh.stop();
        }
    }
}
