package com.sylelix.k12.service;

/**
 * Contract for services that subscribe to the event bus.
 */
public interface TSService {
    /**
     * Unregister Event bus
     */
    void removeEventSubscriber();
}
