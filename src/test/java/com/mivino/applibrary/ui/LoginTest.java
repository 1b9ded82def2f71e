/*
 * Launches the splash against a two-node mesh whose gateway wants the password secret, with the
 * first-run flag already cleared so the splash goes to setup. Setup is taken as the next activity,
 * and then LoginActivity, which carries the gateway's IP. A wrong password gives a toast, leaves
 * no token and does not let back close the screen. The right password finishes the screen with
 * RESULT_OK and stores a token. The result is then handed back to setup, which goes on to its
 * final screen, and after the gateway is unplugged a new login screen shows the error toast and
 * stays open.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.base.ApiApplication;
import com.mivino.applibrary.base.Model;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.accesspoint.AccessPointStandIn;

/**
 * The gateway refuses the default login, so the setup that follows the splash asks for the
 * password first, and goes on once it is given.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    /**
     * The helper fills both fields and taps login without waiting, so each caller waits for a
     * toast or for the screen to finish.
     */
    static void logIn(Activity login, String username, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    @Test
    public void refusedDefaultLoginOpensTheLoginScreenWhichKeepsTheToken() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.start("127.0.0.1", 2, "admin", "secret");
        try {
            AppHost.joinWifi(mesh);
            Model model = ((ApiApplication) RuntimeEnvironment.getApplication()).getModel();
            // The flag is committed synchronously before the launch. With the flag unset, the
            // splash opens the activation wizard instead, as ActivationTest relies on.
            RuntimeEnvironment.getApplication().getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                    .edit().putBoolean("initialRun", false).commit();
            AppHost.launch(SplashActivity.class);
            Activity setup = AppHost.next(15000);
            assertEquals(SetupSolutionPackActivity.class, setup.getClass());
            // The longer timeout covers discovery, which runs before setup opens the login screen.
            Activity login = AppHost.next(30000);
            assertEquals(LoginActivity.class, login.getClass());
            assertEquals(mesh.gateway().ip(), login.getIntent().getStringExtra("currentIp"));
            AppHost.settledScreenshot(login, "act-login");

            logIn(login, "admin", "wrong");
            assertTrue(AppHost.await(10000, () -> ShadowToast.getLatestToast() != null));
            assertEquals("Wrong Username or Password", ShadowToast.getTextOfLatestToast());
            login.onBackPressed();
            // Back does not finish the login screen while no login has succeeded.
            assertFalse(login.isFinishing());
            assertFalse(model.hasAuthToken(mesh.gateway().ip()));

            logIn(login, "admin", "secret");
            assertTrue(AppHost.await(10000, login::isFinishing));
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            assertTrue(model.hasAuthToken(mesh.gateway().ip()));

            // Back in the setup, the search goes on with the gateway logged in.
            shadowOf(setup).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
            AppHost.run(3000);
            assertEquals("Congratulations!", setup.getTitle());

            // The gateway no longer answers: the login says so and stays open.
            mesh.unplug(0);
            // The new screen uses the same intent, so it targets the same gateway IP through the
            // currentIp extra.
            Activity again = AppHost.start(LoginActivity.class, login.getIntent());
            logIn(again, "admin", "secret");
            assertTrue(AppHost.await(30000, () -> "An error occurred. Please try again.".equals(ShadowToast.getTextOfLatestToast())));
            assertFalse(again.isFinishing());
        } finally {
            mesh.stop();
        }
    }
}
