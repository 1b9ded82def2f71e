/*
 * Static helpers that store and read access-point devices and the user profile through the default
 * Realm. Each method opens Realm.getDefaultInstance(), does one query or one transaction, and
 * closes the instance before returning. Read methods copy every managed RealmApDevice into a new
 * AccessPointDevice, so callers get objects that stay readable after the Realm is closed. Write
 * methods run inside executeTransaction, and the update methods locate a row by its "serialNumber"
 * field and do nothing when no row matches. The user profile lives in RealmUserActivation rows,
 * and both reading and updating it use the first row the query returns.
 */
package com.mivino.applibrary.database;

import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.util.ValidationUtilities;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;

public class RealmManager {
    /**
     * Returns the first device whose stored "ip" equals the argument, or null when none matches.
     */
    public static AccessPointDevice getApDeviceByIp(String ip) {
        Realm realm = Realm.getDefaultInstance();
        RealmApDevice realmApDevice = realm.where(RealmApDevice.class).equalTo("ip", ip).findFirst();
        AccessPointDevice accessPointDevice = null;
        if (realmApDevice != null) {
            // Fields are copied while the Realm is still open, because a managed row can no longer
            // be read once its Realm is closed. The 4th and 8th constructor arguments are always
            // null and the 9th and 15th are always false, so those values never come from the
            // stored row.
            accessPointDevice = new AccessPointDevice(realmApDevice.getSerialNumber(), realmApDevice.getIp(), realmApDevice.getVersion(),
                    null, realmApDevice.getLabel(), realmApDevice.isConfigDefault(), realmApDevice.getMeshId(), null, false, realmApDevice.isMyClientConnected(),
                    realmApDevice.getAuthToken(), realmApDevice.getMinAppVersion(), realmApDevice.isLabeled(), realmApDevice.isDiscovered(), false, realmApDevice.getLastTopologyDate(), realmApDevice.isSeenBefore(), realmApDevice.getMacAddress(),realmApDevice.getMac2gAddress(),realmApDevice.getFirmware());
        }

        // Closed only after the copy above, so the returned object never depends on the open
        // instance.
        realm.close();

        return accessPointDevice;
    }

    /**
     * Never returns null: missing data falls back to empty strings and an English locale, and url
     * is always null. With no stored row the result is ("", "", "", en, null). With a row whose
     * languageCode is "de" and whose other columns are null, the result is ("", "", "", de, null).
     */
    public static RegisteredUser getUserDetail() {
        Realm realm = Realm.getDefaultInstance();
        String email = "";
        String name = "";
        String surname = "";
        Locale locale = new Locale("en");
        // No filter is applied, so this reads whichever row comes first. saveUserToRealm adds a
        // new row on every call, so only that first row is seen here.
        RealmUserActivation realmUserActivation = realm.where(RealmUserActivation.class).findFirst();
        if (realmUserActivation != null) {
            if (realmUserActivation.getEmail() != null) {
                email = realmUserActivation.getEmail();
            }

            if (realmUserActivation.getName() != null) {
                name = realmUserActivation.getName();
            }
            if (realmUserActivation.getSurname() != null) {
                surname = realmUserActivation.getSurname();
            }
            if (realmUserActivation.getLanguageCode() != null) {
                // The stored value is a bare language code, as written from Locale.getLanguage(),
                // so it is rebuilt with the single-argument Locale constructor.
                locale = new Locale(realmUserActivation.getLanguageCode());
            }

        }
        RegisteredUser userDetail = new RegisteredUser(email, name, surname, locale, null);
        realm.close();
        return userDetail;
    }

