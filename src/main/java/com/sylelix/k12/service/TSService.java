package com.sylelix.k12.service;

/**
 * Contract for services that subscribe to the event bus.
 */
public interface TSService {
    /**
     * Register on the event bus
     */
    void setupEventSubscriber();

    /**
     * Unregister Event bus
     */
    void removeEventSubscriber();
}
