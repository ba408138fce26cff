/*
 * Network-loss event with no payload of its own; its three constructors pass an exception, an API
 * error or nothing to the base event.
 */
package com.sylelix.k12.event;

import com.ixvovik.sdk.ApiError;
import com.ixvovik.sdk.event.AppBaseEvent;

public class NetworkLostEvent extends AppBaseEvent
{
    public NetworkLostEvent(Exception exception)
    {
        super(exception);
    }

    public NetworkLostEvent()
    {
        super();
    }

    public NetworkLostEvent(ApiError apiError)
    {
        super(apiError);
    }
}
