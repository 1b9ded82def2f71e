/*
 * Static helpers for an Android app that handles access-point and topology entities: display-unit
 * conversion, the device's own Wi-Fi MAC, a preset Gson, crypto lookups, signal-strength icons and
 * searches over device lists. The list helpers share one pattern: walk the list, take the first
 * element of a given class or with a given MAC, and return an empty value when nothing matches.
 * createGson and the nested adapter work as a pair, so every Date passing through the returned
 * Gson is written and read as a UTC string in one fixed pattern. Apart from three constants, no
 * state is kept between calls.
 */
package com.mivino.applibrary.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.topology.ConfigDevice;
import com.mivino.applibrary.api.entities.topology.Device;
import com.mivino.applibrary.api.entities.topology.MeshDevice;
import com.mivino.applibrary.util.ValidationUtilities;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import javax.annotation.Nonnull;
import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * <p>Utility class containing generic methods and helpers.</p>
 */
public class Utilities {
    /**
     * Used in both directions by the Date adapter; the quoted 'Z' is literal text, not a zone
     * field, so it is only correct because the formatters are also set to TIME_ZONE.
     */
    private static final String DATE_FORMAT_STRING = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * Uppercase digits indexed by nibble value 0 to 15 in bytesToHex.
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    private static final TimeZone TIME_ZONE = TimeZone.getTimeZone("UTC");

    /**
     * Converts pixels to dp.
     *
     * @param context Calling context
     * @param px      Original value in pixels
     * @return Converted value in dp
     */
    public static int pixelsToDp(final Context context, final int px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the px-per-dp factor, and ceil rounds any fraction up: 100 px at 480
        // dpi is 100 / 3 = 33.3, returned as 34.
        int dp = (int) Math.ceil(px / (metrics.densityDpi / 160f));
        return dp;
    }

    /**
     * Converts dp to pixels.
     *
     * @param context Calling context
     * @param dp      Original value in dp
     * @return Converted value in pixels
     */
    public static int dpToPixels(final Context context, final int dp) {
        Resources resources = context.getResources();
        // applyDimension multiplies by the display density, so 10 dp at density 2.75 gives 27.5,
        // rounded up to 28.
        return (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    /**
     * Converts sp to pixels.
     *
     * @param context Calling context
     * @param sp      Original value in sp
     * @return Converted value in pixels
     */
    public static int spToPixels(final Context context, final int sp) {
        Resources resources = context.getResources();
        // COMPLEX_UNIT_SP uses the scaled density, so the result also follows the user's font-size
        // setting.
        return (int) Math.ceil(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.getDisplayMetrics()));
    }

    /**
     * Outputs self MAC address.
     *
     * @return Self MAC address as a string
     */
    public static String getMacAddr() {
        try {
            // Any exception here or in the loop is caught below and yields an empty string.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only an interface named wlan0, in any letter case, is used; the first match ends
                // the search.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // A missing hardware address returns an empty string at once instead of trying
                    // other interfaces.
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Masking with 0xFF maps a signed byte to 0..255, so byte -1 becomes ff
                        // rather than ffffffff; single digits are then padded, so 0x0A becomes 0a.
                        String hex = Integer.toHexString(b & 0xFF);
                        if (hex.length() < 2) {
                            hex = "0" + hex;
                        }
                        res1.append(hex + ":");
                    }

                    // Drops the trailing colon; the guard skips this for a zero-length address.
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception e) {
            // fall through and return an empty address
        }
        return "";
    }

    /**
     * Opens the speed test app, or its store page if it isn't installed.
     * @param context Calling context
     */
    public static void openAppRating(Context context) {
        try {
            // Starts the hard-coded package when the package manager has a launch intent for it;
            // otherwise opens that package's store details page.
            final String appPackageName = "org.zwanoo.android.speedtest";
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
            if (intent == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            }
            // Any failure, such as no activity handling the store link, is swallowed, so the
            // caller gets no sign that nothing opened.
            context.startActivity(intent);
        } catch (Exception ignore) {
            // Just ignore
        }
    }

