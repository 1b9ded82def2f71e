/*
 * Exercises the library and installer splash screens: where each one leads, and how it handles an
 * update offer. Without an update server the check ends by itself. The destination then depends on
 * stored state: activation on a first run or setup once the first-run flag is cleared, and for the
 * installer, activation unless an installer user type is stored. serveUpdate starts a local HTTPS
 * server that answers the update URL with given JSON, and awaitUpdateDialog runs the app until the
 * offered dialog shows. Each server test stops its server in finally, so the fixed address and
 * port are free for the next test.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.base.ApiApplication;
import com.mivino.applibrary.ui.activation.UserActivationActivity;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** The splash runs the update check, then opens activation on a first run and setup later. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {

    @Test
    public void firstLaunchChecksForAnUpdateThenOpensActivation() throws Exception {
        // Nothing answers the update check here, so the splash moves on by itself; the wait allows
        // up to 15000 for activation to start.
        Activity splash = AppHost.launch(SplashActivity.class);
        AppHost.screenshot(splash, "act-splash");
        Activity next = AppHost.next(15000);
        assertEquals(UserActivationActivity.class, next.getClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchOpensSetup() {
        // The splash reads the first-run flag from this preferences file; commit writes it
        // synchronously, so it is in place before launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("initialRun", false).commit();
        AppHost.launch(SplashActivity.class);
        assertEquals(SetupSolutionPackActivity.class, AppHost.next(15000).getClass());
    }

    @Test
    public void installerWithoutAccountOpensInstallerActivation() {
        AppHost.launch(com.mivino.airsonics.installer.ui.SplashActivity.class);
        assertEquals(com.mivino.airsonics.installer.ui.UserActivationActivity.class, AppHost.next(15000).getClass());
    }

    @Test
    public void installerWithAccountOpensSetup() {
        ((ApiApplication) RuntimeEnvironment.getApplication()).getModel().userPreferences.saveUserType("installer");
        AppHost.launch(com.mivino.airsonics.installer.ui.SplashActivity.class);
        assertEquals(SetupSolutionPackActivity.class, AppHost.next(15000).getClass());
    }

    /** Serves an update description at the update URL's host (127.0.1.2 by src/test/resources/hosts). */
    private static HttpsServer serveUpdate(String json) throws Exception {
        // The key store holds the server's key and certificate; the same password unlocks the
        // store and its keys.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/standin-tls.p12")) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "standin".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        // Only key managers are given, since the server just presents its certificate; the null
        // trust managers and random source fall back to the provider's defaults.
        tls.init(keyManagers.getKeyManagers(), null, null);
        // A backlog of 0 leaves the queue length to the system default.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.1.2", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        // Every request to this path gets the same JSON body, a 200 status and its exact byte
        // length, so the client reads one complete response.
        server.createContext("/updates.json", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static AlertDialog awaitUpdateDialog() {
        // Polls for up to 10000 ms, running the app 100 at a time, until the latest dialog is a
        // showing AlertDialog; after a timeout it returns whatever the latest dialog is, which may
        // be null or fail the cast.
        long end = System.currentTimeMillis() + 10000;
        while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing())
                && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionHoldsTheSplashUntilLater() throws Exception {
        // versionCode 2 is offered as newer, with forceUpdate false, so the user may postpone it.
        HttpsServer server = serveUpdate("{\"versionCode\": 2, \"message\": \"Version 2 is out\", "
                + "\"url\": \"https://apps.vendor.example/app\", \"forceUpdate\": false}");
        try {
            Activity splash = AppHost.launch(SplashActivity.class);
            AlertDialog dialog = awaitUpdateDialog();
            assertEquals("Version 2 is out", AppHost.message(dialog));
            // While the offer is showing, the splash starts nothing.
            assertNull(AppHost.next(2000));
            // The negative button postpones the update, after which the splash continues to
            // activation.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertEquals(UserActivationActivity.class, AppHost.next(5000).getClass());
            assertTrue(splash.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void touchBeforeTheUpdateCheckEndsMovesOnOnce() throws Exception {
        HttpsServer server = serveUpdate("{\"versionCode\": 2, \"message\": \"Version 2 is out\", "
                + "\"url\": \"https://apps.vendor.example/app\", \"forceUpdate\": false}");
        try {
            // Both splash classes go through the same server and steps, one after the other.
            for (Class<? extends Activity> launcher : Arrays.asList(SplashActivity.class,
                    com.mivino.airsonics.installer.ui.SplashActivity.class)) {
                Activity splash = AppHost.launch(launcher);
                AlertDialog dialog = awaitUpdateDialog();
                // A touch-down while the dialog is still up makes the splash move on without
                // waiting for an answer.
                splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
                assertNotNull(AppHost.next(2000));
                // The check ends after the splash has been dismissed.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                // Answering the dialog afterwards must not start a second screen; one would mean
                // the splash moved on twice.
                assertNull(AppHost.next(2000));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void requiredUpdateRefusedExitsTheApp() throws Exception {
        // forceUpdate true makes the offer mandatory, so declining it leaves no way on.
        HttpsServer server = serveUpdate("{\"versionCode\": 2, \"message\": \"Version 2 is required\", "
                + "\"url\": \"https://apps.vendor.example/app\", \"forceUpdate\": true}");
        try {
            Activity splash = AppHost.launch(com.mivino.airsonics.installer.ui.SplashActivity.class);
            awaitUpdateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // Running pending work lets the splash act on the refusal before its state is checked.
            AppHost.run(0);
            assertTrue(splash.isFinishing());
            // No screen follows, because refusing a required update finishes the splash instead of
            // moving on.
            assertNull(AppHost.next(2000));
        } finally {
            server.stop(0);
        }
    }
}
