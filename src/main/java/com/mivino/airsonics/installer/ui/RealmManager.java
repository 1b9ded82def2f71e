/*
 * Translates between the device and user records stored in Realm and the plain AccessPointDevice
 * and RegisteredUser objects the rest of the app works with. Every method opens the default Realm,
 * does one query or one transaction, and closes it before returning. Read methods copy each
 * RealmApDevice field by field into a new AccessPointDevice while the Realm is still open, so
 * callers never hold a managed object. Device updates find the record by serial number and do
 * nothing when none matches; the two insert methods create a record instead. User data lives in a
 * RealmUserActivation record that is read and edited through findFirst.
 */
package com.mivino.airsonics.installer.ui;

import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.database.RealmApDevice;
import com.mivino.applibrary.database.RealmUserActivation;
import com.mivino.applibrary.util.ValidationUtilities;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * Holds no state: each static call takes and releases its own Realm instance, so the methods can
 * be called in any order.
 */
public class RealmManager {
    /**
     * Returns a detached copy of a device stored with exactly this IP, or null when none matches.
     * The fourth and eighth constructor arguments are passed as null and the ninth and fifteenth
     * as false rather than read from the record.
     */
    public static AccessPointDevice getApDeviceByIp(String ip) {
        Realm realm = Realm.getDefaultInstance();
        AccessPointDevice apDevice = null;
        // If several records share the IP, only one is returned.
        RealmApDevice realmApDevice = realm.where(RealmApDevice.class).equalTo("ip", ip).findFirst();
        if (realmApDevice != null) {
            // The copy has to be built here, before close, because reading a managed Realm object
            // after its Realm is closed throws.
            apDevice = new AccessPointDevice(realmApDevice.getSerialNumber(), realmApDevice.getIp(), realmApDevice.getVersion(), null, realmApDevice.getLabel(), realmApDevice.isConfigDefault(),
                    realmApDevice.getMeshId(), null, false, realmApDevice.isMyClientConnected(),
                    realmApDevice.getAuthToken(), realmApDevice.getMinAppVersion(), realmApDevice.isLabeled(), realmApDevice.isDiscovered(), false, realmApDevice.getLastTopologyDate(), realmApDevice.isSeenBefore(), realmApDevice.getMacAddress(), realmApDevice.getMac2gAddress(), realmApDevice.getFirmware());
        }
        // Closing releases this call's reference to the default instance; the returned copy does
        // not depend on it.
        realm.close();
        return apDevice;
    }

    /**
     * Returns the stored user with defaults filled in and is never null: with no activation
     * record, or with null fields, the email and URL become empty strings and the locale is
     * English. For example, a stored language code of "de" yields new Locale("de"), while a
     * missing code leaves Locale("en").
     */
    public static com.mivino.applibrary.database.RegisteredUser getUserDetail() {
        Realm realm = Realm.getDefaultInstance();
        com.mivino.applibrary.database.RegisteredUser registeredUser;
        // Only the first activation record is read.
        RealmUserActivation realmUserActivation = realm.where(RealmUserActivation.class).findFirst();
        String mail = "";
        Locale locale = new Locale("en");
        String url = "";
        if (realmUserActivation != null) {
            if (realmUserActivation.getEmail() != null)
                mail = realmUserActivation.getEmail();
            if (realmUserActivation.getLanguageCode() != null) {
                locale = new Locale(realmUserActivation.getLanguageCode());
            }
            if (realmUserActivation.getUrl() != null)
                url = realmUserActivation.getUrl();
        }
        // The result is the library's RegisteredUser type, not this package's class of the same
        // name; its second and third constructor arguments are passed as null.
        registeredUser = new com.mivino.applibrary.database.RegisteredUser(mail, null, null, locale, url);
        realm.close();
        return registeredUser;
    }

