/*
 * Stores per-device app state in one private SharedPreferences file, keyed mostly by a serial
 * number, mesh id or MAC address followed by a fixed suffix. Most string and collection values go
 * through the Gson instance on write and back through it on read, so a stored string holds its
 * JSON form, and getters turn a missing or empty entry into null. onLoggedIn, getLoginCredentials
 * and onLoginInvalid share the bare-serial token key and the serial+"login" credential key, so a
 * login stores both and an invalid login removes both.
 */
package com.mivino.applibrary.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivino.applibrary.api.entities.Client;
import com.mivino.applibrary.api.entities.LoginParams;
import com.mivino.applibrary.util.ValidationUtilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class UserPreferences {

    @Nonnull
    private static final String KEY_LAST_KNOWN_AUTH_TOKEN = "lastKnownAuthToken";
    /**
     * Name of the preferences file; every instance opened with it reads and writes the same store.
     */
    @Nonnull
    public static final String NAME = "userPreferences";
    @Nonnull
    private final SharedPreferences sharedPreferences;
    @Nonnull
    private final Gson gson;

    /**
     * MODE_PRIVATE keeps the file to this app. The Gson from Utilities.createGson handles every
     * JSON conversion in this class.
     */
    public UserPreferences(Context context) {
        gson = Utilities.createGson();
        sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the entry under the bare serial number and decodes it from JSON. For example, a stored
     * "\"abc123\"" comes back as abc123, and a missing or empty entry gives null without calling
     * Gson.
     */
    @Nullable
    public String getLastValidAuthToken(String serialNumber) {
        final String authTokenAsJson = sharedPreferences.getString(serialNumber, null);
        return !ValidationUtilities.isNullOrEmpty(authTokenAsJson) ? gson.fromJson(authTokenAsJson, String.class) : null;
    }

    @Nullable
    public String getLastKnownGatewayApIpAddress(String meshId) {
        // The key is "lastKnowIp" followed by the mesh id, so mesh id m1 gives lastKnowIpm1; it
        // must match the key built in setLastKnownGatewayApIpAddress.
        final String authTokenAsJson = sharedPreferences.getString("lastKnowIp" + meshId, null);
        return !ValidationUtilities.isNullOrEmpty(authTokenAsJson) ? gson.fromJson(authTokenAsJson, String.class) : null;
    }

    /**
     * commit writes synchronously, so a read straight afterwards sees the new address.
     */
    public void setLastKnownGatewayApIpAddress(String lastKnownIpAddress, String meshId) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("lastKnowIp" + meshId, gson.toJson(lastKnownIpAddress));
        editor.commit();
    }

    @Nullable
    public String getLastKnownGuestNetworkName(String serialNumber) {
        final String authTokenAsJson = sharedPreferences.getString(serialNumber + "guestnNetwork", null);
        return !ValidationUtilities.isNullOrEmpty(authTokenAsJson) ? gson.fromJson(authTokenAsJson, String.class) : null;
    }

    @Nullable
    public String getLastKnownConnectedNetworkSsid(String serialNumber) {
        final String authTokenAsJson = sharedPreferences.getString(serialNumber + "connectedSsid", null);
        return !ValidationUtilities.isNullOrEmpty(authTokenAsJson) ? gson.fromJson(authTokenAsJson, String.class) : null;
    }


    /**
     * Saves the whole map as one JSON string under the bare serial number, the same key that
     * getLastValidAuthToken, onLoggedIn and onLoginInvalid use. apply returns before the write
     * reaches disk.
     */
    public void saveClientMap(HashMap<String, Client> hashMap, String serialNumber) {
        final String hashMapString = gson.toJson(hashMap);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(serialNumber, hashMapString).apply();
    }

    /**
     * The list is written as a JSON array, so getForgottenApList must read it back with a
     * List<String> type token.
     */
    public void saveForgottenApList(List<String> macList, String serialNumber) {
        final String hashMapString = gson.toJson(macList);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(serialNumber + "forgottenApList", hashMapString).apply();
    }

    public void saveForgottenClientList(List<String> macList, String serialNumber) {
        final String hashMapString = gson.toJson(macList);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(serialNumber + "forgottenClientList", hashMapString).apply();
    }

    public void saveMacAddress(String macAddress, String serial) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(serial + "macAddress", gson.toJson(macAddress));
        editor.commit();
    }

    /**
     * Keyed by MAC address with no serial, so the same saved name is returned whichever device is
     * in use; gives null when none is saved.
     */
    public String getClientName(String macAddress) {
        final String stringClientName = sharedPreferences.getString(macAddress + "clientName", null);
        return !ValidationUtilities.isNullOrEmpty(stringClientName) ? gson.fromJson(stringClientName, String.class) : null;
    }

    public void saveClientName(String macAddress, String clientName) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(macAddress + "clientName", gson.toJson(clientName));
        editor.commit();
    }

    /**
     * Stored under serial+"macAddress2g", separate from the serial+"macAddress" entry that
     * saveMacAddress and getMacAddress use.
     */
    public void saveMac2gAddress(String macAddress, String serial) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(serial + "macAddress2g", gson.toJson(macAddress));
        editor.commit();
    }

    public String getMacAddress(String serialNumber) {
        final String stringHashMap = sharedPreferences.getString(serialNumber + "macAddress", null);
        return !ValidationUtilities.isNullOrEmpty(stringHashMap) ? gson.fromJson(stringHashMap, String.class) : null;
    }

    public String getMac2gAddress(String serialNumber) {
        final String stringHashMap = sharedPreferences.getString(serialNumber + "macAddress2g", null);
        return !ValidationUtilities.isNullOrEmpty(stringHashMap) ? gson.fromJson(stringHashMap, String.class) : null;
    }

    /**
     * A TypeToken keeps the generic HashMap<String, Client> type that erasure would drop, so Gson
     * builds Client values instead of untyped maps. Returns null when nothing is stored.
     */
    public HashMap<String, Client> getClientMap(String serialNumber) {
        HashMap<String, Client> hashMap = null;
        final String stringHashMap = sharedPreferences.getString(serialNumber, null);
        if (!ValidationUtilities.isNullOrEmpty(stringHashMap)) {
            Type type = new TypeToken<HashMap<String, Client>>() {
            }.getType();
            hashMap = (HashMap<String, Client>) gson.fromJson(stringHashMap, type);
        }
        return hashMap;
    }

    public List<String> getForgottenApList(String serialNumber) {
        List<String> macList = null;
        final String forgottenApList = sharedPreferences.getString(serialNumber + "forgottenApList", null);
        if (!ValidationUtilities.isNullOrEmpty(forgottenApList)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            macList = gson.fromJson(forgottenApList, type);
        }
        return macList;
    }

    /**
     * Reads serial+"forgottenClientList" and returns null, not an empty list, when nothing is
     * stored, so callers must check for null.
     */
    public List<String> getForgottenClientList(String serialNumber) {
        List<String> macList = null;
        final String forgottenApList = sharedPreferences.getString(serialNumber + "forgottenClientList", null);
        if (!ValidationUtilities.isNullOrEmpty(forgottenApList)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            macList = gson.fromJson(forgottenApList, type);
        }
        return macList;
    }

    /**
     * The token is rewritten only when it differs from the stored one, and the credentials only
     * when none are stored or the username or password changed. authToken, loginParams and the
     * stored username and password must all be non-null, because equals is called on each.
     */
    public void onLoggedIn(String serialNumber, String authToken, LoginParams loginParams) {
        String previousAuthToken = getLastValidAuthToken(serialNumber);
        LoginParams previousLoginParams = getLoginCredentials(serialNumber);
        if (!authToken.equals(previousAuthToken)) {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(serialNumber, gson.toJson(authToken));
            editor.commit();
        }
        if (previousLoginParams != null) {
            if (!previousLoginParams.getUsername().equals(loginParams.getUsername()) || !previousLoginParams.getPassword().equals(loginParams.getPassword())) {
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(serialNumber + "login", gson.toJson(loginParams));
                editor.commit();
            }
        } else {
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(serialNumber + "login", gson.toJson(loginParams));
            editor.commit();
        }
    }

    public void saveGuestNetworkName(String serialNumber, String networkName) {
        String previousName = getLastKnownGuestNetworkName(serialNumber + "guestnNetwork");
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        if (!networkName.equals(previousName)) {
            editor.putString(serialNumber + "guestnNetwork", gson.toJson(networkName));
        }
        editor.commit();
    }

    public void saveGatewayIpAddress(String ip) {
        String previousName = getLastKnownGuestNetworkName("lastKnownIp");
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        if (!ip.equals(previousName)) {
            editor.putString("lastKnownIp", gson.toJson(ip));
        }
        editor.commit();
    }

    /**
     * The key is the SSID itself plus "ssid", so each SSID gets its own entry whose value is that
     * same SSID.
     */
    public void saveConnectedSsid(String ssid) {
        String previousName = getLastKnownConnectedNetworkSsid(ssid + "ssid");
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        if (!ssid.equals(previousName)) {
            editor.putString(ssid + "ssid", gson.toJson(ssid));
        }
        editor.commit();
    }

    /**
     * Removes both the token under the bare serial and the credentials under serial+"login". After
     * this, getLoginCredentials returns null and the next onLoggedIn stores fresh values.
     */
    public void onLoginInvalid(String serialNumber) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(serialNumber);
        editor.remove(serialNumber + "login");
        editor.commit();
    }

    /**
     * Booleans are stored natively, not as JSON; getConsentApproval reads this one back with false
     * as its default.
     */
    public void saveConsentApproval(boolean approval) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("consentApproval", approval);
        editor.commit();
    }

    public void saveDefaultSsidPageShownStatus(boolean isShown) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("defaultSsid", isShown);
        editor.commit();
    }

    private void saveLoginCredentials(final String serial, final LoginParams loginParams) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(serial + "login", gson.toJson(loginParams));
        editor.commit();
    }

    /**
     * Stored as a raw string, not through Gson. getRemoteUrl returns an empty string rather than
     * null when nothing is set.
     */
    public void saveRemoteUrl(final String url) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("remote_url", url).apply();
        editor.commit();

    }

    public String getRemoteUrl() {
        String url = sharedPreferences.getString("remote_url", "");
        return url;
    }

    /**
     * Raw string as well, read back by getUserType with an empty-string default.
     */
    public void saveUserType(final String userType) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user_type", userType).apply();
        editor.commit();
    }

    public String getUserType() {
        String userType = sharedPreferences.getString("user_type", "");
        return userType;
    }

    /**
     * Decodes the LoginParams JSON written by onLoggedIn, or returns null when the entry is absent
     * or empty.
     */
    @Nullable
    public LoginParams getLoginCredentials(String serialNumber) {
        final String loginParamsJson = sharedPreferences.getString(serialNumber + "login", null);
        return !ValidationUtilities.isNullOrEmpty(loginParamsJson) ? gson.fromJson(loginParamsJson, LoginParams.class) : null;
    }

    public boolean getConsentApproval() {
        boolean consent = sharedPreferences.getBoolean("consentApproval", false);
        return consent;
    }

    public boolean getDefaultSsidChangePageShownStatus() {
        boolean isShown = sharedPreferences.getBoolean("defaultSsid", false);
        return isShown;
    }
}
