/*
 * Stand-in for the vendor's account backend: the HTTPS JSON API that the activation screens POST to
 * (commands getURL and sendMail; see ui/activation/CreateAccountFragment, CheckActivationCodeFragment and the
 * installer CreateAccountFragment). Accounts are held in memory. It listens on ADDRESS:PORT with the self-signed
 * key that the build makes (target/standin-tls.p12); tests point the vendor host names at ADDRESS through
 * -Djdk.net.hosts.file and trust the key through -Djavax.net.ssl.trustStore (see pom.xml).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AccountBackendStandIn {

    public static final String ADDRESS = "127.0.1.1";
    public static final int PORT = 443;
    public static final String KEY_STORE = "target/standin-tls.p12";
    public static final String KEY_STORE_PASSWORD = "standin";

    // The reply codes of getURL, as Configuration.REMOTE_URL_LOOKUP_* names them.
    static final int INSTALLER_WITH_REMOTE_URL = 100;
    static final int INSTALLER_WITHOUT_REMOTE_URL = 101;
    static final int UNDEFINED_INSTALLER = 102;
    static final int STANDART_USER = 103;
    static final int UNKNOWN = 901;

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private static class Account {
        final boolean installer;
        final String remoteUrl;
        String name, surname, lang, key;

        Account(boolean installer, String remoteUrl) {
            this.installer = installer;
            this.remoteUrl = remoteUrl;
        }
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpsServer server;

    public synchronized void start() throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE)) {
            keyStore.load(in, KEY_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, KEY_STORE_PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress(ADDRESS, PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/api", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** An installer account, as the vendor's registration site makes them; remoteUrl may be null. */
    public void addInstaller(String email, String remoteUrl) {
        accounts.put(normalize(email), new Account(true, remoteUrl));
    }

    /** The last activation key that sendMail issued for this email, or null. */
    public String activationKey(String email) {
        Account account = accounts.get(normalize(email));
        return account == null ? null : account.key;
    }

    private void answer(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.equals("/api/") && !path.equals("/api")) {
                exchange.sendResponseHeaders(404, -1);
            } else if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else {
                byte[] reply = reply(read(exchange.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, reply.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** {apiVersion, commands:[{name, version, parameters}]} → one reply object per command. */
    JsonArray reply(String body) {
        JsonArray replies = new JsonArray();
        JsonObject request = asObject(parse(body));
        JsonElement commands = request == null ? null : request.get("commands");
        if (request == null || !isString(request.get("apiVersion")) || commands == null || !commands.isJsonArray()
                || commands.getAsJsonArray().size() == 0) {
            replies.add(error());
            return replies;
        }
        for (JsonElement element : commands.getAsJsonArray()) {
            JsonObject command = asObject(element);
            JsonObject parameters = command == null ? null : asObject(command.get("parameters"));
            String name = command == null || !isString(command.get("name")) ? "" : command.get("name").getAsString();
            String email = parameters == null || !isString(parameters.get("email"))
                    ? null : normalize(parameters.get("email").getAsString());
            if (email == null || !EMAIL.matcher(email).matches()) {
                replies.add(error());
            } else if (name.equals("getURL")) {
                replies.add(getUrl(email));
            } else if (name.equals("sendMail")) {
                replies.add(sendMail(email, parameters));
            } else {
                replies.add(error());
            }
        }
        return replies;
    }

    private JsonObject getUrl(String email) {
        Account account = accounts.get(email);
        JsonObject reply = new JsonObject();
        int code;
        if (account == null) {
            code = UNDEFINED_INSTALLER;
        } else if (!account.installer) {
            code = STANDART_USER;
        } else if (account.remoteUrl == null || account.remoteUrl.isEmpty()) {
            code = INSTALLER_WITHOUT_REMOTE_URL;
        } else {
            code = INSTALLER_WITH_REMOTE_URL;
        }
        reply.addProperty("url", code == INSTALLER_WITH_REMOTE_URL ? account.remoteUrl : "");
        reply.addProperty("code", code);
        return reply;
    }

    /** Registers a standard user for an unknown email, then mails a fresh activation key (and answers it). */
    private JsonObject sendMail(String email, JsonObject parameters) {
        Account account = accounts.get(email);
        if (account == null) {
            account = new Account(false, null);
            accounts.put(email, account);
        }
        if (isString(parameters.get("name"))) account.name = parameters.get("name").getAsString();
        if (isString(parameters.get("surname"))) account.surname = parameters.get("surname").getAsString();
        if (isString(parameters.get("lang"))) account.lang = parameters.get("lang").getAsString();
        account.key = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        JsonObject reply = new JsonObject();
        reply.addProperty("key", account.key);
        return reply;
    }

    private static JsonObject error() {
        JsonObject reply = new JsonObject();
        reply.addProperty("url", "");
        reply.addProperty("code", UNKNOWN);
        return reply;
    }

    private static JsonElement parse(String body) {
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject asObject(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    private static boolean isString(JsonElement element) {
        return element != null && element.isJsonPrimitive() && element.getAsJsonPrimitive().isString();
    }

    private static String normalize(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
