/*
 * Read-side type for PGroupMember values; it declares no members of its own.
 */
package com.sylelix.k12.protobuf.school;

import com.google.protobuf.MessageOrBuilder;

public interface PGroupMemberOrBuilder
    extends MessageOrBuilder {
}
