/*
 * Runs a Callable on a new, named thread, with no result handed back and failures logged rather
 * than thrown.
 */
package com.ixvovik.sdk.util;

import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * Runs call() once on its own background thread, named after the task; a failure is logged.
 */
public abstract class BackgroundAsyncTask<T> implements Callable<T> {
    private final String name;

    public BackgroundAsyncTask(String name) {
        this.name = name;
    }

    public void execute() {
        // Each execute() starts another thread, so calling it twice runs call() twice at once. The
        // value returned by call() is discarded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    call();
                } catch (Exception e) {
                    // Only Exception is caught, so an Error still ends the thread uncaught.
                    Timber.e(e, "task %s failed", name);
                }
            }
        }, name).start();
    }
}
