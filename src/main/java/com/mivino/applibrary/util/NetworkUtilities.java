package com.mivino.applibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.security.GeneralSecurityException;

import javax.annotation.CheckForNull;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Reads the phone's Wi-Fi state and provides the socket factory for HTTPS requests.
 */
public final class NetworkUtilities {

    private NetworkUtilities() {
    }

    /**
     * @return true when the active network is Wi-Fi and connected.
     */
    public static boolean isConnectedWifi(Context context) {
        // The service is looked up through the application context, so any context may be passed.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when no network is active. A Wi-Fi network that is still
        // connecting counts as not connected.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * @return the SSID as the platform reports it: wrapped in double quotes for UTF-8 names
     * (callers strip them), or "&lt;unknown ssid&gt;" when not associated; null only when there is no
     * Wi-Fi service.
     */
    @CheckForNull
    public static String getConnectedWifiSsid(Context context) {
        WifiInfo info = getConnectionInfo(context);
        // The SSID is passed on unchanged, quotes included.
        return info == null ? null : info.getSSID();
    }

    /**
     * @return the access point's MAC address, or null (or "00:00:00:00:00:00") when not associated.
     */
    @CheckForNull
    public static String getConnectedWifiBssid(Context context) {
        WifiInfo info = getConnectionInfo(context);
        return info == null ? null : info.getBSSID();
    }

    /**
     * @return a TLS socket factory that trusts the platform's trusted certificates.
     */
    public static SSLSocketFactory getSslSocketFactory(Context context) {
        try {
            // The context parameter is not used.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers, trust managers and random source make the context use the
            // platform defaults, so the system trust store decides which servers are accepted.
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing TLS implementation becomes an unchecked exception, so callers need no
            // catch.
            throw new IllegalStateException(e);
        }
    }

    @CheckForNull
    private static WifiInfo getConnectionInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }
}
