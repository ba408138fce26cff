/*
 * Read-side type for PHomeworkLike values, with no members beyond MessageOrBuilder.
 */
package com.sylelix.k12.protobuf.school;

import com.google.protobuf.MessageOrBuilder;

public interface PHomeworkLikeOrBuilder
    extends MessageOrBuilder {
}
