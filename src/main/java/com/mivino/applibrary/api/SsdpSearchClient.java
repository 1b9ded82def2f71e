package com.mivino.applibrary.api;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.mivino.applibrary.api.events.RootDescUrlFoundEvent;
import com.mivino.applibrary.base.ApiApplication;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Searches the local network for UPnP root devices.
 * It sends an SSDP discover multicast to ssdp:all and collects response packets until the socket times out.
 * If the ip address of a response packet has not been added into model's ipSet,
 * then it is added to the model, otherwise not.
 * Also a post is made for each new ip address with the location url retrieved from the packet.
 */
public class  SsdpSearchClient implements Runnable {

    public static final String ADDRESS = "239.255.255.250";
    public static final int PORT = 1900;
    private static final String DISCOVER_MESSAGE =
                    "M-SEARCH * HTTP/1.1\r\n" +
                    "ST: ssdp:all\r\n" +
                    "MX: 5\r\n" +
                    "MAN: \"ssdp:discover\"\r\n" +
                    "USER-AGENT: android UPnP/1.1 TestApp/1.0 \r\n" +
                    "HOST: 239.255.255.250:1900\r\n" +
                    "\r\n";
    private boolean alreadySent = false;

    WifiManager.MulticastLock multicastLock = null;
    private MulticastSocket multicastSocket;
    private InetAddress broadcastAddress;
    private Context context;
    private boolean continueProcess;
    private boolean checkImmediately;

    public SsdpSearchClient(Context context, boolean continueProcess, boolean checkImmediately) {
        this.context = context;
        this.continueProcess = continueProcess;
        this.checkImmediately = checkImmediately;
        if(multicastLock == null) {
            initializeMulticastLock(context);
        }
    }

    /**
     * Runs one search: send a single discover, then read replies until the receive timeout ends
     * the loop. Socket and lock are released on every exit path.
     */
    @Override
    public void run() {
        try {
            // A fixed local port makes a second concurrent search fail at bind time, which
            // surfaces as the IOException below.
            multicastSocket = new MulticastSocket(58000); // Fixed local port for the search
            broadcastAddress = InetAddress.getByName(ADDRESS);
            multicastSocket.setLoopbackMode(true);
            multicastSocket.joinGroup(broadcastAddress);
            // The longer wait gives slow devices time to answer; 13000 ms is well past the MX of 5
            // seconds asked for in the message.
            if(checkImmediately)
                multicastSocket.setSoTimeout(13000);
            else
                multicastSocket.setSoTimeout(2500);
            byte[] txbuf = DISCOVER_MESSAGE.getBytes ("UTF-8");
            DatagramPacket hi = new DatagramPacket(txbuf, txbuf.length, broadcastAddress, PORT);
            multicastSocket.send(hi);
            Log.d("ssdp", "SSDP discover sent");
            try {
                // The loop never ends by itself. SocketTimeoutException is the normal way out, so
                // a timeout of zero would block forever.
                while(true) {         // Ended by the receive timeout
                    // A fresh 1024-byte buffer per packet. Longer replies are cut to 1024 bytes,
                    // and a cut-off location line may then yield an empty URL.
                    byte[] rxbuf = new byte[1024];
                    DatagramPacket packet = new DatagramPacket(rxbuf, rxbuf.length);
                    multicastSocket.receive(packet);
                    dumpPacket(packet);
                }
            } catch (SocketTimeoutException e) {
                // the SSDP search is finished at this point.
                if (multicastSocket != null)
                    multicastSocket.close();
                if(multicastLock != null) {
                    if(multicastLock.isHeld())
                        multicastLock.release();
                }
            } finally {
                // Closing again after the catch block is harmless, since close on a closed socket
                // and the isHeld check both tolerate repeats.
                if(multicastSocket != null) {
                    multicastSocket.close();
                }
                if(multicastLock != null) {
                    if(multicastLock.isHeld())
                        multicastLock.release();
                }
            }
        } catch (IOException e) {
            Log.d("ssdp", "IOException Setup SSDP failed.", e);
        } finally {
            closeSocket();
        }
    }

