/*
 * Read-side type for PHomeworkComment values; it only extends MessageOrBuilder.
 */
package com.sylelix.k12.protobuf.school;

import com.google.protobuf.MessageOrBuilder;

public interface PHomeworkCommentOrBuilder
    extends MessageOrBuilder {
}
