/*
 * Read-side type for PDraft values, inheriting only MessageOrBuilder's descriptor-based field
 * access.
 */
package com.sylelix.k12.protobuf.school;

import com.google.protobuf.MessageOrBuilder;

public interface PDraftOrBuilder
    extends MessageOrBuilder {
}
