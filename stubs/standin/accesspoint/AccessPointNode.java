/*
 * Stand-in for the mesh access point device (not part of the app): one node of the mesh, with its
 * HTTP server on <ip>:80 (JSON-RPC, topology.txt, friendly-info.txt, root description) and its SSDP
 * responder, which answers M-SEARCH on 239.255.255.250:1900 by unicast from <ip>.
 */
package standin.accesspoint;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

/**
 * One access point of the mesh. Node 0 is the gateway. Its identity (serial, MACs) is derived from
 * its position and address, so a restarted mesh looks the same.
 */
public class AccessPointNode {

    static final String JSON_RPC_PATH = "/cgi-bin/jsonrpc";
    static final String TOPOLOGY_PATH = "/topology.txt";
    static final String FRIENDLY_INFO_PATH = "/friendly-info.txt";
    /** Mixed case, as gateways announce it; the app fetches the LOCATION as sent. */
    static final String ROOT_DESC_PATH = "/rootDesc.xml";
    static final String SSDP_ADDRESS = "239.255.255.250";
    static final int SSDP_PORT = 1900;
    static final String DEVICE_TYPE = "urn:schemas-upnp-org:device:InternetGatewayDevice:1";

    private final AccessPointStandIn mesh;
    private final int index;
    private final InetAddress ip;
    private final String serial;
    private final String mac;
    private final String mac2g;
    private final String uuid;
    private final long bootUptime;
    private final List<WifiClient> clients = new ArrayList<>();
    private volatile String name;

    private HttpServer server;
    private MulticastSocket ssdpSocket;
    private DatagramSocket replySocket;
    private Thread ssdpThread;

    AccessPointNode(AccessPointStandIn mesh, int index, InetAddress ip, int firstHost) {
        this.mesh = mesh;
        this.index = index;
        this.ip = ip;
        // The serial and MACs are computed from the first address's last byte and the node's
        // position, not read from hardware, so every run gives the same identity: firstHost 1 and
        // index 0 give serial MX1001000001, MAC 02:4d:58:01:01:50 and name AP-0001.
        this.serial = String.format(Locale.ROOT, "MX1%03d%06d", firstHost, index + 1);
        this.mac = String.format(Locale.ROOT, "02:4d:58:%02x:%02x:50", firstHost, index + 1);
        this.mac2g = String.format(Locale.ROOT, "02:4d:58:%02x:%02x:24", firstHost, index + 1);
        this.uuid = UUID.nameUUIDFromBytes(serial.getBytes(StandardCharsets.UTF_8)).toString();
        // Uptime here starts from a fixed offset and then grows with the mesh's elapsed time,
        // whereas a real access point reports its actual time since boot. Node 2, for example,
        // starts at 86400 + 7200 = 93600 seconds.
        this.bootUptime = 86400 + 3600L * index;
        this.name = "AP-" + serial.substring(serial.length() - 4);

        String prefix = String.format(Locale.ROOT, "0a:5e:%02x:%02x:00:", firstHost, index + 1);
        // The clients are a fixed list. Only guest clients come and go here, and only when the
        // guest network is switched on or off. On a real access point, stations join and leave on
        // their own.
        if (index == 0) {
            clients.add(new WifiClient(prefix + "01", "Phone", "android-phone", 5, false, -480, 650000, 180000, 1800));
            clients.add(new WifiClient(prefix + "02", "Laptop", "laptop", 2, false, -610, 144000, 52000, 5400));
            clients.add(new WifiClient(prefix + "03", "Visitor phone", "visitor", 5, true, -700, 390000, 24000, 30));
        } else {
            String[] names = {"Tablet", "TV", "Console", "Speaker"};
            String friendly = names[(index - 1) % names.length];
            int band = index % 2 == 1 ? 5 : 2;
            clients.add(new WifiClient(prefix + "01", friendly, friendly.toLowerCase(Locale.ROOT), band, false,
                    -560 - 40 * index, band == 5 ? 433000 : 72000, 90000, 1200 + 300L * index));
        }
    }

    public int index() {
        return index;
    }

    /** The node's address as the app uses it, e.g. "127.0.0.2". */
    public String ip() {
        return ip.getHostAddress();
    }

