/*
 * Checks that an activity built on BootstrapActivity gets posts from the shared EventBus through
 * its whole life until it is destroyed, including while paused and stopped. The nested activity
 * records each String event it is delivered. The test uses Robolectric's controller to move the
 * activity through its lifecycle between posts.
 */
package com.sylelix.k12.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ixvovik.sdk.event.EventBus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BootstrapActivityTest {

    public static class ListeningActivity extends BootstrapActivity {
        final List<String> received = new ArrayList<String>();

        /**
         * The empty body means nothing is injected into the test activity when it is set up.
         */
        @Override
        protected void injectGraph() {
        }

        @Subscribe
        public void onEvent(String event) {
            received.add(event);
        }
    }

    @Test
    public void busEventsReachTheActivityUntilItIsDestroyed() {
        // A fresh bus is constructed before the activity is built, and every post then goes
        // through EventBus.instance, so the test relies on this constructor to provide that shared
        // instance.
        new EventBus();
        ActivityController<ListeningActivity> controller = Robolectric.buildActivity(ListeningActivity.class).setup();

        EventBus.instance.post("resumed");
        controller.pause().stop();
        EventBus.instance.post("under another screen");
        controller.destroy();
        EventBus.instance.post("destroyed");

        // The expected list states the rule: a paused and stopped activity still receives posts,
        // and only the post made after destroy is missed, so registration must last from setup
        // until destroy.
        assertEquals(Arrays.asList("resumed", "under another screen"), controller.get().received);
    }
}
