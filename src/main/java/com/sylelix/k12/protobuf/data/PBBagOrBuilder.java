/*
 * Interface adding no methods to MessageOrBuilder; implementers expose only generic reflective
 * access.
 */
package com.sylelix.k12.protobuf.data;

public interface PBBagOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
}
