/*
 * Read-side type for PClassMember values; declares no members beyond MessageOrBuilder.
 */
package com.sylelix.k12.protobuf.school;

import com.google.protobuf.MessageOrBuilder;

public interface PClassMemberOrBuilder
    extends MessageOrBuilder {
}
