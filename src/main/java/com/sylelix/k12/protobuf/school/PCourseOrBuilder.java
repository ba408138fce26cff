/*
 * Read-side type for PCourse values; it adds no members to MessageOrBuilder.
 */
package com.sylelix.k12.protobuf.school;

import com.google.protobuf.MessageOrBuilder;

public interface PCourseOrBuilder
    extends MessageOrBuilder {
}
