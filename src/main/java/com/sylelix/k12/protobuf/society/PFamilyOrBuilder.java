/*
 * Read-side type for PFamily values; it declares no members of its own.
 */
package com.sylelix.k12.protobuf.society;

import com.google.protobuf.MessageOrBuilder;

public interface PFamilyOrBuilder
    extends MessageOrBuilder {
}
