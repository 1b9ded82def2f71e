/*
 * Stand-in for the mesh access point device (not part of the app): the JSON-RPC methods that a
 * node answers at /cgi-bin/jsonrpc, over the state held by AccessPointStandIn and AccessPointNode.
 */
package standin.accesspoint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Request {"version", "method", "id", "params"}; reply {"version", "id", "result", "error"} with
 * error {"code", "message"}. Calls other than login, get_version, get_system, get_configuration and
 * get_capabilities need the token of a login session (any node's: the mesh shares its sessions).
 */
final class JsonRpc {

    /** Codes the app reads (its Configuration class). */
    static final int LOGIN_FAILED = 10009;
    static final int TOKEN_FAILED = 10010;
    static final int INVALID_JSON = 50003;
    static final int PARAMETER_MISSING = 50007;
    static final int METHOD_NOT_FOUND = -32601;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The calls that need a session token. */
    private static final Set<String> TOKEN_METHODS = new HashSet<>(Arrays.asList(
            "update_system", "get_my_network", "update_my_network", "get_guest_network", "update_guest_network",
            "get_energy_saving", "update_energy_saving", "get_parental_control", "update_parental_control",
            "get_stats", "update_stats"));

    private JsonRpc() {
    }

    /** Thrown inside a call; becomes the reply's error. */
    private static final class RpcError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        RpcError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static String handle(AccessPointStandIn mesh, AccessPointNode node, String body) {
        JsonObject request;
        try {
            JsonElement parsed = JsonParser.parseString(body);
            if (!parsed.isJsonObject()) {
                return reply(null, JsonNull.INSTANCE, null, new RpcError(INVALID_JSON, "Invalid JSON"));
            }
            request = parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            return reply(null, JsonNull.INSTANCE, null, new RpcError(INVALID_JSON, "Invalid JSON"));
        }
        JsonElement version = request.has("version") ? request.get("version") : JsonNull.INSTANCE;
        JsonElement id = request.has("id") ? request.get("id") : JsonNull.INSTANCE;
        try {
            String method = string(request, "method");
            if (method == null) {
                throw new RpcError(INVALID_JSON, "Invalid JSON: no method");
            }
            JsonElement p = request.get("params");
            JsonObject params = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
            if (TOKEN_METHODS.contains(method) && !mesh.isValidSession(string(params, "token"))) {
                throw new RpcError(TOKEN_FAILED, "Invalid token");
            }
            synchronized (mesh) {
                return reply(version, id, call(mesh, node, method, params), null);
            }
        } catch (RpcError e) {
            return reply(version, id, null, e);
        }
    }

    private static JsonElement call(AccessPointStandIn mesh, AccessPointNode node, String method, JsonObject params)
            throws RpcError {
        switch (method) {
            case "login": {
                String token = mesh.login(required(params, "username").getAsString(),
                        required(params, "password").getAsString());
                if (token == null) {
                    throw new RpcError(LOGIN_FAILED, "Login failed");
                }
                JsonObject result = new JsonObject();
                result.addProperty("token", token);
                return result;
            }
            case "get_version": {
                JsonObject result = new JsonObject();
                result.addProperty("version", AccessPointStandIn.API_VERSION);
                return result;
            }
            case "get_system":
                return system(mesh, node);
            case "update_system": {
                String name = required(params, "name").getAsString().trim();
                if (name.isEmpty()) {
                    throw new RpcError(PARAMETER_MISSING, "Parameter missing: name");
                }
                node.setName(name);
                JsonObject result = system(mesh, node);
                result.addProperty("status", "success");
                return result;
            }
            case "get_configuration": {
                JsonObject result = new JsonObject();
                result.addProperty("min_app_version", "1.0.0");
                result.addProperty("is_box_managable", true);
                return result;
            }
            case "get_capabilities": {
                JsonObject result = new JsonObject();
                for (String feature : new String[] {"parental_control", "energy_saving", "guest_network"}) {
                    JsonObject supported = new JsonObject();
                    supported.addProperty("supported", true);
                    result.add(feature, supported);
                }
                return result;
            }
            case "get_my_network":
                return mesh.myNetwork.deepCopy();
            case "update_my_network": {
                String ssid = required(params, "ssid").getAsString();
                if (ssid.isEmpty()) {
                    throw new RpcError(PARAMETER_MISSING, "Parameter missing: ssid");
                }
                mesh.myNetwork.add("is_enabled", required(params, "is_enabled"));
                mesh.myNetwork.addProperty("name", ssid);
                mesh.myNetwork.add("password", required(params, "password"));
                copy(params, "signal_strength", mesh.myNetwork);
                mesh.defaultPlaceholder = false;
                return success();
            }
            case "get_guest_network": {
                JsonObject result = mesh.guestNetwork.deepCopy();
                result.addProperty("client_total", mesh.guestClientTotal());
                return result;
            }
            case "update_guest_network": {
                boolean enabled = required(params, "is_enabled").getAsBoolean();
                String ssid = required(params, "ssid").getAsString();
                if (enabled && ssid.isEmpty()) {
                    throw new RpcError(PARAMETER_MISSING, "Parameter missing: ssid");
                }
                if (enabled && !mesh.guestEnabled()) {
                    mesh.guestSince = mesh.elapsedSeconds();
                }
                mesh.guestNetwork.addProperty("is_enabled", enabled);
                mesh.guestNetwork.addProperty("name", ssid);
                mesh.guestNetwork.add("password", required(params, "password"));
                copy(params, "is_open", mesh.guestNetwork);
                int timeout = params.has("timeout_duration") ? params.get("timeout_duration").getAsInt() : 0;
                mesh.guestNetwork.addProperty("timeout_duration", timeout);
                mesh.guestNetwork.addProperty("is_timeout_enabled", timeout > 0);
                copy(params, "signal_strength", mesh.guestNetwork);
                return success();
            }
            case "get_energy_saving": {
                JsonObject result = new JsonObject();
                result.add("utc", mesh.energySaving.get("utc"));
                result.add("plan", mesh.energySaving.get("plan").deepCopy());
                return result;
            }
            case "update_energy_saving": {
                JsonElement plan = required(params, "plan");
                if (!plan.isJsonArray()) {
                    throw new RpcError(PARAMETER_MISSING, "Parameter missing: plan");
                }
                mesh.energySaving.add("utc", params.has("utc") ? params.get("utc") : JsonNull.INSTANCE);
                mesh.energySaving.add("plan", plan.deepCopy());
                copy(params, "strength", mesh.energySaving);
                return success();
            }
            case "get_parental_control":
                return mesh.parentalControl.deepCopy();
            case "update_parental_control": {
                JsonElement plans = required(params, "plans");
                if (!plans.isJsonArray()) {
                    throw new RpcError(PARAMETER_MISSING, "Parameter missing: plans");
                }
                mesh.parentalControl.add("is_enabled", required(params, "is_enabled"));
                mesh.parentalControl.add("utc", params.has("utc") ? params.get("utc") : JsonNull.INSTANCE);
                mesh.parentalControl.add("plans", plans.deepCopy());
                return success();
            }
            case "get_stats":
                return mesh.stats.deepCopy();
            case "update_stats":
                mesh.stats.add("is_dc_enabled", required(params, "is_dc_enabled"));
                mesh.stats.add("url", params.has("url") ? params.get("url") : JsonNull.INSTANCE);
                return success();
            default:
                throw new RpcError(METHOD_NOT_FOUND, "Method not found: " + method);
        }
    }

    private static JsonObject system(AccessPointStandIn mesh, AccessPointNode node) {
        JsonObject result = new JsonObject();
        result.addProperty("name", node.name());
        result.addProperty("model", AccessPointStandIn.MODEL);
        result.addProperty("firmware", AccessPointStandIn.FIRMWARE);
        result.addProperty("mac", node.mac());
        result.addProperty("is_default_placeholder", mesh.defaultPlaceholder);
        result.addProperty("mesh_id", mesh.meshId());
        return result;
    }

    private static JsonObject success() {
        JsonObject result = new JsonObject();
        result.addProperty("status", "success");
        return result;
    }

    private static JsonElement required(JsonObject params, String key) throws RpcError {
        JsonElement value = params.get(key);
        if (value == null || value.isJsonNull()) {
            throw new RpcError(PARAMETER_MISSING, "Parameter missing: " + key);
        }
        return value;
    }

    private static void copy(JsonObject from, String key, JsonObject to) {
        if (from.has(key) && !from.get(key).isJsonNull()) {
            to.add(key, from.get(key));
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private static String reply(JsonElement version, JsonElement id, JsonElement result, RpcError error) {
        JsonObject reply = new JsonObject();
        reply.add("version", version);
        reply.add("id", id);
        reply.add("result", error == null ? result : JsonNull.INSTANCE);
        JsonElement err = JsonNull.INSTANCE;
        if (error != null) {
            JsonObject e = new JsonObject();
            e.addProperty("code", error.code);
            e.addProperty("message", error.getMessage());
            err = e;
        }
        reply.add("error", err);
        return GSON.toJson(reply);
    }
}
