/*
 * Registers itself on the given bus when constructed, so Otto hands it a DeadEvent for every
 * unreceived post, which it logs at debug level.
 */
package com.ixvovik.sdk.providers;

import com.squareup.otto.Bus;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;

import timber.log.Timber;

/**
 * Logs every event posted on the bus that no subscriber received.
 */
public class DeadEventTracker {

    public DeadEventTracker(Bus bus) {
        bus.register(this);
    }

    @Subscribe
    public void onDeadEvent(DeadEvent deadEvent) {
        Timber.d("dead event: %s", deadEvent.event);
    }
}
