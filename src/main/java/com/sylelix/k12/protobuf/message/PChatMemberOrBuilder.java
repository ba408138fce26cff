/*
 * Interface adding no methods to MessageOrBuilder; implementers expose only generic reflective
 * access.
 */
package com.sylelix.k12.protobuf.message;

public interface PChatMemberOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
}