    /**
     * Encodes bytes as uppercase hex with no separators, so the output is always twice the input
     * length; a null array throws NullPointerException.
     */
    @Nonnull
    static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            // High nibble first: 0xAB gives v >>> 4 = 10 ('A'), then v & 0x0F = 11 ('B').
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    /**
     * Creates a Gson object with the preset configuration, including UTC date handling.
     * @return Gson object
     */
    @Nonnull
    public static Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // With HTML escaping off, characters such as < and = are written literally; serializeNulls
        // writes null fields as JSON null instead of omitting them.
        gsonBuilder = gsonBuilder
                .disableHtmlEscaping()
                .disableInnerClassSerialization()
                .serializeNulls();
        // A hierarchy adapter also covers Date subclasses such as java.sql.Timestamp, so they
        // share the UTC format.
        gsonBuilder.registerTypeHierarchyAdapter(Date.class, new UtcAdapter());

        Gson gson = gsonBuilder.create();
        return gson;
    }


    /**
     * Returns a new SHA-1 digest, or null when no provider offers the algorithm, so callers must
     * check for null.
     */
    static MessageDigest getSha1() {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException ignored) {
        }
        return messageDigest;
    }


    /**
     * Returns an uninitialised AES cipher, or null if the lookup fails. Because the transformation
     * names no mode or padding, the provider's defaults apply, and the cipher must be initialised
     * before use.
     */
    public static Cipher getAes() {
        Cipher aesChiper = null;
        try {
            aesChiper = Cipher.getInstance("AES");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException ignored) {
        }
        return aesChiper;
    }


    /**
     * Writes and reads Date values as UTC strings in DATE_FORMAT_STRING; the lint suppression
     * covers building SimpleDateFormat without a Locale.
     */
    @SuppressLint("SimpleDateFormat")
    private static class UtcAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            Date date = null;
            // A JSON null, an object, an array or an empty string all yield a null Date rather
            // than an error.
            if (null != json && json.isJsonPrimitive()) {
                String s = json.getAsString();
                if (null != s && s.length() >= 1) {
                    try {
                        // A new formatter per call avoids sharing SimpleDateFormat, which is not
                        // thread-safe, between concurrent uses of one Gson.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING);
                        simpleDateFormat.setTimeZone(TIME_ZONE);
                        date = simpleDateFormat.parse(s);
                    } catch (ParseException pE) {
                        // Text that does not fit the pattern becomes a JsonParseException, which
                        // aborts the whole Gson parse.
                        throw new JsonParseException(pE);
                    }
                }
            }
            return date;
        }

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            final JsonPrimitive primitive;
            if (null == src) {
                primitive = null;
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT_STRING);
                simpleDateFormat.setTimeZone(TIME_ZONE);
                primitive = new JsonPrimitive(simpleDateFormat.format(src));
            }
            return primitive;
        }
    }

    public static int retrieveWirelessSignalDrawable(long rssi) {
        // Integer division truncates toward zero, so rssi -705 gives -70, which is not below -70,
        // and returns four bars. -750 gives -75 and three bars, -830 gives -83 and two, and -900
        // gives -90 and one.
        long decibels = rssi / 10;
        // The weaker-signal branches run only when ValidationUtilities.isNull returns false for
        // the value; otherwise the four-bar icon is returned.
        if (decibels < -70L && !ValidationUtilities.isNull(decibels)) {
            if (decibels >= -80L) {
                return R.drawable.wireless_bar_3;
            } else {
                return decibels >= -85L ? R.drawable.wireless_bar_2 : R.drawable.wireless_bar_1;
            }
        } else {
            return R.drawable.wireless_bar_4;
        }
    }

    public static int retrieveLinkColor(Long rssi, Context context, AccessPointDevice targetNode) {
        int greenColor = context.getResources().getColor(R.color.linkGreen);
        return greenColor;
    }

    /**
     * Returns the first element whose getMac equals mac, or null for a null list or no match. Each
     * element's MAC must be non-null because equals is called on it, and a null mac argument never
     * matches.
     */
    public static MeshDevice getMeshDevice(List<MeshDevice> meshDevices, String mac) {
        if (meshDevices != null) {
            Iterator<MeshDevice> iterator = meshDevices.iterator();

            MeshDevice meshDevice;
            do {
                // Because hasNext is checked before each next(), an empty list returns null
                // without reading any element.
                if (!iterator.hasNext()) {
                    return null;
                }

                meshDevice = iterator.next();
            } while (!meshDevice.getMac().equals(mac));

            return meshDevice;
        } else {
            return null;
        }
    }

    private static AccessPointDevice getTargetNode(List<AccessPointDevice> allAps, String toMac) {
        AccessPointDevice toAp = null;
        Iterator<AccessPointDevice> iterator = allAps.iterator();

        while (iterator.hasNext()) {
            AccessPointDevice ap = iterator.next();
            String toOwnAddr = retrieveOwnaddr(ap.getDeviceList());
            if (toMac.equals(toOwnAddr)) {
                toAp = ap;
                break;
            }
        }

        return toAp;
    }

    /**
     * Linear search for the first access point whose getMacAddress equals toMac, returning null
     * when none does. allAps and each element's MAC must be non-null.
     */
    public static AccessPointDevice retrieveTargetNode(Context context, List<AccessPointDevice> allAps, String toMac) {
        AccessPointDevice toAp = null;
        Iterator<AccessPointDevice> iterator = allAps.iterator();

        while (iterator.hasNext()) {
            AccessPointDevice ap = iterator.next();
            if (ap.getMacAddress().equals(toMac)) {
                toAp = ap;
                break;
            }
        }

        return toAp;
    }

    /**
     * Keeps only MeshDevice elements, in their original order, and always returns a new list,
     * empty rather than null when nothing matches.
     */
    public static List<MeshDevice> retrieveMeshNodeList(List<? extends Device> deviceList) {
        List<MeshDevice> meshNodeList = new ArrayList<>();
        if (deviceList != null && deviceList.size() > 0) {
            Iterator<? extends Device> iterator = deviceList.iterator();

            while (iterator.hasNext()) {
                Device device = iterator.next();
                if (device instanceof MeshDevice) {
                    meshNodeList.add((MeshDevice) device);
                }
            }
        }

        return meshNodeList;
    }

    public static String getCurrentTimeStamp() {
        // Uses the device's default time zone and locale, with a space and no zone suffix, so the
        // output differs from the UTC format used by createGson.
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date now = new Date();
        String strDate = sdfDate.format(now);
        return strDate;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Takes 25 dp times density, rounded up, instead of reading a system value: density 2.625
        // gives 65.625, returned as 66.
        int result = (int) Math.ceil(25.0F * metrics.density);
        return result;
    }

    /**
     * Reads the first ConfigDevice only; returns an empty string for a null or empty list or when
     * no ConfigDevice exists.
     */
    public static String retrieveOwnaddr(List<? extends Device> deviceList) {
        String ownaddr = "";
        if (deviceList != null && deviceList.size() > 0) {
            Iterator<? extends Device> iterator = deviceList.iterator();

            while (iterator.hasNext()) {
                Device device = iterator.next();
                if (device instanceof ConfigDevice) {
                    ownaddr = device.getOwnaddr();
                    break;
                }
            }
        }

        return ownaddr;
    }

    public static double retrieveApUpTime(List<? extends Device> deviceList) {
        // Stays 0.0 when no ConfigDevice is found, so a zero uptime looks the same as a missing
        // config entry.
        double apUpTime = 0.0D;
        if (deviceList != null && deviceList.size() > 0) {
            Iterator<? extends Device> iterator = deviceList.iterator();

            while (iterator.hasNext()) {
                Device device = iterator.next();
                if (device instanceof ConfigDevice) {
                    apUpTime = device.getUptime();
                    break;
                }
            }
        }

        return apUpTime;
    }

    public static String retrieveOwnaddr2g(List<? extends Device> deviceList) {
        String ownaddr2g = "";
        if (deviceList != null && deviceList.size() > 0) {
            Iterator<? extends Device> iterator = deviceList.iterator();

            while (iterator.hasNext()) {
                Device device = iterator.next();
                if (device instanceof ConfigDevice) {
                    // The cast is needed because getOwnaddr2g is called on ConfigDevice, not on
                    // Device.
                    ownaddr2g = ((ConfigDevice) device).getOwnaddr2g();
                    break;
                }
            }
        }

        return ownaddr2g;
    }

    public static String retrieveFirmware(List<? extends Device> deviceList) {
        String firmware = "";
        if (deviceList != null && deviceList.size() > 0) {
            Iterator<? extends Device> iterator = deviceList.iterator();

            while (iterator.hasNext()) {
                Device device = iterator.next();
                if (device instanceof ConfigDevice) {
                    firmware = ((ConfigDevice) device).getFwversion();
                    break;
                }
            }
        }

        return firmware;
    }
}
