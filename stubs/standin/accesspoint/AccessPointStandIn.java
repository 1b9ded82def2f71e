/*
 * Stand-in for the mesh access point device (not part of the app): a small mesh of access points
 * on 127.0.0.1, 127.0.0.2, ... port 80, each answering JSON-RPC at /cgi-bin/jsonrpc, serving
 * /topology.txt, /friendly-info.txt and its UPnP root description, and answering SSDP M-SEARCH on
 * 239.255.255.250:1900. The first node is the gateway. All state is in memory.
 */
package standin.accesspoint;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The mesh: its nodes plus the settings the nodes share (admin credentials, sessions, the Wi-Fi
 * and guest networks, energy saving, parental control, data collection). Settings are changed by
 * the update_* calls of any node and read back by the get_* calls of every node.
 */
public class AccessPointStandIn {

    static final String API_VERSION = "1.4.0";
    static final String FIRMWARE = "3.2.1";
    static final String MODEL = "MX-1 Mesh AP";

    private final List<AccessPointNode> nodes = new ArrayList<>();
    private final String username;
    private final String password;
    private final Set<String> sessions = new HashSet<>();
    private final ExecutorService executor;
    final long startMillis = System.currentTimeMillis();
    private final String meshId;

    // Shared settings, guarded by this.
    final JsonObject myNetwork = new JsonObject();
    boolean defaultPlaceholder = true;
    final JsonObject guestNetwork = new JsonObject();
    /** Seconds after the start at which the guest network was last switched on. */
    volatile long guestSince;
    JsonObject energySaving = new JsonObject();
    JsonObject parentalControl = new JsonObject();
    final JsonObject stats = new JsonObject();

    /** Starts a mesh of the given number of nodes on 127.0.0.1 upwards, login admin with an empty password. */
    public static AccessPointStandIn startMesh(int nodes) throws IOException {
        return start("127.0.0.1", nodes, "admin", "");
    }

    /** Starts a mesh of the given number of nodes on firstIp and the addresses after it. */
    public static AccessPointStandIn start(String firstIp, int nodeCount, String username, String password)
            throws IOException {
        AccessPointStandIn mesh = new AccessPointStandIn(firstIp, nodeCount, username, password);
        try {
            for (AccessPointNode node : mesh.nodes) {
                node.start(mesh.executor);
            }
        } catch (IOException e) {
            mesh.stop();
            throw e;
        }
        return mesh;
    }

