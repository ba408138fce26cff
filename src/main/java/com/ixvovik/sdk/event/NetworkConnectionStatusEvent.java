/*
 * Immutable bus event that holds whether the device has a connected network.
 */
package com.ixvovik.sdk.event;

/**
 * Posted on every change of the device's connectivity.
 */
public class NetworkConnectionStatusEvent {
    private final boolean available;

    public NetworkConnectionStatusEvent(boolean available) {
        // True only when an active network exists and reports that it is connected.
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }

    @Override
    public String toString() {
        return "NetworkConnectionStatusEvent{available=" + available + "}";
    }
}
