/*
 * Marker interface that adds no members to protobuf's MessageOrBuilder, only a distinct type.
 */
package com.sylelix.k12.protobuf.catalog;

public interface PCatalogOrBuilder extends
    com.google.protobuf.MessageOrBuilder {
}
