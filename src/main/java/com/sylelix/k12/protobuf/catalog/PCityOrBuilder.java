/*
 * Marker interface with no members of its own beyond MessageOrBuilder's.
 */
package com.sylelix.k12.protobuf.catalog;

public interface PCityOrBuilder extends
    com.google.protobuf.MessageOrBuilder {
}
