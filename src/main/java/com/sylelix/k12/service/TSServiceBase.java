/*
 * Holds the dependencies every service shares, plus a bus-registration hook that runs during
 * construction.
 */
package com.sylelix.k12.service;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.FlashBucket;
import com.ixvovik.sdk.http.APIClientProvider;
import com.sylelix.k12.SqliteCommonProvider;
import com.sylelix.k12.SqliteUserProvider;
import com.sylelix.k12.model.NoResultException;
import com.squareup.otto.Bus;

/**
 * Base of every TS service: the API client, session and bus come through the constructor, the
 * databases and the FlashBucket through TSServiceBase_MembersInjector.
 */
public abstract class TSServiceBase implements TSService {

    /**
     * Reported as the exception of an event when the server answers with an empty list.
     */
    protected static final NoResultException NO_RESULT_RETURN = new NoResultException();

    protected APIClientProvider apiClientProvider;
    protected AppSession appSession;
    protected Bus eventBus;

    /**
     * Not set by the constructor, so these are still null while setupEventSubscriber runs, and an
     * override must not use them.
     */
    protected SqliteUserProvider dbUser;
    protected SqliteCommonProvider dbCommon;
    protected FlashBucket flashBucket;

    public TSServiceBase(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        this.apiClientProvider = apiClientProvider;
        this.appSession = appSession;
        // These fields are stored before the hook runs so that overrides can register with
        // eventBus. Subclass fields are not yet initialised at that point, because the subclass
        // constructor body has not started.
        this.eventBus = eventBus;
        // Nothing else registers the services that subscribe to the bus.
        setupEventSubscriber();
    }

    /**
     * Services that subscribe to the bus override this and register themselves.
     */
    public void setupEventSubscriber() {
    }

    @Override
    public void removeEventSubscriber() {
    }
}
