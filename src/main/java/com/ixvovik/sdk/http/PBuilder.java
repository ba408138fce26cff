/*
 * Fluent holder for the parameters handed to APIClientProvider.
 */
package com.ixvovik.sdk.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the parameters of an API call in the order they are given.
 */
public class PBuilder {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public static PBuilder i() {
        return new PBuilder();
    }

    public PBuilder v(String key, Object value) {
        // Putting a key again replaces its value but keeps its first position. Null values are
        // kept here and left out when the request is built.
        values.put(key, value);
        return this;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, Object> vs() {
        return values;
    }
}
