/*
 * Read-side type for PInvitation values, inheriting only MessageOrBuilder's descriptor-based
 * access.
 */
package com.sylelix.k12.protobuf.school;

import com.google.protobuf.MessageOrBuilder;

public interface PInvitationOrBuilder
    extends MessageOrBuilder {
}
