/*
 * Checks the main menu of a phone on a three-node mesh. After discovery, the test listens on the
 * model's bus for internet connectivity results and starts MainActivity. It waits until one such
 * result has arrived and the parental control row is visible. It then checks the Wi-Fi name, the
 * parental control row, the no-internet result and its icon. Finally each menu row is clicked in
 * turn, and the activity it starts is compared with the expected screen class.
 */
package com.mivino.applibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivino.applibrary.AppHost;
import com.mivino.applibrary.R;
import com.mivino.applibrary.api.events.InternetConnectivityResultEvent;
import com.mivino.applibrary.base.Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.functions.Action1;
import standin.accesspoint.AccessPointStandIn;

/** The main menu on the phone that joined the mesh. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuTest {

    @Test
    public void showsTheWifiNameParentalControlAndNoInternetAndOpensEachScreen() throws Exception {
        AccessPointStandIn mesh = AccessPointStandIn.startMesh(3);
        try {
            AppHost.joinWifi(mesh);
            Model model = AppHost.discover(mesh);
            // A copy-on-write list lets the bus add results from whatever thread posts them while
            // the test thread reads the list.
            final List<Boolean> checks = new CopyOnWriteArrayList<>();
            // The subscription is made before MainActivity starts, so the first connectivity
            // result cannot be missed.
            model.getBus().toObserverable().subscribe(new Action1<Object>() {
                @Override
                public void call(Object event) {
                    if (event instanceof InternetConnectivityResultEvent) {
                        checks.add(((InternetConnectivityResultEvent) event).isConnected());
                    }
                }
            });
            MainActivity main = AppHost.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            long end = System.currentTimeMillis() + 15000;
            // Both conditions are needed: a connectivity result and the row that appears once
            // capabilities are known; either may come first, and the wait gives up after 15 s.
            while ((checks.isEmpty() || main.findViewById(R.id.parentalControl).getVisibility() != View.VISIBLE)
                    && System.currentTimeMillis() < end) {
                AppHost.run(200);
            }
            AppHost.screenshot(main, "main-menu");

            assertEquals(mesh.wifiName(), ((TextView) main.findViewById(R.id.ssidTextView)).getText().toString());
            assertEquals("get_capabilities says parental control is supported",
                    View.VISIBLE, main.findViewById(R.id.parentalControl).getVisibility());
            // The captive portal's host does not resolve here: the check reports no internet.
            assertFalse(checks.isEmpty());
            assertFalse(checks.get(0));
            ImageView internet = (ImageView) main.findViewById(R.id.internetStatusImage);
            // The icon is identified by the resource its drawable was created from, read through
            // the Robolectric shadow.
            assertEquals(R.drawable.icon_no_internet, shadowOf(internet.getDrawable()).getCreatedFromResId());

            // rows and screens are parallel arrays: row i must open screens[i], so a new row needs
            // its screen at the same index.
            int[] rows = {R.id.myClients, R.id.myNetworkMap, R.id.energySaver, R.id.guestAccess,
                    R.id.parentalControl, R.id.myWifiNetworkSettings, R.id.applicationSettings};
            Class<?>[] screens = {MyClientsActivity.class, NetworkMapActivity.class, EnergySaverActivity.class,
                    GuestAccessActivity.class, ParentalControlActivity.class,
                    MyWirelessNetworkSettingsActivity.class, ApplicationSettingsActivity.class};
            for (int i = 0; i < rows.length; i++) {
                main.findViewById(rows[i]).performClick();
                // getNextStartedActivity takes the intent off the queue, so each pass sees only
                // the activity its own click started; null fails with the row's index.
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                assertTrue("row " + i + " opens a screen", started != null);
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
            }
        } finally {
            mesh.stop();
        }
    }
}
