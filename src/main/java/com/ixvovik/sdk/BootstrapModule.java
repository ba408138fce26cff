/*
 * Every binding here is @Singleton, so the component builds each object on its first request and
 * shares it from then on. The Context and ConnectivityManager these methods take come from
 * AndroidModule.
 */
package com.ixvovik.sdk;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ixvovik.sdk.cache.CacheProvider;
import com.ixvovik.sdk.event.EventBus;
import com.ixvovik.sdk.providers.DeadEventTracker;
import com.ixvovik.sdk.providers.LocationStatusProvider;
import com.ixvovik.sdk.providers.NetworkStatusProvider;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * The app-wide objects of the SDK: the one event bus and the providers that post on it.
 */
@Module
public class BootstrapModule {

    /**
     * The app's single Otto bus: services post on it and screens register on EventBus.instance.
     */
    @Singleton
    @Provides
    Bus provideOttoBus() {
        // The object is built as the EventBus subclass but bound as Bus, so every injected Bus is
        // that EventBus.
        return new EventBus();
    }

    @Singleton
    @Provides
    DeadEventTracker provideDeadEventTracker(Bus bus) {
        // Receives the singleton Bus, the same one the status providers below are given.
        return new DeadEventTracker(bus);
    }

    @Singleton
    @Provides
    CacheProvider provideCacheProvider(Context context) {
        return new CacheProvider(context);
    }

    @Singleton
    @Provides
    NetworkStatusProvider provideNetworkStatusProvider(Context context, ConnectivityManager connectivityManager, Bus bus) {
        // Takes the unscoped ConnectivityManager from AndroidModule, but as a singleton it
        // receives it only once.
        return new NetworkStatusProvider(context, connectivityManager, bus);
    }

    @Singleton
    @Provides
    LocationStatusProvider provideLocationStatusProvider(Context context, Bus bus) {
        return new LocationStatusProvider(context, bus);
    }

    @Singleton
    @Provides
    FlashBucket provideFlashBucket(Context context) {
        return new FlashBucket(context);
    }

    @Singleton
    @Provides
    Picasso providePicasso(Context context) {
        // A default Picasso.Builder on the application context; as a singleton, its memory cache
        // is shared app-wide.
        return new Picasso.Builder(context).build();
    }
}
