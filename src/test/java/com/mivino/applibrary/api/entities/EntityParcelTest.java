/*
 * Checks that a Parcelable entity comes back equal, but as a new object, after a Parcel round
 * trip; roundTrip is package-visible so EntityJsonTest uses it too.
 */
package com.mivino.applibrary.api.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntityParcelTest {

    static <T extends Entity> T roundTrip(T entity, android.os.Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            entity.writeToParcel(parcel, 0);
            // Rewinds to the start before reading; without it the creator would read past the
            // written data.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void guestNetworkResultSurvivesParcelWithNullPassword() {
        GuestNetworkResult result = new GuestNetworkResult(true, "guest", null, false, 30, 2);
        GuestNetworkResult copy = roundTrip(result, GuestNetworkResult.CREATOR);
        assertNotSame(result, copy);
        assertEquals(result, copy);
        assertEquals(null, copy.getPassword());
    }
}
