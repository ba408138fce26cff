/*
 * Read-side type for PContact values; it relies wholly on MessageOrBuilder's methods.
 */
package com.sylelix.k12.protobuf.society;

import com.google.protobuf.MessageOrBuilder;

public interface PContactOrBuilder
    extends MessageOrBuilder {
}
