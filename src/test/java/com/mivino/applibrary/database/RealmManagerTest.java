/*
 * Writes access point devices and users through RealmManager's static methods and reads them back
 * through its lookups, plus one user through the installer's own RealmManager. Counts such as one
 * device after adding one only hold if each test starts with an empty store. Devices are keyed by
 * serial number, as the primary-key error on a second SN1 shows.
 */
package com.mivino.applibrary.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mivino.applibrary.api.entities.AccessPointDevice;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RealmManagerTest {

    /**
     * All values are fixed apart from serial, IP and mesh id; the two MAC arguments differ in the
     * last byte, so the test can tell which one getMac2gAddress returns.
     */
    private static AccessPointDevice ap(String serial, String ip, String meshId) {
        return new AccessPointDevice(serial, ip, "1.0", null, "Living room", false, meshId, null, true, false,
                "token", "2.0", false, true, true, new Date(0), true, "aa:bb:cc:dd:ee:ff", "aa:bb:cc:dd:ee:fe", "fw1");
    }

    @Test
    public void addedDeviceIsFoundByIpSerialAndMeshAndUpdated() {
        RealmManager.addApDeviceToDb(ap("SN1", "127.0.0.2", "mesh"));

        assertEquals("SN1", RealmManager.getApDeviceByIp("127.0.0.2").getSerialNumber());
        AccessPointDevice stored = RealmManager.getApDeviceBySerial("SN1");
        assertEquals("Living room", stored.getName());
        assertEquals("fw1", stored.getFirmware());
        assertEquals("aa:bb:cc:dd:ee:fe", stored.getMac2gAddress());
        assertEquals(1, RealmManager.getApDevicesByMeshId("mesh").size());
        assertTrue(RealmManager.getAllApDevicesInMesh("mesh").containsKey("SN1"));

        RealmManager.updateDeviceIp("SN1", "127.0.0.3");
        RealmManager.updateDeviceLabel("SN1", "Kitchen");

        // The old IP finds nothing after updateDeviceIp, so the address is replaced on the one
        // record, not added beside it.
        assertNull(RealmManager.getApDeviceByIp("127.0.0.2"));
        AccessPointDevice updated = RealmManager.getApDeviceBySerial("SN1");
        assertEquals("127.0.0.3", updated.getIp());
        assertEquals("Kitchen", updated.getName());
        // updateDeviceLabel sets the labeled flag as well as the name.
        assertTrue(updated.isLabeled());
    }

    @Test
    public void secondDeviceWithSameSerialIsRefusedAndNothingChanges() {
        RealmManager.addApDeviceToDb(ap("SN1", "127.0.0.2", "mesh"));

        assertThrows(RealmPrimaryKeyConstraintException.class,
                () -> RealmManager.addApDeviceToDb(ap("SN1", "127.0.0.9", "other")));

        // After the refused insert there is still one device, with the first IP, so the failed
        // write left the store as it was.
        assertEquals(1, RealmManager.getAllApDevices().size());
        assertEquals("127.0.0.2", RealmManager.getApDeviceBySerial("SN1").getIp());
    }

    @Test
    public void savedUserIsReadBackAndUpdated() {
        RealmManager.saveUserToRealm(new RegisteredUser("a@b.c", "Ada", "Lovelace", new Locale("tr", "TR"), null), "CODE");

        RegisteredUser user = RealmManager.getUserDetail();
        assertEquals("a@b.c", user.getEmail());
        assertEquals("Ada", user.getName());
        assertEquals("Lovelace", user.getSurname());
        // The locale is saved as tr_TR but read back as plain tr, so only the language is kept.
        assertEquals(new Locale("tr"), user.getLocale());

        RealmManager.updateUserData(new RegisteredUser("x@y.z", "Grace", "Hopper", Locale.ENGLISH, null));
        assertEquals("Grace", RealmManager.getUserDetail().getName());
        // Updating an existing user takes the new name but keeps the stored locale, tr rather than
        // English.
        assertEquals(new Locale("tr"), RealmManager.getUserDetail().getLocale());
    }

    @Test
    public void updateWithNoStoredUserStoresIt() {
        // With no stored user, updateUserData stores the whole record, locale included.
        RealmManager.updateUserData(new RegisteredUser("x@y.z", "Grace", "Hopper", Locale.ENGLISH, null));

        RegisteredUser user = RealmManager.getUserDetail();
        assertEquals("x@y.z", user.getEmail());
        assertEquals("Hopper", user.getSurname());
        assertEquals(Locale.ENGLISH, user.getLocale());
    }

    @Test
    public void installerUserKeepsItsUrl() {
        com.mivino.airsonics.installer.ui.RealmManager.saveUserToRealm(
                new RegisteredUser("a@b.c", "Ada", "Lovelace", Locale.ENGLISH, "https://example.invalid/u"), "");

        RegisteredUser user = com.mivino.airsonics.installer.ui.RealmManager.getUserDetail();
        assertEquals("a@b.c", user.getEmail());
        assertEquals("https://example.invalid/u", user.getUrl());
        // The installer's store keeps email and url but returns no name.
        assertNull(user.getName());
    }
}
