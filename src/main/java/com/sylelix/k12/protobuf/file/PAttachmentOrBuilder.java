/*
 * Interface adding no methods to MessageOrBuilder; implementers expose only generic reflective
 * access.
 */
package com.sylelix.k12.protobuf.file;

public interface PAttachmentOrBuilder
    extends com.google.protobuf.MessageOrBuilder {
}
