/*
 * Each test builds its input by hand, pushes it through a Parcel or the shared Gson, and compares
 * what comes out with what went in. The Parcel case reuses EntityParcelTest.roundTrip from the
 * same package. The JSON cases need the Gson from Utilities.createGson to read and write
 * snake_case keys such as is_enabled and target_mac, to keep empty arrays and to write null
 * fields.
 */
package com.mivino.applibrary.api.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.mivino.applibrary.api.Utilities;
import com.mivino.applibrary.api.entities.topology.Device;
import com.mivino.applibrary.api.entities.topology.EthDevice;
import com.mivino.applibrary.api.entities.topology.FriendlyInfo;
import com.mivino.applibrary.api.entities.topology.StaDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Entities that need api.Utilities (topology devices, the project's Gson): a Parcel round trip of
 * AccessPointDevice, and replies as the access point sends them parsed through Utilities.createGson.
 */
@RunWith(RobolectricTestRunner.class)
public class EntityJsonTest {

    /**
     * JUnit makes a new test instance for each method, so each test gets its own Gson.
     */
    private final Gson gson = Utilities.createGson();

    @Test
    public void accessPointDeviceSurvivesParcelWithMixedDeviceListsDateAndNulls() {
        // A StaDevice and an EthDevice sit in one list, with a null among the StaDevice's
        // arguments, so the copy can only be equal if the parcel code restores each kind of device
        // and the null.
        List<Device> devices = Arrays.asList(
                new StaDevice("aa:aa", "sta", 12.5, null, "wlan0", "cc:cc", 80, 5, 2, 1L, 2L, 3L, 4L, -60L, 30, "G", 5L, 6L, 7L, 8L, 9L, 10L, true, false, true, false),
                new EthDevice("aa:aa", "eth", 3.0, "dd:dd", 1.5));
        List<Device> friendly = Collections.<Device>singletonList(
                new FriendlyInfo("aa:aa", "hostinfo", 0, "cc:cc", 99L, "phone", null));
        // The device also carries a Date and further nulls, which must be written and read back in
        // the same order.
        AccessPointDevice ap = new AccessPointDevice("S1", "127.0.0.1", "1.4.0", devices, "Salon", false, "mesh",
                friendly, true, false, null, "1.0.0", true, true, true, new Date(1500000000000L), false, "aa:aa", null, "2.0");

        AccessPointDevice copy = EntityParcelTest.roundTrip(ap, AccessPointDevice.CREATOR);

        // The copy is a different object but equal, so equality here rests on
        // AccessPointDevice.equals comparing the restored fields.
        assertNotSame(ap, copy);
        assertEquals(ap, copy);
    }

    @Test
    public void energySavingReplyParsesIntoNestedPlans() {
        // Most weekdays are empty arrays and Wednesday has one slot, which checks that empty
        // arrays parse to empty lists rather than null.
        String reply = "{\"version\":\"1.4.0\",\"id\":7,\"error\":null,\"result\":{\"utc\":false,\"plan\":[{\"is_enabled\":true,"
                + "\"repeat\":\"everyday\",\"daily\":[{\"start\":\"23:00\",\"end\":\"06:00\"}],\"mon\":[],\"tue\":[],"
                + "\"wed\":[{\"start\":\"01:00\",\"end\":\"02:00\"}],\"thu\":[],\"fri\":[],\"sat\":[],\"sun\":[]}]}}";

        GetEnergySavingResponse response = gson.fromJson(reply, GetEnergySavingResponse.class);

        assertNull(response.getError());
        assertEquals(7, response.getId());
        assertEquals(Boolean.FALSE, response.getResult().getUtc());
        EnergySavingResultPlan plan = response.getResult().getPlan().get(0);
        assertEquals(true, plan.is_enabled());
        assertEquals("everyday", plan.getRepeat());
        assertEquals(new EnergySavingResultPlanDay("23:00", "06:00"), plan.getDaily().get(0));
        assertEquals("02:00", plan.getWed().get(0).getEnd());
        assertEquals(0, plan.getSun().size());
    }

    @Test
    public void errorReplyGivesCodeAndMessage() {
        String reply = "{\"version\":\"1.4.0\",\"id\":3,\"result\":null,\"error\":{\"code\":10004,\"message\":\"invalid token\"}}";

        GetParentalControlResponse response = gson.fromJson(reply, GetParentalControlResponse.class);

        assertNull(response.getResult());
        // Cast so both sides are compared as ints.
        assertEquals(10004, (int) response.getError().getCode());
        assertEquals("invalid token", response.getError().getMessage());
    }

    @Test
    public void parentalControlPlansReadFromReplyGoBackUnchangedInUpdateEnvelope() {
        // The same plans text is the input and part of the expected output, so any key renamed,
        // reordered or dropped on the way back fails the string match.
        String plans = "[{\"is_enabled\":true,\"target_mac\":\"cc:cc\",\"daily\":[{\"is_enabled\":true,\"start\":\"22:00\",\"end\":\"07:00\"}],"
                + "\"weekly\":[{\"is_enabled\":false,\"day\":\"sat\",\"start\":\"10:00\",\"end\":\"12:00\"}]}]";
        String reply = "{\"version\":\"1.4.0\",\"id\":9,\"error\":null,\"result\":{\"is_enabled\":true,\"utc\":null,\"plans\":" + plans + "}}";
        GetParentalControlResult result = gson.fromJson(reply, GetParentalControlResponse.class).getResult();

        RequestParameters request = new RequestParameters("1.4.0", "update_parental_control", 42,
                new UpdateParentalControlParams("tok", false, result.getUtc(), result.getPlans()));

        // The text must match exactly, so the envelope keys must come out in this order, and utc
        // must be written as null, which Gson leaves out unless it is set to serialize nulls.
        assertEquals("{\"version\":\"1.4.0\",\"method\":\"update_parental_control\",\"id\":42,\"params\":"
                + "{\"token\":\"tok\",\"is_enabled\":false,\"utc\":null,\"plans\":" + plans + "}}", gson.toJson(request));
    }
}
