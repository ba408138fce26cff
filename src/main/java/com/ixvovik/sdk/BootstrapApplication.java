/*
 * Sets the static instance in onCreate, after super.onCreate; AndroidModule reads it, so no
 * context-based binding works before this runs. BootstrapApplication_MembersInjector fills the
 * three injected fields, and once injected the application keeps those objects alive.
 */
package com.ixvovik.sdk;

import android.app.Application;

import com.ixvovik.sdk.providers.DeadEventTracker;
import com.ixvovik.sdk.providers.NetworkStatusProvider;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Base of the app's Application: keeps the running instance, whose context AndroidModule hands
 * out, and the bus and the providers that watch the device from start-up.
 */
public class BootstrapApplication extends Application {
    /**
     * Protected and static so AndroidModule can read it within this package.
     */
    protected static BootstrapApplication instance;

    @Inject
    public Bus bus;

    @Inject
    public NetworkStatusProvider networkStatusProvider;

    @Inject
    public DeadEventTracker deadEventTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
