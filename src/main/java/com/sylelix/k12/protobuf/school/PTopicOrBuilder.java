/*
 * Read-side type for PTopic values; it only extends MessageOrBuilder.
 */
package com.sylelix.k12.protobuf.school;

import com.google.protobuf.MessageOrBuilder;

public interface PTopicOrBuilder
    extends MessageOrBuilder {
}
