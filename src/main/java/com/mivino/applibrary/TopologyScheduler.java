/*
 * Polls one access point's topology file over HTTP and folds the result into the shared Model, the
 * local database and the saved client map. Each run() sends one Volley request unless the
 * scheduler has been stopped. On success the callback parses the device list, updates gateway,
 * client and throughput data, refreshes the matching AccessPointDevice, persists through updateDb
 * and then posts a DeviceListChangedEvent. On failure the callback marks the access point, and
 * possibly the gateway, as down and removes the ip from the model's root-ip set and serial-number
 * map. It then stops the scheduler, so later runs do nothing.
 */
package com.mivino.applibrary;

import android.util.Log;

import com.mivino.applibrary.api.Utilities;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.api.entities.GetSystemResponse;
import com.mivino.applibrary.api.entities.SystemResult;
import com.mivino.applibrary.api.entities.topology.Device;
import com.mivino.applibrary.api.entities.topology.StaDevice;
import com.mivino.applibrary.api.events.DeviceListChangedEvent;
import com.mivino.applibrary.base.Model;
import com.mivino.applibrary.database.RealmManager;
import com.mivino.applibrary.util.ParseUtilities;
import com.mivino.applibrary.util.ValidationUtilities;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TopologyScheduler implements Runnable {

    /**
     * Volatile because the Volley error callback writes it, while run() reads it on whichever
     * thread invokes this Runnable.
     */
    private volatile boolean stopped = false;

    public String ip;

    public final Model model;

    public TopologyScheduler(final Model parentClass, final String ip) {
        this.model = parentClass;
        this.ip = ip;
    }

    @Override
    public void run() {
        // Each invocation sends at most one request, and once setStop(true, ...) has been called
        // every later invocation returns at once.
        if (!isStopped()) {
            sendTopologyRequest();
        }
    }

    /**
     * Looks up the AP by its ip and overwrites its device list, own-client flag, alive flag and
     * gateway flag from the latest topology; a null date keeps the previous topology date, and an
     * ip missing from the AP map changes nothing.
     */
    private void updateApDevice(
            final String apIp,
            final List<Device> deviceList,
            final Date topologyDate) {
        if (model != null && model.getApMap() != null) {
            AccessPointDevice ap = model.getApMap().get(apIp);
            if (ap != null) {
                ap.setDeviceList(deviceList);

                // The AP's 5 GHz and 2 GHz MACs are passed so the model can decide whether its own
                // client appears among this AP's devices.
                boolean myClientIncluded = model.isMyClientIncluded(
                        deviceList,
                        ap.getMacAddress(),
                        ap.getMac2gAddress());
                ap.setMyClientConnected(myClientIncluded);

                if (topologyDate != null) {
                    ap.setLastTopologyDate(topologyDate);
                }
                ap.setAlive(true);

                if (model.getGateWayDeviceIp().equals(ap.getIp())) {
                    ap.setGatewayAp(true);
                } else {
                    ap.setGatewayAp(false);
                }

                // If reading the firmware from the device list throws, the firmware stored in the
                // GetSystemResponse for this AP's serial number is used instead; if that response
                // or its result is absent, the firmware is left unchanged.
                try {
                    if (deviceList != null && deviceList.size() > 0) {
                        String firmware = Utilities.retrieveFirmware(deviceList);
                        ap.setFirmware(firmware);
                    }
                } catch (Exception e) {
                    GetSystemResponse gsr =
                            model.getSystemResponseMap().get(ap.getSerialNumber());
                    if (gsr != null) {
                        SystemResult result = gsr.getResult();
                        if (result != null) {
                            ap.setFirmware(result.getFirmware());
                        }
                    }
                }
            }
        }
    }

    private void sendTopologyRequest() {
        // The serial number is read once, before the request is sent, so both callbacks key the
        // devices map and the database by the same value even if the serial-number map changes
        // meanwhile.
        final String sn = model.getSerialNumberMap().get(ip);

        final String topologyUrl = "http://" + ip + "/topology.txt";
        StringRequest topologyFileRequest =
                new StringRequest(topologyUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                try {
                                    String mac5Ghz = "";
                                    String mac2Ghz = "";
                                    String deviceFirmware = "";

                                    List<Device> deviceList = ParseUtilities.topologyFileToList(response);

                                    // Set gateway ip for each refresh
                                    model.retrieveMeshNodeCount(deviceList);
                                    model.setGateWayDeviceIp(deviceList);

                                    // The previous list must be read before the put below replaces
                                    // it, otherwise throughput would compare the new list with
                                    // itself.
                                    final List<Device> prevDeviceList = model.getDevicesMap().get(sn);
                                    HashMap<String, String> throughputMap = calculateThroughput(prevDeviceList, deviceList);

                                    Date topologyDate = model.getCurrentTime();

                                    model.updateClientList(deviceList, topologyDate, ip, throughputMap);

                                    model.getDevicesMap().put(sn, deviceList);

                                    HashMap<String, AccessPointDevice> apMap = model.getApMap();
                                    if (apMap != null) {
                                        // MACs and firmware are copied before updateApDevice runs,
                                        // so updateDb compares the new firmware against the value
                                        // held before this refresh and writes the database only
                                        // when it differs.
                                        AccessPointDevice ap = apMap.get(ip);

                                        if (ap != null) {
                                            mac5Ghz = ap.getMacAddress();
                                            mac2Ghz = ap.getMac2gAddress();
                                            deviceFirmware = ap.getFirmware();
                                        }
                                    }

                                    updateApDevice(ip, deviceList, topologyDate);
                                    updateDb(sn, topologyDate, deviceList, mac5Ghz, mac2Ghz, deviceFirmware);

                                    // Posted only after the model, the AP and the database have
                                    // been updated, so subscribers read the new state; any
                                    // exception above skips the event and is only printed.
                                    model.getBus().post(new DeviceListChangedEvent());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyLog.d("Topology onErrorResponse", volleyError.getMessage() + " " + ip);

                        /*
                        Gateway is marked unreachable if no gateway ip is known
                        or if the error comes from the gateway device
                         */
                        if (ValidationUtilities.isNullOrEmpty(model.getGateWayDeviceIp())) {
                            // With no gateway ip known, any failed AP counts as a gateway failure;
                            // otherwise only a failure of the gateway's own ip does.
                            model.setGatewayApAlive(false);
                        } else {
                            if (model.getGateWayDeviceIp().equals(ip)) {
                                model.setGatewayApAlive(false);
                            }
                        }

                        String mac5Ghz = "";
                        String mac2Ghz = "";
                        String deviceFirmware = "";

                        HashMap<String, AccessPointDevice> apMap = model.getApMap();

                        if (apMap != null) {
                            AccessPointDevice ap = apMap.get(ip);

                            if (ap != null) {
                                // The MACs and firmware are still read here because updateDb needs
                                // them as arguments, although with a null device list it uses none
                                // of them.
                                ap.setAlive(false);
                                mac5Ghz = ap.getMacAddress();
                                mac2Ghz = ap.getMac2gAddress();
                                deviceFirmware = ap.getFirmware();
                            }
                        }

                        // Null date and list make updateDb skip the topology-date, client and
                        // firmware writes and only save the client map.
                        updateDb(sn, null, null, mac5Ghz, mac2Ghz, deviceFirmware);

                        // Dropping the ip from both maps means a later refresh no longer finds its
                        // serial number unless the model adds it again.
                        model.getRootDeviceIpSet().remove(ip);
                        model.getSerialNumberMap().remove(ip);

                        setStop(true, ip);
                    }
                });

        // Timeout starts at 2000 ms with up to two retries, so the error listener fires only after
        // three failed attempts.
        topologyFileRequest.setRetryPolicy(
                new DefaultRetryPolicy(2000,
                        2,
                        1.0f));

        model.sendHttpRequest(topologyFileRequest);
    }

    /**
     * The ip argument is used only for the log line; the flag is instance-wide.
     */
    public void setStop(final boolean stop, final String ip) {
        stopped = stop;
        Log.d("air", ip + " topology request stopped");
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Synchronized on this scheduler, so the success and error paths of one instance never write
     * the database or preferences at the same time.
     */
    public synchronized void updateDb(
            final String sn,
            final Date lastTopologyDate,
            final List<Device> deviceList,
            final String apMac5,
            final String apMac2,
            final String old_firmware) {
        // A null date, as passed from the error path, leaves the stored topology date as it is.
        if (lastTopologyDate != null) {
            RealmManager.updateDeviceTopologyDate(sn, lastTopologyDate);
        }

        if (deviceList != null) {
            boolean myClientIncluded = model.isMyClientIncluded(deviceList, apMac5, apMac2);
            RealmManager.updateClientIncluded(sn, myClientIncluded);

            String firmware = Utilities.retrieveFirmware(deviceList);
            // The database is written only on a change, compared with the firmware the AP held
            // before this refresh.
            if (!old_firmware.equals(firmware)) {
                RealmManager.updateDeviceFirmware(sn, firmware);
            }
        }

        String gatewayMeshId = model.getGatewayApMeshId();

        HashMap<String, Client> clientMap = model.getClientMap();
        if (clientMap != null && clientMap.size() > 0) {
            // The client map is saved under the gateway's mesh id, so nothing is saved while that
            // id is unknown or the map is empty.
            if (!ValidationUtilities.isNullOrEmpty(gatewayMeshId)) {
                model.userPreferences.saveClientMap(clientMap, gatewayMeshId);
            }
        }
    }

    /**
     * Returns a map from station MAC to transmit rate in megabits per second as a string; with a
     * previous list the rate covers the interval between the two snapshots, without one it is
     * averaged over the station's whole uptime.
     */
    public HashMap<String, String> calculateThroughput(final List<Device> lastDeviceList, List<Device> deviceList) {
        /* Calculate client throughput */
        HashMap<String, String> clientDataRateMap = new HashMap<>();
        if (lastDeviceList != null) {
            for (Device lastDeviceObject : lastDeviceList) {
                if (lastDeviceObject instanceof StaDevice) {

                    for (Device deviceObject : deviceList) {
                        if (deviceObject instanceof StaDevice) {
                            // Stations are matched by MAC across the two lists; a station present
                            // only in the new list gets no entry in this branch.
                            if (((StaDevice) lastDeviceObject).getMac().equals(((StaDevice) deviceObject).getMac())) {
                                double lastUptime = lastDeviceObject.getUptime();
                                double uptimeDifference = deviceObject.getUptime() - lastUptime;

                                // A zero or negative uptime change, as when a station reconnected
                                // and its uptime restarted, gives no entry for that station.
                                if (uptimeDifference > 0) {
                                    double bytes = ((StaDevice) deviceObject).getTxbytes() - ((StaDevice) lastDeviceObject).getTxbytes();

                                    // Bytes per second times 8, divided by 1024 * 1024; e.g.
                                    // 300000 bytes over 10 s gives 30000 B/s, 240000 bit/s and
                                    // 0.228881... Mbit/s, formatted as "0.2289".
                                    double result = bytes / uptimeDifference;
                                    result = result * 8;
                                    result = result / (1024 * 1024);
                                    DecimalFormat df = new DecimalFormat("#.####");
                                    // CEILING rounds up at the fourth decimal, so any positive
                                    // rate below 0.0001 still shows as "0.0001".
                                    df.setRoundingMode(RoundingMode.CEILING);

                                    clientDataRateMap.put(((StaDevice) deviceObject).getMac(), df.format(result));
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // First refresh for this serial number: the total transmitted bytes are divided by the
            // full uptime, e.g. 1048576 bytes over 8 s gives "1".
            for (Device deviceObject : deviceList) {
                if (deviceObject instanceof StaDevice) {
                    double uptimeDifference = deviceObject.getUptime();

                    if (uptimeDifference > 0) {
                        double result = ((StaDevice) deviceObject).getTxbytes() / uptimeDifference;
                        result = result * 8;
                        result = result / (1024 * 1024);
                        DecimalFormat df = new DecimalFormat("#.####");
                        df.setRoundingMode(RoundingMode.CEILING);

                        clientDataRateMap.put(((StaDevice) deviceObject).getMac(), df.format(result));
                    } else if (uptimeDifference == 0) {
                        clientDataRateMap.put(((StaDevice) deviceObject).getMac(), "0");
                    }
                }
            }
        }
        return clientDataRateMap;
    }
}
