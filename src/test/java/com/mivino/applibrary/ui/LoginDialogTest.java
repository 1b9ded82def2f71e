/*
 * Runs LoginDialogFragment over ApplicationSettingsActivity on a one-node mesh that discovery has
 * already logged in to. A wrong password ends with a toast, no stored token for the gateway, and a
 * LoginActivity intent carrying the gateway's IP. An empty password, which this mesh accepts, ends
 * with a LoginSuccessfulEvent on the model's bus and a stored token again. Every bus event is
 * collected into a list, so the test can wait for the success event.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.api.events.LoginSuccessfulEvent;
import com.mivino.applibrary.base.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import standin.accesspoint.AccessPointStandIn;

/**
 * The login dialog (no screen of the tree shows it) sends the credentials through the model;
 * the screen behind it turns the answer into LoginSuccessfulEvent or the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    /**
     * The dialog is shown under the tag login, and the idle lets it be created before its fields
     * are read. The positive tap only sends the credentials, so callers must wait for the outcome.
     */
    private static void logInWithDialog(ApplicationSettingsActivity screen, String ip, String password) {
        LoginDialogFragment dialog = LoginDialogFragment.create();
        dialog.setArguments(LoginDialogFragment.createArguments("login", ip));
        dialog.show(screen.getSupportFragmentManager(), "login");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shown.findViewById(R.id.username)).setText("admin");
        ((EditText) shown.findViewById(R.id.password)).setText(password);
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void dialogCredentialsGoThroughTheModel() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(1);
        try {
            AppHost.joinWifi(mesh);
            Model model = AppHost.discover(mesh);
            String ip = mesh.gateway().ip();
            ApplicationSettingsActivity screen = AppHost.start(ApplicationSettingsActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ApplicationSettingsActivity.class));
            List<Object> events = new ArrayList<>();
            // The subscription is ended at the end of the try block, not in finally, so a failed
            // assertion leaves it subscribed.
            Subscription subscription = model.getBus().toObserverable().subscribe(events::add);

            logInWithDialog(screen, ip, "wrong");
            assertTrue(AppHost.await(10000, () -> ShadowToast.getLatestToast() != null));
            assertEquals("Invalid username or password.", ShadowToast.getTextOfLatestToast());
            // Discovery had stored a token for this gateway, so this shows that the refused login
            // removed it.
            assertFalse(model.hasAuthToken(ip));
            Intent login = shadowOf(screen).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(ip, login.getStringExtra("currentIp"));

            logInWithDialog(screen, ip, "");
            // This waits up to ten seconds of real time until any collected event is a
            // LoginSuccessfulEvent.
            assertTrue(AppHost.await(10000, () -> events.stream().anyMatch(e -> e instanceof LoginSuccessfulEvent)));
            assertTrue(model.hasAuthToken(ip));
            subscription.unsubscribe();
        } finally {
            mesh.stop();
        }
    }
}