    /**
     * Does the same lookup and copy as getApDeviceByIp, keyed on the serialNumber field, and
     * returns null when no record has that serial.
     */
    public static AccessPointDevice getApDeviceBySerial(String serial) {
        Realm realm = Realm.getDefaultInstance();
        AccessPointDevice apDevice = null;
        RealmApDevice realmApDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serial).findFirst();
        if (realmApDevice != null) {
            apDevice = new AccessPointDevice(realmApDevice.getSerialNumber(), realmApDevice.getIp(), realmApDevice.getVersion(), null, realmApDevice.getLabel(), realmApDevice.isConfigDefault(),
                    realmApDevice.getMeshId(), null, false, realmApDevice.isMyClientConnected(),
                    realmApDevice.getAuthToken(), realmApDevice.getMinAppVersion(), realmApDevice.isLabeled(), realmApDevice.isDiscovered(), false, realmApDevice.getLastTopologyDate(), realmApDevice.isSeenBefore(), realmApDevice.getMacAddress(), realmApDevice.getMac2gAddress(), realmApDevice.getFirmware());
        }
        realm.close();
        return apDevice;
    }

    /**
     * Collects copies of every device whose meshId equals the argument, in query order; a meshId
     * with no match gives an empty set rather than null.
     */
    public static LinkedHashSet<AccessPointDevice> getApDevicesByMeshId(String meshId) {

        Realm realm = Realm.getDefaultInstance();
        RealmResults<RealmApDevice> allMeshDevices = realm.where(RealmApDevice.class).equalTo("meshId", meshId).findAll();
        LinkedHashSet<AccessPointDevice> devices = new LinkedHashSet<>();
        AccessPointDevice apDevice;
        if (allMeshDevices != null)
            for (RealmApDevice realmApDevice : allMeshDevices) {
                apDevice = new AccessPointDevice(realmApDevice.getSerialNumber(), realmApDevice.getIp(), realmApDevice.getVersion(), null, realmApDevice.getLabel(), realmApDevice.isConfigDefault(),
                        realmApDevice.getMeshId(), null, false, realmApDevice.isMyClientConnected(),
                        realmApDevice.getAuthToken(), realmApDevice.getMinAppVersion(), realmApDevice.isLabeled(), realmApDevice.isDiscovered(), false, realmApDevice.getLastTopologyDate(), realmApDevice.isSeenBefore(), realmApDevice.getMacAddress(), realmApDevice.getMac2gAddress(), realmApDevice.getFirmware());
                // Whether two copies collapse into one set entry depends on AccessPointDevice's
                // equals and hashCode.
                devices.add(apDevice);
            }
        realm.close();
        return devices;
    }

    /**
     * Selects the same devices as getApDevicesByMeshId, but loads every record, filters in Java
     * and keys the result by serial number.
     */
    public static HashMap<String, AccessPointDevice> getAllApDevicesInMesh(String mesh_id) {
        HashMap<String, AccessPointDevice> hashMap = new HashMap<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<RealmApDevice> all = realm.where(RealmApDevice.class).findAll();
        AccessPointDevice accessPointDevice;
        for (RealmApDevice realmApDevice : all) {
            // Records with a null or empty meshId are skipped before equals is called, so they
            // cannot throw; a null mesh_id argument matches nothing and yields an empty map.
            if (!ValidationUtilities.isNullOrEmpty(realmApDevice.getMeshId())) {
                if (realmApDevice.getMeshId().equals(mesh_id)) {
                    accessPointDevice = new AccessPointDevice(realmApDevice.getSerialNumber(),
                            realmApDevice.getIp(),
                            realmApDevice.getVersion(),
                            null,
                            realmApDevice.getLabel(),
                            realmApDevice.isConfigDefault(),
                            realmApDevice.getMeshId(),
                            null, false,
                            realmApDevice.isMyClientConnected(),
                            realmApDevice.getAuthToken(),
                            realmApDevice.getMinAppVersion(), realmApDevice.isLabeled(), realmApDevice.isDiscovered(), false, realmApDevice.getLastTopologyDate(), realmApDevice.isSeenBefore(), realmApDevice.getMacAddress(), realmApDevice.getMac2gAddress(), realmApDevice.getFirmware());
                    // If two records carry the same serial, the map keeps only the later one,
                    // because put replaces the earlier value.
                    hashMap.put(accessPointDevice.getSerialNumber(), accessPointDevice);
                }
            }
        }
        realm.close();
        return hashMap;
    }

    /**
     * Copies every stored device regardless of mesh; an empty table gives an empty set.
     */
    public static LinkedHashSet<AccessPointDevice> getAllApDevices() {
        LinkedHashSet<AccessPointDevice> devices = new LinkedHashSet<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<RealmApDevice> all = realm.where(RealmApDevice.class).findAll();
        AccessPointDevice apDevice;
        for (RealmApDevice realmApDevice : all) {
            apDevice = new AccessPointDevice(realmApDevice.getSerialNumber(), realmApDevice.getIp(), realmApDevice.getVersion(), null, realmApDevice.getLabel(), realmApDevice.isConfigDefault(),
                    realmApDevice.getMeshId(), null, false, realmApDevice.isMyClientConnected(),
                    realmApDevice.getAuthToken(), realmApDevice.getMinAppVersion(),
                    realmApDevice.isLabeled(), realmApDevice.isDiscovered(), false, realmApDevice.getLastTopologyDate(), realmApDevice.isSeenBefore(), realmApDevice.getMacAddress(), realmApDevice.getMac2gAddress(), realmApDevice.getFirmware());
            devices.add(apDevice);
        }
        realm.close();
        return devices;
    }

    /**
     * Inserts a device by building an unmanaged RealmApDevice and copying it into the Realm inside
     * one transaction.
     */
    public static void addApDeviceToDb2(final AccessPointDevice ap) {
        Realm realm = Realm.getDefaultInstance();
        // executeTransaction runs the block synchronously on this thread and commits on return; if
        // the block throws, it cancels the transaction and rethrows.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmApDevice realmApDevice = new RealmApDevice();
                realmApDevice.setSerialNumber(ap.getSerialNumber());
                realmApDevice.setLabel(ap.getName());
                realmApDevice.setDiscovered(ap.isDiscovered());
                realmApDevice.setIp(ap.getIp());
                realmApDevice.setMinAppVersion(ap.getMinAppVersion());
                realmApDevice.setConfigDefault(ap.is_default_placeholder());
                realmApDevice.setMeshId(ap.getMesh_id());
                realmApDevice.setMyClientConnected(ap.isMyClientConnected());
                realmApDevice.setAuthToken(ap.getAuthToken());
                // The stored topology date is the moment of insertion, not a date carried by ap.
                realmApDevice.setLastTopologyDate(new Date());
                realmApDevice.setSeenBefore(ap.isSeenBefore());
                realmApDevice.setFirmware(ap.getFirmware());
                // copyToRealm persists the built object; the local realmApDevice itself stays
                // unmanaged.
                realm.copyToRealm(realmApDevice);
            }
        });
        realm.close();
    }

    /**
     * Stores the user's email. When a record already exists, only the email changes, so the
     * language code and URL keep their earlier values.
     */
    public static void updateUserData(final com.mivino.applibrary.database.RegisteredUser registeredUser) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Only the first activation record is considered.
                    RealmUserActivation realmUserActivation = realm.where(RealmUserActivation.class).findFirst();
                    if (realmUserActivation != null) {
                        realmUserActivation.setEmail(registeredUser.getEmail());
                    } else {
                        //first install case
                        realmUserActivation = realm.createObject(RealmUserActivation.class);
                        realmUserActivation.setEmail(registeredUser.getEmail());
                        // Locale.getLanguage gives the lowercase language code, for example "en"
                        // for Locale("en"). getLocale must not return null here, or the exception
                        // cancels the transaction.
                        realmUserActivation.setLanguageCode(registeredUser.getLocale().getLanguage());
                        // A null or empty URL is not written, so the field keeps its default.
                        if (!ValidationUtilities.isNullOrEmpty(registeredUser.getUrl()))
                            realmUserActivation.setUrl(registeredUser.getUrl());
                    }
                }
            });
        } finally {
            // Closing in finally releases the instance even when the transaction throws; realm is
            // null only if getDefaultInstance itself failed.
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Always creates a new activation record, unlike updateUserData, which edits the first
     * existing one. The URL and activation code are stored only when they are non-empty.
     */
    public static void saveUserToRealm(final com.mivino.applibrary.database.RegisteredUser params, final String activationCode) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmUserActivation realmUserActivation = realm.createObject(RealmUserActivation.class);
                    realmUserActivation.setEmail(params.getEmail());
                    // getLocale must be non-null here as well, or the transaction is cancelled by
                    // the exception.
                    realmUserActivation.setLanguageCode(params.getLocale().getLanguage());
                    if (!ValidationUtilities.isNullOrEmpty(params.getUrl()))
                        realmUserActivation.setUrl(params.getUrl());
                    if (!ValidationUtilities.isNullOrEmpty(activationCode))
                        realmUserActivation.setActivationCode(activationCode);
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Inserts a device as a managed object keyed by its serial number, copying every field,
     * including the version and both MAC addresses.
     */
    public static void addApDeviceToDb(final AccessPointDevice ap) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // createObject with a key value requires RealmApDevice to declare a primary
                    // key, and it throws if a record with this serial already exists. The throw
                    // cancels the transaction, so an existing device has to be changed through
                    // updateDevice instead.
                    RealmApDevice realmApDevice = realm.createObject(RealmApDevice.class, ap.getSerialNumber());
                    realmApDevice.setLabel(ap.getName());
                    realmApDevice.setDiscovered(ap.isDiscovered());
                    realmApDevice.setIp(ap.getIp());
                    realmApDevice.setVersion(ap.getVersion());
                    realmApDevice.setMinAppVersion(ap.getMinAppVersion());
                    realmApDevice.setConfigDefault(ap.is_default_placeholder());
                    realmApDevice.setMeshId(ap.getMesh_id());
                    realmApDevice.setMyClientConnected(ap.isMyClientConnected());
                    realmApDevice.setAuthToken(ap.getAuthToken());
                    realmApDevice.setLastTopologyDate(new Date());
                    realmApDevice.setSeenBefore(ap.isSeenBefore());
                    realmApDevice.setMacAddress(ap.getMacAddress());
                    realmApDevice.setMac2gAddress(ap.getMac2gAddress());
                    realmApDevice.setFirmware(ap.getFirmware());
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Each update method below follows one pattern: find the record by serial inside a
     * transaction, change the given fields, and do nothing when the serial is unknown.
     */
    public static void updateDeviceTopologyDate(final String serialNumber, final Date topologyDate) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice realmApDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (realmApDevice != null) {
                        realmApDevice.setLastTopologyDate(topologyDate);
                    }
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }
    }
    /**
     * Sets the label and also sets the labeled flag to true, which updateDeviceName does not.
     */
    public static void updateDeviceLabel(final String serialNumber, final String label) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice realmApDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (realmApDevice != null) {
                        realmApDevice.setLabel(label);
                        realmApDevice.setLabeled(true);
                    }
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }
    }
    /**
     * Overwrites only the discovered flag.
     */
    public static void updateDeviceDiscoveryStatus(final String serialNumber, final boolean state) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice realmApDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (realmApDevice != null) {
                        realmApDevice.setDiscovered(state);
                    }
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Overwrites only the IP; after this, getApDeviceByIp finds the device under the new address.
     */
    public static void updateDeviceIp(final String serialNumber, final String ip) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice realmApDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (realmApDevice != null) {
                        realmApDevice.setIp(ip);
                    }
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Writes the topology date, firmware and client-connected flag in one transaction, so they are
     * committed together.
     */
    public static void updateDeviceTopologyData(final String serialNumber, final Date ap_null_date, final String firmware, final boolean myClientIncluded) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice realmDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (realmDevice != null) {
                        realmDevice.setLastTopologyDate(ap_null_date);
                        realmDevice.setFirmware(firmware);
                        realmDevice.setMyClientConnected(myClientIncluded);
                    }
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Overwrites most stored fields from device, including the labeled flag and the topology date
     * that device carries. The client-connected flag is not copied, and the serial stays the one
     * given, since it is the lookup key.
     */
    public static void updateDevice(final String serialNumber, final AccessPointDevice device) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice realmDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (realmDevice != null) {
                        realmDevice.setIp(device.getIp());
                        realmDevice.setLabel(device.getName());
                        realmDevice.setMac2gAddress(device.getMac2gAddress());
                        realmDevice.setMacAddress(device.getMacAddress());
                        realmDevice.setAuthToken(device.getAuthToken());
                        realmDevice.setConfigDefault(device.is_default_placeholder());
                        realmDevice.setDiscovered(device.isDiscovered());
                        realmDevice.setVersion(device.getVersion());
                        realmDevice.setLastTopologyDate(device.getLastTopologyDate());
                        realmDevice.setMinAppVersion(device.getMinAppVersion());
                        realmDevice.setMeshId(device.getMesh_id());
                        realmDevice.setLabeled(device.isLabeled());
                        realmDevice.setSeenBefore(device.isSeenBefore());
                        realmDevice.setFirmware(device.getFirmware());
                    }
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Changes the label without touching the labeled flag.
     */
    public static void updateDeviceName(final String serialNumber, final String name) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice realmDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (realmDevice != null) {
                        realmDevice.setLabel(name);
                    }
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }
    }
    /**
     * Overwrites only the firmware string.
     */
    public static void updateDeviceFirmware(final String serialNumber, final String firmware) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice realmDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (realmDevice != null) {
                        realmDevice.setFirmware(firmware);
                    }
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }
    }


    /**
     * Sets the flag that the read methods return through isMyClientConnected.
     */
    public static void updateClientIncluded(final String serialNumber, final boolean included) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice realmDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (realmDevice != null) {
                        realmDevice.setMyClientConnected(included);
                    }
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }
    }

    /**
     * Replaces only the stored auth token.
     */
    public static void updateDeviceAuthToken(final String serialNumber, final String authToken) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmApDevice realmDevice = realm.where(RealmApDevice.class).equalTo("serialNumber", serialNumber).findFirst();
                    if (realmDevice != null) {
                        realmDevice.setAuthToken(authToken);
                    }
                }
            });
        } finally {
            if (realm != null)
                realm.close();
        }
    }
}