    /**
     * Same copy as getApDeviceByIp, but matched on "serialNumber". Returns null when no row has
     * that serial.
     */
    public static AccessPointDevice getApDeviceBySerial(String serial) {
        Realm realm = Realm.getDefaultInstance();
        RealmApDevice realmApDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serial).findFirst();
        AccessPointDevice accessPointDevice = null;
        if (realmApDevice != null) {
            accessPointDevice = new AccessPointDevice(realmApDevice.getSerialNumber(), realmApDevice.getIp(), realmApDevice.getVersion(),
                    null, realmApDevice.getLabel(), realmApDevice.isConfigDefault(), realmApDevice.getMeshId(), null, false, realmApDevice.isMyClientConnected(),
                    realmApDevice.getAuthToken(), realmApDevice.getMinAppVersion(), realmApDevice.isLabeled(), realmApDevice.isDiscovered(), false, realmApDevice.getLastTopologyDate(), realmApDevice.isSeenBefore(), realmApDevice.getMacAddress(),realmApDevice.getMac2gAddress(),realmApDevice.getFirmware());
        }

        realm.close();

        return accessPointDevice;
    }

    /**
     * Collects every device whose "meshId" equals the argument. The LinkedHashSet keeps the order
     * of the query results, and the result is an empty set when nothing matches.
     */
    public static LinkedHashSet<AccessPointDevice> getApDevicesByMeshId(String meshId) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<RealmApDevice> realmMeshDevices = realm.where(RealmApDevice.class).equalTo("meshId", meshId).findAll();

        LinkedHashSet<AccessPointDevice> realmApDevices = new LinkedHashSet<>();

        if (realmMeshDevices != null) {
            for (RealmApDevice apDevice : realmMeshDevices) {
                AccessPointDevice accessPointDevice = new AccessPointDevice(apDevice.getSerialNumber(), apDevice.getIp(), apDevice.getVersion(),
                        null, apDevice.getLabel(), apDevice.isConfigDefault(), apDevice.getMeshId(), null, false, apDevice.isMyClientConnected(),
                        apDevice.getAuthToken(), apDevice.getMinAppVersion(), apDevice.isLabeled(), apDevice.isDiscovered(), false, apDevice.getLastTopologyDate(), apDevice.isSeenBefore(), apDevice.getMacAddress(),apDevice.getMac2gAddress(),apDevice.getFirmware());
                realmApDevices.add(accessPointDevice);
            }
        }
        realm.close();

        return realmApDevices;
    }

    /**
     * Filters in Java rather than in the query. Each match is keyed by serial number, so a later
     * row with the same serial replaces an earlier one in the map. A null meshId argument matches
     * nothing, because equals(null) is false, and gives an empty map.
     */
    public static HashMap<String, AccessPointDevice> getAllApDevicesInMesh(String meshId) {
        HashMap<String, AccessPointDevice> allDevices = new HashMap<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<RealmApDevice> realmResults = realm.where(RealmApDevice.class).findAll();
        for (RealmApDevice apDevice : realmResults) {

            // Rows with a null or empty meshId are skipped before equals is called, so a null
            // stored meshId cannot throw here.
            if (!ValidationUtilities.isNullOrEmpty(apDevice.getMeshId()))
                if (apDevice.getMeshId().equals(meshId)) {
                    AccessPointDevice ap = new AccessPointDevice(apDevice.getSerialNumber(), apDevice.getIp(), apDevice.getVersion()
                            , null, apDevice.getLabel(), apDevice.isConfigDefault(), apDevice.getMeshId(), null, false, apDevice.isMyClientConnected(),
                            apDevice.getAuthToken(), apDevice.getMinAppVersion(), apDevice.isLabeled(), apDevice.isDiscovered(), false, apDevice.getLastTopologyDate(), apDevice.isSeenBefore(), apDevice.getMacAddress(),apDevice.getMac2gAddress(),apDevice.getFirmware());
                    allDevices.put(ap.getSerialNumber(), ap);
                }
        }
        realm.close();

        return allDevices;
    }

    /**
     * Copies every stored device, in query order. The result is empty when the table is empty.
     */
    public static LinkedHashSet<AccessPointDevice> getAllApDevices() {
        LinkedHashSet<AccessPointDevice> allDevices = new LinkedHashSet<>();
        Realm realm = Realm.getDefaultInstance();

        RealmResults<RealmApDevice> realmResults = realm.where(RealmApDevice.class).findAll();
        for (RealmApDevice apDevice : realmResults) {
            AccessPointDevice ap = new AccessPointDevice(apDevice.getSerialNumber(), apDevice.getIp(), apDevice.getVersion(), null
                    , apDevice.getLabel(), apDevice.isConfigDefault(), apDevice.getMeshId(), null, false, apDevice.isMyClientConnected(),
                    apDevice.getAuthToken(), apDevice.getMinAppVersion(), apDevice.isLabeled(), apDevice.isDiscovered(), false, apDevice.getLastTopologyDate(), apDevice.isSeenBefore(), apDevice.getMacAddress(), apDevice.getMac2gAddress(),apDevice.getFirmware());
            allDevices.add(ap);
        }
        realm.close();
        return allDevices;
    }

    /**
     * The object built here is a plain unmanaged instance, which is then copied into the Realm.
     * The instance opened at the start is closed at the end.
     */
    public static void addApDeviceToDb2(final AccessPointDevice ap) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Unlike addApDeviceToDb, this path never sets version, MAC addresses or the
                // labeled flag, so those stay at their defaults in the stored row.
                RealmApDevice apDevice = new RealmApDevice();
                apDevice.setSerialNumber(ap.getSerialNumber());
                apDevice.setLabel(ap.getName());
                apDevice.setDiscovered(ap.isDiscovered());
                apDevice.setIp(ap.getIp());
                apDevice.setMinAppVersion(ap.getMinAppVersion());
                apDevice.setConfigDefault(ap.is_default_placeholder());
                apDevice.setMeshId(ap.getMesh_id());
                apDevice.setMyClientConnected(ap.isMyClientConnected());
                apDevice.setAuthToken(ap.getAuthToken());
                // The stored date is the moment of insertion, not the date carried by ap.
                apDevice.setLastTopologyDate(new Date());
                apDevice.setSeenBefore(ap.isSeenBefore());
                apDevice.setFirmware(ap.getFirmware());
                // The realm used here is the transaction's parameter, which shadows the outer
                // variable of the same name.
                realm.copyToRealm(apDevice);
            }
        });
        realm.close();
    }

    /**
     * Changes only name, surname and email on the first stored profile row. The language code is
     * written only when no row exists yet. Example: an existing row with language "en" keeps "en"
     * even if userDetail carries a German locale.
     */
    public static void updateUserData(final RegisteredUser userDetail) {
        Realm tRealm = null;
        try {
            tRealm = Realm.getDefaultInstance();
            tRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmUserActivation user = realm.where(RealmUserActivation.class).findFirst();
                    if (user == null) {
                        // A new row needs a language, so getLocale() must not return null on this
                        // branch or the call throws inside the transaction.
                        user = realm.createObject(RealmUserActivation.class);
                        user.setLanguageCode(userDetail.getLocale().getLanguage());
                    }
                    user.setName(userDetail.getName());
                    user.setSurname(userDetail.getSurname());
                    user.setEmail(userDetail.getEmail());
                }
            });
        } finally {
            // The finally block closes the instance even when the transaction throws.
            if (tRealm != null) {
                tRealm.close();
            }
        }
    }

    /**
     * Always creates a new profile row, even when one already exists. Reads and updates elsewhere
     * only touch the first row.
     */
    public static void saveUserToRealm(final RegisteredUser userDetail, final String activation_code) {
        Realm tRealm = null;
        try {
            tRealm = Realm.getDefaultInstance();
            tRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmUserActivation user = realm.createObject(RealmUserActivation.class);
                    user.setName(userDetail.getName());
                    user.setSurname(userDetail.getSurname());
                    user.setEmail(userDetail.getEmail());
                    // getLocale() must be non-null here.
                    user.setLanguageCode(userDetail.getLocale().getLanguage());
                    // A null or empty activation code is not written, so the column keeps its
                    // default for the new row.
                    if (!ValidationUtilities.isNullOrEmpty(activation_code))
                        user.setActivationCode(activation_code);
                }
            });
        } finally {
            if (tRealm != null) {
                tRealm.close();
            }
        }
    }

    /**
     * createObject with a primary-key value means serialNumber is the primary key. Adding a serial
     * that is already stored makes the transaction throw instead of overwriting the row.
     */
    public static void addApDeviceToDb(final AccessPointDevice ap) {
        Realm tRealm = null;
        try {
            tRealm = Realm.getDefaultInstance();
            tRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The object returned is already managed, so each setter writes straight to
                    // the database and no copy step is needed.
                    RealmApDevice apDevice = realm.createObject(RealmApDevice.class, ap.getSerialNumber());
                    apDevice.setLabel(ap.getName());
                    apDevice.setDiscovered(ap.isDiscovered());
                    apDevice.setIp(ap.getIp());
                    apDevice.setVersion(ap.getVersion());
                    apDevice.setMinAppVersion(ap.getMinAppVersion());
                    apDevice.setConfigDefault(ap.is_default_placeholder());
                    apDevice.setMeshId(ap.getMesh_id());
                    apDevice.setMyClientConnected(ap.isMyClientConnected());
                    apDevice.setAuthToken(ap.getAuthToken());
                    // The topology date is set to the moment of insertion.
                    apDevice.setLastTopologyDate(new Date());
                    apDevice.setSeenBefore(ap.isSeenBefore());
                    apDevice.setMacAddress(ap.getMacAddress());
                    apDevice.setMac2gAddress(ap.getMac2gAddress());
                    apDevice.setFirmware(ap.getFirmware());
                }
            });
        } finally {
            // The finally block closes the instance even if the transaction failed.
            if (tRealm != null) {
                tRealm.close();
            }
        }
    }

    /**
     * Sets only the topology date. The call is a no-op when the serial is not stored.
     */
    public static void updateDeviceTopologyDate(final String serialNumber, final Date topologyDate) {
        Realm tRealm = null;
        try {
            tRealm = Realm.getDefaultInstance();
            tRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice apDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (apDevice != null)
                        apDevice.setLastTopologyDate(topologyDate);
                }
            });
        } finally {
            if (tRealm != null) {
                tRealm.close();
            }
        }
    }

    /**
     * Besides the label, this also sets the labeled flag to true. updateDeviceName changes only
     * the label.
     */
    public static void updateDeviceLabel(final String serialNumber, final String label) {
        Realm tRealm = null;
        try {
            tRealm = Realm.getDefaultInstance();
            tRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice apDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (apDevice != null) {
                        apDevice.setLabel(label);
                        apDevice.setLabeled(true);
                    }
                }
            });
        } finally {
            if (tRealm != null) {
                tRealm.close();
            }
        }
    }

    /**
     * Overwrites the discovered flag. Unknown serials are ignored.
     */
    public static void updateDeviceDiscoveryStatus(final String serialNumber, final boolean status) {
        Realm tRealm = null;
        try {
            tRealm = Realm.getDefaultInstance();
            tRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice apDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (apDevice != null)
                        apDevice.setDiscovered(status);
                }
            });
        } finally {
            if (tRealm != null) {
                tRealm.close();
            }
        }
    }

    /**
     * Overwrites the stored IP, which is the field getApDeviceByIp later matches on.
     */
    public static void updateDeviceIp(final String serialNumber, final String ip) {
        Realm tRealm = null;
        try {
            tRealm = Realm.getDefaultInstance();
            tRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice apDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (apDevice != null)
                        apDevice.setIp(ip);
                }
            });
        } finally {
            if (tRealm != null) {
                tRealm.close();
            }
        }
    }

    /**
     * Writes the date, the firmware and the client-connected flag in one transaction, so either
     * all three change or none do.
     */
    public static void updateDeviceTopologyData(final String serialNumber, final Date date, final String firmware, final boolean myClientIncluded) {
        Realm tRealm = null;
        try {
            tRealm = Realm.getDefaultInstance();
            tRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice apDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (apDevice != null) {
                        apDevice.setLastTopologyDate(date);
                        apDevice.setFirmware(firmware);
                        apDevice.setMyClientConnected(myClientIncluded);
                    }
                }
            });
        } finally {
            if (tRealm != null) {
                tRealm.close();
            }
        }
    }

    /**
     * The row is found by the serialNumber argument, not by device's own serial, and the serial
     * itself is never changed. The myClientConnected flag is left untouched. The topology date
     * comes from device, not from the current time.
     */
    public static void updateDevice(final String serialNumber, final AccessPointDevice device) {
        Realm tRealm = null;
        try {
            tRealm = Realm.getDefaultInstance();
            tRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice apDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (apDevice != null) {
                        apDevice.setIp(device.getIp());
                        apDevice.setLabel(device.getName());
                        apDevice.setMac2gAddress(device.getMac2gAddress());
                        apDevice.setMacAddress(device.getMacAddress());
                        apDevice.setAuthToken(device.getAuthToken());
                        apDevice.setConfigDefault(device.is_default_placeholder());
                        apDevice.setDiscovered(device.isDiscovered());
                        apDevice.setVersion(device.getVersion());
                        apDevice.setLastTopologyDate(device.getLastTopologyDate());
                        apDevice.setMinAppVersion(device.getMinAppVersion());
                        apDevice.setMeshId(device.getMesh_id());
                        apDevice.setLabeled(device.isLabeled());
                        apDevice.setSeenBefore(device.isSeenBefore());
                        apDevice.setFirmware(device.getFirmware());
                    }
                }
            });
        } finally {
            if (tRealm != null) {
                tRealm.close();
            }
        }
    }

    /**
     * Changes only the label. The labeled flag keeps its previous value.
     */
    public static void updateDeviceName(final String serialNumber, final String name) {
        Realm tRealm = null;
        try {
            tRealm = Realm.getDefaultInstance();
            tRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice apDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (apDevice != null)
                        apDevice.setLabel(name);
                }
            });
        } finally {
            if (tRealm != null) {
                tRealm.close();
            }
        }
    }

    /**
     * Overwrites only the firmware string. Unknown serials are ignored.
     */
    public static void updateDeviceFirmware(final String serialNumber, final String firmware) {
        Realm tRealm = null;
        try {
            tRealm = Realm.getDefaultInstance();
            tRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice apDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (apDevice != null) {
                        apDevice.setFirmware(firmware);
                    }
                }
            });
        } finally {
            if (tRealm != null) {
                tRealm.close();
            }
        }
    }


    /**
     * Sets the flag that the read methods return through isMyClientConnected.
     */
    public static void updateClientIncluded(final String serialNumber, final boolean included) {
        Realm tRealm = null;
        try {
            tRealm = Realm.getDefaultInstance();
            tRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice apDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (apDevice != null) {
                        apDevice.setMyClientConnected(included);
                    }
                }
            });
        } finally {
            if (tRealm != null) {
                tRealm.close();
            }
        }
    }
 /**
  * Replaces the stored auth token. Unknown serials are ignored.
  */
 public static void updateDeviceAuthToken(final String serialNumber, final String authToken){
        Realm tRealm = null;
        try {
            tRealm = Realm.getDefaultInstance();
            tRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice apDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (apDevice != null) {
                        apDevice.setAuthToken(authToken);
                    }
                }
            });
        } finally {
            if (tRealm != null) {
                tRealm.close();
            }
        }
    }
}
