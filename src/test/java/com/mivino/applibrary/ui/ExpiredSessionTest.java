/*
 * Drives the app through a lost gateway session. A three-node mesh is started, the phone joins and
 * discovers it, and the main screen is built and left to settle. Then the mesh's sessions are
 * expired and the guest access row is tapped. The guest screen must hand off to the login screen
 * for the gateway's IP. The test types the mesh's credentials, waits for login to finish and feeds
 * its result back to the guest screen, then checks that the guest settings now load from the
 * device. The mesh is stopped in a finally block, so a failed assertion does not leave it running.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import standin.accesspoint.AccessPointStandIn;

/** Background: the gateway forgot the app's session (a reboot); a feature screen asks for a login. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExpiredSessionTest {

    @Test
    public void asksForTheGatewayLoginAndThenLoadsTheScreen() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            AppHost.discover(mesh);
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
            AppHost.run(500);
            // Expiring only after the main screen has run for 500 ms means the app already held a
            // session, so the guest screen's request is the first one to meet the forgotten
            // session.
            mesh.expireSessions();
            main.get().findViewById(R.id.guestAccess).performClick();
            main.pause();
            // The guest screen and the login screen are taken from AppHost.next one after the
            // other. The login wait is longer because that screen comes only after the guest
            // screen's own request.
            GuestAccessActivity guest = (GuestAccessActivity) AppHost.next(5000);

            Activity login = AppHost.next(10000);
            assertTrue("the login screen opens", login instanceof LoginActivity);
            // The login screen learns which node to log in to from the currentIp extra; here it
            // must be the gateway's address.
            assertEquals(mesh.gateway().ip(), login.getIntent().getStringExtra("currentIp"));
            AppHost.screenshot(login, "login");
            ((EditText) login.findViewById(R.id.username)).setText(mesh.username());
            ((EditText) login.findViewById(R.id.password)).setText(mesh.password());
            login.findViewById(R.id.loginButton).performClick();
            // Polls in 200 ms steps for up to 10 s; the assertion after the loop turns a timeout
            // into a test failure instead of a silent pass.
            for (long end = System.currentTimeMillis() + 10000; !login.isFinishing() && System.currentTimeMillis() < end; ) {
                AppHost.run(200);
            }
            assertTrue(login.isFinishing());
            // Login's result is delivered to the guest screen explicitly, and the following 1.5 s
            // of running gives the guest screen time to reload its settings before the switch is
            // tapped.
            AppHost.returnResult(guest, login);
            AppHost.run(1500);

            // The guest settings were loaded this time: switching on shows the device's guest name.
            guest.findViewById(R.id.guestAccessSwitch).performClick();
            // The expected name is read straight from the mesh, so the check holds whatever guest
            // name the device starts with.
            assertEquals(AppHost.ask(mesh, "get_guest_network").get("name").getAsString(),
                    ((EditText) guest.findViewById(R.id.guestNetworkNameEditText)).getText().toString());
        } finally {
            mesh.stop();
        }
    }
}