    public String serial() {
        return serial;
    }

    /** The 5 GHz MAC: the topology's ownaddr and get_system's mac. */
    public String mac() {
        return mac;
    }

    public String mac2g() {
        return mac2g;
    }

    public String name() {
        return name;
    }

    public boolean isGateway() {
        return index == 0;
    }

    /** The LOCATION the node announces over SSDP. */
    public String rootDescUrl() {
        return "http://" + ip() + ROOT_DESC_PATH;
    }

    /** MACs of the Wi-Fi clients connected to this node now. */
    public List<String> clientMacs() {
        List<String> macs = new ArrayList<>();
        for (WifiClient c : connectedClients()) {
            macs.add(c.mac);
        }
        return macs;
    }

    void setName(String name) {
        this.name = name;
    }

    void start(ExecutorService executor) throws IOException {
        server = HttpServer.create(new InetSocketAddress(ip, 80), 16);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.setExecutor(executor);
        server.start();

        replySocket = new DatagramSocket(new InetSocketAddress(ip, 0));
        ssdpSocket = new MulticastSocket(null);
        ssdpSocket.setReuseAddress(true);
        ssdpSocket.bind(new InetSocketAddress(SSDP_PORT));
        NetworkInterface lo = NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress());
        ssdpSocket.joinGroup(new InetSocketAddress(InetAddress.getByName(SSDP_ADDRESS), 0), lo);
        ssdpThread = new Thread(new Runnable() {
            @Override
            public void run() {
                answerSearches();
            }
        }, "ap-standin-ssdp-" + ip());
        ssdpThread.setDaemon(true);
        ssdpThread.start();
    }

    void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (ssdpSocket != null) {
            ssdpSocket.close();
        }
        if (replySocket != null) {
            replySocket.close();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (JSON_RPC_PATH.equals(path)) {
                if (!"POST".equals(method)) {
                    send(exchange, 405, "text/plain", "POST only\n");
                    return;
                }
                String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
                send(exchange, 200, "application/json", JsonRpc.handle(mesh, this, body));
            } else if (!"GET".equals(method)) {
                send(exchange, 405, "text/plain", "GET only\n");
            } else if (TOPOLOGY_PATH.equals(path)) {
                send(exchange, 200, "text/plain", topology());
            } else if (FRIENDLY_INFO_PATH.equals(path)) {
                send(exchange, 200, "text/plain", mesh.friendlyInfo());
            } else if (ROOT_DESC_PATH.equals(path)) {
                send(exchange, 200, "text/xml", rootDescription());
            } else {
                send(exchange, 404, "text/plain", "not found\n");
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /* ---------- topology.txt and friendly-info.txt (comma-separated key=value lines) ---------- */

    long uptime() {
        return bootUptime + mesh.elapsedSeconds();
    }

    /** This node's own view: every node's config (its own first), its mesh links, its Wi-Fi clients. */
    String topology() {
        StringBuilder sb = new StringBuilder(mesh.configLines(this));
        for (AccessPointNode other : mesh.nodes()) {
            if (other != this) {
                sb.append(meshLine(other));
            }
        }
        for (WifiClient c : connectedClients()) {
            sb.append(staLine(c));
        }
        return sb.toString();
    }

    String configLine() {
        // Channels are fixed at 36 and 6 here, and each traffic counter is just the uptime times a
        // constant, not a measured figure. An uptime of 86400 gives rxbytes = 86400 × 210000 =
        // 18144000000.
        long up = uptime();
        return "type=config,ownaddr=" + mac + ",ownaddr2g=" + mac2g + ",ipaddr=" + ip()
                + ",gw=" + (isGateway() ? 1 : 0) + ",uptime=" + up
                + ",channel=36,channel2g=6,cca=" + (12 + 3 * index) + ".5,cca2g=" + (31 + 2 * index) + ".0"
                + ",fwversion=" + AccessPointStandIn.FIRMWARE + ",apibuild=" + AccessPointStandIn.API_VERSION
                + ",rxbytes=" + up * 210000 + ",rxpkt=" + up * 170 + ",rxmcast=" + up * 3
                + ",txbytes=" + up * 380000 + ",txpkt=" + up * 290 + "\n";
    }

    private String meshLine(AccessPointNode peer) {
        int hops = Math.abs(index - peer.index);
        long rate = Math.max(866 - 173 * hops - (index > peer.index ? 12 : 0), 117);
        long linkUptime = Math.min(uptime(), peer.uptime()) - 120;
        long bytesPerSecond = rate * 15000;
        return "type=mesh,ownaddr=" + mac + ",mac=" + peer.mac + ",dev=wlan1,uptime=" + linkUptime
                + ",band=5,qual=" + Math.max(100 - 15 * hops, 20) + ",nss=2"
                + ",rxpr=" + (rate - 20) + ",txpr=" + rate + ",mrxpr=866,mtxpr=866"
                + ",rssi=" + (-420 - 90 * hops) + ",snr=" + Math.max(50 - 9 * hops, 5) + ",bss=1"
                + ",rxbytes=" + linkUptime * bytesPerSecond * 9 / 10 + ",rxpkt=" + linkUptime * rate
                + ",rxmcast=" + linkUptime + ",txbytes=" + linkUptime * bytesPerSecond
                + ",txpkt=" + linkUptime * rate * 11 / 10 + ",sbfr=1,sbfe=1,mbfr=0,mbfe=0\n";
    }

    private String staLine(WifiClient c) {
        long connected = c.connectedSeconds(mesh);
        return "type=sta,ownaddr=" + (c.band == 5 ? mac : mac2g) + ",mac=" + c.mac
                + ",dev=" + (c.band == 5 ? "wlan1" : "wlan0") + ",uptime=" + connected
                + ",qual=" + Math.max(100 + (c.rssi + 400) / 5, 10) + ",band=" + c.band + ",nss=2"
                + ",rxpr=" + c.rateKbps * 9 / 10 + ",txpr=" + c.rateKbps
                + ",mrxpr=" + (c.band == 5 ? 866700 : 144400) + ",mtxpr=" + (c.band == 5 ? 866700 : 144400)
                + ",rssi=" + c.rssi + ",snr=" + (c.rssi + 950) / 10 + ",bss=" + (c.guest ? "G" : "P")
                + ",rxbytes=" + connected * c.bytesPerSecond / 4 + ",rxpkt=" + connected * 40
                + ",rxmcast=" + connected / 10 + ",txbytes=" + connected * c.bytesPerSecond
                + ",txpkt=" + connected * 120 + ",sbfr=0,sbfe=" + (c.band == 5 ? 1 : 0) + ",mbfr=0,mbfe=0\n";
    }

    String hostinfoLines() {
        StringBuilder sb = new StringBuilder();
        for (WifiClient c : connectedClients()) {
            long connected = c.connectedSeconds(mesh);
            sb.append("type=hostinfo,ownaddr=").append(mac).append(",mac=").append(c.mac)
                    .append(",uptime=").append(connected)
                    .append(",rtime=").append(mesh.startMillis / 1000 + mesh.elapsedSeconds() - connected)
                    .append(",friendlyname=").append(c.friendlyName).append(",dhcpname=").append(c.dhcpName)
                    .append('\n');
        }
        return sb.toString();
    }

    /** Guest clients are only connected while the guest network is on. */
    private List<WifiClient> connectedClients() {
        boolean guestOn = mesh.guestEnabled();
        List<WifiClient> connected = new ArrayList<>();
        for (WifiClient c : clients) {
            if (!c.guest || guestOn) {
                connected.add(c);
            }
        }
        return connected;
    }

    int guestClientCount() {
        int count = 0;
        for (WifiClient c : connectedClients()) {
            if (c.guest) {
                count++;
            }
        }
        return count;
    }

    /* ---------- UPnP root description and SSDP ---------- */

    String rootDescription() {
        return "<?xml version=\"1.0\"?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>\n"
                + "<URLBase>http://" + ip() + "/</URLBase>\n"
                + "<device>\n"
                + "<deviceType>" + DEVICE_TYPE + "</deviceType>\n"
                + "<friendlyName>" + xml(name) + "</friendlyName>\n"
                + "<manufacturer>Mesh AP stand-in</manufacturer>\n"
                + "<modelDescription>Wi-Fi mesh access point</modelDescription>\n"
                + "<modelName>" + AccessPointStandIn.MODEL + "</modelName>\n"
                + "<modelNumber>MX-1</modelNumber>\n"
                + "<serialNumber>" + serial + "</serialNumber>\n"
                + "<UDN>uuid:" + uuid + "</UDN>\n"
                + "<presentationURL>http://" + ip() + "/</presentationURL>\n"
                + "</device>\n"
                + "</root>\n";
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (!ssdpSocket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                ssdpSocket.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                // Answers go out at once, with the MX header ignored. UPnP devices are expected to
                // wait a random delay of up to MX seconds, and this stub never sends NOTIFY
                // advertisements either.
                List<String> targets = searchTargets(message);
                for (String st : targets) {
                    byte[] answer = searchAnswer(st).getBytes(StandardCharsets.UTF_8);
                    SocketAddress searcher = packet.getSocketAddress();
                    replySocket.send(new DatagramPacket(answer, answer.length, searcher));
                }
            } catch (IOException e) {
                if (ssdpSocket.isClosed()) {
                    return;
                }
            }
        }
    }

    /** The search targets this node answers for an M-SEARCH, none for anything else. */
    private List<String> searchTargets(String message) {
        List<String> targets = new ArrayList<>();
        String[] lines = message.split("\r\n");
        if (lines.length == 0 || !lines[0].trim().equalsIgnoreCase("M-SEARCH * HTTP/1.1")) {
            return targets;
        }
        String man = null;
        String st = null;
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                String key = line.substring(0, colon).trim().toUpperCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (key.equals("MAN")) {
                    man = value;
                } else if (key.equals("ST")) {
                    st = value;
                }
            }
        }
        if (!"\"ssdp:discover\"".equals(man) || st == null) {
            return targets;
        }
        String udn = "uuid:" + uuid;
        if (st.equals("ssdp:all")) {
            targets.add("upnp:rootdevice");
            targets.add(udn);
            targets.add(DEVICE_TYPE);
        } else if (st.equals("upnp:rootdevice") || st.equals(udn) || st.equals(DEVICE_TYPE)) {
            targets.add(st);
        }
        return targets;
    }

    private String searchAnswer(String st) {
        SimpleDateFormat date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("GMT"));
        String usn = st.startsWith("uuid:") ? st : "uuid:" + uuid + "::" + st;
        return "HTTP/1.1 200 OK\r\n"
                + "CACHE-CONTROL: max-age=1800\r\n"
                + "DATE: " + date.format(new Date()) + "\r\n"
                + "EXT:\r\n"
                + "LOCATION: " + rootDescUrl() + "\r\n"
                + "SERVER: Linux/4.14 UPnP/1.1 MX-1/" + AccessPointStandIn.FIRMWARE + "\r\n"
                + "ST: " + st + "\r\n"
                + "USN: " + usn + "\r\n"
                + "\r\n";
    }

    /** A Wi-Fi client of this node; its counters grow with the time it has been connected. */
    private static final class WifiClient {
        final String mac;
        final String friendlyName;
        final String dhcpName;
        final int band;
        final boolean guest;
        final long rssi;
        final long rateKbps;
        final long bytesPerSecond;
        final long connectedBeforeStart;

        WifiClient(String mac, String friendlyName, String dhcpName, int band, boolean guest, long rssi,
                   long rateKbps, long bytesPerSecond, long connectedBeforeStart) {
            this.mac = mac;
            this.friendlyName = friendlyName;
            this.dhcpName = dhcpName;
            this.band = band;
            this.guest = guest;
            this.rssi = rssi;
            this.rateKbps = rateKbps;
            this.bytesPerSecond = bytesPerSecond;
            this.connectedBeforeStart = connectedBeforeStart;
        }

        long connectedSeconds(AccessPointStandIn mesh) {
            if (guest) {
                return connectedBeforeStart + mesh.elapsedSeconds() - mesh.guestSince;
            }
            return connectedBeforeStart + mesh.elapsedSeconds();
        }
    }
}
