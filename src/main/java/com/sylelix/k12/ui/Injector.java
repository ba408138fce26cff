/*
 * Static holder for the UI component. Until init runs, get() returns null. A second init replaces
 * the component with one built from a new UIActivityModule.
 */
package com.sylelix.k12.ui;

import com.sylelix.k12.K12Component;

/**
 * Holds the injector that screens and layouts use in injectGraph(). The application sets it once
 * its K12Component is built, before any screen or layout is created.
 */
public final class Injector {

    private static UIActivityComponent component;

    private Injector() {
    }

    public static void init(K12Component k12Component) {
        component = k12Component.uiActivityComponent(new UIActivityModule());
    }

    public static UIActivityComponent get() {
        return component;
    }
}
