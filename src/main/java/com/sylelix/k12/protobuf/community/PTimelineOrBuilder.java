/*
 * Marker interface that adds nothing to MessageOrBuilder beyond a separate type.
 */
package com.sylelix.k12.protobuf.community;

public interface PTimelineOrBuilder extends
    com.google.protobuf.MessageOrBuilder {
}
