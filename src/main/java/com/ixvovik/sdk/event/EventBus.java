/*
 * Otto bus that moves every post onto the main thread; constructing one replaces the static
 * instance.
 */
package com.ixvovik.sdk.event;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's single Otto bus. Subscribers update views, so every event is delivered on the main
 * thread: a post from the main thread is dispatched at once, one from another thread is handed to
 * the main looper.
 */
public class EventBus extends Bus {
    public static EventBus instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public EventBus() {
        // ThreadEnforcer.ANY lets register, unregister and post be called from any thread, since
        // post does its own hand-off to the main looper.
        super(ThreadEnforcer.ANY);
        instance = this;
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            // A post from another thread returns before delivery, and the handler's queue keeps
            // such posts in the order they were made.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.super.post(event);
                }
            });
        }
    }
}
