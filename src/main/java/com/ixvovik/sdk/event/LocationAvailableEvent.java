/*
 * Immutable bus event that carries one location fix.
 */
package com.ixvovik.sdk.event;

import android.location.Location;

/**
 * A location fix requested through LocationStatusProvider.start().
 */
public class LocationAvailableEvent {
    private final Location location;

    /**
     * LocationStatusProvider passes in an AMapLocation built from the device fix.
     */
    public LocationAvailableEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
