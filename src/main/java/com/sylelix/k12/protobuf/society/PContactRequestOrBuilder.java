/*
 * Read-side type for PContactRequest values, adding nothing beyond MessageOrBuilder's generic
 * access.
 */
package com.sylelix.k12.protobuf.society;

import com.google.protobuf.MessageOrBuilder;

public interface PContactRequestOrBuilder
    extends MessageOrBuilder {
}
