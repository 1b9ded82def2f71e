package com.mivino.applibrary;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.accesspoint.AccessPointStandIn;
import standin.backend.AccountBackendStandIn;

/**
 * The start command (see the README): runs a launcher of the app under Robolectric with the
 * access point and account backend stand-ins up and the phone on the access point's Wi-Fi, goes
 * from the splash to the next screen, prints that screen and saves target/start-LAUNCHER.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // "installer" selects the installer's splash and any other value the applibrary one; the
        // value still names the screenshot.
        String launcher = System.getProperty("launcher", "applibrary");
        Class<? extends Activity> splash = "installer".equals(launcher)
                ? com.mivino.airsonics.installer.ui.SplashActivity.class
                : com.mivino.applibrary.ui.SplashActivity.class;
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        AccountBackendStandIn backend = new AccountBackendStandIn();
        try {
            backend.start();
            AppHost.joinWifi(mesh);
            Activity activity = AppHost.launch(splash);
            System.out.println("Started " + activity.getClass().getName() + ": " + AppHost.texts(activity));
            // Gives the splash 15 s to move on; when it doesn't, the splash itself is printed and
            // saved.
            Activity next = AppHost.next(15000);
            if (next != null) {
                activity = next;
                // Time for the new screen to load its content before it is read.
                AppHost.run(2000);
            }
            System.out.println("In front: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
            for (String text : AppHost.texts(activity)) {
                System.out.println("  " + text);
            }
            System.out.println("Screenshot: " + AppHost.screenshot(activity, "start-" + launcher).getAbsolutePath());
        } finally {
            // Both are stopped even when the launch throws.
            backend.stop();
            mesh.stop();
        }
    }
}
