/*
 * Read-side type for PAccount values, with no members beyond MessageOrBuilder.
 */
package com.sylelix.k12.protobuf.society;

import com.google.protobuf.MessageOrBuilder;

public interface PAccountOrBuilder
    extends MessageOrBuilder {
}
