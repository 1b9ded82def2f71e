/*
 * Reacts to connectivity broadcasts by refreshing the model's connection status and checking
 * whether the phone moved to a network outside the known access points. The first broadcast after
 * registration only clears the model's firstReceiverRegistered flag, and nothing else runs while
 * there is no foreground activity. If the connected BSSID matches no known AP MAC, the gateway's
 * topology file is requested. A reply posts a guest-network or Wi-Fi-change event, and a failure
 * clears all model data and notifies the foreground activity. A known BSSID clears data only when
 * the model already reports a guest connection.
 */
package com.mivino.applibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mivino.applibrary.api.events.ConnectedToGuestNetworkEvent;
import com.mivino.applibrary.api.events.WiFiStateChangeEvent;
import com.mivino.applibrary.base.ApiActivity;
import com.mivino.applibrary.base.ApiApplication;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.util.NetworkUtilities;
import com.mivino.applibrary.util.ValidationUtilities;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;

public class WifiStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Clearing the flag here means only the first delivery after registration is ignored, and
        // every later one is handled.
        if (((ApiApplication) context.getApplicationContext()).getModel().firstReceiverRegistered) {
            ((ApiApplication) context.getApplicationContext()).getModel().firstReceiverRegistered = false;
        } else {
            Log.d("air", "Connectivity state changed");

            // Returning early means broadcasts that arrive while no activity is in the foreground
            // are dropped, not deferred.
            if (((ApiApplication) context.getApplicationContext()).getForegroundActivity() == null) {
                return;
            }

            boolean connectedToWifi = NetworkUtilities.isConnectedWifi(context);

            ((ApiApplication) context.getApplicationContext()).getModel().updateConnectionStatus(connectedToWifi);

            // If connected to a network whose BSSID belongs to none of the known APs, send a
            // topology request to the gateway ip to find out which network this is.
            String currentBssid = NetworkUtilities.getConnectedWifiBssid(context);
            // A null or all-zero BSSID skips the network check entirely, while the connection
            // status above has still been updated.
            if (currentBssid != null && !currentBssid.equals("00:00:00:00:00:00")) {

                List<String> allMacAddresses = ((ApiApplication) context.getApplicationContext()).getModel().retrieveAllMacAddressesOfApDevices();

                // A BSSID outside the known AP MACs means a different network; reaching the
                // gateway ip then tells whether it is still this installation, for example its
                // guest network.
                if (!allMacAddresses.contains(currentBssid)) {
                    String ip = ((ApiApplication) context.getApplicationContext()).getModel().getGateWayDeviceIp();
                    sendTopologyRequest(context, ip);
                } else {
                    Log.d("air", "Same Network or Client Stirred");

                    // Same network: data is cleared only if the model already marks the connection
                    // as guest.
                    if (((ApiApplication) context.getApplicationContext()).getModel().isConnectedToGuestNetwork()) {
                        Log.d("air", "Connected to Guest Network");
                        clearCurrentNetworkData(context);
                    }
                }
            }
        }
    }

    private void sendTopologyRequest(final Context context, final String ip) {
        final String topologyUrl = "http://" + ip + "/topology.txt";
        StringRequest topologyFileRequest =
                new StringRequest(topologyUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                String guestNetworkName = ((ApiApplication) context.getApplicationContext()).getModel().getGuestNetworkName();
                                // With no guest network name known, a successful reply does
                                // nothing: neither event is posted and the guest flag keeps its
                                // value.
                                if (!ValidationUtilities.isNullOrEmpty(guestNetworkName)) {
                                    String connectingWifiName = NetworkUtilities.getConnectedWifiSsid(context);
                                    // Android reports the SSID wrapped in double quotes, which are
                                    // stripped so it can be compared with the stored name.
                                    connectingWifiName = connectingWifiName.replace("\"", "");

                                    if (connectingWifiName.equals(guestNetworkName)) {
                                        ((ApiApplication) context.getApplicationContext()).getModel().connectedToGuestNetwork = true;
                                        ((ApiApplication) context.getApplicationContext()).getModel().getBus().post(new ConnectedToGuestNetworkEvent());
                                        Log.d("air", "ConnectedToGuestNetworkEvent");
                                    } else {
                                        ((ApiApplication) context.getApplicationContext()).getModel().connectedToGuestNetwork = false;
                                        ((ApiApplication) context.getApplicationContext()).getModel().getBus().post(new WiFiStateChangeEvent());
                                        Log.d("air", "Connected to GW");
                                        Log.d("air", "WiFiStateChangeEvent");
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // An unreachable gateway is taken as a foreign network, so all model data
                        // is cleared.
                        clearCurrentNetworkData(context);
                    }
                });

        // Only one retry after a 2000 ms timeout, so a foreign network is detected sooner than
        // with the scheduler's two retries.
        topologyFileRequest.setRetryPolicy(
                new DefaultRetryPolicy(2000,
                        1,
                        1.0f));

        ((ApiApplication) context.getApplicationContext()).getModel().sendHttpRequest(topologyFileRequest);
    }

    private void clearCurrentNetworkData(final Context context) {
        // Wi-Fi state is read before clearAll so the activity is told the current state even after
        // the model is reset.
        boolean connectedToWifi = NetworkUtilities.isConnectedWifi(context);
        ((ApiApplication) context.getApplicationContext()).getModel().clearAll();

        ApiActivity<?> currentApiActivity = ((ApiApplication) context.getApplicationContext()).getForegroundActivity();
        // The foreground activity is cast to BaseActivity, so it must extend it for
        // onWifiStateChanged to be called.
        if (currentApiActivity != null) {
            ((BaseActivity) currentApiActivity).onWifiStateChanged(connectedToWifi);
        }
    }
}
