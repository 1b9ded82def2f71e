/*
 * Turns a plain-text topology listing into Device objects. topologyFileToList splits the text into
 * lines, each line into comma-separated key=value fields, and stores each line's fields in a
 * String map keyed by its line index. convertToList then reads each map's "type" value and hands
 * the whole map to the matching create method (sta, mesh, config, hostinfo, eth). Each create
 * method starts every field at an empty string, zero or false, overwrites only the fields whose
 * keys appear, and ignores keys it does not know.
 */
package com.mivino.applibrary.util;

import com.mivino.applibrary.api.entities.topology.ConfigDevice;
import com.mivino.applibrary.api.entities.topology.Device;
import com.mivino.applibrary.api.entities.topology.EthDevice;
import com.mivino.applibrary.api.entities.topology.FriendlyInfo;
import com.mivino.applibrary.api.entities.topology.MeshDevice;
import com.mivino.applibrary.api.entities.topology.StaDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ParseUtilities {

    /**
     * Builds a MeshDevice from one line's fields; the result does not depend on entry order,
     * because each key sets only its own local.
     */
    public static MeshDevice createMeshDevice(Map<String, String> tempMap) {
            String ownaddr = "";
            String type = "";
            double uptime = 0;
            String dev = "";
            String mac = "";
            int qual = 0;
            int band = 0;
            int nss = 0;
            long rxpr = 0;
            long txpr = 0;
            long mrxpr = 0;
            long mtxpr = 0;
            long rssi = 0;
            int snr = 0;
            int bss = 0;
            long rxbytes = 0;
            long rxpkt = 0;
            long rxmcast = 0;
            long txmcast = 0;
            long txbytes = 0;
            long txpkt = 0;
            boolean sbfr = false;
            boolean sbfe = false;
            boolean mbfr = false;
            boolean mbfe = false;

            for (Map.Entry<String, String> entry : tempMap.entrySet()) {
                switch (entry.getKey()){
                    case "ownaddr":
                        ownaddr = entry.getValue();
                        break;
                    case "type":
                        type = entry.getValue();
                        break;
                    case "uptime":
                        try {
                            // A bad uptime is swallowed and leaves 0, unlike the int and long
                            // fields below, whose Integer.valueOf and Long.valueOf throw
                            // NumberFormatException out of the method for non-numeric text,
                            // including a blank value.
                            uptime = Double.parseDouble(entry.getValue());
                        } catch (NumberFormatException e) {
                        }
                        break;
                    case "dev":
                        dev = entry.getValue();
                        break;
                    case "mac":
                        mac = entry.getValue();
                        break;
                    case "qual":
                        // Integer.valueOf("12") gives 12, but " 12" or "12.0" throw, and nothing
                        // here or in the callers catches it, so the whole topologyFileToList call
                        // fails.
                        qual = Integer.valueOf(entry.getValue());
                        break;
                    case "band":
                        band = Integer.valueOf(entry.getValue());
                        break;
                    case "nss":
                        nss = Integer.valueOf(entry.getValue());
                        break;
                    case "rxpr":
                        rxpr = Long.valueOf(entry.getValue());
                        break;
                    case "txpr":
                        txpr = Long.valueOf(entry.getValue());
                        break;
                    case "mrxpr":
                        mrxpr = Long.valueOf(entry.getValue());
                        break;
                    case "mtxpr":
                        mtxpr = Long.valueOf(entry.getValue());
                        break;
                    case "rssi":
                        rssi = Long.valueOf(entry.getValue());
                        break;
                    case "snr":
                        snr = Integer.valueOf(entry.getValue());
                        break;
                    case "bss":
                        bss = Integer.valueOf(entry.getValue());
                        break;
                    case "rxbytes":
                        rxbytes = Long.valueOf(entry.getValue());
                        break;
                    case "rxpkt":
                        rxpkt = Long.valueOf(entry.getValue());
                        break;
                    case "rxmcast":
                        rxmcast = Long.valueOf(entry.getValue());
                        break;
                    case "txbytes":
                        txbytes = Long.valueOf(entry.getValue());
                        break;
                    case "txpkt":
                        txpkt = Long.valueOf(entry.getValue());
                        break;
                    case "sbfr":
                        // Only the exact text "1" sets a flag; "0", "true" or any other text
                        // leaves it false.
                        if (entry.getValue().equals("1")) sbfr = true;
                        break;
                    case "sbfe":
                        if (entry.getValue().equals("1")) sbfe = true;
                        break;
                    case "mbfr":
                        if (entry.getValue().equals("1")) mbfr = true;
                        break;
                    case "mbfe":
                        if (entry.getValue().equals("1")) mbfe = true;
                        break;
                }
            }

        // Fields absent from the map reach the constructor with their initial values, e.g. a line
        // holding only type=mesh and mac=x gives uptime 0 and all counters 0.
        return new MeshDevice(ownaddr, type, uptime, dev, mac, band, qual, nss, rxpr, txpr, mrxpr, mtxpr, rssi,
                snr, bss, rxbytes, rxpkt, rxmcast, txmcast, txbytes, txpkt, sbfr, sbfe, mbfr, mbfe);
    }

    /**
     * Builds a FriendlyInfo from a "hostinfo" line; only uptime is parsed leniently, and a
     * non-numeric rtime throws NumberFormatException.
     */
    public static FriendlyInfo createFriendlyInfoDevice(Map<String, String> tempMap) {
        String ownaddr = "";
        String type = "";
        double uptime = 0;
        String mac = "";
        long rtime = 0;
        String friendlyname = "";
        String dhcpname = "";

        for (Map.Entry<String, String> entry : tempMap.entrySet()) {
            switch (entry.getKey()){
                case "ownaddr":
                    ownaddr = entry.getValue();
                    break;
                case "type":
                    type = entry.getValue();
                    break;
                case "uptime":
                    try {
                        uptime = Double.parseDouble(entry.getValue());
                    } catch (NumberFormatException e) {
                    }
                    break;
                case "mac":
                    mac = entry.getValue();
                    break;
                case "rtime":
                    rtime = Long.valueOf(entry.getValue());
                    break;
                case "friendlyname":
                    friendlyname = entry.getValue();
                    break;
                case "dhcpname":
                    dhcpname = entry.getValue();
                    break;
            }
        }

        return new FriendlyInfo(ownaddr, type, uptime, mac, rtime, friendlyname, dhcpname);
    }

    /**
     * Builds a ConfigDevice from a "config" line; uptime, cca and cca2g fall back to 0 on bad
     * text, while channel, channel2g and the counters throw NumberFormatException.
     */
    public static ConfigDevice createConfigDevice(Map<String, String> tempMap) {
        String ownaddr = "";
        String type = "";
        double uptime = 0;
        String ownaddr2g = "";
        String ipaddr = "";
        boolean gw = false;
        int channel = 0;
        int channel2g = 0;
        double cca = 0;
        double cca2g = 0;
        String fwversion = "";
        String apibuild = "";
        long rxbytes = 0;
        long rxpkt = 0;
        long rxmcast = 0;
        long txbytes = 0;
        long txpkt = 0;
        boolean master = false;
        boolean hasMasterField = false;

        for (Map.Entry<String, String> entry : tempMap.entrySet()) {
            switch (entry.getKey()){
                case "ownaddr":
                    ownaddr = entry.getValue();
                    break;
                case "type":
                    type = entry.getValue();
                    break;
                case "uptime":
                    try {
                        uptime = Double.parseDouble(entry.getValue());
                    } catch (NumberFormatException e) {
                    }
                    break;
                case "ownaddr2g":
                    ownaddr2g = entry.getValue();
                    break;
                case "ipaddr":
                    ipaddr = entry.getValue();
                    break;
                case "master":
                    // Records that the key was present even when its value is not "1", so master=0
                    // can clear a gw=1 below: gw=1,master=0 gives gw false, while gw=1 alone gives
                    // true.
                    hasMasterField = true;
                    if (entry.getValue().equals("1")) master = true;
                    break;
                case "gw":
                    if (entry.getValue().equals("1")) gw = true;
                    break;
                case "channel":
                    channel = Integer.valueOf(entry.getValue());
                    break;
                case "channel2g":
                    channel2g = Integer.valueOf(entry.getValue());
                    break;
                case "cca":
                    try {
                        // Double.valueOf accepts forms such as "12.5" or "1e3"; anything else
                        // leaves cca at 0.
                        cca = Double.valueOf(entry.getValue());
                    } catch (NumberFormatException e) {
                    }

                    break;
                case "cca2g":
                    try {
                        cca2g = Double.valueOf(entry.getValue());
                    } catch (NumberFormatException e) {
                    }
                    break;
                case "fwversion":
                    fwversion = entry.getValue();
                    break;
                case "apibuild":
                    apibuild = entry.getValue();
                    break;
                case "rxbytes":
                    rxbytes = Long.valueOf(entry.getValue());
                    break;
                case "rxpkt":
                    rxpkt = Long.valueOf(entry.getValue());
                    break;
                case "rxmcast":
                    rxmcast = Long.valueOf(entry.getValue());
                    break;
                case "txbytes":
                    txbytes = Long.valueOf(entry.getValue());
                    break;
                case "txpkt":
                    txpkt = Long.valueOf(entry.getValue());
                    break;

            }
        }

        // A "master" field, when present, takes precedence over "gw".
        if (hasMasterField) {
            gw = master;
        }

        return new ConfigDevice(ownaddr, type, uptime, ownaddr2g, ipaddr, gw, channel, channel2g, cca, cca2g,
                fwversion, apibuild, rxbytes, rxpkt, rxmcast, txbytes, txpkt);
    }

    /**
     * Builds an EthDevice from an "eth" line; idle uses Double.valueOf without a catch, so unlike
     * uptime a non-numeric idle throws.
     */
    public static EthDevice createEthDevice(Map<String, String> tempMap) {
        String mownaddr = "";
        String mtype = "";
        double muptime = 0;
        String mmac = "";
        double midle = 0;
        for (Map.Entry<String, String> entry : tempMap.entrySet()) {
            switch (entry.getKey()){
                case "ownaddr":
                    mownaddr = entry.getValue();
                    break;
                case "type":
                    mtype = entry.getValue();
                    break;
                case "uptime":
                    try {
                        muptime = Double.parseDouble(entry.getValue());
                    } catch (NumberFormatException e) {
                    }
                    break;
                case "mac":
                    mmac = entry.getValue();
                    break;
                case "idle":
                    midle = Double.valueOf(entry.getValue());
                    break;
            }
        }

        return new EthDevice(mownaddr, mtype, muptime, mmac, midle);
    }


    /**
     * Builds a StaDevice from a "sta" line; it reads the same keys as createMeshDevice, except
     * that bss is kept as raw text here instead of being parsed as an int.
     */
    public static StaDevice createStaDevice(Map<String, String> tempMap) {

            String ownaddr = "";
            String type = "";
            double uptime = 0;
            String ctype = "";
            String dev = "";
            String mac = "";
            int qual = 0;
            int band = 0;
            int nss = 0;
            long rxpr = 0;
            long txpr = 0;
            long mrxpr = 0;
            long mtxpr = 0;
            long rssi = 0;
            int snr = 0;
            String bss = "";
            long rxbytes = 0;
            long rxpkt = 0;
            long rxmcast = 0;
            long txmcast = 0;
            long txbytes = 0;
            long txpkt = 0;
            boolean sbfr = false;
            boolean sbfe = false;
            boolean mbfr = false;
            boolean mbfe = false;

            for (Map.Entry<String, String> entry : tempMap.entrySet()) {
                switch (entry.getKey()){
                    case "ownaddr":
                        ownaddr = entry.getValue();
                        break;
                    case "type":
                        type = entry.getValue();
                        break;
                    case "uptime":
                        try {
                            uptime = Double.parseDouble(entry.getValue());
                        } catch (NumberFormatException e) {
                        }
                        break;
                    case "dev":
                        dev = entry.getValue();
                        break;
                    case "mac":
                        mac = entry.getValue();
                        break;
                    case "qual":
                        qual = Integer.valueOf(entry.getValue());
                        break;
                    case "band":
                        band = Integer.valueOf(entry.getValue());
                        break;
                    case "nss":
                        nss = Integer.valueOf(entry.getValue());
                        break;
                    case "rxpr":
                        rxpr = Long.valueOf(entry.getValue());
                        break;
                    case "txpr":
                        txpr = Long.valueOf(entry.getValue());
                        break;
                    case "mrxpr":
                        mrxpr = Long.valueOf(entry.getValue());
                        break;
                    case "mtxpr":
                        mtxpr = Long.valueOf(entry.getValue());
                        break;
                    case "rssi":
                        rssi = Long.valueOf(entry.getValue());
                        break;
                    case "snr":
                        snr = Integer.valueOf(entry.getValue());
                        break;
                    case "bss":
                        bss = entry.getValue();
                        break;
                    case "rxbytes":
                        rxbytes = Long.valueOf(entry.getValue());
                        break;
                    case "rxpkt":
                        rxpkt = Long.valueOf(entry.getValue());
                        break;
                    case "rxmcast":
                        rxmcast = Long.valueOf(entry.getValue());
                        break;
                    case "txbytes":
                        txbytes = Long.valueOf(entry.getValue());
                        break;
                    case "txpkt":
                        txpkt = Long.valueOf(entry.getValue());
                        break;
                    case "sbfr":
                        if (entry.getValue().equals("1")) sbfr = true;
                        break;
                    case "sbfe":
                        if (entry.getValue().equals("1")) sbfe = true;
                        break;
                    case "mbfr":
                        if (entry.getValue().equals("1")) mbfr = true;
                        break;
                    case "mbfe":
                        if (entry.getValue().equals("1")) mbfe = true;
                        break;
                }
            }
            return new StaDevice(ownaddr, type, uptime, ctype, dev, mac, qual, band, nss, rxpr, txpr, mrxpr, mtxpr, rssi,
                    snr, bss, rxbytes, rxpkt, rxmcast, txmcast, txbytes, txpkt, sbfr, sbfe, mbfr, mbfe);
    }

    /**
     * Turns each per-line map into at most one Device. It scans the map's entries for the "type"
     * key, and since map keys are unique it matches at most once per line; the value picks the
     * create method, which receives the whole map. A line whose type is missing or is not one of
     * the five listed adds nothing.
     */
    public static List<Device> convertToList(Map<Integer, Map<String, String>> finalMap) {
        List<Device> deviceList = new ArrayList();
        Map<String, String> tempMap;


        // finalMap is a HashMap, so devices are added in whatever order its entrySet yields.
        for (Map.Entry<Integer, Map<String, String>> entry : finalMap.entrySet()) {
            tempMap = entry.getValue();
            for (Map.Entry<String, String> tempEntry : tempMap.entrySet()) {
                if (tempEntry.getKey().equals("type")) {
                    switch (tempEntry.getValue()) {
                        case "sta":
                           deviceList.add(createStaDevice(tempMap));
                            break;
                        case "mesh":
                            deviceList.add(createMeshDevice(tempMap));
                            break;
                        case "config":
                            deviceList.add(createConfigDevice(tempMap));
                            break;
                        case "hostinfo":
                            deviceList.add(createFriendlyInfoDevice(tempMap));
                            break;
                        case "eth":
                            deviceList.add(createEthDevice(tempMap));
                            break;
                    }
                }
            }
        }

        return deviceList;
    }

    /**
     * Parses a topology listing given as text, e.g. the line "type=eth,mac=aa,idle=3" becomes the
     * map {type=eth, mac=aa, idle=3} and then one EthDevice.
     */
    public static List<Device> topologyFileToList(String responseBody) throws IOException {

        // String.split drops trailing empty strings, so a final newline adds no line; a blank line
        // in the middle becomes a map holding only the key "" and is skipped by convertToList.
        String[] array = responseBody.split("\n");

        List<String[]> list = new ArrayList<String[]>();
        int i;

        for (i = 0 ; i < array.length ; i++){
            list.add(array[i].split(","));
        }

        Map<Integer, Map<String, String>> finalMap = new HashMap();
        Map<String, String> tempMap;
        String temp [];

        for (i = 0; i < list.size() ; i++) {
            tempMap = new HashMap();
            String[] stringArray = list.get(i);
            for (int z = 0; z < stringArray.length; z++) {
                // Only the text between the first and second '=' is kept: "a=b=c" stores b, and a
                // field with no '=' or nothing after it stores a single space. A key repeated on
                // one line keeps its last value.
                temp = stringArray[z].split("=");
                if (temp.length > 1)
                    tempMap.put(temp[0], temp[1]);
                else tempMap.put(temp[0], " ");
            }
            // Keys are line indexes from 0, so each line gets its own map even when two lines are
            // identical.
            finalMap.put(i, tempMap);
        }

        List<Device> deviceList = convertToList(finalMap);
        return deviceList;
    }

    /**
     * Same parsing as the String overload, with the text taken from a Retrofit response.
     * Retrofit's body() is null for an unsuccessful response, so such a call throws
     * NullPointerException, and string() can throw IOException.
     */
    public static List<Device> topologyFileToList(Response<ResponseBody> responseBody) throws IOException {

        // OkHttp's ResponseBody.string() reads and consumes the whole body, so it can be read only
        // once.
        String resp = responseBody.body().string();
        String[] array = resp.split("\n");

        List<String[]> list = new ArrayList<String[]>();
        int i;

        for (i = 0 ; i < array.length ; i++){
            list.add(array[i].split(","));
        }

        Map<Integer, Map<String, String>> finalMap = new HashMap();
        Map<String, String> tempMap;
        String temp [];

        for (i = 0; i < list.size() ; i++) {
            tempMap = new HashMap();
            String[] stringArray = list.get(i);
            for (int z = 0; z < stringArray.length; z++) {
                // Unlike the String overload, a field without a value stores an empty string here
                // instead of a single space.
                temp = stringArray[z].split("=");
                if (temp.length > 1)
                    tempMap.put(temp[0], temp[1]);
                else tempMap.put(temp[0], "");
            }
            finalMap.put(i, tempMap);
        }

        List<Device> deviceList = convertToList(finalMap);

        return deviceList;
    }
}
