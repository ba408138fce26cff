// Plain stand-in for the AMap location SDK's location type (vendor SDK, not in any registry): a
// plain android.location.Location, as the app casts the location events it receives to it.
// Written from the app's callers.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }
}
