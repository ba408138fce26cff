/*
 * Adds no methods of its own. The constructor passes the API client provider, session and event
 * bus straight to TSServiceBase, so this service has only what its base class offers.
 */
package com.sylelix.k12.service.school;

import com.ixvovik.sdk.AppSession;
import com.ixvovik.sdk.http.APIClientProvider;
import com.sylelix.k12.service.TSServiceBase;
import com.squareup.otto.Bus;

/**
 * Drafts: the timeline saves their rows through TSDraftMapper; no screen calls this service.
 */
public class TSDraftServiceImpl extends TSServiceBase implements TSDraftService {

    public TSDraftServiceImpl(APIClientProvider apiClientProvider, AppSession appSession, Bus eventBus) {
        super(apiClientProvider, appSession, eventBus);
    }
}
