/*
 * Checks that EventBus hands an event posted on a background thread to subscribers on the main
 * thread. It posts through the shared instance from a separate thread, then runs the main looper
 * by hand under Robolectric.
 */
package com.ixvovik.sdk.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    private Thread receivedOn;

    @Subscribe
    public void onEvent(AccountKickOffEvent event) {
        receivedOn = Thread.currentThread();
    }

    @Test
    public void postFromAnotherThreadIsDeliveredOnTheMainThread() throws Exception {
        EventBus bus = new EventBus();
        bus.register(this);
        Thread poster = new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.instance.post(new AccountKickOffEvent());
            }
        });
        poster.start();
        poster.join();
        // Still null after the poster has finished, so delivery was queued to the main looper
        // rather than run on the posting thread.
        assertNull(receivedOn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), receivedOn);
    }
}
