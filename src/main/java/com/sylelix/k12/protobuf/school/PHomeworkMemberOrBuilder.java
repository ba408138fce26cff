/*
 * Read-side type for PHomeworkMember values; it relies wholly on MessageOrBuilder's methods.
 */
package com.sylelix.k12.protobuf.school;

import com.google.protobuf.MessageOrBuilder;

public interface PHomeworkMemberOrBuilder
    extends MessageOrBuilder {
}
