package com.mivino.applibrary.api.events;

import com.mivino.applibrary.api.entities.AccessPointDevice;

/**
 * Posted when a new access point has been added.
 */
public class NewApFoundEvent {

    /**
     * Final reference to the device object as given; it is not copied here.
     */
    private final AccessPointDevice accessPointDevice;

    public NewApFoundEvent(AccessPointDevice accessPointDevice) {
        this.accessPointDevice = accessPointDevice;
    }

    public AccessPointDevice getAccessPointDevice() {
        return accessPointDevice;
    }
}
