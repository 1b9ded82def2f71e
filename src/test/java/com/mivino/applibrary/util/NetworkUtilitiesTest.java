/*
 * Checks NetworkUtilities against Robolectric's shadow ConnectivityManager and WifiManager: with
 * an active Wi-Fi network and connection info set, it reports Wi-Fi and gives the SSID and BSSID;
 * with mobile data it reports no Wi-Fi.
 */
package com.mivino.applibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilitiesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Replaces the active network with a connected one of the given ConnectivityManager type;
     * subtype 0 and availability true are fixed.
     */
    private void setActiveNetwork(int type) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void readsTheConnectedAccessPoint() {
        setActiveNetwork(ConnectivityManager.TYPE_WIFI);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("Home");
        shadowOf(wifiInfo).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);

        assertTrue(NetworkUtilities.isConnectedWifi(context));
        // Removing double quotes lets the check pass whether or not the SSID comes back wrapped in
        // quotes, as Android's WifiInfo returns UTF-8 SSIDs.
        assertEquals("Home", NetworkUtilities.getConnectedWifiSsid(context).replace("\"", ""));
        assertEquals("aa:bb:cc:dd:ee:ff", NetworkUtilities.getConnectedWifiBssid(context));
    }

    @Test
    public void mobileDataIsNotWifi() {
        setActiveNetwork(ConnectivityManager.TYPE_MOBILE);
        assertFalse(NetworkUtilities.isConnectedWifi(context));
    }
}
