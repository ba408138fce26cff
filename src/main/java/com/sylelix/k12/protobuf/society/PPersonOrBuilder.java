/*
 * Read-side type for PPerson values, inheriting only MessageOrBuilder's descriptor-based field
 * access.
 */
package com.sylelix.k12.protobuf.society;

import com.google.protobuf.MessageOrBuilder;

public interface PPersonOrBuilder
    extends MessageOrBuilder {
}