    private AccessPointStandIn(String firstIp, int nodeCount, String username, String password)
            throws IOException {
        if (nodeCount < 1) {
            throw new IllegalArgumentException("a mesh has at least one node");
        }
        this.username = username;
        this.password = password;
        byte[] first = InetAddress.getByName(firstIp).getAddress();
        for (int i = 0; i < nodeCount; i++) {
            byte[] address = first.clone();
            address[3] = (byte) ((first[3] & 0xff) + i);
            nodes.add(new AccessPointNode(this, i, InetAddress.getByAddress(address), first[3] & 0xff));
        }
        meshId = nodes.get(0).mac().replace(":", "");

        String suffix = meshId.substring(meshId.length() - 4).toUpperCase();
        myNetwork.addProperty("is_enabled", true);
        myNetwork.addProperty("name", "MESH-" + suffix);
        myNetwork.addProperty("password", "factory-" + suffix.toLowerCase());
        myNetwork.addProperty("signal_strength", 5);

        guestNetwork.addProperty("is_enabled", false);
        guestNetwork.addProperty("name", "MESH-" + suffix + "-Guest");
        guestNetwork.addProperty("password", "");
        guestNetwork.addProperty("is_open", false);
        guestNetwork.addProperty("is_timeout_enabled", false);
        guestNetwork.addProperty("timeout_duration", 0);
        guestNetwork.addProperty("signal_strength", 5);

        JsonObject plan = new JsonObject();
        plan.addProperty("is_enabled", false);
        plan.addProperty("repeat", "none");
        for (String day : new String[] {"daily", "mon", "tue", "wed", "thu", "fri", "sat", "sun"}) {
            plan.add(day, new JsonArray());
        }
        JsonArray plans = new JsonArray();
        plans.add(plan);
        energySaving.addProperty("utc", true);
        energySaving.add("plan", plans);
        energySaving.addProperty("strength", 5);

        parentalControl.addProperty("is_enabled", false);
        parentalControl.addProperty("utc", true);
        parentalControl.add("plans", new JsonArray());

        stats.addProperty("is_dc_enabled", false);
        stats.add("url", JsonNull.INSTANCE);

        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "ap-standin-http");
                t.setDaemon(true);
                return t;
            }
        });
    }

    /** Stops every node's HTTP server and SSDP responder. */
    public void stop() {
        for (AccessPointNode node : nodes) {
            node.stop();
        }
        executor.shutdownNow();
    }

    /** Takes one node off the network, as when it is unplugged: it answers nothing, the others still list it. */
    public void unplug(int index) {
        nodes.get(index).stop();
    }

    public List<AccessPointNode> nodes() {
        return Collections.unmodifiableList(nodes);
    }

    public AccessPointNode node(int index) {
        return nodes.get(index);
    }

    public AccessPointNode gateway() {
        return nodes.get(0);
    }

    /** The name of the mesh's Wi-Fi network, as get_my_network reports it. */
    public synchronized String wifiName() {
        return myNetwork.get("name").getAsString();
    }

    public String meshId() {
        return meshId;
    }

    public String username() {
        return username;
    }

    public String password() {
        return password;
    }

    /** Ends every login session, as a reboot does: the next call with an old token fails. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    synchronized String login(String user, String pass) {
        if (!username.equals(user) || !password.equals(pass)) {
            return null;
        }
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.add(token);
        return token;
    }

    synchronized boolean isValidSession(String token) {
        return token != null && sessions.contains(token);
    }

    /** Seconds since the mesh was started. */
    long elapsedSeconds() {
        return (System.currentTimeMillis() - startMillis) / 1000;
    }

    /** The config lines of every node, the given node's first. */
    String configLines(AccessPointNode self) {
        StringBuilder sb = new StringBuilder(self.configLine());
        for (AccessPointNode node : nodes) {
            if (node != self) {
                sb.append(node.configLine());
            }
        }
        return sb.toString();
    }

    /** One hostinfo line per client connected anywhere in the mesh. */
    String friendlyInfo() {
        StringBuilder sb = new StringBuilder();
        for (AccessPointNode node : nodes) {
            sb.append(node.hostinfoLines());
        }
        return sb.toString();
    }

    synchronized boolean guestEnabled() {
        return guestNetwork.get("is_enabled").getAsBoolean();
    }

    /** Clients on the guest network, over the whole mesh. */
    int guestClientTotal() {
        int total = 0;
        for (AccessPointNode node : nodes) {
            total += node.guestClientCount();
        }
        return total;
    }

    /**
     * Runs a mesh until the process is killed: {@code java standin.accesspoint.AccessPointStandIn
     * [nodes [password [firstIp]]]}, 3 nodes, an empty password and 127.0.0.1 by default.
     */
    public static void main(String[] args) throws Exception {
        int count = args.length > 0 ? Integer.parseInt(args[0]) : 3;
        String pass = args.length > 1 ? args[1] : "";
        String firstIp = args.length > 2 ? args[2] : "127.0.0.1";
        final AccessPointStandIn mesh = start(firstIp, count, "admin", pass);
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                mesh.stop();
            }
        }));
        for (AccessPointNode node : mesh.nodes()) {
            System.out.println("access point " + node.ip() + " serial " + node.serial() + " mac " + node.mac()
                    + (node.isGateway() ? " (gateway)" : ""));
        }
        System.out.println("mesh " + mesh.meshId() + ", login " + mesh.username() + " / \"" + pass + "\"");
        Thread.currentThread().join();
    }
}