    /**
     * Handles one reply. Only replies carrying a location header are used. Each device IP is
     * announced once through the model's set, except for the fixed gateway address.
     */
    private void dumpPacket(DatagramPacket packet) throws IOException {
        // InetAddress.toString gives "/host" when there is no hostname, so substring(1) drops the
        // leading slash.
        String rootDeviceIp = packet.getAddress().toString().substring(1);
        if(rootDeviceIp != null) {
            // The header search is case-insensitive, and the URL found later keeps its original
            // case. new String(getData()) decodes the full buffer,
            // and trim removes the trailing zero padding.
            String data = new String(packet.getData()).trim();
            if (data.toLowerCase(new Locale("en")).contains("location")) {
                Set<String> rootDeviceIpAddressList = ((ApiApplication)context.getApplicationContext()).getModel().getRootDeviceIpSet();
                // When not continuing, this address is never stored in the set; alreadySent limits
                // it to one event per client instance.
                if(rootDeviceIp.equals("192.168.2.254") && !continueProcess) {
                    if(!alreadySent) { //to send packets in repeative for 2.254 since cannot store them in root ip set
                        alreadySent = true;
                        String rootDecsXml = retrieveRootDecsXml(data);
                        ((ApiApplication) context.getApplicationContext()).getModel().getBus().post(new RootDescUrlFoundEvent(rootDecsXml, rootDeviceIp));
                    }
                } else {
                    if (!rootDeviceIpAddressList.contains(rootDeviceIp)) {
                        // Clearing the flag lets a later non-continuing search post this address
                        // once again.
                        if(rootDeviceIp.equals("192.168.2.254")) {
                            alreadySent = false;
                        }
                        Log.d("ssdp", "SSDP root device added " + rootDeviceIp);
                        ((ApiApplication) context.getApplicationContext()).getModel().addRootDeviceIp(rootDeviceIp);
                        String rootDecsXml = retrieveRootDecsXml(data);
                        ((ApiApplication) context.getApplicationContext()).getModel().getBus().post(new RootDescUrlFoundEvent(rootDecsXml, rootDeviceIp));
                    }
                }
            }
        }
    }

    private String retrieveRootDecsXml(String data) {
        String rootDescXml = "";
        Matcher matcher = Pattern.compile("location", Pattern.CASE_INSENSITIVE).matcher(data);
        int location = matcher.find() ? matcher.start() : -1;
        if (location != -1) {
            String locationLine = data.substring(location);
            int endOfLineIndex = locationLine.indexOf("\r\n");
            if (endOfLineIndex != -1) {
                rootDescXml = locationLine.substring(0,endOfLineIndex).replaceAll("(?i)location: ", "").trim();
            }
        }
        return rootDescXml;
    };

    /**
     * Called from the constructor, so the lock is held from construction until run() finishes. A
     * client that is never run keeps holding it.
     */
    private void initializeMulticastLock(Context context) {
        // Sometimes this is necessary to make multicast sockets work:
        Properties props = System.getProperties();
        // This changes the property for the whole process and only affects sockets created
        // afterwards.
        props.setProperty("java.net.preferIPv4Stack" , "true");
        System.setProperties(props);

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        multicastLock = wifi.createMulticastLock("multicastLock");
        // With reference counting on, each acquire needs exactly one release. isHeld guards the
        // repeated release attempts in run().
        multicastLock.setReferenceCounted(true);
        multicastLock.acquire();
        Log.d("ssdp", "multicastLock acquired");

    }

    private void closeSocket(){
        if (multicastSocket != null) {
            Log.d("ssdp", "SSDP socket close");
            multicastSocket.close();
        }
        if(multicastLock != null) {
            if(multicastLock.isHeld()) {
                Log.d("ssdp", "multicastLock released");
                multicastLock.release();
            }
        }
    }
}
