/*
 * Read-side type for PStudent values; it declares no members beyond MessageOrBuilder.
 */
package com.sylelix.k12.protobuf.school;

import com.google.protobuf.MessageOrBuilder;

public interface PStudentOrBuilder
    extends MessageOrBuilder {
}
