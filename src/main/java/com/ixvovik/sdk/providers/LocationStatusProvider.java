/*
 * Wraps the system LocationManager: start() registers a one-shot listener on the main looper, and
 * that listener posts the fix to the bus. The static instance points at the newest provider.
 */
package com.ixvovik.sdk.providers;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.ixvovik.sdk.event.LocationAvailableEvent;
import com.squareup.otto.Bus;

import timber.log.Timber;

/**
 * Asks the device for one location fix and posts it as a LocationAvailableEvent.
 */
public class LocationStatusProvider {
    public static LocationStatusProvider instance;

    private final LocationManager locationManager;
    private final Bus bus;

    public LocationStatusProvider(Context context, Bus bus) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.bus = bus;
        instance = this;
    }

    /**
     * Requests a single update from the first enabled provider (network before GPS). Without a
     * provider or the location permission nothing is posted.
     */
    @SuppressWarnings("deprecation")
    public void start() {
        // Network is tried first; GPS is used only when network is disabled or its request throws.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            try {
                // A SecurityException from a missing permission, or an IllegalArgumentException
                // for an unknown provider, is caught below, and then the next provider is tried.
                if (locationManager.isProviderEnabled(provider)) {
                    // Passing the main looper makes onLocationChanged run on the main thread
                    // whichever thread called start(). Each start() registers a new listener, so
                    // two calls before a fix can post two events.
                    locationManager.requestSingleUpdate(provider, new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            // The fix is wrapped in an AMapLocation, so subscribers receive that
                            // type as the event's Location.
                            bus.post(new LocationAvailableEvent(new AMapLocation(location)));
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {
                        }

                        @Override
                        public void onProviderEnabled(String provider) {
                        }

                        @Override
                        public void onProviderDisabled(String provider) {
                        }
                    }, Looper.getMainLooper());
                    // Stops after the first successful request, so each call asks at most one
                    // provider.
                    return;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                Timber.w("location from %s not available: %s", provider, e);
            }
        }
        // Reached only when no provider is enabled or both requests threw; no event is posted
        // then.
        Timber.w("no location provider enabled");
    }
}
