/*
 * Adds nothing to MessageOrBuilder and exists only as a separate type.
 */
package com.sylelix.k12.protobuf.catalog;

public interface PCountryOrBuilder extends
    com.google.protobuf.MessageOrBuilder {
}
