/*
 * Registers a broadcast receiver for connectivity changes in its constructor. On each broadcast it
 * queries the ConnectivityManager and posts the result to the bus.
 */
package com.ixvovik.sdk.providers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixvovik.sdk.event.NetworkConnectionStatusEvent;
import com.squareup.otto.Bus;

/**
 * Watches the device's connectivity and posts a NetworkConnectionStatusEvent on every change.
 */
public class NetworkStatusProvider {
    private final ConnectivityManager connectivityManager;
    private final Bus bus;

    @SuppressWarnings("deprecation")
    public NetworkStatusProvider(Context context, ConnectivityManager connectivityManager, Bus bus) {
        this.connectivityManager = connectivityManager;
        this.bus = bus;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Availability is read fresh from the ConnectivityManager, not from the intent's
                // extras. onReceive runs on the main thread because no handler is given at
                // registration.
                NetworkStatusProvider.this.bus.post(new NetworkConnectionStatusEvent(isAvailable()));
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @SuppressWarnings("deprecation")
    private boolean isAvailable() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network counts as unavailable, and so does a network that exists but is still
        // connecting.
        return info != null && info.isConnected();
    }
}
